/*
 * Shows a paged list of review and question cards in a RecyclerView, optionally followed by one
 * footer row. Callers append pages with addItems and toggle the trailing row with setHasFooter,
 * and both row count and view type derive from the item list size plus that flag. Each card binds
 * author, date, rating, badges, HTML text cut to two lines, like count and answer count. Card taps
 * and like taps go out through the two constructor callbacks. Like state comes from LikesCache
 * first, with the repository as fallback.
 */
package ui.reviews

import allo.ua.R
import allo.ua.data.models.review_and_questions.Item
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import ui.anim.ClickAnimator
import app.ui.binding.DetailCardBinding
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.setVisibleOrGone
import cache.LikesCache
import app.data.review.ReviewLikeRepositoryImpl
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A like tap does not change the icon here; it only reports the requested state through
 * onLikeClick.
 */
class ReviewsAdapter(
    private val onClick: (item: Item, position: Int) -> Unit,
    private val onLikeClick: (item: Item, isLiked: Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When true, positions 0 until items.size are cards and position items.size is the footer.
     */
    private var hasFooter: Boolean = false

    private val items = mutableListOf<Item>()
    /**
     * Returns the backing list itself, typed read-only, so later addItems calls show through it.
     */
    val data: List<Item>
        get() = items

    fun addItems(newItems: List<Item>) {
        // The new range starts at the old size: with 5 items and 3 new ones, rows 5 to 7 are
        // announced and a present footer moves below them.
        val start = this.items.size
        this.items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun getItemCount(): Int {
        // For example, 5 items with the footer on gives 6 rows.
        return items.size + (if (hasFooter) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        // Any position at or past items.size is the footer, so with 5 items position 5 is the
        // footer.
        return if (position < items.size) VIEW_TYPE_ITEM else VIEW_TYPE_FOOTER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders have nothing to bind.
        if (holder is ReviewViewHolder) holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_ITEM -> ReviewViewHolder(
                DetailCardBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_FOOTER -> FooterViewHolder(
                inflater.inflate(R.layout.item_product_list_footer, parent, false)
            )

            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    fun setHasFooter(hasFooter: Boolean) {
        // Returning on an unchanged value keeps the same insert or remove from being announced
        // twice.
        if (hasFooter == this.hasFooter) {
            return
        }
        this.hasFooter = hasFooter
        // The flag is set first so itemCount already counts the footer; with 5 items both branches
        // use position 5.
        if (hasFooter) notifyItemInserted(itemCount - 1) else notifyItemRemoved(data.size)
    }

    inner class ReviewViewHolder(private val binding: DetailCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set only through setLiked; the like listener reads it at tap time rather than at bind
         * time.
         */
        private var isLiked: Boolean = false

        fun setLiked(liked: Boolean) {
            isLiked = liked
            if (liked) {
                binding.shareIcon.setImageResource(R.drawable.recent_like)
            } else {
                binding.shareIcon.setImageResource(R.drawable.recent_not_like)
            }
        }

        // Cuts the text to two lines and appends a grey "more" label.
        private fun TextView.ellipsizeText() {
            // Posted so the text has been laid out; without a layout, or with two lines or fewer,
            // the text stays as set.
            post {
                val layout = layout
                if (layout == null || layout.lineCount <= 2) return@post

                val endText = binding.root.context.getString(R.string.more)
                // Offset just past the second line: if it ends at 80, cutEnd is 68 and the text
                // becomes the first 68 characters, "... " and the label.
                val end = layout.getLineEnd(1)
                // leave room for the appended label
                val cutEnd = (end - 12).coerceAtLeast(0)
                val ellipsizedText = "${text.subSequence(0, cutEnd)}... $endText"
                val spannableString = SpannableString(ellipsizedText)
                val context = binding.root.context
                val endTextColor = ContextCompat.getColor(context, android.R.color.darker_gray)
                // The label ends the string, so the grey span covers exactly its characters.
                val endTextStart = ellipsizedText.length - endText.length
                spannableString.setSpan(
                    ForegroundColorSpan(endTextColor),
                    endTextStart,
                    endTextStart + endText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setText(spannableString)
            }
        }

        fun bind(item: Item, position: Int) {
            binding.discountText.text = item.author
            // Cleared first because holders are reused; it stays empty when the date is null or
            // not parsed.
            binding.oldPriceText.text = ""
            item.date?.let { date ->
                val inputFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US)
                // Input must match "dd.MM.yyyy HH:mm"; output is day, full Ukrainian month name
                // and year.
                val outputFormat = SimpleDateFormat("d MMMM yyyy", Locale("uk"))
                val parsedDate = inputFormat.parse(date)
                if (parsedDate != null) {
                    val formattedDate = outputFormat.format(parsedDate)
                    binding.oldPriceText.text = formattedDate
                }
            }
            if (item.type == "review") {
                // A missing rating shows zero stars.
                binding.ratingBar.rating = item.ratings?.value ?: 0f
                binding.ratingBar.setVisible()
            } else {
                binding.ratingBar.setGone()
            }
            binding.titleText.setVisibleOrGone(item.type == "review" && item.isFirst == true)
            if (item.type == "review" && item.wasBoughtInAllo == true) {
                binding.badgeImage.setVisible()
                binding.deliveryText.setVisible()
                binding.sellerText.setVisible()
                binding.sellerText.text = item.whenWasBought?.lowercase()
            } else {
                binding.badgeImage.setGone()
                binding.deliveryText.setGone()
                binding.sellerText.setGone()
            }
            if (item.type == "review" && item.isRecommend == true) {
                binding.brandText.setVisible()
            } else {
                binding.brandText.setGone()
            }
            // Null text becomes an empty string before HTML parsing.
            val text = HtmlCompat.fromHtml(item.text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Reviews show text in subtitleText and every other type in priceText, hiding the
            // other view so a reused holder shows no stale text.
            if (item.type == "review") {
                binding.subtitleText.text = text
                binding.subtitleText.ellipsizeText()
                binding.subtitleText.setVisible()
                binding.priceText.setGone()
            } else {
                binding.priceText.text = text
                binding.priceText.ellipsizeText()
                binding.priceText.setVisible()
                binding.subtitleText.setGone()
            }

            var likesAmount = item.numberUsefulMarks ?: 0
            // The cache key pairs the item id with -1, the same -1 passed to the repository
            // lookup.
            val itemKey = item.itemId to -1
            var isLiked: Boolean
            val likeState = LikesCache.likes[itemKey]
            // A cached entry overrides both the liked flag and the item's own count.
            if (likeState != null) {
                isLiked = likeState.isLiked
                likesAmount = likeState.likesAmount
            } else {
                isLiked = ReviewLikeRepositoryImpl.hasLike(item.itemId, -1)
            }

            // A count of zero or less shows blank.
            binding.stockText.text = if (likesAmount > 0) likesAmount.toString() else ""
            setLiked(isLiked)

            binding.favoriteIcon.setOnDebouncedClickListener {
                // Sends the inverse of the icon currently shown.
                onLikeClick(item, !this@ReviewViewHolder.isLiked)
            }

            var answers = 0
            // Types other than review and question keep 0, so the count is hidden.
            if (item.type == "review") {
                answers = item.commentsCount
            } else if (item.type == "question") {
                answers = item.answersCount
            }

            if (answers > 0) {
                binding.reviewCount.text = answers.toString()
                binding.reviewCount.setVisible()
            } else {
                binding.reviewCount.setGone()
            }

            binding.cardView.setOnClickListener {
                // The position is the one captured at bind time.
                onClick(item, position)
            }
            // Attached again on every bind of a reused holder.
            ClickAnimator.attachPressScale(
                clickedView = binding.cardView,
                scaleView = binding.cardView,
                elevate = true,
                pressScale = 0.98f
            )
        }
    }

    /**
     * Holds the inflated footer layout; onBindViewHolder binds nothing to it.
     */
    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * Returned by getItemViewType and matched in onCreateViewHolder, where any other value
         * throws.
         */
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_FOOTER = 1
    }

}

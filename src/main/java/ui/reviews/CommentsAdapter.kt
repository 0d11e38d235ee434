/*
 * Renders review comments in a RecyclerView, where each row shows the author, an expert badge, a
 * formatted date, HTML text with search highlights, a like counter and an optional reply action.
 * The list is submitted through ListAdapter and diffed with DIFF_CALLBACK, while updateQuery
 * stores a search term that every bind passes to highlighting. Like, reply and link taps are not
 * handled here but forwarded to the constructor callbacks.
 */
package ui.reviews

import allo.ua.R
import allo.ua.utils.InternalLinkMovementMethod
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PriceRowBinding
import app.ui.binding.ProgressBarBinding
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisibleOrGone
import app.reviews.highlightMatches
import cache.LikesCache
import app.data.review.ReviewLikeRepositoryImpl
import java.text.SimpleDateFormat
import java.util.Locale

class CommentsAdapter(
    private val replyButtonListener: (Int, String?, String) -> Unit,
    private val onWebLinkClickListener: () -> Unit,
    private val onLikeClickListener: (String, Int, Boolean) -> Unit,
    private val showReplyButton: Boolean,
) : ListAdapter<CommentItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Current search term, kept outside the list items, so changing it alone is invisible to the
     * diff.
     */
    private var searchQuery = ""

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CommentItem>() {
            override fun areItemsTheSame(oldItem: CommentItem, newItem: CommentItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: CommentItem,
                newItem: CommentItem
            ): Boolean {
                return if (oldItem is CommentItem.Item && newItem is CommentItem.Item) {
                    oldItem.comment.itemId == newItem.comment.itemId
                }
                else false
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed CommentItem, so every row maps to view type 0,
        // the comment row.
        return when(getItem(position)) {
            is CommentItem.Item -> 0
        }
    }

    /**
     * Type 0 inflates a comment row, type 1 inflates a progress row tinted orange, and any other
     * type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = PriceRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommentViewHolder(binding)
            }

            1 -> {
                val binding =
                    ProgressBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.pgLoading.indeterminateTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        parent.context,
                        R.color.allo_orange_main
                    )
                )
                LoadingViewHolder(binding.root)
            }

            else -> throw IllegalStateException("Unknown viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is CommentItem.Item ->
                (holder as CommentViewHolder).bind(
                    item.comment,
                    searchQuery
                )
        }
    }

    fun updateQuery(query: String) {
        searchQuery = query
        // Rebinds every row so the new term is highlighted everywhere, because resubmitting the
        // same list would produce no changes.
        notifyDataSetChanged()
    }

    inner class CommentViewHolder(
        private val binding: PriceRowBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CommentsItem, searchQuery: String) {

            binding.centerText.text = item.author
            binding.subtitleText.setVisibleOrGone(isVisible = item.isExpert == true)

            // Cleared first so a recycled holder never keeps the previous comment's date when this
            // comment has none or its date parses to null.
            binding.priceText.text = null
            item.date?.let { date ->
                val inputFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US)
                // Reformats day.month.year hour:minute into the day without a leading zero, the
                // full month name in Ukrainian, and the year.
                val outputFormat = SimpleDateFormat("d MMMM yyyy", Locale("uk"))

                inputFormat.parse(date)?.let{
                    val formattedDate = outputFormat.format(it)
                    binding.priceText.text =  formattedDate
                }
            }

            binding.titleText.text =
                HtmlCompat.fromHtml(item.text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

            // Runs after the HTML text is assigned, since assigning the text again later would
            // replace whatever it applied.
            binding.titleText.highlightMatches(searchQuery)

            binding.titleText.movementMethod =
                InternalLinkMovementMethod(
                    context = binding.root.context,
                    listener = null,
                    dialogListener = object :
                        InternalLinkMovementMethod.OnLinkClickedDialogListener {
                        // The clicked url is not passed on; the listener only learns that a link
                        // was clicked.
                        override fun onDialogLinkClicked(url: String) {
                            onWebLinkClickListener()
                        }
                    }
                )

            val likeCount = item.numberUsefulMarks ?: 0
            // Cache key pairing the answered comment id with the item id, so (12, 40) looks up the
            // like state of item 40 under comment 12.
            val id = item.answeredCommentId to item.itemId
            // A locally cached like state takes precedence over the stored one
            val likeState = LikesCache.likes[id]
            val liked = likeState?.isLiked
                ?: ReviewLikeRepositoryImpl.hasLike(item.answeredCommentId, item.itemId)

            // With a cached likesAmount of 5 the label shows 5. With no cache entry and a null
            // numberUsefulMarks the count is 0, and the label falls back to mark_helpful.
            val count = likeState?.likesAmount ?: likeCount

            binding.leftText.text =
                if (count > 0) count.toString() else binding.root.context.getString(R.string.mark_helpful)

            binding.iconImage.setImageResource(if (liked) R.drawable.ellipse_liked else R.drawable.ellipse)

            binding.iconImage.setOnDebouncedClickListener {
                // Sends the opposite of the shown state, so tapping a liked comment requests an
                // unlike.
                onLikeClickListener(item.type!!, item.itemId, !liked)
            }

            // When showReplyButton is true the reply text is hidden; otherwise a tap reports the
            // answered comment id, type and author.
            if (showReplyButton) {
                binding.rightText.setGone()
            } else {
                binding.rightText.setOnDebouncedClickListener {
                    replyButtonListener(item.answeredCommentId, item.type, item.author)
                }
            }
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)


}

/*
 * Binds one review-or-question Item from a ReviewListWrapperModel into a card view, and passes
 * user gestures to ReviewActions instead of handling them here. bind stores the item, applies the
 * layout mode, then fills the author, rating and labels, date, gallery, texts with query
 * highlighting, like count, reply button, comments and expand control in that order. init wires
 * two child lists once: a horizontal photo strip and a vertical comment list. The gallery and
 * comment-like callbacks read the model field when tapped, so they act on the item bound most
 * recently. The owner can update comments on an already bound card through bindComments,
 * setCommentsLoading and refreshComments without a full rebind.
 */
package app.reviews

import allo.ua.R
import allo.ua.data.models.review_and_questions.Item
import allo.ua.ui.youtube.YoutubeLinks
import allo.ua.utils.TextViewUtil
import allo.ua.utils.recycler.MarginItemDecoration
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.data.review.ReviewLikeRepositoryImpl
import app.ui.binding.ReviewQuestionDetailBinding
import checkout2.GalleryModelMapper
import extensions.dpToPx
import extensions.gone
import extensions.setOnDebouncedClickListener
import extensions.visible
import extensions.visibleOrGone
import cache.LikesCache
import java.text.SimpleDateFormat
import java.util.Locale
import ui.reviews.CommentItem
import ui.reviews.CommentsAdapter
import ui.reviews.GalleryAdapter2
import ui.reviews.GalleryItem
import ui.reviews.ReviewListWrapperModel

/**
 * replyHidden hides the action row in bindReplyButton and is also handed to the comments adapter
 * as showReplyButton.
 */
internal class ReviewViewHolder(
    private val binding: ReviewQuestionDetailBinding,
    private val actions: ReviewActions,
    private val replyHidden: Boolean = false,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind; while it is null, gallery and comment-like taps are ignored.
     */
    private var model: Item? = null
    private var commentsPage = 1

    /**
     * A gallery tap reports the tapped index together with the currently bound item.
     */
    private val galleryAdapter = GalleryAdapter2 { _, index ->
        model?.let { actions.onItemClicked(it, index) }
    }

    /**
     * A null reply type is passed on as an empty string, and a comment like is reported with the
     * parent item's itemId next to the comment id.
     */
    private val detailAdapter = CommentsAdapter(
        replyButtonListener = { id, type, author -> actions.onTextAction(id, type.orEmpty(), author) },
        onWebLinkClickListener = {},
        onLikeClickListener = { type, id, clickable ->
            model?.let { actions.onMediaSelected(type, it.itemId, id, clickable) }
        },
        showReplyButton = replyHidden,
    )

    init {
        with(binding.photoList) {
            layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = galleryAdapter
            addItemDecoration(MarginItemDecoration(marginRight = 5))
        }
        with(binding.commentList) {
            layoutManager = WrapContentLinearLayoutManager(context)
            adapter = detailAdapter
        }
    }

    fun bind(wrapper: ReviewListWrapperModel, layoutMode: LayoutMode, query: String) {
        // A wrapper without a model returns at once, so the views and the stored model keep the
        // previous binding.
        val item = wrapper.model ?: return
        model = item
        commentsPage = wrapper.commentsPaginationPage

        // The query reaches the comments adapter before bindComments submits its list further
        // down.
        detailAdapter.updateQuery(query)
        applyLayoutMode(layoutMode)

        binding.authorView.text = item.author
        bindRatingAndLabels(item)
        bindDate(item.date)
        bindGallery(item)
        bindTexts(item, query)
        bindUsefulMarks(item)
        bindReplyButton(item)
        bindComments(wrapper)
        bindExpandButton(item, wrapper.commentsPaginationPage)
    }

    /**
     * The list is shown only when the wrapper is expanded and holds at least one comment; in every
     * other case an empty list is submitted, so a recycled card drops its old comments.
     */
    fun bindComments(wrapper: ReviewListWrapperModel) {
        binding.progressBar.isVisible = wrapper.isLoaderComments
        when {
            wrapper.commentsExpanded && wrapper.comments.isNotEmpty() -> {
                binding.commentList.visible()
                detailAdapter.submitList(wrapper.comments.map { CommentItem.Item(it) })
            }
            else -> {
                binding.commentList.gone()
                detailAdapter.submitList(emptyList())
            }
        }
        // 180 degrees marks the expanded state and 0 the collapsed one, the same convention the
        // arrow click in bindExpandButton uses.
        binding.iconImage.rotation = if (wrapper.commentsExpanded) 180f else 0f
        binding.noteText.text = binding.root.resources.getString(
            R.string.comment_unread_counter_text, wrapper.readMoreCount
        )
        binding.footerGroup.visibleOrGone(wrapper.readMoreButtonVisible)
        // The footer passes commentsCount for reviews, answersCount for questions and 0 for other
        // types. For example, a question with 7 answers whose wrapper is on page 2 sends
        // ("question", itemId, 7, 2).
        binding.footerText.setOnDebouncedClickListener {
            wrapper.model?.let { item ->
                val count = when (item.type) {
                    "review" -> item.commentsCount
                    "question" -> item.answersCount
                    else -> 0
                }
                actions.onPageAction(item.type, item.itemId, count, wrapper.commentsPaginationPage)
            }
        }
    }

    fun setCommentsLoading(loading: Boolean) {
        binding.progressBar.isVisible = loading
        // Posting the request defers the relayout until after this call returns, once the
        // visibility change has been applied.
        itemView.post { relayout() }
    }

    fun refreshComments() {
        // Rebinds every comment row from the current list without diffing.
        detailAdapter.notifyDataSetChanged()
    }

    private fun bindDate(dateStr: String?) {
        // The field is cleared first, so a null date does not leave text from an earlier binding.
        binding.countText.text = null
        dateStr ?: return
        try {
            // Input must match day.month.year hour:minute. Output is the day without a leading
            // zero, the full month name in the Ukrainian locale, and the year.
            val date = DATE_FORMAT_INCOMING.parse(dateStr)
            binding.countText.text = date?.let { DATE_FORMAT_OUTGOING.format(it) }
        } catch (e: Exception) {
            // Text that cannot be parsed is shown exactly as received.
            binding.countText.text = dateStr
        }
    }

    private fun bindRatingAndLabels(item: Item) {
        // Only reviews show stars, and a missing rating shows 0.
        if (item.type == "review") {
            binding.ratingBar.rating = item.ratings?.value ?: 0f
            binding.ratingBar.visible()
        } else {
            binding.ratingBar.gone()
        }
        binding.hintText.visibleOrGone(
            item.type == "review" && item.isFirst == true
        )
        // Only reviews that carry the purchase flag show the bookmark, coupon text and purchase
        // text.
        val bought = item.type == "review" && item.wasBoughtInAllo == true
        binding.bookmarkImage.visibleOrGone(bought)
        binding.couponText.visibleOrGone(bought)
        binding.dateView.visibleOrGone(bought)
        // The purchase text is lowercased with the root locale, so the result does not depend on
        // the device language.
        if (bought) binding.dateView.text = item.whenWasBought?.lowercase(Locale.ROOT)
        binding.actionText.visibleOrGone(
            item.type == "review" && item.isRecommend == true
        )
        binding.chipsLayout.visibleOrGone(item.wasBoughtInAllo == true || item.isRecommend == true)
        binding.menuImage.visibleOrGone(item.likedByExpert == true)
    }

    private fun bindGallery(item: Item) {
        val urls = item.gallery
        if (urls.isNullOrEmpty()) {
            binding.photoList.gone()
            return
        }
        binding.photoList.visible()
        val galleryModel = GalleryModelMapper.toGalleryModel(item)
        // A URL is treated as a video when it contains youtube or youtu.be; it then shows its
        // high-quality thumbnail, while other URLs are used as the image directly. All entries
        // share one gallery model built from the whole item.
        val entries = urls.map { url ->
            val isVideo = isVideoUrl(url)
            val previewUrl = if (isVideo) YoutubeLinks.buildHqThumbnailUrl(url) else url
            GalleryItem(model = galleryModel, image = previewUrl, isYoutubeLink = isVideo)
        }
        // clear = true replaces the items from the previous binding instead of appending to them.
        galleryAdapter.addItems(entries.toList(), clear = true)
    }

    private fun bindTexts(item: Item, query: String) {
        // The body is rendered as HTML first, and query matches are then highlighted on the
        // rendered text.
        TextViewUtil.setHtmlText(binding.bodyView, item.text)
        binding.bodyView.highlightMatches(query)

        // Advantages fill repliesText and also control titleView, so a blank or null value hides
        // both.
        val hasTitle = !item.advantages.isNullOrBlank()
        binding.repliesText.visibleOrGone(hasTitle)
        binding.titleView.visibleOrGone(hasTitle)
        if (hasTitle) {
            binding.repliesText.text = item.advantages
            binding.repliesText.highlightMatches(query)
        }

        // Flaws follow the same pattern, with ratingLabel shown or hidden alongside likesText.
        val hasBody = !item.flaws.isNullOrBlank()
        binding.likesText.visibleOrGone(hasBody)
        binding.ratingLabel.visibleOrGone(hasBody)
        if (hasBody) {
            binding.likesText.text = item.flaws
            binding.likesText.highlightMatches(query)
        }
    }

    private fun bindUsefulMarks(item: Item) {
        // The cache is keyed by (itemId, -1), the same -1 passed to the repository. A cached entry
        // overrides both the liked state and the count. Without one, the count is
        // numberUsefulMarks (0 if null) and the liked state comes from the repository.
        var usefulCount = item.numberUsefulMarks ?: 0
        val key = item.itemId to -1
        val cached = LikesCache.likes[key]
        val liked: Boolean
        if (cached != null) {
            liked = cached.isLiked
            usefulCount = cached.likesAmount
        } else {
            liked = ReviewLikeRepositoryImpl.hasLike(item.itemId, -1)
        }
        binding.likeView.updateLike(liked, usefulCount)
        binding.likeView.setListener { actions.onLinkClicked(item.type, item.itemId, it) }
    }

    private fun bindReplyButton(item: Item) {
        // When hidden, the row is gone and no listener is set; otherwise the listener is reset on
        // each bind so it captures this item.
        if (replyHidden) {
            binding.actionRow.gone()
        } else {
            binding.actionRow.setOnDebouncedClickListener {
                actions.onTextAction(item.itemId, item.type, item.author)
            }
        }
    }

    private fun bindExpandButton(item: Item, page: Int) {
        val totalComments = when (item.type) {
            "review" -> item.commentsCount
            "question" -> item.answersCount
            else -> 0
        }
        // With zero or fewer comments, both groups are hidden and the arrow keeps whatever
        // listener it had before.
        if (totalComments <= 0) {
            binding.detailsGroup.gone()
            binding.replyGroup.gone()
            return
        }
        binding.arrowImage.setOnDebouncedClickListener {
            val count = if (item.type == "review") item.commentsCount else item.answersCount
            val current = detailAdapter.currentList
            val collapsed = current.isEmpty()
            // The expanded state is read from the comment list's visibility at click time, not
            // from the wrapper.
            val expanded = binding.commentList.isVisible
            // Loaded comments are only toggled; otherwise the first page is requested.
            when {
                !collapsed -> {
                    binding.commentList.isVisible = !expanded
                    binding.iconImage.rotation = if (!expanded) 180f else 0f
                }
                else -> actions.onPageAction(item.type, item.itemId, count, page)
            }
        }
        // totalComments both selects the plural form and fills its number, for example 3 gives the
        // form for three with 3 in it.
        binding.emptyText.text = binding.root.context.resources.getQuantityString(
            R.plurals.comment_plural_text, totalComments, totalComments
        )
        // The reply group is shown when either expert list is non-empty.
        binding.replyGroup.visibleOrGone(
            !item.expertComments.isNullOrEmpty() || !item.expertAnswers.isNullOrEmpty()
        )
        binding.detailsGroup.visible()
    }

    private fun applyLayoutMode(mode: LayoutMode) {
        // The cast throws if the card's parent is not a ConstraintLayout.
        val layoutParams = (binding.card.layoutParams as ConstraintLayout.LayoutParams)
        val peek = mode == LayoutMode.HORIZONTAL_PEEK
        // Peek mode uses 5dp side margins and a 54dp divider, vertical mode 20dp and 14dp, and
        // both use a 2dp top margin.
        val sideMargin = if (peek) 5.dpToPx() else 20.dpToPx()
        layoutParams.setMargins(sideMargin, 2.dpToPx(), sideMargin, 0)
        val dividerParams = (binding.divider.layoutParams as ConstraintLayout.LayoutParams)
        dividerParams.height = if (peek) 54.dpToPx() else 14.dpToPx()
        // Reassigning layoutParams makes the views apply the changed margins and height.
        binding.card.layoutParams = layoutParams
        binding.divider.layoutParams = dividerParams
    }

    private fun isVideoUrl(url: String): Boolean {
        val lower = url.lowercase(Locale.ROOT)
        // This is a case-insensitive substring test, so a match anywhere in the URL counts.
        return "youtube" in lower || "youtu.be" in lower
    }

    private fun relayout() {
        itemView.requestLayout()
    }

    companion object {
        /**
         * Both formatters are shared by every holder, and SimpleDateFormat keeps mutable state
         * while it parses and formats.
         */
        private val DATE_FORMAT_INCOMING = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US)
        private val DATE_FORMAT_OUTGOING = SimpleDateFormat("d MMMM yyyy", Locale("uk"))
    }
}

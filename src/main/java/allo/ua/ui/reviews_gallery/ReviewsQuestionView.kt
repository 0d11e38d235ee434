/*
 * Shows a horizontally snapping list of review or question items with a title, add-review and
 * add-question buttons and a placeholder group, and passes user actions to listeners set by the
 * caller. init builds the adapter first because the recycler setup attaches it, then wires the
 * buttons. An item click hands over the adapter's whole data list with the position. A like gives
 * a short vibration when the view is hosted in a MainView. Scrolling close to the end asks for
 * more items.
 */
package allo.ua.ui.reviews_gallery

import allo.ua.data.models.review_and_questions.Item
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ExpandedItemBinding
import app.view.MainView
import extensions.setOnDebouncedClickListener
import extensions.setVisibleOrGone
import ui.reviews.ReviewsAdapter

class ReviewsQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ExpandedItemBinding =
        ExpandedItemBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var reviewQuestionAdapter: ReviewsAdapter
    private var scrollListener: (() -> Unit)? = null
    private var titleClickListener: (() -> Unit)? = null
    private var itemClickListener: ((List<Item>, Int) -> Unit)? = null
    private var likeClickListener: ((Item, Boolean) -> Unit)? = null
    private var addReviewClickListener: (() -> Unit)? = null
    private var addQuestionClickListener: (() -> Unit)? = null

    init {
        initAdapter()
        initRecyclerView()
        initButtons()
    }

    private fun scrollToTop() {
        binding.recycler.scrollToPosition(0)
    }

    private fun initAdapter() {
        // The item click callback ignores the clicked item and passes the adapter's full data list
        // instead, so the listener looks the item up by position.
        reviewQuestionAdapter = ReviewsAdapter({ item, position ->
            itemClickListener?.invoke(reviewQuestionAdapter.data, position)
        }, { item, liked ->
            (context as? MainView)?.vibrate(10)
            likeClickListener?.invoke(item, liked)
        })
    }

    private fun initRecyclerView() = with(binding.recycler) {
        val manager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = reviewQuestionAdapter
        layoutManager = manager
        // The snap helper settles each fling or drag so that the nearest item lines up.
        LinearSnapHelper().attachToRecyclerView(this)
        // Requests more items when the end of the list comes close while scrolling forward
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dx > 0) {
                    val lastPosition = manager.findLastVisibleItemPosition()
                    // Paging fires when fewer than 5 items lie beyond the last visible position,
                    // e.g. 10 items with position 6 visible gives 4 and fires; an empty adapter
                    // never fires.
                    if (reviewQuestionAdapter.itemCount > 0 && reviewQuestionAdapter.itemCount - lastPosition < 5) {
                        scrollListener?.invoke()
                    }
                }
            }
        })
    }

    private fun initButtons() {
        binding.textA.setOnDebouncedClickListener {
            titleClickListener?.invoke()
        }
        binding.linearA.setOnDebouncedClickListener {
            addReviewClickListener?.invoke()
        }
        binding.linearB.setOnDebouncedClickListener {
            addQuestionClickListener?.invoke()
        }
    }

    val items: List<Item>
        get() = reviewQuestionAdapter.data

    fun setItems(newItems: List<Item>) {
        // Emptiness is read before adding, so the jump to the start happens only when the first
        // non-empty batch lands in an empty list, not when later pages are added.
        val isEmpty = reviewQuestionAdapter.data.isEmpty()
        reviewQuestionAdapter.addItems(newItems.toMutableList())
        if (isEmpty && newItems.isNotEmpty()) {
            // Posting delays the scroll until the recycler has processed the new items.
            binding.recycler.post {
                scrollToTop()
            }
        }
    }

    fun setPlaceholderVisible(visible: Boolean) {
        setVisibleOrGone(binding.group, visible)
    }

    fun notifyDataChanged() {
        reviewQuestionAdapter.notifyDataSetChanged()
    }

    fun refreshItem(position: Int) {
        reviewQuestionAdapter.notifyItemChanged(position)
    }

    fun setAddQuestionClickListener(listener: () -> Unit) {
        this.addQuestionClickListener = listener
    }

    fun setAddReviewClickListener(listener: () -> Unit) {
        this.addReviewClickListener = listener
    }

    fun setLoading(loading: Boolean) {
        // Loading is shown as an adapter footer rather than as a separate view.
        reviewQuestionAdapter.setHasFooter(loading)
    }

    fun setOnItemClickListener(listener: ((List<Item>, Int) -> Unit)?) {
        itemClickListener = listener
    }

    fun setOnLikeClickListener(listener: ((Item, Boolean) -> Unit)?) {
        likeClickListener = listener
    }

    fun setOnScrollListener(listener: (() -> Unit)?) {
        scrollListener = listener
    }

    fun setOnTitleClickListener(listener: (() -> Unit)?) {
        titleClickListener = listener
    }

}

/*
 * Shows a horizontally scrolling row of gallery items under a clickable title, and passes title
 * clicks, item clicks and near-end scroll events to listeners set by the caller. The adapter is
 * created in setupViews during init, so setItems, addItem, getItems and setLoading work right
 * after construction. Listeners are nullable and can be replaced or cleared at any time; events
 * that arrive while none is set are dropped.
 */
package allo.ua.ui.reviews_gallery

import allo.ua.utils.recycler.MarginItemDecoration
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerSectionBinding
import extensions.dpToPx
import extensions.setOnDebouncedClickListener
import extensions.setVisibleOrGone
import ui.reviews.GalleryAdapter2
import ui.reviews.GalleryItem

class ReviewsGalleryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: RecyclerSectionBinding
    private lateinit var adapter: GalleryAdapter2
    private var scrollListener: (() -> Unit)? = null
    private var titleClickListener: (() -> Unit)? = null
    private var itemClickListener: ((GalleryItem, Int) -> Unit)? = null

    init {
        binding = RecyclerSectionBinding.inflate(LayoutInflater.from(context), this, true)
        setupViews()
    }

    private fun setupViews() {
        binding.titleText.setOnDebouncedClickListener {
            titleClickListener?.invoke()
        }

        val manager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.layoutManager = manager
        // Item clicks are routed through the itemClickListener field, so a listener set after
        // construction still receives them.
        adapter = GalleryAdapter2({ item, position ->
            itemClickListener?.invoke(item, position)
        })
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(MarginItemDecoration(marginRight = 5))
        setItems(listOf())
        // Requests more items when the end of the list comes close while scrolling forward
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only forward horizontal scrolling counts, and an empty adapter never triggers
                // paging.
                if (dx > 0 && adapter.itemCount > 0) {
                    val lastPosition = manager.findLastVisibleItemPosition()
                    // Fires when fewer than 8 items remain past the last visible position, e.g. 20
                    // items with position 13 visible gives 7 and fires; it can fire again on each
                    // forward scroll event until more items arrive.
                    if (adapter.itemCount - lastPosition < 8) {
                        scrollListener?.invoke()
                    }
                }
            }
        })
    }

    fun setItems(items: List<GalleryItem>) {
        // The adapter's addItems receives a mutable copy, so later changes to the caller's list do
        // not reach the adapter.
        adapter.addItems(items.toMutableList())
    }

    fun addItem(key: String, thumbUri: String, text: String) {
        adapter.updateThumbnail(key, thumbUri, text)
    }

    fun getItems() = adapter.items

    fun setLoading(loading: Boolean) {
        adapter.setLoaderVisible(loading)
    }

    fun setTopDivider(visibility: Boolean) {
        setVisibleOrGone(binding.topDivider, visibility)
    }

    fun setBottomSpace(visibility: Boolean) {
        setVisibleOrGone(binding.spacer, visibility)
    }

    fun setHorizontalPadding(padding: Int) {
        // The padding is given in dp and applied only to the start and end edges; top and bottom
        // are set to 0.
        binding.recyclerView.setPaddingRelative(
            padding.dpToPx(),
            0,
            padding.dpToPx(),
            0
        )
    }

    fun setOnItemClickListener(listener: ((GalleryItem, Int) -> Unit)?) {
        this.itemClickListener = listener
    }

    fun setOnScrollListener(listener: (() -> Unit)?) {
        this.scrollListener = listener
    }

    fun setOnTitleClickListener(listener: (() -> Unit)?) {
        this.titleClickListener = listener
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }
}

package ui.reviews

import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.ui.youtube.YoutubeLinks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.RecyclerPagerBinding
import extensions.setOnDebouncedClickListener

/**
 * The review gallery one item at a time (photos with zoom, YouTube videos), opened at the tapped
 * item; further pages of the product's gallery load as the last items are reached.
 */
class ReviewsGalleryDetailDialog : DialogFragment() {

    private var binding: RecyclerPagerBinding? = null
    private lateinit var viewModel: ReviewGalleryViewModel
    private var product: Product? = null
    private var items: List<GalleryItem> = emptyList()
    private var maxCount = 0

    private val adapter = VideoAdapter(
        { link, time -> activity?.let { YoutubeLinks.openVideoAtTime(it, link, time) } },
        { }
    )

    override fun getTheme(): Int = R.style.DialogStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[ReviewGalleryViewModel::class.java]
        val args = requireArguments()
        viewModel.setPage(args.getInt(PAGE))
        viewModel.setAllLoaded(args.getBoolean(ALL_LOADED))
        maxCount = args.getInt(MAX_COUNT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerPagerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (rotation, process restore), the dialog lacks the product and
        // items that newInstance gave it, so it closes instead of showing an empty pager. It closes
        // here, not in onCreate, as closing pops the back stack of a screen still being restored.
        if (savedInstanceState != null && items.isEmpty()) dismiss()
        val b = binding!!
        b.iconOne.setOnDebouncedClickListener { dismiss() }
        b.pager.adapter = adapter
        if (adapter.items.isEmpty()) adapter.submitItems(items)
        b.pager.setCurrentItem(requireArguments().getInt(POSITION), false)
        b.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Two items before the end the next page is asked for, until maxCount is shown.
                val productId = product?.productId ?: return
                if (position >= adapter.items.size - 2 && adapter.items.size < maxCount) {
                    viewModel.loadGallery(productId)
                }
            }
        })
        viewModel.getGallery().observe(viewLifecycleOwner) { page ->
            viewModel.setLoading(false)
            if (page.isNullOrEmpty()) return@observe
            adapter.submitItems(page.map { model ->
                val isYoutube = YoutubeLinks.isYoutubeUrl(model.mediaFile ?: "")
                GalleryItem(model, if (isYoutube) "" else model.mediaFile ?: "", isYoutube)
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val PAGE = "page"
        private const val ALL_LOADED = "is_all_loaded"
        private const val POSITION = "start_position"
        private const val MAX_COUNT = "max_count"

        fun newInstance(
            product: Product,
            items: List<GalleryItem>,
            page: Int,
            allLoaded: Boolean,
            position: Int,
            maxCount: Int
        ): ReviewsGalleryDetailDialog = ReviewsGalleryDetailDialog().apply {
            this.product = product
            this.items = items
            arguments = bundleOf(PAGE to page, ALL_LOADED to allLoaded, POSITION to position, MAX_COUNT to maxCount)
        }
    }
}

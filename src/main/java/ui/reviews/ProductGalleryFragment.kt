/*
 * Shows a product's media in a three-column grid inside a full-height bottom sheet. The sheet
 * starts from the items handed to create and appends pages that the view model delivers while the
 * user scrolls down. create puts the images and product in fields and the paging values in
 * arguments, and onCreate pushes them into the view model. onViewCreated then builds the views and
 * observes gallery and progress data. Each delivered page becomes GalleryItems, and YouTube
 * entries get their thumbnails fetched in the background and patched into the adapter. Tapping an
 * item opens a detail dialog with the current items and paging state.
 */
package ui.reviews

import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.review_and_questions.GalleryModel
import allo.ua.ui.youtube.YoutubeLinks
import allo.ua.utils.recycler.MarginItemDecoration
import allo.ua.utils.recycler.WrapContentGridLayoutManager
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger
import app.ui.binding.ProductGalleryBinding
import app.ui.cart.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.event.EventObserver
import app.event.ProgressState
import extensions.dpToPx
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class ProductGalleryFragment : BaseBottomSheet() {
    companion object {
        private val TAG = ProductGalleryFragment::class.java.simpleName
        private val PAGE_ARG = "page"
        private val IS_ALL_LOADED_ARG = "is_all_loaded"
        private val MAX_COUNT_ARG = "max_count"
        private val WITH_BACK_BUTTON_ARG = "with_back_button"
        /**
         * Images and product are set only as fields, so an instance the system recreates has an
         * empty image list and a null product. Only page, allLoaded, maxCount and the back-button
         * flag survive, because they go into arguments.
         */
        fun create(product: Product, images: List<GalleryItem>, page: Int, allLoaded: Boolean, maxCount: Int, withBackButton: Boolean = false) = ProductGalleryFragment().also {
            it.images = images
            it.product = product
            it.arguments = Bundle().apply {
                putInt(PAGE_ARG, page)
                putBoolean(IS_ALL_LOADED_ARG, allLoaded)
                putInt(MAX_COUNT_ARG, maxCount)
                putBoolean(WITH_BACK_BUTTON_ARG, withBackButton)
            }
        }
    }

    private var _binding: ProductGalleryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: GalleryViewModel
    private var product: Product? = null
    private var maxCount = 0
    private var withBackButton = false
    /**
     * Cleared in onDestroyView, which stops thumbnail loads still in flight. clear, unlike
     * dispose, leaves the container usable if the view is created again.
     */
    private val disposables = CompositeDisposable()
    private var images: List<GalleryItem> = ArrayList()
    /**
     * Built with the fragment rather than the view, so it keeps its items while the fragment
     * lives. The Int from the adapter is passed unchanged to the detail dialog.
     */
    private var adapter = GalleryAdapter { galleryItem, userClicked ->
        handleItemClick(galleryItem, userClicked)
    }

    override fun getTheme() = R.style.GalleryDialogStyle

    /**
     * The sheet's container view exists only once the dialog is shown, hence the show listener.
     */
    override fun onCreateDialog(bundle: Bundle?): Dialog = (super.onCreateDialog(bundle) as BottomSheetDialog).apply {
        setOnShowListener { setupBottomSheet(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to this fragment lets the view model, and the product and paging state stored in
        // it, outlive configuration changes.
        viewModel = ViewModelProvider(this).get(GalleryViewModel::class.java).also {
            setViewModel(it)
        }
        // A product given through create is stored in the view model; when the field is null, as
        // after recreation, it is read back from there.
        product?.also {
            viewModel.product = it
        } ?: run { product = viewModel.product }

        arguments?.apply {
            maxCount = getInt(MAX_COUNT_ARG)
            // Missing keys fall back to page 1, allLoaded false and maxCount 0. These argument
            // values overwrite the view model's paging state on every onCreate.
            val page = getInt(PAGE_ARG, 1)
            val allLoaded = getBoolean(IS_ALL_LOADED_ARG, false)
            withBackButton = getBoolean(WITH_BACK_BUTTON_ARG, false)
            viewModel.page = page
            viewModel.allLoaded = allLoaded
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ProductGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (rotation, process restore), the sheet lacks the images that
        // create gave it, so it closes instead of showing an empty gallery. It closes here, not in
        // onCreate, as closing pops the back stack of a screen that is then still being restored.
        if (savedInstanceState != null && images.isEmpty()) dismiss()
        setupViews()
        observeData()
    }

    private fun handleItemClick(galleryItem: GalleryItem, userClicked: Int) {
        // Passing the adapter's items, including appended pages, with the view model's page and
        // allLoaded lets the detail dialog carry on from the current state.
        val items = adapter.items
        // With a null product the click does nothing.
        product?.also {
            ReviewsGalleryDetailDialog
                .newInstance(it, items, viewModel.page, viewModel.allLoaded, userClicked, maxCount)
                .show(parentFragmentManager.beginTransaction().addToBackStack(tag), tag)
        }
    }

    private fun setupBottomSheet(di: DialogInterface) {
        // The cast throws if the Material sheet container is absent. Setting MATCH_PARENT height
        // makes the sheet fill the screen.
        val view = (di as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as View
        view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.requestLayout()
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(view)
        // Causes dialog to open in expanded mode
        behavior.isFitToContents = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        // Shared by both callbacks and holding the last offset from onSlide, which is negative
        // below the collapsed position. Collapsing at -0.3 snaps back to expanded, while at -0.7
        // the sheet stays collapsed.
        var slideOffset = 0f
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, offset: Float) {
                slideOffset = offset
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Prevents dialog from collapsing unless it was dragged far enough down
                if (newState == BottomSheetBehavior.STATE_COLLAPSED && slideOffset > -0.6f) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })

    }

    /**
     * With no images this does nothing: no layout manager, adapter or scroll listener is attached,
     * so paging never starts. It returns the list or null.
     */
    private fun setupRecycler() = images
        .takeIf { it.isNotEmpty() }
        ?.also {
            val layoutManager = WrapContentGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
                .apply {
                    spanSizeLookup = (object : GridLayoutManager.SpanSizeLookup() {
                        // Loader rows take the full width of 3 spans, and media items take one
                        // span each.
                        override fun getSpanSize(position: Int): Int = if (adapter.items[position].loader) 3 else 1
                    })
                }
            binding.rcvCardContent.layoutManager = layoutManager
            binding.rcvCardContent.adapter = adapter
            binding.rcvCardContent.addItemDecoration(MarginItemDecoration(0, 2, 0, 2))
            adapter.appendItems(it)
            binding.rcvCardContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls trigger paging. A load is requested when fewer than 8
                    // items lie past layoutManager.findLastVisibleItemPosition(); for example, 40
                    // items with the last visible at 35 gives 5.
                    if (dy > 0)
                        if (adapter.getItemCount() > 0
                            && adapter.getItemCount() - layoutManager.findLastVisibleItemPosition() < 8
                        ) {
                            // Each qualifying scroll event makes a call, so several calls can
                            // occur during one fling.
                            viewModel.loadGallery()
                        }
                }
            })
        }

    private fun setupViews() = with(binding) {
        // A null product gives an empty name in the caption.
        ordersSettlementIdsText.text = getString(R.string.gallery_caption, product?.name ?: "")
        ivOrdersSettlementIdsArrow.setOnDebouncedClickListener { dismiss() }
        // Only one of the two arrows is shown, and both dismiss the sheet.
        if (withBackButton) {
            ivOrdersSettlementIdsArrow2.setVisible()
            ivOrdersSettlementIdsArrow.setGone()
            ivOrdersSettlementIdsArrow2.setOnDebouncedClickListener { dismiss() }
            (tvOrdersSettlementIdsTextAdditional.layoutParams as ConstraintLayout.LayoutParams)
                .also {
                    it.topMargin = 73.dpToPx()
                }
            // Assigning the params back makes the view lay out again with the new 73 dp top
            // margin.
            tvOrdersSettlementIdsTextAdditional.layoutParams = tvOrdersSettlementIdsTextAdditional.layoutParams
        } else {
            ivOrdersSettlementIdsArrow2.setGone()
            ivOrdersSettlementIdsArrow.setVisible()
            ivOrdersSettlementIdsArrow.setOnDebouncedClickListener { dismiss() }
        }
        setupRecycler()
        // Returns Unit instead of setupRecycler's nullable list.
        Unit
    }

    private fun observeData() {
        viewModel.galleryLiveData.observe(
            viewLifecycleOwner,
            { response ->
                viewModel.isLoading = false
                val images = response.orEmpty()
                if (images.isEmpty())
                    return@observe
                adapter.appendItems(images.map { galleryModel ->
                    val isYoutubeMedia = YoutubeLinks.isYoutubeUrl(galleryModel.mediaFile ?: "")
                    val imageUrl = if (isYoutubeMedia) "" else galleryModel.mediaFile.orEmpty()
                    GalleryItem(galleryModel, imageUrl, isYoutubeMedia)
                }.toMutableList())
                // Only this page's models are passed, so thumbnails from earlier pages are not
                // fetched again.
                loadThumbnails(images)
            }
        )
        // The progress visibility drives the adapter's loading row through setLoadingState.
        viewModel.progressState.observe(viewLifecycleOwner, EventObserver<ProgressState> {
            setLoadingState(it.visible)
        })
    }

    /**
     * At most 4 thumbnail requests run at once, each on the io scheduler. Results reach the main
     * thread in completion order, not list order. Each request replaces its own error with a fixed
     * string, so a single failure does not end the stream.
     */
    private fun loadThumbnails(images: List<GalleryModel>) = Observable.fromIterable(images)
        .filter { YoutubeLinks.isYoutubeUrl(it.mediaFile ?: "") }
        .flatMap(
            { model: GalleryModel ->
                // Falls back to a placeholder when the preview can't be fetched in time
                YoutubeLinks.loadThumbnail(model.mediaFile ?: "")
                    .timeout(3L, TimeUnit.SECONDS)
                    .onErrorReturnItem("video_unavailable")
                    .map { thumb -> Pair(model, thumb) }
                    .subscribeOn(Schedulers.io())
                    .toObservable()
            }, true, 4
        )
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
                // Matches the item by its mediaFile and also passes the model's text, or an empty
                // string.
                adapter.updateThumbnail(it.first.mediaFile ?: "", it.second, it.first.text ?: "")
            },
            { Logger.verbose("Error receiving YouTube preview: ${it.message}") }
        )
        .also {
            // Tying the subscription to disposables cancels pending thumbnail work when the view
            // is destroyed.
            disposables.add(it)
        }

    /**
     * Public, so code holding this fragment can show or hide the adapter's loading state.
     */
    fun setLoadingState(isLoading: Boolean) = adapter.setLoading(isLoading)
}

/*
 * Shows products related to one main product in a bottom sheet, with a horizontal row of
 * categories (kit, accessories, services) above a horizontal row of products. A companion factory
 * stores a RelativeState and two callbacks in fields before the fragment is shown. onCreate hands
 * that state to RelatedProductsViewModel, and the view-model events then fill both adapters.
 * Before the category changes or a product card opens, each category's product-list scroll
 * position is saved into the shared state, and it is restored when that category's products
 * arrive. Kit items can be previewed in the relatedKit panel, and countView's alpha decides
 * whether the action button buys the kit, with a rainbow border animation, or only continues.
 */
package app.product.related

import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.ui.activities.main.MainActivity
import allo.ua.ui.product_card.ProductCardFragment
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import app.category.Category2
import app.category.Status2
import app.dialog2.CustomDialogBuilder
import app.event.EventObserver
import app.kit.KitSelectionAnimator
import app.ui.binding.RelatedProductsBinding
import app.ui.cart.BaseBottomSheet
import extensions.dpToPx
import extensions.setGroupAlpha
import extensions.setOnDebouncedClickListener
import extensions.setVisibleOrGone
import extensions.setVisibleOrInvisible
import promo.GradientBorderDrawable
import relative.RelativeState
import relative.RelativeWrapperModel
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class RelatedProductsFragment : BaseBottomSheet() {

    private var binding: RelatedProductsBinding? = null
    private lateinit var viewModel: RelatedProductsViewModel
    private lateinit var productsLayoutLayoutManager: WrapContentLinearLayoutManager
    private var rainbowAnimator: ValueAnimator? = null
    /**
     * Shared with the view model and the callbacks, and set only by the factories. It holds the
     * selected category and the saved scroll states, and several methods dereference it with !!,
     * so it must be non-null once the views exist.
     */
    private var state: RelativeState? = null
    /**
     * The kit item last previewed by handleKitItemClick. The action button re-submits it to the
     * view model when countView is not fully opaque.
     */
    private var selectedItem: RelativeWrapperModel<Product>? = null
    private var itemHighlighter: KitSelectionAnimator = KitSelectionAnimator()

    private var kitDescription = ""
    private var accessoriesTitle = ""
    private var servicesTitle = ""
    private var sheetRatio = 0.5f
    /**
     * Receives the state when a product card is opened from this sheet, and null when the view
     * model reports there is nothing to show.
     */
    private var buyListener: (RelativeState?) -> Unit = {}
    /**
     * Receives the state on back press, on a badge tap, or when the action button is pressed in
     * buy mode.
     */
    private var resultListener: (RelativeState) -> Unit = {}

    /**
     * saveScrollState stores the position under state.selectedCategory, so it runs before
     * selectCategory is asked to switch. Otherwise the old offset would be filed under the new
     * category.
     */
    private val categoriesAdapter: KitAdapter = KitAdapter(
        onClick = { index, item ->
            saveScrollState()
            viewModel.selectCategory(item.item)
            scrollToItem(index)
        }
    )

    private val productsAdapter: ProductsAdapter = ProductsAdapter(
        onItemClick = { _: Int, item: RelativeWrapperModel<Product> ->
            openProductCard(item.item)
        },
        onButtonClick = { index: Int, item: RelativeWrapperModel<Product> ->
            when (item.category) {
                // Kit items may need a confirmation dialog or a preview first, while accessories
                // and services go straight to the view model.
                Category2.Kit -> handleKitItemClick(item, index)
                Category2.Accessories -> viewModel.onAccessoryClicked(item)
                Category2.Services -> viewModel.onProductClicked(item)
            }
        }
    )

    // Requests the next page when the end of the product list comes close.
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Both lists are horizontal, so only forward horizontal scrolling can request paging.
            // Example: with 20 items and item 17 the last one fully visible, 20 - 17 = 3 < 4, so
            // loadNextPage is called.
            if (dx > 0) {
                val totalItemCount = productsLayoutLayoutManager.itemCount
                val lastVisibleItem = productsLayoutLayoutManager.findLastCompletelyVisibleItemPosition()
                if (totalItemCount - lastVisibleItem < 4) {
                    viewModel.loadNextPage()
                }
            }
        }
    }

    /**
     * The callback is created enabled, so once it is added in onViewCreated it handles every back
     * press inside the dialog.
     */
    private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The current state is delivered to resultListener and the sheet closes, whether or
            // not the selected-kit preview is shown.
            state?.let { resultListener(it) }
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setupBottomSheet runs from the show listener because the Material sheet container it
        // looks up exists only once the dialog is shown.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { di: DialogInterface ->
            setupBottomSheet(
                di
            )
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it lives only as long as this sheet
        // instance.
        viewModel = ViewModelProvider(this).get(
            RelatedProductsViewModel::class.java
        )
        setViewModel(viewModel)
        // State comes only from create or createForProduct. Without it the sheet shows a toast and
        // closes instead of reaching the views.
        if (state != null) {
            viewModel.setup(state!!)
        } else {
            Toast.makeText(requireContext(), "Start data must not be null", Toast.LENGTH_SHORT)
                .show()
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a nullable field, and requireBinding throws if it is used while
        // that field is null.
        binding = RelatedProductsBinding.inflate(
            inflater,
            container,
            false
        )
        return requireBinding().root
    }

    override fun onDestroy() {
        // The animator repeats forever, so it is cancelled before teardown to stop it updating the
        // divider's drawable. MainActivity is then told, by TAG, that this fragment has closed.
        stopRainbowAnimation()
        super.onDestroy()
        val activity = this.activity
        if (activity is MainActivity) {
            activity.closeFragment(TAG)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Observation starts after setupViews, so both adapters and layout managers are attached
        // before any event tries to fill them. The dialog is cast to ComponentDialog to reach its
        // back dispatcher.
        observeViewModel()
        (dialog as ComponentDialog).onBackPressedDispatcher
            .addCallback(backCallback)
    }

    private fun requireBinding(): RelatedProductsBinding {
        return binding!!
    }

    /**
     * Active kit items toggle selection through the view model: already-selected ones at once,
     * others only through the confirmation dialog's secondary action. Any other kit item is
     * previewed beside the main product, its row is highlighted, and it is remembered as
     * selectedItem. This requires state to be non-null.
     */
    private fun handleKitItemClick(
        item: RelativeWrapperModel<Product>,
        index: Int
    ) {
        if (item.typeButton === Status2.Active) {
            if (item.isSelected) {
                viewModel.onKitItemClicked(item)
            } else {
                CustomDialogBuilder()
                    .title(getString(R.string.related_product_alert_title))
                    .cancelable(true)
                    .positiveText(getString(R.string.related_product_alert_positive_btn))
                    .secondaryAction {
                        viewModel.onKitItemClicked(item)
                    }
                    .negativeText(getString(R.string.alert_cancel))
                    .show(requireActivity())
            }
        } else {
            // A null holder means the item's view is not laid out, for example when it has been
            // scrolled away. In that case the preview is skipped and selectedItem stays unchanged.
            val holder = requireBinding().recyclerView
                .findViewHolderForAdapterPosition(index)
            if (holder != null) {
                requireBinding().relatedKit
                    .bindProducts(
                        RelativeWrapperModel(state!!.product),
                        item
                    )
                val itemView = holder.itemView
                itemHighlighter.showSelectedKit(itemView, requireBinding())
                // updateBuyButton reads countView's alpha, which may have changed after
                // showSelectedKit, to pick the button's mode.
                updateBuyButton()
                selectedItem = item
            }
        }
    }

    /**
     * The titles are resolved once in setupViews. The accessories title embeds the main product's
     * name, or an empty string when state or its name is null.
     */
    private fun updateTitles() {
        kitDescription = getString(R.string.related_title_kit_description)
        accessoriesTitle = getString(
            R.string.related_to_main_product_accessories,
            state?.product?.name.orEmpty()
        )
        servicesTitle = getString(R.string.related_title_services)
    }

    /**
     * Scroll positions are saved into state before buyListener receives it, so the caller gets the
     * current offsets. The sheet is dismissed before the product card is pushed, and if the
     * context is not a MainActivity no card opens.
     */
    private fun openProductCard(item: Product) {
        saveScrollState()
        dismiss()
        buyListener.invoke(state)
        val mainActivity = context as? MainActivity
        mainActivity?.addFragment(
            ProductCardFragment.newInstance(
                item.productId,
                product = item
            ),
            true
        )
    }

    /**
     * The category row is restored whenever a saved state exists. The product row gets the chosen
     * category's own saved state, or is reset to position 0, so a category never opens at another
     * category's offset.
     */
    private fun restoreScrollPosition(category: Category2) {
        if (state?.categoryRecyclerState != null) {
            requireBinding().secondRecyclerView.layoutManager
                ?.onRestoreInstanceState(state?.categoryRecyclerState)
        }
        when (category) {
            Category2.Kit -> {
                if (state?.stateScrollKit != null) {
                    requireBinding().recyclerView.layoutManager
                        ?.onRestoreInstanceState(state?.stateScrollKit)
                } else {
                    requireBinding().recyclerView.scrollToPosition(0)
                }
            }

            Category2.Accessories -> {
                if (state?.stateScrollAccessories != null) {
                    requireBinding().recyclerView.layoutManager
                        ?.onRestoreInstanceState(state?.stateScrollAccessories)
                } else {
                    requireBinding().recyclerView.scrollToPosition(0)
                }
            }

            Category2.Services -> {
                if (state?.stateScrollServices != null) {
                    requireBinding().recyclerView.layoutManager
                        ?.onRestoreInstanceState(state?.stateScrollServices)
                } else {
                    requireBinding().recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * Kit is used when no category is selected yet. The last line throws if state is null.
     */
    private fun saveScrollState() {
        when (state?.selectedCategory ?: Category2.Kit) {
            Category2.Kit -> state?.stateScrollKit = requireBinding().recyclerView.layoutManager?.onSaveInstanceState()
            Category2.Accessories -> state?.stateScrollAccessories = requireBinding().recyclerView.layoutManager?.onSaveInstanceState()
            Category2.Services -> state?.stateScrollServices = requireBinding().recyclerView.layoutManager?.onSaveInstanceState()
        }
        state!!.categoryRecyclerState = requireBinding().secondRecyclerView.layoutManager?.onSaveInstanceState()
    }

    /**
     * Indices outside the adapter's range are ignored. Example: with chips 2 to 5 visible, index 7
     * smooth-scrolls into view, while index 3 causes no scroll.
     */
    private fun scrollToItem(index: Int) {
        val recyclerView = requireBinding().secondRecyclerView
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        if (layoutManager == null || index < 0 || index >= recyclerView.adapter?.itemCount ?: 0) {
            return
        }
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (index < firstVisible || index > lastVisible) {
            recyclerView.smoothScrollToPosition(index)
        }
    }

    private fun observeViewModel() {
        viewModel.categoriesEvent.observe(
            viewLifecycleOwner,
            EventObserver<List<RelativeWrapperModel<Category2>>> { categories ->
                categoriesAdapter.setItems(categories.toMutableList())
            }
        )
        // A full list replaces the adapter content and hides the loading placeholders. The scroll
        // position is restored only after setProducts, so the saved positions refer to items that
        // now exist.
        viewModel.kitProductsEvent.observe(
            viewLifecycleOwner,
            EventObserver<Pair<Category2, List<RelativeWrapperModel<Product>>>> { pair ->
                productsAdapter.setProducts(pair.first, pair.second)
                setLoadingVisible(false)
                val title = when (pair.first) {
                    Category2.Kit -> kitDescription
                    Category2.Accessories -> accessoriesTitle
                    Category2.Services -> servicesTitle
                }
                requireBinding().titleView.text = title

                restoreScrollPosition(pair.first)
            }
        )
        // Paged results are appended to the current list, and the category in the pair is not
        // checked.
        viewModel.appendedProductsEvent.observe(
            viewLifecycleOwner,
            EventObserver<Pair<Category2, List<RelativeWrapperModel<Product>>>> { pair ->
                productsAdapter.appendItems(pair.second)
            }
        )
        // A selection change can alter both the category chips and the product buttons, so both
        // adapters are fully rebound.
        viewModel.itemSelectedEvent.observe(
            viewLifecycleOwner,
            EventObserver<Boolean> {
                categoriesAdapter.notifyDataSetChanged()
                productsAdapter.notifyDataSetChanged()
            }
        )
        viewModel.categoryEvent.observe(
            viewLifecycleOwner,
            EventObserver<Category2> { type ->
                restoreScrollPosition(type)
            }
        )
        // With nothing to show, buyListener gets null and the sheet closes without calling
        // resultListener.
        viewModel.emptyEvent.observe(
            viewLifecycleOwner,
            EventObserver<Boolean> {
                buyListener.invoke(null)
                dismiss()
            }
        )
        viewModel.loadingEvent.observe(
            viewLifecycleOwner,
            EventObserver<Boolean> { isLoading ->
                productsAdapter.setLoading(isLoading)
            }
        )
    }

    /**
     * While loading, the title is made transparent and startView and actionButton are made
     * invisible rather than gone, so they keep their space while the shimmers show.
     */
    private fun setLoadingVisible(isVisible: Boolean) {
        with(requireBinding()) {
            titleView.alpha = if (isVisible) 0f else 1f
            startView.setVisibleOrInvisible(!isVisible)
            actionButton.setVisibleOrInvisible(!isVisible)
            shimmerView.setVisibleOrGone(isVisible)
            secondShimmerView.setVisibleOrGone(isVisible)
        }
    }

    private fun setupViews() {
        // The listener removes itself first, so its body runs once, after the first layout, when
        // relatedKit has measured bounds to capture.
        requireBinding().root.getViewTreeObserver().addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    requireBinding().root.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    requireBinding().relatedKit.captureLeftEdge()
                    requireBinding().secondaryGroup.setGroupAlpha(0f)
                }
            }
        )
        setLoadingVisible(true)
        updateTitles()
        requireBinding().badgeIcon.setOnDebouncedClickListener {
            state?.let { resultListener(it) }
            dismiss()
        }
        requireBinding().actionButton.apply {
            setText(getString(R.string.textButtonContinue))
            setButtonEnabled(true)
            setClickListener {
                // Full opacity of countView means buy mode: the state is delivered and the sheet
                // closes. Otherwise selectedItem, if any, is sent to the view model and the button
                // is refreshed.
                if (requireBinding().countView.alpha == 1f) {
                    state?.let { resultListener(it) }
                    dismiss()
                } else {
                    selectedItem?.let { item ->
                        viewModel.onKitItemClicked(
                            item
                        )
                    }
                    updateBuyButton()
                }
            }
        }
        // Each list gets its own layout manager. The product one is also kept in a field because
        // the scroll listener reads its item count and visible positions.
        requireBinding().secondRecyclerView.layoutManager = WrapContentLinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        requireBinding().secondRecyclerView.adapter = categoriesAdapter
        productsLayoutLayoutManager = WrapContentLinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        requireBinding().recyclerView.layoutManager = productsLayoutLayoutManager
        requireBinding().recyclerView.addOnScrollListener(scrollListener)
        requireBinding().recyclerView.adapter = productsAdapter
        requireBinding().imageView.setOnDebouncedClickListener {
            updateBuyButton()
        }
    }

    private fun startRainbowAnimation() {
        val colors = resources.getIntArray(R.array.rainbow_colors)
        val density = resources.displayMetrics.density
        // The stroke width is 48 dp converted to pixels by dpToPx.
        val strokeWidth: Float = (1 * 48).dpToPx().toFloat()
        val gradient = GradientBorderDrawable(colors, density, strokeWidth)
        val dividerView = requireBinding().dividerView
        dividerView.background = gradient
        // Any running animator is cancelled before a new one is created, so repeated calls never
        // leave two animators driving the divider.
        stopRainbowAnimation()

        // The animator sweeps the progress from 0 to 1 every 15 seconds, restarting forever at a
        // linear rate. Each frame passes the value to the gradient's setProgress.
        rainbowAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 15000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener { animation -> updateGradientFrame(gradient, animation) }
        }
        rainbowAnimator?.start()
    }

    private fun updateGradientFrame(
        drawable: GradientBorderDrawable,
        animation: ValueAnimator
    ) {
        val progress = animation.animatedValue as Float
        drawable.setProgress(progress)
    }

    private fun stopRainbowAnimation() {
        rainbowAnimator?.cancel()
    }

    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        // design_bottom_sheet is the id of the container view inside BottomSheetDialog that holds
        // this fragment's layout, and its behavior controls the sheet.
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as View

        // The sheet opens fully expanded, and skipCollapsed makes it hide instead of collapsing
        // when it is dismissed by dragging.
        val behavior = BottomSheetBehavior.from(bottomSheet).apply {
            isFitToContents = true
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        // This holds the latest offset from onSlide. Below the collapsed position the offset runs
        // from 0 down to -1 (hidden).
        var lastSlideOffset = 0f

        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Expands the sheet again unless it was dragged down far enough.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // Example: released at -0.3, the sheet goes back to expanded, while at -0.7
                    // the state is left as it is.
                    if (lastSlideOffset > -0.5f) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                lastSlideOffset = slideOffset
            }
        }

        behavior.addBottomSheetCallback(callback)
    }

    /**
     * This keeps the button text and the divider animation in step with countView. At full opacity
     * the kit can be bought; otherwise the preview is hidden, the animation stopped and the text
     * reset to continue.
     */
    private fun updateBuyButton() {
        val binding = requireBinding()
        if (binding.countView.alpha == 1f) {
            startRainbowAnimation()
            binding.actionButton.setText(getString(R.string.buyComplect))
        } else {
            itemHighlighter.hideSelectedKit(binding) {}
            stopRainbowAnimation()
            binding.actionButton.setText(getString(R.string.textButtonContinue))
        }
    }

    companion object {
        /**
         * The simple class name is used as the key passed to MainActivity.closeFragment in
         * onDestroy.
         */
        private val TAG: String = RelatedProductsFragment::class.java.simpleName

        @JvmStatic
        fun create(
            state: RelativeState,
            listener: (RelativeState?) -> Unit,
            listenerBuy: (RelativeState) -> Unit
        ): RelatedProductsFragment {
            val fragment = RelatedProductsFragment()
            fragment.state = state
            fragment.buyListener = listener
            fragment.resultListener = listenerBuy

            val extras = Bundle()
            fragment.arguments = extras

            return fragment
        }

        @JvmStatic
        fun createForProduct(
            product: Product,
            listener: (RelativeState?) -> Unit,
            listenerBuy: (RelativeState) -> Unit,
            hasKits: Boolean,
            hasAccessories: Boolean,
            hasServices: Boolean,
            isFromBasket: Boolean
        ): RelatedProductsFragment {
            val fragment = RelatedProductsFragment()
            fragment.state = RelativeState(
                product,
                hasKits,
                hasAccessories,
                hasServices,
                isFromBasket = isFromBasket
            )
            fragment.buyListener = listener
            fragment.resultListener = listenerBuy

            val extras = Bundle()
            fragment.arguments = extras

            return fragment
        }
    }
}

/*
 * Bottom sheet that lists a product's gifts, lets the user pick one, and reports the choice. The
 * factory methods store the gift list, listeners and source type in fields before the fragment is
 * shown. onViewCreated closes the sheet at once if the list is empty; otherwise it fills the
 * adapter and wires the buttons. Tapping a gift only records it as selectedGift. The confirm
 * button then either hands it to giftListener (product source) or, for the basket source, writes
 * its id into the basket item and waits for the view model's favoriteResult event before notifying
 * and dismissing. On Android 12 and later, scrolling also refreshes a blur over the title area.
 */
package app.gift2

import allo.ua.R
import allo.ua.data.models.basket_cart.ProductAkaItem
import allo.ua.data.models.gift.GiftModel
import allo.ua.data.models.productCard.Product
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListLoadingBinding
import blur.BlurHelper
import app.event.EventObserver
import extensions.dpToPx
import app.ui.cart.BaseBottomSheetFragment

class GiftChooseDialog() : BaseBottomSheetFragment() {

    /**
     * Lazy because requireContext() fails before the fragment is attached; it is first read in
     * applyBlur, after the view exists.
     */
    private val backgroundColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.white_color,
        )
    }

    /**
     * The lambdas read productListener and selectedGift when invoked, not when the adapter is
     * built, so values set later by the factory still take effect. Clicking a product closes the
     * sheet before forwarding the product, while selecting a gift only remembers it until confirm.
     */
    private val adapter =
        GiftAdapter({
            dismiss()
            productListener(it)
        }, { position, gift -> selectedGift = gift })

    private lateinit var layoutManager: WrapContentLinearLayoutManager

    private var _binding: ListLoadingBinding? = null
    /**
     * Wall-clock time of the last throttled blur; because it starts at 0, the first scroll event
     * always blurs.
     */
    private var lastScrollTime = 0L
    private val scrollThrottleMs = 100L
    private var selectedGift: GiftModel? = null
    private var selectedItem: ProductAkaItem? = null
    private lateinit var viewModel: GiftChooseViewModel
    /**
     * No-op defaults let callers pass null listeners to the factory.
     */
    private var productListener: (Product) -> Unit = EmptyProductListener
    private var giftListener: (GiftModel) -> Unit = EmptyGiftListener
    private var gifts: List<GiftModel> = ArrayList()
    private var source: GiftSourceType = GiftSourceType.PRODUCT

    companion object Factory {
        val TAG: String = GiftChooseDialog::class.java.simpleName

        private fun create(
            gifts: List<GiftModel>,
            productListener: ((Product) -> Unit)?,
            giftListener: ((GiftModel) -> Unit)?,
            source: GiftSourceType,
        ): GiftChooseDialog {
            val fragment = GiftChooseDialog()
            fragment.arguments = bundleOf()
            productListener?.let { fragment.productListener = it }
            giftListener?.let { fragment.giftListener = it }
            fragment.gifts = gifts
            fragment.source = source
            return fragment
        }

        fun forProducts(
            gifts: List<GiftModel>,
            productListener: ((Product) -> Unit)?,
            giftListener: ((GiftModel) -> Unit)?,
        ) = create(gifts, productListener, giftListener, GiftSourceType.PRODUCT)

        fun forBasket(
            model: ProductAkaItem,
            productListener: ((Product) -> Unit)?,
            giftListener: ((GiftModel) -> Unit)?,
        ) = create(
            model.childProduct.gifts ?: ArrayList(),
            productListener,
            giftListener,
            GiftSourceType.BASKET,
        ).apply {
            // Only the basket path sets selectedItem, which onConfirmClick needs to save the
            // choice.
            this.selectedItem = model
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[GiftChooseViewModel::class.java]
        setViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ListLoadingBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing to choose from, so close without building the list or observing results.
        if (gifts.isEmpty()) {
            dismiss()
        } else {
            setupViews()
            observeResult()
        }
    }

    /**
     * Throws IllegalStateException outside the view's lifetime, while _binding is null.
     */
    private fun requireBinding() = checkNotNull(_binding)

    private fun initScrollEffects() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requireBinding().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Blurs once more when scrolling stops, so the final position is captured even
                    // if the last onScrolled call was throttled.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) applyBlur()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Update divider visibility
                    requireBinding().emptyView.isVisible =
                        recyclerView.computeVerticalScrollOffset() > 0

                    // Apply blur effect with throttling
                    val currentTime = System.currentTimeMillis()
                    // Example: events at 1000, 1050 and 1120 ms blur at 1000 and 1120, and the
                    // 1050 event, only 50 ms after the last blur, is skipped. The check is strict,
                    // so a gap of exactly 100 ms is skipped too.
                    if (currentTime - lastScrollTime > scrollThrottleMs) {
                        lastScrollTime = currentTime
                        applyBlur()
                    }
                }
            })


            // Posted to the view's message queue, so it runs after the current setup finishes.
            requireBinding().shimmerLayout.post { roundTitleCorners() }
        }
    }


    private fun roundTitleCorners() {
        // 14 dp in pixels. The outline is rebuilt from the view's current width and height each
        // time it is requested, so it follows resizes.
        val r = 14.dpToPx().toFloat()
        requireBinding().shimmerLayout.apply {
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, r)
                }
            }
        }
    }

    private fun setupViews() {
        requireBinding().titleText.setOnClickListener { onConfirmClick(it) }
        requireBinding().errorIcon.setOnClickListener { onCancelClick(it) }
        layoutManager = WrapContentLinearLayoutManager(requireContext())
        adapter.submitGifts(gifts)
        requireBinding().recyclerView.apply {
            adapter = this@GiftChooseDialog.adapter
            layoutManager = this@GiftChooseDialog.layoutManager
        }
        initScrollEffects()
    }

    private fun onConfirmClick(view: View) {
        val gift = selectedGift
        // With no gift picked, confirm behaves like cancel.
        if (gift == null) {
            dismiss()
        } else {
            when (source) {
                GiftSourceType.PRODUCT -> {
                    giftListener(gift)
                    dismiss()
                }

                // No dismiss here: observeResult notifies and closes once the cart update
                // succeeds. On failure the sheet stays open and the view model posts a toast.
                GiftSourceType.BASKET -> {
                    selectedItem?.apply {
                        giftSelectedId = gift.id
                        viewModel.addToFavorite(this)
                    }
                }
            }
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun applyBlur() {
        BlurHelper.blur(
            requireBinding().shimmerLayout,
            requireBinding().recyclerView,
            backgroundColor
        )
    }

    private fun observeResult() {
        viewModel.favoriteResult.observe(
            viewLifecycleOwner, EventObserver {
                // Falls back to a default GiftModel if no gift is selected.
                giftListener(selectedGift ?: GiftModel())
                dismiss()
            }
        )
    }

    private object EmptyProductListener : (Product) -> Unit {
        override fun invoke(it: Product) = Unit
    }

    private object EmptyGiftListener : (GiftModel) -> Unit {
        override fun invoke(it: GiftModel) = Unit
    }

}

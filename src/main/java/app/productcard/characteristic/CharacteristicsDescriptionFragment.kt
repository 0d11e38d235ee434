/*
 * Shows a product's characteristics and description as a list inside a full-height bottom sheet.
 * onCreate reads the product and an optional start type from the arguments, passes colors to the
 * view model and starts loading characteristics. Once the view exists, setupViews wires the list
 * and observeViewModel turns view model events into list updates and dialogs. Characteristics
 * arrive first; then either a web page item is added for an extended description or the plain
 * description is requested and added as HTML text. A scroll listener retitles the header to match
 * the last visible row, and a sheet callback keeps the sheet expanded unless it is dragged well
 * down.
 */
package app.productcard.characteristic

import allo.ua.R
import allo.ua.data.models.productCard.Product
import allo.ua.data.models.productCard.characteristic.CharacteristicModel
import allo.ua.data.models.productCard.characteristic.CharacteristicType
import allo.ua.data.models.productCard.characteristic.CharacteristicType.HEADER_CHARACTERISTIC
import allo.ua.data.models.productCard.characteristic.CharacteristicType.HEADER_DESCRIPTION
import allo.ua.data.models.productCard.characteristic.CharacteristicType.ITEM_ATTRIBUTE
import allo.ua.data.models.productCard.characteristic.CharacteristicType.ITEM_HTML_TEXT
import allo.ua.data.models.productCard.characteristic.CharacteristicType.ITEM_WEB_VIEW
import allo.ua.ui.activities.main.MainActivity
import allo.ua.ui.product_card.characteristic.CharacteristicsDescriptionViewModel
import allo.ua.utils.recycler.WrapContentLinearLayoutManager
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.event.EventObserver
import app.pdf.PDFViewerDialog
import app.report.Resource
import app.ui.binding.ShimmerListBinding
import app.ui.cart.BaseBottomSheet
import app.webview.WebViewBottomDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.setVisibleOrGone
import kotlin.jvm.internal.Ref

class CharacteristicsDescriptionFragment : BaseBottomSheet() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * fails in checkNotNull.
     */
    private var _binding: ShimmerListBinding? = null
    private val binding: ShimmerListBinding
        get() = checkNotNull(_binding)

    /**
     * Assigned in onCreate only when the arguments hold a usable product.
     */
    private lateinit var product: Product

    private lateinit var viewModel: CharacteristicsDescriptionViewModel

    /**
     * Start type that picks the first title; a type stored in the arguments overrides it in
     * onCreate.
     */
    private var type: CharacteristicType = HEADER_CHARACTERISTIC
    private lateinit var layoutManager: WrapContentLinearLayoutManager

    /**
     * The adapter's callback ignores both of its arguments and asks the view model for a
     * screenshot, whose result arrives on screenshotDoneLiveData.
     */
    private val adapter: CharacteristicAdapter = CharacteristicAdapter { _, _ ->
        bindViewModel()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // The type last applied to the header, so the title only changes when the last visible
        // row's type changes. Example: while scrolling through ITEM_ATTRIBUTE rows nothing is
        // redrawn; reaching ITEM_HTML_TEXT switches to the details title once.
        private var lastType: CharacteristicType? = null

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Set in setupViews before this listener is added, so it is initialized whenever
            // scroll events arrive.
            val lm = layoutManager
            val lastVisibleItem = lm.findLastVisibleItemPosition()
            // NO_POSITION comes back when no row is laid out, and getOrNull covers a position past
            // the end of models.
            if (lastVisibleItem == RecyclerView.NO_POSITION) return
            val visibleModel = adapter.models.getOrNull(lastVisibleItem) ?: return
            if (visibleModel.type != lastType) {
                lastType = visibleModel.type
                when (visibleModel.type) {
                    ITEM_HTML_TEXT, HEADER_DESCRIPTION -> {
                        binding.header.setVisible()
                        binding.title.setText(R.string.product_details_tab_title)
                    }

                    ITEM_ATTRIBUTE, HEADER_CHARACTERISTIC -> {
                        binding.header.setVisible()
                        binding.title.setText(R.string.characteristics_tab_title)
                    }

                    ITEM_WEB_VIEW -> {
                        binding.header.setVisible()
                        binding.title.setText(R.string.product_details_tab_title)
                    }

                    else -> binding.header.setGone()
                }
            }
        }
    }

    private fun bindViewModel() {
        viewModel.captureScreenshot(binding.root, binding.recyclerView)
    }

    private fun showLoader(show: Boolean) {
        binding.shimmer.setVisibleOrGone(show)
    }

    private fun observeViewModel() {
        // Runs when characteristics arrive: fills the list, hides the shimmer and shows the
        // header. After that it adds the description in one of two ways.
        viewModel.characteristicsLiveData.observe(viewLifecycleOwner, EventObserver {
            adapter.updateItems(it)
            showLoader(false)
            binding.header.setVisible()
            // An extended description becomes a web view row, but only when its page URL is
            // non-blank; otherwise the plain description is requested and is handled by
            // descriptionLiveData below.
            if (product.isExtendedDescription) {
                if (!product.descriptionPageUrl.isNullOrBlank()) {
                    val model = CharacteristicModel(
                        type = ITEM_WEB_VIEW,
                        url = product.descriptionPageUrl ?: "",
                    )
                    adapter.updateLoader(model)
                }
            } else {
                viewModel.loadDescription(product.productId)
            }
        })

        // After the screenshot, Resource is shown for the product on the back stack under this
        // fragment's tag. The list is then redrawn and scrolled to its last row.
        viewModel.screenshotDoneLiveData.observe(viewLifecycleOwner, EventObserver {
            Resource.create(product).show(
                parentFragmentManager.beginTransaction().addToBackStack(tag), tag
            )
            adapter.notifyDataSetChanged()
            binding.recyclerView.scrollToPosition(adapter.models.size - 1)
        })

        viewModel.urlLiveData.observe(viewLifecycleOwner, EventObserver { url ->
            val it = url ?: return@EventObserver
            // Any URL containing ".pdf" anywhere opens the PDF viewer titled with the instruction
            // string; every other URL opens the web view dialog. Both use PDFViewerDialog.TAG as
            // their back-stack name and tag.
            if (it.contains(".pdf")) {
                PDFViewerDialog.newInstance(it, getString(R.string.product_instruction))
                    .show(
                        parentFragmentManager.beginTransaction()
                            .addToBackStack(PDFViewerDialog.TAG),
                        PDFViewerDialog.TAG
                    )
            } else {
                val dialog = WebViewBottomDialog.newInstance(it)
                dialog.show(
                    parentFragmentManager.beginTransaction()
                        .addToBackStack(PDFViewerDialog.TAG),
                    PDFViewerDialog.TAG
                )
            }
        })

        viewModel.descriptionLiveData.observe(viewLifecycleOwner, EventObserver {
            // A null or blank description adds nothing to the list.
            if (!it.isNullOrBlank()) {
                val model = CharacteristicModel(
                    type = ITEM_HTML_TEXT,
                    itemDescription = android.text.SpannableStringBuilder(it),
                )
                adapter.reloadLoader(model)
            }
        })

        viewModel.loadingLiveData.observe(viewLifecycleOwner, EventObserver {
            showLoader(it)
        })
    }

    private fun setupViews() {
        binding.icon.setOnDebouncedClickListener { dismiss() }

        layoutManager = WrapContentLinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(scrollListener)
        // Only the start type decides the first title: HEADER_DESCRIPTION gets the details title,
        // and every other type gets the characteristics title. The scroll listener changes it
        // later.
        binding.title.text = when (type) {
            HEADER_DESCRIPTION -> getString(R.string.product_details_tab_title)
            else -> getString(R.string.characteristics_tab_title)
        }
    }

    override fun getTheme() = R.style.BaseBottomSheetStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(
        savedInstanceState
    ).apply {
        // Assumes the base class builds a BottomSheetDialog; any other dialog type throws
        // ClassCastException here.
        val bottomSheetDialog = this as BottomSheetDialog

        // The sheet's inner view is looked up only after the dialog is shown.
        bottomSheetDialog.setOnShowListener { setupBottomSheet(it) }
    }

    private fun setupBottomSheet(di: DialogInterface) {
        val bottomSheet =
            (di as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as View

        // Stretching the sheet to MATCH_PARENT makes it full height; requestLayout applies the new
        // height.
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.requestLayout()

        val bs = BottomSheetBehavior.from(bottomSheet)
        bs.isFitToContents = true
        bs.state = BottomSheetBehavior.STATE_EXPANDED
        bs.skipCollapsed = true

        // The FloatRef starts at 0 and is shared with the callback: onSlide writes the latest
        // offset and onStateChanged reads it.
        bs.addBottomSheetCallback(BottomSheetStateCallback(Ref.FloatRef().apply {
            element = 0f
           }, bs))
    }

    // Re-expands the sheet when it collapses without having been dragged far down.
    class BottomSheetStateCallback(
        private val sheetOffset: Ref.FloatRef,
        private val behavior: BottomSheetBehavior<View>,
    ) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // BottomSheetBehavior reports slideOffset as 0 when collapsed and as negative values
            // down toward -1 when hidden. A collapse after an offset of -0.3 is re-expanded, while
            // one after -0.7 is left alone.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED && sheetOffset.element > -0.6f) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            sheetOffset.element = slideOffset
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment and handed to the base sheet.
        viewModel = ViewModelProvider(this)[CharacteristicsDescriptionViewModel::class.java]
        setViewModel(viewModel)

        // Label, value and HTML text colors are passed before loading starts so the view model can
        // use them when building items.
        val labelColor = ContextCompat.getColor(requireContext(), R.color.gray_88)
        val valueColor = ContextCompat.getColor(requireContext(), R.color.black)
        val htmlTextColor = ContextCompat.getColor(requireContext(), R.color.text_color)
        viewModel.setColors(labelColor, valueColor, htmlTextColor)

        (arguments?.getSerializable(argTypeKey) as? CharacteristicType)?.let { type = it }
        val product = arguments?.getSerializable(argProductKey) as? Product
        // The product is rejected when it is missing, or when it has no description URL and its
        // productId is 0; the sheet then shows a toast and dismisses itself.
        if (product == null || (product.descriptionPageUrl == null && product.productId == 0)) {
            Toast.makeText(
                requireContext(),
                "Product Id or Product description must not be null",
                Toast.LENGTH_SHORT
            ).show()
            dismiss()
        } else {
            this.product = product
            if (product.descriptionPageUrl != null || product.productId != 0) {
                // Loading starts before the view exists. The results reach the list through the
                // LiveData observers registered in onViewCreated.
                viewModel.loadCharacteristics(
                    product = this.product,
                    context = requireActivity(),
                    orderContent = type
                )
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching; the sheet's container adds the returned root.
        _binding = ShimmerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as? MainActivity)?.closeFragment(TAG)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed while the binding is still set, and only then is the binding
        // cleared.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views come first so the adapter and layout manager are attached before any observer
        // pushes items or scrolls.
        setupViews()
        observeViewModel()
    }

    companion object Factory {
        private val TAG = CharacteristicsDescriptionFragment::class.java.simpleName
        private const val argProductKey = "ARG_PRODUCT"
        private const val argTypeKey = "ARG_TYPE"

        /**
         * Sets the field but stores no type argument; after recreation the field falls back to its
         * default, HEADER_CHARACTERISTIC, which is the same value.
         */
        fun createWithHeader(product: Product): CharacteristicsDescriptionFragment {
            return CharacteristicsDescriptionFragment().apply {
                type = HEADER_CHARACTERISTIC
                arguments = Bundle().apply {
                    putSerializable(argProductKey, product)
                }
            }
        }

        fun createWithDescription(product: Product): CharacteristicsDescriptionFragment {
            return CharacteristicsDescriptionFragment().apply {
                type = HEADER_DESCRIPTION
                arguments = Bundle().apply {
                    putSerializable(argProductKey, product)
                    // Storing the type in the arguments as well as in the field lets
                    // HEADER_DESCRIPTION survive recreation, since onCreate reads it back from
                    // there.
                    putSerializable(argTypeKey, HEADER_DESCRIPTION)
                }
            }
        }
    }
}

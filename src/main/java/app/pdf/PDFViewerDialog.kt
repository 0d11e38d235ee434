/*
 * Shows a paged document in a full-height bottom sheet whose page image, page label and loading
 * animation come from PdfViewModel LiveData. newInstance packs the source URL and a title into the
 * arguments, and onCreate wires the view model before calling super, then reads the title. The
 * view binding exists only between onCreateView and onDestroyView, and requireBinding throws
 * outside that window. The badge and thumbnail views step back and forward through pages, while
 * the avatar image or a retry event dismisses the sheet.
 */
package app.pdf

import allo.ua.R
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.CustomImageMatrixTouchHandler
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.event.EventObserver
import app.ui.binding.CardLottieBinding
import app.ui.cart.BaseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.setVisibleOrGone
import kotlin.jvm.internal.Ref

class PDFViewerDialog : BaseBottomSheet() {

    private var dialogTitle: String = ""
    private var binding: CardLottieBinding? = null
    private lateinit var viewModel: PdfViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is created and passed to the base sheet before super.onCreate runs, so it
        // is in place during the base class's own setup.
        viewModel = ViewModelProvider(this).get(PdfViewModel::class.java)
        setViewModel(viewModel)
        super.onCreate(savedInstanceState)

        // A bundle without PAGE_INDEX keeps the view model's page, and newInstance never puts one.
        // Without any arguments, setPageIndex is not called at all.
        arguments?.let { bundle ->
            if (bundle.containsKey(PAGE_INDEX)) viewModel.setPageIndex(bundle.getInt(PAGE_INDEX, 0))
            // A missing title falls back to an empty subtitle.
            dialogTitle = bundle.getString(DIALOG_TITLE, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardLottieBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun setupViews() = with(requireBinding()) {
        subtitleText.text = dialogTitle
        avatarImage.setOnDebouncedClickListener { dismiss() }
        badgeImage.setOnDebouncedClickListener { viewModel.previousPage() }
        thumbnail.setOnDebouncedClickListener { viewModel.nextPage() }
        // arrowIcon is the view that receives the page bitmaps, so the image-matrix touch handler
        // works on the page image itself.
        arrowIcon.setOnTouchListener(CustomImageMatrixTouchHandler(context))
    }

    private fun observeViewModel() = with(viewModel) {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so these
        // callbacks never reach requireBinding after the binding is cleared.
        retryEvent.observe(
            viewLifecycleOwner,
            EventObserver { dismiss() }
        )
        pageIndicator.observe(
            viewLifecycleOwner,
            EventObserver { pageText ->
                if (!requireBinding().detailsGroup.isVisible) {
                    // The details group appears with the first page label and then stays visible.
                    requireBinding().detailsGroup.setVisible()
                }
                requireBinding().titleText.text = pageText
            }
        )
        bitmapLiveData.observe(
            viewLifecycleOwner,
            EventObserver { bitmap ->
                requireBinding().arrowIcon.setImageBitmap(bitmap)
                requireBinding().arrowIcon.requestLayout()
            }
        )
        loadingState.observe(
            viewLifecycleOwner,
            EventObserver { isVisible ->
                showLoader(isVisible)
            }
        )
    }

    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            // The sheet container is looked up only when the dialog is shown, once its views
            // exist; the !! throws if the layout has no design_bottom_sheet.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.isFitToContents = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            // A MATCH_PARENT height together with the expanded state and skipCollapsed makes the
            // sheet fill the screen.
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.requestLayout()
            // A mutable box lets the callback keep the last slide offset between calls; it starts
            // at 0f.
            val slideOffsetRef = Ref.FloatRef()
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    slideOffsetRef.element = slideOffset
                }

                // Re-expands the sheet when it collapses without having been dragged far down
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // The offset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), so a
                    // collapse whose last offset was -0.3 or 0.5 snaps back open, while one at
                    // -0.8 stays collapsed.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED
                        && slideOffsetRef.element > -0.6f
                    ) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            })
        }
        return dialog
    }

    private fun showLoader(isVisible: Boolean) = requireBinding().animation.setVisibleOrGone(isVisible)

    /**
     * Throws a NullPointerException when called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): CardLottieBinding = binding!!

    override fun onDestroyView() {
        // Dropping the binding here releases the destroyed view hierarchy while the fragment
        // itself may live on.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as? MainActivity)?.closeFragment(TAG)
    }

    companion object {

        private const val PAGE_INDEX = "current_page"
        private const val DIALOG_TITLE = "dialog_title"
        private const val PDF_SOURCE = "pdf_source"

        /**
         * The same class-name string is passed to closeFragment on destroy.
         */
        val TAG by lazy { PDFViewerDialog::class.java.simpleName }

        fun newInstance(url: String, title: String): PDFViewerDialog {
            val dialog = PDFViewerDialog()
            val bundle = Bundle()
            // The URL is stored under PDF_SOURCE and the title under DIALOG_TITLE, which onCreate
            // reads back.
            bundle.putString(PDF_SOURCE, url)
            bundle.putString(DIALOG_TITLE, title)
            dialog.arguments = bundle
            return dialog
        }
    }
}

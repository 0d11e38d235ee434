/*
 * Base for bottom sheet dialog fragments that open fully expanded, dismiss when dragged down or
 * hidden, and show progress, overlays and toasts driven by an optional view model. setViewModel
 * must be called before onCreate, which passes the view model the arguments and resets it. It must
 * also come before onViewCreated, which subscribes to the view model's events with the view
 * lifecycle. After the first layout, onViewCreated expands the sheet and attaches the dismiss
 * callback, which onDestroyView detaches again.
 */
package app.ui.cart

import allo.ua.AlloApplication
import allo.ua.R
import allo.ua.utils.DialogHelper
import dagger.Lazy
import javax.inject.Inject
import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast
import app.event.EventObserver
import app.event.ProgressState
import app.viewmodel.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheet : BottomSheetDialogFragment() {
    /**
     * Null until the first layout pass in setupBottomSheet assigns it.
     */
    protected var sheetBehavior: BottomSheetBehavior<*>? = null


    private var viewModel: BaseViewModel? = null
    /**
     * When true, a drag start snaps the sheet back to expanded in onStateChanged.
     */
    private var keepExpanded = false
    protected val isKeepExpanded: Boolean
        get() = keepExpanded

    @Inject
    lateinit var analyticsDelegate: Lazy<AnalyticsTracker>

    /**
     * Reading this property performs the subscriptions. It is read once in onViewCreated, and each
     * further read would add another set of observers. Without a view model, nothing is observed.
     */
    private val observeViewModel: Unit
        get() {
            if (viewModel == null) {
                return
            }
            viewModel
                ?.progressMessage
                ?.observe(this.viewLifecycleOwner, EventObserver { metaData ->
                    if (metaData.visible) {
                        showProgress(metaData.cancelable == true)
                    } else {
                        hideProgress()
                    }
                })
            viewModel
                ?.progressState
                ?.observe(this.viewLifecycleOwner, EventObserver<ProgressState> { metaData ->
                    if (metaData.visible) {
                        // progressState drives a loading overlay on the activity, while
                        // progressMessage above uses the cancelable progress dialog.
                        DialogHelper.getInstance().showLoadingOverlay(requireActivity())
                    } else {
                        DialogHelper.getInstance().hideLoadingOverlay(requireActivity())
                    }
                })
            viewModel
                ?.toastEvent
                ?.observe(this.viewLifecycleOwner, EventObserver { message: String ->
                    Toast.makeText(
                        requireContext(),
                        message,
                        Toast.LENGTH_SHORT
                    ).show()
                })
            viewModel
                ?.countEvent
                ?.observe(this.viewLifecycleOwner, EventObserver { message: Int ->
                    Toast.makeText(requireContext(), getString(message), Toast.LENGTH_SHORT).show()
                })
        }

    protected open fun setupBottomSheet(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first call, so expansion and callback registration happen once,
                // after the dialog has laid out its sheet container.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Assumes the fragment's dialog is a BottomSheetDialog containing the material
                // sheet container; a different dialog or a missing container throws.
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet: FrameLayout =
                    bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!

                sheetBehavior = BottomSheetBehavior.from(bottomSheet)
                sheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                sheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
            }
        })


    }

    protected fun hideKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AlloApplication.getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both calls are skipped when setViewModel has not been called yet.
        viewModel?.setArguments(arguments)
        viewModel?.onReset()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration from setupBottomSheet, so the callback no longer dismisses the
        // sheet or hides the keyboard once the view is gone.
        sheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)

    }

    open fun setViewModel(baseViewModel: BaseViewModel) {
        viewModel = baseViewModel
    }

    // Dismisses the sheet once it is hidden or dragged down far enough.
    protected open val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // slideOffset runs from 0 at the collapsed height to -1 when hidden. Past -0.5 during
            // a drag, about halfway down, the sheet is hidden and dismissed.
            if (behavior.state == BottomSheetBehavior.STATE_DRAGGING && slideOffset < -0.5f) {
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
                dismiss()
            }
            // Runs on every slide step, whether or not the sheet is dismissed.
            hideKeyboard()
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // With keepExpanded set, a drag is answered at once by setting the state back to
            // expanded.
            if (newState == BottomSheetBehavior.STATE_DRAGGING && isKeepExpanded) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

    }

    protected fun setFullHeight(view: View?) {
        // With a null view, the dialog's own sheet container is sized instead.
        var sheet = view
        if (sheet == null) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            sheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        }
        val layoutParams = sheet?.layoutParams
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the params back applies the new height, because mutating the object alone does
        // not request a layout.
        sheet?.layoutParams = layoutParams
    }

    fun showProgress(isCancelable: Boolean) {
        DialogHelper.getInstance().showProgressCancelable(requireContext(), isCancelable)
    }

    fun hideProgress() {
        DialogHelper.getInstance().reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet(view)
        observeViewModel
    }
}

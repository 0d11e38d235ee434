/*
 * Gives bottom sheet dialogs a shared base that opens at full height and dismisses on hide or a
 * deep drag. onViewCreated installs a one-shot layout listener. On the first pass it finds the
 * sheet's BottomSheetBehavior, expands it, stretches it to MATCH_PARENT and attaches the sheet
 * callback, which onDestroyView detaches again. With expandOnOpen set, a drag forces expansion
 * instead. A view model given through setViewModel before onViewCreated has its progress, overlay
 * and toast events shown through DialogHelper and Toast.
 */
package app.ui.cart

import allo.ua.AlloApplication
import allo.ua.R
import allo.ua.ui.activities.base.BaseActivity
import allo.ua.utils.DialogHelper
import dagger.Lazy
import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast
import app.error.ErrorCallback
import app.event.EventObserver
import app.viewmodel.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

open class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Observed only in onViewCreated, so it must be set before the view is created to take effect.
     */
    private var baseViewModel: BaseViewModel? = null

    /**
     * Filled by the app component in onAttach; Lazy defers building the tracker until get() is
     * called.
     */
    @field:Inject
    lateinit var analyticsDelegate: Lazy<AnalyticsTracker>

    private var expandOnOpen: Boolean = false

    /**
     * Stays null until the first global layout pass, and onDestroyView uses it to detach the
     * callback.
     */
    protected var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // With expandOnOpen set, a drag start requests STATE_EXPANDED instead; reaching
            // STATE_HIDDEN calls dismiss().
            if (newState == BottomSheetBehavior.STATE_DRAGGING && isExpandOnOpen()) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Dismiss once the sheet is dragged well below its resting position
            if (behavior.state == BottomSheetBehavior.STATE_DRAGGING && slideOffset < -0.5f) {
                // slideOffset goes from 0 at the collapsed position to -1 when hidden, so -0.5 is
                // halfway to hidden.
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                dismiss()
            }
            // Runs on every slide event, including settling, so any sheet movement closes the soft
            // keyboard.
            hideKeyboard()
        }
    }

    /**
     * Passed to addBottomSheetCallback after layout and to removeBottomSheetCallback in
     * onDestroyView; an override should return the same instance both times.
     */
    protected open fun getBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback {
        return bottomSheetCallback
    }

    protected fun setupFullHeight(bottomSheet: View? = null) {
        // With no view passed, it falls back to the dialog's Material sheet container; a null
        // sheet leaves the layout untouched.
        val sheet: View? =
            bottomSheet ?: (requireDialog() as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val layoutParams = sheet?.layoutParams
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the params requests a new layout, so the new height takes effect.
        sheet?.layoutParams = layoutParams
    }

    fun setLoadingVisible(isVisible: Boolean) {
        DialogHelper.getInstance().showProgressCancelable(requireContext(), isVisible)
    }


    override fun getTheme(): Int {
        return R.style.BaseBottomSheetDialog
    }

    fun hideLoader() {
        DialogHelper.getInstance().reset()
    }

    /**
     * Null while detached. An attached host that is not a BaseActivity throws a ClassCastException
     * naming that activity.
     */
    open val responseCallback: ErrorCallback?
        get() = when (val activity = activity) {
            is BaseActivity -> activity.responseCallback
            null -> null
            else -> throw ClassCastException(requireActivity().localClassName)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, so the injected fields are ready before any view callbacks.
        AlloApplication.getAppComponent().inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bottomSheetBehavior?.removeBottomSheetCallback(getBottomSheetCallback())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupLayoutListener is open; an override that skips BottomSheetLayoutListener leaves
        // bottomSheetBehavior null and attaches no callback.
        setupLayoutListener(view)
        observeViewModel()
    }

    protected open fun setupLayoutListener(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(BottomSheetLayoutListener(view))
    }

    protected inner class BottomSheetLayoutListener(private val view: View) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed at once, so expansion and callback registration happen only on the first
            // layout pass and not on each relayout.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val dialog = requireDialog() as BottomSheetDialog
            val sheet =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // Throws if the dialog has no Material sheet container.
            bottomSheetBehavior = BottomSheetBehavior.from(sheet!!)
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            // Changing the height causes another layout pass; the listener is already removed, so
            // this does not loop.
            setupFullHeight(sheet)
            bottomSheetBehavior?.addBottomSheetCallback(getBottomSheetCallback())
        }
    }

    protected fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    protected fun isExpandOnOpen(): Boolean = expandOnOpen

    /**
     * Read by the callback at each drag start, so it can change while the sheet is open.
     */
    protected fun setExpandOnOpen(value: Boolean) {
        expandOnOpen = value
    }

    open fun setViewModel(baseViewModel: BaseViewModel) {
        this.baseViewModel = baseViewModel
    }

    private fun observeViewModel() {
        // Does nothing when no view model was set before onViewCreated.
        baseViewModel?.let { viewModel ->
            viewModel.progressMessage.observe(viewLifecycleOwner, EventObserver { metaData ->
                if (metaData.visible) {
                    setLoadingVisible(false)
                } else {
                    hideLoader()
                }
            })

            // Observers use viewLifecycleOwner, so requireActivity and requireContext run only
            // while the view exists.
            viewModel.progressState.observe(viewLifecycleOwner, EventObserver { metaData ->
                if (metaData.visible) {
                    DialogHelper.getInstance().showLoadingOverlay(requireActivity())
                } else {
                    DialogHelper.getInstance().hideLoadingOverlay(requireActivity())
                }
            })

            viewModel.toastEvent.observe(viewLifecycleOwner, EventObserver { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            })

            // countEvent carries a string resource id, which getString resolves before the toast
            // is shown.
            viewModel.countEvent.observe(viewLifecycleOwner, EventObserver { message ->
                Toast.makeText(requireContext(), getString(message), Toast.LENGTH_SHORT).show()
            })
        }
    }

}

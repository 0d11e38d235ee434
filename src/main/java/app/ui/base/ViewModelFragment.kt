/*
 * Generic base fragment that gets its ViewModel of the given class from a ViewModelProvider scoped
 * to this fragment and drives it through the lifecycle. onCreate passes the arguments to the
 * ViewModel and resets it. onViewCreated then subscribes to its progress, toast and error events.
 * The constructor flag adjustForKeyboard is the default answer of shouldResizeOnKeyboard, which
 * decides between resize and pan for the activity window and whether keyboard visibility is
 * observed. A helper checks whether a fragment is the top back stack entry.
 */
package app.ui.base

import allo.ua.utils.DialogHelper
import allo.ua.utils.Utils
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.event.EventObserver
import app.ui.cart.BaseCartFragment
import app.viewmodel.BaseViewModel
import extensions.observeKeyboardVisibility

/** Generic base: you pass the class of your VM. */
open class ViewModelFragment<T : BaseViewModel>(
     private val viewModelClass: Class<T>,
    private val adjustForKeyboard: Boolean = false

) : BaseCartFragment() {


    /**
     * Created on first access, which is the onCreate call below. The provider is scoped to this
     * fragment, so the same instance is returned across configuration changes.
     */
    val viewModel: T by lazy {
        ViewModelProvider(this).get(viewModelClass)
    }
    private fun updateSoftInputMode() {
        if (shouldResizeOnKeyboard()) {
            requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )
        } else {
            requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            )
        }
    }

    private fun observeViewModel() {
            viewModel.progressMessage.observe(
                viewLifecycleOwner,
                EventObserver { metaData ->
                    if (metaData.visible) setLoadingVisible(metaData.cancelable == true) else hideLoadingDialog()
                })

        viewModel.progressState.observe(
            viewLifecycleOwner,
            EventObserver { metaData ->
                if (metaData.visible) DialogHelper.getInstance()
                    .showLoadingOverlay(requireActivity()) else DialogHelper.getInstance()
                    .hideLoadingOverlay(requireActivity())
            })

            viewModel.toastEvent.observe(viewLifecycleOwner, EventObserver { message: String ->
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            })
            viewModel.countEvent.observe(viewLifecycleOwner, EventObserver { integer: Int ->
                Toast.makeText(context, integer, Toast.LENGTH_SHORT).show()
            })
        // The retry count is 6 on a tablet and 3 otherwise, and it is set again for each new view.
        viewModel.setRetryCount(
            if (Utils.isTablet(context)) 6 else 3
        )
            viewModel.unknownErrorEvent.observe(viewLifecycleOwner, EventObserver {
                responseCallback?.onUnknownError(it)
            })
            viewModel.timeoutEvent.observe(viewLifecycleOwner, EventObserver {
                responseCallback?.onTimeout()
            })
            viewModel.networkErrorEvent.observe(viewLifecycleOwner, EventObserver {
                responseCallback?.onNetworkError()
            })
            viewModel.forbiddenEvent.observe(viewLifecycleOwner, EventObserver {
                responseCallback?.handleForbiddenResponse(
                    it.first, it.second, it.third
                )
            })
            viewModel.forbiddenCodeEvent.observe(viewLifecycleOwner, EventObserver {
                responseCallback?.handleForbiddenResponse(
                    it
                )
            })
        }

    private fun applyInsets(view: View) {
        view.observeKeyboardVisibility(toolbarManager)
    }

    override fun getLogTag(): String {
        return this.javaClass.simpleName
    }
    /**
     * Returns true only when the name of the top back stack entry is the tag this very instance
     * was added with. For example, with 3 entries, the name of entry 2 is looked up as a tag and
     * the result is compared by identity. A null or unadded fragment, or an empty back stack,
     * gives false.
     */
    protected fun isTopOfBackStack(fragment: Fragment?): Boolean {
        if (fragment == null || !fragment.isAdded) return false
        val backStackCount = fragment.parentFragmentManager.backStackEntryCount
        return backStackCount > 0 && fragment.parentFragmentManager
            .findFragmentByTag(
                fragment.parentFragmentManager
                    .getBackStackEntryAt(backStackCount - 1).name
            ) === fragment
    }

        /**
         * Subclasses may override this; by default it returns the constructor flag.
         */
        open fun shouldResizeOnKeyboard(): Boolean = adjustForKeyboard


    override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
        viewModel.setArguments(arguments)
        // onReset runs on every onCreate, including when the provider returns an instance kept
        // from before.
        viewModel.onReset()
        updateSoftInputMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.observeViewModel()
        // Keyboard visibility is observed only in resize mode, matching the ADJUST_RESIZE mode set
        // in onCreate.
        if (shouldResizeOnKeyboard()) {
            applyInsets(view)
        }
    }
}

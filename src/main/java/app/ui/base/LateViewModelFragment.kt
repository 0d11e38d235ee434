/*
 * Base fragment that connects a BaseViewModel supplied from outside to the screen. setViewModel
 * stores it and hands it the analytics tracker. onCreate passes the fragment arguments to it and
 * resets it, and onViewCreated subscribes to its progress, toast and error events. The ViewModel
 * is nullable, so each of these steps is skipped silently until setViewModel has run; it must
 * therefore be called before onCreate to take effect. shouldResizeOnKeyboard picks between resize
 * and pan for the keyboard, and helpers hide the keyboard and share text.
 */
package app.ui.base

import allo.ua.R
import allo.ua.utils.DialogHelper
import allo.ua.utils.UrlVerifier
import allo.ua.utils.Utils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.event.EventObserver
import app.ui.cart.BaseCartFragment
import app.viewmodel.BaseViewModel
import extensions.observeKeyboardVisibility

/** Base for screens where ViewModel arrives later (via setViewModel). */
open class LateViewModelFragment : BaseCartFragment() {

    /**
     * Null until setViewModel; every use goes through ?., so a missing ViewModel means no
     * arguments, no reset and no observers rather than a crash.
     */
    private var viewModel : BaseViewModel? = null
    /**
     * The mode is set on the activity window, so it applies to the whole activity and stays in
     * effect after this fragment leaves, until another screen sets its own.
     */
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
        viewModel?.run {
            // Observers are bound to viewLifecycleOwner, so they are removed when the view is
            // destroyed and registered again by the next onViewCreated.
            progressMessage.observe(viewLifecycleOwner, EventObserver { metaData ->
                if (metaData.visible) setLoadingVisible(metaData.cancelable == true) else hideLoadingDialog()
            })

            this.progressState.observe(viewLifecycleOwner, EventObserver { metaData ->
                if (metaData.visible) DialogHelper.getInstance().showLoadingOverlay(requireActivity())
                else DialogHelper.getInstance().hideLoadingOverlay(requireActivity())
            })


            toastEvent.observe(viewLifecycleOwner, EventObserver<String> {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            })
            countEvent.observe(viewLifecycleOwner, EventObserver<Int> {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            })

            // The retry count depends on the device type: a tablet gets 6 and a phone gets 3.
            setRetryCount(
                if (Utils.isTablet(context)) 6 else 3
            )

            // Error events are forwarded to responseCallback; while it is null they have no
            // effect.
            unknownErrorEvent.observe(viewLifecycleOwner, EventObserver<Int> {
                responseCallback?.onUnknownError(it)
            })
            timeoutEvent.observe(viewLifecycleOwner, EventObserver<Boolean> {
                responseCallback?.onTimeout()
            })
            networkErrorEvent.observe(viewLifecycleOwner, EventObserver<Boolean> {
                responseCallback?.onNetworkError()
            })
            forbiddenEvent.observe(viewLifecycleOwner, EventObserver<Triple<Boolean, Boolean, Boolean>> {
                responseCallback?.handleForbiddenResponse(
                    it.first, it.second, it.third
                )
            })
            forbiddenCodeEvent.observe(viewLifecycleOwner, EventObserver<Int> {
                responseCallback?.handleForbiddenResponse(it)
            })
        }
    }

    private fun applyInsets(view: View) {
        view.observeKeyboardVisibility(toolbarManager)
    }

    override fun getLogTag(): String = this.javaClass.simpleName

    open fun shouldResizeOnKeyboard(): Boolean = false

    /**
     * Call this before onCreate, because the arguments and reset steps there read this field.
     */
    fun setViewModel(vm: BaseViewModel) {
        viewModel = vm
        viewModel?.setResultCallback(this.analyticsTracker)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel?.setArguments(arguments)
        viewModel?.onReset()
        updateSoftInputMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // Keyboard visibility is observed only in resize mode, matching the ADJUST_RESIZE mode set
        // in onCreate.
        if (shouldResizeOnKeyboard()) {
            applyInsets(view)
        }
    }
    protected fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    protected fun shareText(text: String?) {
        // A null text returns without opening the chooser.
        if (text == null) return

        val shareIntent = Intent().apply {
            type = "text/plain"
            action = Intent.ACTION_SEND
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The text passes through UrlVerifier.ensureHttps before it is put into the share
            // extra.
            putExtra(Intent.EXTRA_TEXT, UrlVerifier().ensureHttps(text))
        }

        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(R.string.share_dialog_title)
            )
        )
    }
}

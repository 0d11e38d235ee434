/*
 * Shows a bottom sheet where the user enters an SMS code sent to a phone number, then checks that
 * code through PhoneVerifyViewModel. The factory methods put a purpose and an optional phone into
 * the arguments, and onCreate reads them back. onViewCreated expands the sheet to full height,
 * fills the texts for the chosen purpose, and starts a resend countdown based on the stored last
 * send time. Code entry, resend clicks and SMS auto-fill call the view model. Its LiveData events
 * then drive the loader, the countdown restart, the wrong-code shake and the caller's success
 * callback.
 */
package app.phoneverify

import allo.ua.R
import allo.ua.ui.activities.base.BaseActivity
import allo.ua.utils.DialogHelper
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import cn.iwgang.countdownview.CountdownView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.SmsCodeBinding
import app.event.EventObserver
import extensions.formatPhoneNumber
import extensions.setGone
import extensions.setVisible
import extensions.setVisibleOrGone
import app.phoneverify.SmsPurpose.SMS_DELETE_ACCOUNT
import app.phoneverify.SmsPurpose.SMS_PHONE
import app.prefs.AppPrefs
import sms.SmsReceiverListener

class SmsCodeBottomSheet : BottomSheetDialogFragment() {

    private var _binding: SmsCodeBinding? = null
    private val binding: SmsCodeBinding
        get() = _binding!!

    private val sheetStateCallback =object : BottomSheetBehavior.BottomSheetCallback(){
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Dragging the sheet far enough down closes it
            if (behavior.state == BottomSheetBehavior.STATE_DRAGGING) {
                // Hides the sheet once it has been dragged more than halfway from its collapsed
                // position toward hidden.
                if (slideOffset < -0.5) {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                    dismiss()
                }
            }
            // Runs on every slide callback, so the keyboard closes as soon as the user starts
            // moving the sheet.
            hideKeyboard()
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {}
    }

    private lateinit var phone: String
    private lateinit var type: SmsPurpose

    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    private val resendTimeoutMillis = 60_000L
    private var needUpdateListener: () -> Unit = {}

    private lateinit var viewModel: PhoneVerifyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PhoneVerifyViewModel::class.java)
        // If no purpose was passed, the sheet falls back to the delete-account flow.
        type = arguments?.getSerializable(typeKey) as? SmsPurpose ?: SMS_DELETE_ACCOUNT
        // newInstanceDeleteAccount passes no phone, so that flow uses the stored user phone, or an
        // empty string if none is stored.
        phone = arguments?.getString(phoneKey) ?: AppPrefs.getInstance().userPhone ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SmsCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The behavior is null if the layout pass never ran, so the safe call skips removal in
        // that case.
        bottomSheetBehavior?.removeBottomSheetCallback(sheetStateCallback)
        (requireActivity() as? BaseActivity)?.setSmsListener(null)
        // After this line the binding getter throws, so no view callback may touch binding once
        // the view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        installLayoutListener(view)
        setupViews()
        observeViewModel()
    }

    // Once laid out, expands the sheet and stretches it to the window height
    private fun installLayoutListener(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes the sizing run only on the first layout pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog
                val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                val window = activity?.window
                // The sheet height is set to the activity window's measured height, or 0 if there
                // is no window.
                val bottomSheetHeight = window?.decorView?.measuredHeight
                val layoutParams = bottomSheet.layoutParams
                layoutParams?.height = bottomSheetHeight ?: 0
                bottomSheet.layoutParams = layoutParams
                // The drag callback is attached here, not in onCreateView, because the behavior
                // only exists once the dialog's sheet container is found.
                bottomSheetBehavior?.addBottomSheetCallback(sheetStateCallback)
            }
        })
    }

    private fun startResendCountdown() {
        val lastTime = AppPrefs.getInstance().lastRestoreCodeSendTime
        val currentTime = System.currentTimeMillis()
        // For example, a code sent 20 s ago gives an allowed time 40 s from now, so the countdown
        // starts at 40 000 ms. A code sent 61 s ago shows the resend controls at once.
        val resendAllowedTime = lastTime + resendTimeoutMillis
        if (resendAllowedTime > currentTime) {
            setResendVisible(false)
            binding.countdownView.start(resendAllowedTime - currentTime)
            binding.countdownView.updateShow(1000)
            binding.countdownView.setOnCountdownEndListener { onCountdownEnd(it) }
        } else {
            setResendVisible(true)
        }
    }

    private fun onCountdownEnd(countdown: CountdownView?) {
        setResendVisible(true)
    }

    private fun setResendVisible(visible: Boolean) {
        // True shows groupOne and hides groupTwo, and false does the reverse, so exactly one of
        // the two groups is visible.
        binding.groupOne.setVisibleOrGone(visible)
        binding.groupTwo.setVisibleOrGone(!visible)
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun setupViews() {
        (requireActivity() as? BaseActivity)?.setSmsListener(object : SmsReceiverListener {
            override fun onSmsReceived(code: String?) {
                // A null code from the receiver is ignored, and a non-null one fills the code
                // view.
                code?.let { binding.codeView.setCode(it) }
            }
        })
        // The purpose selects both the action label and the description, with the formatted phone
        // put into the description.
        when (type) {
            SMS_DELETE_ACCOUNT -> {
                binding.textTwo.text = getString(R.string.remove)
                binding.titleText.text = getString(R.string.phone_verify_main_desc, phone.formatPhoneNumber())
            }
            SMS_PHONE -> {
                binding.textTwo.text = getString(R.string.verify_code)
                binding.titleText.text = getString(R.string.phone_verify_code_desc, phone.formatPhoneNumber())
            }
        }
        binding.frame.setOnClickListener {
            onCloseClicked(it)
        }

        binding.textOne.paintFlags = binding.textOne.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.divider.setOnClickListener {
            onResendClicked(it)
        }

        // Any edit hides the wrong-code message that the error observer shows.
        binding.codeView.setChangeListener { binding.textThree.setGone() }
        // A completed code is sent to a different view model call depending on the purpose, using
        // the same phone in both cases.
        binding.codeView.setCompleteListener {
            when(type) {
                SMS_PHONE -> viewModel.verifyCode(it, phone)
                SMS_DELETE_ACCOUNT -> viewModel.recoverPassword(it, phone)
            }
        }
        // The countdown also runs at setup, so reopening the sheet within the timeout keeps the
        // resend controls hidden.
        startResendCountdown()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onResendClicked(view: View) {
        viewModel.sendPhoneCode(phone)
    }

    private fun observeViewModel() {
        // A visible event shows a non-cancelable loader, and any other event hides it.
        viewModel.progressMessage.observe(viewLifecycleOwner, EventObserver { visible ->
            if (visible.visible) {
                showUpdateDialog(false)
            } else {
                showErrorDialog()
            }
        })
        // Each phone event reruns the countdown from the stored last send time, which shows the
        // timer again after a resend.
        viewModel.getPhone().observe(viewLifecycleOwner, EventObserver {
            startResendCountdown()
        })
        viewModel.getSuccess().observe(viewLifecycleOwner, EventObserver {
            // The loader is hidden first: the listener may close this sheet, and the request's own
            // hide would then come to no observer and leave the loader up.
            showErrorDialog()
            needUpdateListener.invoke()
        })

        // A rejected code clears the input, shows outlines and focus again, and shakes the field
        // so the user can retype at once.
        viewModel.getError().observe(viewLifecycleOwner, EventObserver {
            binding.textThree.setVisible()
            binding.textThree.text = getString(R.string.wrong_code)
            binding.codeView.setCode("")
            binding.codeView.setSymbolOutlinesVisible(true)
            binding.codeView.requestInputFocus()
            val shake: Animation = AnimationUtils.loadAnimation(context, R.anim.shake)
            binding.codeView.startAnimation(shake)
        })
    }

    /**
     * The default listener does nothing. It is a plain field, so a fragment recreated by the
     * system loses it unless the caller sets it again.
     */
    fun setNeedUpdateListener(needUpdateListener: () -> Unit) {
        this.needUpdateListener = needUpdateListener
    }

    fun showUpdateDialog(cancelable: Boolean) {
        DialogHelper.getInstance().showProgressCancelable(requireContext(), cancelable)
    }

    /**
     * This does not show anything: it only hides the loading dialog if one is active.
     */
    fun showErrorDialog() {
        DialogHelper.getInstance().hideLoadingIfActive(context)
    }


    override fun getTheme() : Int {
        return R.style.BottomsheetTheme
    }

    companion object {
        val className: String = SmsCodeBottomSheet::class.java.simpleName
        /**
         * These keys are shared by the factory methods and onCreate, so they must stay in sync.
         */
        val typeKey = "type"
        val phoneKey = "phone"

        fun newInstanceWithPhone(phone: String): SmsCodeBottomSheet {
            val bottomSheetFragment = SmsCodeBottomSheet()
            val bundle = Bundle()
            bundle.putSerializable(typeKey, SMS_PHONE)
            bundle.putString(phoneKey, phone)
            bottomSheetFragment.arguments = bundle
            return bottomSheetFragment
        }

        fun newInstanceDeleteAccount(): SmsCodeBottomSheet {
            val bottomSheetFragment = SmsCodeBottomSheet()
            val bundle = Bundle()
            bundle.putSerializable(typeKey, SMS_DELETE_ACCOUNT)
            bottomSheetFragment.arguments = bundle
            return bottomSheetFragment
        }
    }

}

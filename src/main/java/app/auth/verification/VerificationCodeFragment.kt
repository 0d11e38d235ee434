/*
 * Shows a bottom sheet that collects an SMS confirmation code for one of four verification flows
 * and hands the work to PhoneVerificationViewModel. The companion factories pack the flow type,
 * phone and optional token, name and resend timeout into arguments, which onCreate copies into the
 * view model before any view exists. The view passes typed codes and submit or resend taps to the
 * view model and reacts to its one-shot events: enabling submit, restarting the resend countdown,
 * showing errors, or on success calling the need-update listener and dismissing. The resend
 * countdown is measured from a last-send time kept in AppPrefs, and an SMS listener on the hosting
 * BaseActivity fills in the code until the view is destroyed.
 */
package app.auth.verification

import allo.ua.R
import allo.ua.ui.activities.base.BaseActivity
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import app.dialog2.CustomDialogBuilder
import app.event.EventObserver
import app.prefs.AppPrefs
import sms.SmsReceiverListener
import app.ui.binding.SmsConfirmationBinding
import app.ui.cart.BaseBottomSheetFragment
import androidx.lifecycle.ViewModelProvider
import extensions.normalizePhoneNumber
import extensions.setGone
import extensions.setVisible
import extensions.setVisibleOrGone

/**
 * Fragment for confirming a phone number with an SMS code.
 * Create it with the companion factory methods; the need-update listener is invoked
 * once the code has been accepted.
 */
class VerificationCodeFragment: BaseBottomSheetFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so that the destroyed view hierarchy
     * is not held.
     */
    private var binding: SmsConfirmationBinding? = null
    private lateinit var viewModel: PhoneVerificationViewModel

    /**
     * Fallback resend window of 60,000 ms, used by startTimer when no timeout in seconds is given.
     */
    private val defaultTimeout = 60 * 1000

    private var needUpdateListener: () -> Unit = {}

    /**
     * Throws IllegalStateException if used outside the view lifecycle, where binding is null.
     */
    private val requireBinding: SmsConfirmationBinding
        get() = checkNotNull(binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PhoneVerificationViewModel::class.java)
        // The as? cast yields null when the type argument is absent or of another type.
        viewModel.setCurrentStep(arguments?.getSerializable(KEY_TYPE) as? VerificationType)
        viewModel.setPhone(arguments?.getString(KEY_PHONE))
        viewModel.setSocialId(arguments?.getString(KEY_TOKEN))
        viewModel.setFirstName(arguments?.getString(KEY_NAME))
        viewModel.setResendTimeout(arguments?.getInt(KEY_TIMEOUT))
        setViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SmsConfirmationBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    /**
     * Releases the activity's SMS listener first, so an incoming SMS no longer reaches this
     * fragment.
     */
    override fun onDestroyView() {
        (requireActivity() as? BaseActivity)?.clearSmsListener()
        super.onDestroyView()
        // The countdown end listener calls showSendCodeGroup through requireBinding, so it is
        // detached before binding is nulled; otherwise a late countdown end would throw.
        requireBinding.countdownView.setOnCountdownEndListener(null)
        binding = null
        // Dropping the caller's lambda keeps the fragment from holding on to it after the view is
        // gone.
        needUpdateListener = {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    /**
     * Returns this, so the call can be chained onto a factory method.
     */
    fun setNeedUpdateListener(needUpdateListener: () -> Unit): VerificationCodeFragment {
        this.needUpdateListener = needUpdateListener
        return this
    }

    private fun setupViews() {
        (requireActivity() as? BaseActivity)?.setSmsListener(object : SmsReceiverListener {
            override fun onSmsReceived(code: String?) {
                // Uses binding?. rather than requireBinding, so an SMS that arrives with no view
                // is ignored instead of throwing.
                code?.let { binding?.codeInputView?.setCode(it) }
            }
        })
        // Spaces become non-breaking spaces so the formatted phone number does not wrap across
        // lines.
        requireBinding.titleText.text = getString(R.string.mail_to_phone_confirm_sub, viewModel.getPhone().normalizePhoneNumber().replace(" ", "\u00A0"))
        // Submit stays disabled until the view model reports a valid code through getCodeValidity.
        requireBinding.submitButton.setButtonEnabled(false)
        requireBinding.frameContainer.setOnClickListener { dismiss() }
        requireBinding.hintText.paintFlags = requireBinding.hintText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireBinding.spacerView.setOnClickListener { viewModel.resendVerificationCode() }
        requireBinding.codeInputView.focusInput()
        requireBinding.codeInputView.setChangeListener { code ->
            setGone(requireBinding.noteText)
            viewModel.setVerificationCode(code)
        }

        requireBinding.submitButton.setClickListener {
            viewModel.sendVerificationCode()
        }

        // Runs on every view creation, so a reopened sheet resumes the countdown from the stored
        // send time and does not restart it.
        startTimer(viewModel.getResendTimeout())
    }

    private fun observeViewModel() {
        viewModel.getCodeValidity().observe(viewLifecycleOwner, EventObserver { enable ->
            requireBinding.submitButton.setButtonEnabled(enable)
        })

        viewModel.progressMessage.observe(viewLifecycleOwner, EventObserver {
            if (it.visible) {
                setLoadingVisible(false)
            } else {
                hideLoader()
            }
        })

        // Each resend reported by the view model restarts the countdown with the timeout it sends,
        // in seconds.
        viewModel.getResendTimer().observe(viewLifecycleOwner, EventObserver { seconds ->
            startTimer(seconds)
        })

        // Both success paths act alike: hide the keyboard, notify the caller, then close the
        // sheet.
        viewModel.getSocialOrRegistrationSuccess().observe(viewLifecycleOwner, EventObserver { method ->
            analyticsDelegate.get().trackLogin(method)
            hideKeyboard()
            needUpdateListener()
            dismiss()
        })

        viewModel.getPhoneLoginSuccess().observe(viewLifecycleOwner, EventObserver { method ->
            analyticsDelegate.get().trackSignUp(method)
            hideKeyboard()
            needUpdateListener()
            dismiss()
        })

        viewModel.getSocialError().observe(viewLifecycleOwner, EventObserver { error ->
            CustomDialogBuilder()
                .title("Error")
                .message(error)
                .clearActions()
                .show(requireActivity())
        })

        viewModel.getRegistrationError().observe(viewLifecycleOwner, EventObserver { error ->
            requireBinding.noteText.text = error.ifEmpty { getString(R.string.auth_incorrect_code) }
            // Clears the wrong code, shows the empty symbol outlines and refocuses input, so the
            // user can retype at once; the shake draws attention to the error.
            requireBinding.codeInputView.setCode("")
            requireBinding.codeInputView.setSymbolOutlinesVisible(true)
            requireBinding.codeInputView.requestInputFocus()
            setVisible(requireBinding.noteText)
            val shake = AnimationUtils.loadAnimation(context, R.anim.shake)
            requireBinding.codeInputView.startAnimation(shake)
        })

        viewModel.getStepState().observe(viewLifecycleOwner, EventObserver {
            updateSubmitText(it)
        })
    }

    private fun updateSubmitText(type: VerificationType) {
        when(type) {
            // Only the registration flow uses a different submit label; the other three types
            // share the same text.
            VerificationType.SOCIAL_SMS_PHONE -> requireBinding.submitButton.setText(getString(R.string.textButtonSubmit))
            VerificationType.REGISTRATION_VERIFICATION_CODE -> requireBinding.submitButton.setText(getString(R.string.enterRegistration))
            VerificationType.LOGIN_VERIFICATION_CODE -> requireBinding.submitButton.setText(getString(R.string.textButtonSubmit))
            VerificationType.FORGOT_PASSWORD -> requireBinding.submitButton.setText(getString(R.string.textButtonSubmit))
        }
    }

    /**
     * Shows the countdown until a new code may be requested, counted from the last send time.
     */
    private fun startTimer(timeout: Int?) {
        // Example: last send at 1,000,000 ms, timeout 60 gives 60,000 ms and a deadline of
        // 1,060,000; at current time 1,030,000 the countdown runs 30,000 ms. At or past the
        // deadline the resend controls show at once.
        val lastSendTime = AppPrefs.getInstance().lastRestoreCodeSendTime
        val current = System.currentTimeMillis()
        val timeoutInMillis = (timeout?.times(1000) ?: defaultTimeout)
        val timeoutTime = lastSendTime + timeoutInMillis
        if (timeoutTime > current) {
            // While counting down, groupA is gone and groupB is visible; the end listener swaps
            // them back.
            showSendCodeGroup(false)
            requireBinding.countdownView.start(timeoutTime - current)
            requireBinding.countdownView.updateShow(1000L)
            requireBinding.countdownView.setOnCountdownEndListener { showSendCodeGroup(true) }
        } else {
            showSendCodeGroup(true)
        }
    }

    private fun showSendCodeGroup(visible: Boolean) {
        // groupA and groupB are always shown in opposite states.
        setVisibleOrGone(requireBinding.groupA, visible)
        setVisibleOrGone(requireBinding.groupB, !visible)
    }

    companion object {

        private val TAG = VerificationCodeFragment::class.java.simpleName
        private const val KEY_TYPE = "type"
        private const val KEY_PHONE = "phone"
        private const val KEY_TOKEN = "token"
        private const val KEY_NAME = "name"
        private const val KEY_TIMEOUT = "timeout"

        /**
         * Public read-only access to the private tag and argument keys.
         */
        val tag get() = TAG
        val typeKey get() = KEY_TYPE
        val phoneKey get() = KEY_PHONE
        val tokenKey get() = KEY_TOKEN
        val nameKey get() = KEY_NAME
        val timeoutKey get() = KEY_TIMEOUT

        /**
         * The only factory that stores a token; it is read back in onCreate as a string.
         */
        fun newSocialSmsInstance(phone: String, token: String, timeout: Int?): VerificationCodeFragment {
            val fragment = VerificationCodeFragment()
            val args = Bundle().apply {
                this.putSerializable(KEY_TYPE, VerificationType.SOCIAL_SMS_PHONE)
                this.putString(KEY_PHONE, phone)
                this.putSerializable(KEY_TOKEN, token)
                this.putSerializable(KEY_TIMEOUT, timeout)
            }
            fragment.arguments = args
            return fragment
        }

        fun newLoginInstance(phone: String, timeout: Int?): VerificationCodeFragment {
            val fragment = VerificationCodeFragment()
            val args = Bundle().apply {
                this.putSerializable(KEY_TYPE, VerificationType.LOGIN_VERIFICATION_CODE)
                this.putString(KEY_PHONE, phone)
                this.putSerializable(KEY_TIMEOUT, timeout)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Unlike the other factories, the timeout here is not nullable, and a name is stored for
         * the registration request.
         */
        fun newRegistrationInstance(phone: String, name: String, timeout: Int): VerificationCodeFragment {
            val fragment = VerificationCodeFragment()
            val args = Bundle().apply {
                this.putSerializable(KEY_TYPE, VerificationType.REGISTRATION_VERIFICATION_CODE)
                this.putString(KEY_PHONE, phone)
                this.putString(KEY_NAME, name)
                this.putSerializable(KEY_TIMEOUT, timeout)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Stores no timeout argument.
         */
        fun newForgotPasswordInstance(phone: String): VerificationCodeFragment {
            val fragment = VerificationCodeFragment()
            val args = Bundle().apply {
                this.putSerializable(KEY_TYPE, VerificationType.FORGOT_PASSWORD)
                this.putString(KEY_PHONE, phone)
            }
            fragment.arguments = args
            return fragment
        }

    }

}

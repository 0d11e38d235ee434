/*
 * Shows a bottom-sheet sign-in dialog. The user can sign in by phone, by login and password, or by
 * registering. When the device's auth provider is Google, a Google account sign-in is also
 * offered. Text watchers and buttons feed input into AuthViewModel, whose observed states redraw
 * the layout through applyAuthType or open follow-up sheets such as code verification and password
 * login. The success callbacks of those sheets and the login-type state end in finishWithSuccess,
 * and onDismiss then passes the outcome flag to the caller's listener. onCreate must create the
 * view model before onViewCreated restores arguments, wires the views and subscribes, in that
 * order.
 */
package app.auth2

import allo.ua.R
import app.view.MainView
import allo.ua.utils.DialogHelper
import allo.ua.utils.ServicesChecker
import allo.ua.utils.Utils
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker
import app.ui.cart.BaseBottomSheetFragment
import app.ui.binding.PhoneFormBinding
import app.event.EventObserver
import app.favorites.auth.AuthorizationGate
import app.logging.Logger
import app.password.LoginFragment
import app.auth.phone.PhoneVerificationFragment
import app.prefs.AppPrefs
import badges.AuthProvider
import app.auth.verification.VerificationCodeFragment
import app.analytics2.DorsalinTracker
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import extensions.isValidPhoneNumber
import extensions.setGone
import extensions.setInvisible
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.setVisibleOrGone

class AuthorizationDialog : BaseBottomSheetFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws if it is read outside
     * that window, such as from a late handler post.
     */
    private var _binding: PhoneFormBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: AuthViewModel

    /**
     * Runs on the main looper so delayed posts may touch views; onDestroyView clears its pending
     * posts.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Created in onCreate only when the provider is Google; while null, startGoogleSignIn does
     * nothing.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Read from the "return_screen_name" argument; completeLogin opens this screen after a
     * successful sign-in.
     */
    private var returnScreenName: String? = null

    /**
     * Set only by finishWithSuccess, so onDismiss reports false for any other way of closing.
     */
    private var loginSucceeded: Boolean = false

    /**
     * Kept so loginLiveState can detach it before writing text into the field programmatically.
     */
    private var loginWatcher: TextWatcher? = null

    /**
     * Defaults to a no-op so onDismiss can call it unconditionally.
     */
    private var dismissListener: (Boolean) -> Unit = {}

    /**
     * Runs from onViewCreated after onCreate has set viewModel. setupViews then draws the phone
     * layout regardless, so a different step from the arguments reaches the screen only through
     * the view model's step state.
     */
    private fun restoreArguments() {
        arguments?.let { arguments ->
            (arguments.getSerializable("type") as? AuthStep)?.let {
                viewModel.setStep(it)
            }
            arguments.getString("login")?.let {
                // Uses the stripped value only if it is a valid phone number; otherwise the raw
                // argument is kept. Here `it` after the elvis is the outer let's parameter.
                val login: String =
                    Utils.stripPhoneFormatting(it).let { formattedPhone ->
                        formattedPhone.takeIf {
                            formattedPhone.isValidPhoneNumber()
                        } ?: it
                    }
                binding.inputFieldEmail.setText(login)
                // Places the cursor after the prefilled text.
                binding.inputFieldEmail.setSelection(binding.inputFieldEmail.length())
                viewModel.setLogin(login)
            }
        }
    }

    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * created. Only RESULT_OK is handled; a cancelled picker is ignored.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                GoogleSignIn.getSignedInAccountFromIntent(result.data).let {
                    handleSignInResult(it)
                }
            }
        }

    /**
     * Clears the text as well as hiding the label, so a later setVisible does not reveal a stale
     * message.
     */
    private fun clearErrorText() {
        binding.htmlTextLabelWarring.setText("")
        binding.htmlTextLabelWarring.setGone()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Creates the binding that the view-setup methods use; onDestroyView releases it.
        _binding = PhoneFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreArguments()
        setupViews()
        observeViewModel()
    }

    /**
     * Reached after the view model sends a reset code; this dialog closes once the code sheet
     * reports an update.
     */
    private fun showRecoveryDialog(phone: String) {
        VerificationCodeFragment
            .newForgotPasswordInstance(phone)
            .setNeedUpdateListener {
                dismiss()
            }.show(parentFragmentManager, VerificationCodeFragment.tag)
    }

    /**
     * Builds a fresh watcher each time, so callers must remove the old one first or both will
     * sanitize.
     */
    private fun setupLoginWatcher() {
        loginWatcher = LoginInputWatcher(
            allowedChars = requireContext().getString(R.string.login_valid_symbols),
            binding = binding,
            owner = this@AuthorizationDialog
        ).also { watcher ->
            binding.inputFieldEmail
                .addTextChangedListener(watcher)
        }
    }

    private fun setupPasswordWatcher() {
        // Each edit of the password hides the warning, restores the Continue label and pushes the
        // text to the view model. A null Editable is sent as an empty string.
        binding.dynamicPhoneInputInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.htmlTextLabelWarring.setGone()
                setContinueLabel()
                viewModel.setPassword(s?.toString().orEmpty())
            }
        })
    }

    private fun setupPhoneField() {
        binding.dynamicPhoneInputInputField.setUpdateListener {
            binding.htmlTextLabelWarring.setGone()
            setContinueLabel()
            // Caps the phone at 19 characters. For example, a 22-character value reaches the view
            // model as its first 19.
            viewModel.setPhone(if (it.length > 19) it.take(19) else it)
        }

        arguments?.getString("phone")?.let {
            val refactorPhone: String = Utils.stripPhoneFormatting(it)
            if (refactorPhone.isValidPhoneNumber()) {
                // Keeps only the last 9 characters. For example, the 12-character "380501234567"
                // drops 3 and shows "501234567".
                binding.dynamicPhoneInputInputField.setText(refactorPhone.drop(refactorPhone.length - 9))
                binding.dynamicPhoneInputInputField.setSelection(binding.dynamicPhoneInputInputField.length())
            }
        }
    }

    private fun setupViews() = with(binding) {
        // The Google button and its neighbouring label are hidden for any other provider, matching
        // onCreate, which only builds a client for Google.
        if (ServicesChecker.getAuthProvider(
                requireContext()
            ) != AuthProvider.GOOGLE
        ) {
            dynamicPhoneInputButtonOk.setGone()
            outlinedActionsProductLabelMinus.setGone()
        }

        dynamicPhoneInputImageBack1.setOnDebouncedClickListener {
            dismiss()
        }
        dynamicPhoneInputLabel2.setOnDebouncedClickListener {
            viewModel.goBack()
        }

        // The main button submits whichever step the view model currently holds.
        dynamicPhoneInputButtonInputField.setClickListener {
            viewModel.submitCurrentStep()
        }
        dynamicPhoneInputButtonOk.setOnDebouncedClickListener {
            hideKeyboard()
            startGoogleSignIn()
        }
        // ORs in the underline flag so the existing paint flags survive.
        outlinedActionsCodeOtpLabelActionCode.paintFlags = outlinedActionsCodeOtpLabelActionCode.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        outlinedButtonActionsProductLabelCheck.setOnDebouncedClickListener {
            viewModel.sendRecoveryCode()
        }

        setupPhoneField()
        setupLoginWatcher()
        setupPasswordWatcher()
        // Always starts on the phone layout; the phone field must already be set up because this
        // branch reads its text.
        applyAuthType(AuthStep.PHONE)
    }

    /**
     * Switches between phone group 1 and login/password group 2. Each branch pushes the current
     * field text to the view model so its state matches what is on screen. Steps not listed leave
     * the layout unchanged.
     */
    private fun applyAuthType(type: AuthStep) {
        when (type) {
            AuthStep.PHONE -> {
                binding.dynamicPhoneInputSubTitle.setText(R.string.authorization_title_phone)
                binding.dynamicPhoneInputViewGroup1.setVisible()
                binding.dynamicPhoneInputViewGroup2.setInvisible()
                binding.htmlClickGroupBasket.setGone()
                binding.dynamicPhoneInputViewGroupCountPhone2.setGone()
                val phone = binding.dynamicPhoneInputInputField.text?.toString().orEmpty()
                viewModel.setPhone(phone)
                binding.dynamicPhoneInputInputField.requestFocus()
            }

            AuthStep.LOGIN -> {
                binding.dynamicPhoneInputSubTitle.setText(R.string.authorization_title_with_login)
                binding.dynamicPhoneInputViewGroup1.setInvisible()
                binding.dynamicPhoneInputViewGroup2.setVisible()
                binding.htmlClickGroupBasket.setGone()
                binding.dynamicPhoneInputViewGroupCountPhone2.setGone()
                val login = binding.inputFieldEmail.text?.toString().orEmpty()
                viewModel.setLogin(login)
                // Entering the login step clears the password field, which also triggers the
                // password watcher with an empty string.
                binding.dynamicPhoneInputInput.setText("")
                binding.inputFieldEmail.requestFocus()
            }

            AuthStep.PASSWORD -> {
                binding.dynamicPhoneInputSubTitle.setText(R.string.authorization_title_with_login)
                binding.dynamicPhoneInputViewGroup1.setInvisible()
                binding.dynamicPhoneInputViewGroup2.setVisible()
                binding.htmlClickGroupBasket.setVisible()
                // Only the password step shows the extra click group and the second row together.
                binding.dynamicPhoneInputViewGroupCountPhone2.setVisible()
                val pass = binding.dynamicPhoneInputInput.text?.toString().orEmpty()
                viewModel.setPassword(pass)
                binding.dynamicPhoneInputInput.requestFocus()
            }

            AuthStep.REGISTRATION, AuthStep.REGISTRATION_PASSWORD -> {
                binding.dynamicPhoneInputSubTitle.setText(R.string.authorization_title_with_login)
                binding.dynamicPhoneInputViewGroup1.setInvisible()
                binding.dynamicPhoneInputViewGroup2.setVisible()
                binding.htmlClickGroupBasket.setGone()
                // The second row appears only for REGISTRATION_PASSWORD and stays gone for plain
                // REGISTRATION.
                binding.dynamicPhoneInputViewGroupCountPhone2.setVisibleOrGone(type == AuthStep.REGISTRATION_PASSWORD)
                // This registration label stays until setContinueLabel runs on the next edit of
                // the phone, password or login field.
                binding.dynamicPhoneInputButtonInputField.setText(getString(R.string.authorization_button_registration))
                val login = binding.inputFieldEmail.text?.toString().orEmpty()
                viewModel.setLogin(login)
                binding.inputFieldEmail.requestFocus()
            }

            else -> Unit
        }
    }

    /**
     * Used by every input watcher so that typing undoes the registration label.
     */
    private fun setContinueLabel() {
        binding.dynamicPhoneInputButtonInputField.setText(getString(R.string.textButtonContinue))
    }

    private fun observeViewModel() = with(viewModel) {

        buttonEnabledState.observe(viewLifecycleOwner, EventObserver {
            binding.dynamicPhoneInputButtonInputField.setButtonEnabled(it)
        })

        toastEvent.observe(viewLifecycleOwner, EventObserver { text ->
            Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
        })

        stepLiveState.observe(viewLifecycleOwner, EventObserver { step ->
            applyAuthType(step)
        })

        // Opens phone verification for a registering number; that sheet's update callback
        // completes the login.
        registrationPhoneLiveState.observe(viewLifecycleOwner, EventObserver { phone ->
            PhoneVerificationFragment
                .newInstance(phone, "")
                .setNeedUpdateListener {
                    finishWithSuccess()
                }.show(parentFragmentManager, PhoneVerificationFragment.tag)
        })

        // The reset code was sent: the code sheet opens for it.
        recoveryLiveState.observe(viewLifecycleOwner, EventObserver { phone ->
            showRecoveryDialog(phone)
        })

        // Each pair's first and second values go to the login code sheet, which is added to the
        // back stack under its tag.
        resendTimerState.observe(viewLifecycleOwner, EventObserver { pair ->
            val transaction = parentFragmentManager
                .beginTransaction()
                .addToBackStack(VerificationCodeFragment.tag)
            VerificationCodeFragment
                .newLoginInstance(pair.first, pair.second)
                .setNeedUpdateListener {
                    finishWithSuccess()
                }.show(transaction, VerificationCodeFragment.tag)
        })

        // A null first value in the pair opens the password login sheet with an empty string.
        socialLiveState.observe(viewLifecycleOwner, EventObserver { pair ->
            val transaction = parentFragmentManager
                .beginTransaction()
                .addToBackStack(LoginFragment.TAG)
            LoginFragment
                .newInstance(pair.first.orEmpty())
                .setNeedUpdateListener {
                    finishWithSuccess()
                }.show(transaction, LoginFragment.TAG)
        })

        navigation.observe(viewLifecycleOwner, EventObserver {
            val transaction = parentFragmentManager
                .beginTransaction()
                .addToBackStack(LoginFragment.TAG)
            LoginFragment
                .newInstance("")
                .setNeedUpdateListener {
                    finishWithSuccess()
                }.show(transaction, LoginFragment.TAG)
        })

        // Records the login type for analytics before finishing, so the event is sent before the
        // user id is set in completeLogin.
        loginTypeLiveState.observe(viewLifecycleOwner, EventObserver {
            analyticsDelegate.get().trackLogin(it)
            finishWithSuccess()
        })

        // The watcher is detached during setText, so the programmatic text triggers no sanitizing,
        // error label or setLogin call, and a new watcher is then attached.
        loginLiveState.observe(viewLifecycleOwner, EventObserver { phone ->
            loginWatcher?.let {
                binding.inputFieldEmail
                    .removeTextChangedListener(it)
            }
            binding.inputFieldEmail.setText(phone)
            setupLoginWatcher()
        })

        // Both registration messages and errors share the one warning label, so whichever arrives
        // last is shown.
        registrationLive.observe(viewLifecycleOwner, EventObserver {
            binding.htmlTextLabelWarring.setVisible()
            binding.htmlTextLabelWarring.text = it
        })

        errorMessage.observe(viewLifecycleOwner, EventObserver {
            binding.htmlTextLabelWarring.setVisible()
            binding.htmlTextLabelWarring.text = it
        })

        // A blank number opens password login with an empty value. Any other number opens phone
        // verification without an update listener and dismisses this dialog, so the dismiss
        // listener receives false.
        smsCodeLiveState.observe(viewLifecycleOwner, EventObserver { number ->
            if (number.isBlank()) {
                val transaction = parentFragmentManager
                    .beginTransaction()
                    .addToBackStack(LoginFragment.TAG)
                LoginFragment
                    .newInstance(number)
                    .setNeedUpdateListener {
                        finishWithSuccess()
                    }
                    .show(transaction, LoginFragment.TAG)
            } else {
                PhoneVerificationFragment
                    .newInstance(number, "")
                    .show(parentFragmentManager, PhoneVerificationFragment.tag)
                dismiss()
            }
        })
    }

    /**
     * Builds the Google client requesting email only for the Google provider. The view model is
     * created here so it exists before onViewCreated uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ServicesChecker.getAuthProvider(
                requireContext()
            ) == AuthProvider.GOOGLE
        ) {
            googleSignInClient = GoogleSignIn.getClient(
                requireActivity(),
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
            )
        }
        viewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        // Hands the same view model to the base sheet.
        setViewModel(viewModel)
        returnScreenName = arguments?.getString("return_screen_name")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The delayed hide posted by showInvalidCharError reads binding, so pending posts must not
        // run once the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    // Removes characters outside the allowed set and reports the last one removed.
    private class LoginInputWatcher(
        private val allowedChars: String,
        private val binding: PhoneFormBinding,
        private val owner: AuthorizationDialog
    ) : TextWatcher {

        /**
         * Guards against re-entry, because setText inside afterTextChanged fires this watcher
         * again synchronously.
         */
        private var updating = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // The nested afterTextChanged call caused by setText below returns here instead of
            // sanitizing again. That nested call never reaches the setLogin branch, so the
            // sanitized text is passed to the view model directly below.
            if (updating) return
            updating = true

            if (s != null) {
                val input = s.toString()
                val sanitized = StringBuilder()
                var removedChar: Char? = null

                // Filters against the allowed string. For example, if '#' and '$' are not allowed,
                // "a#b$" becomes "ab" and '$' is reported.
                input.forEach { ch ->
                    if (ch in allowedChars) sanitized.append(ch) else removedChar = ch
                }

                // Only when a character was dropped does the field get rewritten and the user get
                // an error, a vibration and a shake.
                if (removedChar != null) {
                    binding.inputFieldEmail.setText(sanitized)
                    binding.inputFieldEmail.setSelection(sanitized.length)
                    owner.viewModel.setLogin(sanitized.toString())
                    owner.showInvalidCharError(removedChar!!)
                    (owner.context as MainView).vibrate()
                    val shake =
                        AnimationUtils.loadAnimation(owner.context, R.anim.shake_horizontal)
                    binding.inputFieldEmail.startAnimation(shake)
                } else {
                    // A clean input clears any error and restores the Continue label before the
                    // text is sent as the login.
                    owner.clearErrorText()
                    owner.setContinueLabel()
                    owner.viewModel.setLogin(s.toString())
                }
            }

            updating = false
        }
    }

    /**
     * Shows the rejected character in the warning label and hides the label again 2000 ms later
     * through the main handler.
     */
    private fun showInvalidCharError(removedChar: Char) {
        binding.htmlTextLabelWarring.text =
            context?.getString(R.string.input_symbols_not_allowed, removedChar)
        binding.htmlTextLabelWarring.setVisible()
        handler.postDelayed({
            hideErrorDelayed()
        }, 2000)
    }

    private fun hideErrorDelayed() {
        binding.htmlTextLabelWarring.setGone()
    }

    /**
     * getResult throws ApiException for a failed sign-in. That is only logged, so the user stays
     * on this dialog with no message.
     */
    private fun handleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            val account: GoogleSignInAccount = task.getResult(ApiException::class.java)
            viewModel.signInWithGoogle(account)
        } catch (e: ApiException) {
            Logger.logThrowable(e)
        }
    }

    /**
     * Does nothing without a client, which is the case for non-Google providers.
     */
    private fun startGoogleSignIn() {
        googleSignInClient?.let {
            loginLauncher.launch(it.signInIntent)
        }
    }

    /**
     * Sets the analytics user id from stored preferences, identifies the customer and hides the
     * keyboard before any return-screen navigation.
     */
    private fun completeLogin() {
        analyticsDelegate.get()
            .setUserId(AppPrefs.getInstance().getUserId())
        DorsalinTracker.identifyCustomer()
        hideKeyboard()
        // Requires a host that implements MainView. Any other host silently skips the
        // navigation.
        returnScreenName?.let {
            (context as? MainView)?.openScreenAfterLogin(it)
        }
        AuthorizationGate.skipUpdateCheck()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Forces the soft keyboard hidden on the host window once the sheet goes away.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        DialogHelper.getInstance().reset()
        // Reports whether finishWithSuccess ran before this dismissal.
        dismissListener(loginSucceeded)
        super.onDismiss(dialog)
    }

    /**
     * The flag is set before dismiss so that onDismiss sees true.
     */
    private fun finishWithSuccess() {
        loginSucceeded = true
        completeLogin()
        dismiss()
    }

    /**
     * Returns this so callers can chain it after a factory method.
     */
    fun setOnDismissListener(onDismiss: (Boolean) -> Unit): AuthorizationDialog {
        dismissListener = onDismiss
        return this
    }

    companion object {
        /**
         * The simple class name, shared by getTag and getDialogTag.
         */
        @JvmStatic
        val TAG: String = AuthorizationDialog::class.java.simpleName

        /** The tag callers show and stack the dialog under. */
        fun getTag(): String = TAG

        /**
         * Returns the same value as getTag and TAG.
         */
        @JvmStatic
        fun getDialogTag(): String = TAG

        /** The default dialog: sign in by phone. */
        @JvmStatic
        fun newInstance(): AuthorizationDialog = newPhoneDialog()

        /**
         * Sets only the phone step and passes no prefill arguments.
         */
        @JvmStatic
        fun newPhoneDialog(): AuthorizationDialog {
            return AuthorizationDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("type", AuthStep.PHONE)
                }
            }
        }

        @JvmStatic
        fun newLoginDialog(login: String?): AuthorizationDialog {
            return AuthorizationDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("type", AuthStep.LOGIN)
                    putString("login", login)
                }
            }
        }

        @JvmStatic
        fun newPhoneDialogWithPhone(phone: String?) : AuthorizationDialog {
            return AuthorizationDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("type", AuthStep.PHONE)
                    putString("phone", phone)
                }
            }
        }

        @JvmStatic
        fun newDialogForScreen(name: String) : AuthorizationDialog {
            return AuthorizationDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("type", AuthStep.PHONE)
                    putString("return_screen_name", name)
                }
            }
        }
    }
}

/*
 * Shows a bottom sheet where the user types a phone number or email to request a password reset.
 * Every text change runs isPhoneValid and then isEmailValid. Both rewrite normalizedLogin, so the
 * check that ran last decides what the send button submits to LoginViewModel.sendPasswordReset.
 * The view model's events then lead to one of three results: phoneSuccess opens code verification,
 * emailSuccess shows a message dialog, and errorMessage shows a toast. The first two end by
 * calling the callback from setNeedUpdateListener and closing this sheet.
 */
package app.password

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.verification.VerificationCodeFragment
import app.event.EventObserver
import app.ui.binding.SearchFieldBinding
import app.ui.cart.BaseBottomSheetFragment
import dialogs.MessageDialog

class LoginFragment : BaseBottomSheetFragment() {

    private lateinit var viewModel: LoginViewModel
    private lateinit var  layoutManager: LinearLayoutManager
    private lateinit var initialLogin:String
    /**
     * No-op until setNeedUpdateListener replaces it. It is called only after the email dialog is
     * dismissed or the verification fragment reports an update.
     */
    private var needUpdateListener: () -> Unit = {}

    private var  binding: SearchFieldBinding? = null
    /**
     * Throws if read before onCreateView assigns binding, so only view-lifecycle code may use it.
     */
    private val getBinding:SearchFieldBinding get() =  binding!!

    /**
     * Empty whenever the latest validation failed. It is only filled by a successful isPhoneValid
     * or isEmailValid.
     */
    private var normalizedLogin = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // A missing argument becomes an empty string, which restoreInput treats as "no prefilled
        // login".
        initialLogin = arguments?.getString(ARGUMENT_KEY , "") ?: ""
        setViewModel(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchFieldBinding.inflate(inflater, container, false)

        // On API 30+ the window draws edge to edge, so the root pads itself by hand. The top
        // padding is the status bar height. The bottom padding is the keyboard height, or the
        // navigation bar height when the keyboard is closed (IME bottom 0).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.setDecorFitsSystemWindows(false)
            getBinding.root.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
                val statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars())
                val imeInsets = insets.getInsets(WindowInsets.Type.ime())
                var bottomPadding = imeInsets.bottom
                if (bottomPadding == 0) {
                    bottomPadding = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                }
                v.setPadding(0, statusBarInsets.top, 0, bottomPadding)
                return@setOnApplyWindowInsetsListener insets
            }
        } else {

            // Older APIs let the window resize around the keyboard instead of using insets.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        return getBinding.root
    }



    /**
     * Drops focus and sets the host activity's keyboard mode to hidden before the base dismissal
     * runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        getBinding.editor.clearFocus()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // restoreInput runs before the text watcher is attached, so its setText does not fire the
        // watcher; it validates the prefilled text itself.
        restoreInput()
        observeViewModel()
    }

    private fun observeViewModel() {

        viewModel.phoneSuccess.observe(viewLifecycleOwner, EventObserver{
            // Closes this sheet first (its dismissal pops the parent's back stack down to its own
            // entry), then opens code verification on that back stack for the normalized phone.
            dismiss()
            // show(transaction, tag) adds and commits the dialog through this transaction, which
            // carries the back-stack entry.
            parentFragmentManager.beginTransaction()
                .addToBackStack(VerificationCodeFragment.tag)
                .let {transaction->
                    VerificationCodeFragment.newForgotPasswordInstance(normalizedLogin)
                        .setNeedUpdateListener {
                            // When verification reports success, the caller is notified and this
                            // sheet is closed.
                            needUpdateListener()
                            dismiss()
                        }
                        .show(transaction,VerificationCodeFragment.tag)
                }
        })

        viewModel.emailSuccess.observe(viewLifecycleOwner, EventObserver{
            // The message shows the raw editor text, not normalizedLogin, so the user sees what
            // they typed.
            MessageDialog.create(getString(R.string.password_send,getBinding.editor.text), null, getString(R.string.send) , getString(R.string.empty_result_button)  ).apply {
                setDismissAction {

                    // Closing the message dialog completes the flow: the caller is notified first,
                    // then this sheet is dismissed.
                    needUpdateListener()
                    this@LoginFragment.dismiss()
                }
            }.show(childFragmentManager , null)
        })

        getBinding.actionView.setOnClickListener { onCancelClick(it) }
        // This click sends the reset; updateSubmitButton enables it only when the input validated.
        getBinding.separatorView.setOnClickListener { onSendClick(it) }

        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver{
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        })

        addTextWatcher()
    }



    private fun addTextWatcher() {
        getBinding.editor.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int,  count: Int,  after: Int){}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){}

            // Phone is checked first and the email check is skipped when it passes, so a
            // phone-shaped input keeps its phone normalization.
            override fun afterTextChanged(s: Editable?) {
                if(isPhoneValid()){
                    updateSubmitButton(true)
                }else if(isEmailValid()){
                    updateSubmitButton(true)
                }else{
                    updateSubmitButton(false)
                }
            }
        })
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSendClick(view: View){
        // normalizedLogin is whatever the last validation produced; the button is disabled when
        // that was empty.
        viewModel.sendPasswordReset(normalizedLogin)
    }

    /**
     * Only separatorView's enabled state gates sending; the priceView colors mirror that state
     * visually.
     */
    private fun updateSubmitButton(isActive:Boolean){
        getBinding.separatorView.isEnabled = isActive
        if(isActive) {
            getBinding.priceView.background.setTint(ContextCompat.getColor(requireContext(), R.color.cl_2))
            getBinding.priceView.setTextColor(ContextCompat.getColor(requireContext(),R.color.base_background_alt ))
        }else{
            getBinding.priceView.background.setTint(ContextCompat.getColor(requireContext(), R.color.profile_border))
            getBinding.priceView.setTextColor(ContextCompat.getColor(requireContext(), R.color.base_text_primary_alt))
        }

    }

    private fun restoreInput() {
        layoutManager = LinearLayoutManager(requireContext())
        // Prefilled input is shown and validated at once. Otherwise the button starts disabled and
        // the field takes focus for typing.
        if (initialLogin.isNotEmpty()) {
            getBinding.editor.setText(initialLogin)
            if(isPhoneValid()){
                updateSubmitButton(true)
            }else if(isEmailValid()){
                updateSubmitButton(true)
            }else{
                updateSubmitButton(false)
            }
        } else {
            updateSubmitButton(false)
            getBinding.editor.requestFocus()
        }
    }

    private fun isEmailValid(): Boolean {
        // Cleared first, so a failed email check also wipes a value left by an earlier call.
        normalizedLogin = ""
        val email=getBinding.editor.text.toString()
        return if(email.isNotEmpty()) {
                val block = email.split("@")
                val dev :  List<String>
                if(block.size == 2) {
                    dev= block[1].split(".")
                    if (block[0].isEmpty()){
                        return false
                    }
                    if (dev.size>=2){
                        if (dev.any { it.isEmpty() }){
                            return false
                        }
                    }else{
                        return false
                    }
                }else{
                    return false
                }
            normalizedLogin = email
            true
        }else{
            false
        }
    }

    // Accepts the supported phone formats and normalizes them to the "380XXXXXXXXX" form
    private fun isPhoneValid(): Boolean {
        val phone = getBinding.editor.text.toString()
        normalizedLogin = ""
        if(phone.isNotEmpty()) {
            // Any "+" characters are removed before the digit check, and the prefix checks below
            // run on the original string.
            if (TextUtils.isDigitsOnly(phone.replace("+", ""))) {
                // Only the first matching prefix branch runs. Example: a 9-digit number beginning
                // with "0" takes the "0" branch, fails its length-10 test, and returns false
                // without reaching the 9-digit branch.
                when {
                    phone.startsWith("+380") -> {
                        if (phone.length == 13) {
                            // "+380501234567" (13 chars) becomes "380501234567".
                            normalizedLogin = phone.substring(1)
                            return true
                        }
                    }
                    phone.startsWith("380") -> {
                        if (phone.length == 12) {
                            normalizedLogin = phone
                            return true
                        }
                    }
                    phone.startsWith("80") -> {
                        if (phone.length == 11) {
                            // "80501234567" (11 chars) becomes "380501234567".
                            normalizedLogin = "3$phone"
                            return true
                        }
                    }
                    phone.startsWith("0") -> {
                        if (phone.length == 10) {
                            // "0501234567" (10 chars) becomes "380501234567".
                            normalizedLogin = "38$phone"
                            return true
                        }
                    }
                    !phone.startsWith("+") -> {
                        if (phone.length == 9) {
                            // "501234567" (9 chars) becomes "380501234567".
                            normalizedLogin = "380$phone"
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    companion object{

        /**
         * The login is stored under ARGUMENT_KEY and read back in onCreate.
         */
        fun newInstance(login:String) = LoginFragment().apply {
            arguments = Bundle().apply {
                putString(ARGUMENT_KEY,login)
            }
        }

        @JvmStatic
        val TAG: String = LoginFragment::class.java.simpleName
        val ARGUMENT_KEY = "login"
    }

    /**
     * Returns this so the callback can be chained onto newInstance before showing.
     */
    fun setNeedUpdateListener(callback: () -> Unit) : LoginFragment {
        needUpdateListener = callback
        return this
    }
}

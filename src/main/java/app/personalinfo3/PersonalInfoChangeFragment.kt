/*
 * Hosts one screen that edits either the user's email or phone number, chosen by the "type"
 * argument that the two factory methods put in the arguments bundle and onCreate reads back.
 * onViewCreated configures the matching input, wires the divider view as the save button and
 * subscribes to view model events. Those events drive the save button's look, inline error text,
 * an error dialog and, for phone, an SMS-code bottom sheet. The caller must supply the model
 * through setPersonalInfo and any refresh callback through setNeedUpdateListener before the view
 * is created, since both are read during onViewCreated.
 */
package app.personalinfo3

import allo.ua.R
import allo.ua.data.models.personal_info.PersonalInfoModel
import allo.ua.utils.Utils
import allo.ua.utils.toolbar.ToolbarConfig
import app.dialog2.CustomDialogBuilder
import app.event.EventObserver
import app.phoneverify.SmsCodeBottomSheet
import app.ui.base.ViewModelFragment
import app.ui.binding.MaskedInputBinding
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.ContextCompat
import extensions.setGone
import extensions.setVisible
import extensions.setVisibleOrGone

class PersonalInfoChangeFragment :
    ViewModelFragment<PersonalInfoPresenter>(PersonalInfoPresenter::class.java) {

    override fun getLogTag() = "PersonalInfoChangeFragment"

    override fun shouldResizeOnKeyboard(): Boolean = true

    /**
     * Backing field for binding; it is only non-null between onCreateView and onDestroyView, so
     * reading binding outside that window throws.
     */
    private var _binding: MaskedInputBinding? = null
    private val binding: MaskedInputBinding
        get() = _binding!!

    private var title = ""
    private var subtitle = ""
    /**
     * Read when the input is prefilled and again when it is handed to the view model in
     * observeViewModel; replacing it after the view exists does not refresh either.
     */
    private var personalInfo = PersonalInfoModel()
    /**
     * Called after a successful email save or after the phone is confirmed by SMS. It is reset to
     * a no-op in onDestroyView so a destroyed view does not keep the caller's callback.
     */
    private var needUpdateListener: () -> Unit = {}


    private var type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves type empty, which matches neither branch below, so no input is
        // shown, the title stays empty and the save click does nothing.
        type = arguments?.getString("type") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = MaskedInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        needUpdateListener = {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // title must be set before refreshIfPending runs at the end of this method, because that
        // is where it is pushed to the toolbar.
        when (type) {
            "email" -> {
                title = getString(R.string.mail)
                setupEmailField()

                setupEditorAction(binding.input)
            }
            "phone" -> {
                title = getString(R.string.personal_info_phone_number)
                setupPhoneField()
                setupEditorAction(binding.phoneInput)
            }
        }
        setupSaveButton()
        observeViewModel()
        refreshIfPending()
    }

    private fun setupSaveButton() {
        with(binding) {
            // The divider view acts as the save button; it is enabled or disabled by the
            // saveEnabled observer. The keyboard is hidden before the view model call so it does
            // not cover the dialog or sheet that may follow.
            divider.setOnClickListener {
                when (type) {
                    "email" -> {
                        Utils.hideKeyboard(binding.input)
                        viewModel.saveEmail()
                    }
                    "phone" -> {
                        Utils.hideKeyboard(binding.phoneInput)
                        viewModel.verifyPhone()
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        // The view model gets the model before any observer is registered, so the first values it
        // emits already reflect the current email and phone.
        viewModel.setData(personalInfo)



        // Enabled state and styling change together: orange text and background when saving is
        // allowed, grey otherwise.
        viewModel.saveEnabled.observe(viewLifecycleOwner, EventObserver { isEnabled ->
            binding.divider.isEnabled = isEnabled
            if (isEnabled) {
                val color = ContextCompat.getColor(requireContext(), R.color.orange)
                binding.label.setTextColor(color)
                binding.label.setBackgroundResource(R.drawable.bkg_rounded_orange_bottom_padding)
            } else {
                val color = ContextCompat.getColor(requireContext(), R.color.gray_aaa)
                binding.label.setTextColor(color)
                binding.label.setBackgroundResource(R.drawable.bkg_rounded_gray_light)
            }

        })

        // Only a positive resource id counts as an error; null or zero hides the hint text instead
        // of resolving a string.
        viewModel.errorRes.observe(viewLifecycleOwner, EventObserver { errorRes ->
            binding.hintText.setVisibleOrGone(errorRes != null && errorRes > 0)
            if (errorRes != null && errorRes > 0) {
                binding.hintText.text = getString(errorRes)
            }
        })

        // Only an explicit true closes the screen, and the caller's listener runs before the back
        // press so it fires while this fragment is still attached.
        viewModel.emailSaved.observe(viewLifecycleOwner, EventObserver { isSuccess ->
            if (isSuccess == true) {
                needUpdateListener.invoke()
                dispatchBackPress()
            }
        })

        // The dialog has no action buttons and can only be dismissed by cancelling it.
        viewModel.emailError.observe(viewLifecycleOwner, EventObserver { errorMessage ->
            CustomDialogBuilder().title(getString(R.string.an_error_occurred))
                .message(errorMessage)
                .clearActions()
                .cancelable(true)
                .show(requireActivity())
        })

        viewModel.phoneError.observe(viewLifecycleOwner, EventObserver { errorMessage ->
            binding.hintText.setVisible()
            binding.hintText.text = errorMessage
        })

        // A null phone opens the sheet with an empty string. The sheet is added to the back stack
        // so back closes it first. Its callback commits the phone in the view model, notifies the
        // caller, then leaves this screen, in that order.
        viewModel.verifiedPhone.observe(viewLifecycleOwner, EventObserver { phone ->
            SmsCodeBottomSheet.newInstanceWithPhone(phone ?: "")
                .apply {
                    setNeedUpdateListener {
                        this@PersonalInfoChangeFragment.viewModel.commitPhone()
                        this@PersonalInfoChangeFragment.needUpdateListener.invoke()
                        this@PersonalInfoChangeFragment.dispatchBackPress()
                    }
                }.show(parentFragmentManager.beginTransaction()
                    .addToBackStack(SmsCodeBottomSheet.className),
                    SmsCodeBottomSheet.className)
        })
    }

    private fun setupEmailField() {
        with(binding.input) {
            setVisible()
            // The text is set before the TextWatcher below is attached, so the prefilled value
            // does not reach onEmailChanged; the view model already has it through setData.
            setText(personalInfo.email.value)
        }

        // Starts hidden even when text is prefilled; it only appears once the text changes to
        // something non-blank.
        binding.closeIcon.setGone()
        binding.closeIcon.setOnClickListener {
            binding.input.setText("")
            it.setGone()
        }

        with(binding.input) {
            // Caps typed or pasted email input at 64 characters.
            filters = arrayOf(InputFilter.LengthFilter(64))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int,
                                               count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int,
                                           before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    binding.closeIcon.setVisibleOrGone(!editable.isNullOrBlank())
                    viewModel.onEmailChanged(editable?.toString() ?: "")
                }
            })

            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.hintText.setGone()
                } else {
                    // Losing focus, including through the Done action, asks the view model to
                    // validate the current text; regaining focus hides the error again.
                    viewModel.updateEmailError(binding.input.text?.toString() ?: "")
                }
            }
        }
    }

    private fun setupPhoneField() {
        with(binding.phoneInput) {
            setVisible()
            val rawPhone = personalInfo.telephone.value
            // An empty or whitespace-only stored phone gets an empty field with focus so the user
            // can type at once.
            if (rawPhone.isBlank()) {
                setText("")
                requestFocus()
            } else {
                // Strips the country prefix for display, for example "+380501234567" becomes
                // "501234567"; every occurrence is removed, matched case-sensitively.
                val sanitized = rawPhone.replace("+380", "", false)
                setText(sanitized)
            }
        }

        binding.closeIcon.setGone()
        binding.closeIcon.setOnClickListener {
            binding.phoneInput.setText("")
            binding.phoneInput.requestFocus()
            it.setGone()
        }

        with(binding.phoneInput) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int,
                                               count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int,
                                           before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Unlike the email field, any edit to the phone clears the shown error
                    // immediately.
                    binding.hintText.setGone()
                    binding.closeIcon.setVisibleOrGone(!editable.isNullOrBlank())

                    var value = editable?.toString() ?: ""
                    viewModel.onPhoneChanged(value)
                }
            })

            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.hintText.setGone()
                } else {
                    // Same validation-on-blur rule as the email field, using the phone check.
                    viewModel.updatePhoneError(binding.phoneInput.text?.toString() ?: "")
                }
            }
        }
    }

    private fun setupEditorAction(editText: EditText) {
        with(binding) {
            editText.setOnEditorActionListener { textView, actionId,
                                                 _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editText.clearFocus()
                    Utils.hideKeyboard(editText)
                    return@setOnEditorActionListener true
                }
                false
            }
        }
    }

    fun setNeedUpdateListener(listener: () -> Unit) {
        needUpdateListener = listener
    }

    fun setPersonalInfo(model: PersonalInfoModel) {
        personalInfo = model
    }

    /**
     * Puts the toolbar in back-button state and shows the title chosen in onViewCreated; nothing
     * happens if toolbarManager is null.
     */
    override fun refreshIfPending() {
        super.refreshIfPending()
        toolbarManager?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
            ?.setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, title)

    }

    companion object {
        private val TAG = PersonalInfoChangeFragment::class.java.simpleName

        fun newEmailInstance(): PersonalInfoChangeFragment {
            return PersonalInfoChangeFragment().apply {
                arguments = Bundle().apply {
                    putString("type", "email")
                }
            }
        }

        fun newPhoneInstance(): PersonalInfoChangeFragment {
            return PersonalInfoChangeFragment().apply {
                arguments = Bundle().apply {
                    putString("type", "phone")
                }
            }
        }
    }
}

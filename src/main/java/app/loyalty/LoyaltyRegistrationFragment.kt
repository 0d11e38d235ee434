/*
 * Shows a bottom-sheet form for loyalty registration: last, first and middle name, phone, email,
 * birthday and gender. The form is prefilled from an optional ClientInfoModel and submits a
 * ClientInfoModel to LoyaltyRegisterViewModel. Text watchers, a focus listener, the date picker
 * and the gender spinner each update one boolean validity flag and then recolor the submit button
 * from checkFormValid. The view model's register result is then shown either as a success label or
 * as an error dialog. Watchers are attached before the prefill is written, so the prefill's
 * setText calls already set most of the flags.
 */
package app.loyalty

import allo.ua.R
import app.view.MainView
import allo.ua.data.models.allo_cyratec.ClientInfoModel
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.DateUtils
import allo.ua.utils.DialogHelper
import allo.ua.utils.Utils
import allo.ua.utils.ViewUtil
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.event.EventObserver
import app.logging.Logger
import app.ui.binding.FormBinding2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialogs.MessageDialog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import model.ResultCode

class LoyaltyRegistrationFragment : BottomSheetDialogFragment() {

    /**
     * Removes every character that is not in allowedChars and writes the result back. For example,
     * if '#' is not allowed, typing "An#a" leaves "Ana" and reports '#'. If several characters are
     * rejected, only the last one is reported.
     */
    inner class AlphaNumericWatcher(
        private val allowedChars: String,
        private val editText: EditText
    ) : TextWatcher {

        /**
         * Re-entry guard. setText below fires afterTextChanged again, and validateField also
         * rewrites the text, so without this flag the watcher would recurse.
         */
        private var isUpdating = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            if (isUpdating) return
            isUpdating = true

            editable?.let {
                val input = it.toString()
                val result = StringBuilder()
                var invalidChar: Char? = null

                for (char in input) {
                    if (allowedChars.contains(char)) {
                        result.append(char)
                    } else {
                        invalidChar = char
                    }
                }

                // The text is written back even when nothing was removed. Without the next line
                // the cursor would jump to the start.
                editText.setText(result)
                editText.setSelection(result.length)

                if (invalidChar != null) {
                            // The host activity must implement MainView, or this cast
                            // throws.
                            showInvalidCharacter(invalidChar)
                            (context as MainView).vibrate()
                            val animation = AnimationUtils.loadAnimation(context, R.anim.small_shake)
                            editText.startAnimation(animation)
                } else {
                    clearErrorMessage()

                    when (editText.id) {
                        // Validates whichever of the three name fields this watcher belongs to.
                        // Only firstNameValid is read by checkFormValid.
                        binding.etId.id -> lastNameValid = validateField(binding.etId)
                        binding.etNameEn.id -> firstNameValid = validateField(binding.etNameEn)
                        binding.etNameUkr.id -> middleNameValid = validateField(binding.etNameUkr)
                    }

                    setSubmitButtonState(checkFormValid())
                }
            }

            isUpdating = false
        }
    }

    private lateinit var binding: FormBinding2
    private lateinit var viewModel: LoyaltyRegisterViewModel
    private var clientInfo: ClientInfoModel? = null

    private lateinit var genderAdapter: SelectableStringAdapter
    private lateinit var calendar: Calendar

    private var firstNameValid = false
    private var lastNameValid = false
    private var middleNameValid = false
    private var phoneValid = false
    private var emailValid = false
    private var birthdayValid = false
    private var genderValid = false

    private val handler = Handler(Looper.getMainLooper())


    /**
     * Last and middle name do not take part here. They are tracked but never block the form.
     */
    private fun checkFormValid(): Boolean {
        return firstNameValid &&
               phoneValid &&
               emailValid &&
               birthdayValid &&
               genderValid
    }

    private fun clearErrorMessage() {
        binding.tvId.text = ""
        binding.tvId.visibility = View.GONE
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }


    private fun submitForm() {
        hideKeyboard()

        // validateAll only reads the stored flags and never recomputes them. Any invalid field
        // gets its hint highlighted and is emptied.
        val valid = validateAll(true)
        if (valid) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val formattedBirthday = dateFormat.format(calendar.time)

            // Keeps '+' and digits only, so "+38 (050) 123-45-67" becomes "+380501234567".
            val phoneText = binding.etNotes.text
                ?.toString()
                ?.replace(Regex("[^+\\d]"), "") ?: ""

            val lastName = binding.etId.text?.toString() ?: ""
            val firstName = binding.etNameEn.text.toString()
            val middleName = binding.etNameUkr.text?.toString() ?: ""
            val email = binding.etJobShift.text.toString()
            // Sends the spinner position as the sex code: 0 is the hint and 1 and 2 are the two
            // genders, matching the index check used when prefilling.
            val sex = binding.spinnerContractType.selectedItemPosition.toString()

            val model = ClientInfoModel(
                uid = "",
                phone = phoneText,
                lastName = lastName,
                firstName = firstName,
                middleName = middleName,
                birthDate = formattedBirthday,
                email = email,
                sex = sex
            )
            viewModel.registerClient(model)
        }
    }

    /**
     * Returns false if any gating flag is false. For each failing field it marks the hint in the
     * active color and clears the text, except for email.
     */
    private fun validateAll(showErrors: Boolean = false): Boolean {
        // Highlight the hints of all invalid fields
        var allValid = true
        if(!firstNameValid){
            resetFieldHint(binding.etNameEn)
            allValid = false
        }
        if(!phoneValid){
            resetFieldHint(binding.etNotes)
            allValid = false
        }
        if(!emailValid){
            resetFieldHint(binding.etJobShift, clearText = false) // keeps the entered email text
            allValid = false
        }
        if(!birthdayValid){
            resetFieldHint(binding.etBirthDay)
            allValid = false
        }
        if(!genderValid){
            resetFieldHint(binding.spinnerContractType.findViewById(R.id.gender_text_view))
            allValid = false
        }

        return allValid
    }


    private fun setupBirthday(savedBirthday: String?) {
        // The calendar is shared with datePickerListener and submitForm. It holds the selected
        // birthday and the picker's initial date.
        calendar = Calendar.getInstance()
        // Latest selectable birthday is 18 years ago
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 18)
        // The limit is captured before a saved date overwrites the calendar, so the picker's
        // maximum stays at 18 years ago.
        val startDateMillis = calendar.timeInMillis
        try {
            // Parse the string into a Date object
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

            // A null birthday becomes "", which fails to parse. The exception is only logged and
            // the calendar stays at 18 years ago.
            val parsedDate = dateFormat.parse(savedBirthday ?: "")
            // Set the parsed date to the Calendar
            calendar.time = parsedDate
        } catch (e: ParseException) {
            Logger.logThrowable(e)
        }

        binding.viewHeaderBg.setOnClickListener {
            val datePickerDialog = DatePickerDialog(
                requireContext(),
                datePickerListener,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            ).apply {
                // Prevent selection of dates after startDateMillis
                datePicker.maxDate = startDateMillis
            }
            datePickerDialog.setOnCancelListener {
                // Cancelling rechecks the existing text with the name rule (at least 2
                // characters), so a previously set date stays valid.
                birthdayValid = validateField(binding.etBirthDay)
                if(!birthdayValid){
                    resetFieldHint(binding.etBirthDay)
                } else {
                    setSubmitButtonState(checkFormValid())
                }
            }
            datePickerDialog.show()
        }
        if (savedBirthday != null) {
            binding.etBirthDay.setText(DateUtils.reformatDate(savedBirthday, "yyyy-MM-dd", "dd.MM.yyyy"))
        }
        // Without a saved birthday the field is empty, so the flag starts false.
        birthdayValid = validateField(binding.etBirthDay)
    }

    /**
     * Only changes tint and text color; the view's enabled state is left as it is.
     */
    private fun setSubmitButtonState(enabled: Boolean) {

        if(enabled){
            binding.btnSave.background.setTint(ContextCompat.getColor(requireContext(), R.color.active))
            binding.btnSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        } else {
            binding.btnSave.background.setTint(ContextCompat.getColor(requireContext(), R.color.middleGrey))
            binding.btnSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
        }
    }

    /**
     * Highlights the hint in the active color and, by default, erases the field so that the hint
     * is visible.
     */
    private fun resetFieldHint(view: TextView, clearText: Boolean = true) {
        view.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.active))
        if (clearText) view.text = ""
    }


    private fun attachAlphaNumericWatcher(editText: EditText) {
        val allowedChars = requireContext().getString(R.string.alphaNumeric)
        editText.addTextChangedListener(AlphaNumericWatcher(allowedChars, editText))
    }

    /**
     * On focus loss the value is trimmed and its inner whitespace collapsed before validating. An
     * invalid first name is then cleared with its hint highlighted, so "A" disappears entirely.
     */
    private fun attachFocusValidator(editText: EditText) {
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                when (editText.id) {
                    binding.etId.id -> this.lastNameValid = validateField(binding.etId, trimSpaces = true)
                    binding.etNameEn.id -> {
                        this.firstNameValid = validateField(binding.etNameEn, trimSpaces = true)
                        if(!firstNameValid)
                            resetFieldHint(editText)
                    }
                    binding.etNameUkr.id -> this.middleNameValid = validateField(binding.etNameUkr, trimSpaces = true)
                }
            }
        }
    }

    companion object {
        private val TAG = LoyaltyRegistrationFragment::class.java.simpleName
        fun getLogTag() = TAG
        /**
         * clientInfo is stored only in a field and the arguments bundle is empty. An instance
         * recreated by the system therefore starts with clientInfo null and an empty form.
         */
        fun newInstance(model: ClientInfoModel?) =
            LoyaltyRegistrationFragment().apply {
                this.clientInfo = model
                arguments = Bundle()
            }
    }

    private fun showInvalidCharacter(char: Char) {
        binding.tvId.text = this.context?.getString(R.string.invalid_character_input, char)
        binding.tvId.visibility = View.VISIBLE
        // Each invalid character schedules another hide after 2000 ms. onDestroy removes pending
        // ones so that they do not touch a dead binding.
        handler.postDelayed({ binding.tvId.visibility = View.GONE }, 2000)
    }

    private fun validateEmail(): Boolean {
        val email = binding.etJobShift.text.toString()
        // The generic error text is set first, and only the ".ru" case replaces it. tvName's
        // visibility is handled by the callers.
        binding.tvName.text = getString(R.string.incorrect_email)
        // 1. Not empty
        if (email.isNullOrEmpty()) return false

        // 2. Not ending with ".ru"
        if (email.endsWith(".ru")) {
            binding.tvName.text = getString(R.string.email_tld_not_permitted)
            return false
        }

        // 3. One and only one "@"
        val atParts = email.split("@")
        if (atParts.size != 2) return false

        val localPart = atParts[0]
        val domainPart = atParts[1]

        // 4. Something before "@"
        if (localPart.isEmpty()) return false

        // 5. One and only one "."
        val dotParts = domainPart.split(".")
        if (dotParts.size != 2) return false

        val domainName = dotParts[0]
        val domainExt = dotParts[1]

        // 6. Something between "@" and "."
        if (domainName.isEmpty()) return false

        // 7. Something after "."
        if (domainExt.isEmpty()) return false

        return true
    }

    private fun isNameValid(field: String?): Boolean {
        // Any string of 2 or more characters passes, whatever it contains.
        if(field.isNullOrEmpty() || field.length < 2)
            return false
        return true
    }

    private fun isPhoneValid(phone: String?): Boolean {
        val digits = phone?.replace(Regex("\\D"), "")  // remove all non-digit chars
        // Counts digits only, so "+380 50 123 45 67" has 12 digits and passes, while 11 digits
        // fail.
        if(digits.isNullOrEmpty() || digits.length < 12)
            return false
        return true
    }

    /**
     * The non-phone path rewrites the field's text, which fires that field's text watchers. The
     * AlphaNumericWatcher tolerates this through its isUpdating guard. Example: with trimSpaces, "
     * Ann   Marie " becomes "Ann Marie". The phone path only reads the text.
     */
    fun validateField(field: TextView, isPhone: Boolean = false, trimSpaces: Boolean = false): Boolean {
        if(!isPhone){
            field.text = if (trimSpaces) {
                field.text.trim().replace(Regex("\\s+"), " ")
            } else {
                field.text
            }
            if(field is EditText)
                // Rewriting the text resets the cursor, so it is moved back to the end.
                field.setSelection(field.text.length)
            if(!isNameValid(field.text.toString())) {
                return false
            }
        } else {
            if(!isPhoneValid(field.text.toString()))
                return false
        }
        return true
    }

    private fun setupEmailWatcher() {
        binding.etJobShift.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                emailValid = validateEmail()
                // An empty field counts as invalid but shows no message, so a blank form is not
                // flagged in red.
                if(!emailValid && !s.isNullOrEmpty()) {
                    binding.tvName.visibility = View.VISIBLE
                } else {
                    binding.tvName.visibility = View.GONE
                }
                setSubmitButtonState(checkFormValid())
            }
        })
    }

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialog
    }

    /**
     * Opens the sheet fully expanded and skips the collapsed state, so a downward drag goes
     * straight to hidden, which SheetStateCallback turns into a close.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val sheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = sheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.setSkipCollapsed(true)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                behavior.addBottomSheetCallback(SheetStateCallback())
            }
        }
        return dialog
    }

    fun setLoading(loading: Boolean) {
        DialogHelper.getInstance().showProgressCancelable(requireContext(), loading)
    }

    fun hideLoading() {
        DialogHelper.getInstance().hideLoadingIfActive(context)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the view model and its register result survive configuration
        // changes but not dismissal.
        viewModel = ViewModelProvider(this).get(LoyaltyRegisterViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FormBinding2.inflate(inflater, container ,false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)

        // the result is kept only across configuration changes
        val changingConfig = activity?.isChangingConfigurations == true
        if (!changingConfig) {
            viewModel.getRegisterResult().value = null
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.progressMessage.observe(viewLifecycleOwner, EventObserver { event ->
            if (event.visible) setLoading(false)
            else hideLoading()
        })


        // On success the form's labels change and the input group is hidden. On failure a dialog
        // appears only when there is an error text, so a failure with an empty error shows
        // nothing.
        viewModel.getRegisterResult().observe(viewLifecycleOwner) { result ->
            result?.let {
                if (it.success && it.res == ResultCode.SUCCESSFULLY) {
                    binding.tvLabelEn.text = getString(R.string.registration_successful)
                    binding.tvNamePlaceholder.text = getString(R.string.registration_for, binding.etJobShift.text)
                    binding.groupCrossedJob.visibility = View.INVISIBLE
                    binding.tvName.visibility = View.INVISIBLE
                } else {
                    if (it.error.isNotEmpty()) {
                        val errorDialog = MessageDialog.create(it.error,null, getString(R.string.button_ok))
                        errorDialog.show(childFragmentManager, null)
                    }
                }
            }
        }

        binding.ivEdit.setOnClickListener {
            dismiss()
        }

        // Attached before the prefill below, so setText from clientInfo already runs validation
        // and sets the name and email flags.
        attachAlphaNumericWatcher(binding.etId)
        attachAlphaNumericWatcher(binding.etNameEn)
        attachAlphaNumericWatcher(binding.etNameUkr)
        setupEmailWatcher()


        binding.ivDelete.setOnClickListener {
            submitForm()
        }

        val genderItems: ArrayList<String> = arrayListOf(
        getString(R.string.tell),
        getString(R.string.man_gender),
        getString(R.string.woman_gender))

        genderAdapter = SelectableStringAdapter(
            requireContext(),
            genderItems,
        )
        binding.spinnerContractType.adapter = genderAdapter

        clientInfo?.let {
            binding.etId.setText(it.lastName)
            binding.etNameEn.setText(it.firstName)
            binding.etNameUkr.setText(it.middleName)
            // Only digits are kept, so a stored "+" is dropped from the displayed phone.
            binding.etNotes.setText(it.phone.replace(Regex("\\D"), ""))
            binding.etJobShift.setText(it.email)
            val genderIndex = Utils.parseIntOrDefault(it.sex)
            // Index 0 is the hint, and any value outside 1 until the item count leaves the spinner
            // on it.
            if (genderIndex > 0 && genderIndex < genderAdapter.items.size) {
                binding.spinnerContractType.setSelection(genderIndex)
            }
        }

        // The calendar and the birthday picker are set up here, with or without clientInfo.
        setupBirthday(clientInfo?.birthDate)

        // phoneValid is computed here from the prefilled phone text, then on each edit.
        phoneValid = isPhoneValid(binding.etNotes.text.toString())
        binding.etNotes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                phoneValid = isPhoneValid(s?.toString())
                setSubmitButtonState(checkFormValid())
            }
        })
        // Recomputed after the prefill; it also resets tvName's error text without showing it.
        emailValid = validateEmail()
        // Only the first-name field gets the focus validator.
        attachFocusValidator(binding.etNameEn)

        binding.btnDelete.setOnClickListener{
            val smsInfoDialog = MessageDialog.create(getString(R.string.registration_sms_text), null, getString(R.string.button_ok))
            smsInfoDialog.show(childFragmentManager, null)
        }
        // Shows the email error only on leaving the field. The text watcher also toggles it while
        // typing.
        binding.etJobShift.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                binding.tvName.visibility =
                    if (!emailValid && !binding.etJobShift.text.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }

        binding.viewButtonBg.setOnClickListener {
            // Scrolls to the bottom first so that the spinner dropdown opens in view.
            binding.mainScrollView.scrollTo(0, binding.root.bottom)
            binding.spinnerContractType.performClick()
        }

        binding.spinnerContractType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Skip hint (first item)
                if (position != 0) {
                    genderValid = true
                    val selectedItem = parent?.getItemAtPosition(position) as? String
                    genderAdapter.setSelectedItem(selectedItem ?: "")
                }
                setSubmitButtonState(checkFormValid())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Sets the initial button color from the flags computed during prefill.
        setSubmitButtonState(checkFormValid())
    }

    /**
     * Writes the chosen date into the shared calendar, shows it as text in the birthday field,
     * then validates that text and refreshes the button.
     */
    private val datePickerListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

        ViewUtil.setFormattedDate(binding.etBirthDay, calendar)
        birthdayValid = validateField(binding.etBirthDay)
        setSubmitButtonState(checkFormValid())
    }


    /**
     * When the user drags the sheet to hidden, the fragment dismisses itself and asks the host
     * activity to close it by this class's log tag. The host must be a MainActivity, or the cast
     * throws.
     */
    inner class SheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
                (activity as MainActivity).closeFragment(getLogTag())
            }
        }
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    }
}

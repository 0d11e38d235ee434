/*
 * Drives a screen where the user views and edits their profile, connecting the views in
 * PersonalInfoBinding to PersonalInfoViewModel. Once the view is created, click, text and focus
 * listeners are attached, and then LiveData observers. Edits go to the view model's setters, and
 * its events come back to fill fields, show errors, open child fragments or dialogs, or leave the
 * screen. The binding exists only between onCreateView and onDestroyView, so every helper that
 * calls getBindingInstance must run inside that window. The saving flag follows the view model's
 * save-enabled event and decides whether a back press is intercepted with a save-or-leave dialog.
 */
package app.personalinfo

import allo.ua.R
import app.view.MainView
import allo.ua.data.models.personal_info.PersonalInfoShortModel
import allo.ua.ui.activities.main.MainActivity
import allo.ua.utils.DateUtils
import allo.ua.utils.Utils
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarElement
import allo.ua.utils.toolbar.ToolbarConfig.ToolbarState
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.auth2.AuthorizationDialog
import app.ui.base.ViewModelFragment
import app.personalinfo3.PersonalInfoChangeFragment
import app.ui.binding.PersonalInfoBinding
import deleteaccount.DeleteAccountFragment
import app.dialog2.CustomDialogBuilder
import app.event.EventObserver
import extensions.postDelayedAction
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import extensions.setVisibleOrGone
import app.personalinfo.options.PersonalInfoMultiselectFragment as AdditionalInfoDialog
import app.personalinfo2.PersonalInfoChangePasswordFragment
import app.prefs.AppPrefs
import app.shop.UserNameHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PersonalInfoFragment : ViewModelFragment<PersonalInfoViewModel>(PersonalInfoViewModel::class.java),
    MainActivity.MainActivityCallback {

    /**
     * Non-null only while the view exists; it is set in onCreateView and cleared in onDestroyView.
     */
    private var binding: PersonalInfoBinding? = null
    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBindingInstance(): PersonalInfoBinding {
        return binding!!
    }

    /**
     * Birth date currently shown; null when the profile has none, which makes the picker open 18
     * years before today.
     */
    private var birthDate: Calendar? = null
    /**
     * Mirrors the last save-enabled event; handleBackPressed reads it, and it is reset after a
     * successful save or a confirmed leave.
     */
    private var saving = false

    /**
     * Also fills the gender spinner's title and description from AppPrefs before any profile data
     * arrives.
     */
    private fun bindClickListeners() {
        with(getBindingInstance()) {
            contactItemFirst.setClickListener { onPhoneClick(it) }
            contactItemSecond.setClickListener { onEmailClick(it) }
            // The view model answers with a universalInfoRequestLiveData event, and that event is
            // what opens the change-password screen in observeViewModel.
            labelE.setOnDebouncedClickListener { viewModel.buildUniversalInfoRequest() }
            labelF.setOnDebouncedClickListener {
                val fragment = DeleteAccountFragment.createInstance()
                fragment.setNeedUpdateListener {
                }
                addFragmentToHost(fragment)
            }
            // Only the dialog's secondary action logs out; the other button does nothing.
            labelG.setOnDebouncedClickListener {
                CustomDialogBuilder()
                    .withNoOpPrimary()
                    .title(getString(R.string.title_layout_btn_device_delete_request))
                    .positiveText(getString(R.string.title_dialog_logout_positive_btn))
                    .negativeText(getString(R.string.title_dialog_logout_negative_btn))
                    .secondaryAction { logout() }
                    .cancelable(true)
                    .create(requireContext())
                    .show()
            }
            personalInfoSpinner.setTitle(getString(R.string.hint_sex))
            personalInfoSpinner.setDescription(AppPrefs.getInstance().userGender)
            personalInfo.setClickListener { onBirthDateClick(it) }
            // Calls saveUserData without an argument, while the save choice in handleBackPressed
            // passes true.
            sectionTitleB.setOnDebouncedClickListener { viewModel.saveUserData() }
            // All three name fields get the same filter and listeners; the enum value picks which
            // view model setter receives the text.
            setupNameField(inputFieldA, PersonalInfoField.LASTNAME)
            setupNameField(inputFieldB, PersonalInfoField.FIRSTNAME)
            setupNameField(inputFieldC, PersonalInfoField.MIDDLE_NAME)
        }
    }

    /**
     * Passes the latest profile through peekContent; if none has arrived yet, the child opens
     * without it. When the child reports a change, the view model is told and a toast is shown.
     */
    private fun onPhoneClick(view: View) {
        val fragment = PersonalInfoChangeFragment.newPhoneInstance()
        viewModel.personalInfoLiveData.value?.peekContent()
            ?.let { fragment.setPersonalInfo(it) }
        fragment.setNeedUpdateListener {
            viewModel.onTelephoneChanged()
            showCustomToast(getString(R.string.auth_message_change_phone_subtitle), R.drawable.icon_toast_succes, -1, 0)
        }
        addFragmentToHost(fragment)
    }

    /**
     * Same flow as the phone path, but for email and with a different toast text.
     */
    private fun onEmailClick(view: View) {
        val fragment = PersonalInfoChangeFragment.newEmailInstance()
        viewModel.personalInfoLiveData.value?.peekContent()
            ?.let { fragment.setPersonalInfo(it) }
        fragment.setNeedUpdateListener {
            viewModel.onEmailChanged()
            showCustomToast(getString(R.string.alert_toast_msg_doner), R.drawable.icon_toast_succes, -1, 0)
        }
        addFragmentToHost(fragment)
    }

    private fun onBirthDateClick(view: View?) {
        // With no stored date, the picker starts on today's day and month, 18 years back.
        val dateOfBirth = birthDate ?: Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 18)
        }
        val dialog = DatePickerDialog(
            requireContext(),
            createDateListener(),
            dateOfBirth[Calendar.YEAR],
            dateOfBirth[Calendar.MONTH],
            dateOfBirth[Calendar.DAY_OF_MONTH],
        )
        // Blocks future dates; the latest selectable day is today.
        dialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
        dialog.show()
    }

    /**
     * Only the last character of the text is tested against R.string.alphaNumeric, ignoring case.
     * A rejected character is removed and setText runs this watcher again; skipNextChange lets
     * that second pass keep the error visible. Example: typing "An#" rejects '#', the text becomes
     * "An", the second pass accepts 'n', skips clearing, resets the flag and sends "An" to the
     * view model.
     */
    private fun setupNameField(
        editText: EditText,
        type: PersonalInfoField
    ) {
        val allowedChars = requireContext().getString(R.string.alphaNumeric)
        editText.addTextChangedListener(object : TextWatcher {
            private var skipNextChange = false
            private var lastSymbol: Char? = null
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is neither validated nor forwarded.
                s ?: return
                val text = s.toString()
                // Empty text gives null, so clearing a field skips the check, clears the error and
                // forwards "" to the view model.
                lastSymbol = text.lastOrNull()
                lastSymbol?.let { letter ->
                    if (!allowedChars.contains(letter, true)) {
                        val errMsg = requireContext().getString(R.string.error_invalid_name, lastSymbol!!)
                        showError(errMsg)
                        (context as MainView).vibrate()
                        editText.startAnimation(AnimationUtils.loadAnimation(context, R.anim.animation_shake))
                        // Drop the rejected character; the resulting change must not clear the error
                        val updated = text.dropLast(1)
                        // Set before setText because setText calls this watcher again
                        // synchronously.
                        skipNextChange = true
                        editText.setText(updated)
                        // Moves the cursor to the end of the shortened text instead of leaving it
                        // wherever setText puts it.
                        editText.setSelection(updated.length)
                        // Returning here means the rejected text is not forwarded; the re-entrant
                        // call forwards the shortened text.
                        return
                    }
                }
                if (!skipNextChange) {
                    clearErrorMessage()
                } else {
                    skipNextChange = false
                }
                when (type) {
                    PersonalInfoField.LASTNAME -> viewModel.setLastName(text)
                    PersonalInfoField.FIRSTNAME -> viewModel.setFirstName(text)
                    PersonalInfoField.MIDDLE_NAME -> viewModel.setMiddleName(text)
                }
            }
        })
        // Losing focus starts validation through onNameFocusChanged.
        editText.setOnFocusChangeListener { v, hasFocus ->
            onNameFocusChanged(type, v, hasFocus)
        }
        editText.setOnEditorActionListener { v, actionId, event ->
            onNameEditorAction(editText, v, actionId, event)
        }
    }

    /**
     * Gaining focus hides the error label at once; losing focus asks the view model to validate
     * the field that was left.
     */
    private fun onNameFocusChanged(
        type: PersonalInfoField,
        v: View?,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            getBindingInstance().labelD.setGone()
        } else {
            viewModel.validateField(type)
        }
    }

    /**
     * Handles only the Done action: clearing focus triggers onNameFocusChanged with hasFocus
     * false, and so validation, then the keyboard is hidden. Other actions return false so the
     * default handling runs.
     */
    private fun onNameEditorAction(editText: EditText, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            editText.clearFocus()
            Utils.hideKeyboard(editText)
            true
        } else {
            false
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops with the view and the binding is
     * set whenever it runs.
     */
    private fun observeViewModel() {
        // While loading, the shimmers and skeleton states of the date and gender items follow
        // progressState.visible.
        viewModel.progressState.observe(viewLifecycleOwner, EventObserver { progressState ->
            getBindingInstance().shimmerA.setVisibleOrGone(progressState.visible)
            getBindingInstance().shimmerB.setVisibleOrGone(progressState.visible)
            getBindingInstance().personalInfo.setSceletonVisibility(progressState.visible)
            getBindingInstance().personalInfo.setSceletonVisibility(progressState.visible)
            getBindingInstance().personalInfoSpinner.setSceletonVisibility(progressState.visible)
        })
        // Rebinds the additional-info block on each profile event; both callbacks recalculate the
        // save button state.
        viewModel.personalInfoLiveData.observe(viewLifecycleOwner, EventObserver { personalInfo ->
            // Update Additional Info
            getBindingInstance().additionalContactInfo.bind(
                data = personalInfo.additionalInfo,
                listenerSpinner = {
                    postDelayedAction(200L) {
                        getBindingInstance().additionalContactInfo.refresh()
                    }
                    viewModel.updateSaveButtonState()
                },
                listenerMultiSelect = { additionalInfoObject ->
                    val dialog = AdditionalInfoDialog.create()
                    dialog.setAdditionalInfo(additionalInfoObject)
                    dialog.setNeedUpdateListener {
                        getBindingInstance().additionalContactInfo.refresh()
                        viewModel.updateSaveButtonState()
                    }
                    addFragmentToHost(dialog)
                }
            )
        })

        // Fills the form and also stores the first name in the shared UserNameHolder.
        viewModel.personalInfoShortLiveData.observe(viewLifecycleOwner, EventObserver { personalInfo ->
            bindPersonalInfo(personalInfo)
            UserNameHolder.getInstance().setFirstName(personalInfo.firstname.value)
        })

        viewModel.universalInfoRequestLiveData.observe(viewLifecycleOwner, EventObserver {
            val fragment = PersonalInfoChangePasswordFragment.newInstance()
            fragment.setNeedUpdateListener {
                showCustomToast(getString(R.string.settings_change_password_success), R.drawable.icon_toast_succes, -1, 0)
            }
            addFragmentToHost(fragment)
        })
        // Leaves the screen first. If tfaAllowed is true, it then shows AuthorizationDialog
        // through a transaction added to the back stack under its TAG; show commits that
        // transaction.
        viewModel.socialLogoutLiveData.observe(viewLifecycleOwner, EventObserver { tfaAllowed ->
            dispatchBackPress()
            if (tfaAllowed) {
                parentFragmentManager.beginTransaction()
                    .addToBackStack(AuthorizationDialog.TAG)
                    .also {
                        AuthorizationDialog
                            .newInstance()
                            .show(it, "")
                    }
            }
        })
        viewModel.errorResIdLiveData.observe(viewLifecycleOwner, EventObserver {
            showCustomToast(getString(it), R.drawable.icon_toast_succes, -1, 0)
        })
        // The same value both shows or hides contentFrame and sets saving, so the back-press
        // prompt matches that frame's visibility.
        viewModel.saveEnabledLiveData.observe(viewLifecycleOwner, EventObserver { visible ->
            getBindingInstance().contentFrame.setVisibleOrGone(visible)
            saving = visible
        })
        // Events carrying false are ignored. On true, saving is cleared before the back press so
        // handleBackPressed returns false if it is reached again.
        viewModel.savedLiveData.observe(viewLifecycleOwner, EventObserver { saved ->
            if (saved) {
                saving = false
                dispatchBackPress()
            }
        })
        // The pair's first element is the value and the second is the title.
        viewModel.emailLiveData.observe(viewLifecycleOwner, EventObserver { info ->
            getBindingInstance().contactItemSecond.setContent(info.first, info.second)
        })
        // Saves the phone to AppPrefs before showing it.
        viewModel.telephoneLiveData.observe(viewLifecycleOwner, EventObserver { info ->
            AppPrefs.getInstance().setUserPhone(info.first)
            getBindingInstance().contactItemFirst.setPhone(info.first, info.second)
        })
        // A null payload is ignored; otherwise the text is put into the rule message and shown
        // through showError.
        viewModel.errorLiveData.observe(viewLifecycleOwner, EventObserver {
            it?.let { err ->
                val errMsg = getString(R.string.personal_info_error_rule_name, err)
                showError(errMsg)
            }
        })
    }

    /**
     * setText on each name field fires that field's TextWatcher, which sends the same value back
     * to the view model setter and clears the error label. Blank titles from the model fall back
     * to local string resources.
     */
    private fun bindPersonalInfo(personalInfo: PersonalInfoShortModel) {
        with(getBindingInstance()) {
            labelA.text = personalInfo.lastname.title.ifBlank { getString(R.string.hint_last_name) }
            inputFieldA.setText(personalInfo.lastname.value)
            labelB.text = personalInfo.firstname.title.ifBlank { getString(R.string.hint_name) }
            inputFieldB.setText(personalInfo.firstname.value)
            labelC.text = personalInfo.middlename.title.ifBlank { getString(R.string.need_middlename) }
            inputFieldC.setText(personalInfo.middlename.value)
            val noPhone = personalInfo.telephone.title.ifBlank { getString(R.string.personal_info_phone_number) }
            // A blank phone shows only the title; otherwise the number is shown with that title.
            // Email below follows the same rule.
            if (personalInfo.telephone.value.isBlank()) {
                contactItemFirst.setTitle(noPhone)
            } else {
                contactItemFirst.setPhone(personalInfo.telephone.value, noPhone)
            }
            val noEmail = personalInfo.email.title.ifBlank { getString(R.string.mail) }
            if (personalInfo.email.value.isBlank()) {
                contactItemSecond.setTitle(noEmail)
            } else {
                contactItemSecond.setContent(personalInfo.email.value, noEmail)
            }
            this.personalInfo.setTitle(personalInfo.dob.title.ifBlank { getString(R.string.day_of_birth_hint) })
            // A non-blank dob is parsed by DateUtils.parseDate and shown as dd.MM.yyyy; a blank
            // one clears birthDate but leaves the previous description in place.
            birthDate = if (personalInfo.dob.value.isNotBlank()) {
                Calendar.getInstance().also { c ->
                    c.time = DateUtils.parseDate(personalInfo.dob.value)
                }
            } else {
                null
            }
            birthDate?.let {
                val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                getBindingInstance().personalInfo.setDescription(sdf.format(it.time))
            }
            personalInfoSpinner.setData(personalInfo.gender)
            // Registered again on every profile bind; a gender change recalculates the save button
            // state.
            personalInfoSpinner.setChangeListener {
                viewModel.updateSaveButtonState()
            }
        }
    }

    /**
     * Shows the message and schedules its own hide after 1800 ms, whatever else changes the label
     * in the meantime.
     */
    private fun showError(msg: String) {
        getBindingInstance().labelD.setText(msg)
        getBindingInstance().labelD.setVisible()
        postDelayedAction(1800L) {
            getBindingInstance().labelD.setGone()
        }
    }

    /**
     * Immediate counterpart to showError; the text watcher calls it after an accepted character.
     */
    private fun clearErrorMessage() {
        getBindingInstance().labelD.setText("")
        getBindingInstance().labelD.setGone()
    }

    private fun createDateListener(): DatePickerDialog.OnDateSetListener {
        return DatePickerDialog.OnDateSetListener { _, y, m, d ->
            onDateSet(y, m, d)
        }
    }

    /**
     * The DatePicker month is zero-based like Calendar.MONTH, so it passes through unchanged. The
     * time-of-day fields keep the current time. The display, birthDate and the view model are
     * updated together.
     */
    private fun onDateSet(y: Int, m: Int, d: Int) {
        val cal = Calendar.getInstance().apply {
            set(Calendar.YEAR, y)
            set(Calendar.MONTH, m)
            set(Calendar.DAY_OF_MONTH, d)
        }
        val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        getBindingInstance().personalInfo.setDescription(sdf.format(cal.time))
        birthDate = cal
        viewModel.setDateOfBirth(cal)
    }

    /**
     * Does nothing unless the fragment is added; doLogin defaults to false.
     */
    fun logout(doLogin: Boolean = false) {
        if (isAdded) {
            viewModel.logoutSocial(doLogin)
        }
    }

    /**
     * While saving is true, the back press is consumed and a dialog appears. Save calls
     * saveUserData(true); leave clears saving and then dispatches back, so the next pass returns
     * false. When saving is false, this returns false and the host handles the press.
     */
    override fun handleBackPressed(): Boolean {
        return if (saving) {
            CustomDialogBuilder()
                .filledStyle()
                .title(getString(R.string.title_dialog_save_personal_info))
                .message(getString(R.string.message_dialog_save_personal_info))
                .positiveText(getString(R.string.save))
                .secondaryAction { viewModel.saveUserData(true) }
                .negativeText(getString(R.string.leave))
                .primaryAction {
                    saving = false
                    dispatchBackPress()
                }
                .cancelable(true)
                .show(requireContext())
            true
        } else {
            false
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbarManager
            ?.setMenuCallback(ToolbarState.BACK_STATE)
            ?.setTitleText(ToolbarElement.TITLE_TOOLBAR, getString(R.string.personal_info))
    }

    override fun getScreenName(): String {
        return "PersonalInfoFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PersonalInfoBinding.inflate(inflater, container, false)
        return getBindingInstance().root
    }

    /**
     * Clears the binding before calling super so the fragment holds no reference to the destroyed
     * views.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Both helpers need the binding set in onCreateView, and they run once for each view
        // created.
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeViewModel()
    }

    companion object {

        private val TAG = PersonalInfoFragment::class.java.simpleName

        /**
         * Creates the fragment with an empty arguments bundle, since no parameters are needed.
         */
        @JvmStatic
        fun newInstance(): PersonalInfoFragment {
            val args = Bundle()
            val fragment = PersonalInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

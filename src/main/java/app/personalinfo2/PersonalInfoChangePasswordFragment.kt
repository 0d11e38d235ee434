/*
 * A password-change form backed by PersonalInfoChangeViewModel. Each of the three inputs pushes
 * its text to the view model after every edit. The fragment then observes the view model's events:
 * the enabled flag restyles the submit control, error ids fill the hint texts, success calls the
 * update listener and goes back, and general errors open a dialog. onCreate reads the "type"
 * argument and the toolbar title before onViewCreated wires the listeners, then the observers,
 * then the toolbar.
 */
package app.personalinfo2

import allo.ua.R
import allo.ua.utils.Utils
import allo.ua.utils.toolbar.ToolbarConfig
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.ui.base.ViewModelFragment
import app.ui.binding.CheckoutFormBinding
import app.dialog2.CustomDialogBuilder
import app.event.EventObserver
import extensions.setVisibleOrGone

open class PersonalInfoChangePasswordFragment :
    ViewModelFragment<PersonalInfoChangeViewModel>(
        PersonalInfoChangeViewModel::class.java
    ) {

    companion object {
        private val TAG: String = PersonalInfoChangePasswordFragment::class.java.simpleName

        /**
         * Creates a new instance of this fragment set up for changing the password.
         *
         * @return A new instance of fragment PersonalInfoChangePasswordFragment.
         */
        fun newInstance(): PersonalInfoChangePasswordFragment {
            val fragment = PersonalInfoChangePasswordFragment()
            val args = Bundle()
            // onCreate reads "type" back, and "change" is the only value for which submitting
            // sends a request.
            args.putString("type", "change")
            fragment.arguments = args
            return fragment
        }
    }

    /** ViewBinding for fragment's layout */
    private var _binding: CheckoutFormBinding? = null

    /** Non-null access to [_binding] */
    private val binding get() = _binding!!

    /** Listener for updating data after a successful password change */
    private var needUpdateListener: () -> Unit = {}

    /**
     * This is filled from the arguments in onCreate; without a "type" argument it stays empty, so
     * submit does nothing and the toolbar title is blank.
     */
    private var changeType = ""
    private var toolbarTitle = ""

    /**
     * fourthDivider acts as the submit control, and its enabled state is driven by the
     * submitEnabled observer.
     */
    private fun setupListeners() = binding.run {

        fourthDivider.setOnClickListener {
            onSubmitClick(it)
        }

        // Each name must match a branch in afterTextChanged exactly; any other name makes the
        // field's text go nowhere.
        nameInput.bindPasswordField("current_password")
        emailInput.bindPasswordField("new_password")
        phoneInput.bindPasswordField("repeat_password")
    }

    //region helpers
    private fun EditText.bindPasswordField(fieldName: String) = binding.run {

        // Returning true only for IME_ACTION_DONE consumes that action after the keyboard is
        // hidden, and all other actions keep their default handling.
        setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // close keyboard
                clearFocus()
                Utils.hideKeyboard(this@bindPasswordField)
                handled = true
            }
            handled
        }

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, which the view model's validation
                // treats as blank.
                val q = s?.toString().orEmpty()
                when (fieldName) {
                    "current_password" -> viewModel.setCurrentPassword(q)
                    "new_password" -> viewModel.setNewPassword(q)
                    "repeat_password" -> viewModel.setRepeatPassword(q)
                }
            }
        })

    }
    //endregion

    private fun observeViewModel() {

        //region Submit button enabled state
        viewModel.submitEnabled.observe(viewLifecycleOwner, EventObserver { enabled ->
            binding.run {
                // Both branches set the enabled flag together with the text colour and background,
                // so the look matches whether clicks are accepted.
                if (enabled) {
                    fourthDivider.isEnabled = true
                    val color = ContextCompat.getColor(requireContext(), R.color.white_90)
                    titleText.setTextColor(color)
                    titleText.setBackgroundResource(R.drawable.bg_search_edittext_dark)

                } else {
                    fourthDivider.isEnabled = false
                    val colorCustom = ContextCompat.getColor(requireContext(), R.color.black_40)
                    titleText.setTextColor(colorCustom)
                    titleText.setBackgroundResource(R.drawable.bg_selected_menu_item)
                }
            }
        })
        //endregion

        //region Errors
        viewModel.newPasswordError.observe(viewLifecycleOwner, EventObserver {
            // The value is a string resource id; any value of zero or less hides the hint without
            // clearing its old text.
            binding.secondHintText.setVisibleOrGone(it > 0)
            if (it > 0) {
                binding.secondHintText.text = getString(it)
            }
        })
        viewModel.repeatPasswordError.observe(viewLifecycleOwner, EventObserver {
            binding.thirdHintText.setVisibleOrGone(it > 0)
            if (it > 0) {
                binding.thirdHintText.text = getString(it)
            }
        })
        // A false event is ignored, so only a confirmed change leaves the screen.
        viewModel.passwordChanged.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                needUpdateListener.invoke()
                // The update listener runs before the back press, while the fragment is still
                // shown.
                dispatchBackPress()
            }
        })
        // The message becomes the dialog title, with no action buttons, and the dialog can be
        // dismissed.
        viewModel.generalError.observe(viewLifecycleOwner, EventObserver {
            CustomDialogBuilder()
                .title(it)
                .clearActions()
                .cancelable(true)
                .show(requireActivity())
        })
        //endregion

    }

    override fun refreshIfPending() {
        super.refreshIfPending()
        // Nothing is set when toolbarManager is null.
        toolbarManager?.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)?.apply {
            setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, toolbarTitle)
        }
    }

    private fun onSubmitClick(view: View) {
        Utils.toggleKeyboard(requireActivity())
        // "recovery" is accepted but sends nothing, so only "change" reaches the view model.
        when (changeType) {
            "change" -> viewModel.submitPasswordChange()
            "recovery" -> {}
        }
        Utils.toggleKeyboard(requireActivity())
    }

    //region Fragment lifecycle
    override fun getLogTag(): String {
        return "PersonalInfoChangePasswordFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        changeType = arguments?.getString("type").orEmpty()
        // Both known types share one title, and any other value leaves it empty.
        toolbarTitle = when (changeType) {
            "change" -> getString(R.string.change_password_action)
            "recovery" -> getString(R.string.change_password_action)
            else -> ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = CheckoutFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeViewModel()
        // This runs last so the toolbar picks up toolbarTitle, which was already set in onCreate.
        refreshIfPending()
    }

    override fun onDestroyView() {
        // Clearing the binding stops observers and listeners from reaching views that no longer
        // exist.
        _binding = null
        super.onDestroyView()
    }
    //endregion

    //region SETTER methods
    fun setNeedUpdateListener(needUpdateListener: () -> Unit) {
        // This replaces the default no-op, which is invoked only on a true passwordChanged event,
        // so it must be set before a change succeeds.
        this.needUpdateListener = needUpdateListener
    }
    //endregion

}

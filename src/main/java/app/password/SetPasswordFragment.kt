/*
 * Shows a bottom sheet with two input fields for setting a new password, keyed by a hash passed in
 * through create(). Edits to either field run validatePasswords, which drives the title colours
 * through applySubmitTint. Edits to the first field also slide the optionsGroup section in or out
 * by the height of passwordLayout. Clicking footerText sends both texts and the hash to
 * SetPasswordViewModel; its submitEnabled event closes the sheet and its errorMessage event fills
 * one of the two error labels. The binding exists only from onCreateView onward, so every helper
 * here depends on that.
 */
package app.password

import allo.ua.R
import app.view.MainView
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.callbacks.FragmentNavigator
import app.event.EventObserver
import app.ui.binding.FormFieldsBinding
import app.ui.cart.BaseBottomSheetFragment
import extensions.setInvisible
import extensions.showView

class SetPasswordFragment : BaseBottomSheetFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this) and set in onCreate, before any view
     * code reads it.
     */
    private lateinit var viewModel: SetPasswordViewModel
    /**
     * Read from the hashArgKey argument in onCreate; it stays empty when the argument is missing,
     * and it is sent unchanged with every submit.
     */
    private var hash: String = ""
    private var binding: FormFieldsBinding? = null

    /**
     * Throws if called before onCreateView assigns binding, so every helper below must run only
     * while the view exists.
     */
    private fun requireBinding() = binding!!

    /**
     * Slides spacer, helpText and passwordLayout up by passwordLayout's height over 500 ms; a
     * height of 120 px moves them from 0 to -120. The separators turn active at the start, and
     * divider and optionsGroup are hidden only when the animation ends.
     */
    private fun animateHideRepeat() {
        requireBinding().titleText.setText(getString(R.string.product_login_set_password))
        val animation = TranslateAnimation(
            0f,
            0f,
            0f,
            -requireBinding().passwordLayout.height.toFloat()
        )
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                requireBinding().separatorBottom.setBackgroundResource(R.drawable.separator_active)
                requireBinding().spacer.setBackgroundResource(R.drawable.separator_active)
            }

            // Because optionsGroup becomes INVISIBLE only here, watchPasswordField and showError
            // still see it as VISIBLE during the whole 500 ms slide.
            override fun onAnimationEnd(animation: Animation?) {
                requireBinding().divider.setInvisible()
                requireBinding().optionsGroup.setInvisible()

            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        animation.duration = 500
        // The same Animation instance is started on all three views so that they move together.
        requireBinding().spacer.startAnimation(animation)
        requireBinding().helpText.startAnimation(animation)
        requireBinding().passwordLayout.startAnimation(animation)
    }

    /**
     * Reverses animateHideRepeat. optionsGroup is shown first, so it is visible while the three
     * views slide down from minus passwordLayout's height to 0. The separators get their normal
     * drawables back and divider reappears when the animation ends.
     */
    private fun animateShowRepeat() {
        requireBinding().optionsGroup.showView()
        requireBinding().titleText.setText(getString(R.string.product_login_set_password))

        val animation = TranslateAnimation(
            0f,
            0f,
            -requireBinding().passwordLayout.height.toFloat(),
            0f
        )
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                requireBinding().separatorBottom.setBackgroundResource(R.drawable.separator)
                requireBinding().spacer.setBackgroundResource(R.drawable.ic_separator)
                requireBinding().divider.showView()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        animation.duration = 500

        requireBinding().spacer.startAnimation(animation)
        requireBinding().helpText.startAnimation(animation)
        requireBinding().passwordLayout.startAnimation(animation)
        requireBinding().spacer.visibility = View.VISIBLE
    }

    /**
     * Returns true only when the emailInput text has at least 6 characters and matches
     * passwordInput exactly. Length is checked first, so "abc" against "abc" fails as too short.
     * With showError false, failures stay silent for live checking.
     */
    private fun validatePasswords(showError: Boolean): Boolean {
        val login = requireBinding().emailInput.text.toString()
        val pass = requireBinding().passwordInput.text.toString()

        if (login.length < 6) {
            if (showError) {
                val error = getString(R.string.password_too_small_error)
                showError(error)
            }
        } else if (login != pass) {
            if (showError) {
                val error = getString(R.string.password_mismatch_error)
                showError(error)
            }
        } else {
            return true
        }
        return false
    }

    /**
     * True tints titleText's background colorPrimaryRed with white text; false uses
     * editFieldStroke with textHint. Only the colours change, and the footerText click runs
     * validatePasswords on its own.
     */
    private fun applySubmitTint(state: Boolean) {
        if (state) {
            requireBinding().titleText.background.setTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimaryRed
                )
            )
            requireBinding().titleText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        } else {
            requireBinding().titleText.background.setTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.editFieldStroke
                )
            )
            requireBinding().titleText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.textHint
                )
            )
        }
    }

    /**
     * Observing with viewLifecycleOwner ties both observers to the view's lifetime, not to the
     * fragment's.
     */
    private fun observeViewModel() {
        // Any submitEnabled event closes the sheet, whatever its Boolean value.
        viewModel.submitEnabled.observe(viewLifecycleOwner, EventObserver { state ->
            dismiss()
            // The toast and vibration happen only when the hosting context is a FragmentNavigator
            // and a MainView; dismiss() runs either way.
            if (context is FragmentNavigator && context is MainView) {
                (context as MainView).showCustomToast(
                    getString(R.string.product_successfully_password_title),
                    R.drawable.ic_check,
                    -1,
                    0
                )
                (context as MainView).vibrate()
            }
        })
        // A ViewModel error goes to whichever label showError picks, and the title goes back to
        // its inactive colours.
        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver { error ->
            showError(error)
            applySubmitTint(false)
        })

        // Checks again with errors shown, so a click on invalid input only displays a message and
        // sends nothing.
        requireBinding().footerText.setOnClickListener {
            if (validatePasswords(true)) {
                val login = requireBinding().emailInput.text.toString()
                val pass = requireBinding().passwordInput.text.toString()
                viewModel.submitNewPassword(hash, login, pass)
            }
        }
        // Clicks on container close the sheet; onDismiss then clears focus and hides the keyboard.
        requireBinding().container.setOnClickListener {
            dismiss()
        }
        watchPasswordField()
        watchRepeatField()
    }

    /**
     * Non-empty text clears both error labels, toggles the repeat section at the 6-character
     * threshold and sets the title colours from validatePasswords(false).
     */
    private fun watchPasswordField() {
        requireBinding().emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    requireBinding().emailError.text = ""
                    requireBinding().passwordError.text = ""
                    val login = requireBinding().emailInput.text.toString()

                    // Typing the sixth character while the group is INVISIBLE slides it in, and
                    // deleting back to 5 while it is VISIBLE slides it out. Every other case
                    // leaves the group as it is.
                    if (login.length > 5 && requireBinding().optionsGroup.visibility == View.INVISIBLE) {
                        animateShowRepeat()
                    } else if (login.length < 6 && requireBinding().optionsGroup.visibility == View.VISIBLE) {
                        animateHideRepeat()
                    }
                    if (validatePasswords(false)) {
                        applySubmitTint(true)
                    } else {
                        applySubmitTint(false)
                    }
                } else {
                    // Emptying the field only greys the title; the section's visibility and any
                    // error text stay unchanged.
                    applySubmitTint(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Works like watchPasswordField for passwordInput, without the section toggle, because
     * validity depends on both fields.
     */
    private fun watchRepeatField() {
        requireBinding().passwordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    requireBinding().emailError.text = ""
                    requireBinding().passwordError.text = ""
                    if (validatePasswords(false)) {
                        applySubmitTint(true)
                    } else {
                        applySubmitTint(false)
                    }
                } else {
                    applySubmitTint(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Sets the inactive colours and focuses emailInput before any text watcher is attached.
     */
    private fun resetInitialState() {
        applySubmitTint(false)
        requireBinding().emailInput.requestFocus()
    }

    /**
     * With optionsGroup INVISIBLE the message goes to emailError; otherwise it goes to
     * passwordError.
     */
    private fun showError(error: String) {
        if (requireBinding().optionsGroup.visibility == View.INVISIBLE) {
            requireBinding().emailError.text = error
        } else {
            requireBinding().passwordError.text = error
        }
    }

    /**
     * Runs before onCreateView, so viewModel and hash are ready when onViewCreated installs the
     * observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(this).get(SetPasswordViewModel::class.java)
        setViewModel(viewModel)
        hash = arguments?.getString(hashArgKey) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FormFieldsBinding.inflate(inflater, container, false)

        // On API 30 and later the window draws behind the system bars and the insets listener pads
        // root instead. Older versions rely on SOFT_INPUT_ADJUST_RESIZE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.setDecorFitsSystemWindows(false)
            requireBinding().root.setOnApplyWindowInsetsListener { _, insets ->
                val statusBarHeight = insets.getInsets(WindowInsets.Type.statusBars()).top
                val isKeyboardOpen = insets.getInsets(WindowInsets.Type.ime()).bottom
                val navigationBarHeight =
                    insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                // The bottom padding is the keyboard height when the keyboard is open, otherwise
                // the navigation bar height. An ime inset of 0 with a 48 px bar gives 48; an ime
                // inset of 800 gives 800.
                val result = if (isKeyboardOpen == 0) {
                    navigationBarHeight
                } else {
                    isKeyboardOpen
                }
                requireBinding().root.setPadding(0, statusBarHeight, 0, result)
                // The insets are returned as received, so they still reach child views.
                insets
            }
        } else {
            @Suppress("DEPRECATION")
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        return requireBinding().root
    }

    /**
     * Clears focus from both fields and sets the activity's soft input mode to always hidden
     * before the base class handles the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        requireBinding().emailInput.clearFocus()
        requireBinding().passwordInput.clearFocus()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onDismiss(dialog)
    }

    /**
     * resetInitialState runs before observeViewModel, so the starting colours and focus are set
     * before any text watcher can react.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetInitialState()
        observeViewModel()
    }

    companion object {
        /**
         * The same key is used by create() and onCreate(); changing it on only one side leaves
         * hash empty.
         */
        val hashArgKey = "hash"
        val tagName = SetPasswordFragment::class.java.simpleName

        /**
         * Stores hash in the fragment's arguments Bundle, which the platform keeps when it
         * recreates the fragment.
         */
        @JvmStatic
        fun create(hash: String): SetPasswordFragment {
            return SetPasswordFragment()
                .apply {
                    arguments = Bundle().apply { putString(hashArgKey, hash) }
                }
        }
    }
}

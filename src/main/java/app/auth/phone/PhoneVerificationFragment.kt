/*
 * Bottom-sheet step that collects a name for a phone registration, filters and validates it, then
 * asks the view model to send a verification code. Arguments carry the phone and a prefilled name.
 * onCreate reads them, and onViewCreated fills the field before attaching listeners, so the
 * prefilled name bypasses the character filter. Submitting normalizes the name and calls
 * sendRegistrationCode, and the view model's resend timeout event opens VerificationCodeFragment,
 * whose continue callback runs this sheet's update listener and dismisses it. A main-looper
 * handler schedules error hides and is cleared when the view is destroyed.
 */
package app.auth.phone

import allo.ua.R
import allo.ua.utils.Utils
import android.content.DialogInterface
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
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.auth.verification.VerificationCodeFragment
import app.event.EventObserver
import app.terms.TermsFragment
import app.ui.binding.EditFormBinding
import app.ui.cart.BaseBottomSheetFragment
import app.view.MainView

class PhoneVerificationFragment : BaseBottomSheetFragment() {

    companion object {
        private val TAG = PhoneVerificationFragment::class.java.simpleName
        private val KEY_PHONE = "phone"
        private val KEY_NAME = "name"

        fun newInstance(phone: String, name: String): PhoneVerificationFragment {
            val bundle = Bundle().apply {
                // phoneKey and nameKey resolve to KEY_PHONE and KEY_NAME, the same keys onCreate
                // reads back.
                putString(phoneKey, phone)
                putString(nameKey, name)
            }

            return PhoneVerificationFragment().apply {
                arguments = bundle
            }
        }

        val tag: String
            get() = PhoneVerificationFragment.TAG

        val phoneKey: String
            get() = KEY_PHONE

        val nameKey: String
            get() = KEY_NAME
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access relies on the
     * view existing at that moment.
     */
    private var binding: EditFormBinding ?= null

    private val handler = Handler(Looper.getMainLooper())

    private var phone: String = ""
    private var name: String = ""

    /**
     * Run by ContinueAction before the sheet dismisses; it does nothing unless a listener was set.
     */
    private var onNeedUpdate: () -> Unit = {}

    private lateinit var viewModel: PhoneVerificationViewModel

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setNeedUpdateListener(needUpdateListener: () -> Unit): PhoneVerificationFragment {
        onNeedUpdate = needUpdateListener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[PhoneVerificationViewModel::class.java]

        phone = arguments?.getString(KEY_PHONE) ?: ""
        name = arguments?.getString(KEY_NAME) ?: ""

        setViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = EditFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending error hides touch the binding, which is gone after this point.
        handler.removeCallbacksAndMessages(null)
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        binding!!.input.clearFocus()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreFields()
        setupListeners()
    }

    private fun resetErrorView() {
        binding!!.label.text = ""
        binding!!.label.visibility = View.GONE
    }

    /**
     * A yellow background with grey text marks a valid name, and a red background with dark red
     * text an invalid one; mutate() keeps the tint from reaching other views that share the same
     * drawable.
     */
    private fun applyFieldTint(isValid: Boolean) {
        if (isValid) {
            binding!!.titleText.background.mutate().setTint(ContextCompat.getColor(requireContext(), R.color.yellow_800))
            binding!!.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_2))
        } else {
            binding!!.titleText.background.mutate().setTint(ContextCompat.getColor(requireContext(), R.color.redButtonBackground))
            binding!!.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkRed))
        }
    }

    private fun setupTextWatcher() {
        val allowedChars = requireContext().getString(R.string.alphaNumeric)

        binding!!.input.addTextChangedListener(object: TextWatcher {
            private var updating = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // setText below fires afterTextChanged again, and this flag makes that nested call
                // return at once so filtering does not recurse.
                if (updating) return

                updating = true

                s?.let {
                    val inputText = it.toString()

                    val allowedText = StringBuilder()
                    var invalidChar: Char? = null

                    // Keeps only characters found in the alphaNumeric string, and if several are
                    // rejected only the last one is reported; with '#' not allowed, "ab#c" becomes
                    // "abc" and '#' appears in the error.
                    for (char in inputText) {
                        if (allowedChars.contains(char)) {
                            allowedText.append(char)
                        } else {
                            invalidChar = char
                        }
                    }

                    binding!!.input.setText(allowedText)
                    // Rewriting the text moves the cursor, so it is put back at the end.
                    binding!!.input.setSelection(allowedText.length)

                    if (invalidChar != null) {
                        // Rejected input shows the error for 2000 ms, vibrates through the hosting
                        // MainView and shakes the field.
                        showInvalidCharError(invalidChar)

                        (context as MainView).vibrate()
                        val shake = AnimationUtils.loadAnimation(
                            context,
                            R.anim.shake_animation
                        )

                        binding!!.input.startAnimation(shake)
                    } else {
                        resetErrorView()
                        // Clean input clears any error and re-tints without trimming, so spaces
                        // typed so far stay in place.
                        validateName(false)
                    }
                }

                updating = false
            }
        })
    }

    private fun setupListeners() {
        // Once the code has been sent, open the code entry dialog with the resend timeout
        viewModel.resendTimeoutLiveData.observe(
            viewLifecycleOwner,
            EventObserver<Int> { resendTimeout ->
                val transaction = parentFragmentManager.beginTransaction()
                // addToBackStack returns the same transaction, and show() adds the dialog to it
                // and commits it.
                val prev = transaction.addToBackStack(VerificationCodeFragment.tag)

                // The code dialog receives the current field text, not the name argument, together
                // with the timeout carried by the event.
                VerificationCodeFragment
                    .newRegistrationInstance(phone, binding!!.input.text?.toString() ?: "", resendTimeout)
                    .setNeedUpdateListener(ContinueAction(this))
                    .show(prev, VerificationCodeFragment.tag)
            }
        )

        binding!!.frame.setOnClickListener(::onCloseClicked)
        binding!!.divider.setOnClickListener(::onSubmitClicked)
        binding!!.caption.setOnClickListener(::onHelpClicked)
        binding!!.root.setOnClickListener(::onRootClicked)

        setupTextWatcher()
        setupFocusListener()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onSubmitClicked(view: View) {
        // validateName(true) first rewrites the field with the normalized name, so the text sent
        // is trimmed and single-spaced; names shorter than two characters send nothing.
        if (validateName(true)) {
            viewModel.sendRegistrationCode(phone, binding!!.input.text.toString())
        }
    }

    private fun onHelpClicked(view: View) {
        TermsFragment.newInstance().show(parentFragmentManager, TermsFragment.TAG)
    }

    private fun onRootClicked(view: View) {
        // Clearing focus triggers onFocusChanged, which normalizes and validates the name.
        binding!!.input.clearFocus()
        Utils.hideKeyboard(binding!!.input)
    }

    private fun restoreFields() {
        // The field starts with the invalid tint until an edit or a focus loss revalidates it.
        applyFieldTint(false)
        binding!!.input.setText(name)
        binding!!.input.requestFocus()
    }

    private fun setupFocusListener() {
        binding!!.input.setOnFocusChangeListener { view, isFocus -> onFocusChanged(view, isFocus) }
    }

    private fun onFocusChanged(view: View, isFocus: Boolean) {
        if (!isFocus) {
            validateName(true)
        }
    }

    private fun showInvalidCharError(invalidChar: Char) {
        binding!!.label.text = context?.getString(R.string.invalid_char, invalidChar)
        binding!!.label.visibility = View.VISIBLE
        handler.postDelayed({ hideErrorMessage() }, 2000)
    }

    private fun hideErrorMessage() {
        binding!!.label.visibility = View.GONE
    }

    /**
     * With trim true, strips leading and trailing whitespace and collapses each whitespace run to
     * one space, so "  Ann   Lee " becomes "Ann Lee" (length 7, valid); without trim the text is
     * written back unchanged. In both cases setText reruns the text watcher, and the result, which
     * also sets the tint, is true only for two or more characters, so "A" is invalid.
     */
    private fun validateName(trim: Boolean): Boolean {
        val input = if (trim) {
            binding!!.input.text
                ?.trim()
                ?.replace("\\s+".toRegex(), " ")
        } else {
            binding!!.input.text
        }

        binding!!.input.setText(input)
        binding!!.input.setSelection(binding!!.input.text?.length ?: 0)

        return (!input.isNullOrEmpty() && input.length >= 2).apply {
            applyFieldTint(this)
        }
    }

    /**
     * Handed to VerificationCodeFragment as its update listener; when invoked it runs this sheet's
     * own listener first and then closes the sheet.
     */
    private class ContinueAction(private val fragment: PhoneVerificationFragment): () -> Unit {
        override fun invoke() {
            fragment.onNeedUpdate()
            fragment.dismiss()
        }
    }
}

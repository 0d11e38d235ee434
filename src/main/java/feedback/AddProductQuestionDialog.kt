/*
 * Shows a bottom-sheet form for asking a question about one product. It displays the product image
 * and name, a question field with a character counter, and an email field only when no email is
 * stored. Tapping the caption hands the text to the view model, and its events drive the flow:
 * email validation feedback, then submission, then on success this sheet is replaced by a
 * thank-you dialog. Dismissing with unsent content opens a prompt whose secondary action reopens a
 * fresh instance carrying the text as a draft bundle, which restoreDraft puts back into the fields
 * once the view exists.
 */
package feedback

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.dialog2.CustomDialogBuilder
import app.event.EventObserver
import app.feedback.ui.ThankYouQuestionFragment
import app.prefs.AppPrefs
import app.ui.binding.FormEditBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.setGone
import extensions.setOnDebouncedClickListener
import extensions.setVisible

class AddProductQuestionDialog : BottomSheetDialogFragment() {

    private var _binding: FormEditBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because the backing field is nulled when the view is destroyed.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: ProductQuestionViewModel

    private var productId: Int = 0
    private var image: String = ""
    private var name: String = ""
    /**
     * Holds the stored email, or the latest non-blank text typed into the email field when
     * needEmail is true.
     */
    private var userEmail: String? = null
    /**
     * True when the stored email is null or blank, which shows the email field and makes it count
     * toward a draft.
     */
    private var needEmail: Boolean = true

    /**
     * Used only to build the counter text, for example "2/2000" after typing two characters.
     */
    private val maxLength = 2000

    /**
     * Comes only from newInstanceWithDraft and holds the keys "arg_question_text" and "arg_email"
     * written by confirmDraftSave.
     */
    private var draft: Bundle? = null

    /**
     * Makes onDismiss run its draft check once per instance, even if dismissal is reported more
     * than once.
     */
    private var dismissed = false
    /**
     * Set on success before dismiss() so that dismissal does not offer to save a draft of a
     * question already sent.
     */
    private var submitted = false

    override fun getTheme(): Int = R.style.ThemeOverlay_App_BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expands the sheet only once it is shown, because the bottom sheet view is looked up
        // inside the dialog at that point.
        dialog.setOnShowListener { expandBottomSheet(it) }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[ProductQuestionViewModel::class.java]

        arguments?.let {
            productId = it.getInt("product_id")
            image = it.getString("image", "")
            name = it.getString("name", "")
            draft = it.getBundle("key_draft")
        }

        // The email is read once per fragment creation, so a reopened draft instance reads it
        // again.
        userEmail = AppPrefs.getInstance().userEmail
        needEmail = userEmail.isNullOrBlank()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FormEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (dismissed) return
        dismissed = true

        val hasQuestionText = binding.firstInput.text.toString().isNotBlank()
        // Email text counts only while the field is visible, so a hidden field never triggers the
        // draft prompt.
        val hasEmail = binding.secondInput.isVisible && binding.secondInput.text.toString().isNotBlank()

        // Offer to keep a draft when the form was left with content and not sent
        if ((hasQuestionText || hasEmail) && !submitted) {
            confirmDraftSave()
        }

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeViewModel()

        // Runs after setupViews so that the restored text passes through the text watchers and
        // updates the counter, the caption state and userEmail.
        draft?.let { restoreDraft(it) }
    }

    // --- Observers ---

    private fun observeViewModel() {
        // An invalid email with showError clears the field, dims the hint, hides the message and
        // scrolls to the field; an invalid email without showError only shows the message; a valid
        // one changes nothing here.
        viewModel.emailValidation.observe(viewLifecycleOwner, EventObserver { (valid, showError) ->
            if (!valid && showError) {
                binding.secondInput.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.background_component_tertiary))
                binding.secondInput.setText(null)
                binding.secondInput.setSelection(0)
                binding.messageText.setGone()
                binding.scrollView.scrollTo(0, binding.secondInput.y.toInt())
            } else if (!valid) {
                binding.messageText.setVisible()
            }
        })

        viewModel.submitEvent.observe(viewLifecycleOwner, EventObserver { ready ->
            if (ready) {
                val question = binding.firstInput.text.toString()
                // The email passed here is the one assigned in the caption click handler, or the
                // stored one when needEmail is false.
                viewModel.submitQuestion(productId, question, userEmail!!, needEmail)
                hideKeyboard()
            }
        })

        viewModel.successEvent.observe(viewLifecycleOwner, EventObserver { success ->
            if (success) {
                // Must be set before dismiss() so onDismiss sees it; the thank-you dialog then
                // gets the question text and goes on the back stack under this fragment's tag.
                submitted = true
                dismiss()
                val dialog =
                    ThankYouQuestionFragment.Factory().newInstance(binding.firstInput.text.toString())
                dialog.show(parentFragmentManager.beginTransaction().addToBackStack(tag), tag)
            }
        })

        viewModel.progressMessage.observe(viewLifecycleOwner, EventObserver { metaData ->
            binding.footerContainer.visibility = if (metaData.visible) View.VISIBLE else View.GONE
        })
    }

    private fun setupViews() = binding.apply {
        Glide.with(root).load(image).into(iconImage)
        footerText.text = name

        // The watcher and the visible form group exist only when an email is needed; otherwise the
        // group is hidden, which onDismiss relies on.
        if (needEmail) {
            secondInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    p0?.let {
                        // Blank text is ignored, so clearing the field leaves userEmail at its
                        // last non-blank value.
                        if (it.isNotBlank()) {
                            binding.secondInput.setHintTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.label_primary
                                )
                            )
                            userEmail = p0.toString()
                            binding.messageText.setGone()
                        }
                    }
                }

                override fun afterTextChanged(p0: Editable?) = Unit
            })
            binding.formGroup.setVisible()
        } else {
            binding.formGroup.setGone()
        }

        // Any touch on the root closes the keyboard; returning false lets the touch carry on to
        // normal handling.
        root.setOnTouchListener { _, _ ->
            hideKeyboard(); false
        }
        headerContainer.setOnDebouncedClickListener { dismiss() }

        captionText.setOnDebouncedClickListener {
            // The view model decides validity, and its emailValidation and submitEvent events
            // continue the flow.
            userEmail = if (needEmail) binding.secondInput.text.toString() else userEmail
            viewModel.sendQuestion(binding.firstInput.text.toString(), userEmail)
        }

        firstInput.apply {
            setupQuestionInput(this)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    // Runs on every edit, including setText from restoreDraft, so the counter
                    // always matches the current text.
                    binding.titleText.text = "${p0?.length}/$maxLength"
                    val colorRes = if (p0.isNullOrEmpty()) {
                        R.color.label_primary
                    } else {
                        R.color.background_component_primary
                    }
                    captionText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            colorRes
                        )
                    )
                    // An empty question makes the caption non-clickable and colours it
                    // label_primary; any text re-enables it.
                    captionText.isClickable = !p0.isNullOrEmpty()
                }

                override fun afterTextChanged(p0: Editable?) = Unit
            })
        }

        // Sets the counter before any typing, because the watcher fires only on changes.
        binding.titleText.text = "0/$maxLength"
    }

    private fun setupQuestionInput(editText: EditText) = editText.apply {
        // Drop a newline typed on an empty or blank line
        filters = arrayOf(InputFilter { src, start, end, dst, dstart, dend ->
            val inserted = src.subSequence(start, end).toString()

            // Only a single typed newline is checked. For example, with "abc\n" and the caret at
            // 4, lastIndexOf('\n', 3) is 3, so the current line is empty and the newline is
            // dropped. With "abc" and the caret at 3, the search returns -1, the line is "abc",
            // and the newline is kept. Pasted text containing newlines passes unchanged.
            if (inserted == "\n") {
                val textBeforeCaret = dst.toString()
                val lastNewlineIndex = textBeforeCaret.lastIndexOf('\n', dstart - 1)
                val lineStart = if (lastNewlineIndex == -1) 0 else lastNewlineIndex + 1
                val currentLine = textBeforeCaret.substring(lineStart, dstart)
                if (currentLine.isBlank()) return@InputFilter ""
            }

            // Returning null accepts the edit as typed.
            null
        })
        isVerticalScrollBarEnabled = true
        movementMethod = ScrollingMovementMethod.getInstance()

        setOnTouchListener { v, event ->
            if (v.hasFocus()) {
                // While the field has focus, the parent may not intercept the touch, so the drag
                // scrolls the field's text rather than the scroll view; this is released on
                // ACTION_UP.
                v.parent.requestDisallowInterceptTouchEvent(true)
                val action = event.action and MotionEvent.ACTION_MASK
                if (action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
    }

    // --- Helpers ---

    private fun restoreDraft(bundle: Bundle) {
        // Setting the text fires the same watchers as typing, so the caption state, the counter
        // and userEmail follow the draft.
        binding.firstInput.setText(bundle.getString("arg_question_text", ""))
        if (needEmail) {
            binding.secondInput.setText(bundle.getString("arg_email", ""))
        }
    }

    private fun hideKeyboard() {
        // Does nothing unless the focused view is an EditText; clearing focus afterwards keeps the
        // keyboard from reopening on that field.
        val focus = dialog?.currentFocus as? EditText ?: return
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focus.windowToken, 0)
        focus.clearFocus()
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheet = (dialogInterface as BottomSheetDialog)
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return

        // Full height plus the expanded state, with the collapsed state skipped, keeps the sheet
        // open at full size from the first frame.
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.requestLayout()

        BottomSheetBehavior.from(bottomSheet).apply {
            isFitToContents = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun confirmDraftSave() {
        val fm = parentFragmentManager
        // Captures the text at dismissal time; the email text is stored even when that field is
        // hidden, but restoreDraft applies it only when needEmail is true.
        val draftBundle = Bundle().apply {
            putString("arg_question_text", binding.firstInput.text.toString())
            putString("arg_email", binding.secondInput.text.toString())
        }

        // Not cancelable, so one of the two buttons must be chosen; the secondary action shows a
        // new instance through the parent manager, since this one is being dismissed.
        val dialog = requireActivity().let { activity ->
            CustomDialogBuilder().title(getString(R.string.save_draft_question_message))
                .message(getString(R.string.save_draft_question_description))
                .positiveText(getString(R.string.button_continue_text))
                .negativeText(getString(R.string.button_discard_action_text))
                .cancelable(false)
                .secondaryAction {
                    newInstanceWithDraft(productId, image, name, draftBundle)
                        .show(fm, "AddProductQuestionDialog")
                }.create(activity)
        }

        dialog.show()
    }

    // --- Factory ---

    companion object Factory {
        @JvmStatic
        fun newInstance(productId: Int, image: String, name: String) =
            AddProductQuestionDialog().apply {
                arguments = Bundle().apply {
                    putInt("product_id", productId)
                    putString("image", image)
                    putString("name", name)
                }
            }

        /**
         * Same arguments as newInstance plus the draft bundle, which onCreate reads back under
         * "key_draft".
         */
        fun newInstanceWithDraft(
            productId: Int,
            image: String,
            name: String,
            draft: Bundle
        ) = AddProductQuestionDialog().apply {
            arguments = Bundle().apply {
                putInt("product_id", productId)
                putString("image", image)
                putString("name", name)
                putBundle("key_draft", draft)
            }
        }
    }
}

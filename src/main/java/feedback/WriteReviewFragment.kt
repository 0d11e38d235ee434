/*
 * Shows a full-height bottom-sheet form for reviewing one product: an overall rating, attribute
 * ratings, three text fields, a consent switch, up to five images and a YouTube link. onCreate
 * reads the arguments and registers the image picker, and onViewCreated wires the views and
 * observers before requesting ratings from FeedbackViewModel. Submitting calls validateForm, and
 * the view model answers through one-shot events that either flag fields or confirm validity,
 * after which the form is collected and passed to sendReview. A success event sets submitted,
 * dismisses the sheet and opens ProductReviewFragment with the same data. Back presses and
 * collapse attempts share hasUnsavedInput, submitted and confirmPending to decide whether to ask
 * before leaving.
 */
package feedback

import allo.ua.R
import allo.ua.utils.TextViewUtil
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import app.dialog2.CustomDialogBuilder
import app.event.EventObserver
import app.feedback.ui.ProductReviewFragment
import app.ui.binding.ReviewFormBinding
import app.youtube.dialog.AddYoutubeLinkDialog
import badges.ErrorField
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.ImageUriResolver
import extensions.setOnDebouncedClickListener
import extensions.setVisible
import com.bumptech.glide.Glide

/**
 * The sheet is always kept expanded and non-draggable, so leaving goes through the back handler,
 * the header button or a successful submit.
 */
class WriteReviewFragment : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            productId: Int,
            image: String,
            name: String
        ): WriteReviewFragment {
            // The keys written here must match the ones read back in onCreate; a missing key
            // yields 0 or an empty string there.
            return WriteReviewFragment().apply {
                arguments = Bundle().apply {
                    putInt("product_id", productId)
                    putString("image", image)
                    putString("name", name)
                }
            }
        }
    }

    //region -------------------------  Fields ---------------------------------

    private var productId: Int = 0
    /**
     * Both strings stay empty when the arguments lack them, so Glide and the title label then
     * receive an empty value.
     */
    private var imageUrl: String = ""
    private var productName: String = ""
    /**
     * Starts true to match radioSwitcher.setData(true); hasUnsavedInput treats a false value as an
     * edit.
     */
    private var termsAccepted: Boolean = true

    private lateinit var viewModel: FeedbackViewModel
    private lateinit var pickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest>
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: ReviewFormBinding? = null

    private val binding: ReviewFormBinding
        get() = _binding!!

    /**
     * Set once the server reports success, so the leave confirmation is no longer shown.
     */
    private var submitted = false
    /**
     * True while a leave confirmation is open; it keeps a second back press or collapse from
     * stacking another dialog, and "continue editing" clears it.
     */
    private var confirmPending = false

    //endregion --------------------------------------------------------

    private fun hasUnsavedInput(): Boolean =
        binding.commentInput.text.toString().isNotBlank() ||
                binding.nameInput.text.toString().isNotBlank() ||
                binding.extraInput.text.toString().isNotBlank() ||
                !termsAccepted ||
                binding.ratingBar.rating > 0f ||
                binding.imagePicker.selectedImages.isNotEmpty() ||
                !binding.youtubeReviewPicker.youtubeReviewLink.isNullOrBlank()

    //region ------------------------- Lifecycle -------------------------------------

    override fun getTheme(): Int = R.style.BottomSheetFullScreen

    /**
     * Builds the dialog with soft-input resizing, a back handler and a show listener that finishes
     * the sheet setup.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { dialog ->
            // Resize content when the keyboard is shown
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            // Ask for confirmation before closing with unsaved input
            dialog.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                // With unsaved input and no submit, the user is asked first; otherwise the dialog
                // closes at once.
                override fun handleOnBackPressed() {
                    if (hasUnsavedInput() && !submitted) {
                        if (confirmPending) return
                        confirmPending = true
                        CustomDialogBuilder()
                            .title(getString(R.string.review_warning_title))
                            .message(getString(R.string.review_warning_body))
                            .positiveText(getString(R.string.review_continue_edit))
                            .negativeText(getString(R.string.review_leave))
                            .cancelable(false)
                            .secondaryAction { confirmPending = false }
                            .primaryAction {
                                // The callback is disabled before dismissing so it no longer
                                // intercepts back presses while the dialog goes away.
                                isEnabled = false
                                dialog.dismiss()
                            }
                            .create(requireActivity())
                            .show()
                    } else {
                        isEnabled = false
                        dialog.dismiss()
                    }
                }
            })

            // Configure the sheet once it is shown
            dialog.setOnShowListener { di -> configureBottomSheet(dialog, di) }
        }
    }

    /**
     * The view model is scoped to this fragment, so it survives view recreation but not removal of
     * the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[FeedbackViewModel::class.java]
        arguments?.let {
            productId = it.getInt("product_id")
            imageUrl = it.getString("image", "")
            productName = it.getString("name", "")
        }
        // The launcher must be registered before the fragment starts, hence here;
        // PickMultipleVisualMedia(5) caps a pick at five items.
        pickMultipleMedia = registerForActivityResult(PickMultipleVisualMedia(5), ::onImagesPicked)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ReviewFormBinding.inflate(inflater, container, false).let {
        _binding = it
        it.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree, which the fragment can outlive.
        _binding = null
    }

    /**
     * Insets and views are set up and observers attached before loadRatings is called, so its
     * result finds a ready UI.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindowInsets()
        setupViews()
        observeViewModel()
        viewModel.loadRatings(productId)
    }

    //endregion -------------------------------------------------------------------------

    //region ------------------------- Bottom Sheet Behavior --------------------------------

    private fun configureBottomSheet(dialog: BottomSheetDialog, di: DialogInterface) {
        // The sheet container is looked up only after showing; if it is absent the sheet is left
        // unconfigured.
        val bottomSheet = (di as BottomSheetDialog)
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        // MATCH_PARENT stretches the sheet to full height.
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.requestLayout()

        BottomSheetBehavior.from(bottomSheet).apply {

            // Intercept collapsing and ask for confirmation instead
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // A collapse is reverted to expanded at once, then treated like a back press.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        // Keep the sheet expanded
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED

                        if (hasUnsavedInput() && !submitted) {
                            if (confirmPending) return
                            confirmPending = true
                            CustomDialogBuilder()
                                .title(getString(R.string.review_warning_title))
                                .message(getString(R.string.review_warning_body))
                                .positiveText(getString(R.string.review_continue_edit))
                                .negativeText(getString(R.string.review_leave))
                                .cancelable(false)
                                .secondaryAction { confirmPending = false }
                                .primaryAction { dialog.dismiss() }
                                .create(requireActivity())
                                .show()
                        } else {
                            // Posted so the dismiss runs after this state callback has returned.
                            bottomSheet.post { dialog.dismiss() }
                        }
                    }
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) { /* no-op */ }
            })

            // The sheet starts expanded and the user cannot drag it.
            isFitToContents = true
            isHideable = true
            isDraggable = false
            this.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    //endregion --------------------------------------------------------------------------------

    //region ------------------------- Setup Views / VM -----------------------------------------

    private fun observeViewModel() {
        // A non-blank HTML message is rendered into ratingLabel and reveals mediaContainer; a
        // blank one hides the container.
        viewModel.getErrorMessageState().observe(viewLifecycleOwner, EventObserver { htmlText ->
            if (htmlText.isNotBlank()) {
                TextViewUtil.setHtmlText(binding.ratingLabel, htmlText)
                binding.mediaContainer.visibility = View.VISIBLE
            } else {
                binding.mediaContainer.visibility = View.GONE
            }
        })

        // A null list is ignored; the attribute ratings appear only once data arrives.
        viewModel.ratingsDetailsLive.observe(viewLifecycleOwner) {
            it?.let { list ->
                binding.attributeRating.setData(list)
                binding.attributeRating.setVisible()
            }
        }

        // An invalid comment turns the hint red, clears the text so the hint shows, and scrolls to
        // the field.
        viewModel.getTextErrorState().observe(viewLifecycleOwner, EventObserver { valid ->
            if (!valid) {
                binding.commentInput.setHintTextColor(
                    ContextCompat.getColor(requireContext(), R.color.red)
                )
                binding.commentInput.setText(null)
                binding.commentInput.setSelection(0)
                binding.scrollContainer.scrollTo(0, binding.commentInput.y.toInt())
            }
        })

        // A missing rating reveals the rating hint and scrolls to the bar.
        viewModel.getRatingErrorState().observe(viewLifecycleOwner, EventObserver { valid ->
            if (!valid) {
                binding.ratingValue.visibility = View.VISIBLE
                binding.scrollContainer.scrollTo(0, binding.ratingBar.y.toInt())
            }
        })

        viewModel.getFormValidState().observe(viewLifecycleOwner, EventObserver { isValid ->
            if (isValid) {
                // Key 1 holds the overall rating truncated to an Int, e.g. 4.5 stars becomes 4;
                // putAll runs afterwards, so an attribute rating keyed 1 would replace it.
                val ratings = mutableMapOf<Int, Int>().apply {
                    put(1, binding.ratingBar.rating.toInt())
                    putAll(binding.attributeRating.getAttributeRatings())
                }

                // Picked content URIs are turned into paths before upload.
                val imagePaths = binding.imagePicker.selectedImages
                    .map { uri -> ImageUriResolver.resolvePath(requireContext(), uri) }

                // nameInput is sent as advancePros, extraInput as advanceCons and the YouTube link
                // as advanceComment.
                viewModel.sendReview(
                    productId = productId,
                    ratings = ratings,
                    allowReceiveNews = termsAccepted,
                    detail = binding.commentInput.text.toString(),
                    advancePros = binding.nameInput.text.toString(),
                    advanceCons = binding.extraInput.text.toString(),
                    advanceComment = binding.youtubeReviewPicker.youtubeReviewLink,
                    images = imagePaths
                )
                clearFocusAndHideKeyboard()
            }
        })

        // On success the form contents are handed to ProductReviewFragment.
        viewModel.getSuccessState().observe(viewLifecycleOwner, EventObserver { result ->
            if (result) {
                submitted = true
                // The YouTube preview, when present, comes first, followed by each image URI as a
                // string.
                val mediaItems = mutableListOf<String>().apply {
                    binding.youtubeReviewPicker.youtubeImagePreview?.let { add(it) }
                    addAll(binding.imagePicker.selectedImages.map(Uri::toString))
                }

                dismiss()

                // isTelsaRoBlock is true whenever ratingLabel holds text, which happens after a
                // non-blank error message was shown; the new sheet is added to the back stack
                // under this fragment's tag.
                ProductReviewFragment.Factory().newInstance(
                    productId = productId,
                    pickedImages = mediaItems,
                    attributesList = binding.attributeRating.getAttributeRatingsUi(),
                    rating = binding.ratingBar.rating,
                    recommend = termsAccepted,
                    review = binding.commentInput.text.toString(),
                    advantages = binding.nameInput.text.toString(),
                    flaws = binding.extraInput.text.toString(),
                    isTelsaRoBlock = !binding.ratingLabel.text.isNullOrBlank()
                ).show(
                    parentFragmentManager.beginTransaction().addToBackStack(tag),
                    tag
                )
            }
        })

        // Server-side field errors reuse the local validation display for the comment and rating;
        // any other type is shown in a dialog.
        viewModel.getErrorsState().observe(viewLifecycleOwner, EventObserver { errors ->
            for (errorData in errors) {
                when (errorData.type) {
                    ErrorField.ERROR_TYPE_DETAIL -> {
                        binding.commentInput.setHintTextColor(
                            ContextCompat.getColor(requireContext(), R.color.red)
                        )
                        binding.commentInput.setText(null)
                        binding.commentInput.setSelection(0)
                        binding.scrollContainer.scrollTo(0, binding.commentInput.y.toInt())
                    }

                    ErrorField.ERROR_TYPE_RATING -> {
                        binding.ratingValue.visibility = View.VISIBLE
                        binding.scrollContainer.scrollTo(0, binding.ratingBar.y.toInt())
                    }

                    else -> {
                        // A non-null type is appended on its own line under the message; a null
                        // type leaves just the message.
                        val fieldName = errorData.type?.let { "\n$it" } ?: ""
                        CustomDialogBuilder()
                            .message("${errorData.message}$fieldName")
                            .cancelable(false)
                            .positiveText(getString(R.string.dialog_option_ok))
                            .show(requireActivity())
                    }
                }
            }
        })

        viewModel.toastEvent.observe(viewLifecycleOwner, EventObserver { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        })

        // The progress event controls only photoContainer visibility.
        viewModel.progressState.observe(viewLifecycleOwner, EventObserver { metaData ->
            binding.photoContainer.isVisible = metaData.visible
        })
    }

    /**
     * Binds listeners for every input; values are read later when the form is validated and sent.
     */
    private fun setupViews() = with(binding) {
        Glide.with(root).load(imageUrl).into(photoIcon)
        uploadLabel.text = productName

        // Starts checked to agree with the initial termsAccepted value.
        radioSwitcher.setData(true)
        radioSwitcher.setListener {
            termsAccepted = it
            clearFocusAndHideKeyboard()
        }

        // Rating: hide validation error on touch / change
        ratingBar.setOnTouchListener { _, _ ->
            ratingValue.visibility = View.GONE
            clearFocusAndHideKeyboard()
            // Returning false lets the rating bar still process the touch and change its rating.
            false
        }
        ratingBar.setOnRatingBarChangeListener { _, _, fromUser ->
            if (fromUser) ratingValue.visibility = View.GONE
        }

        // Root touch: clear focus + hide keyboard
        root.setOnTouchListener { _, _ ->
            clearFocusAndHideKeyboard()
            // Returning false leaves the touch to the normal view handling.
            false
        }

        // Header back button acts as a back press
        titleLabel.setOnDebouncedClickListener {
            (requireDialog() as? ComponentDialog)?.onBackPressedDispatcher?.onBackPressed()
        }

        // Submit
        submitLabel.setOnDebouncedClickListener {
            // Only the comment text and overall rating are validated; the outcome arrives through
            // the observers above.
            viewModel.validateForm(
                commentInput.text.toString(),
                ratingBar.rating
            )
        }

        // Blocks empty lines and lets the EditText scroll internally
        fun setupEditText(editText: android.widget.EditText) {
            // A newline is dropped when the text between the last line break and the cursor is
            // blank; any other input passes. Example: dest "abc\n" with dstart 4 gives an empty
            // current line, so Enter is rejected; at dstart 3 the line is "abc", so it is kept.
            // Only a lone "\n" is checked, so pasted text with blank lines passes.
            editText.filters = arrayOf(
                InputFilter { source, start, end, dest, dstart, dend ->
                    val input = source.subSequence(start, end).toString()
                    if (input == "\n") {
                        val contentBefore = dest.toString().take(dstart)
                        val lineStart = contentBefore.lastIndexOf('\n') + 1
                        val currentLineText = contentBefore.substring(lineStart)
                        if (currentLineText.isBlank()) "" else null
                    } else {
                        null
                    }
                }
            )
            editText.isVerticalScrollBarEnabled = true
            // The scrolling movement method lets text taller than the field scroll inside it.
            editText.movementMethod = android.text.method.ScrollingMovementMethod.getInstance()
            editText.setOnTouchListener { view, event ->
                if (view.hasFocus()) {
                    // While focused, the scroll container is told not to steal the gesture so the
                    // field can scroll; the lock is released on ACTION_UP, and returning false
                    // keeps normal editing behaviour.
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                false
            }
        }

        setupEditText(commentInput)
        setupEditText(nameInput)
        setupEditText(extraInput)

        // Images
        imagePicker.setImagePickerLauncher {
            // The picker is limited to images, with at most five chosen per launch.
            pickMultipleMedia.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        }

        // YouTube link
        youtubeReviewPicker.setLinkAddedListener {
            // On a link, the YouTube container is shown and the scroll to the bottom is posted so
            // it runs after layout; reset() runs whenever the dialog is dismissed.
            AddYoutubeLinkDialog.newInstance()
                .setOnLinkListener { link ->
                    youtubeReviewPicker.showYoutubeContainer {
                        binding.scrollContainer.post {
                            binding.scrollContainer.scrollTo(0, binding.scrollContainer.bottom)
                        }
                    }
                    youtubeReviewPicker.loadYoutubeLink(link)
                }
                .setOnDismissListener { youtubeReviewPicker.reset() }
                .show(parentFragmentManager, AddYoutubeLinkDialog.tag)
        }
    }

    //endregion ---------------------------------------------------------------------------------

    //region ------------------------- Utils ---------------------------------------------------

    private fun clearFocusAndHideKeyboard() {
        (dialog?.currentFocus as? EditText)?.let { focused ->
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            // Only an EditText focus is cleared; with any other focused view nothing happens.
            imm.hideSoftInputFromWindow(focused.windowToken, 0)
            focused.clearFocus()
        }
    }

    private fun onImagesPicked(uris: List<Uri>) {
        // An empty list, as on a cancelled pick, keeps the current selection.
        if (uris.isNotEmpty()) binding.imagePicker.setImageUris(uris)
    }

    private fun setupWindowInsets() {
        // Without a window, edge-to-edge and inset padding are skipped.
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val navigationBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                // Because the decor no longer fits system windows, the content is padded by the
                // larger inset, as the keyboard inset already covers the bar. Example: a keyboard
                // of 800 px and a bar of 48 px give 800 px bottom padding.
                binding.scrollContainer.updatePadding(bottom = maxOf(imeBottom, navigationBottom))
                // The insets are returned unconsumed so child views still receive them.
                insets
            }
        }
    }

    //endregion ------------------------------------------------------------------------------------
}

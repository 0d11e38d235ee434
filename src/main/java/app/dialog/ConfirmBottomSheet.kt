/*
 * Shows a bottom sheet with three text buttons for positive, negative and cancel choices.
 * newInstance stores the three labels in the arguments, onCreate reads them back, and
 * onViewCreated binds them and the click handlers. The positive and negative callbacks are not
 * kept in the arguments, so they must be set through the setters on each instance, and
 * onDestroyView clears them. A click runs its callback, if any, and then dismisses the sheet. The
 * sheet can also be swiped away, and both that path and onDestroy ask MainActivity to close the
 * fragment by tag.
 */
package app.dialog

import allo.ua.R
import allo.ua.ui.activities.main.MainActivity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.TextCardBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ConfirmBottomSheet : BottomSheetDialogFragment() {

    companion object {
        val POSITIVE_TEXT_KEY = "positive_text"
        val NEGATIVE_TEXT_KEY = "negative_text"
        val CANCEL_TEXT_KEY = "cancel_text"

        @JvmStatic
        fun newInstance(
            positiveText: String,
            negativeText: String,
            cancelText: String
        ): ConfirmBottomSheet =
            ConfirmBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(
                        POSITIVE_TEXT_KEY,
                        positiveText
                    )
                    putString(
                        NEGATIVE_TEXT_KEY,
                        negativeText
                    )
                    putString(
                        CANCEL_TEXT_KEY,
                        cancelText
                    )
                }
            }

        val tag: String = BottomSheetDialog::class.java.simpleName
    }

    /**
     * Set in onCreateView and read in onViewCreated; it is not cleared when the view is destroyed.
     */
    private lateinit var binding: TextCardBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Setup waits until the dialog is shown, when its content, including the sheet container
        // that setupBottomSheet looks up, is in place.
        dialog.setOnShowListener { setupBottomSheet(it) }

        return dialog
    }

    override fun getTheme(): Int =
        R.style.ConfirmBottomSheetTheme

    private lateinit var positiveText: String
    private lateinit var negativeText: String
    private lateinit var cancelText: String

    private var positiveAction: (() -> Unit)? = null

    private var negativeAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The empty default covers a missing key and orEmpty covers missing arguments, so each
        // label ends up as a non-null string, possibly empty.
        positiveText = arguments?.getString(POSITIVE_TEXT_KEY, "").orEmpty()
        negativeText = arguments?.getString(NEGATIVE_TEXT_KEY, "").orEmpty()
        // Without a default, a missing key yields null, which orEmpty also turns into an empty
        // string.
        cancelText = arguments?.getString(CANCEL_TEXT_KEY).orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = TextCardBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as MainActivity).closeFragment(ConfirmBottomSheet.tag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callbacks are dropped with the view, so a view created again on this instance has
        // none until the setters are called again.
        positiveAction = null
        negativeAction = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout's third, second and first texts act as the positive, negative and cancel
        // buttons.
        binding.thirdText.text = positiveText
        binding.secondText.text = negativeText
        binding.firstText.text = cancelText

        binding.thirdText
            .setOnClickListener(
                this::onPositiveClicked
            )

        binding.secondText
            .setOnClickListener(
                this::onNegativeClicked
            )

        binding.firstText
            .setOnClickListener(
                this::onCancelClicked
            )
    }

    fun setPositiveAction(action: () -> Unit) {
        positiveAction = action
    }

    fun setNegativeAction(action: () -> Unit) {
        negativeAction = action
    }

    private fun onPositiveClicked(view: View) {
        this.positiveAction?.invoke()
        // The callback runs before dismissal. dismiss needs the fragment to be attached to a
        // FragmentManager, so the isAdded check skips it once the fragment has been removed.
        if(isAdded) dismiss()
    }

    private fun onNegativeClicked(view: View) {
        this.negativeAction?.invoke()
        if(isAdded) dismiss()
    }

    private fun onCancelClicked(view: View) {
        // Cancel runs no callback; it only dismisses the sheet.
        if(isAdded) dismiss()
    }

    private fun setupBottomSheet(dialogInterface: DialogInterface) {

        val sheetDialog: BottomSheetDialog = dialogInterface as BottomSheetDialog

        val bottomSheet: FrameLayout? = sheetDialog
            .findViewById(
                com.google.android.material.R.id.design_bottom_sheet
            )

        bottomSheet?.let { sheet ->

            val behavior = BottomSheetBehavior.from(sheet)

            // Lets dragging push the sheet to STATE_HIDDEN, which the callback below reacts to.
            behavior.isHideable = true

            // Swiping the sheet away dismisses the dialog and closes the fragment
            behavior.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            // closeFragment is called here right away, and again from onDestroy
                            // once the dismissed fragment is destroyed.
                            if(isAdded) dismiss()
                            (activity as MainActivity).closeFragment(ConfirmBottomSheet.tag)
                        }
                    }
                }
            )
        }
    }
}

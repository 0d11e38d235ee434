/*
 * Shows a confirmation dialog with OK and Cancel buttons in one of two text variants, chosen by
 * the factory that created it. Each factory stores a DialogType in the arguments, onCreate reads
 * it back into type, and bindButtons uses it to set the two labels. Callers chain setOkListener
 * and setCancelListener onto the instance. Each button dismisses the dialog and then runs its
 * listener. onStart sizes the window to its content on a transparent background and makes the
 * dialog non-cancelable.
 */
package ui.dialog

import allo.ua.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.IconGridBinding
import extensions.setOnDebouncedClickListener

class ConfirmDialog : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and getBinding throws outside that
     * span.
     */
    private var binding: IconGridBinding? = null

    private val getBinding: IconGridBinding
        get() = requireNotNull(binding)

    /**
     * Stays OK when the arguments are missing or hold something that is not a DialogType.
     */
    private var type: DialogType = DialogType.OK

    /**
     * Default no-op listeners, so tapping a button whose listener was never set only dismisses the
     * dialog. They are not restored when the system recreates the dialog, which then closes.
     */
    private var okListener: () -> Unit = {}
    private var cancelListener: () -> Unit = {}

    companion object {
        private val ARG_TYPE = "type"

        fun newOkInstance(): ConfirmDialog {
            val dialog = ConfirmDialog()

            val bundle = Bundle()
            bundle.putSerializable(ARG_TYPE, DialogType.OK)
            dialog.arguments = bundle

            return dialog
        }

        fun newCancelInstance(): ConfirmDialog {
            val dialog = ConfirmDialog()

            val bundle = Bundle()
            bundle.putSerializable(ARG_TYPE, DialogType.CANCEL)
            dialog.arguments = bundle

            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments?.getSerializable(ARG_TYPE) != null) {
            val type = arguments?.getSerializable(ARG_TYPE)
            (type as? DialogType)?.let {
                this.type = it
            }
        }
        // Recreated by the system (rotation, process restore), the dialog has lost the listeners
        // its opener gave it, so it closes instead of taking an answer that would reach no one.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = IconGridBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        // With isCancelable false, the back key and touches outside the dialog do not close it, so
        // only the two buttons can.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButtons()
    }

    private fun bindButtons() {
        val binding = getBinding

        with(binding) {
            // Clicks are debounced, so a quick double tap does not run the listener twice. The
            // dialog is dismissed before the listener runs.
            buttonOk.setOnDebouncedClickListener {
                dismiss()
                okListener()
            }
            buttonCancel.setOnDebouncedClickListener {
                dismiss()
                cancelListener()
            }

            // label3 and label1 get the variant's texts. For example, CANCEL sets label3 to the
            // cancel string and label1 to yes.
            when(type) {
                DialogType.OK -> {
                    label3.text = getString(R.string.ok)
                    label1.text = getString(R.string.yes_i_am_sure)
                }

                DialogType.CANCEL -> {
                    label3.text = getString(R.string.cancel)
                    label1.text = getString(R.string.yes)
                }

                else -> {}
            }
        }
    }

    /**
     * Each listener is read when its button is tapped, so a listener set after show still takes
     * effect if it is set before the tap. Returns this so calls can be chained.
     */
    fun setOkListener(listener: () -> Unit): ConfirmDialog = apply {
        this.okListener = listener
    }

    fun setCancelListener(listener: () -> Unit): ConfirmDialog = apply {
        this.cancelListener = listener
    }
}

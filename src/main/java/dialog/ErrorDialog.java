/*
 * Builds an AlertDialog whose title resource and message come from the arguments Bundle set in
 * newInstance, with OK and Cancel buttons that both report to one listener, which tells them apart
 * by BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
package dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import dialogs.DismissAwareDialogFragment;

/** A dialog with a title and a message; its listener is told which button was pressed. */
public class ErrorDialog extends DismissAwareDialogFragment {
    public static final String TAG = "ErrorDialog";

    public enum ButtonMode { TwoButton }

    private DialogInterface.OnClickListener onClickListener;

    public static ErrorDialog newInstance(String message, int titleId, ButtonMode mode, boolean cancelable) {
        ErrorDialog dialog = new ErrorDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("title", titleId);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Must be called before the dialog is created, since onCreateDialog reads this field once when
     * it builds the buttons.
     */
    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        onClickListener = listener;
    }

    public void dismissDialog() {
        // Allowing state loss lets the dialog close even after the host has saved its state, where
        // a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getInt("title"))
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, onClickListener)
                .setNegativeButton(android.R.string.cancel, onClickListener)
                .create();
    }
}

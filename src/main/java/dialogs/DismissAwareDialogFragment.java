/*
 * Tells one optional listener when the dialog is cancelled or dismissed, before the
 * DialogFragment's own handling; a cancel usually leads to a dismiss as well, so the listener can
 * be called twice.
 */
package dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public abstract class DismissAwareDialogFragment extends DialogFragment {

    protected DismissListener dismissListener;

    /**
     * A new listener replaces the previous one; null turns notification off.
     */
    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    public interface DismissListener {
        void onDismiss();
    }
}

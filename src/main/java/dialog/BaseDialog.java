package dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's form dialogs (allo.ua.ui.dialogs.FormDialog); it adds nothing to the
 * AndroidX dialog fragment.
 */
public abstract class BaseDialog extends DialogFragment {
}

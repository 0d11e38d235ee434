package validation;

import allo.ua.R;
import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

/** A name is letters, with spaces, apostrophes and dashes between them. */
public class NameValidator {

    public boolean isValid(Context context, TextInputLayout layout, String name) {
        boolean valid = name != null && name.trim().matches("[\\p{L}][\\p{L}' \\-]*");
        layout.setError(valid ? null : context.getString(R.string.error_invalid_name, name));
        return valid;
    }

    /** On focus loss an empty field is left without an error; a filled one is checked. */
    public boolean validateOnFocusLoss(Context context, TextInputLayout layout, String name) {
        if (name == null || name.trim().isEmpty()) {
            layout.setError(null);
            return false;
        }
        return isValid(context, layout, name);
    }
}

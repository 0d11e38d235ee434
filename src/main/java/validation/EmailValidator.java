/*
 * Email checks built on Patterns.EMAIL_ADDRESS, each overload wrapping a simpler one. Beyond the
 * plain check, they set or clear the layout error from a given message.
 */
package validation;

import allo.ua.R;
import android.content.Context;
import android.util.Patterns;

import com.google.android.material.textfield.TextInputLayout;

/** Checks an email address; the layout forms show the error on the field. */
public class EmailValidator {

    public boolean isValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public boolean isValid(Context context, TextInputLayout layout, String email) {
        boolean valid = isValid(email);
        layout.setError(valid ? null : context.getString(R.string.error_wrong_validation_email));
        return valid;
    }

    public boolean validate(Context context, TextInputLayout layout, String email) {
        return isValid(context, layout, email);
    }

    public boolean validate(TextInputLayout layout, String email, int errorRes) {
        boolean valid = isValid(email);
        layout.setError(valid ? null : layout.getContext().getString(errorRes));
        return valid;
    }

    /**
     * Blank input gets the empty-field message and never reaches the pattern. Other input falls
     * through to the wrong-format message.
     */
    public boolean validateEmail(TextInputLayout layout, String email, int emptyRes, int wrongRes) {
        if (email == null || email.trim().isEmpty()) {
            layout.setError(layout.getContext().getString(emptyRes));
            return false;
        }
        return validate(layout, email, wrongRes);
    }
}

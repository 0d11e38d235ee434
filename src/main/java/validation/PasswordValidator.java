/*
 * Counts characters without trimming, so six spaces pass and null fails. The layout error is
 * cleared or set to the too-short message.
 */
package validation;

import allo.ua.R;
import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

/** A password needs at least six characters. */
public class PasswordValidator {

    public boolean isValid(Context context, TextInputLayout layout, String password) {
        boolean valid = password != null && password.length() >= 6;
        layout.setError(valid ? null : context.getString(R.string.password_too_small_error));
        return valid;
    }
}

/*
 * The plain check ignores layouts. The overloads set or clear the wrong-phone error, and validate
 * only forwards to isValid.
 */
package validation;

import allo.ua.R;
import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

/** Checks a Ukrainian mobile number, +380 and nine digits (spaces, dashes and brackets allowed). */
public class PhoneValidator {

    public boolean isValid(String phone) {
        // Separators are removed first and the plus is optional: "(380) 50-123-4567" becomes
        // 380501234567, which matches.
        return phone != null && phone.replaceAll("[\\s()\\-]", "").matches("\\+?380\\d{9}");
    }

    public boolean isValid(Context context, TextInputLayout layout, String phone) {
        boolean valid = isValid(phone);
        layout.setError(valid ? null : context.getString(R.string.error_wrong_validation_phone));
        return valid;
    }

    public boolean validate(Context context, TextInputLayout layout, String phone) {
        return isValid(context, layout, phone);
    }
}

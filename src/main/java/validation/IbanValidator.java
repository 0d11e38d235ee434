/*
 * Strips spaces from the field's text and matches the rest case-insensitively. A failure shows the
 * generic required-field text.
 */
package validation;

import allo.ua.R;
import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

/** A Ukrainian IBAN: UA and 27 digits. */
public class IbanValidator {

    public boolean validate(Context context, TextInputLayout layout) {
        // With no edit text the string is empty, which fails.
        String iban = layout.getEditText() == null ? "" : layout.getEditText().getText().toString().replace(" ", "");
        boolean valid = iban.matches("(?i)UA\\d{27}");
        layout.setError(valid ? null : context.getString(R.string.required_field));
        return valid;
    }
}

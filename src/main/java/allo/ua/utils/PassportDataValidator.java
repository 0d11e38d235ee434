/*
 * Checks passport fields typed into TextInputLayouts and sets or clears their error messages as a
 * side effect. validatePassport accepts either a 9-character number alone or a 6-character number
 * with a 2-character serial. It also disables the serial field once the number is longer than 6
 * characters. validateBirthDate checks only the length, and containsNonWhitespace is the shared
 * emptiness test.
 */
package allo.ua.utils;

import allo.ua.R;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

public class PassportDataValidator {

    public boolean validatePassport(Context context, TextInputLayout passportSerialLayoutDocumentInfo, TextInputLayout passportNumberLayoutDocumentInfo) {
        String numberText = passportNumberLayoutDocumentInfo.getEditText().getText().toString();
        String serialText = passportSerialLayoutDocumentInfo.getEditText().getText().toString();

        // Lengths count every character, spaces included; containsNonWhitespace only needs one
        // non-space character somewhere.
        boolean isNumberNorm = containsNonWhitespace(numberText) && numberText.length() == 9;
        boolean isValid = isNumberNorm;

        if (containsNonWhitespace(numberText) && numberText.length() == 6 &&
                containsNonWhitespace(serialText) && serialText.length() == 2) {
            isValid = true;
        }

        // This overrides the 6+2 branch for lengths under 6 and for 7 or 8. For example, "123456"
        // with serial "AB" stays valid, but "1234567" fails whatever the serial.
        if (!containsNonWhitespace(numberText) || numberText.length() < 6 ||
                numberText.length() == 7 || numberText.length() == 8) {
            isValid = false;
            passportNumberLayoutDocumentInfo.setError(context.getString(R.string.place_order_fragment_enter_passport_number_error));
        }

        // The serial passes when it is exactly 2 characters long, or when the number is valid and
        // longer than 6, which can only be the 9-character form that needs no serial.
        boolean isSerialNorm = containsNonWhitespace(serialText) && serialText.length() == 2 ||
                isValid && numberText.length() > 6;
        if (!isSerialNorm) {
            passportSerialLayoutDocumentInfo.setError(context.getString(R.string.place_order_fragment_serial_number_error));
        } else {
            passportSerialLayoutDocumentInfo.setError(null);
        }

        if (!isValid) {
            passportNumberLayoutDocumentInfo.setError(context.getString(R.string.place_order_fragment_enter_passport_number_error));
        } else {
            passportNumberLayoutDocumentInfo.setError(null);
        }

        // For numbers longer than 6 characters this clears any serial error set just above, then
        // dims and disables the field.
        if (containsNonWhitespace(numberText) && numberText.length() > 6) {
            passportSerialLayoutDocumentInfo.setError(null);
            passportSerialLayoutDocumentInfo.setAlpha(0.3f);
            passportSerialLayoutDocumentInfo.setEnabled(false);

        } else {
            passportSerialLayoutDocumentInfo.setAlpha(1f);
            passportSerialLayoutDocumentInfo.setEnabled(true);
        }

        return isSerialNorm && isValid;
    }

    public boolean validateBirthDate(Context context, TextInputLayout passportBirthDateLayoutDocumentInfo) {
        String birthDateText = passportBirthDateLayoutDocumentInfo.getEditText().getText().toString();
        boolean valid;
        // Any 10-character text with a non-space character passes, whatever its date format.
        if (!containsNonWhitespace(birthDateText) || birthDateText.length() != 10) {
            passportBirthDateLayoutDocumentInfo.setError(context.getString(R.string.place_order_fragment_birth_date_hint_incorrect_data));
            valid = false;
        } else {
            passportBirthDateLayoutDocumentInfo.setError(null);
            valid = true;
        }
        return valid;
    }

    public boolean containsNonWhitespace(String text) {
        // find() succeeds on any non-whitespace run, so "  a " passes and "   " fails. The pattern
        // is compiled again on every call.
        Pattern nonWhitespaceRegex = Pattern.compile("\\S+");
        return nonWhitespaceRegex.matcher(text).find();
    }

    public boolean validateNotEmpty(Context context, TextInputLayout passportSerialLayoutDocumentInfo) {
        String valueText = passportSerialLayoutDocumentInfo.getEditText().getText().toString();
        boolean valid;
        if (!containsNonWhitespace(valueText) || valueText.length() <= 0) {
            passportSerialLayoutDocumentInfo.setError("");
            valid = false;
        } else {
            passportSerialLayoutDocumentInfo.setError(null);
            valid = true;
        }
        return valid;
    }
}

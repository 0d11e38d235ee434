package validation;

import allo.ua.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import badges.SellerType;

/** Checks required form fields; the error is shown on the field's layout. */
public class FieldValidator {

    /** A field is filled when its text is not blank. */
    public boolean validate(Context context, TextInputLayout layout) {
        String text = layout.getEditText() == null ? null : layout.getEditText().getText().toString();
        return validate(context, layout, text);
    }

    public boolean validate(Context context, TextInputLayout layout, String text) {
        return validate(layout, text, R.string.required_field);
    }

    public boolean validate(TextInputLayout layout, String text, int errorRes) {
        boolean valid = text != null && !text.trim().isEmpty();
        layout.setError(valid ? null : layout.getContext().getString(errorRes));
        return valid;
    }

    public boolean validateRequired(TextInputLayout layout, String text, int errorRes) {
        return validate(layout, text, errorRes);
    }

    /** A non-empty link must be a web address. */
    public boolean validateLink(TextInputLayout layout, String link, int errorRes) {
        boolean valid = TextUtils.isEmpty(link) || Patterns.WEB_URL.matcher(link.trim()).matches();
        layout.setError(valid ? null : layout.getContext().getString(errorRes));
        return valid;
    }

    /** A review needs at least one star; the error text shows until one is given. */
    public boolean validateRating(RatingBar ratingBar, TextView errorView, TextView levelView, SellerType type) {
        boolean valid = ratingBar.getRating() > 0;
        errorView.setVisibility(valid ? View.GONE : View.VISIBLE);
        levelView.setVisibility(valid ? View.VISIBLE : View.GONE);
        return valid;
    }
}

/*
 * Fills EnterPhoneFragment's four view fields from an inflated layout and clears them again. The
 * constructor looks up each view by id and expected type through ButterKnife's Utils. unbind nulls
 * the same fields along with its own target, so the bindings can be cleared only once.
 */
package allo.ua.ui.dialogs.phone_actualization;

import allo.ua.R;
import allo.ua.ui.widget.phone.MaskedEditText;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class EnterPhoneFragment_ViewBinding implements Unbinder {
    private EnterPhoneFragment target;

    public EnterPhoneFragment_ViewBinding(EnterPhoneFragment target, View source) {
        this.target = target;

        target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'mDescriptionText'", TextView.class);
        target.mMaskedPhone = Utils.findRequiredViewAsType(source, R.id.masked_phone, "field 'mMaskedPhone'", MaskedEditText.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.mErrorLayout, "field 'mErrorLayout'", TextInputLayout.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.mButton, "field 'mButton'", Button.class);
    }

    @Override
    public void unbind() {
        EnterPhoneFragment target = this.target;
        // A null target means unbind has already run, so a second call throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDescriptionText = null;
        target.mMaskedPhone = null;
        target.mErrorLayout = null;
        target.mButton = null;
    }
}

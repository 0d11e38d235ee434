/*
 * Binds the PIN field and the error text view of CustomCodeEditText by id from source into target,
 * and sets both back to null on unbind.
 */
package allo.ua.ui.widget;

import allo.ua.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;

public class CustomCodeEditText_ViewBinding implements Unbinder {
    private CustomCodeEditText target;

    public CustomCodeEditText_ViewBinding(CustomCodeEditText target, View source) {
        this.target = target;

        target.pinEntry = Utils.findRequiredViewAsType(source, R.id.pin_entry, "field 'pinEntry'", PinEntryEditText.class);
        target.mErrTextView = Utils.findRequiredViewAsType(source, R.id.tv_err_text, "field 'mErrTextView'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        CustomCodeEditText target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pinEntry = null;
        target.mErrTextView = null;
    }
}

/*
 * Fills the three view fields of SuccessPopupDialogFragment from an inflated view by resource id,
 * and unbind sets them back to null.
 */
package allo.ua.ui.dialogs.question;

import allo.ua.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SuccessPopupDialogFragment_ViewBinding implements Unbinder {
    private SuccessPopupDialogFragment target;

    public SuccessPopupDialogFragment_ViewBinding(
            SuccessPopupDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name appears in that error.
        target.ibtnCloseSuccessPopup = Utils.findRequiredViewAsType(source, R.id.ibtn_close_success_popup, "field 'ibtnCloseSuccessPopup'", AppCompatImageButton.class);
        target.txtTitleSuccessPopup = Utils.findRequiredViewAsType(source, R.id.txt_title_success_popup, "field 'txtTitleSuccessPopup'", AppCompatTextView.class);
        target.txtMessageSuccessPopup = Utils.findRequiredViewAsType(source, R.id.txt_message_success_popup, "field 'txtMessageSuccessPopup'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SuccessPopupDialogFragment target = this.target;
        // A second unbind throws. The target reference is dropped before the fields are cleared,
        // so this binding no longer holds the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnCloseSuccessPopup = null;
        target.txtTitleSuccessPopup = null;
        target.txtMessageSuccessPopup = null;
    }
}

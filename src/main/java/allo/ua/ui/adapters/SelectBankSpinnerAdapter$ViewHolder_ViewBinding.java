/*
 * Fills the drop-down row holder's name text, logo image and divider from its row view, and unbind
 * clears all three; a second unbind throws because the target is already null.
 */
package allo.ua.ui.adapters;

import allo.ua.R;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectBankSpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectBankSpinnerAdapter.ViewHolder target;

    public SelectBankSpinnerAdapter$ViewHolder_ViewBinding(SelectBankSpinnerAdapter.ViewHolder target, View view) {
        this.target = target;

        target.bankName = Utils.findRequiredViewAsType(view, R.id.bank_name, "field 'bankName'", AppCompatTextView.class);
        target.bankLogo = Utils.findRequiredViewAsType(view, R.id.bank_logo, "field 'bankLogo'", ImageView.class);
        // The divider is looked up without a type cast, so any kind of View works.
        target.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        SelectBankSpinnerAdapter.ViewHolder targetLocal = target;
        if(targetLocal == null) throw new IllegalStateException("Bindings already cleared.");


        target = null;
        targetLocal.bankName = null;
        targetLocal.bankLogo = null;
        targetLocal.divider = null;
    }
}

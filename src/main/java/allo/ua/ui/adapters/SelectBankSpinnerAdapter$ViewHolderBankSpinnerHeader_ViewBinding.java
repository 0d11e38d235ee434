/*
 * Fills the spinner header holder's name text and logo image from its row view, and unbind clears
 * both fields again; a second unbind throws because the target is already null.
 */
package allo.ua.ui.adapters;

import allo.ua.R;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectBankSpinnerAdapter$ViewHolderBankSpinnerHeader_ViewBinding implements Unbinder {
    private SelectBankSpinnerAdapter.ViewHolderBankSpinnerHeader target;

    public SelectBankSpinnerAdapter$ViewHolderBankSpinnerHeader_ViewBinding(SelectBankSpinnerAdapter.ViewHolderBankSpinnerHeader target, View view) {
        this.target = target;

        // Both ids are required, so a header layout missing either one fails here, when the holder
        // is created.
        target.bankNameBankSpinnerHeader = Utils.findRequiredViewAsType(view, R.id.bank_name_bank_spinner_header, "field 'bankNameBankSpinnerHeader'", AppCompatTextView.class);
        target.bankLogoBankSpinnerHeader = Utils.findRequiredViewAsType(view, R.id.bank_logo_bank_spinner_header, "field 'bankLogoBankSpinnerHeader'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectBankSpinnerAdapter.ViewHolderBankSpinnerHeader targetLocal = target;
        if(targetLocal == null) throw new IllegalStateException("Bindings already cleared.");


        target = null;
        targetLocal.bankNameBankSpinnerHeader = null;
        targetLocal.bankLogoBankSpinnerHeader = null;
    }
}

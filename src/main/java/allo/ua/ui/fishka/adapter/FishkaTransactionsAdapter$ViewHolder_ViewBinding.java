/*
 * Binds the five text views of a transaction row to the holder's fields by resource id, and clears
 * them again on unbind. The constructor looks up each view in the given root and fails if one is
 * missing or has the wrong type. unbind nulls the fields and can run only once.
 */
package allo.ua.ui.fishka.adapter;

import allo.ua.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FishkaTransactionsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FishkaTransactionsAdapter.ViewHolder target;

    /**
     * Each lookup throws if the layout lacks the id or the view has the wrong type, so the row
     * layout must contain all five text views.
     */
    public FishkaTransactionsAdapter$ViewHolder_ViewBinding(FishkaTransactionsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvPartnerName = Utils.findRequiredViewAsType(source, R.id.tvPartnerName, "field 'mTvPartnerName'", TextView.class);
        target.mTvTransactionSpent = Utils.findRequiredViewAsType(source, R.id.tvTransactionSpent, "field 'mTvTransactionSpent'", TextView.class);
        target.mTvTransactionWritten = Utils.findRequiredViewAsType(source, R.id.tvTransactionWritten, "field 'mTvTransactionWritten'", TextView.class);
        target.mTvTransactionAccumulated = Utils.findRequiredViewAsType(source, R.id.tvTransactionAccumulated, "field 'mTvTransactionAccumulated'", TextView.class);
        target.mTvTransactionData = Utils.findRequiredViewAsType(source, R.id.tvTransactionData, "field 'mTvTransactionData'", TextView.class);
    }

    @Override
    public void unbind() {
        FishkaTransactionsAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, because the first call cleared it on
        // the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPartnerName = null;
        target.mTvTransactionSpent = null;
        target.mTvTransactionWritten = null;
        target.mTvTransactionAccumulated = null;
        target.mTvTransactionData = null;
    }
}

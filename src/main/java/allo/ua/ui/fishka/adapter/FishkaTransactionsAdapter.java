/*
 * Shows a list of card transactions in a RecyclerView, one row per FishkaTransaction with the
 * partner name, the spent, written and accumulated amounts, and a date. setTransactions swaps in a
 * whole new list and refreshes every row. getItemCount treats a null list as empty.
 * onBindViewHolder passes the item at the position to the holder's bind. On tablets, bind also
 * moves three of the row's views to the end or the center.
 */
package allo.ua.ui.fishka.adapter;

import allo.ua.R;
import allo.ua.utils.DateUtils;
import allo.ua.utils.Utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fishka.FishkaTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

public class FishkaTransactionsAdapter extends RecyclerView.Adapter<FishkaTransactionsAdapter.ViewHolder> {

    /**
     * Held by reference, not copied. It is null until setTransactions is called, and a null list
     * counts as zero rows.
     */
    private List<FishkaTransaction> transactions;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_transaction_fishka, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(transactions.get(position));
    }

    public void setTransactions(List<FishkaTransaction> transactions) {
        this.transactions = transactions;
        // This is a whole-set refresh with no per-item diffing, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return transactions == null ? 0 : transactions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPartnerName)
        protected TextView mTvPartnerName;
        @BindView(R.id.tvTransactionSpent)
        protected TextView mTvTransactionSpent;
        @BindView(R.id.tvTransactionWritten)
        protected TextView mTvTransactionWritten;
        @BindView(R.id.tvTransactionAccumulated)
        protected TextView mTvTransactionAccumulated;
        @BindView(R.id.tvTransactionData)
        protected TextView mTvTransactionData;
        private final View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the inflated row. It must run before bind touches
            // any of them.
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

        public void bind(FishkaTransaction t) {
            mTvPartnerName.setText(t.getPartner().getName());
            mTvTransactionSpent.setText(t.getSpent());
            mTvTransactionWritten.setText(t.getWritten());
            mTvTransactionAccumulated.setText(t.getAccumulated());
            // getDate is used as a millisecond epoch value, which is what the Date(long)
            // constructor expects.
            Date date = new Date(t.getDate());
            String sDate = DateUtils.formatDate(date, DateUtils.Formats.ddMMyyyy_Dot);
            mTvTransactionData.setText(sDate);

            // The tablet check runs on every bind, so recycled rows get the same alignment applied
            // again.
            if(Utils.isTablet(rootView.getContext())){
                alignRightViews();
            }
        }

        private void alignRightViews() {
            mTvTransactionData.setGravity(Gravity.END);

            // The casts assume tvTransactionAccumulated sits inside a LinearLayout and
            // tvTransactionWritten inside a FrameLayout. Any other parent makes the cast throw
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvTransactionAccumulated.getLayoutParams();
            layoutParams.gravity = Gravity.END;
            mTvTransactionAccumulated.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) mTvTransactionWritten.getLayoutParams();
            // The combined flags center the view across its frame and pin it to the bottom.
            frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
            mTvTransactionWritten.setLayoutParams(frameLayoutParams);
        }
    }
}

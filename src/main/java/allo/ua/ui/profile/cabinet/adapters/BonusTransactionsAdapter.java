/*
 * Renders bonus transactions as rows of a list. onCreateViewHolder inflates the row layout and
 * wraps it in BonusViewHolder, whose views ButterKnife binds in the constructor. bind then fills
 * one row: it reformats the date and hides the added or spent block when its amount is exactly
 * "0.00". It also chooses the spent title by transaction type, shows the additional info only when
 * it is non-empty, and shows an order number only for two payment types. Every visibility is set
 * on both branches, so a recycled row never keeps state from its previous item.
 */
package allo.ua.ui.profile.cabinet.adapters;

import allo.ua.R;
import allo.ua.ui.profile.cabinet.models.BonusTransaction;
import allo.ua.utils.LogUtil;
import allo.ua.utils.WebViewDeepLinkMovementMethod;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import transactions.TransactionType;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import base.BaseAdapter;
import app.ui.list.BaseViewHolder;

public class BonusTransactionsAdapter extends BaseAdapter<BonusTransaction, BaseViewHolder<BonusTransaction>> {

    @Override
    public BaseViewHolder<BonusTransaction> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BonusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bonus_transactions_layout, parent, false));
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class BonusViewHolder extends BaseViewHolder<BonusTransaction> {
        @BindView(R.id.tv_transaction_date)
        TextView tvTransactionDate;
        @BindView(R.id.tv_transaction_info)
        TextView tvTransactionInfo;
        @BindView(R.id.tv_transaction_added)
        TextView tvTransactionAdded;
        @BindView(R.id.tv_title_transaction_spent)
        protected TextView tvTitleTransactionSpent;
        @BindView(R.id.tv_transaction_spent)
        TextView tvTransactionSpent;
        @BindView(R.id.tv_transaction_additional_info)
        TextView tvTransactionAdditionalInfo;
        @BindView(R.id.txt_added_info)
        TextView txtAddedInfo;
        @BindView(R.id.txt_spent_info)
        TextView txtSpentInfo;
        @BindView(R.id.layout_added)
        View layoutTransactionAdded;
        @BindView(R.id.layout_spent)
        View layoutTransactionSpent;

        public BonusViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Parses the "yyyy-MM-dd" prefix of the input and prints it as a short date in the device
         * locale. If parsing fails, it logs the error and returns the input unchanged.
         */
        private String formatDate(final String date) {
            try {
                // SimpleDateFormat.parse(String) reads from the start and may ignore trailing
                // text, so a time part after the date does not cause a failure.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date tmpDate = simpleDateFormat.parse(date);
                return DateFormat.getDateInstance(DateFormat.SHORT).format(tmpDate.getTime());
            } catch (ParseException e) {
                LogUtil.logMessageWithTagAndThrowable("BonusTransactionsAdapter", "convertDate", e);
            }
            return date;
        }

        private int toVisibility(final String currency) {
            // Exact string comparison: only "0.00" hides the block, while "0" or "0.000" leaves it
            // visible.
            return currency.equals("0.00") ? View.GONE : View.VISIBLE;
        }

        @Override
        public void bind(Context context, BonusTransaction item, int position) {
            tvTransactionDate.setText(formatDate(item.getDate()));
            tvTransactionInfo.setText(item.getInfo());

            layoutTransactionAdded.setVisibility(toVisibility(item.getAdded()));
            // The amount text is filled even when its block is hidden.
            tvTransactionAdded.setText(String.format(context.getString(R.string.priceWithCurrency), item.getAdded()));

            layoutTransactionSpent.setVisibility(toVisibility(item.getSpent()));
            // COMBUSTION gets transaction_spent, and every other type gets transaction_spent_2.
            tvTitleTransactionSpent.setText(item.getType() == TransactionType.COMBUSTION ? R.string.transaction_spent : R.string.transaction_spent_2);
            tvTransactionSpent.setText(String.format(context.getString(R.string.priceWithCurrency), item.getSpent()));

            String additionalInfo = item.getAdditionalInfo();
            // TextUtils.isEmpty treats both null and "" as empty, so either one hides the field.
            if (!TextUtils.isEmpty(additionalInfo)) {
                tvTransactionAdditionalInfo.setVisibility(View.VISIBLE);
                tvTransactionAdditionalInfo.setText(additionalInfo);
            } else {
                tvTransactionAdditionalInfo.setVisibility(View.GONE);
            }
            // Set on every bind, whether the field is visible or not.
            tvTransactionAdditionalInfo.setMovementMethod(WebViewDeepLinkMovementMethod.getInstance(tvTransactionAdditionalInfo.getContext()));

            // Only BONUS_PAYMENT and DISCOUNT_PLUS_BONUS show the order number. Every other type
            // hides it, so a recycled row does not keep an old number.
            if (item.getType().equals(TransactionType.BONUS_PAYMENT) || item.getType().equals(TransactionType.DISCOUNT_PLUS_BONUS)) {
                txtSpentInfo.setVisibility(View.VISIBLE);
                txtSpentInfo.setText(context.getString(R.string.bonus_order_no, item.getOrderNumber()));
            } else {
                txtSpentInfo.setVisibility(View.GONE);
            }
        }
    }
}

package allo.ua.ui.profile.cabinet.models;

import allo.ua.data.models.allo_cyratec.TransactionsInfoModel;

import java.util.Locale;

import transactions.TransactionType;

/**
 * One row of the bonus transaction list, read from a loyalty transaction: its date, what it was,
 * the bonuses added and spent as amounts with two decimals ("0.00" when none).
 */
public class BonusTransaction {
    private final String date;
    private final String info;
    private final String added;
    private final String spent;
    private final TransactionType type;
    private final String orderNumber;

    public BonusTransaction(TransactionsInfoModel model) {
        date = model.getDate();
        info = model.getTypeName();
        added = String.format(Locale.US, "%.2f", (double) model.getAdd());
        spent = String.format(Locale.US, "%.2f", (double) model.getDiscount());
        type = TransactionType.of(model.getType());
        orderNumber = model.getTransactionID();
    }

    public String getDate() {
        return date;
    }

    public String getInfo() {
        return info;
    }

    public String getAdded() {
        return added;
    }

    public String getSpent() {
        return spent;
    }

    public TransactionType getType() {
        return type;
    }

    /** The loyalty transactions carry no further note. */
    public String getAdditionalInfo() {
        return null;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}

/*
 * Wires FishkaCabinetFragment to its layout. It finds five display views and two button views by
 * id, and attaches click listeners that call the fragment's history, your-card, buy and exit
 * handlers. Each listener is a DebouncingOnClickListener, so rapid repeat taps are dropped. The
 * clicked views are kept in fields so that unbind can detach their listeners after clearing the
 * fragment's fields, and unbind may run only once.
 */
package allo.ua.ui.fishka.views;

import allo.ua.R;
import allo.ua.ui.widget.FishkaMoneyView;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FishkaCabinetFragment_ViewBinding implements Unbinder {
    private FishkaCabinetFragment target;

    /**
     * These fields hold the views whose listeners were set, not the listener objects. unbind uses
     * them to clear the listeners.
     */
    private View historyButtonListener;
    private View yourCardButtonListener;
    private View buyButtonListener;
    private View exitButtonListener;

    public FishkaCabinetFragment_ViewBinding(final FishkaCabinetFragment target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws at bind time, with the field name in the
        // message.
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
        target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.card_phone_number, "field 'mPhoneNum'", TextView.class);
        target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCardNumber, "field 'mTvCardNumber'", TextView.class);
        target.mLeftBalance = Utils.findRequiredViewAsType(source, R.id.leftBalance, "field 'mLeftBalance'", FishkaMoneyView.class);
        target.mRightBalance = Utils.findRequiredViewAsType(source, R.id.rightBalance, "field 'mRightBalance'", FishkaMoneyView.class);

        // This view is both stored in a fragment field and given a click handler, so the lookup
        // message names both.
        View btnHistory = Utils.findRequiredView(source, R.id.btnTransactionsHistory, "field 'mBtnTransactionsHistory' and method 'onClickTransactionHistory'");
        target.mBtnTransactionsHistory = btnHistory;
        historyButtonListener = btnHistory;
        btnHistory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTransactionHistory();
            }
        });

        View btnYourCard = Utils.findRequiredView(source, R.id.btnYourCard, "field 'mBtnYourCard' and method 'onClickYourCard'");
        target.mBtnYourCard = btnYourCard;
        yourCardButtonListener = btnYourCard;
        btnYourCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickYourCard();
            }
        });

        // The buy and exit buttons have no field on the fragment; only their click handlers are
        // bound.
        View btnBuy = Utils.findRequiredView(source, R.id.activateButton, "method 'onClickButtonBuy'");
        buyButtonListener = btnBuy;
        btnBuy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButtonBuy();
            }
        });

        View btnExit = Utils.findRequiredView(source, R.id.btnExit, "method 'onClickButtonExit'");
        exitButtonListener = btnExit;
        btnExit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButtonExit();
            }
        });
    }

    @Override
    public void unbind() {
        FishkaCabinetFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvUserName = null;
        target.mPhoneNum = null;
        target.mTvCardNumber = null;
        target.mLeftBalance = null;
        target.mRightBalance = null;
        target.mBtnTransactionsHistory = null;
        target.mBtnYourCard = null;

        // Each anonymous listener captures target, so removing the listeners stops the views from
        // holding the fragment.
        historyButtonListener.setOnClickListener(null);
        historyButtonListener = null;
        yourCardButtonListener.setOnClickListener(null);
        yourCardButtonListener = null;
        buyButtonListener.setOnClickListener(null);
        buyButtonListener = null;
        exitButtonListener.setOnClickListener(null);
        exitButtonListener = null;
    }
}

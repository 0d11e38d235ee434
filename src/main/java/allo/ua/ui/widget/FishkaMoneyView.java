package allo.ua.ui.widget;

import allo.ua.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import badges.AvailabilityStatus;

/**
 * Shows an availability status with a money amount. Its fields are bound by ButterKnife right after
 * the layout is inflated.
 */
public class FishkaMoneyView extends LinearLayout {

    @BindView(R.id.view_fishka_money_state_tv) protected TextView mMoneyState;
    @BindView(R.id.view_fishka_money_amount_tv) protected TextView mMoneyAmount;

    public FishkaMoneyView(Context context) {
        super(context);
        init(null, 0);
    }

    public FishkaMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        View.inflate(getContext(), R.layout.view_fishka_money, this);
        ButterKnife.bind(this);
    }

    /**
     * If the bound fields are null, the values are dropped after a toast, not
     * kept for later. A null state throws at getText.
     */
    public void setStateAndAmount(final AvailabilityStatus state, final String amount) {
        if (mMoneyState == null || mMoneyAmount == null) {
            Toast.makeText(getContext(), R.string.views_not_initialized, Toast.LENGTH_SHORT).show();
            return;
        }
        mMoneyState.setText(state.getText());
        mMoneyAmount.setText(amount);
        // States other than AVAILABLE and RESERVATION keep whatever end drawable the amount view
        // already had.
        switch (state){
            case AVAILABLE:
                mMoneyAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_online_hrn_green, 0);
                break;
            case RESERVATION:
                mMoneyAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_online_hrn_silver, 0);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding also happens in the constructors, so the fields exist before attach.
        // Each attach binds again.
        ButterKnife.bind(this);
    }
}

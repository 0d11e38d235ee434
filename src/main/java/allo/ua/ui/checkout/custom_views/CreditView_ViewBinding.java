package allo.ua.ui.checkout.custom_views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class CreditView_ViewBinding implements Unbinder {
    private CreditView target;

    /**
     * Must run after the layout is inflated into source. Each lookup is labelled with the name of
     * the field it fills.
     */
    public CreditView_ViewBinding(CreditView target, View source) {
        this.target = target;
        target.mQuestionButton = Utils.findRequiredViewAsType(source, 2131363441, "field 'mQuestionButton'", ImageView.class);
        target.mBankListSpinner = Utils.findRequiredViewAsType(source, 2131364499, "field 'mBankListSpinner'", Spinner.class);
        target.mCloseInfoAboutAlloCredit = Utils.findRequiredViewAsType(source, 2131362468, "field 'mCloseInfoAboutAlloCredit'", ImageButton.class);
        target.mChangeCreditRadioGroup = Utils.findRequiredViewAsType(source, 2131364136, "field 'mChangeCreditRadioGroup'", RadioGroup.class);
        target.mSelectBankLayout = Utils.findRequiredViewAsType(source, 2131362590, "field 'mSelectBankLayout'", LinearLayout.class);
        target.mInfoAboutAlloCredit = Utils.findRequiredViewAsType(source, 2131361946, "field 'mInfoAboutAlloCredit'", LinearLayout.class);
        target.mInitialFeeLayout = Utils.findRequiredViewAsType(source, 2131363380, "field 'mInitialFeeLayout'", LinearLayout.class);
        target.llFirstPayment = Utils.findRequiredViewAsType(source, 2131362964, "field 'llFirstPayment'", LinearLayout.class);
        target.mLoanSeekBar = Utils.findRequiredViewAsType(source, 2131363592, "field 'mLoanSeekBar'", CreditPeriodSeekBar.class);
        target.mMonthlyPaymentTextView = Utils.findRequiredViewAsType(source, 2131364679, "field 'mMonthlyPaymentTextView'", AppCompatTextView.class);
        target.tvConditionsTextView = Utils.findRequiredViewAsType(source, 2131364677, "field 'tvConditionsTextView'", AppCompatTextView.class);
        target.etFirstPaymentTextView = Utils.findRequiredViewAsType(source, 2131364678, "field 'etFirstPaymentTextView'", AppCompatEditText.class);
        target.creditTextAlloCreditHeader = Utils.findRequiredViewAsType(source, 2131362591, "field 'creditTextAlloCreditHeader'", AppCompatTextView.class);
        target.pbCreditPayment = Utils.findRequiredViewAsType(source, 2131363948, "field 'pbCreditPayment'", ProgressBar.class);
        target.mSeekBarLabel = Utils.findRequiredViewAsType(source, 2131362592, "field 'mSeekBarLabel'", TextView.class);
        target.mDialogBankNotify = Utils.findRequiredView(source, 2131362682, "field 'mDialogBankNotify'");
        target.mDialogBankNotifyText = Utils.findRequiredViewAsType(source, 2131364972, "field 'mDialogBankNotifyText'", TextView.class);
        target.mTxtMinCreditPeriod = Utils.findRequiredViewAsType(source, 2131364944, "field 'mTxtMinCreditPeriod'", AppCompatTextView.class);
        target.mTxtMaxCreditPeriod = Utils.findRequiredViewAsType(source, 2131364943, "field 'mTxtMaxCreditPeriod'", AppCompatTextView.class);
        target.view_credit_period_second = Utils.findRequiredView(source, 2131365063, "field 'view_credit_period_second'");
        target.view_credit_period_third = Utils.findRequiredView(source, 2131365064, "field 'view_credit_period_third'");
        target.llCardNumbers = Utils.findRequiredViewAsType(source, 2131363560, "field 'llCardNumbers'", LinearLayout.class);
        target.layoutCardError = Utils.findRequiredViewAsType(source, 2131363500, "field 'layoutCardError'", TextInputLayout.class);
        target.edtCardNumbers = Utils.findRequiredViewAsType(source, 2131362770, "field 'edtCardNumbers'", TextView.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws. The target is cleared
        // before the fields so that any repeat fails at once.
        CreditView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind every bound field is null, and any CreditView code that reads them will
        // fail.
        target.mQuestionButton = null;
        target.mBankListSpinner = null;
        target.mCloseInfoAboutAlloCredit = null;
        target.mChangeCreditRadioGroup = null;
        target.mSelectBankLayout = null;
        target.mInfoAboutAlloCredit = null;
        target.mInitialFeeLayout = null;
        target.llFirstPayment = null;
        target.mLoanSeekBar = null;
        target.mMonthlyPaymentTextView = null;
        target.tvConditionsTextView = null;
        target.etFirstPaymentTextView = null;
        target.creditTextAlloCreditHeader = null;
        target.pbCreditPayment = null;
        target.mSeekBarLabel = null;
        target.mDialogBankNotify = null;
        target.mDialogBankNotifyText = null;
        target.mTxtMinCreditPeriod = null;
        target.mTxtMaxCreditPeriod = null;
        target.view_credit_period_second = null;
        target.view_credit_period_third = null;
        target.llCardNumbers = null;
        target.layoutCardError = null;
        target.edtCardNumbers = null;
    }
}

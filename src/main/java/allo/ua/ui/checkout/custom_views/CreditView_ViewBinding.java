/*
 * ButterKnife binding for CreditView. The constructor looks up each view field by id in the source
 * view and assigns it, failing if a view is missing or has the wrong type. unbind nulls those same
 * fields. The binding holds the target only until unbind, which may run once; a second call
 * throws. Fields that are not annotated, such as creditPeriodText and the listeners, are set by
 * CreditView itself.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;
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

/**
 * Implements Unbinder so the caller can release the view references later.
 */
public class CreditView_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the binding as cleared.
     */
    private CreditView target;

    /**
     * source is the root searched for each id; when CreditView binds itself, it is the view
     * itself.
     */
    public CreditView_ViewBinding(CreditView target, View source) {
        this.target = target;
        // Throws when the id is not found or the view is not of the given class. The description
        // string names the field in the error message.
        target.mQuestionButton = Utils.findRequiredViewAsType(source, R.id.mQuestionButton, "field 'mQuestionButton'", ImageView.class);
        target.mBankListSpinner = Utils.findRequiredViewAsType(source, R.id.mBankListSpinner, "field 'mBankListSpinner'", Spinner.class);
        target.mCloseInfoAboutAlloCredit = Utils.findRequiredViewAsType(source, R.id.mCloseInfoAboutAlloCredit, "field 'mCloseInfoAboutAlloCredit'", ImageButton.class);
        target.mChangeCreditRadioGroup = Utils.findRequiredViewAsType(source, R.id.mChangeCreditRadioGroup, "field 'mChangeCreditRadioGroup'", RadioGroup.class);
        target.mSelectBankLayout = Utils.findRequiredViewAsType(source, R.id.mSelectBankLayout, "field 'mSelectBankLayout'", LinearLayout.class);
        target.mInfoAboutAlloCredit = Utils.findRequiredViewAsType(source, R.id.mInfoAboutAlloCredit, "field 'mInfoAboutAlloCredit'", LinearLayout.class);
        target.mInitialFeeLayout = Utils.findRequiredViewAsType(source, R.id.mInitialFeeLayout, "field 'mInitialFeeLayout'", LinearLayout.class);
        target.llFirstPayment = Utils.findRequiredViewAsType(source, R.id.llFirstPayment, "field 'llFirstPayment'", LinearLayout.class);
        target.mLoanSeekBar = Utils.findRequiredViewAsType(source, R.id.mLoanSeekBar, "field 'mLoanSeekBar'", CreditPeriodSeekBar.class);
        target.mMonthlyPaymentTextView = Utils.findRequiredViewAsType(source, R.id.mMonthlyPaymentTextView, "field 'mMonthlyPaymentTextView'", AppCompatTextView.class);
        target.tvConditionsTextView = Utils.findRequiredViewAsType(source, R.id.tvConditionsTextView, "field 'tvConditionsTextView'", AppCompatTextView.class);
        target.etFirstPaymentTextView = Utils.findRequiredViewAsType(source, R.id.etFirstPaymentTextView, "field 'etFirstPaymentTextView'", AppCompatEditText.class);
        target.creditTextAlloCreditHeader = Utils.findRequiredViewAsType(source, R.id.creditTextAlloCreditHeader, "field 'creditTextAlloCreditHeader'", AppCompatTextView.class);
        target.pbCreditPayment = Utils.findRequiredViewAsType(source, R.id.pbCreditPayment, "field 'pbCreditPayment'", ProgressBar.class);
        target.mSeekBarLabel = Utils.findRequiredViewAsType(source, R.id.mSeekBarLabel, "field 'mSeekBarLabel'", TextView.class);
        // Plain View fields use the untyped lookup, so only presence is checked.
        target.mDialogBankNotify = Utils.findRequiredView(source, R.id.mDialogBankNotify, "field 'mDialogBankNotify'");
        target.mDialogBankNotifyText = Utils.findRequiredViewAsType(source, R.id.mDialogBankNotifyText, "field 'mDialogBankNotifyText'", TextView.class);
        target.mTxtMinCreditPeriod = Utils.findRequiredViewAsType(source, R.id.mTxtMinCreditPeriod, "field 'mTxtMinCreditPeriod'", AppCompatTextView.class);
        target.mTxtMaxCreditPeriod = Utils.findRequiredViewAsType(source, R.id.mTxtMaxCreditPeriod, "field 'mTxtMaxCreditPeriod'", AppCompatTextView.class);
        target.view_credit_period_second = Utils.findRequiredView(source, R.id.view_credit_period_second, "field 'view_credit_period_second'");
        target.view_credit_period_third = Utils.findRequiredView(source, R.id.view_credit_period_third, "field 'view_credit_period_third'");
        target.llCardNumbers = Utils.findRequiredViewAsType(source, R.id.llCardNumbers, "field 'llCardNumbers'", LinearLayout.class);
        target.layoutCardError = Utils.findRequiredViewAsType(source, R.id.layoutCardError, "field 'layoutCardError'", TextInputLayout.class);
        target.edtCardNumbers = Utils.findRequiredViewAsType(source, R.id.edtCardNumbers, "field 'edtCardNumbers'", TextView.class);
    }

    @Override
    public void unbind() {
        CreditView target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so any later unbind hits the guard.
        this.target = null;

        // Each view reference is released; CreditView must not use these fields after this point.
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

/*
 * Checkout panel for paying on credit. It inflates its own layout, binds the views, and turns a
 * CreditData object passed to setupCreditInfo into several controls: a bank spinner, a radio group
 * of credit types, a period seek bar, a first-payment field, a card-number field and bank notices.
 * User choices go back out through OnCreditActionListener. Picking a bank, a credit type or a
 * seek-bar product reports a credit code through onCreditSelected, and finishing the first-payment
 * edit reports onEditorDone. The host reads current values back with getCardNumbers,
 * getCreditPeriod and getInitialFee. Two flags keep code-driven updates of the radio group and
 * spinner from being reported as user choices.
 */
package allo.ua.ui.checkout.custom_views;

import dialogs.CheckoutDialog;

import allo.ua.R;
import allo.ua.ui.adapters.SelectBankSpinnerAdapter;
import allo.ua.ui.checkout.models.BankInfo;
import allo.ua.ui.checkout.models.CheckoutField;
import allo.ua.ui.checkout.models.CreditDetails;
import allo.ua.ui.checkout.models.PaymentData;
import allo.ua.ui.checkout.models.ServerMessage;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class CreditView extends LinearLayout implements CreditPeriodSeekBar.CreditProductListener {
    /**
     * Receives selection and editor events. It is set through setCreditListener and called without
     * a null check, so it must be set before the user can touch the controls.
     */
    private OnCreditActionListener listener;

    @BindView(R.id.credit_text_view_to_expand)
    protected AppCompatTextView tvConditionsTextView;

    private AppCompatTextView creditPeriodText;

    @BindView(R.id.img_question)
    protected ImageView mQuestionButton;

    @BindView(R.id.spinner_bank_credit)
    protected Spinner mBankListSpinner;

    @BindView(R.id.txt_close_info_credit)
    protected ImageButton mCloseInfoAboutAlloCredit;

    @BindView(R.id.radio_group_change_credit)
    protected RadioGroup mChangeCreditRadioGroup;

    @BindView(R.id.ll_spinner_select_bank)
    protected LinearLayout mSelectBankLayout;

    @BindView(R.id.dialog_info_credit)
    protected LinearLayout mInfoAboutAlloCredit;

    @BindView(R.id.ll_initial_fee)
    protected LinearLayout mInitialFeeLayout;

    @BindView(R.id.ll_first_payment)
    protected LinearLayout llFirstPayment;

    @BindView(R.id.seek_bar_product)
    protected CreditPeriodSeekBar mLoanSeekBar;

    @BindView(R.id.credit_text_monthly_payment)
    protected AppCompatTextView mMonthlyPaymentTextView;

    @BindView(R.id.edt_first_payment_text_view)
    protected AppCompatEditText etFirstPaymentTextView;

    @BindView(R.id.credit_text_allo_credit_header)
    protected AppCompatTextView creditTextAlloCreditHeader;

    @BindView(R.id.credit_progressbar_address_load)
    protected ProgressBar pbCreditPayment;

    @BindView(R.id.credit_text_view_credit)
    protected TextView mSeekBarLabel;

    @BindView(R.id.layout_bank_notify)
    protected View mDialogBankNotify;

    @BindView(R.id.dialog_bank_text_notify)
    protected TextView mDialogBankNotifyText;

    @BindView(R.id.text_min_limit_credit)
    protected AppCompatTextView mTxtMinCreditPeriod;

    @BindView(R.id.text_max_limit_credit)
    protected AppCompatTextView mTxtMaxCreditPeriod;

    @BindView(R.id.view_seekbar_vertical_second)
    protected View view_credit_period_second;

    @BindView(R.id.view_seekbar_vertical_third)
    protected View view_credit_period_third;

    @BindView(R.id.layout_cards)
    protected LinearLayout llCardNumbers;

    @BindView(R.id.layout_card_error)
    protected TextInputLayout layoutCardError;

    @BindView(R.id.edt_card_numbers)
    protected TextView edtCardNumbers;

    /**
     * Set once the user closes the info panel. From then on bindCreditDetails keeps the panel
     * hidden on every later bind of this view.
     */
    private boolean infoDismissed;
    /**
     * True only while setupCreditRadioButtons adds buttons.
     */
    private boolean radioSuppressed;
    /**
     * setupCreditInfo resets this to false. The next spinner selection callback then only sets it
     * back to true, and only later callbacks report the chosen bank.
     */
    private boolean spinnerSuppressed;
    private SelectBankSpinnerAdapter bankAdapter;
    /**
     * Credit code last chosen or bound. It is passed to the conditions dialog and is null before
     * any bind or selection.
     */
    private String selectedCreditId;

    /**
     * Maximum initial fee from the last bound details. It is shown instead of the server value
     * when the first-payment field comes back with errors.
     */
    private int initialFeeAmount = 0;
    /**
     * Trimmed first-payment text saved when the field gains focus. It is restored when the field
     * loses focus, unless the editor action cleared it first.
     */
    private String savedInitialFee;

    /**
     * An empty message hides the notice and any other text shows it. The message must not be null,
     * since isEmpty is called on it directly.
     */
    private void showBankNotification(String message) {
        mDialogBankNotify.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
        mDialogBankNotifyText.setText(message);
    }

    private RadioGroup.OnCheckedChangeListener radioCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // The call fired while the buttons are being rebuilt is skipped
            if (!radioSuppressed) {
                // Every user change reports. setupCreditRadioButtons sets the flag while adding
                // buttons, so the call made when a pre-checked button is added is skipped.
                View button = radioGroup.findViewById(i);
                // The tag holds the best credit code set in setupCreditRadioButtons, and each
                // button has a generated id so findViewById finds the one that was checked.
                selectedCreditId = (String) button.getTag();
                listener.onCreditSelected(selectedCreditId);
            }
        }
    };

    private AdapterView.OnItemSelectedListener bankSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            // The call fired by the programmatic selection is skipped
            if (spinnerSuppressed) {
                // Each spinner item is a BankInfo, and its best credit code is both stored and
                // reported.
                BankInfo bankInfo = (BankInfo) adapterView.getItemAtPosition(position);
                selectedCreditId = bankInfo.getBestCreditCode();
                listener.onCreditSelected(bankInfo.getBestCreditCode());
            } else {
                spinnerSuppressed = true;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            // With nothing selected, the notice text is cleared and the notice hidden.
            showBankNotification("");
        }
    };

    private OnFocusChangeListener focusListener = (view, hasFocus) -> onFirstPaymentFocusChanged(view, hasFocus);

    private void setupBankSpinner(PaymentData.PaymentDetails.CreditData creditData) {
        List<BankInfo> bankList = creditData.getBanks();

        // A new adapter replaces the old one on each setup. setupCreditInfo looks up the saved
        // bank's position in this adapter, so this must run first.
        bankAdapter = new SelectBankSpinnerAdapter(getContext(), R.layout.spinner_list_item_bank, R.layout.spinner_list_item, bankList);
        mBankListSpinner.setAdapter(bankAdapter);
        // The header is empty when the data has no broker.
        String textAlloCredit = creditData.getBankBoardBroker() == null ? "" : getContext().getString(R.string.text_from_allo_credit);
        creditTextAlloCreditHeader.setText(textAlloCredit);
    }

    private void setupCreditRadioButtons(List<PaymentData.PaymentDetails.CreditData.CreditType2> creditTypeList, String selectedCredit) {
        mChangeCreditRadioGroup.removeAllViews();
        radioSuppressed = true;
        for (PaymentData.PaymentDetails.CreditData.CreditType2 creditType : creditTypeList) {
            RadioButton infoRadioButton = new RadioButton(getContext());
            infoRadioButton.setId(ViewCompat.generateViewId());
            infoRadioButton.setText(creditType.getName());
            // Only the button whose type equals selectedCredit starts checked; for example, with
            // types "A" and "B" and selectedCredit "A", only the first is checked.
            infoRadioButton.setChecked(selectedCredit.equals(creditType.getType()));
            // The tag carries the credit code the radio listener reports, not the type compared
            // just above.
            infoRadioButton.setTag(creditType.getBestCreditCode());
            mChangeCreditRadioGroup.addView(infoRadioButton);
        }
        radioSuppressed = false;
    }

    private void initViews() {
        // The layout must be inflated into this view before ButterKnife.bind can find the
        // annotated views. mLoanSeekBar must be bound before its indicator is read below.
        inflate(getContext(), R.layout.include_checkout_wide_info, this);
        ButterKnife.bind(this);
        mLoanSeekBar.setOnCreditProductSelected(this);
        // The period value text lives in the seek bar's indicator content, not in this layout.
        // onPeriodSelected writes it and getCreditPeriod parses it.
        creditPeriodText = mLoanSeekBar.getIndicator().getContentView().findViewById(R.id.tv_credit_period_value);
        mChangeCreditRadioGroup.setOnCheckedChangeListener(radioCheckedListener);
        mBankListSpinner.setOnItemSelectedListener(bankSelectedListener);
        etFirstPaymentTextView.setOnFocusChangeListener(focusListener);
        etFirstPaymentTextView.setOnEditorActionListener((v, actionId, event) -> onFirstPaymentEditorAction(v, actionId, event));
        mCloseInfoAboutAlloCredit.setOnClickListener(view -> onInfoCloseClicked(view));
        tvConditionsTextView.setOnClickListener(view -> onConditionsClicked(view));
    }

    private void setFirstPayment(CheckoutField field) {
        String text;
        // A null field hides the fee row and writes "0". Otherwise the server value is shown, and
        // whether it can be edited is taken from the field.
        if (field != null) {
            mInitialFeeLayout.setVisibility(VISIBLE);
            text = field.getData();
            setFirstPaymentEnabled(field.isEditable());
            if (field.getErrors() != null && !field.getErrors().isEmpty()) {
                // Only the first error is shown in a dialog, and the cast requires the error list
                // to hold ValidationError objects. The text then falls back to initialFeeAmount;
                // for example, a maximum fee of 5000 shows "5000".
                String errorText = ((ValidationError) field.getErrors().get(0)).getMessage();
                DialogHelper.getInstance().showMessageWithFlag(getContext(), errorText, true);
                text = String.valueOf(initialFeeAmount);
            }
        } else {
            mInitialFeeLayout.setVisibility(GONE);
            text = "0";
        }
        etFirstPaymentTextView.setText(text);
        ViewUtil.moveCursorToEnd(etFirstPaymentTextView, text);
    }

    private void setupCardNumbers(PaymentData.PaymentDetails.CreditData creditData) {
        // The row is hidden first so it stays hidden unless the data carries a card-number field.
        llCardNumbers.setVisibility(View.GONE);
        if (creditData != null && creditData.getCreditInfo() != null && creditData.getCreditInfo().getCardNumber() != null) {
            llCardNumbers.setVisibility(View.VISIBLE);
            if (creditData.getCreditInfo().getCardNumber().hasErrors()) {
                // When the server value is null or empty, the text already in the field is kept
                // and only the error is set.
                if (creditData.getCreditInfo().getCardNumber().getValue() != null && !creditData.getCreditInfo().getCardNumber().getValue().isEmpty()) {
                    edtCardNumbers.setText(creditData.getCreditInfo().getCardNumber().getValue());
                }
                layoutCardError.setError(creditData.getCreditInfo().getCardNumber().getFirstErrorMessage());
            } else {
                // Clears an error left from an earlier bind.
                layoutCardError.setError(null);
            }
        }
    }

    private void setupNotificationBank(List<ServerMessage> notifications) {
        // Any number of notices may arrive, but only the first message is displayed.
        boolean visibility = notifications != null && !notifications.isEmpty();
        ViewUtil.setVisibleOrGone(visibility, mDialogBankNotify);

        if (visibility) {
            mDialogBankNotifyText.setText(notifications.get(0).getMessage());
        }
    }

    private void setFirstPaymentEnabled(boolean enabled) {
        // A disabled field cannot take focus, so it cannot be edited. Its background and padding
        // are removed so it reads as plain text.
        etFirstPaymentTextView.setFocusable(enabled);
        etFirstPaymentTextView.setFocusableInTouchMode(enabled);
        if (enabled) {
            etFirstPaymentTextView.setBackgroundResource(R.drawable.editext_bg);
        } else {
            etFirstPaymentTextView.setBackgroundResource(0);
            etFirstPaymentTextView.setPadding(0, 0, 0, 0);
        }
    }

    private boolean onFirstPaymentEditorAction(TextView v, int actionId, KeyEvent event) {
        // The saved value is cleared before clearFocus because clearFocus runs the focus-change
        // handler. Without this, the handler would restore the old text over the value just typed.
        savedInitialFee = null;
        v.clearFocus();
        listener.onEditorDone();
        Utils.toggleKeyboard(getContext());
        // Returning true consumes the editor action.
        return true;
    }

    private void onInfoCloseClicked(View v) {
        mInfoAboutAlloCredit.setVisibility(View.GONE);
        infoDismissed = true;
    }

    private void onConditionsClicked(View v) {
        // Opens the conditions dialog for the current credit code.
        new CheckoutDialog(getContext()).showForAction(11, selectedCreditId);
    }

    private void onQuestionClicked(View v) {
        // Reopens the panel without resetting infoDismissed, so the next bind hides it again.
        mInfoAboutAlloCredit.setVisibility(View.VISIBLE);
    }

    private void onFirstPaymentFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            // Leaving the field by touch reverts the edit. For example, if the field held "1000"
            // on focus and "1500" was typed, the text goes back to "1000"; after the done action
            // the saved value is null, so "1500" stays.
            if (savedInitialFee != null) {
                etFirstPaymentTextView.setText(savedInitialFee);
                ViewUtil.moveCursorToEnd(etFirstPaymentTextView, savedInitialFee);
                savedInitialFee = null;
            }
        } else {
            savedInitialFee = etFirstPaymentTextView.getText().toString().trim();
        }
    }

    private void setSeekBarMargin(View view, int period) {
        final ConstraintLayout.LayoutParams llp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // Places the marker at the seek bar's offset for that period. The view's parent must be a
        // ConstraintLayout for the cast to hold.
        llp.setMarginStart(mLoanSeekBar.getPositionForPeriod(period));
        view.setLayoutParams(llp);
    }

    public void setCreditListener(OnCreditActionListener creditListener) {
        listener = creditListener;
    }

    @Override
    public void onProductSelected(String productId) {
        // The listener is told before the code is stored.
        listener.onCreditSelected(productId);
        selectedCreditId = productId;
    }

    @Override
    public void onPeriodSelected(int period) {
        // The period is kept only as text, which getCreditPeriod reads back.
        creditPeriodText.setText(String.valueOf(period));
    }

    public CreditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CreditView(Context context) {
        super(context);
        initViews();
    }

    public String getCardNumbers() {
        // Returns null rather than an empty string when nothing is entered.
        if (this.edtCardNumbers.getText() != null && !this.edtCardNumbers.getText().toString().isEmpty()) {
            return edtCardNumbers.getText().toString();
        } else {
            return null;
        }
    }

    public int getCreditPeriod() {
        int period = 0;
        try {
            // Returns 0 when the indicator text is not an integer, for example when it is empty;
            // the error is only logged.
            period = Integer.valueOf(creditPeriodText.getText().toString());
        } catch (NumberFormatException e) {
            LogUtil.logDebug(this, "Exeption!!! " + e.getMessage());
        }
        return period;
    }

    public String getInitialFee() {
        // An empty field is read as "0", and any other text is returned as typed, without checks.
        return etFirstPaymentTextView.getText().toString().isEmpty() ? "0" : etFirstPaymentTextView.getText().toString();
    }

    public void bindCreditDetails(PaymentData.PaymentDetails.CreditData creditData) {
        // When a broker is present, the question button is wired to reopen the info panel; without
        // one it is hidden but keeps its space.
        if (!TextUtils.isEmpty(creditData.getBankBoardBroker())) {
            mInfoAboutAlloCredit.setVisibility(!infoDismissed ? View.VISIBLE : View.GONE);
            mQuestionButton.setVisibility(View.VISIBLE);
            mQuestionButton.setOnClickListener(view -> onQuestionClicked(view));
        } else {
            mInfoAboutAlloCredit.setVisibility(GONE);
            mQuestionButton.setVisibility(View.INVISIBLE);
        }
        CreditDetails details = creditData.getCreditInfo();
        // initialFeeAmount must be set before setFirstPayment, which falls back to it when the
        // field has errors.
        initialFeeAmount = details.getMaxInitialFee();
        // The precondition is that creditData.getCreditInfo() is not null, since details is
        // dereferenced here; setupCreditInfo checks this before calling.
        selectedCreditId = details.getSelectedCreditCode();
        setFirstPayment(details.getInitialFee());
        mLoanSeekBar.setDefaultPeriod(details.getPeriod());
        mSeekBarLabel.setText(Html.fromHtml(details.getPeriodLabel()));
        mLoanSeekBar.setPeriods(creditData.getAvailablePeriods());
        mMonthlyPaymentTextView.setText(getContext().getString(R.string.format_monthly_payment, details.getMonthlyPay()));
        //Отобразим минимальный и максимальный срок кредитования
        mTxtMinCreditPeriod.setText(String.valueOf(2));
        // These limit labels are fixed values and are not taken from creditData, and the two
        // markers sit at periods 12 and 24 on the bar.
        mTxtMaxCreditPeriod.setText(String.valueOf(36));
        setSeekBarMargin(view_credit_period_second, 12);
        setSeekBarMargin(view_credit_period_third, 24);
    }

    public void setupCreditInfo(PaymentData.PaymentDetails.CreditData creditData) {
        setupBankSpinner(creditData);

        // -1 means no saved bank, and the spinner is then left at whatever position it shows.
        int selectedBankId = -1;
        if (creditData.getCreditInfo() != null) {
            selectedBankId = creditData.getCreditInfo().getSelectedBankId();
        }
        // The reset must come before setSelection so the callback from that selection is dropped
        // instead of reported.
        spinnerSuppressed = false;
        if (selectedBankId != -1) {
            mBankListSpinner.setSelection(bankAdapter.getPositionForId(selectedBankId));
        }

        CreditDetails creditDetails = creditData.getCreditInfo();
        // With no details the selection is empty, so normally no radio button starts checked.
        String selectedType = creditDetails != null ? creditDetails.getSelectedCreditType() : "";
        setupCreditRadioButtons(creditData.getCreditTypes(), selectedType);
        // Without details the seek bar, fee and payment views keep whatever an earlier bind left
        // in them.
        if (creditDetails != null) {
            bindCreditDetails(creditData);
        }
        setupNotificationBank(creditData.getNotifications());
        setupCardNumbers(creditData);
    }

    /**
     * Implemented by the host to receive the user's credit choices and the end of the
     * first-payment edit.
     */
    public interface OnCreditActionListener {
        void onEditorDone();

        void onCreditSelected(String productId);
    }

}

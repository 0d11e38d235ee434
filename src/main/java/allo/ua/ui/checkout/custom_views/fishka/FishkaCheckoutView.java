/*
 * Renders one checkout block in which the user enters a card number, sees a points balance,
 * chooses how many points to spend, confirms by SMS and sees the result, switching layouts by the
 * status of the Checkout it is given. The constructor inflates and binds the layout, gets a
 * PaymentPresenter for this view and subscribes Rx listeners to the three text inputs and the card
 * field's focus. applyStatus, or setup, which passes no orders, stores the status and order list
 * and calls one state method. A tap on the action button switches on that same stored status to
 * pick a presenter request. The presenter answers through the PaymentView methods, which call
 * setup again and then notify the DeliveryListener. On detach the subscriptions are disposed and
 * the presenter and listener are released.
 */
package allo.ua.ui.checkout.custom_views.fishka;

import dialogs.BottomSheetInfoDialog;
import dialogs.MessageDialog;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.view.RxView;

import allo.ua.R;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.checkout.models.Checkout;
import allo.ua.ui.checkout.models.Discount;
import allo.ua.ui.checkout.models.OrderResponse;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.ui.widget.CustomFontTextKeyValueView;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.error.ErrorCallback;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import checkout.mvp.DeliveryView;
import checkout.mvp.PaymentView;

import app.checkout.callbacks.DeliveryListener;

import app.checkout.presenter2.PaymentPresenter;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class FishkaCheckoutView extends LinearLayout implements PaymentView {

    @BindView(R.id.mCountdownTimerLayout)
    protected View mCountdownTimerLayout;
    @BindView(R.id.countdownView)
    protected CountdownView mCountdownView;
    @BindView(R.id.mErrorCountPoints)
    protected TextView mErrorCountPoints;
    @BindView(R.id.mErrorNumCardView)
    protected TextView mErrorNumCardView;
    @BindView(R.id.mErrorSmsCode)
    protected TextInputLayout mErrorSmsCode;
    @BindView(R.id.mEtEnterCountPoints)
    protected EditText mEtEnterCountPoints;
    @BindView(R.id.mEtSmsCode)
    protected EditText mEtSmsCode;
    @BindView(R.id.mFishkaBalanceView)
    protected View mFishkaBalanceView;
    @BindView(R.id.mFishkaCheckSmsCodeView)
    protected View mFishkaCheckSmsCodeView;
    @BindView(R.id.mFishkaDebitView)
    protected TextView mFishkaDebitView;
    @BindView(R.id.mFishkaLoginView)
    protected View mFishkaLoginView;
    @BindView(R.id.mImgErrorNotify)
    protected ImageView mImgErrorNotify;
    @BindView(R.id.mNumCardInputLayout)
    protected TextInputLayout mNumCardInputLayout;
    @BindView(R.id.mNumCardTextView)
    protected EditText mNumCardTextView;
    @BindView(R.id.mPhoneNumber)
    protected TextView mPhoneNumber;
    @BindView(R.id.mRadioButtonGroup)
    protected RadioGroup mRadioButtonGroup;
    @BindView(R.id.mTvChargetPurchase)
    protected TextView mTvChargetPurchase;
    @BindView(R.id.mTvAvailable)
    protected CustomFontTextKeyValueView mTvAvailable;
    @BindView(R.id.mTvBalance)
    protected CustomFontTextKeyValueView mTvBalance;
    @BindView(R.id.mTvNotifyBreloc)
    protected TextView mTvNotifyBreloc;
    @BindView(R.id.mTvNotifyPhoneNum)
    protected TextView mTvNotifyPhoneNum;

    @BindView(R.id.mUsePointsView)
    protected View mUsePointsView;
    @BindView(R.id.enterReestablishButton)
    protected View enterReestablishButton;

    /**
     * Assigned in the constructor and set to null in onDetachedFromWindow; every click handler
     * sends its request through it.
     */
    DeliveryView presenter;

    @BindView(R.id.submitButton)
    protected Button mActionButton;

    /**
     * A card number counts as complete only at exactly 13 characters; this decides the done icon
     * and whether the action button is enabled.
     */
    private final int cardNumberLength = 13;

    /**
     * Holds the last Checkout whose status was non-null; most state methods read it without null
     * checks, so they rely on applyStatus having stored one first.
     */
    private Checkout fishkaStatus;

    /**
     * Only replaced when applyStatus gets a non-null list, so setup, which passes null, keeps the
     * list from an earlier call.
     */
    private List<OrderResponse> orders;

    private DeliveryListener callback;

    /**
     * Set by onLogoutClick and read then cleared by consumeLogoutFlag.
     */
    boolean logoutRequested = false;

    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Inflation must come before ButterKnife.bind because the bound ids live in the inflated
     * children. RxBinding's textChanges emits the current text when subscribed, so the empty card
     * field is handled at once.
     */
    public FishkaCheckoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.view_delivery_block_fishka, this);
        ButterKnife.bind(this);

        presenter = PaymentPresenter.getInstance(this);

        bindInputListeners();
        // The button starts disabled, whatever the initial emissions set.
        setActionButtonEnabled(false);
    }

    /**
     * The points stream skips empty text, so clearing the field leaves the previous error and
     * button state in place. A non-empty value first has its error display reset in
     * parseCountPoints. The whole field is then validated again, and only a passing value enables
     * the button. Errors in that chain go to logError.
     */
    private void bindInputListeners() {
        disposables.add(RxTextView.textChanges(mNumCardTextView)
                .subscribe(this::onCardNumberChanged));

        disposables.add(RxView.focusChanges(mNumCardTextView)
                .subscribe(this::updateCardHint));

        disposables.add(RxTextView.textChanges(mEtEnterCountPoints)
                .filter(FishkaCheckoutView::isNotEmpty)
                .map(this::parseCountPoints)
                .filter(this::validatePointsInput)
                .subscribe(this::onPointsValid, this::logError));

        disposables.add(RxTextView.textChanges(mEtSmsCode)
                .subscribe(this::onSmsCodeChanged));
    }

    /**
     * Tags the log entry with the runtime simple class name.
     */
    private void logError(Throwable throwable) throws Exception {
        LogUtil.logThrowableWithTag(getClass().getSimpleName(), throwable);
    }

    /**
     * Builds on showLoggedInState, which hides the SMS block, so the block is shown again only
     * after that call. Only the first SMS code error is displayed.
     */
    private void showSmsStep() {
        showLoggedInState();
        mTvNotifyPhoneNum.setText(String.format(getContext().getString(R.string
                .fishka_message_sms), fishkaStatus.getCustomerData().getPhone()));
        mFishkaCheckSmsCodeView.setVisibility(VISIBLE);
        if (fishkaStatus.getSmsCode() != null) {
            if (!TextUtils.isEmpty(fishkaStatus.getSmsCode().getValue())) {
                mEtSmsCode.setText(fishkaStatus.getSmsCode().getValue());
            } else {
                mEtSmsCode.setText("");
            }
            if (fishkaStatus.getSmsCode().getErrors() != null && !fishkaStatus.getSmsCode().getErrors().isEmpty
                    ()) {
                mErrorSmsCode.setError(fishkaStatus.getSmsCode().getErrors().get(0).getMessage());
            }

        }
        setSmsTimer(fishkaStatus.getNewGenerationSmsCountDown());
        // The button gets the reestablish label and stays disabled until a code is typed, which
        // onSmsCodeChanged handles.
        mActionButton.setText(R.string.reestablish_connect);
        setActionButtonEnabled(false);
    }

    /**
     * Any non-empty code enables the button; every edit clears the previous code error.
     */
    private void onSmsCodeChanged(CharSequence s) throws Exception {
        mErrorSmsCode.setError(null);
        setActionButtonEnabled(!TextUtils.isEmpty(s));
    }

    /**
     * Reads the field directly rather than the parsed stream value. Text that does not parse,
     * including empty text or numbers past the int range, returns false without showing an error.
     * The checks run in order: below 1, more than the available points, then more than the order
     * sum. Example: 500 points available, order sum "300", input 400 passes the first checks and
     * fails on the order sum.
     */
    private boolean validatePoints() {
        mEtEnterCountPoints.setSelection(mEtEnterCountPoints.getText().length());
        int countPoint;
        try {
            countPoint = Integer.parseInt(mEtEnterCountPoints.getText().toString());
        } catch (NumberFormatException e) {
            LogUtil.logMessageWithTagAndThrowable("FishkaCheckoutView.class", "isValidationPoints", e);
            return false;
        }
        if (countPoint < 1) {
            setUahCountORError(fishkaStatus.getValidationPointsRules().getTooLittleError());
            return false;
        }
        if (countPoint % 1 != 0) {
            setUahCountORError(fishkaStatus.getValidationPointsRules().getMultipleOfError());
            return false;
        }
        if (countPoint > fishkaStatus.getValidationPointsRules().getPointsAvailable()) {
            setUahCountORError(fishkaStatus.getValidationPointsRules().getExceedError());
            return false;
        }
        // The order sum check is skipped when no order matches the status quote id, because
        // getOrderPrice then returns null.
        String sumOrderStr = getOrderPrice();
        if (!TextUtils.isEmpty(sumOrderStr) && (countPoint > Integer.parseInt(sumOrderStr))) {
            setUahCountORError(fishkaStatus.getValidationPointsRules().getNotEnoughBalanceError());
            return false;
        }
        return true;
    }

    /**
     * Given to the notice dialog as its dismiss action, so the points block is only updated once
     * the dialog closes.
     */
    private void refreshPointsState() {
        updateUsePointsState();
    }

    /**
     * Uses the first card error; the sheet opens only when its tooltip title or content is
     * non-empty.
     */
    private void onErrorIconClick(View view) {
        if (!TextUtils.isEmpty(fishkaStatus.getCard().getErrors().get(0).getTooltipTitle()) || !TextUtils.isEmpty
                (fishkaStatus.getCard().getErrors().get(0).getTooltipContent())) {
            new BottomSheetInfoDialog(getContext()).showTitleAndMessage(fishkaStatus.getCard().getErrors()
                    .get(0).getTooltipTitle(), fishkaStatus.getCard().getErrors().get(0).getTooltipContent(), true);
        }
    }

    /**
     * Called when the SMS timer ends: hides the timer and lets the user request a new code.
     */
    private void onCountdownFinished(final CountdownView cv) {
        mCountdownView.setVisibility(GONE);
        mCountdownTimerLayout.setVisibility(GONE);
        enterReestablishButton.setEnabled(true);
    }

    /**
     * Example: 12 characters disables the button and shows no icon, 13 enables it and shows the
     * done icon. Each edit also clears any card error message.
     */
    private void onCardNumberChanged(CharSequence charSequence) throws Exception {
        setActionButtonEnabled(charSequence.length() == cardNumberLength);
        setCardError(null, charSequence.length() == cardNumberLength);
    }

    /**
     * Fills the card, phone, balance and points fields from the stored customer data; the card
     * field is locked. Setting the points text fires the points stream, so a non-empty stored
     * value is validated at once against the rules and the orders.
     */
    private void showLoggedInState() {
        DialogHelper.getInstance().reset();
        mImgErrorNotify.setVisibility(GONE);
        mNumCardTextView.setText(fishkaStatus.getCustomerData().getCard());
        mNumCardTextView.setEnabled(false);
        mPhoneNumber.setText(fishkaStatus.getCustomerData().getPhone());
        mFishkaLoginView.setVisibility(VISIBLE);
        mTvBalance.setTextValue(fishkaStatus.getCustomerData().getTotalBalance());
        mTvAvailable.setTextValue(fishkaStatus.getCustomerData().getAvailableForPayBalance());
        mTvChargetPurchase.setVisibility(VISIBLE);
        mEtEnterCountPoints.setEnabled(true);
        if (fishkaStatus.getUsePoints() != null && !TextUtils.isEmpty(fishkaStatus.getUsePoints()
                .getValue())) {
            mEtEnterCountPoints.setText(fishkaStatus.getUsePoints().getValue());
        } else {
            mEtEnterCountPoints.setText("");
        }

        // When the first notification has code 21010 and the host is a BaseActivity, the points
        // block update waits for the dialog to be dismissed; otherwise it runs at once.
        if (getContext() instanceof BaseActivity && fishkaStatus
                .getNotifications
                        () != null && !fishkaStatus.getNotifications().isEmpty() && (fishkaStatus
                .getNotifications()
                .get(0) != null) && (fishkaStatus
                .getNotifications()
                .get(0)
                .getCode() == 21010)) {
            MessageDialog dialog = MessageDialog.newInstance(fishkaStatus.getNotifications().get
                    (0).getMessage(), getContext().getString(R.string.txt_done));
            dialog.setDismissAction(this::refreshPointsState);
            dialog.show(((BaseActivity) getContext()).getSupportFragmentManager(), null);
        } else {
            updateUsePointsState();
        }
        mFishkaBalanceView.setVisibility(VISIBLE);
        mFishkaDebitView.setVisibility(GONE);
        mFishkaCheckSmsCodeView.setVisibility(GONE);
        mTvNotifyBreloc.setVisibility(GONE);

        // This loop runs after the points state is set, so code 220008 can hide the button and
        // points input that updateUsePointsState just showed; code 220009 opens a message instead.
        if ((fishkaStatus.getNotifications() != null) && (!fishkaStatus.getNotifications().isEmpty
                ())) {
            for (ValidationError notification : fishkaStatus.getNotifications()) {
                if (notification.getCode() == 220008) {
                    mActionButton.setVisibility(GONE);
                    mUsePointsView.setVisibility(GONE);
                    mTvNotifyBreloc.setText(Html.fromHtml(notification.getMessage()));
                    mTvNotifyBreloc.setVisibility(VISIBLE);
                } else if (notification.getCode() == 220009) {
                    DialogHelper.getInstance().showMessage(getContext(), notification.getMessage());
                }
            }
        }
        // Runs last so server errors on the points value override what the text validation set.
        showPointsErrors();
    }

    /**
     * The dashed hint is shown while the field is focused or holds text; otherwise the plain label
     * is used.
     */
    private void updateCardHint(Boolean focused) throws Exception {
        int hintStringId = (focused || !TextUtils.isEmpty(mNumCardTextView.getText())) ? R
                .string.fishka_card_num_with_dash : R.string.txt_card_number;
        mNumCardInputLayout.setHint(getContext().getString(hintStringId));
    }

    private static boolean isNotEmpty(CharSequence s) throws Exception {
        return !TextUtils.isEmpty(s);
    }

    /**
     * Resets every logged-in view, rebuilds the order choice and labels the button for login.
     * setCardError hides the info icon, so the icon for card error code 220014 is shown only after
     * that call. populateRadioButtons reads orders, so a list must already be stored.
     */
    private void showNotLoggedInState() {
        mImgErrorNotify.setVisibility(GONE);
        mNumCardTextView.setEnabled(true);
        mTvNotifyBreloc.setVisibility(GONE);
        mFishkaLoginView.setVisibility(GONE);
        mFishkaBalanceView.setVisibility(GONE);
        mFishkaDebitView.setVisibility(GONE);
        mFishkaCheckSmsCodeView.setVisibility(GONE);
        populateRadioButtons();
        mActionButton.setText(R.string.checkout_button_text_login);
        setCardError(null, false);
        if (fishkaStatus != null) {
            if ((fishkaStatus.getCardMessages() != null) && !TextUtils.isEmpty(fishkaStatus
                    .getCardMessages())) {
                setCardError(fishkaStatus.getCardMessages(), false);
                if (fishkaStatus.getCard().getErrors().get(0).getCode() == 220014) {
                    mImgErrorNotify.setVisibility(VISIBLE);
                    mImgErrorNotify.setOnClickListener(this::onErrorIconClick);
                }
            }
        }
    }

    /**
     * Runs for each non-empty points input, removing the previous error and background before
     * validation. Text that does not parse maps to 0; the value is not used later because
     * validation rereads the field.
     */
    private Integer parseCountPoints(CharSequence s) throws Exception {
        mErrorCountPoints.setVisibility(GONE);
        mEtEnterCountPoints.setBackgroundResource(R.drawable
                .bg_edit_text_choose_payment_fishka);
        try {
            return Integer.parseInt(String.valueOf(s));
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * Shows the logged-in layout, then swaps the balance block for the HTML debit message and
     * restyles the button. applyStatus resets the background on the next call, so this style holds
     * only for the paid state.
     */
    private void showPaidState() {
        showLoggedInState();
        mFishkaBalanceView.setVisibility(GONE);
        mFishkaCheckSmsCodeView.setVisibility(GONE);
        mFishkaDebitView.setVisibility(VISIBLE);
        mFishkaDebitView.setText(Html.fromHtml(fishkaStatus.getMessage()));
        mActionButton.setBackgroundResource(R.drawable.bg_checkout_button_ascetic);
        mActionButton.setTextColor(ContextCompat.getColor(getContext(), R.color.checkout_button_ascetic));
        mActionButton.setText(R.string.fishka_button_text_charge_purchase);
        setActionButtonEnabled(true);
    }

    /**
     * Returns the sum string of the first order whose quote id equals the stored one, or null when
     * none matches.
     */
    private String getOrderPrice() {
        for (OrderResponse order : orders) {
            if (order.getQuoteId().equals(fishkaStatus.getQuoteId())) {
                return order.getOrderSum().getSum();
            }
        }
        return null;
    }

    /**
     * With no points data, the points input, available balance and button are hidden and a
     * not-available text is shown. Otherwise the button is shown for updating and is enabled only
     * when a stored points value exists.
     */
    private void updateUsePointsState() {
        if (fishkaStatus.getUsePoints() == null) {
            mTvAvailable.setVisibility(GONE);
            mUsePointsView.setVisibility(GONE);
            mActionButton.setVisibility(GONE);
            mTvChargetPurchase.setText(R.string.fishka_not_available);
        } else {
            mUsePointsView.setVisibility(VISIBLE);
            mActionButton.setVisibility(VISIBLE);
            mActionButton.setText(R.string.fishka_button_text_update_fishka_accounts);
            setActionButtonEnabled(!TextUtils.isEmpty(fishkaStatus.getUsePoints().getValue()));
        }

    }

    /**
     * Filter step in the points stream; passes through only when validatePoints accepts the
     * current field text.
     */
    private boolean validatePointsInput(Integer countPoints) throws Exception {
        return validatePoints();
    }

    /**
     * Text colour follows the enabled state: white when enabled, dark gray when disabled.
     */
    private void setActionButtonEnabled(boolean enabled) {
        mActionButton.setEnabled(enabled);
        if (enabled) {
            mActionButton.setTextColor(ContextCompat.getColor(getContext(), R.color
                    .white));
        } else {
            mActionButton.setTextColor(ContextCompat.getColor(getContext(), R.color
                    .common_dark_gray));
        }
    }

    /**
     * The countdown is in seconds and is multiplied by 1000, so 60 becomes 60000L. With a value of
     * zero or less, the timer layout is hidden and the end listener is removed.
     */
    private void setSmsTimer(int countdownSeconds) {
        if (countdownSeconds <= 0) {
            mCountdownView.stop();
            mCountdownTimerLayout.setVisibility(View.GONE);
            mCountdownView.setVisibility(View.VISIBLE);
            mCountdownView.setOnCountdownEndListener(null);
            enterReestablishButton.setEnabled(true);
        } else {
            mCountdownTimerLayout.setVisibility(View.VISIBLE);
            mCountdownView.setVisibility(View.VISIBLE);
            enterReestablishButton.setEnabled(false);
            mCountdownView.updateShow(1000L);
            mCountdownView.start(countdownSeconds * 1000L);
            mCountdownView.setOnCountdownEndListener(this::onCountdownFinished);

        }
    }

    /**
     * Shows the message, disables the button and marks the field with an error background;
     * parseCountPoints undoes the display on the next non-empty input.
     */
    private void setUahCountORError(String message) {
        mErrorCountPoints.setVisibility(VISIBLE);
        mErrorCountPoints.setText(message);
        setActionButtonEnabled(false);
        mEtEnterCountPoints.setBackgroundResource(R.drawable.bg_edit_text_error);
    }

    /**
     * Adds one radio button for each condition and order pair with the same quote id; the tag
     * holds that quote id for the login request. Example: two orders with conditions of sort order
     * 1 and 2 give two buttons, the first checked. The group is visible only when there is more
     * than one order.
     */
    private void populateRadioButtons() {
        mRadioButtonGroup.removeAllViews();
        if (fishkaStatus != null && (fishkaStatus.getDisplayConditions() != null)
                && !fishkaStatus.getDisplayConditions().isEmpty()) {
            for (Discount.DisplayCondition condition : fishkaStatus.getDisplayConditions()) {
                for (OrderResponse order : orders) {
                    if (condition.getQuoteId().equals(order.getQuoteId())) {
                        RadioButton radioButton = new RadioButton(getContext());
                        int radioButtonId = ViewCompat.generateViewId();
                        radioButton.setId(radioButtonId);
                        radioButton.setTag(condition.getQuoteId());
                        radioButton.setText(String.format(getContext().getString(R.string
                                .fishka_available_payment_details), String.valueOf(order.getNumberId())));
                        radioButton.setChecked(condition.getSortOrder() == 1);
                        mRadioButtonGroup.addView(radioButton);
                    }
                }
            }
        }
        mRadioButtonGroup.setVisibility(orders.size() > 1 ? VISIBLE : GONE);
    }

    /**
     * An empty or null message hides the error text. The completeness flag sets both the done icon
     * and the button state. The info icon is always hidden here, so callers that need it show it
     * afterwards.
     */
    private void setCardError(String message, boolean cardNumberComplete) {
        mNumCardTextView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, cardNumberComplete ? R.drawable.ic_done : 0, 0);
        boolean isNoError = TextUtils.isEmpty(message);
        mErrorNumCardView.setVisibility(isNoError ? GONE : VISIBLE);
        mImgErrorNotify.setVisibility(GONE);
        if (!isNoError) {
            mErrorNumCardView.setText(message);
        }
        setActionButtonEnabled(cardNumberComplete);
    }

    /**
     * Reached only for values that passed validatePoints.
     */
    private void onPointsValid(Integer countPoints) throws Exception {
        setActionButtonEnabled(true);
    }

    /**
     * Every entry is handled: code 220009 opens a message, code 220006 shows the inline error, and
     * other codes are ignored. With several 220006 entries the last message stays visible.
     */
    private void showPointsErrors() {
        if ((fishkaStatus.getUsePoints() != null) && (fishkaStatus.getUsePoints().getErrors() != null )
                && !fishkaStatus.getUsePoints().getErrors().isEmpty()) {
            for (ValidationError error : fishkaStatus.getUsePoints().getErrors()) {
                if (error.getCode() == 220009) {
                    DialogHelper.getInstance().showMessage(getContext(), error.getMessage());
                } else if (error.getCode() == 220006) {
                    setUahCountORError(error.getMessage());
                }
            }

        }
    }

    /**
     * Read-and-clear: a second call returns false until the next logout click.
     */
    public boolean consumeLogoutFlag() {
        boolean result = logoutRequested;
        logoutRequested = false;
        return result;
    }

    @Override
    public void onCartCleared() {
        this.mNumCardInputLayout.setError(null);
        this.mNumCardTextView.setText("");
    }

    /**
     * Reapplies the status, reports an edit only when the update-tree flag is set, then always
     * reports a deletion when a listener is set.
     */
    @Override
    public void showCartItem(Checkout checkout) {
        setup(checkout);
        if (checkout.getUpdateTree()) {
            if (callback != null)
                callback.onDeliveryEdited(checkout);
        }
        if (callback != null) {
            callback.onDeliveryDeleted(checkout);
        }
    }

    /**
     * Does nothing until a status has been stored.
     */
    public void requestLogout() {
        if (fishkaStatus == null) return;
        presenter.logOutFishka(fishkaStatus.getCardNumber(), fishkaStatus.getQuoteId(),
                fishkaStatus.getStatus());
    }

    /**
     * Throws ClassCastException when the view is not hosted in a BaseActivity.
     */
    @Override
    public ErrorCallback getResponseCallback() {
        if (getContext() instanceof BaseActivity) {
            return (BaseActivity) getContext();
        } else {
            throw new ClassCastException("this context does not inherit base activity");
        }
    }

    /**
     * Unlike showCartItem, when the update-tree flag is false this reports a selection instead of
     * an edit, before the deletion.
     */
    @Override
    public void showCartError(Checkout checkout) {
        setup(checkout);
        if (checkout.getUpdateTree()) {
            if (callback != null)
                callback.onDeliveryEdited(checkout);
        } else {
            if (callback != null)
                callback.onDeliverySelected(checkout);
        }
        if (callback != null) {
            callback.onDeliveryDeleted(checkout);
        }
    }

    @Override
    public void setCartLoading(boolean show) {
        if (show)
            DialogHelper.getInstance().showProgress(getContext());
        else
            DialogHelper.getInstance().hideLoadingIfActive(getContext());
    }

    /**
     * Hides the keyboard first, then chooses the request by the stored status.
     */
    @OnClick
    protected void onActionButtonClick() {
        Utils.hideSoftInput(getContext(), getWindowToken());
        String selectedQuoteId;
        if (fishkaStatus == null) {
            LogUtil.logMessageWithTag(FishkaCheckoutView.class.getCanonicalName(), " - Fishka status - ABSENT");
            return;
        }
        switch (fishkaStatus.getStatus()) {
            case NOT_LOGGED_IN:
                // The group is rebuilt in populateRadioButtons, and a button is checked only where
                // the sort order equals 1; with none checked, the tap does nothing.
                View checkedButton = mRadioButtonGroup.findViewById(mRadioButtonGroup.getCheckedRadioButtonId());
                if (checkedButton == null) break;
                selectedQuoteId = (String) checkedButton.getTag();
                presenter.authFishka(
                        String.valueOf(mNumCardTextView.getText()), fishkaStatus, selectedQuoteId);
                break;
            case LOGGED_IN:
            case ACTUAL_POINTS:
                // Validated again here because the points stream skips empty text; an empty field
                // fails to parse, so no request is sent.
                if (validatePoints()) {
                    presenter.writeOffFishkaPoints(String.valueOf(mNumCardTextView.getText()),
                            fishkaStatus, String.valueOf(mEtEnterCountPoints.getText()));
                }
                break;
            case WAIT_CONFIRMATION:
                // The button stays disabled until a new status is applied or the SMS code text
                // changes.
                setActionButtonEnabled(false);
                presenter.confirmSmsFishka(String.valueOf(mNumCardTextView.getText()),
                        fishkaStatus,
                        String.valueOf(mEtEnterCountPoints.getText()),
                        String.valueOf(mEtSmsCode.getText()));
                break;
            case PAID_BY_POINT:
                presenter.editBuyByPoints(
                        String.valueOf(mNumCardTextView.getText()), fishkaStatus);
                break;
            default:
                LogUtil.logMessageWithTag(FishkaCheckoutView.class.getCanonicalName(), " - Fishka status - ABSENT");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Disposes the input subscriptions and releases the presenter and listener before the parent
     * detach runs.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        presenter.onDestroy();
        presenter = null;
        callback = null;
        super.onDetachedFromWindow();
    }

    /**
     * The flag is set even when requestLogout returned early because no status was stored.
     */
    @OnClick
    public void onLogoutClick() {
        requestLogout();
        logoutRequested = true;
    }

    /**
     * Sends the current card, points and code, then clears the code field; that edit fires
     * onSmsCodeChanged, which disables the button.
     */
    @OnClick
    protected void onReestablishButtonClick() {
        presenter.generateNewFishkaCode(String.valueOf(mNumCardTextView.getText()), fishkaStatus, String
                .valueOf(mEtEnterCountPoints.getText()), String.valueOf(mEtSmsCode.getText()));
        mErrorSmsCode.setError(null);
        mEtSmsCode.setText("");
    }

    public void setEnableActionButton(boolean enabled) {
        setActionButtonEnabled(enabled);
    }

    public void setFishkaCallback(DeliveryListener listener) {
        this.callback = listener;
    }

    /**
     * Passes no orders, so the list stored by an earlier applyStatus call is reused.
     */
    public void setup(Checkout fishkaPayment) {
        applyStatus(null, fishkaPayment);
    }

    /**
     * After the usual status update and listener calls, forces the login layout: clearing the card
     * text fires onCardNumberChanged, and the button gets the login label, is shown and is
     * disabled.
     */
    @Override
    public void showCartWarning(Checkout checkout) {
        setup(checkout);
        if (checkout.getUpdateTree()) {
            if (callback != null)
                callback.onDeliveryEdited(checkout);
        } else {
            if (callback != null)
                callback.onDeliverySelected(checkout);
        }
        mNumCardTextView.setText("");
        mActionButton.setText(R.string.checkout_button_text_login);
        mActionButton.setVisibility(VISIBLE);
        setActionButtonEnabled(false);

        if (callback != null) {
            callback.onDeliveryDeleted(checkout);
        }
    }

    /**
     * The button background and disabled state are reset and the order choice is hidden before any
     * state method runs, so each state starts from the same base. The parameter itself must be
     * non-null.
     */
    public void applyStatus(List<OrderResponse> orders, Checkout fishkaStatus) {
        mActionButton.setBackgroundResource(R.drawable.bg_checkout_button);
        setActionButtonEnabled(false);
        if (orders != null) {
            this.orders = orders;
        }
        mRadioButtonGroup.setVisibility(GONE);
        if (fishkaStatus.getStatus() != null) {
            this.fishkaStatus = fishkaStatus;
            mNumCardTextView.setVisibility(VISIBLE);
            mActionButton.setVisibility(VISIBLE);
            switch (fishkaStatus.getStatus()) {
                case NOT_LOGGED_IN:
                    showNotLoggedInState();
                    break;
                case LOGGED_IN:
                case ACTUAL_POINTS:
                    showLoggedInState();
                    break;
                case WAIT_CONFIRMATION:
                    showSmsStep();
                    break;
                case PAID_BY_POINT:
                    showPaidState();
                    break;
                default:
                    LogUtil.logMessageWithTag(FishkaCheckoutView.class.getCanonicalName(), " - Fishka status -" +
                            " ABSENT");
                    break;
            }
        } else {
            // With a null status the stored status is left as it was and every block is hidden.
            mImgErrorNotify.setVisibility(GONE);
            mNumCardTextView.setVisibility(GONE);
            mTvNotifyBreloc.setVisibility(GONE);
            mFishkaLoginView.setVisibility(GONE);
            mFishkaBalanceView.setVisibility(GONE);
            mFishkaDebitView.setVisibility(GONE);
            mFishkaCheckSmsCodeView.setVisibility(GONE);
            mActionButton.setVisibility(GONE);
        }

        // only the first notification with this code is shown
        if ((fishkaStatus.getNotifications() != null) && (!fishkaStatus.getNotifications()
                .isEmpty())) {
            // The loop reads the parameter, not the stored status, so this message can appear even
            // when the status was null.
            for (ValidationError error : fishkaStatus.getNotifications()) {
                if (error.getCode() == 220020) {
                    DialogHelper.getInstance().showMessage(getContext(), error.getMessage());
                    return;
                }
            }
        }
    }
}

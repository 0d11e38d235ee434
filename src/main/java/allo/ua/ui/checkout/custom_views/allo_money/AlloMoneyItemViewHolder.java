/*
 * Renders one bonus write-off entry of a checkout result in a list and turns user actions on it
 * into calls on an AlloMoneyAdapter.AlloMoneyListener. bind first chooses the visible view groups
 * from the item's status, then lays error messages over them, then sets the checkbox caption;
 * bindActions and subscribeInputs attach the click, checkbox and text-change handlers separately.
 * In the SMS-waiting status a CountdownView keeps the resend link disabled until a stored
 * countdown runs out, resuming from a saved timestamp when the item is bound again. Handlers read
 * the typed amount and SMS code at click time, and some display steps clear errors on the model
 * after showing them.
 */
package allo.ua.ui.checkout.custom_views.allo_money;

import allo.ua.R;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.ui.list.BaseViewHolder;

import allo.ua.ui.checkout.models.CheckoutResponse;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.ui.widget.CustomTextInputEditText;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.List;

import allo.ua.ui.checkout.models.CheckoutEnums.StatusType;

/**
 * ViewHolder элемента списка бонусов.
 * Управляет состоянием UI и взаимодействием с пользователем
 * (ввод суммы для списания, проверка SMS-кода).
 */
public class AlloMoneyItemViewHolder extends BaseViewHolder<CheckoutResponse.CheckoutResult> {
    @BindView(R.id.btn_allo_money_change)
    protected AppCompatButton btnAlloMoneyChange;
    @BindView(R.id.tv_allo_money_applied)
    protected AppCompatTextView tvAlloMoneyApplied;
    @BindView(R.id.et_available_write_bonus_sum)
    protected AppCompatEditText etAvailableWriteBonusSum;
    @BindView(R.id.checkbox_allo_money)
    protected AppCompatCheckBox checkBoxAlloMoneyOrder;
    @BindView(R.id.group_write_bonus_applied)
    protected Group groupWriteBonusApplied;
    @BindView(R.id.tv_available_write_bonus_sum)
    protected AppCompatTextView tvAvailableWriteBonusSumm;
    @BindView(R.id.group_write_bonus_sum)
    protected Group groupWriteBonusSum;
    @BindView(R.id.view_sms_code_allo_money)
    protected View viewSmsCodeAlloMoney;
    @BindView(R.id.btn_confirm_wrtite_off_bonus)
    protected AppCompatButton btnConfirmWritingBonus;
    @BindView(R.id.tv_errors_write_bonus)
    protected AppCompatTextView tvAvailableWriteBonusError;
    @BindView(R.id.il_sms_code)
    protected TextInputLayout ilSmsCode;
    @BindView(R.id.et_sms_code)
    protected CustomTextInputEditText etSmsCode;
    @BindView(R.id.tv_notify_text_phone_num)
    protected AppCompatTextView tvNotifyTextPhoneNum;
    @BindView(R.id.tv_errors_click_allo_money)
    protected AppCompatTextView tvAlloMoneyError;
    @BindView(R.id.tv_enter_reestablish_button)
    protected AppCompatTextView tvEnterReestablishButton;
    @BindView(R.id.countDownView)
    protected CountdownView countDownView;
    @BindView(R.id.countdown_timer_container)
    protected LinearLayout countdownTimerContainer;

    public AlloMoneyItemViewHolder(View itemView) {
        super(itemView);
        // Fills every @BindView field from itemView through AlloMoneyItemViewHolder_ViewBinding,
        // so the fields are usable only after this line.
        ButterKnife.bind(this, itemView);
    }

    // --- Обработчики действий пользователя ---

    private void confirmBonusClicked(int position, AlloMoneyAdapter.AlloMoneyListener listener, CheckoutResponse.CheckoutResult model, View view) {
        // Confirm always goes through submitWriteBonus, which validates the amount before anything
        // is sent.
        submitWriteBonus(position, listener, model);
    }

    private void onAlloMoneyChangeClick(AlloMoneyAdapter.AlloMoneyListener listener, CheckoutResponse.CheckoutResult model, int position, View view) {
        // The amount comes from the input field at click time, not from the model, so the last
        // typed value is sent along with whatever is in the SMS field.
        int bonusSum = Utils.parseIntOrDefault(etAvailableWriteBonusSum.getText().toString());
        listener.onBonusSelected(model, position, bonusSum, etSmsCode.getText().toString());
    }

    private void onReestablishClick(AlloMoneyAdapter.AlloMoneyListener listener, CheckoutResponse.CheckoutResult model, int position, View view) {
        // The resend request carries the currently typed amount but no SMS code.
        int bonusSum = Utils.parseIntOrDefault(etAvailableWriteBonusSum.getText().toString());
        listener.onBonusClicked(model, position, bonusSum);
    }

    private void onOrderCheckedChanged(AlloMoneyAdapter.AlloMoneyListener listener, CheckoutResponse.CheckoutResult model, int position, CompoundButton buttonView, boolean isChecked) {
        // Игнорируем программные изменения состояния (когда чекбокс меняется не пользователем)
        if (!buttonView.isPressed()) {
            return;
        }
        // Passes updateListener false together with this checkbox, so the receiver can untick it
        // again; AlloMoneyView.onCheckChanged does that while an earlier request is still pending.
        listener.onCheckChanged(model, position, isChecked, false, checkBoxAlloMoneyOrder);
    }

    private static void onCountdownTick(CheckoutResponse.CheckoutResult model, CountdownView cv, long remainTime) {
        // Runs once per second while the timer is active and writes the view's current second
        // reading into the model, so the stored countdown follows the timer on screen.
        model.setNewGenerationSmsCountDown(cv.getSecond());
    }

    private void onCountdownFinished(CountdownView cv) {
        // When the wait ends the timer is hidden and the resend link becomes clickable again.
        setCountdownVisible(false);
        tvEnterReestablishButton.setEnabled(true);
    }

    private void clearSmsCodeError(TextViewTextChangeEvent it) throws Exception {
        // Any edit in the SMS field removes the error that showSmsCodeError placed on it.
        ilSmsCode.setError(null);
    }

    private void handleSmsCodeError(Throwable throwable) throws Exception {
        // Stream errors are only logged; the error on the field is left as it is.
        LogUtil.logThrowableWithTag(this.getClass().getSimpleName(), throwable);
    }

    private void hideWriteBonusError(TextViewTextChangeEvent it) throws Exception {
        // Editing the amount hides the amount error line, whether validation or the server put it
        // there.
        ViewUtil.hide(tvAvailableWriteBonusError);
    }

    private void handleWriteBonusError(Throwable throwable) throws Exception {
        LogUtil.logThrowableWithTag(this.getClass().getSimpleName(), throwable);
    }

    private void submitWriteBonus(int position, AlloMoneyAdapter.AlloMoneyListener listener, CheckoutResponse.CheckoutResult model) {
        // Nothing is sent when validation fails; the error line set by validateWriteBonusSum stays
        // visible.
        if (validateWriteBonusSum(model)) {
            int bonusUse = Utils.parseIntOrDefault(etAvailableWriteBonusSum.getText().toString());
            listener.onBonusChanged(model, position, bonusUse, etSmsCode.getText().toString());
            // The SMS field is emptied after each submit, so an old code is not sent with the next
            // request.
            etSmsCode.setText("");
        }
    }

    // --- Логика отображения состояний ---

    /**
     * Обновляет таймер обратного отсчета для повторной отправки SMS.
     */
    private void startCountdown(CheckoutResponse.CheckoutResult model) {
        // getPointsBalance is read here as a millisecond timestamp (AlloMoneyView stores the
        // current time in it on detach) and getNewGenerationSmsCountDown as a countdown length in
        // seconds.
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        // Секунды, прошедшие с сохраненной отметки времени
        long timeSinceLastUpdate = (currentTimeMillis - model.getPointsBalance()) / 1000;

        long remainingTime;
        // Example with a 60-second countdown: saved 20 s ago gives 20 ≤ 60, so 40 s remain; saved
        // exactly 60 s ago gives 0, and the resend link is enabled at once.
        if (timeSinceLastUpdate <= model.getNewGenerationSmsCountDown()) {
            remainingTime = model.getNewGenerationSmsCountDown() - timeSinceLastUpdate;
        } else {
            // No saved time (0, a fresh response) runs the whole countdown; a passed one is over.
            remainingTime = model.getPointsBalance() == 0 ? model.getNewGenerationSmsCountDown() : 0;
        }

        if (remainingTime <= 0) {
            countDownView.stop();
            setCountdownVisible(false);
            // Clears the end callback left by an earlier start on this holder, since the finished
            // state is applied here directly.
            countDownView.setOnCountdownEndListener(null);
            tvEnterReestablishButton.setEnabled(true);
        } else {
            setCountdownVisible(true);
            tvEnterReestablishButton.setEnabled(false);
            countDownView.updateShow(1000);
            // start takes milliseconds, hence the factor 1000 on the seconds value; the tick and
            // end listeners are set right after so they capture this bind's model.
            countDownView.start(remainingTime * 1000);
            countDownView.setOnCountdownIntervalListener(1000, (cv, remainTime) -> onCountdownTick(model, cv, remainTime));
            countDownView.setOnCountdownEndListener(cv -> this.onCountdownFinished(cv));
        }
    }

    // --- Методы обновления состояния UI ---

    /**
     * Состояние по умолчанию: видна только ошибка.
     */
    private void showDefaultState() {
        ViewUtil.hide(groupWriteBonusApplied);
        ViewUtil.hide(groupWriteBonusSum);
        ViewUtil.hide(viewSmsCodeAlloMoney);
        ViewUtil.hide(btnConfirmWritingBonus);
        // The general error view is the only block left visible in this state.
        ViewUtil.show(tvAlloMoneyError);
    }

    /**
     * Состояние "Ввод суммы списания".
     * Показываются: поле ввода, доступный баланс, кнопка подтверждения.
     * Скрыто: ввод SMS-кода.
     */
    private void showActualPointsState() {
        ViewUtil.show(groupWriteBonusSum);
        ViewUtil.hide(groupWriteBonusApplied);
        ViewUtil.hide(viewSmsCodeAlloMoney);
        ViewUtil.show(btnConfirmWritingBonus);
        // Same button and click handler as in the SMS-waiting state but a different caption;
        // AlloMoneyView.onBonusChanged tells the two apart by status.
        btnConfirmWritingBonus.setText(R.string.allo_money_item_view_holder_btn_confirm_writing_bonus_text_2);
    }

    /**
     * Состояние после подтверждения покупателем: все блоки скрыты.
     */
    private void showBuyerConfirmedState() {
        ViewUtil.hide(groupWriteBonusSum);
        ViewUtil.hide(viewSmsCodeAlloMoney);
        ViewUtil.hide(btnConfirmWritingBonus);
        ViewUtil.hide(groupWriteBonusApplied);
        // Unlike the other states, this one also hides the amount error line.
        ViewUtil.hide(tvAvailableWriteBonusError);
    }

    /**
     * Состояние "Списание применено".
     * Показываются результаты списания.
     * Все поля ввода скрыты.
     */
    private void showPaidByPointState() {
        ViewUtil.hide(groupWriteBonusSum);
        ViewUtil.hide(viewSmsCodeAlloMoney);
        ViewUtil.hide(btnConfirmWritingBonus);
        // The general error view keeps whatever visibility it had before.
        ViewUtil.show(groupWriteBonusApplied);
    }

    /**
     * Состояние "Ожидание SMS".
     * Показывается ввод кода.
     * Поле ввода суммы скрыто.
     */
    private void showWaitConfirmationState() {
        ViewUtil.hide(groupWriteBonusSum);
        ViewUtil.hide(groupWriteBonusApplied);
        ViewUtil.show(viewSmsCodeAlloMoney);
        ViewUtil.show(btnConfirmWritingBonus);
        btnConfirmWritingBonus.setText(R.string.allo_money_item_view_holder_btn_confirm_writing_bonus_text);
    }

    private void showSmsCodeError(CheckoutResponse.CheckoutResult model) {
        String smsMessage = model.getSmsMessage();
        // Показываем ошибку сразу на поле ввода SMS
        ilSmsCode.setError(smsMessage);
        // After showing the message, the errors stored on the model's SMS code field are cleared.
        model.getSmsCode().setErrors(null);
    }

    private void showWriteBonusError(ValidationError errors) {
        // Shares the amount error line with validateWriteBonusSum; whichever runs last decides its
        // text.
        tvAvailableWriteBonusError.setText(errors.getMessage());
        ViewUtil.show(tvAvailableWriteBonusError);
    }

    private boolean validateWriteBonusSum(CheckoutResponse.CheckoutResult model) {
        // Выполняем валидацию только в режиме активного списания
        if (model.getStatus().equals(StatusType.ACTUAL_POINTS)) {
            int enteredSum = Utils.parseIntOrDefault(etAvailableWriteBonusSum.getText().toString());
            int availableBonus = Utils.parseIntOrDefault(model.getCustomerBalance());
            // Example: a balance of "150" with 200 typed fails; 150 typed passes, since only a
            // strictly larger amount is an error.
            boolean hasError = enteredSum > availableBonus;

            // The line is hidden again once the amount is valid, so a stale message disappears on
            // the next submit.
            ViewUtil.setVisibleOrGone(hasError, tvAvailableWriteBonusError);

            if (hasError) {
                AppCompatTextView errorView = this.tvAvailableWriteBonusError;
                String errorText = this.tvAvailableWriteBonusError.getContext().getString(R.string.allo_money_item_view_holder_error_text, model.getCustomerBalance());
                errorView.setText(errorText);
                return false;
            }
        }

        // Any status other than ACTUAL_POINTS passes unchecked, which lets the SMS confirm step
        // submit.
        return true;
    }

    private void setWriteBonusSum(CheckoutResponse.CheckoutResult model) {
        tvAvailableWriteBonusSumm.setText(model.getCustomerBalance());
        // Each bind in this state starts with an empty amount field.
        etAvailableWriteBonusSum.setText("");
    }

    private void setAlloMoneyApplied(CheckoutResponse.CheckoutResult model) {
        // The message is HTML and is shown with its markup rendered.
        tvAlloMoneyApplied.setText(Html.fromHtml(model.getFirstConditionMessage()));
    }

    /**
     * Заполняет текст с номером телефона и запускает таймер.
     */
    private void setNotifyPhoneText(CheckoutResponse.CheckoutResult model) {
        String phoneNumber;
        if (model.getCustomerData() != null) {
            phoneNumber = model.getCustomerData().getPhone();
        } else {
            // Without customer data no phone number is put into the message.
            phoneNumber = "";
        }

        tvNotifyTextPhoneNum.setText(
                String.format(tvNotifyTextPhoneNum.getContext()
                        .getString(R.string.allo_money_item_view_holder_res), phoneNumber)
        );

        // Если код уже известен, подставляем его в поле
        if (model.getSmsCode() != null && ! model.getSmsCode().getValue().isEmpty()) {
            // Restores a code set on the model, for example by AlloMoneyView.applySmsCode, so a
            // rebind does not lose it.
            etSmsCode.setText(model.getSmsCode().getValue());
        }
        // The countdown is recomputed from the model on every bind in this state.
        startCountdown(model);
    }

    private void applyState(CheckoutResponse.CheckoutResult model) {
        // There is no default case, so a status not listed leaves the views as the previous bind
        // left them.
        switch (model.getStatus()) {
            case ACTUAL_POINTS:
                showActualPointsState();
                setWriteBonusSum(model);
                // Runs after setWriteBonusSum, which clears the amount field but not the error
                // line.
                showWriteBonusResult(model);
                break;
            case PAID_BY_POINT:
                showPaidByPointState();
                setAlloMoneyApplied(model);
                break;
            case WAIT_CONFIRMATION:
                showWaitConfirmationState();
                setNotifyPhoneText(model);
                break;
            case BUYER_CONFIRMED:
                showBuyerConfirmedState();
                break;
            case DEFAULT_EMPTY_STATE:
                showDefaultState();
                break;
        }
    }

    private void setCountdownVisible(boolean visible) {
        ViewUtil.setVisibleOrGone(visible, countdownTimerContainer);
        ViewUtil.setVisibleOrGone(visible, countDownView);
    }

    private void showStateErrors(CheckoutResponse.CheckoutResult model) {

        // Only one kind of state error is shown: the SMS code error takes precedence over the
        // notification list.
        if (model.hasSmsCode()) {
            showSmsCodeError(model);
        } else if (model.hasNotifications()) {
            showErrorList(model.getErrors());
        }

    }

    private void showError(ValidationError errors) {
        // Code 100001 goes to the amount error line under the input; any other code replaces the
        // text of the general error view without changing its visibility.
        int errorCode = (int) errors.getCode();

        if (errorCode != 100001) {
            tvAlloMoneyError.setText(errors.getMessage());
        } else {
            showWriteBonusError(errors);
        }

    }

    private void showErrorList(List<ValidationError> errors) {
        // Each call overwrites the same view, so with several general errors only the last one
        // stays on screen.
        for (ValidationError validationError : errors) {
            showError(validationError);
        }
    }

    private void showCheckboxError(CheckoutResponse.CheckoutResult model) {
        // The condition's notification is shown only while the item checkbox is ticked; the
        // general error view is made visible here even when showError wrote to the amount line
        // instead.
        if (model.getFirstConditionNotification() != null &&
                checkBoxAlloMoneyOrder.isChecked()) {
            showError(model.getFirstConditionNotification());
            ViewUtil.show(tvAlloMoneyError);
        }
    }

    private void showListErrors(CheckoutResponse.CheckoutResult model) {
        if (model.getNotifications() != null && ! model.getNotifications().isEmpty()) {
            showErrorList(model.getNotifications());
        }
    }

    private void applyErrors(CheckoutResponse.CheckoutResult model) {
        // Order matters: later steps write into the same error views and override text set by
        // earlier ones.
        showListErrors(model);
        showCheckboxError(model);
        showStateErrors(model);
    }

    private void showWriteBonusResult(CheckoutResponse.CheckoutResult model) {
        if (model.getUsePoints() != null && model.getUsePoints().hasErrors()) {
            this.showWriteBonusError(model.getUsePoints().getFirstError());
            // Only the first error is shown, then all errors on the usePoints field are cleared on
            // the model.
            model.getUsePoints().setErrors(null);
        }
    }

    // --- Публичные методы интерфейса ---

    /**
     * Привязывает слушатели событий (клики, изменения полей).
     */
    public void bindActions(int position, final AlloMoneyAdapter.AlloMoneyListener listener, final CheckoutResponse.CheckoutResult model) {
        // The lambdas capture position and model from this call, so bindActions must run again
        // whenever the holder is bound to another item.
        btnConfirmWritingBonus.setOnClickListener(v -> this.confirmBonusClicked(position, listener, model, v));
        btnAlloMoneyChange.setOnClickListener(v -> this.onAlloMoneyChangeClick(listener, model, position, v));
        tvEnterReestablishButton.setOnClickListener(v -> this.onReestablishClick(listener, model, position, v));
        checkBoxAlloMoneyOrder.setOnCheckedChangeListener(
                (buttonView, isChecked) -> this.onOrderCheckedChanged(listener, model, position, buttonView, isChecked)
        );
    }

    /**
     * Настраивает Rx-подписки для полей ввода (убирает ошибки при вводе).
     */
    public void subscribeInputs(CompositeDisposable disposables) {
        // skipInitialValue drops the event RxTextView emits on subscribing, so errors shown by
        // bind are not cleared before the user types; the caller owns the disposables and must
        // dispose them to stop these handlers.
        disposables.add(
                RxTextView.textChangeEvents(etSmsCode).skipInitialValue().subscribe(it -> this.clearSmsCodeError(it), throwable -> this.handleSmsCodeError(throwable)));
        disposables.add(RxTextView.textChangeEvents(etAvailableWriteBonusSum)
                .skipInitialValue().subscribe(it -> this.hideWriteBonusError(it), throwable -> this.handleWriteBonusError(throwable))
        );
    }

    public void updateCheckbox(boolean enabled, CheckoutResponse.CheckoutResult model) {
        checkBoxAlloMoneyOrder.setEnabled(enabled);
        // Set by code, the checkbox is not pressed, so onOrderCheckedChanged ignores this change.
        checkBoxAlloMoneyOrder.setChecked(model.isFirstConditionActive());

        if (StatusType.PAID_BY_POINT.equals(model.getStatus())) {
            // Only in the paid state does the change button follow enabled; in other states its
            // flag stays as it was.
            btnAlloMoneyChange.setEnabled(enabled);
        }
    }

    /**
     * Главный метод отображения при переиспользовании ViewHolder.
     */
    @Override
    public void bind(Context context, CheckoutResponse.CheckoutResult model, int position) {
        applyState(model); // Устанавливаем видимость полей
        applyErrors(model); // Показываем ошибки, если есть

        // Текст чекбокса зависит от того, применено ли условие
        int textRes;
        if (model.isFirstConditionApplied()) {
            textRes = R.string.allo_money_item_view_holder_text_res;
        } else {
            textRes = R.string.gift_card_view_str_2;
        }
        // The first condition value is turned into a string and inserted with String.format into
        // whichever caption was chosen above.
        checkBoxAlloMoneyOrder.setText(String.format(context.getString(textRes), String.valueOf(model.getFirstConditionValue())));
    }

    public void hideCheckBox() {
        // Only hides the checkbox; nothing in this class shows it again.
        ViewUtil.hide(checkBoxAlloMoneyOrder);
    }
}

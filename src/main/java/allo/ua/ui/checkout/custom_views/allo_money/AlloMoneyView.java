/*
 * Shows a checkout result's bonus write-off entries as a list under one main checkbox and passes
 * user actions to a presenter and a CheckoutListener. bindData splits the result into items with
 * OrderItemSplitter and feeds them to an AlloMoneyAdapter, whose item callbacks land in this
 * class; those build LoyaltyCustomerRequest objects for the presenter, which answers through
 * CheckoutOrderView methods such as showOrderItems and showOrderError. pressCount limits ticking
 * to one outstanding request, and userToggled keeps the list open after the user has changed a
 * selection. On detach the SMS countdown is saved on the bound model so a later bind can resume
 * it.
 */
package allo.ua.ui.checkout.custom_views.allo_money;

import allo.ua.R;
import app.checkout.callbacks.CheckoutListener;
import app.checkout.presenter2.CheckoutPresenter;
import app.checkout.repository.CheckoutApiImpl;
import app.error.ErrorCallback;

import allo.ua.ui.checkout.models.CheckoutResponse;
import allo.ua.ui.checkout.models.FormField;
import allo.ua.utils.CollectionUtils;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import checkout.LoyaltyCustomerRequest;
import checkout.LoyaltyRequestBuilder;
import checkout.mvp.CheckoutOrderView;
import checkout.mvp.PaymentStepView;

import checkout2.OrderItemSplitter;
import checkout2.OrderSplitter;

import java.util.Calendar;
import java.util.List;

import allo.ua.ui.checkout.models.CheckoutEnums.StatusType;

/**
 * Контейнер (Composite View), управляющий логикой бонусов:
 * 1. Управляет списком бонусов внутри (RecyclerView).
 * 2. Общается с экраном чекаута через коллбек CheckoutListener.
 */
public class AlloMoneyView extends FrameLayout implements CheckoutOrderView, AlloMoneyAdapter.AlloMoneyListener {
    @BindView(R.id.checkBoxAlloMoney)
    protected CheckBox checkBoxAlloMoney;
    @BindView(R.id.imgHelpAlloMoney)
    protected ImageView imgHelpAlloMoney;
    @BindView(R.id.rvAlloMoneyBonuses)
    protected RecyclerView rvAlloMoneyBonuses;
    @BindView(R.id.viewDividerAlloMoney)
    protected View viewDividerAlloMoney;
    @BindView(R.id.warningTelsaRoTextView)
    protected AppCompatTextView warningTelsaRoTextView;
    // Флаг: пользователь менял выбор бонусов; учитывается при настройке главного чекбокса.
    private boolean userToggled;

    private CheckoutListener listener;
    /**
     * Last model from bindData or showOrderItems; applySmsCode and onDetachedFromWindow write into
     * it, and listener is set only by bindData, so handlers that use it need bindData to have run.
     */
    private CheckoutResponse.CheckoutResult entityModel;
    private PaymentStepView presenter;
    private AlloMoneyAdapter adapter;
    // Счетчик нажатий, ожидающих ответа; защищает от повторных запросов
    private int pressCount = 0;

    public AlloMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AlloMoneyView(Context context) {
        super(context);
        initView();
    }

    private void applySmsCode(String code) {
        // A missing SMS field is created first so the code has somewhere to be stored.
        if (entityModel.getSmsCode() == null) {
            entityModel.setSmsCode(new FormField());
        }
        entityModel.getSmsCode().setValue(code != null ? code : "");
        // Rebinds the whole view with the stored listener, so the list is rebuilt from the updated
        // model.
        bindData(entityModel, listener);
    }

    // --- Обработчики UI событий ---
    private void onListCheckedChanged(final List items, CompoundButton buttonView, boolean isChecked) {
        this.onSingleBonusChanged(buttonView, isChecked, items);
    }

    /**
     * Обрабатывает клик по главному чекбоксу, когда бонусов несколько.
     */
    private void onMainCheckboxChanged(CompoundButton buttonView, boolean isChecked) {
        // Игнорируем программные изменения
        if (!buttonView.isPressed()) {
            return;
        }

        // A direct press on the main checkbox resets userToggled, so the next setupViews decides
        // from item data alone unless an item is ticked or unticked again.
        userToggled = false;

        // Снятие галочки при активных бонусах передается слушателю
        if (!isChecked && !CollectionUtils.noneMatch(adapter.getItems(), CheckoutResponse.CheckoutResult::isFirstConditionActive)) {
            listener.onItemSelectionChanged(null, true);
        } else {
            setupVisibilityListBonuses(isChecked);
        }
    }

    /**
     * Обрабатывает клик по чекбоксу, когда бонус один.
     */
    private void onSingleBonusChanged(CompoundButton buttonView, boolean isChecked, final List items) {
        if (!buttonView.isPressed()) {
            return;
        }
        // The only item is ticked at position 0 with updateListener true and no item checkbox, so
        // a blocked repeat press has nothing to untick.
        onCheckChanged((CheckoutResponse.CheckoutResult) items.get(0), 0, isChecked, true, null);
    }

    private void setupRecyclerView() {
        rvAlloMoneyBonuses.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAlloMoneyBonuses.setAdapter(adapter);
    }

    /**
     * Обновляет локальную модель и уведомляет слушателя.
     */
    private void updateModel(CheckoutResponse.CheckoutResult model) {
        entityModel = model;
        if (listener != null) {
            // Passes false as the second argument, unlike the user-driven calls in this class,
            // which pass true.
            listener.onItemSelectionChanged(model, false);
        }
    }

    /**
     * Настраивает состояние чекбоксов в зависимости от данных.
     */
    private void setupViewDependsOnCondition(boolean isChecked) {
        // setChecked here does not reach the handlers, because they return when the box is not
        // pressed.
        checkBoxAlloMoney.setChecked(isChecked);
        setupVisibilityListBonuses(isChecked);
    }

    /**
     * Настраивает слушатели чекбоксов.
     * Логика отличается если 1 бонус или несколько.
     */
    private void setupViews(final List<CheckoutResponse.CheckoutResult> items) {
        // The single-item branch reads items.get(0), so this method requires at least one item.
        if (items.size() > 1) {
            checkBoxAlloMoney.setOnCheckedChangeListener((bv, isChecked) -> {
                this.onMainCheckboxChanged(bv, isChecked);
            });
            // Если есть хоть один активный или юзер тыкал - показываем список
            boolean anyFirst = CollectionUtils.anyMatch(items, CheckoutResponse.CheckoutResult::isFirstConditionActive);
            // Example: after the user ticks any item userToggled is true, so the list stays open
            // on the next bind even if no item is active.
            setupViewDependsOnCondition(anyFirst || userToggled);
        } else {
            checkBoxAlloMoney.setOnCheckedChangeListener((bv, isChecked) -> {
                this.onListCheckedChanged(items, bv, isChecked);
            });
            setupViewDependsOnCondition(items.get(0).isFirstConditionActive());
        }
    }

    private void setupVisibilityListBonuses(boolean isChecked) {
        ViewUtil.setVisibleOrGone(isChecked, rvAlloMoneyBonuses);
        ViewUtil.setVisibleOrGone(isChecked, viewDividerAlloMoney);
    }

    private void initView() {
        // The layout is inflated into this FrameLayout before ButterKnife.bind, so the bound ids
        // exist.
        inflate(getContext(), R.layout.allo_money_view_inflate, this);
        ButterKnife.bind(this);

        presenter = new CheckoutPresenter(new CheckoutApiImpl(), this);
        // The adapter is given this view, which implements AlloMoneyListener, as the target of its
        // item callbacks.
        adapter = new AlloMoneyAdapter(this);

        setupRecyclerView();
        imgHelpAlloMoney.setOnClickListener(v -> this.onHelpClick(v));
    }

    private void onHelpClick(View it) {
        listener.onCheckoutCancelled();
    }

    private static boolean isWaitingConfirmation(CheckoutResponse.CheckoutResult it) {
        return it.getStatus().equals(StatusType.WAIT_CONFIRMATION);
    }

    // --- Реализация интерфейса CheckoutOrderView ---

    /**
     * Основной метод обновления UI. Вызывается Презентером после получения ответа с сервера.
     */
    @Override
    public void showOrderItems(List<CheckoutResponse.CheckoutResult> items, boolean isChecked, boolean updateListener, CheckoutResponse.CheckoutResult model) {
        // Пока данные обновляются, показываем загрузку
        if (model.isUpdateTree()) {
            // While the model is marked isUpdateTree the method stops here without resetting
            // pressCount, so presses stay blocked until a later response.
            this.showLoading();
            return;
        }

        hideLoading();
        adapter.setItems(items);
        updateModel(model);

        // Only when updateListener is set do the main checkbox and list follow isChecked; the
        // single-item path asks for this.
        if (updateListener) {
            checkBoxAlloMoney.setChecked(isChecked);
            setupVisibilityListBonuses(isChecked);
        }

        listener.onItemRemoved(model);
        // Reset last, so a new tick is accepted only after the list and listener have been
        // updated.
        pressCount = 0; // Разблокируем кнопки
    }

    @Override
    public void showOrderError(String message) {
        // An error also releases the press guard so the user can retry.
        pressCount = 0; // Разблокируем кнопки
        DialogHelper.getInstance().showMessage(getContext(), message);
    }

    @Override
    public void requestSmsCode() {
        // The listener supplies the code through a callback; applySmsCode stores it and rebinds.
        listener.onPaymentResult(code -> this.applySmsCode(code));
    }

    @Override
    public void showOrderMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Привязывает модель и слушатель.
     */
    public void bindData(CheckoutResponse.CheckoutResult model, CheckoutListener listener) {
        this.listener = listener;
        this.entityModel = model;

        // Разбиваем результат на отдельные элементы для списка
        List<CheckoutResponse.CheckoutResult> orderItems = new OrderItemSplitter().splitByItem(model);
        // Checkbox listeners and visibility are set before the adapter gets items; setupViews also
        // reads userToggled left by earlier presses.
        setupViews(orderItems);
        adapter.setItems(orderItems);
    }

    @Override
    public void showDefaultLoading() {
        DialogHelper.getInstance().showDefaultProgress(getContext());
    }

    // --- Callbacks от Адаптера (Дочерних элементов) ---

    /**
     * Нажата кнопка подтверждения в элементе списка.
     */
    @Override
    public void onBonusChanged(CheckoutResponse.CheckoutResult orderItem, int position, int bonuses, String smsCode) {
        // Status decides the request: ACTUAL_POINTS sends only the amount, WAIT_CONFIRMATION adds
        // the SMS code, and any other status sends nothing.
        switch (orderItem.getStatus()) {
            case ACTUAL_POINTS:
                // Сценарий ввода суммы списания
                LoyaltyCustomerRequest checkRequest = new LoyaltyRequestBuilder(orderItem.getStatus().getStatus(), orderItem.getQuoteIdString()).usePoints(bonuses).build();
                presenter.showPaymentError(checkRequest);
                break;
            case WAIT_CONFIRMATION:
                // Сценарий ввода SMS кода -> подтверждение списания
                LoyaltyCustomerRequest confirmRequest = new LoyaltyRequestBuilder(orderItem.getStatus().getStatus(), orderItem.getQuoteIdString()).usePoints(bonuses).smsCode(smsCode).build();
                presenter.showPaymentDetails(confirmRequest);
                break;
        }
    }

    /**
     * Повторный запрос после окончания таймера.
     */
    @Override
    public void onBonusClicked(CheckoutResponse.CheckoutResult orderItem, int position, int bonuses) {
        // Builds the same amount-only request as the ACTUAL_POINTS case but hands it to a
        // different presenter method.
        LoyaltyCustomerRequest request = new LoyaltyRequestBuilder(orderItem.getStatus().getStatus(), orderItem.getQuoteIdString()).usePoints(bonuses).build();
        presenter.hidePaymentDetails(request);
    }

    /**
     * Нажата кнопка изменения списания.
     */
    @Override
    public void onBonusSelected(CheckoutResponse.CheckoutResult orderItem, int position, int bonuses, String smsCode) {
        // The amount and SMS code arguments are not used; the request carries only status and
        // quote id.
        LoyaltyCustomerRequest request = new LoyaltyRequestBuilder(orderItem.getStatus().getStatus(), orderItem.getQuoteIdString()).build();
        presenter.showPaymentOptions(request);
    }

    @Override
    public ErrorCallback getResponseCallback() {
        return null;
    }

    @Override
    public void hideLoading() {
        DialogHelper.getInstance().hideLoadingIfActive(getContext());
    }

    // --- Бизнес-логика чекбоксов ---

    /**
     * Обрабатывает смену галочки на элементе списка.
     */
    @Override
    public void onCheckChanged(CheckoutResponse.CheckoutResult orderItem, int position, boolean isChecked, boolean updateListener, AppCompatCheckBox checkbox) {

        if (isChecked) {
            // Защита от повторных нажатий:
            // пока не придет ответ от сервера, новые запросы не отправляются.
            ++pressCount;
            if (pressCount > 1) {
                if (checkbox != null) {
                    checkbox.setChecked(false);
                }
                --pressCount;
                // Returning here skips the userToggled update below, so a blocked press does not
                // count as a user change.
                return;
            } else {
                LoyaltyCustomerRequest request = new LoyaltyRequestBuilder(
                        orderItem.getStatus().getStatus(),
                        orderItem.getQuoteIdString()
                ).build();
                // The request carries only status and quote id; the tick flags go to the presenter
                // alongside it.
                presenter.updatePaymentState(request, isChecked, updateListener);

            }
        } else {
            // Снятие галочки: слушатель получает пересобранный список
            listener.onItemSelectionChanged(
                    new OrderSplitter(orderItem.getQuoteId()).splitOrder(adapter.getItems()),
                    true
            );
        }

        // Пользователь изменил выбор
        userToggled = true;
    }

    // Передает выбранный элемент слушателю
    @Override
    public void selectOrderItem(CheckoutResponse.CheckoutResult orderItem) {
        if (listener != null) {
            // Does nothing before bindData has set a listener.
            listener.onItemSelectionChanged(orderItem, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Сохраняем состояние таймера (сколько секунд осталось до возможности прислать SMS еще раз)
        // и время сохранения, чтобы при возврате на экран продолжить отсчет.
        CheckoutResponse.CheckoutResult waitConfirmation;
        if (adapter != null) {
            // Only the first item in WAIT_CONFIRMATION is saved: its seconds and the current time
            // go onto entityModel, where startCountdown in the holder reads them back as countdown
            // length and timestamp.
            waitConfirmation = CollectionUtils.findFirst(adapter.getItems(), it -> isWaitingConfirmation(it));
            if (waitConfirmation != null) {
                entityModel.setNewGenerationSmsCountDown(waitConfirmation.getNewGenerationSmsCountDown());
                entityModel.setPointsBalance(Calendar.getInstance().getTimeInMillis());
            }
        }

        super.onDetachedFromWindow();
    }

    /**
     * Включает или выключает чекбокс; при выключенном показывает предупреждение.
     */
    public void setCheckboxEnabled(boolean isEnabled) {
        checkBoxAlloMoney.setEnabled(isEnabled);
        // The warning is visible exactly when the checkbox is disabled.
        warningTelsaRoTextView.setVisibility(isEnabled ? GONE : VISIBLE);
    }

    @Override
    public void reset() {
        DialogHelper.getInstance().reset();
    }

    @Override
    public void showLoading() {
        // Dialog state is reset before a new progress indicator is shown.
        DialogHelper.getInstance().reset();
        DialogHelper.getInstance().showProgress(getContext());
    }
}

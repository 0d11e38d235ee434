/*
 * Shows and edits the checkout discounts: coupon codes, gift cards, fishka loyalty and allo money,
 * all read from one Discount model and drawn against a copy of the cart items. The model and items
 * from setData are stored in a CheckoutState view model on first creation and restored from it
 * afterwards. onCreateView binds the layout and calls updateViews, which rebuilds every section
 * from the model. The promo, gift, fishka and loyalty listeners write user changes back into that
 * same model and then call refreshCallback, which links this screen to the step-two checkout
 * fragment.
 */
package allo.ua.ui.checkout.discount;

import allo.ua.R;

import app.ui.cart.BaseCartFragment;

import allo.ua.ui.checkout.custom_views.AppliedPromoView;
import allo.ua.ui.checkout.custom_views.GiftCardView;
import allo.ua.ui.checkout.custom_views.PromoCodeView;
import allo.ua.ui.checkout.custom_views.allo_money.AlloMoneyView;
import allo.ua.ui.checkout.custom_views.fishka.FishkaCheckoutView;
import allo.ua.ui.checkout.models.Checkout;
import allo.ua.ui.checkout.models.CheckoutResponse.CheckoutResult;
import allo.ua.ui.checkout.models.Discount;
import allo.ua.ui.checkout.models.Discount.CouponDiscount;
import allo.ua.ui.checkout.models.Discount.GiftCardDiscount;
import allo.ua.ui.checkout.models.OrderResponse;
import allo.ua.ui.checkout.views.GeneralCheckoutFragment;
import allo.ua.ui.checkout.views.StepTwoCheckoutFragment;
import allo.ua.ui.dialogs.MoreAboutDeliveryBottomSheetFragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.checkout.callbacks.AddressListener;
import app.checkout.callbacks.CheckoutListener;
import app.checkout.callbacks.DeliveryListener;
import app.checkout.callbacks.PaymentListener;
import app.checkout.callbacks.RefreshCallback;
import app.view.MainView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import checkout.state.CheckoutState;

import dialogs.BottomSheetInfoDialog;

import java.util.ArrayList;
import java.util.List;

import sms.SmsReceiverListener;

import delivery.FishkaStatus;

/**
 * Discount data control fragment.
 */
public class DiscountFragment extends BaseCartFragment implements CheckoutListener {

    /**
     * Own copy of the cart items, built in setData or taken from the view model; handed to every
     * promo and gift view.
     */
    private List<OrderResponse> cartItems;
    /**
     * Shared model that all listeners below mutate in place; updateViews reads only from it.
     */
    private Discount checkoutData;
    private CheckoutState viewModel;
    /**
     * Run after a discount change so the next checkout step can react. The promo and gift
     * listeners call it without a null check, so it must be set before any coupon or gift card is
     * applied or removed.
     */
    private RefreshCallback refreshCallback;

    @BindView(R.id.btnAddCoupon)
    LinearLayout btnAddCoupon;

    @BindView(R.id.buttonAddCard)
    LinearLayout buttonAddCard;

    @BindView(R.id.checkBoxFishka)
    protected CheckBox checkBoxFishka;

    @BindView(R.id.checkBoxGift)
    CheckBox checkBoxGift;

    @BindView(R.id.checkBoxPromo)
    CheckBox checkBoxPromo;

    @BindView(R.id.containerGift)
    LinearLayout containerGift;

    @BindView(R.id.containerPromo)
    LinearLayout containerPromo;

    @BindView(R.id.fishkaCheckboxLayout)
    protected View fishkaCheckboxLayout;

    @BindView(R.id.layoutAddGift)
    LinearLayout layoutAddGift;

    @BindView(R.id.mFishkaView)
    protected FishkaCheckoutView mFishkaView;

    @BindView(R.id.txtGiftNotification)
    TextView txtGiftNotification;

    @BindView(R.id.viewAlloMoney)
    protected AlloMoneyView viewAlloMoney;

    @BindView(R.id.viewGiftCheckbox)
    LinearLayout viewGiftCheckbox;

    @BindView(R.id.viewPromo)
    LinearLayout viewPromo;

    @BindView(R.id.viewPromoCheckbox)
    LinearLayout viewPromoCheckbox;

    @BindView(R.id.warningFishkaTextView)
    protected AppCompatTextView warningFishkaTextView;

    /**
     * DeliveryListener callback which is used for updating
     * fishka/alloMoney behavior.
     */
    private DeliveryListener fishkaCallback = new DeliveryListener() {
        @Override
        public void onDeliverySelected(Checkout model) {
            // The fishka state gates the allo money checkbox only when loyalty is combined with
            // fishka.
            if (checkoutData.getLoyalty() != null && checkoutData.getLoyalty().isLoyaltyWithFishka()) {
                //update fishka and allo money checkbox behavior
                boolean isFishkaSelected = model.isActive() == model.isApplied();
                // Enabled when the active and applied flags agree. Active true and applied true,
                // or both false, enables it; active true with applied false disables it.
                viewAlloMoney.setCheckboxEnabled(isFishkaSelected);
            }
        }

        @Override
        public void onDeliveryEdited(Checkout model) {
            // The edited model replaces the stored fishka data and a refresh follows;
            // onDeliveryDeleted below stores the item without refreshing.
            checkoutData.setFishka(model);
            if (refreshCallback != null) {
                refreshCallback.onRefresh();
            }
        }

        @Override
        public void onDeliveryDeleted(Checkout item) {
            checkoutData.setFishka(item);
        }
    };

    private void addPromoView() {
        // Appends one blank coupon entry; nothing removes older children here, so repeated calls
        // stack entries.
        containerPromo.addView(PromoCodeView.create(
                getContext(), cartItems, checkoutData.getCoupon(), createPromoListener()));
    }

    private void addGiftView() {
        // The null applied item makes this a blank gift-card entry, unlike addGiftViews, which
        // passes each applied card.
        layoutAddGift.addView(GiftCardView.create(
                getContext(), cartItems, checkoutData.getGiftCard(),
                null, createGiftListener()));
    }

    private void showGiftNotification() {
        // Card and notification are checked for null but the message is not, so a notification
        // must carry a non-null message. An empty message leaves the text view as it was.
        if (checkoutData.getGiftCard() != null &&
                checkoutData.getGiftCard().getNotification() != null &&
                !checkoutData.getGiftCard().getNotification().getMessage().isEmpty()) {
            txtGiftNotification.setVisibility(View.VISIBLE);
            txtGiftNotification.setText(
                    checkoutData.getGiftCard().getNotification().getMessage());
        }
    }

    /**
     * Clears the entry views of a section when its checkbox is unchecked. Children that are
     * neither PromoCodeView nor GiftCardView are left as they are.
     */
    private void resetAddedCards(LinearLayout layout) {
        int childCount = layout.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = layout.getChildAt(index);
            if (child instanceof PromoCodeView) {
                ((PromoCodeView)child).clear();
            } else if (child instanceof GiftCardView) {
                ((GiftCardView)child).clearFields();
            }
        }
    }

    private AddressListener createPromoListener() {
        return new AddressListener() {
            @Override
            public void onAddressAdded(CouponDiscount.CouponAppliedItem model) {
                List<CouponDiscount.CouponAppliedItem> previouslyAppliedItems = checkoutData.getCoupon()
                        .getAppliedItems();
                // Adds the coupon only if no equal item (by the item's equals) is present, then
                // writes the same list back and refreshes.
                if (!previouslyAppliedItems.contains(model)) {
                    previouslyAppliedItems.add(model);
                }
                checkoutData.getCoupon().setAppliedItems(previouslyAppliedItems);
                refreshCallback.onRefresh();
            }
            @Override
            public void onAddressRemoved(CouponDiscount.CouponAppliedItem model) {
                List<CouponDiscount.CouponAppliedItem> previouslyAppliedItems = checkoutData.getCoupon().getAppliedItems();
                for (int index = 0; index < previouslyAppliedItems.size(); index++) {
                    CouponDiscount.CouponAppliedItem item = previouslyAppliedItems.get(index);
                    // A match needs both the code and the selected quote id, so the same code
                    // applied to another quote stays in the list.
                    if (item.getCode().equals(model.getCode()) && item.getSelectedQuoteId().equals(model.getSelectedQuoteId())) {
                        previouslyAppliedItems.remove(index);
                    }
                }
                checkoutData.getCoupon().setAppliedItems(previouslyAppliedItems);
                refreshCallback.onRefresh();
            }
        };
    }

    private PaymentListener createGiftListener() {
        return new PaymentListener() {
            @Override
            public void onPaymentRemoved(Discount.GiftCardDiscount.GiftCardAppliedItem model) {
                List<GiftCardDiscount.GiftCardAppliedItem> previouslyAppliedItems = checkoutData.getGiftCard().getAppliedItems();
                for (int index = 0; index < previouslyAppliedItems.size(); index++) {
                    // Gift cards match on their code alone.
                    if (previouslyAppliedItems.get(index).getCode().equals(model.getCode())) {
                        previouslyAppliedItems.remove(index);
                    }
                }
                checkoutData.getGiftCard().setAppliedItems(previouslyAppliedItems);
                refreshCallback.onRefresh();
            }
            @Override
            public void onPaymentAdded(Discount.GiftCardDiscount.GiftCardAppliedItem model) {
                List<GiftCardDiscount.GiftCardAppliedItem> previouslyAppliedItems = checkoutData.getGiftCard().getAppliedItems();
                if (!previouslyAppliedItems.contains(model)) {
                    previouslyAppliedItems.add(model);
                }
                checkoutData.getGiftCard().setAppliedItems(previouslyAppliedItems);
                refreshCallback.onRefresh();
            }
        };
    }

    public static DiscountFragment newInstance() {
        return new DiscountFragment();
    }

    private void hideKeyboard() {
        // Uses the window token of the focused view. When nothing has focus, a new View is created
        // so that there is still a view to ask for a token.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view == null) {
            view = new View(getActivity());
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void updateViews() {
        // Every branch checks checkoutData for null. With no model, the promo, gift, fishka and
        // allo money sections all end up hidden.
        if (checkoutData != null && checkoutData.getCoupon() != null) {
            viewPromoCheckbox.setVisibility(View.VISIBLE);
            addPromoViews();
        } else {
            viewPromoCheckbox.setVisibility(View.GONE);
        }
        if (checkoutData != null && checkoutData.getGiftCard() != null) {
            viewGiftCheckbox.setVisibility(View.VISIBLE);
            addGiftViews();
        } else {
            viewGiftCheckbox.setVisibility(View.GONE);
            containerGift.setVisibility(View.GONE);
        }
        if (checkoutData != null && checkoutData.getFishka() != null) {
            // The fishka checkbox row is shown only when customer data exists, yet setupFishka
            // runs whenever a fishka model is present.
            if(checkoutData.getFishka().getCustomerData() != null) {
                fishkaCheckboxLayout.setVisibility(View.VISIBLE);
            }
            setupFishka();
        }
        if (checkoutData != null && checkoutData.getLoyalty() != null) {
            // This fragment is passed as the CheckoutListener, so allo money changes arrive at
            // onItemSelectionChanged and onItemRemoved.
            viewAlloMoney.bindData(checkoutData.getLoyalty(), this);
            viewAlloMoney.setVisibility(View.VISIBLE);
        }
        // With loyalty tied to fishka, onItemRemoved applies the balance check and the allo money
        // checkbox follows the same active/applied rule as fishkaCallback. Otherwise only missing
        // sections are hidden, and sections shown above stay visible.
        if (checkoutData != null && checkoutData.getLoyalty() != null && checkoutData.getLoyalty().isLoyaltyWithFishka()) {
            if (checkoutData.getFishka() != null) {
                onItemRemoved(checkoutData.getLoyalty());
                boolean enabled = checkoutData.getFishka().isActive() == checkoutData.getFishka().isApplied();
                viewAlloMoney.setCheckboxEnabled(enabled);
            }
        } else {
            if (checkoutData == null || checkoutData.getFishka() == null) {
                fishkaCheckboxLayout.setVisibility(View.GONE);
            }
            if (checkoutData == null || checkoutData.getLoyalty() == null) {
                viewAlloMoney.setVisibility(View.GONE);
            }
        }
    }

    private void attachStepTwoCallback(Bundle savedInstanceState) {
        // Re-links refreshCallback to page 1 of the pager of the host registered as
        // "Checkout2Fragment". If no such host exists, the callback is left unchanged, and both
        // casts throw if those fragments have other types.
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        GeneralCheckoutFragment parent = (GeneralCheckoutFragment)
                manager.findFragmentByTag("Checkout2Fragment");
        if (parent != null) {
            StepTwoCheckoutFragment child = (StepTwoCheckoutFragment) parent
                    .getPagerAdapter().getItem(1);
            setRefreshCallback(child::focusNextStep);
        }
    }

    private void addPromoViews() {
        // The section is rebuilt from scratch each time, so old entry views never pile up across
        // updateViews calls.
        containerPromo.removeAllViews();
        btnAddCoupon.setVisibility(View.GONE);
        checkBoxPromo.setEnabled(true);
        if (checkoutData.getCoupon().getAppliedItems() != null &&
                !checkoutData.getCoupon().getAppliedItems().isEmpty()) {
            for (CouponDiscount.CouponAppliedItem item : checkoutData.getCoupon().getAppliedItems()) {
                AppliedPromoView appliedPromoView = AppliedPromoView.create(getContext(), item, cartItems, createPromoListener());
                containerPromo.addView(appliedPromoView);
            }
            // Checking the box fires onPromoSelected(true) if its state changes, which reveals
            // viewPromo. Disabling it then keeps the user from unchecking the box while coupons
            // are applied.
            checkBoxPromo.setChecked(true);
            checkBoxPromo.setEnabled(false);
            if (checkoutData.getCoupon().getDisplayConditions() != null &&
                    !checkoutData.getCoupon().getDisplayConditions().isEmpty()) {
                btnAddCoupon.setVisibility(View.VISIBLE);
            }
            // A coupon error also appends a blank entry below the applied rows.
            if (checkoutData.getCoupon().getError() != null) {
                addPromoView();
            }
        } else {
            btnAddCoupon.setVisibility(View.GONE);
            // With no applied coupons, the section holds just one blank entry.
            addPromoView();
        }
    }

    private void setupFishka() {
        mFishkaView.setFishkaCallback(fishkaCallback);
        // The fishka view gets the current cart and fishka model before the checkbox state is
        // decided.
        mFishkaView.applyStatus(cartItems, checkoutData.getFishka());
        //if user logged out from fishka - do not auto check checkbox
        if(!mFishkaView.consumeLogoutFlag()) {
            // setChecked fires onFishkaSelected when the state changes, so turning the box off
            // here also calls requestLogout on the fishka view.
            checkBoxFishka.setChecked(checkoutData.getFishka().getStatus() != null &&
                    checkoutData.getFishka().getStatus() != FishkaStatus.NOT_LOGGED_IN);
        }
    }

    private void addGiftViews() {
        layoutAddGift.removeAllViews();
        buttonAddCard.setVisibility(View.GONE);
        checkBoxGift.setEnabled(true);
        showGiftNotification();
        final GiftCardDiscount giftCard = checkoutData.getGiftCard();
        if (giftCard != null && giftCard.getAppliedItems() != null &&
                !giftCard.getAppliedItems().isEmpty()) {
            for (GiftCardDiscount.GiftCardAppliedItem appliedItem : giftCard.getAppliedItems()) {
                final GiftCardView giftCardView = GiftCardView.create(
                        getContext(), cartItems, giftCard, appliedItem, createGiftListener());
                layoutAddGift.addView(giftCardView);
            }
            checkBoxGift.setChecked(true);
            checkBoxGift.setEnabled(false);
            if (giftCard.getDisplayConditions() != null && !giftCard.getDisplayConditions().isEmpty()) {
                buttonAddCard.setVisibility(View.VISIBLE);
                // The error entry is added only when display conditions are non-empty, unlike the
                // coupon section, where an error alone is enough.
                if (giftCard.getError() != null) {
                    addGiftView();
                }
            }
        } else if (giftCard == null || giftCard.getNotification() == null) {
            addGiftView();
        }
    }

    private void showHelpDialog(String title, String html) {
        BottomSheetInfoDialog infoDialog = new BottomSheetInfoDialog(getContext());
        infoDialog.showHtmlMessage(title, html);
    }

    @Override
    public void onCheckoutCancelled() {
        // The sheet is shown through the child fragment manager and tagged with its class name.
        MoreAboutDeliveryBottomSheetFragment fragment = 
                MoreAboutDeliveryBottomSheetFragment.newInstance(1);
        fragment.show(getChildFragmentManager(), MoreAboutDeliveryBottomSheetFragment.class.getSimpleName());
    }

    @Override
    public void onPaymentResult(SmsReceiverListener listener) {
        // The SMS listener reaches the host only when the host implements MainView; otherwise it
        // is not passed anywhere.
        if (getActivity() instanceof MainView) {
            MainView view = ((MainView) getActivity());
            view.setSmsReceiverListener(listener);
        }
    }

    /**
     * Enables fishka controls only when the loyalty values match.
     */
    @Override
    public void onItemRemoved(CheckoutResult model) {
        if(model != null && model.isLoyaltyWithFishka()) {
            // Compares the balance string with the text form of the use-points value. For example,
            // a balance of "150" and a value that prints as "150" enable the controls; any other
            // text disables them and shows the warning.
            boolean fishkaBalanceEqualsToUsePoints = model.getCustomerBalance().equals(String.valueOf(model.getUsePoints().getValue()));
            checkBoxFishka.setEnabled(fishkaBalanceEqualsToUsePoints);
            mFishkaView.setEnableActionButton(fishkaBalanceEqualsToUsePoints);
            warningFishkaTextView.setVisibility(fishkaBalanceEqualsToUsePoints ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public String getLogTag() {
        return "DiscountFragment";
    }

    @Override
    public void onItemSelectionChanged(CheckoutResult model, boolean isSelected) {
        // The loyalty model is stored on every change, but a refresh runs only on selection, so a
        // deselection updates the model without refreshing.
        checkoutData.setLoyalty(model);
        if (refreshCallback != null && isSelected) {
            refreshCallback.onRefresh();
        }
    }

    public void setData(List<OrderResponse> items, Discount model) {
        // The items are copied into a new list, while the Discount is kept by reference, so
        // listener edits show up in the caller's object.
        cartItems = new ArrayList<>(items);
        checkoutData = model;
    }

    public void setCheckoutData(Discount item) {
        // Replaces the model without redrawing; updateCheckoutData replaces it and redraws.
        checkoutData = item;
    }

    public void setRefreshCallback(RefreshCallback callback) {
        refreshCallback = callback;
    }

    @OnClick
    protected void onAddCardClick() {
        // Adds one blank gift entry and hides the button until the next rebuild.
        addGiftView();
        buttonAddCard.setVisibility(View.GONE);
    }

    @OnClick
    protected void onAddCouponClick() {
        addPromoView();
        btnAddCoupon.setVisibility(View.GONE);
    }

    @OnClick
    protected void onCouponHelpClicked() {
        showHelpDialog(
                getContext().getString(R.string.title_coupon),
                getContext().getString(R.string.discount_coupon_help));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained fragment keeps its fields across re-creation of the host activity.
        setRetainInstance(true);
        viewModel = new ViewModelProvider(this).get(CheckoutState.class);
        // Once the view model is loaded it wins over any data set since. On first creation it is
        // seeded from setData, with a null item list replaced by an empty one.
        if (viewModel.isLoaded()) {
            cartItems = viewModel.getItems();
            checkoutData = viewModel.getSummary();
        } else {
            viewModel.setData(cartItems != null ? new ArrayList<>(cartItems) : new ArrayList<>(), checkoutData);
        }
        // A saved state means re-creation, so the refresh callback is re-linked to the step-two
        // fragment.
        if(savedInstanceState != null) {
            attachStepTwoCallback(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discount, container, false);
        // Binding must come before updateViews, which touches the bound views.
        ButterKnife.bind(this, view);
        setToolbarTitle(getString(R.string.title_checkout));
        updateViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Puts back the cart title and hides the keyboard while the view still exists.
        setToolbarTitle(getString(R.string.title_cart));
        hideKeyboard();
        super.onDestroyView();
    }

    @OnClick
    protected void onFishkaHelpClicked() {
        new BottomSheetInfoDialog(getContext())
                .showTitleAndMessage(
                        getContext().getString(R.string.title_fishka_payment_dialog),
                        getContext().getString(R.string.fishka_payment_dialog_message), true);
    }

    @OnCheckedChanged
    protected void onFishkaSelected(boolean isChecked) {
        if (isChecked) {
            mFishkaView.setVisibility(View.VISIBLE);
        } else {
            hideKeyboard();
            mFishkaView.setVisibility(View.GONE);
            // Unchecking hides the fishka view and asks it to log out; setupFishka's logout flag
            // check then keeps the box from being re-checked automatically.
            mFishkaView.requestLogout();
        }
    }

    @OnClick
    protected void onGiftHelpClicked() {
        showHelpDialog(
                getContext().getString(R.string.title_gift_card),
                getContext().getString(R.string.discount_gift_card_help));
    }

    @OnCheckedChanged
    protected void onGiftSelected(boolean isChecked) {
        if (isChecked) {
            containerGift.setVisibility(View.VISIBLE);
        } else {
            hideKeyboard();
            // Unchecking clears the gift entry fields before the container is hidden.
            resetAddedCards(layoutAddGift);
            containerGift.setVisibility(View.GONE);
        }
    }

    @OnCheckedChanged
    protected void onPromoSelected(boolean isChecked) {
        if (isChecked) {
            viewPromo.setVisibility(View.VISIBLE);
        } else {
            hideKeyboard();
            resetAddedCards(containerPromo);
            viewPromo.setVisibility(View.GONE);
        }
    }

    public void updateCheckoutData(Discount model) {
        // Needs the views to be bound, since updateViews writes to them directly.
        checkoutData = model;
        updateViews();
    }
}

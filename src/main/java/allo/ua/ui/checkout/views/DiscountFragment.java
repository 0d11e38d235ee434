/*
 * Checkout screen for discounts, with promo-code, gift-card, Fishka and AlloMoney sections that
 * are shown, hidden and filled from the Discount object the fragment holds. newInstance only puts
 * the order list in the arguments. The discount arrives through setDiscount or updateDiscount, and
 * updateViews redraws every section from it when the view is created and whenever updateDiscount
 * replaces it. Child views report user actions through PromoListener, GiftListener, FishkaCallback
 * and the CheckoutListener methods. These edit the lists and values inside discount and then call
 * stepListener.onChanged. When the fragment is recreated, orders and discount come back from saved
 * state, and stepListener is rebuilt from the checkout fragment found by tag.
 */
package allo.ua.ui.checkout.views;

import allo.ua.R;
import allo.ua.ui.checkout.custom_views.AppliedPromoView;
import allo.ua.ui.checkout.custom_views.GiftCardView;
import allo.ua.ui.checkout.custom_views.PromoCodeView;
import allo.ua.ui.checkout.custom_views.allo_money.AlloMoneyView;
import allo.ua.ui.checkout.custom_views.fishka.FishkaCheckoutView;
import allo.ua.ui.checkout.models.AlloMoney.FishkaState;
import allo.ua.ui.checkout.models.Discount;
import allo.ua.ui.checkout.models.FishkaAmount;
import allo.ua.ui.checkout.models.OrderItem;
import allo.ua.ui.dialogs.MoreAboutDeliveryBottomSheetFragment;

import android.content.Context;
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
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import dialogs.HelpDialog;

import base.BaseFragment;

import app.view.MainView;

import auth.LoginState;

import listeners.CheckoutListener;
import listeners.FishkaCallback;
import listeners.GiftListener;
import listeners.PromoListener;
import listeners.StepListener;

import sms.SmsReceiverListener;

public class DiscountFragment extends BaseFragment implements CheckoutListener {

    /**
     * Notified after discount changes; set through setStepListener or rebuilt in restoreState. The
     * Fishka paths check it for null before calling onChanged.
     */
    private StepListener stepListener;
    /**
     * State shared by all the listeners below, which edit it in place; saved under discount_key.
     */
    private Discount discount;
    /**
     * Order items handed to every child view; read from the arguments or from saved state.
     */
    private List<OrderItem> orders;

    @BindView()
    LinearLayout viewGiftCheckbox;
    @BindView()
    LinearLayout containerGift;
    @BindView()
    CheckBox checkBoxGift;
    @BindView()
    LinearLayout viewPromoCheckbox;
    @BindView()
    LinearLayout containerPromo;
    @BindView()
    LinearLayout viewPromo;
    @BindView()
    CheckBox checkBoxPromo;
    @BindView()
    LinearLayout layoutAddGift;
    @BindView()
    LinearLayout btnAddCoupon;
    @BindView()
    TextView txtGiftNotification;
    @BindView()
    LinearLayout buttonAddCard;
    @BindView()
    protected AlloMoneyView viewAlloMoney;
    @BindView()
    protected CheckBox checkBoxFishka;

    @BindView()
    protected View fishkaCheckboxLayout;
    @BindView()
    protected FishkaCheckoutView mFishkaView;

    @BindView()
    protected AppCompatTextView warningFishkaTextView;

    private FishkaCallback fishkaCallback = new FishkaCallback() {
        @Override
        public void onAmountChanged(FishkaAmount fishkaAmount) {
            // While AlloMoney is active, its checkbox is enabled only when the Fishka selected
            // flag equals the applied flag. For example, selected true and applied false disables
            // it until the selection is applied.
            if (discount.getAlloMoney() != null && discount.getAlloMoney().isActive()) {
                boolean enabled = (fishkaAmount.isSelected() == fishkaAmount.isApplied());
                viewAlloMoney.setCheckboxEnabled(enabled);
            }
        }

        @Override
        public void onFishkaApplied(FishkaAmount fishkaAmount) {
            // Applying stores the amount and notifies the step, while onFishkaUpdated below only
            // stores it.
            discount.setFishka(fishkaAmount);
            if (stepListener != null) {
                stepListener.onChanged();
            }
        }

        @Override
        public void onFishkaUpdated(FishkaAmount fishkaAmount) {
            discount.setFishka(fishkaAmount);
        }

    };

    /**
     * Each added view gets the shared order list, the current promo section and its own new
     * listener.
     */
    private void addPromoCodeView() {
        containerPromo.addView(
                PromoCodeView.create(
                        getContext(),
                        orders,
                        discount.getPromoSection(),
                        createPromoListener()
                )
        );
    }

    /**
     * Passes null as the gift item, whereas refreshGiftViews passes an existing item for each
     * applied card.
     */
    private void addGiftCardView() {
        layoutAddGift.addView(
                GiftCardView.create(
                        getContext(),
                        orders,
                        discount.getGiftSection(),
                        null,
                        createGiftListener()
                )
        );
    }

    /**
     * Makes the text visible only when the section, its notification and a non-empty text all
     * exist; nothing in this method sets it back to GONE.
     */
    private void showGiftNotification() {
        if (discount.getGiftSection() != null && discount.getGiftSection().getNotification() != null) {
            if (!discount.getGiftSection().getNotification().getText().isEmpty()) {
                txtGiftNotification.setVisibility(View.VISIBLE);
                txtGiftNotification.setText(discount.getGiftSection().getNotification().getText());
            }
        }
    }

    /**
     * Calls clear on each PromoCodeView or GiftCardView child and skips children of other types;
     * the views themselves stay in the layout.
     */
    private void resetCards(LinearLayout layout) {
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = layout.getChildAt(i);
            if (view instanceof PromoCodeView) {
                ((PromoCodeView) view).clear();
            } else if (view instanceof GiftCardView) {
                ((GiftCardView) view).clear();
            }
        }
    }

    /**
     * The anonymous listener reads the discount field each time it runs, so it acts on whatever
     * discount the fragment holds at that moment.
     */
    private PromoListener createPromoListener() {
        return new PromoListener() {

            @Override
            public void onPromoApplied(Discount.PromoSection.PromoItem promoItem) {
                List<Discount.PromoSection.PromoItem> listPromo = discount.getPromoSection().getItems();
                // A null list is replaced by a new one, which setItems below stores back into the
                // section.
                if (listPromo == null) {
                    listPromo = new ArrayList<>();
                }
                // contains relies on the item's equals, so an item already in the list is not
                // added a second time.
                if (!listPromo.contains(promoItem)) {
                    listPromo.add(promoItem);
                }

                discount.getPromoSection().setItems(listPromo);
                stepListener.onChanged();
            }

            @Override
            public void onPromoRemoved(Discount.PromoSection.PromoItem promoItem) {
                List<Discount.PromoSection.PromoItem> listPromo = discount.getPromoSection().getItems();
                for (int i = 0; i < listPromo.size(); i++) {
                    Discount.PromoSection.PromoItem existingPromo = listPromo.get(i);
                    // A match needs both code and name to be equal; matching entries are removed
                    // from the section's own list.
                    if (existingPromo.getCode().equals(promoItem.getCode()) && existingPromo.getName().equals(promoItem.getName())) {
                        listPromo.remove(i);
                    }
                }

                discount.getPromoSection().setItems(listPromo);
                stepListener.onChanged();
            }
        };
    }


    /**
     * Same pattern as the promo listener, for gift cards; a removal matches gifts by code only.
     */
    private GiftListener createGiftListener() {
        return new GiftListener() {

            @Override
            public void onGiftRemoved(Discount.GiftSection.GiftItem giftItem) {
                List<Discount.GiftSection.GiftItem> listGift = discount.getGiftSection().getItems();

                for (int i = 0; i < listGift.size(); i++) {
                    Discount.GiftSection.GiftItem existingGift = listGift.get(i);

                    if (existingGift.getCode().equals(giftItem.getCode())) {
                        listGift.remove(i);
                    }
                }

                discount.getGiftSection().setItems(listGift);
                stepListener.onChanged();
            }

            @Override
            public void onGiftAdded(Discount.GiftSection.GiftItem giftItem) {
                List<Discount.GiftSection.GiftItem> listGift = discount.getGiftSection().getItems();
                if (listGift == null) {
                    listGift = new ArrayList<>();
                }
                if (!listGift.contains(giftItem)) {
                    listGift.add(giftItem);
                }

                discount.getGiftSection().setItems(listGift);
                stepListener.onChanged();
            }
        };
    }

    /**
     * Only the orders go into the arguments, copied into an ArrayList so they can be stored as
     * Serializable. The discount and step listener have to be set afterwards through setDiscount
     * or updateDiscount and setStepListener.
     */
    public static DiscountFragment newInstance(
            List<OrderItem> orders,
            Discount discount
    ) {
        DiscountFragment fragment = new DiscountFragment();

        Bundle args = new Bundle();
        args.putSerializable("orders_key", new ArrayList<>(orders));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unchecking first hides the keyboard that may be open for the Fishka input, then hides the
     * view and calls its reset.
     */
    @OnCheckedChanged()
    protected void onFishkaSelected(boolean checked) {
        if (checked) {
            mFishkaView.setVisibility(View.VISIBLE);

        } else {
            hideKeyboard();
            mFishkaView.setVisibility(View.GONE);
            mFishkaView.reset();
        }
    }

    /**
     * Unchecking clears every gift card input before hiding the container; the views remain for
     * the next time the box is checked.
     */
    @OnCheckedChanged()
    protected void onGiftSelected(boolean isChecked) {
        if (isChecked) {
            containerGift.setVisibility(View.VISIBLE);
        } else {
            hideKeyboard();

            resetCards(layoutAddGift);

            containerGift.setVisibility(View.GONE);
        }
    }

    @OnCheckedChanged()
    protected void onPromoSelected(boolean isChecked) {
        if (isChecked) {
            viewPromo.setVisibility(View.VISIBLE);
        } else {
            hideKeyboard();

            resetCards(containerPromo);

            viewPromo.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the focused view's window token; with no focused view, a new View that is not attached
     * to any window is used instead.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getActivity().getCurrentFocus();
        imm.hideSoftInputFromWindow((focusedView == null ? new View(getActivity()) : focusedView).getWindowToken(), 0);
    }

    /**
     * Each check tolerates a null discount. In that case the promo row, gift row, Fishka checkbox
     * row and AlloMoney view all end up hidden.
     */
    private void updateViews() {
        if (discount != null && discount.getPromoSection() != null) {
            viewPromoCheckbox.setVisibility(View.VISIBLE);
            refreshPromoViews();
        } else {
            viewPromoCheckbox.setVisibility(View.GONE);
        }

        if (discount != null && discount.getGiftSection() != null) {
            viewGiftCheckbox.setVisibility(View.VISIBLE);
            refreshGiftViews();
        } else {
            viewGiftCheckbox.setVisibility(View.GONE);
            containerGift.setVisibility(View.GONE);
        }

        if (discount != null && discount.getFishka() != null) {
            // The Fishka checkbox row appears only when a card is present, but setupFishka runs
            // either way.
            if(discount.getFishka().getCard() != null){
                fishkaCheckboxLayout.setVisibility(View.VISIBLE);
            }

            setupFishka();

        }

        if (discount != null && discount.getAlloMoney() != null) {
            viewAlloMoney.setup(discount.getAlloMoney(), this);
            viewAlloMoney.setVisibility(View.VISIBLE);
        }
        // With active AlloMoney and Fishka data, the two controls gate each other.
        // updateFishkaState enables the Fishka controls from the AlloMoney state, and the
        // AlloMoney checkbox is enabled only while the Fishka selected flag equals the applied
        // flag.
        if (discount != null && discount.getAlloMoney() != null && discount.getAlloMoney().isActive()) {
            if (discount.getFishka() != null) {
                updateFishkaState(discount.getAlloMoney());
                boolean enabled = false;
                enabled = (discount.getFishka().isSelected() == discount.getFishka().isApplied());
                viewAlloMoney.setCheckboxEnabled(enabled);
            }
        } else {
            // In this branch views are hidden only for missing data; a view made visible by an
            // earlier call otherwise keeps its state.
            if (discount == null || discount.getFishka() == null) {
                fishkaCheckboxLayout.setVisibility(View.GONE);
            }
            if (discount == null || discount.getAlloMoney() == null) {
                viewAlloMoney.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Adds one more gift card input and hides the add button until refreshGiftViews shows it
     * again.
     */
    @OnClick()
    protected void onAddCardClick() {
        addGiftCardView();
        buttonAddCard.setVisibility(View.GONE);
    }

    /**
     * Same as for gift cards: adds one promo input and hides the add button until
     * refreshPromoViews shows it again.
     */
    @OnClick()
    protected void onAddCouponClick() {
        addPromoCodeView();
        btnAddCoupon.setVisibility(View.GONE);
    }


    @OnClick()
    protected void onCouponHelpClicked() {
        showHelpDialog(getContext().getString(R.string.promo_help_title), getContext().getString(R.string.promo_help_text));
    }

    @OnClick()
    protected void onFishkaHelpClicked() {
        new HelpDialog(getContext())
                .showDetailed(getContext().getString(R.string.fishka_help_title),
                        getContext().getString(R.string.fishka_help_text), true);
    }

    @OnClick()
    protected void onGiftHelpClicked() {
        showHelpDialog(getContext().getString(R.string.gift_help_title), getContext().getString(R.string.gift_help_text));
    }

    /**
     * On a fresh start the orders come from the arguments; on recreation restoreState brings back
     * orders, discount and the step listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

        if (savedInstanceState == null) {
            orders = (List<OrderItem>) getArguments().getSerializable("orders_key");
        } else {
            restoreState(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // updateViews runs right after binding, so the discount must already be set for its
        // sections to appear.
        View view = inflater.inflate(R.layout.fragment_discount, container, false);
        ButterKnife.bind(this, view);
        setToolbarTitle(getString(R.string.MULTICHECKOUT_PROMOCODE_TITLE));
        updateViews();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // orders is copied into an ArrayList to be stored as Serializable; discount is stored as
        // it is.
        outState.putSerializable("discount_key", discount);
        outState.putSerializable("orders_key", new ArrayList<>(orders));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Puts back the order-data toolbar title and hides the keyboard before the view is
        // destroyed.
        setToolbarTitle(getString(R.string.checkout_title_order_data));
        hideKeyboard();
        super.onDestroyView();
    }

    private void showHelpDialog(String title, String text) {
        HelpDialog dialog = new HelpDialog(getContext());
        dialog.show(title, text);
    }

    private void restoreState(Bundle savedInstanceState) {
        orders = (List<OrderItem>) savedInstanceState.getSerializable("orders_key");
        discount = (Discount) savedInstanceState.getSerializable("discount_key");

        // Reconnect to the second checkout step after the fragment has been recreated
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentByTag("Checkout2Fragment");
        if (fragment != null) {
            // The casts assume the tagged fragment is a GeneralCheckoutFragment whose steps
            // adapter holds a StepTwoCheckoutFragment at position 1, and onChanged is forwarded to
            // that step's onDiscountChanged. If no fragment has the tag, stepListener stays null.
            stepListener = ((StepTwoCheckoutFragment) ((GeneralCheckoutFragment) fragment).getStepsAdapter().getFragment(1))::onDiscountChanged;
        }
    }

    /**
     * Rebuilds the promo area. With no applied codes it shows one input. Otherwise it shows one
     * AppliedPromoView per code, checks and disables the checkbox so it cannot be unchecked, shows
     * the add button only for a non-empty addMore, and adds one more input when the section has an
     * input form.
     */
    private void refreshPromoViews() {
        containerPromo.removeAllViews();
        btnAddCoupon.setVisibility(View.GONE);
        checkBoxPromo.setEnabled(true);

        if (discount.getPromoSection().getItems() == null || discount.getPromoSection().getItems().isEmpty()) {
            btnAddCoupon.setVisibility(View.GONE);
            addPromoCodeView();
        } else {
            for (Discount.PromoSection.PromoItem promoItem : discount.getPromoSection().getItems()) {
                containerPromo.addView(AppliedPromoView.create(getContext(), promoItem, orders, createPromoListener()));
            }

            checkBoxPromo.setChecked(true);
            checkBoxPromo.setEnabled(false);

            if (discount.getPromoSection().getAddMore() != null
                    && !discount.getPromoSection().getAddMore().isEmpty()) {

                btnAddCoupon.setVisibility(View.VISIBLE);
            }

            if (discount.getPromoSection().getInputForm() != null) {
                addPromoCodeView();
            }
        }
    }

    /**
     * The callback is set before setup. If the view reports itself inactive, the checkbox is
     * checked for any non-null login state other than NOT_LOGGED_IN.
     */
    private void setupFishka() {
        mFishkaView.setFishkaCallback(fishkaCallback);
        mFishkaView.setup(orders, discount.getFishka());
        if (!mFishkaView.isActive()) {
            checkBoxFishka.setChecked(discount.getFishka().getLoginState() != null && discount.getFishka().getLoginState() != LoginState.NOT_LOGGED_IN);
        }
    }

    /**
     * An empty gift list shows an input only when there is no notification. With applied cards,
     * the extra input needs both a non-empty addMore and an input form. Example: two cards with
     * addMore and inputForm set give two card views, one new input and a visible add button.
     */
    private void refreshGiftViews() {
        layoutAddGift.removeAllViews();
        buttonAddCard.setVisibility(View.GONE);
        checkBoxGift.setEnabled(true);

        showGiftNotification();

        Discount.GiftSection giftSection = discount.getGiftSection();

        if (giftSection == null
                || giftSection.getItems() == null
                || giftSection.getItems().isEmpty()) {
            if (giftSection == null || giftSection.getNotification() == null) {
                addGiftCardView();
            }
        } else {
            for (Discount.GiftSection.GiftItem giftItem : giftSection.getItems()) {
                GiftCardView promoCodeView = GiftCardView.create(
                        getContext(),
                        orders,
                        giftSection,
                        giftItem,
                        createGiftListener()
                );
                layoutAddGift.addView(promoCodeView);
            }

            checkBoxGift.setChecked(true);
            checkBoxGift.setEnabled(false);

            if (giftSection.getAddMore() != null
                    && !giftSection.getAddMore().isEmpty()) {
                buttonAddCard.setVisibility(View.VISIBLE);

                if (giftSection.getInputForm() != null) {
                    addGiftCardView();
                }
            }
        }
    }

    @Override
    public String getScreenName() {
        return "DiscountFragment";
    }

    /**
     * Forwards the listener only when the activity implements MainView; otherwise it is dropped.
     */
    @Override
    public void setSmsReceiverListener2(SmsReceiverListener listener) {
        if (getActivity() instanceof MainView) {
            ((MainView) getActivity()).setSmsReceiverListener(listener);
        }
    }

    /**
     * A null or inactive state changes nothing. Otherwise the checkbox and action button are
     * enabled only when selected equals applied, and the warning is shown exactly when they are
     * disabled.
     */
    @Override
    public void updateFishkaState(FishkaState fd) {
        if (fd != null && fd.isActive()) {
            boolean enabled = (fd.isSelected() == fd.isApplied());
            checkBoxFishka.setEnabled(enabled);
            mFishkaView.setEnableActionButton(enabled);
            warningFishkaTextView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Stores the discount without redrawing; updateDiscount below also calls updateViews and so
     * needs the bound views.
     */
    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
    }

    public void updateDiscount(Discount discount) {
        this.discount = discount;
        updateViews();
    }

    /**
     * The AlloMoney state is always stored into discount, but the step is notified only when
     * isChanged is true.
     */
    @Override
    public void onFishkaChanged(FishkaState fishkaState, boolean isChanged) {
        discount.setAlloMoney(fishkaState);
        if (stepListener != null && isChanged) {
            stepListener.onChanged();
        }
    }

    /**
     * Opens the delivery bottom sheet in the child fragment manager, tagged with its class's
     * simple name.
     */
    @Override
    public void showDeliveryInfo() {
        MoreAboutDeliveryBottomSheetFragment.newInstance(1)
                .show(
                        getChildFragmentManager(),
                        MoreAboutDeliveryBottomSheetFragment.class.getSimpleName()
                );
    }

}

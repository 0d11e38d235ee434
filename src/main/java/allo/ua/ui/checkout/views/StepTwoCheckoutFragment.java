/*
 * Shows the second checkout step: an order summary (product and delivery sums, the floor-rise
 * surcharge, totals, discounts and money-transfer fee notices), the agreement checkboxes, and one
 * FullOrderView per order quote. A DeliveryPresenter created in onCreate drives the screen through
 * the CheckoutStepView callbacks. setCheckoutData reveals the screen and stores the customer data.
 * removeOrderItem then adds or refreshes the order views using that data's city, and
 * showDeliveryOptions fills the summary. A confirm tap validates the orders, sets submitPending
 * and asks the step listener to submit step 2, and observePaymentResult copies the quotes,
 * checkbox states and that flag into the update request. The window's soft-input mode is swapped
 * to adjust-resize while the view exists and restored afterwards.
 */
package allo.ua.ui.checkout.views;

import allo.ua.R;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.checkout.custom_views.FullOrderView;
import allo.ua.ui.checkout.custom_views.MoneyTransferFeeView;
import allo.ua.ui.checkout.custom_views.OldNewPriceTextView;
import allo.ua.ui.checkout.discount.DiscountFragment;
import allo.ua.ui.checkout.models.CheckoutData;
import allo.ua.ui.checkout.models.CheckoutData3;
import allo.ua.ui.checkout.models.CustomerData;
import allo.ua.ui.checkout.models.Discount;
import allo.ua.ui.checkout.models.OrderResponse;
import allo.ua.ui.checkout.models.PaymentData;
import allo.ua.ui.checkout.models.PaymentNotice;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.ui.dialogs.MoreAboutDeliveryBottomSheetFragment;
import allo.ua.ui.shopsInMap.ShopsMainFragment;
import allo.ua.ui.shopsInMap.utils.MapDataType;
import allo.ua.ui.widget.CustomFontDiscountItemView;
import allo.ua.utils.CustomFormatter;
import allo.ua.utils.TextViewUtil;
import allo.ua.utils.ViewUtil;
import allo.ua.utils.toolbar.ToolbarConfig;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import checkout.OrderRequest;
import checkout.UpdateCheckoutRequest;

import checkout.mvp.CheckoutStepView;
import checkout.mvp.CheckoutStepFragment;
import checkout.mvp.PaymentMethodView;

import app.host.HostMainFragment;

import app.checkout.presenter2.DeliveryPresenter;

import androidx.core.util.Consumer;
import kotlin.Triple;


import badges.ScreenRoute;

import dialogs.BottomSheetInfoDialog;
import dialogs.CheckoutDialog;

import app.dialog2.CustomDialogBuilder;

import dagger.Lazy;

import analytics.AnalyticsTracker;


/**
 * The presenter calls the public show/set methods below. Most order-related methods look through
 * mLinearLayoutOrders and act only on its FullOrderView children, matching them by quote id.
 */
public class StepTwoCheckoutFragment extends CheckoutStepFragment implements CheckoutStepView {

    @BindView(R.id.stepTwoCheckout_notificationText)
    protected TextView mNotificationText;
    @BindView(R.id.notification_view)
    protected View mNotificationView;
    @BindView(R.id.discounts_layout)
    protected LinearLayout mDiscountsLayout;
    @BindView(R.id.stepTwoCheckout_productsCount)
    protected TextView mCountProduct;
    @BindView(R.id.stepTwoCheckout_productsSum)
    protected TextView mSumProduct;
    @BindView(R.id.stepTwoCheckout_deliveryType)
    protected TextView mTypeDelivery;
    @BindView(R.id.stepTwoCheckout_productsSumDelivery)
    protected TextView mSumDelivery;
    @BindView(R.id.riseOnFloorGroup)
    protected Group riseOnFloorGroup;
    @BindView(R.id.riseOnFloor)
    protected TextView riseOnFloor;
    @BindView(R.id.riseOnFloorPrice)
    protected TextView riseOnFloorPrice;
    /**
     * Shows either a single total or an old/new pair, depending on whether the server reports a
     * positive discount.
     */
    @BindView(R.id.stepTwoCheckout_priceFull)
    protected OldNewPriceTextView mFullPriceCheckout;
    @BindView(R.id.stepTwoCheckout_submit)
    protected Button mSubmitButton;
    @BindView(R.id.discount_button)
    protected Button mDiscountButton;
    @BindView(R.id.lay_user_agreement)
    protected RelativeLayout mLayoutAgreement;
    @BindView(R.id.checkbox_agreement)
    protected CheckBox mCheckboxAgreement;
    @BindView(R.id.txt_credit_user_agreement)
    protected AppCompatTextView mTxtCreditUserAgreement;
    @BindView(R.id.txt_user_agreement)
    protected TextView mTxtUserAgreement;
    @BindView(R.id.txt_credit_user_agreement_error)
    protected AppCompatTextView mTxtCreditUserAgreementError;
    @BindView(R.id.txt_more_about_delivery)
    protected AppCompatTextView mMxtMoreAboutDelivery;
    @BindView(R.id.money_transfer_fee_container)
    protected LinearLayout moneyTransferFeeContainer;
    /**
     * Holds one FullOrderView per quote, in the order removeOrderItem added them. Every scan
     * checks instanceof, so other kinds of children are skipped.
     */
    @BindView(R.id.stepTwoCheckout_orders)
    protected LinearLayout mLinearLayoutOrders;
    @BindView(R.id.checkout_description)
    protected View checkoutDescription;
    @BindView(R.id.lay_is_adult)
    protected LinearLayout mLayoutAdult;
    @BindView(R.id.checkbox_is_adult)
    protected CheckBox mCheckboxAdult;
    @BindView(R.id.checkbox_involved_agree)
    protected CheckBox mCheckboxInvolvedAgree;
    @BindView(R.id.informer_icon)
    protected ImageView mInformerAdult;
    @BindView(R.id.txt_adult_error)
    protected AppCompatTextView mTxtCreditUserAdultError;
    @BindView(R.id.scrollView_stepTwoCheckout)
    protected NestedScrollView mScrollViewStepTwoCheckout;
    @BindView(R.id.involved_agree_layout)
    protected LinearLayout involvedAgreeLayout;
    @BindView(R.id.text_involved_agree)
    protected AppCompatTextView textInvolvedAgree;
    /**
     * Set true by a confirmed submit and passed to the update builder and presenter in
     * observePaymentResult. It is reset by setCheckoutData and clearPaymentState, so only one
     * request round carries the submit flag.
     */
    private boolean submitPending;
    /**
     * Captured in onCreate before the window is switched to adjust-resize, and written back in
     * onDestroyView.
     */
    private int originalSoftInputMode;
    /**
     * Customer data from the last setCheckoutData. removeOrderItem and the shop picker read its
     * city without a null check, so setCheckoutData must run before any order view is added.
     */
    private CustomerData checkoutSettings;
    /**
     * Guards trackCheckoutOptions so it fires once per fragment instance, however many times
     * setCheckoutData is called.
     */
    private boolean checkoutReported;
    /**
     * Supplied by setCheckoutListener. changeOrder checks it for null, but focusNextStep,
     * showStatus and the order-view callback call it directly, so it has to be set before those
     * run.
     */
    private GeneralCheckoutFragment.StepListener checkoutListener;
    /**
     * Created in onCreate and released in onDestroy. Submit locking, payment display and discount
     * hiding all go through it.
     */
    private PaymentMethodView presenter;

    /**
     * Turns two fixed character ranges of the involved-agreement text into clickable links. The
     * offer link opens one web view and the rules link the other, each with the URL string its
     * span hands to the handler.
     */
    private void setupAgreementLinks() {
        String fullText = getString(R.string.involed_text);
        final SpannableString spannableString = new SpannableString(fullText);

        ClickableSpan offerSpan = TextViewUtil.createClickSpan(
                getString(R.string.tag_public_offer),
                getResources().getColor(R.color.headerIconTitleColor),
                this::openOfferWebView
        );
        ClickableSpan rulesSpan = TextViewUtil.createClickSpan(
                getString(R.string.tag_rules),
                getResources().getColor(R.color.headerIconTitleColor),
                this::openRulesWebView
        );

        // The offsets are hard-coded, so they must match the wording of R.string.involed_text in
        // every locale. If the text is shorter than 61 characters, setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(offerSpan, 37, 57, 0);
        spannableString.setSpan(rulesSpan, 61, fullText.length(), 0);

        textInvolvedAgree.setText(spannableString);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans.
        textInvolvedAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Clears the old rows first so repeated calls do not stack duplicates. A null or empty list
     * hides the whole block instead of leaving it empty.
     */
    private void showDiscounts(List<CheckoutData.LabelValue> discounts) {
        mDiscountsLayout.removeAllViews();
        if (discounts != null && !discounts.isEmpty()) {
            mDiscountsLayout.setVisibility(View.VISIBLE);

            for (CheckoutData.LabelValue discount : discounts) {
                CustomFontDiscountItemView itemView = new CustomFontDiscountItemView(getContext());
                itemView.setSuffix(R.string.title_uah);
                // The third argument is passed as null, so each row gets only its label and value
                // plus the currency suffix set above.
                itemView.setValues(discount.getLabel(), discount.getValue(), null);
                mDiscountsLayout.addView(itemView);
            }
        } else {
            mDiscountsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the part of agreement_text from the first occurrence of the placeholder to the end of
     * the string tappable. For example, a 40-character text whose placeholder starts at 25 gets a
     * span over 25..40. If the placeholder is absent, indexOf returns -1 and setSpan throws.
     */
    private void setupUserAgreement() {
        SpannableString spannableString = new SpannableString(getString(R.string.agreement_text));

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showUserAgreementDialog("");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                if (getContext() != null) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.headerIconTitleColor));
                }
            }
        };

        spannableString.setSpan(
                clickableSpan,
                getString(R.string.agreement_text)
                        .indexOf(getString(R.string.user_agreement_placeholder)),
                getString(R.string.agreement_text).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        mTxtUserAgreement.setText(spannableString);
        mTxtUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the whole span flashing when it is tapped.
        mTxtUserAgreement.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Works in two passes. It first collects every qualifying notice and then renders them,
     * because whether each row shows an order title depends on how many rows there are in total.
     */
    private void showMoneyTransferFees(List<OrderResponse> orders) {
        moneyTransferFeeContainer.removeAllViews();
        List<Triple<OrderResponse, Integer, PaymentNotice>> entries = new ArrayList<>();
        int orderNumber = 0;
        for (OrderResponse order : orders) {
            // The counter goes up for every order, including skipped ones, so the number matches
            // the order's position. If the first order has no payment and the second has a
            // qualifying notice, that row is numbered 2.
            orderNumber++;
            PaymentData payment = order.getPayment();
            if (payment == null) {
                continue;
            }
            List<PaymentNotice> notifications = payment.getNotifications();
            if (notifications == null || notifications.isEmpty()) {
                continue;
            }
            for (PaymentNotice notification : notifications) {
                // A row is produced only for these two notice codes, and only when the order's
                // transfer fee is above zero. An order carrying both codes produces two rows.
                if (notification.getCode() == 200025L || notification.getCode() == 200026L) {
                    if (order.getOrderSum() != null && order.getOrderSum().getTransferFee() > 0) {
                        entries.add(new Triple<>(order, orderNumber, notification));
                    }
                }
            }
        }

        // Titles depend on the number of fee rows, not on the number of orders. Three orders with
        // only one fee row show that row untitled.
        boolean multipleOrders = entries.size() > 1;
        for (Triple<OrderResponse, Integer, PaymentNotice> entry : entries) {
            addMoneyTransferFeeView(entry.getFirst(), entry.getSecond(), entry.getThird(), multipleOrders);
        }
    }

    private void addMoneyTransferFeeView(OrderResponse order, int orderNumber, PaymentNotice notification, boolean showOrderTitle) {
        MoneyTransferFeeView feeView = new MoneyTransferFeeView(getSafeContext());
        feeView.showTransferFee(order, orderNumber, notification, showOrderTitle);
        moneyTransferFeeContainer.addView(feeView);
    }

    /**
     * Gathers each order view's quote request in on-screen order, for the update builder in
     * observePaymentResult.
     */
    private List<OrderRequest> collectOrderQuotes() {
        List<OrderRequest> orderQuotes = new LinkedList<>();
        for (int i = 0; i < mLinearLayoutOrders.getChildCount(); i++) {
            View childAt = mLinearLayoutOrders.getChildAt(i);
            if (childAt instanceof FullOrderView) {
                orderQuotes.add(((FullOrderView) childAt).getQuoteRequest());
            }
        }
        return orderQuotes;
    }

    /**
     * Returns a Boolean rather than a boolean, so that null marks a checkbox that is not shown,
     * distinct from false for one shown unchecked. getAgreementChecked follows the same rule.
     */
    private Boolean getAdultChecked() {
        if (mCheckboxAdult.getVisibility() == View.VISIBLE) {
            return mCheckboxAdult.isChecked();
        }
        return null;
    }

    private Boolean getAgreementChecked() {
        if (mCheckboxAgreement.getVisibility() == View.VISIBLE) {
            return mCheckboxAgreement.isChecked();
        }
        return null;
    }

    /**
     * Arguments are an empty Bundle. All data arrives later through the presenter callbacks.
     */
    public static StepTwoCheckoutFragment newInstance() {

        Bundle args = new Bundle();

        StepTwoCheckoutFragment fragment = new StepTwoCheckoutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Visibility is read from the surrounding layout, because showDeliveryOptions shows and hides
     * involvedAgreeLayout rather than the checkbox itself.
     */
    private Boolean getInvolvedAgreeChecked() {
        if (involvedAgreeLayout.getVisibility() == View.VISIBLE) {
            return mCheckboxInvolvedAgree.isChecked();
        }
        return null;
    }

    /**
     * Collects the selected payment code of every order view except "checkmo" and returns the last
     * one, or "" when none remain. Codes [card, checkmo, cash] give "cash". getSelectedPaymentCode
     * must not return null, since equals is called on it.
     */
    private String getLastNonCheckmoPaymentCode() {
        LinkedList<String> paymentCodes = new LinkedList<>();
        for (int i = 0; i < mLinearLayoutOrders.getChildCount(); i++) {
            View childAt = mLinearLayoutOrders.getChildAt(i);
            if (childAt instanceof FullOrderView) {
                String code = ((FullOrderView) childAt).getSelectedPaymentCode();
                if (!code.equals("checkmo")) {
                    paymentCodes.add(code);

                }
            }
        }
        return paymentCodes.isEmpty() ? "" : paymentCodes.getLast();
    }

    /**
     * Maps the credit-agreement link text to its click handler. TextViewUtil applies the highlight
     * color to that text inside mTxtCreditUserAgreement.
     */
    private void setupCreditAgreementLink() {
        HashMap<String, Consumer<String>> links = new HashMap<>();
        links.put(getString(R.string.agreement_info_credit), this::onCreditLinkClicked);
        TextViewUtil.highlightLinks(
                mTxtCreditUserAgreement,
                links,
                R.color.headerIconTitleColor
        );
    }

    /**
     * Submission goes ahead only when the presenter's isPaymentEnabled returns false (see
     * onClickConfirmed).
     */
    private boolean isCheckoutLocked() {
        return presenter.isPaymentEnabled();
    }

    /**
     * Shows the tooltip text in the activity's informer dialog with an empty title. Nothing
     * happens when the host is not a MainActivity.
     */
    private void showAdultInformer(CheckoutData.Tooltip tooltip, View anchor) {
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).showInformerDialog(
                    "",
                    tooltip.getTooltip(),
                    null,
                    null,
                    0,
                    0
            );
        }
    }

    /**
     * Opens the checkout dialog for action 12 with the code picked by
     * getLastNonCheckmoPaymentCode.
     */
    private void onCreditLinkClicked(String url) {
        new CheckoutDialog(getSafeContext())
                .showForAction(12, getLastNonCheckmoPaymentCode());
    }

    /**
     * Opens the URL full screen without the nav bar, and only when hosted by MainActivity.
     * openRulesWebView does the same for the rules link.
     */
    private void openOfferWebView(String url) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openWebViewScreen(
                    url,
                    ScreenRoute.WITHOUT_NAVBAR
            );
        }
    }

    private void openRulesWebView(String url) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openWebViewScreen(
                    url,
                    ScreenRoute.WITHOUT_NAVBAR
            );
        }
    }

    public void setCheckoutListener(GeneralCheckoutFragment.StepListener checkoutListener) {
        this.checkoutListener = checkoutListener;
    }

    /**
     * Shows a back button and the checkout title. If no toolbar controller is available, this is a
     * no-op.
     */
    public void setupToolbar() {
        if (getToolbarController() != null) {
            getToolbarController().setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                    .setPrimaryAction(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, ToolbarConfig.ToolbarState.GONE_STATE,
                            getString(R.string.checkout));
        }
    }

    @Override
    public void showDeliveryOptions(CheckoutData data, List<OrderResponse> orders) {
        mCountProduct.setText(data.getProductsSum().getLabel());
        // The products sum arrives as a string and is parsed before formatting. A non-numeric
        // value throws NumberFormatException here, before any of the fields below are set.
        mSumProduct.setText(
                getString(
                        R.string.product_price_format3,
                        CustomFormatter.formatNumber(Double.parseDouble(data.getProductsSum().getValue()))
                )
        );

        mTypeDelivery.setText(data.getShippingInfo().getLabel());
        mSumDelivery.setText(data.getShippingInfo().getValue());

        if (data.getRiseOnFloor() != null) {
            riseOnFloor.setText(data.getRiseOnFloor().getLabel());
            riseOnFloorPrice.setText(data.getRiseOnFloor().getValue());
            ViewUtil.show(riseOnFloorGroup);
        } else {
            ViewUtil.hide(riseOnFloorGroup);
        }


        // With a positive discount, the old price is rebuilt as sum plus discount. A sum of 900
        // with a discount of 100 shows 900 as current and 1000 as old. A null or zero discount
        // shows just the sum.
        if (data.getTotalSum().getDiscountSum() != null && data.getTotalSum().getDiscountSum() > 0) {
            mFullPriceCheckout.setPrices(data.getTotalSum().getSum(), data.getTotalSum().getSum() + data.getTotalSum().getDiscountSum());
        } else {
            mFullPriceCheckout.setSinglePrice(data.getTotalSum().getSum());
        }

        if (data.getInvolvedAgree() != null) {
            ViewUtil.show(involvedAgreeLayout);
            // The checkbox state comes from the server data each time, so local taps are
            // overwritten on the next refresh.
            mCheckboxInvolvedAgree.setChecked(data.getInvolvedAgree().isChecked());
            setupAgreementLinks();
        } else {
            ViewUtil.hide(involvedAgreeLayout);
        }

        if (data.getCheckboxCreditAgreement() != null) {
            ViewUtil.show(mLayoutAgreement);
            mCheckboxAgreement.setChecked(data.getCheckboxCreditAgreement().isChecked());
            setupCreditAgreementLink();

            // Only the first server error message is shown. With no errors the text is cleared and
            // the view hidden.
            boolean hasErrors =
                    data.getCheckboxCreditAgreement().getErrors() != null && !data.getCheckboxCreditAgreement().getErrors().isEmpty();
            ViewUtil.setVisibleOrGone(hasErrors, mTxtCreditUserAgreementError);
            mTxtCreditUserAgreementError.setText(
                    hasErrors ? data.getCheckboxCreditAgreement().getErrors().get(0).getMessage() : ""
            );
        } else {
            ViewUtil.hide(mLayoutAgreement);
        }

        if (data.getAdultConfirmation() != null) {
            ViewUtil.show(mLayoutAdult);
            CheckoutData.Tooltip tooltip = data.getAdultConfirmation().getAdditional();
            // The default label is R.string.is_adult. A non-empty short description from the
            // tooltip replaces it.
            String summary = getString(R.string.is_adult);

            if (tooltip != null) {
                ViewUtil.setVisibleOrGone(
                        tooltip.getTooltip() != null && !tooltip.getTooltip().isEmpty(),
                        mInformerAdult
                );


                // The informer icon is tappable and visible only when there is tooltip text to
                // show.
                if (tooltip.getTooltip() != null && !tooltip.getTooltip().isEmpty()) {
                    mInformerAdult.setOnClickListener(
                            view -> showAdultInformer(tooltip, view)
                    );
                    mInformerAdult.setVisibility(View.VISIBLE);
                } else {
                    mInformerAdult.setVisibility(View.GONE);
                }

                if (tooltip.getShortDescription() != null && !tooltip.getShortDescription().isEmpty()) {
                    summary = tooltip.getShortDescription();
                }
            } else {
                ViewUtil.hide(mInformerAdult);

            }

            mCheckboxAdult.setChecked(data.getAdultConfirmation().isChecked());
            mCheckboxAdult.setText(summary);

            // Error handling
            boolean hasErrors = data.getAdultConfirmation().getErrors() != null
                    && !data.getAdultConfirmation().getErrors().isEmpty();

            ViewUtil.setVisibleOrGone(hasErrors, mTxtCreditUserAdultError);

            mTxtCreditUserAdultError.setText(
                    (hasErrors) ? data.getAdultConfirmation().getErrors().get(0).getMessage() : ""
            );
        } else {
            ViewUtil.hide(mLayoutAdult);
        }


        // Only the first notification is displayed, and it is rendered as HTML.
        ViewUtil.setVisibleOrGone(data.getNotifications() != null && !data.getNotifications().isEmpty(), mNotificationView);

        if (data.getNotifications() != null && !data.getNotifications().isEmpty()) {
            String messageText = data.getNotifications().get(0).getMessage();
            mNotificationText.setText(Html.fromHtml(messageText));
        }

        // The agreement span, discount rows and fee rows are rebuilt on every call. orders must
        // not be null, because showMoneyTransferFees iterates it.
        setupUserAgreement();
        showDiscounts(data.getActiveDiscounts());
        showMoneyTransferFees(orders);
    }

    @Override
    public void showCheckoutResult(CheckoutData3 checkoutData) {
        Discount discount = checkoutData.getDiscount();
        if (discount.getCoupon() != null && (discount.getCoupon().getCode() == null || discount.getCoupon().getCode().getValue().isEmpty())) {
            discount.getCoupon().setCode(null);
        }

        DiscountFragment fragment = DiscountFragment.newInstance();
        fragment.setRefreshCallback(this::focusNextStep);
        fragment.setCheckoutData(checkoutData.getDiscount());
        fragment.setData(checkoutData.getOrders(), checkoutData.getDiscount());
        addFragment(fragment, "DiscountFragment");
        analyticsTracker.get().trackCustomEvent("checkout_bonus_view");
    }

    public void showUserAgreementDialog(String url) {
        // The url argument is not used. The bottom sheet always shows the web_agreement_text
        // content.
        new BottomSheetInfoDialog(getContext())
                .showWebContent(
                        getString(R.string.web_agreement_text)
                );
    }

    @Override
    public void onError(Throwable throwable) {
        mSubmitButton.setEnabled(true);
    }

    @Override
    public String getLogTag() {
        return "StepTwoCheckoutFragment";
    }

    /**
     * Moves focus to the scroll view and asks the listener to submit step 2. The listener must
     * already be set.
     */
    public void focusNextStep() {
        mScrollViewStepTwoCheckout.requestFocus();
        checkoutListener.onStepSubmit(2);
    }

    @Override
    public void observePaymentResult(UpdateCheckoutRequest.UpdateCheckoutBuilder builder) {
        builder.orders(collectOrderQuotes());
        builder.agreements(getAgreementChecked(), getAdultChecked(), getInvolvedAgreeChecked());
        builder.submitOrder(submitPending);
        presenter.setPaymentOption(builder, submitPending);
    }

    @Override
    public void clearPaymentState() {
        submitPending = false;
    }

    @Override
    public void setCheckoutData(CheckoutData3 data) {
        mScrollViewStepTwoCheckout.setVisibility(View.VISIBLE);
        mSubmitButton.setEnabled(true);
        checkoutSettings = data.getCustomerData();
        submitPending = false;

        presenter.showPaymentMethod(data);

        if (!checkoutReported) {
            analyticsTracker.get().trackCheckoutOptions(data);
            checkoutReported = true;
        }
    }


    @OnClick
    protected void changeOrder() {
        if (this.checkoutListener != null) {
            this.checkoutListener.onBasketOpen();
        }
    }

    @Override
    public void showPaymentResult(Discount discount) {
        if (discount == null) {
            mDiscountButton.setEnabled(false);
            return;
        }
        mDiscountButton.setEnabled(true);
        Fragment mainFragment = requireActivity().getSupportFragmentManager().findFragmentByTag("host_main_screen");
        if (mainFragment instanceof HostMainFragment) {
            Fragment discountFragment = null;
            List<Fragment> fragments = mainFragment.getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                int size = fragment.getChildFragmentManager().getBackStackEntryCount();
                if (size > 0) {
                    discountFragment = fragment
                            .getChildFragmentManager()
                            .findFragmentByTag(
                                    fragment.getChildFragmentManager().getBackStackEntryAt(size - 1).getName()
                            );
                }

                if (discountFragment instanceof DiscountFragment) {
                    ((DiscountFragment) discountFragment).updateCheckoutData(discount);
                }
            }
        }
    }

    @Override
    public void showWarnings(List<String> quotes) {
        if (quotes.size() <= mLinearLayoutOrders.getChildCount()) {
            for (int i = mLinearLayoutOrders.getChildCount() - 1; i >= 0; i--) {
                View childAt = mLinearLayoutOrders.getChildAt(i);
                if (childAt instanceof FullOrderView) {
                    FullOrderView orderView = (FullOrderView) childAt;

                    if (!quotes.contains(orderView.getQuoteId())) {
                        mLinearLayoutOrders.removeView(orderView);
                    }
                }
            }
        }
    }

    @Override
    public Lazy<AnalyticsTracker> getAnalyticsProvider() {
        return analyticsTracker;
    }

    @Override
    public void addOrderItem(OrderResponse orderResponse) {
        int targetOffset = 0;

        boolean found = false;

        for (int i = 0; i < mLinearLayoutOrders.getChildCount(); i++) {
            View view = mLinearLayoutOrders.getChildAt(i);
            if (view instanceof FullOrderView) {
                FullOrderView orderView = (FullOrderView) view;
                if (orderView.getQuoteId() != null && orderView.getQuoteId().equals(orderResponse.getQuoteId())) {
                    found = true;

                    targetOffset = orderView.getConditionHeight(orderResponse, mScrollViewStepTwoCheckout);
                    break;
                }
            }
        }

        if (found) {
            mScrollViewStepTwoCheckout.scrollTo(0, targetOffset);
        }
    }

    @Override
    public void showQuantity(int quantity) {
        checkoutDescription.setVisibility((quantity > 1) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showItems(List<OrderResponse> items) {
        Set<String> quotesWithError = new HashSet<>();
        for (OrderResponse item : items) {
            quotesWithError.add(item.getQuoteId());
        }

        for (int i = 0; i < mLinearLayoutOrders.getChildCount(); i++) {
            View view = mLinearLayoutOrders.getChildAt(i);
            if (view instanceof FullOrderView) {
                FullOrderView orderView = (FullOrderView) view;
                if (quotesWithError.contains(orderView.getQuoteId())) {
                    orderView.showAddressError();
                }
            }
        }
    }

    /**
     * The result is the hasAddressError value of the last FullOrderView scanned, or false when
     * there are none. Each view reporting false makes the scroll view jump to that view's address
     * offset.
     */
    public boolean validateOrders() {
        boolean valid = false;
        for (int i = 0; i < mLinearLayoutOrders.getChildCount(); i++) {
            View view = mLinearLayoutOrders.getChildAt(i);
            if (view instanceof FullOrderView) {
                FullOrderView orderView = (FullOrderView) view;
                valid = orderView.hasAddressError();
                if (!valid) {
                    int y = orderView.getAddressHeight(mScrollViewStepTwoCheckout);
                    mScrollViewStepTwoCheckout.scrollTo(0, y);
                }
            }
        }

        return valid;
    }

    @OnClick
    protected void onClickConfirmed() {
        if (!validateOrders()) {
            return;
        }
        if (!isCheckoutLocked()) {
            mSubmitButton.setEnabled(false);
            submitPending = true;
            focusNextStep();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DeliveryPresenter(this);
        originalSoftInputMode = requireActivity().getWindow().getAttributes().softInputMode;
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        analyticsTracker.get().setCurrentScreen(requireActivity(), getLogTag());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_two_checkout_root, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireActivity().getWindow().setSoftInputMode(originalSoftInputMode);
    }

    @OnClick
    protected void onDiscountClicked() {
        presenter.hidePaymentMethod();
    }

    @OnClick
    protected void onMoreAboutDeliveryClicked() {
        MoreAboutDeliveryBottomSheetFragment.newInstance(0)
                .show(getChildFragmentManager(), MoreAboutDeliveryBottomSheetFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScrollViewStepTwoCheckout.setVisibility(View.INVISIBLE);
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void showStatus(String status) {
        if (getActivity() == null) {
            return;
        }
        new CustomDialogBuilder()
                .message(getString(R.string.pay_error))
                .cancelable(true)
                .show(requireActivity());

        checkoutListener.onStepLocked();
    }

    public boolean isCheckoutReported() {
        return checkoutReported;
    }

    @Override
    public void removeOrderItem(OrderResponse orderResponse) {
        for (int i = 0; i < mLinearLayoutOrders.getChildCount(); i++) {

            View view = mLinearLayoutOrders.getChildAt(i);

            if (view instanceof FullOrderView) {
                FullOrderView orderView = (FullOrderView) view;
                if (orderView.getQuoteId() != null && orderView.getQuoteId().equals(orderResponse.getQuoteId())) {
                    orderView.update(orderResponse, checkoutSettings.getCity().getValue());

                    return;
                }
            }
        }

        // A detached fragment cannot build views, so an order that does not match an existing view
        // is dropped in that case.
        if (getContext() == null) {
            return;
        }
        FullOrderView orderViewNew = new FullOrderView(getContext());
        // The new view is added before binding, so it appears at the end of the list in arrival
        // order.
        mLinearLayoutOrders.addView(orderViewNew);
        orderViewNew.bind(
                orderResponse,
                this.checkoutSettings.getCity().getValue(),
                new FullOrderView.OrderCallback() {
                    @Override
                    public void onOrderUpdated() {
                        // Any change inside an order view resubmits step 2 through the listener.
                        StepTwoCheckoutFragment.this.checkoutListener
                                .onStepSubmit(2);
                    }

                    @Override
                    public void onDeliveryChanged(
                            MapDataType deliveryType, int displayMode, String shippingMethod, int outletId, String quoteId,
                            ShopsMainFragment.ShopSelectionListener selectionListener, int quantity) {
                        // The shop picker gets the customer's city with the order's shipping method,
                        // outlet, quote id and quantity. The caller's listener receives the selection.
                        ShopsMainFragment mainFragment = ShopsMainFragment.newInstanceForCart(
                                StepTwoCheckoutFragment.this.checkoutSettings
                                        .getCity().getValue(), displayMode, deliveryType, shippingMethod, outletId, quoteId,
                                quantity
                        );
                        // The shop picker reports its result straight to the order view's own
                        // listener, not to this fragment.
                        mainFragment.setSelectionListener(selectionListener);
                        StepTwoCheckoutFragment.this.addFragmentToHostWithFlag(
                                mainFragment, true);
                    }

                    @Override
                    public void onProductChanged(ValidationError productError, Product fallbackProductData) {
                        // Product validation errors are shown with the product data the order view
                        // supplies.
                        StepTwoCheckoutFragment.this.showPurchaseErrorDialog(productError, fallbackProductData,
                                false, true
                        );
                    }
                }
        );
    }
}

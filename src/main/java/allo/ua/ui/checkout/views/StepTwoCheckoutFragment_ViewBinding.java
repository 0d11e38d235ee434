/*
 * Wires the step-two checkout fragment to the views inside a given root view and removes that
 * wiring again on unbind. The constructor looks up each required view by resource id, casting it
 * where a type is given, and stores it in the matching fragment field; the description strings
 * only serve as the error text ButterKnife reports when a view is missing or has the wrong type.
 * Four views also get click listeners that call fragment methods, and those views are kept in this
 * object so unbind can detach their listeners. The constructor runs once per bound view tree, and
 * unbind may be called only once, since a second call throws.
 */
package allo.ua.ui.checkout.views;

import allo.ua.R;
import allo.ua.ui.checkout.custom_views.OldNewPriceTextView;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StepTwoCheckoutFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; set to null by unbind, which is how a repeated unbind is detected.
     */
    private StepTwoCheckoutFragment target;

    /**
     * The four clickable views are held here only so unbind can clear their listeners; the
     * change-order view has no fragment field at all.
     */
    private View discountButtonView;

    private View changeOrderView;

    private View submitButtonView;

    private View moreAboutDeliveryView;

    public StepTwoCheckoutFragment_ViewBinding(final StepTwoCheckoutFragment target, View source) {
        this.target = target;

        // Reused for each of the four clickable views and reassigned before every use.
        View view;
        target.mScrollViewStepTwoCheckout = Utils.findRequiredViewAsType(source, R.id.scrollView_stepTwoCheckout, "field 'mScrollViewStepTwoCheckout'", NestedScrollView.class);
        // Bound as a plain View with no cast, so any view type at this id is accepted.
        target.checkoutDescription =  Utils.findRequiredView(source, R.id.checkout_description, "field 'checkoutDescription'");
        target.mLinearLayoutOrders = Utils.findRequiredViewAsType(source, R.id.stepTwoCheckout_orders, "field 'mLinearLayoutOrders'", LinearLayout.class);
        target.mCountProduct = Utils.findRequiredViewAsType(source, R.id.stepTwoCheckout_productsCount, "field 'mCountProduct'", TextView.class);
        target.mSumProduct = Utils.findRequiredViewAsType(source, R.id.stepTwoCheckout_productsSum, "field 'mSumProduct'", TextView.class);
        target.mTypeDelivery = Utils.findRequiredViewAsType(source, R.id.stepTwoCheckout_deliveryType, "field 'mTypeDelivery'", TextView.class);
        target.mSumDelivery = Utils.findRequiredViewAsType(source, R.id.stepTwoCheckout_productsSumDelivery, "field 'mSumDelivery'", TextView.class);
        target.riseOnFloor = Utils.findRequiredViewAsType(source, R.id.riseOnFloor, "field 'riseOnFloor'", TextView.class);
        target.riseOnFloorPrice = Utils.findRequiredViewAsType(source, R.id.riseOnFloorPrice, "field 'riseOnFloorPrice'", TextView.class);
        target.riseOnFloorGroup = Utils.findRequiredViewAsType(source, R.id.riseOnFloorGroup, "field 'riseOnFloorGroup'", Group.class);
        target.mDiscountsLayout = Utils.findRequiredViewAsType(source, R.id.discounts_layout, "field 'mDiscountsLayout'", LinearLayout.class);
        // The description names both the field and the click method, so a missing view reports
        // both bindings in one error.
        view = Utils.findRequiredView(source, R.id.discount_button, "field 'mDiscountButton' and method 'onDiscountClicked'");
        // Checks the already found view against Button; a view of another type at this id throws
        // here instead of at the first use.
        target.mDiscountButton = Utils.castView(view, R.id.discount_button, "field 'mDiscountButton'", Button.class);
        discountButtonView = view;
        // ButterKnife's debouncing listener collapses rapid repeated taps into a single call of
        // the fragment method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDiscountClicked();
            }
        });
        target.mFullPriceCheckout = Utils.findRequiredViewAsType(source, R.id.stepTwoCheckout_priceFull, "field 'mFullPriceCheckout'", OldNewPriceTextView.class);
        target.mCheckboxAgreement = Utils.findRequiredViewAsType(source, R.id.checkbox_agreement, "field 'mCheckboxAgreement'", CheckBox.class);
        target.mTxtCreditUserAgreement = Utils.findRequiredViewAsType(source, R.id.txt_credit_user_agreement, "field 'mTxtCreditUserAgreement'", AppCompatTextView.class);
        target.mTxtCreditUserAgreementError = Utils.findRequiredViewAsType(source, R.id.txt_credit_user_agreement_error, "field 'mTxtCreditUserAgreementError'", AppCompatTextView.class);
        target.mCheckboxAdult = Utils.findRequiredViewAsType(source, R.id.checkbox_is_adult, "field 'mCheckboxAdult'", CheckBox.class);
        target.mInformerAdult = Utils.findRequiredViewAsType(source, R.id.informer_icon, "field 'mInformerAdult'", ImageView.class);
        target.mTxtCreditUserAdultError = Utils.findRequiredViewAsType(source, R.id.txt_adult_error, "field 'mTxtCreditUserAdultError'", AppCompatTextView.class);
        target.mLayoutAdult = Utils.findRequiredViewAsType(source, R.id.lay_is_adult, "field 'mLayoutAdult'", LinearLayout.class);
        target.mLayoutAgreement = Utils.findRequiredViewAsType(source, R.id.lay_user_agreement, "field 'mLayoutAgreement'", RelativeLayout.class);
        target.involvedAgreeLayout = Utils.findRequiredViewAsType(source, R.id.involved_agree_layout, "field 'involvedAgreeLayout'", LinearLayout.class);
        target.mCheckboxInvolvedAgree = Utils.findRequiredViewAsType(source, R.id.checkbox_involved_agree, "field 'mCheckboxInvolvedAgree'", CheckBox.class);
        target.textInvolvedAgree = Utils.findRequiredViewAsType(source, R.id.text_involved_agree, "field 'textInvolvedAgree'", AppCompatTextView.class);
        // Like the description view, bound as a plain View without a type check.
        target.mNotificationView = Utils.findRequiredView(source, R.id.notification_view, "field 'mNotificationView'");
        target.mNotificationText = Utils.findRequiredViewAsType(source, R.id.stepTwoCheckout_notificationText, "field 'mNotificationText'", TextView.class);
        target.mTxtUserAgreement = Utils.findRequiredViewAsType(source, R.id.txt_user_agreement, "field 'mTxtUserAgreement'", TextView.class);
        // The same lookup-then-cast pattern as the discount button, since this view is both a
        // field and a click target.
        view = Utils.findRequiredView(source, R.id.txt_more_about_delivery, "field 'mMxtMoreAboutDelivery' and method 'onMoreAboutDeliveryClicked'");
        target.mMxtMoreAboutDelivery = Utils.castView(view, R.id.txt_more_about_delivery, "field 'mMxtMoreAboutDelivery'", AppCompatTextView.class);
        moreAboutDeliveryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreAboutDeliveryClicked();
            }
        });
        // Lookups run in order, so if one required view is missing the exception leaves every
        // later field unset, this button included.
        view = Utils.findRequiredView(source, R.id.stepTwoCheckout_submit, "field 'mSubmitButton' and method 'onClickConfirmed'");
        target.mSubmitButton = Utils.castView(view, R.id.stepTwoCheckout_submit, "field 'mSubmitButton'", Button.class);
        submitButtonView = view;
        // Taps on submit reach the fragment's confirm handler through the debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickConfirmed();
            }
        });
        target.moneyTransferFeeContainer = Utils.findRequiredViewAsType(source, R.id.money_transfer_fee_container, "field 'moneyTransferFeeContainer'", LinearLayout.class);
        // Only a method is bound to this id, so the view is found but never stored on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.change_order, "method 'changeOrder'");
        changeOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeOrder();
            }
        });
    }

    /**
     * Clears every field set by the constructor so the fragment no longer references views from a
     * destroyed view tree.
     */
    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled before any clearing, so a second
        // call hits the null check and throws.
        StepTwoCheckoutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollViewStepTwoCheckout = null;
        target.checkoutDescription = null;
        target.mLinearLayoutOrders = null;
        target.mCountProduct = null;
        target.mSumProduct = null;
        target.mTypeDelivery = null;
        target.mSumDelivery = null;
        target.riseOnFloor = null;
        target.riseOnFloorPrice = null;
        target.riseOnFloorGroup = null;
        target.mDiscountsLayout = null;
        target.mDiscountButton = null;
        target.mFullPriceCheckout = null;
        target.mCheckboxAgreement = null;
        target.mTxtCreditUserAgreement = null;
        target.mTxtCreditUserAgreementError = null;
        target.mCheckboxAdult = null;
        target.mInformerAdult = null;
        target.mTxtCreditUserAdultError = null;
        target.mLayoutAdult = null;
        target.mLayoutAgreement = null;
        target.involvedAgreeLayout = null;
        target.mCheckboxInvolvedAgree = null;
        target.textInvolvedAgree = null;
        target.mNotificationView = null;
        target.mNotificationText = null;
        target.mTxtUserAgreement = null;
        target.mMxtMoreAboutDelivery = null;
        target.mSubmitButton = null;
        target.moneyTransferFeeContainer = null;

        // Each listener is removed before the view reference is dropped, so the old view no longer
        // calls into the fragment.
        discountButtonView.setOnClickListener(null);
        discountButtonView = null;
        moreAboutDeliveryView.setOnClickListener(null);
        moreAboutDeliveryView = null;
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        changeOrderView.setOnClickListener(null);
        changeOrderView = null;
    }
}

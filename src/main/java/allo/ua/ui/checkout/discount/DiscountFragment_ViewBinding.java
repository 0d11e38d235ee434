/*
 * Connects DiscountFragment to its inflated layout. The constructor looks up each required id
 * under source, casts and stores the views in the fragment's fields, and attaches listeners that
 * forward checkbox changes and debounced clicks to the fragment's handler methods. The View fields
 * in this class keep every view that carries a listener, so unbind can detach them later. unbind
 * may run once: it nulls the fragment's view fields and removes all listeners, and a second call
 * throws.
 */
package allo.ua.ui.checkout.discount;

import allo.ua.R;
import allo.ua.ui.checkout.custom_views.allo_money.AlloMoneyView;
import allo.ua.ui.checkout.custom_views.fishka.FishkaCheckoutView;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscountFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null state is how a repeated unbind is detected and rejected.
     */
    private DiscountFragment target;

    /**
     * The three help views further down have no field on the fragment, so these references are the
     * only way unbind can reach them to remove their listeners.
     */
    private View checkBoxFishkaView;

    private View buttonAddCardView;

    private View checkBoxGiftView;

    private View checkBoxPromoView;

    private View btnAddCouponView;

    private View giftHelpView;

    private View couponHelpView;

    private View fishkaHelpView;

    public DiscountFragment_ViewBinding(final DiscountFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails instead of returning null when the id is absent, and Butter Knife
        // puts this description string into the error it raises.
        view = Utils.findRequiredView(source, R.id.checkBoxFishka, "field 'checkBoxFishka' and method 'onFishkaSelected'");
        // castView checks that the found view is a CheckBox, so a layout using another widget type
        // fails here at bind time instead of later in the fragment.
        target.checkBoxFishka = Utils.castView(view, R.id.checkBoxFishka, "field 'checkBoxFishka'", CheckBox.class);
        this.checkBoxFishkaView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onFishkaSelected(p1);
            }
        });
        target.mFishkaView = Utils.findRequiredViewAsType(source, R.id.mFishkaView, "field 'mFishkaView'", FishkaCheckoutView.class);
        // Kept as a plain View with no cast, because only its View behaviour is needed by the
        // field type.
        target.fishkaCheckboxLayout = Utils.findRequiredView(source, R.id.fishkaCheckboxLayout, "field 'fishkaCheckboxLayout'");
        target.viewAlloMoney = Utils.findRequiredViewAsType(source, R.id.viewAlloMoney, "field 'viewAlloMoney'", AlloMoneyView.class);
        target.containerGift = Utils.findRequiredViewAsType(source, R.id.containerGift, "field 'containerGift'", LinearLayout.class);
        target.containerPromo = Utils.findRequiredViewAsType(source, R.id.containerPromo, "field 'containerPromo'", LinearLayout.class);
        target.viewPromo = Utils.findRequiredViewAsType(source, R.id.viewPromo, "field 'viewPromo'", LinearLayout.class);
        target.layoutAddGift = Utils.findRequiredViewAsType(source, R.id.layoutAddGift, "field 'layoutAddGift'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.buttonAddCard, "field 'buttonAddCard' and method 'onAddCardClick'");
        target.buttonAddCard = Utils.castView(view, R.id.buttonAddCard, "field 'buttonAddCard'", LinearLayout.class);
        this.buttonAddCardView = view;
        // Butter Knife's debouncing listener drops a click that arrives before its gate reopens on
        // the next main-thread pass. The gate is shared by all such listeners, so a fast tap on
        // another debounced view is dropped as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCardClick();
            }
        });
        target.txtGiftNotification = Utils.findRequiredViewAsType(source, R.id.txtGiftNotification, "field 'txtGiftNotification'", TextView.class);
        view = Utils.findRequiredView(source, R.id.checkBoxGift, "field 'checkBoxGift' and method 'onGiftSelected'");
        target.checkBoxGift = Utils.castView(view, R.id.checkBoxGift, "field 'checkBoxGift'", CheckBox.class);
        this.checkBoxGiftView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onGiftSelected(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkBoxPromo, "field 'checkBoxPromo' and method 'onPromoSelected'");
        target.checkBoxPromo = Utils.castView(view, R.id.checkBoxPromo, "field 'checkBoxPromo'", CheckBox.class);
        this.checkBoxPromoView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onPromoSelected(p1);
            }
        });
        target.viewPromoCheckbox = Utils.findRequiredViewAsType(source, R.id.viewPromoCheckbox, "field 'viewPromoCheckbox'", LinearLayout.class);
        target.viewGiftCheckbox = Utils.findRequiredViewAsType(source, R.id.viewGiftCheckbox, "field 'viewGiftCheckbox'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnAddCoupon, "field 'btnAddCoupon' and method 'onAddCouponClick'");
        target.btnAddCoupon = Utils.castView(view, R.id.btnAddCoupon, "field 'btnAddCoupon'", LinearLayout.class);
        this.btnAddCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCouponClick();
            }
        });
        target.warningFishkaTextView = Utils.findRequiredViewAsType(source, R.id.warningFishkaTextView, "field 'warningFishkaTextView'", AppCompatTextView.class);
        // Help views are bound only for their click handler, which is why the description names a
        // method and no field.
        view = Utils.findRequiredView(source, R.id.giftHelpClicked, "method 'onGiftHelpClicked'");
        this.giftHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGiftHelpClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.couponHelpClicked, "method 'onCouponHelpClicked'");
        this.couponHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCouponHelpClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fishkaHelpClicked, "method 'onFishkaHelpClicked'");
        this.fishkaHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFishkaHelpClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied and then cleared before any other work, so a second unbind call sees
        // null and throws instead of clearing twice.
        DiscountFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields drops its references to the view tree, so the views can be
        // released while the fragment instance lives on.
        target.checkBoxFishka = null;
        target.mFishkaView = null;
        target.fishkaCheckboxLayout = null;
        target.viewAlloMoney = null;
        target.containerGift = null;
        target.containerPromo = null;
        target.viewPromo = null;
        target.layoutAddGift = null;
        target.buttonAddCard = null;
        target.txtGiftNotification = null;
        target.checkBoxGift = null;
        target.checkBoxPromo = null;
        target.viewPromoCheckbox = null;
        target.viewGiftCheckbox = null;
        target.btnAddCoupon = null;
        target.warningFishkaTextView = null;

        ((CompoundButton) checkBoxFishkaView).setOnCheckedChangeListener(null);
        checkBoxFishkaView = null;
        // Each listener is set to null before its stored reference is cleared, so the views stop
        // calling into the detached fragment. The CompoundButton cast on the checkbox views
        // matches the listener type set in the constructor.
        buttonAddCardView.setOnClickListener(null);
        buttonAddCardView = null;
        ((CompoundButton) checkBoxGiftView).setOnCheckedChangeListener(null);
        checkBoxGiftView = null;
        ((CompoundButton) checkBoxPromoView).setOnCheckedChangeListener(null);
        checkBoxPromoView = null;
        btnAddCouponView.setOnClickListener(null);
        btnAddCouponView = null;
        giftHelpView.setOnClickListener(null);
        giftHelpView = null;
        couponHelpView.setOnClickListener(null);
        couponHelpView = null;
        fishkaHelpView.setOnClickListener(null);
        fishkaHelpView = null;
    }
}

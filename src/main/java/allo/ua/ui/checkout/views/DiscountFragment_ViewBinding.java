/*
 * Binds the views of DiscountFragment's layout to its fields and routes user input to its handler
 * methods, following ButterKnife's Unbinder contract. The constructor finds each view by id under
 * the given root and casts it into the fragment's field. It attaches a checked-change listener to
 * each of the fishka, gift and promo checkboxes, and a debounced click listener to the add-card,
 * add-coupon and three help views. Every view that gets a listener is also kept in a private
 * field, so unbind can detach exactly those listeners later. unbind may run once after the
 * constructor and clears every bound fragment field and every listener.
 */
package allo.ua.ui.checkout.views;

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
   * Fragment that receives the bindings; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private DiscountFragment target;

  /**
   * Kept only so unbind can remove the checked-change listener; the fragment's own checkbox field
   * is cleared separately.
   */
  private View checkBoxFishkaView;

  private View addCardView;

  private View checkBoxGiftView;

  private View checkBoxPromoView;

  private View addCouponView;

  private View giftHelpView;

  private View couponHelpView;

  private View fishkaHelpView;

  /**
   * Each required lookup fails with an exception if the id is absent under source or the view is
   * not of the requested class, so the layout must contain every id used here.
   */
  public DiscountFragment_ViewBinding(final DiscountFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so an error for a missing view says
    // what depended on it.
    view = Utils.findRequiredView(source, R.id.check_box_fishka, "field 'checkBoxFishka' and method 'onFishkaSelected'");
    target.checkBoxFishka = Utils.castView(view, R.id.check_box_fishka, "field 'checkBoxFishka'", CheckBox.class);
    checkBoxFishkaView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFishkaSelected(p1);
      }
    });
    target.mFishkaView = Utils.findRequiredViewAsType(source, R.id.view_fishka, "field 'mFishkaView'", FishkaCheckoutView.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted here.
    target.fishkaCheckboxLayout = Utils.findRequiredView(source, R.id.view_select_fishka, "field 'fishkaCheckboxLayout'");
    target.viewAlloMoney = Utils.findRequiredViewAsType(source, R.id.view_allo_money_discount, "field 'viewAlloMoney'", AlloMoneyView.class);
    target.containerGift = Utils.findRequiredViewAsType(source, R.id.gift_container, "field 'containerGift'", LinearLayout.class);
    target.containerPromo = Utils.findRequiredViewAsType(source, R.id.promo_container, "field 'containerPromo'", LinearLayout.class);
    target.viewPromo = Utils.findRequiredViewAsType(source, R.id.promo_view, "field 'viewPromo'", LinearLayout.class);
    target.layoutAddGift = Utils.findRequiredViewAsType(source, R.id.add_gift_container, "field 'layoutAddGift'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_add_card, "field 'buttonAddCard' and method 'onAddCardClick'");
    target.buttonAddCard = Utils.castView(view, R.id.layout_add_card, "field 'buttonAddCard'", LinearLayout.class);
    addCardView = view;
    // The debouncing listener collapses rapid repeated taps, so one double-tap does not run
    // onAddCardClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCardClick();
      }
    });
    target.txtGiftNotification = Utils.findRequiredViewAsType(source, R.id.gift_notification, "field 'txtGiftNotification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_box_gift, "field 'checkBoxGift' and method 'onGiftSelected'");
    target.checkBoxGift = Utils.castView(view, R.id.check_box_gift, "field 'checkBoxGift'", CheckBox.class);
    checkBoxGiftView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onGiftSelected(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box_promo, "field 'checkBoxPromo' and method 'onPromoSelected'");
    target.checkBoxPromo = Utils.castView(view, R.id.check_box_promo, "field 'checkBoxPromo'", CheckBox.class);
    checkBoxPromoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPromoSelected(p1);
      }
    });
    target.viewPromoCheckbox = Utils.findRequiredViewAsType(source, R.id.view_select_promo, "field 'viewPromoCheckbox'", LinearLayout.class);
    target.viewGiftCheckbox = Utils.findRequiredViewAsType(source, R.id.view_select_gift, "field 'viewGiftCheckbox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_add_coupon, "field 'btnAddCoupon' and method 'onAddCouponClick'");
    target.btnAddCoupon = Utils.castView(view, R.id.layout_add_coupon, "field 'btnAddCoupon'", LinearLayout.class);
    addCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCouponClick();
      }
    });
    target.warningFishkaTextView = Utils.findRequiredViewAsType(source, R.id.warning_fishka, "field 'warningFishkaTextView'", AppCompatTextView.class);
    // The help icons have no fragment field; only their click handler is wired, so this private
    // reference is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.img_gift_help, "method 'onGiftHelpClicked'");
    giftHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftHelpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_coupon_help, "method 'onCouponHelpClicked'");
    couponHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponHelpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fishka_help, "method 'onFishkaHelpClicked'");
    fishkaHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFishkaHelpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DiscountFragment target = this.target;
    // Fails fast on a second unbind instead of dereferencing listener views that were already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    addCardView.setOnClickListener(null);
    addCardView = null;
    ((CompoundButton) checkBoxGiftView).setOnCheckedChangeListener(null);
    checkBoxGiftView = null;
    ((CompoundButton) checkBoxPromoView).setOnCheckedChangeListener(null);
    checkBoxPromoView = null;
    addCouponView.setOnClickListener(null);
    addCouponView = null;
    giftHelpView.setOnClickListener(null);
    giftHelpView = null;
    couponHelpView.setOnClickListener(null);
    couponHelpView = null;
    fishkaHelpView.setOnClickListener(null);
    fishkaHelpView = null;
  }
}

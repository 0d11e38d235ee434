/*
 * Connects PromoCodeView's annotated fields and handlers to its inflated layout. Each required
 * child is looked up by id and cast, clicks on the apply button reach onApplyClicked through a
 * debouncing listener, and every text change of the code input is forwarded to onPromoChanged. The
 * constructor runs from ButterKnife.bind. unbind clears the fields and detaches both listeners,
 * and a second call throws.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class PromoCodeView_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated call is detected.
   */
  private PromoCodeView target;

  private View applyView;

  /**
   * The same watcher instance is kept so that unbind can remove exactly this one.
   */
  private TextWatcher promoTextWatcher;

  private View promoInputView;

  public PromoCodeView_ViewBinding(PromoCodeView target, View source) {
    this.target = target;

    target.groupOrderList = Utils.findRequiredViewAsType(source, R.id.groupOrders, "field 'groupOrderList'", RadioGroup.class);
    target.imgConfirmed = Utils.findRequiredViewAsType(source, R.id.imgConfirmed, "field 'imgConfirmed'", ImageView.class);
    View view;
    // The lookup fails at bind time if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onApplyClicked'");
    target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", Button.class);
    applyView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap sends a single coupon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.codeInput, "field 'edtPromoCode' and method 'onPromoChanged'");
    target.edtPromoCode = Utils.castView(view, R.id.codeInput, "field 'edtPromoCode'", EditText.class);
    promoInputView = view;
    // Only onTextChanged is forwarded; castParam turns the changed text into the Editable that
    // onPromoChanged takes.
    promoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPromoChanged(Utils.castParam(p0, "onTextChanged", 0, "onPromoChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(promoTextWatcher);
    target.ilPromoCode = Utils.findRequiredViewAsType(source, R.id.ilPromoCode, "field 'ilPromoCode'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    PromoCodeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the check above throws on any later call.
    this.target = null;

    target.groupOrderList = null;
    target.imgConfirmed = null;
    target.btnApply = null;
    target.edtPromoCode = null;
    target.ilPromoCode = null;

    applyView.setOnClickListener(null);
    applyView = null;
    ((TextView) promoInputView).removeTextChangedListener(promoTextWatcher);
    promoTextWatcher = null;
    promoInputView = null;
  }
}

package allo.ua.ui.checkout.custom_views;

import allo.ua.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds GiftCardView fields and wires up its click and text handlers. Unbind undoes both.
 */
public class GiftCardView_ViewBinding
  implements Unbinder
{
  private GiftCardView boundView;
  /**
   * The raw views are kept so unbind can detach the exact listeners added to them.
   */
  private View declineView;
  private TextWatcher serialCodeWatcher;
  private View acceptView;
  private TextWatcher serialNumberWatcher;
  private View serialNumberView;
  private View serialCodeView;
  
  public GiftCardView_ViewBinding(final GiftCardView target, View paramView)
  {
    this.boundView = target;
    target.radioGroupOrders = Utils.findRequiredViewAsType(paramView, R.id.radioGroupOrders, "field 'radioGroupOrders'", RadioGroup.class);
    View localView1 = Utils.findRequiredView(paramView, R.id.imgDecline, "field 'imgDecline' and method 'onDeclineClicked'");
    target.imgDecline = Utils.castView(localView1, R.id.imgDecline, "field 'imgDecline'", ImageView.class);
    this.declineView = localView1;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not report the
    // removal twice.
    localView1.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        target.onDeclineClicked();
      }
    });
    // The tick views must be bound before the watchers below first fire, since both handlers
    // change their visibility.
    target.impCodeAccepted = Utils.findRequiredViewAsType(paramView, R.id.impCodeAccepted, "field 'impCodeAccepted'", ImageView.class);
    target.imgNumAccepted = Utils.findRequiredViewAsType(paramView, R.id.imgNumAccepted, "field 'imgNumAccepted'", ImageView.class);
    target.txtAppliedTo = Utils.findRequiredViewAsType(paramView, R.id.txtAppliedTo, "field 'txtAppliedTo'", TextView.class);
    target.txtOrderPosition = Utils.findRequiredViewAsType(paramView, R.id.txtOrderPosition, "field 'txtOrderPosition'", TextView.class);
    View localView2 = Utils.findRequiredView(paramView, R.id.btnAccept, "field 'btnAccept' and method 'onAcceptClicked'");
    target.btnAccept = Utils.castView(localView2, R.id.btnAccept, "field 'btnAccept'", Button.class);
    this.acceptView = localView2;
    localView2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        target.onAcceptClicked();
      }
    });
    // The serial watcher is added before edtSerialCode is assigned. onSerialChanged reads that
    // field, so the text must not change until binding completes.
    View localView3 = Utils.findRequiredView(paramView, R.id.edtSerialNumber, "field 'edtSerialNumber' and method 'onSerialChanged'");
    target.edtSerialNumber = Utils.castView(localView3, R.id.edtSerialNumber, "field 'edtSerialNumber'", MaskedEditText.class);
    this.serialNumberView = localView3;
    this.serialNumberWatcher = new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable paramAnonymousEditable) {}
      
      @Override
      public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
      
      @Override
      public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
      {
        // The CharSequence is narrowed to the Editable the handler takes.
        target.onSerialChanged(Utils.castParam(paramAnonymousCharSequence, "onTextChanged", 0, "onSerialChanged", 0, Editable.class));
      }
    };
    ((TextView)localView3).addTextChangedListener(this.serialNumberWatcher);
    View localView4 = Utils.findRequiredView(paramView, R.id.edtSerialCode, "field 'edtSerialCode' and method 'onCodeChanged'");
    target.edtSerialCode = Utils.castView(localView4, R.id.edtSerialCode, "field 'edtSerialCode'", MaskedEditText.class);
    this.serialCodeView = localView4;
    this.serialCodeWatcher = new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable paramAnonymousEditable) {}
      
      @Override
      public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
      
      @Override
      public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
      {
        target.onCodeChanged(Utils.castParam(paramAnonymousCharSequence, "onTextChanged", 0, "onCodeChanged", 0, Editable.class));
      }
    };
    ((TextView)localView4).addTextChangedListener(this.serialCodeWatcher);
    // The layouts are bound last. The text handlers never read them, so the order does not matter
    // here.
    target.ilSerialNumber = Utils.findRequiredViewAsType(paramView, R.id.ilSerialNumber, "field 'ilSerialNumber'", TextInputLayout.class);
    target.ilSerialCode = Utils.findRequiredViewAsType(paramView, R.id.ilSerialCode, "field 'ilSerialCode'", TextInputLayout.class);
  }
  
  @Override
  public void unbind()
  {
    GiftCardView localGiftCardView = this.boundView;
    if (localGiftCardView != null)
    {
      this.boundView = null;
      localGiftCardView.radioGroupOrders = null;
      localGiftCardView.imgDecline = null;
      localGiftCardView.impCodeAccepted = null;
      localGiftCardView.imgNumAccepted = null;
      localGiftCardView.txtAppliedTo = null;
      localGiftCardView.txtOrderPosition = null;
      localGiftCardView.btnAccept = null;
      localGiftCardView.edtSerialNumber = null;
      localGiftCardView.edtSerialCode = null;
      localGiftCardView.ilSerialNumber = null;
      localGiftCardView.ilSerialCode = null;
      // Listeners are detached through the stored views, not through the target's fields, which
      // were nulled just above.
      this.declineView.setOnClickListener(null);
      this.declineView = null;
      this.acceptView.setOnClickListener(null);
      this.acceptView = null;
      ((TextView)this.serialNumberView).removeTextChangedListener(this.serialNumberWatcher);
      this.serialNumberWatcher = null;
      this.serialNumberView = null;
      ((TextView)this.serialCodeView).removeTextChangedListener(this.serialCodeWatcher);
      this.serialCodeWatcher = null;
      this.serialCodeView = null;
      return;
    }
    // A second unbind throws, so it must run exactly once.
    throw new IllegalStateException("Bindings already cleared.");
  }
}

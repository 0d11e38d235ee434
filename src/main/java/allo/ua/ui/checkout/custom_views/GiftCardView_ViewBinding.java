/*
 * Binds GiftCardView's fields to the views under a source view and wires its handlers. Clicks on
 * the decline icon and the accept button reach onDeclineClicked and onAcceptClicked. Text changes
 * in the serial number and code fields reach onSerialChanged and onCodeChanged. The views that
 * carry listeners, and the watcher instances, are kept so that unbind can detach exactly those
 * listeners before nulling everything. A second unbind throws.
 */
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

public class GiftCardView_ViewBinding
  implements Unbinder
{
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private GiftCardView boundView;
  /**
   * Each stored view or watcher below exists only so that unbind can remove the listener that was
   * attached to it.
   */
  private View declineView;
  private TextWatcher serialCodeWatcher;
  private View acceptView;
  private TextWatcher serialNumberWatcher;
  private View serialNumberView;
  private View serialCodeView;
  
  public GiftCardView_ViewBinding(final GiftCardView target, View source)
  {
    this.boundView = target;
    target.radioGroupOrders = Utils.findRequiredViewAsType(source, R.id.radioGroupOrders, "field 'radioGroupOrders'", RadioGroup.class);
    // A single lookup serves both the field and the click handler, so the error message names
    // both.
    View declineView = Utils.findRequiredView(source, R.id.imgDecline, "field 'imgDecline' and method 'onDeclineClicked'");
    target.imgDecline = Utils.castView(declineView, R.id.imgDecline, "field 'imgDecline'", ImageView.class);
    this.declineView = declineView;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // produces only one onDeclineClicked call.
    declineView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onDeclineClicked();
      }
    });
    target.impCodeAccepted = Utils.findRequiredViewAsType(source, R.id.impCodeAccepted, "field 'impCodeAccepted'", ImageView.class);
    target.imgNumAccepted = Utils.findRequiredViewAsType(source, R.id.imgNumAccepted, "field 'imgNumAccepted'", ImageView.class);
    target.txtAppliedTo = Utils.findRequiredViewAsType(source, R.id.txtAppliedTo, "field 'txtAppliedTo'", TextView.class);
    target.txtOrderPosition = Utils.findRequiredViewAsType(source, R.id.txtOrderPosition, "field 'txtOrderPosition'", TextView.class);
    View acceptView = Utils.findRequiredView(source, R.id.btnAccept, "field 'btnAccept' and method 'onAcceptClicked'");
    target.btnAccept = Utils.castView(acceptView, R.id.btnAccept, "field 'btnAccept'", Button.class);
    this.acceptView = acceptView;
    acceptView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onAcceptClicked();
      }
    });
    View serialNumberView = Utils.findRequiredView(source, R.id.edtSerialNumber, "field 'edtSerialNumber' and method 'onSerialChanged'");
    target.edtSerialNumber = Utils.castView(serialNumberView, R.id.edtSerialNumber, "field 'edtSerialNumber'", MaskedEditText.class);
    this.serialNumberView = serialNumberView;
    // Only onTextChanged forwards anything; the before and after callbacks do nothing.
    this.serialNumberWatcher = new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable p0) {}
      
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}
      
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3)
      {
        // The changed text is cast to Editable. If it is not an Editable, castParam throws and
        // names both methods involved.
        target.onSerialChanged(Utils.castParam(p0, "onTextChanged", 0, "onSerialChanged", 0, Editable.class));
      }
    };
    ((TextView)serialNumberView).addTextChangedListener(this.serialNumberWatcher);
    View serialCodeView = Utils.findRequiredView(source, R.id.edtSerialCode, "field 'edtSerialCode' and method 'onCodeChanged'");
    target.edtSerialCode = Utils.castView(serialCodeView, R.id.edtSerialCode, "field 'edtSerialCode'", MaskedEditText.class);
    this.serialCodeView = serialCodeView;
    this.serialCodeWatcher = new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable p0) {}
      
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}
      
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3)
      {
        // Forwards each change in the code field, under the same cast rule as the serial number
        // watcher.
        target.onCodeChanged(Utils.castParam(p0, "onTextChanged", 0, "onCodeChanged", 0, Editable.class));
      }
    };
    ((TextView)serialCodeView).addTextChangedListener(this.serialCodeWatcher);
    target.ilSerialNumber = Utils.findRequiredViewAsType(source, R.id.ilSerialNumber, "field 'ilSerialNumber'", TextInputLayout.class);
    target.ilSerialCode = Utils.findRequiredViewAsType(source, R.id.ilSerialCode, "field 'ilSerialCode'", TextInputLayout.class);
  }
  
  /**
   * Nulls the target's fields first, then detaches the listeners through the views and watchers
   * stored by the constructor.
   */
  @Override
  public void unbind()
  {
    GiftCardView target = this.boundView;
    if (target != null)
    {
      this.boundView = null;
      target.radioGroupOrders = null;
      target.imgDecline = null;
      target.impCodeAccepted = null;
      target.imgNumAccepted = null;
      target.txtAppliedTo = null;
      target.txtOrderPosition = null;
      target.btnAccept = null;
      target.edtSerialNumber = null;
      target.edtSerialCode = null;
      target.ilSerialNumber = null;
      target.ilSerialCode = null;
      // Detaching the listeners stops clicks and edits from calling into a target whose fields are
      // now null.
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
    // Thrown on the second unbind, since boundView is already null.
    throw new IllegalStateException("Bindings already cleared.");
  }
}

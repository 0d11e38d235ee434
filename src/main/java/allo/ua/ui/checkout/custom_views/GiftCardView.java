/*
 * Shows a gift card form during checkout: a serial number field that must reach 16 characters, a
 * code field that must reach 12, and a choice of the order to apply the card to. create builds the
 * view, and bind picks one of two states. Given an applied item, bind fills the fields, locks them
 * and shows a decline icon. Otherwise it restores values and errors from the discount, adds one
 * radio button per matching order, and leaves the fields editable. Text watchers enable the accept
 * button, and the accept and decline clicks report an applied item to the PaymentListener that
 * bind stored.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;
import allo.ua.ui.checkout.models.Discount;
import allo.ua.ui.checkout.models.OrderResponse;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import app.checkout.callbacks.PaymentListener;

public class GiftCardView extends LinearLayout
{
  @BindView(R.id.radioGroupOrders)
  RadioGroup radioGroupOrders;

  @BindView(R.id.imgDecline)
  ImageView imgDecline;

  @BindView(R.id.impCodeAccepted)
  ImageView impCodeAccepted;

  @BindView(R.id.imgNumAccepted)
  ImageView imgNumAccepted;

  @BindView(R.id.txtAppliedTo)
  TextView txtAppliedTo;

  @BindView(R.id.txtOrderPosition)
  TextView txtOrderPosition;

  @BindView(R.id.btnAccept)
  Button btnAccept;

  @BindView(R.id.edtSerialNumber)
  MaskedEditText edtSerialNumber;

  @BindView(R.id.edtSerialCode)
  MaskedEditText edtSerialCode;

  @BindView(R.id.ilSerialNumber)
  TextInputLayout ilSerialNumber;

  @BindView(R.id.ilSerialCode)
  TextInputLayout ilSerialCode;
  /**
   * Set by bind. It receives onPaymentAdded from the accept click and onPaymentRemoved from the
   * decline click.
   */
  private PaymentListener listener;

  public GiftCardView(Context context)
  {
    super(context);
    // The layout is inflated before ButterKnife.bind, because bind looks up its ids inside the
    // inflated children.
    inflate(getContext(), R.layout.gift_card_view_inflate, this);
    ButterKnife.bind(this);
  }

  /**
   * Copies server errors onto the two input layouts, using only the first message of each list.
   * Errors from the code part go to ilSerialNumber, and errors from the series part go to
   * ilSerialCode. A part with no error list clears its layout's error. A null discount leaves
   * every error as it was.
   */
  private void showErrors(Discount.GiftCardDiscount giftCardDiscount)
  {
    if (giftCardDiscount != null)
    {
      if ((giftCardDiscount.getCode() != null) && (giftCardDiscount.getCode().getErrors() != null))
        this.ilSerialNumber.setError(giftCardDiscount.getCode().getErrors().get(0).getMessage());
      else
        this.ilSerialNumber.setError(null);
      if ((giftCardDiscount.getSeries() != null) && (giftCardDiscount.getSeries().getErrors() != null))
      {
        this.ilSerialCode.setError(giftCardDiscount.getSeries().getErrors().get(0).getMessage());
      }else{
        this.ilSerialCode.setError(null);
      }

      // This check runs after the per-part checks, so a general error replaces whatever message
      // either layout got above.
      if (giftCardDiscount.getError() != null)
      {
        ilSerialNumber.setError(giftCardDiscount.getError().getMessage());
        ilSerialCode.setError(giftCardDiscount.getError().getMessage());
      }
    }
  }

  /**
   * Builds and binds in one step. The returned view is inflated but not yet attached to any
   * parent.
   */
  public static GiftCardView create(Context context, List<OrderResponse> orders, Discount.GiftCardDiscount giftCardDiscount, Discount.GiftCardDiscount.GiftCardAppliedItem appliedItem, PaymentListener paymentListener)
  {
    GiftCardView view = new GiftCardView(context);
    view.bind(orders, giftCardDiscount, appliedItem, paymentListener);
    return view;
  }

  /**
   * Returns true only for the Done action, after closing the soft keyboard. For any other action
   * it returns false, so the default handling still runs.
   */
  private static boolean hideKeyboardOnDone(TextView textView, int actionId, KeyEvent event)
  {
    boolean handled = false;
    if (actionId == EditorInfo.IME_ACTION_DONE)
    {
      ((InputMethodManager)textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textView.getWindowToken(), 0);
      handled = true;
    }
    return handled;
  }

  /**
   * On the Next action from the serial number field, focus moves to the code field and the action
   * is consumed. Other actions return false.
   */
  private boolean focusCodeOnNext(TextView textView, int actionId, KeyEvent event)
  {
    boolean handled = false;
    if (actionId == EditorInfo.IME_ACTION_NEXT)
    {
      edtSerialCode.requestFocus();
      handled = true;
    }
    return handled;
  }

  /**
   * Locks both fields and shows the applied label, both check marks and the decline icon. It also
   * hides the accept button and the order choice, so an applied card can only be declined.
   */
  private void showAppliedState()
  {
    edtSerialCode.setEnabled(false);
    edtSerialNumber.setEnabled(false);
    txtAppliedTo.setVisibility(VISIBLE);
    txtOrderPosition.setVisibility(VISIBLE);
    imgDecline.setVisibility(VISIBLE);
    impCodeAccepted.setVisibility(VISIBLE);
    imgNumAccepted.setVisibility(VISIBLE);
    btnAccept.setVisibility(GONE);
    radioGroupOrders.setVisibility(GONE);
  }

  /**
   * Numbers the matching order by its 1-based position in orders, e.g. the third order shows
   * "3". The quote id goes into the tag, where onDeclineClicked reads it. If no order matches, the
   * text and tag stay as they were.
   */
  private void fillAppliedItem(Discount.GiftCardDiscount.GiftCardAppliedItem appliedItem, List<OrderResponse> orders)
  {
    // The series goes into the serial number field and the code into the serial code field. These
    // setText calls fire both text watchers.
    edtSerialNumber.setText(appliedItem.getSeries());
    edtSerialCode.setText(appliedItem.getCode());
    int i = 0;
    while (i < orders.size())
    {
      // The first order with a matching quote id wins, and the loop stops there.
      if (orders.get(i).getQuoteId().equals(appliedItem.getSelectedQuoteId()))
      {
        txtAppliedTo.setText(getContext().getString(R.string.gift_card_view_str, new Object[] { String.valueOf(i + 1) }));
        txtAppliedTo.setTag(appliedItem.getSelectedQuoteId());
        break;
      }
      i++;
    }
  }

  /**
   * Adds one radio button for each display condition that has a matching order. Each button is
   * labelled with the order's 1-based position and tagged with its quote id, which onAcceptClicked
   * reads later. The buttons stay hidden unless there is at least one condition and more than one
   * order. Even hidden, they still exist and can be checked. For example, with orders [A, B, C]
   * and conditions [C], one hidden-or-shown button labelled with "3" and tagged C is added.
   */
  private void fillOrderOptions(Discount.GiftCardDiscount giftCardDiscount, List<OrderResponse> orders)
  {
    boolean showOptions = (giftCardDiscount.getDisplayConditions() != null) && (!giftCardDiscount.getDisplayConditions().isEmpty()) && (orders.size() > 1);
    int j = 0;
    while (j < giftCardDiscount.getDisplayConditions().size())
    {
      for (int k = 0; k < orders.size(); k++)
        if (orders.get(k).getQuoteId().equals(giftCardDiscount.getDisplayConditions().get(j).getQuoteId()))
        {
          RadioButton radioButton = new RadioButton(getContext());
          radioButton.setText(getContext().getString(R.string.gift_card_view_str_2, new Object[] { String.valueOf(k + 1) }));
          radioButton.setTag(giftCardDiscount.getDisplayConditions().get(j).getQuoteId());
          radioGroupOrders.addView(radioButton);
          ViewUtil.setVisibleOrGone(showOptions, radioButton);
        }
      ((RadioButton)radioGroupOrders.getChildAt(0)).setChecked(true);
      j++;
    }
  }

  /**
   * The inverse of showAppliedState. It unlocks the fields, shows the order choice and the accept
   * button, and hides the applied label, the check marks and the decline icon.
   */
  private void showEditableState()
  {
    this.edtSerialCode.setEnabled(true);
    this.edtSerialNumber.setEnabled(true);
    this.txtAppliedTo.setVisibility(GONE);
    this.txtOrderPosition.setVisibility(GONE);
    this.radioGroupOrders.setVisibility(VISIBLE);
    this.impCodeAccepted.setVisibility(GONE);
    this.imgNumAccepted.setVisibility(GONE);
    this.imgDecline.setVisibility(GONE);
    this.btnAccept.setVisibility(VISIBLE);
    // bind calls setCode before this method, so the enabled state the text watchers set while
    // restoring values is overridden here. Accept then stays disabled until the next edit of
    // either field.
    this.btnAccept.setEnabled(false);
    // Done on the code field closes the keyboard, and Next on the serial number field jumps to the
    // code field.
    this.edtSerialCode.setOnEditorActionListener((textView, actionId, event) -> hideKeyboardOnDone(textView, actionId, event));
    this.edtSerialNumber.setOnEditorActionListener((textView, actionId, event) -> focusCodeOnNext(textView, actionId, event));
  }

  /**
   * Restores previously entered values and writes an empty string for any missing part. The code
   * value goes to edtSerialCode and the series to edtSerialNumber, and each setText fires that
   * field's watcher.
   */
  private void setCode(Discount.GiftCardDiscount giftCardDiscount)
  {
    String code;
    if ((giftCardDiscount.getCode() != null) && (giftCardDiscount.getCode().getValue() != null))
      code = giftCardDiscount.getCode().getValue();
    else
      code = "";
    String series;
    if ((giftCardDiscount.getSeries() != null) && (giftCardDiscount.getSeries().getValue() != null))
      series = giftCardDiscount.getSeries().getValue();
    else
      series = "";
    edtSerialCode.setText(code);
    edtSerialNumber.setText(series);
  }

  /**
   * Emptying both fields triggers the watchers, which disable accept and hide both check marks
   * because both lengths become 0.
   */
  public void clearFields()
  {
    ilSerialNumber.setError(null);
    ilSerialCode.setError(null);
    edtSerialCode.setText("");
    edtSerialNumber.setText("");
  }

  /**
   * An applied item takes precedence over the discount data. With neither, the form is editable
   * and empty and has no order buttons.
   */
  public void bind(List<OrderResponse> orders, Discount.GiftCardDiscount giftCardDiscount, Discount.GiftCardDiscount.GiftCardAppliedItem appliedItem, PaymentListener paymentListener)
  {
    this.listener = paymentListener;
    if (appliedItem != null)
    {
      fillAppliedItem(appliedItem, orders);
      showAppliedState();
    }
    else
    {
      if (giftCardDiscount != null)
      {
        setCode(giftCardDiscount);
        showErrors(giftCardDiscount);
        fillOrderOptions(giftCardDiscount, orders);
      }
      showEditableState();
    }
  }

  @OnClick({R.id.btnAccept})
  public void onAcceptClicked()
  {
    // The quote id comes from the tag that fillOrderOptions put on the checked radio button.
    String quoteId = (String)((RadioButton)this.findViewById(this.radioGroupOrders.getCheckedRadioButtonId())).getTag();
    // Arguments go in the order code text, serial number text, chosen quote id, then the flag
    // true.
    Discount.GiftCardDiscount.GiftCardAppliedItem appliedItem = new Discount.GiftCardDiscount.GiftCardAppliedItem(this.edtSerialCode.getText().toString(), this.edtSerialNumber.getText().toString(), quoteId, true);
    this.listener.onPaymentAdded(appliedItem);
  }

  @OnTextChanged(callback=OnTextChanged.Callback.TEXT_CHANGED, value={R.id.edtSerialCode})
  public void onCodeChanged(Editable editable)
  {
    // Accept is enabled only when the serial number is exactly 16 characters and the code exactly
    // 12. For example, lengths 16 and 11 keep it disabled. onSerialChanged applies the same rule,
    // so the last edit to either field decides.
    if ((this.edtSerialNumber.getText().length() == 16) && (editable.toString().length() == 12))
    {
      this.btnAccept.setEnabled(true);
      this.btnAccept.setTextColor(ContextCompat.getColor(getContext(), R.color.step_one_checkout_fragment_enabled_text_color));
    }
    else
    {
      this.btnAccept.setEnabled(false);
      this.btnAccept.setTextColor(ContextCompat.getColor(getContext(), R.color.gift_card_view_i));
    }
    // The code's check mark depends only on this field's own length.
    if (editable.toString().length() == 12)
      this.impCodeAccepted.setVisibility(VISIBLE);
    else
      this.impCodeAccepted.setVisibility(GONE);
  }

  @OnClick({R.id.imgDecline})
  public void onDeclineClicked()
  {
    // The quote id is read from the tag that fillAppliedItem set on txtAppliedTo. The item is
    // built with the three-argument constructor, which has no flag.
    Discount.GiftCardDiscount.GiftCardAppliedItem appliedItem = new Discount.GiftCardDiscount.GiftCardAppliedItem(this.edtSerialCode.getText().toString(), this.edtSerialNumber.getText().toString(), this.txtAppliedTo.getTag().toString());
    this.listener.onPaymentRemoved(appliedItem);
  }

  @OnTextChanged(callback=OnTextChanged.Callback.TEXT_CHANGED, value={R.id.edtSerialNumber})
  public void onSerialChanged(Editable editable)
  {
    // Mirrors onCodeChanged with the lengths seen from the other side. This field's text must be
    // 16 characters and the code field's 12.
    if ((editable.toString().length() == 16) && (edtSerialCode.getText().length() == 12))
    {
      btnAccept.setEnabled(true);
      this.btnAccept.setTextColor(ContextCompat.getColor(getContext(), R.color.step_one_checkout_fragment_enabled_text_color));
    }
    else
    {
      this.btnAccept.setEnabled(false);
      this.btnAccept.setTextColor(ContextCompat.getColor(getContext(), R.color.gift_card_view_i));
    }
    // The serial number's check mark shows only at exactly 16 characters.
    if (editable.toString().length() == 16)
      this.imgNumAccepted.setVisibility(VISIBLE);
    else
      this.imgNumAccepted.setVisibility(GONE);
  }
}

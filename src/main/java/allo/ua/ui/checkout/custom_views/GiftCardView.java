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

/**
 * Gift card entry for checkout. The user types a 16-character serial number and a 12-character
 * code. The view is either editable, offering a choice of order, or applied, showing which order
 * the card went to.
 */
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
  private PaymentListener listener;

  /**
   * Inflates its own layout and binds the fields here, so every bound field is set before bind
   * runs.
   */
  public GiftCardView(Context paramContext)
  {
    super(paramContext);
    inflate(getContext(), R.layout.gift_card_view_inflate, this);
    ButterKnife.bind(this);
  }

  /**
   * Only the first error of each field is shown. A general error from getError is applied last, so
   * it replaces both field messages. A null discount leaves the current errors as they are.
   */
  private void showErrors(Discount.GiftCardDiscount paramGiftCardDiscount)
  {
    if (paramGiftCardDiscount != null)
    {
      if ((paramGiftCardDiscount.getCode() != null) && (paramGiftCardDiscount.getCode().getErrors() != null))
        this.ilSerialNumber.setError(paramGiftCardDiscount.getCode().getErrors().get(0).getMessage());
      else
        this.ilSerialNumber.setError(null);
      if ((paramGiftCardDiscount.getSeries() != null) && (paramGiftCardDiscount.getSeries().getErrors() != null))
      {
        this.ilSerialCode.setError(paramGiftCardDiscount.getSeries().getErrors().get(0).getMessage());
      }else{
        this.ilSerialCode.setError(null);
      }

      if (paramGiftCardDiscount.getError() != null)
      {
        ilSerialNumber.setError(paramGiftCardDiscount.getError().getMessage());
        ilSerialCode.setError(paramGiftCardDiscount.getError().getMessage());
      }
    }
  }

  public static GiftCardView create(Context paramContext, List<OrderResponse> paramList, Discount.GiftCardDiscount paramGiftCardDiscount, Discount.GiftCardDiscount.GiftCardAppliedItem paramGiftCardAppliedItem, PaymentListener paramPaymentListener)
  {
    GiftCardView localGiftCardView = new GiftCardView(paramContext);
    localGiftCardView.bind(paramList, paramGiftCardDiscount, paramGiftCardAppliedItem, paramPaymentListener);
    return localGiftCardView;
  }

  private static boolean hideKeyboardOnDone(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = false;
    if (paramInt == EditorInfo.IME_ACTION_DONE)
    {
      ((InputMethodManager)paramTextView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(paramTextView.getWindowToken(), 0);
      // Returning true marks the action as handled.
      bool = true;
    }
    return bool;
  }

  private boolean focusCodeOnNext(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = false;
    if (paramInt == EditorInfo.IME_ACTION_NEXT)
    {
      edtSerialCode.requestFocus();
      bool = true;
    }
    return bool;
  }

  /**
   * Applied state: both inputs locked, both ticks and decline shown, accept and the order choice
   * hidden.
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
   * Numbers the matching order by its 1-based position in paramList, e.g. the third order shows
   * "3". The quote id goes into the tag, where onDeclineClicked reads it. If no order matches, the
   * text and tag stay as they were.
   */
  private void fillAppliedItem(Discount.GiftCardDiscount.GiftCardAppliedItem paramGiftCardAppliedItem, List<OrderResponse> paramList)
  {
    edtSerialNumber.setText(paramGiftCardAppliedItem.getSeries());
    edtSerialCode.setText(paramGiftCardAppliedItem.getCode());
    int i = 0;
    while (i < paramList.size())
    {
      if (paramList.get(i).getQuoteId().equals(paramGiftCardAppliedItem.getSelectedQuoteId()))
      {
        txtAppliedTo.setText(getContext().getString(R.string.gift_card_view_str, new Object[] { String.valueOf(i + 1) }));
        txtAppliedTo.setTag(paramGiftCardAppliedItem.getSelectedQuoteId());
        break;
      }
      i++;
    }
  }

  private void fillOrderOptions(Discount.GiftCardDiscount paramGiftCardDiscount, List<OrderResponse> paramList)
  {
    // Options are visible only when there are several orders. With one order the buttons are still
    // added but gone, so there is still a checked button for onAcceptClicked to read.
    boolean showOptions = (paramGiftCardDiscount.getDisplayConditions() != null) && (!paramGiftCardDiscount.getDisplayConditions().isEmpty()) && (paramList.size() > 1);
    int j = 0;
    while (j < paramGiftCardDiscount.getDisplayConditions().size())
    {
      // Adds one radio button per display condition whose quote id matches an order. It is
      // labelled with that order's 1-based position and tagged with the quote id.
      for (int k = 0; k < paramList.size(); k++)
        if (paramList.get(k).getQuoteId().equals(paramGiftCardDiscount.getDisplayConditions().get(j).getQuoteId()))
        {
          RadioButton localRadioButton = new RadioButton(getContext());
          localRadioButton.setText(getContext().getString(R.string.gift_card_view_str_2, new Object[] { String.valueOf(k + 1) }));
          localRadioButton.setTag(paramGiftCardDiscount.getDisplayConditions().get(j).getQuoteId());
          radioGroupOrders.addView(localRadioButton);
          ViewUtil.setVisibleOrGone(showOptions, localRadioButton);
        }
      ((RadioButton)radioGroupOrders.getChildAt(0)).setChecked(true);
      j++;
    }
  }

  /**
   * Editable state. Accept is shown but disabled until the text watchers see both full lengths.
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
    this.btnAccept.setEnabled(false);
    this.edtSerialCode.setOnEditorActionListener((paramAnonymousTextView, paramAnonymousInt, paramAnonymousKeyEvent) -> hideKeyboardOnDone(paramAnonymousTextView, paramAnonymousInt, paramAnonymousKeyEvent));
    this.edtSerialNumber.setOnEditorActionListener((paramAnonymousTextView, paramAnonymousInt, paramAnonymousKeyEvent) -> focusCodeOnNext(paramAnonymousTextView, paramAnonymousInt, paramAnonymousKeyEvent));
  }

  /**
   * A missing code or series becomes empty text, so earlier input is never left in place.
   */
  private void setCode(Discount.GiftCardDiscount paramGiftCardDiscount)
  {
    String str1;
    if ((paramGiftCardDiscount.getCode() != null) && (paramGiftCardDiscount.getCode().getValue() != null))
      str1 = paramGiftCardDiscount.getCode().getValue();
    else
      str1 = "";
    String str2;
    if ((paramGiftCardDiscount.getSeries() != null) && (paramGiftCardDiscount.getSeries().getValue() != null))
      str2 = paramGiftCardDiscount.getSeries().getValue();
    else
      str2 = "";
    edtSerialCode.setText(str1);
    edtSerialNumber.setText(str2);
  }

  /**
   * Setting the text also fires both watchers, which disable the accept button again.
   */
  public void clearFields()
  {
    ilSerialNumber.setError(null);
    ilSerialCode.setError(null);
    edtSerialCode.setText("");
    edtSerialNumber.setText("");
  }

  /**
   * An applied item takes precedence: when it is present, the discount's values, errors and order
   * options are not shown. The listener is stored first so that later clicks report to it.
   */
  public void bind(List<OrderResponse> paramList, Discount.GiftCardDiscount paramGiftCardDiscount, Discount.GiftCardDiscount.GiftCardAppliedItem paramGiftCardAppliedItem, PaymentListener paramPaymentListener)
  {
    this.listener = paramPaymentListener;
    if (paramGiftCardAppliedItem != null)
    {
      fillAppliedItem(paramGiftCardAppliedItem, paramList);
      showAppliedState();
    }
    else
    {
      if (paramGiftCardDiscount != null)
      {
        setCode(paramGiftCardDiscount);
        showErrors(paramGiftCardDiscount);
        fillOrderOptions(paramGiftCardDiscount, paramList);
      }
      showEditableState();
    }
  }

  @OnClick({R.id.btnAccept})
  public void onAcceptClicked()
  {
    // The checked button's tag is the quote id set in fillOrderOptions.
    String str = (String)((RadioButton)this.findViewById(this.radioGroupOrders.getCheckedRadioButtonId())).getTag();
    // Arguments run code, serial number, quote id. The decline path uses the three-argument form.
    Discount.GiftCardDiscount.GiftCardAppliedItem localGiftCardAppliedItem = new Discount.GiftCardDiscount.GiftCardAppliedItem(this.edtSerialCode.getText().toString(), this.edtSerialNumber.getText().toString(), str, true);
    this.listener.onPaymentAdded(localGiftCardAppliedItem);
  }

  /**
   * Accept is enabled only with a 16-character serial number and a 12-character code. Both
   * watchers apply the same rule, so whichever field is completed last enables it.
   */
  @OnTextChanged(callback=OnTextChanged.Callback.TEXT_CHANGED, value={R.id.edtSerialCode})
  public void onCodeChanged(Editable paramEditable)
  {
    if ((this.edtSerialNumber.getText().length() == 16) && (paramEditable.toString().length() == 12))
    {
      this.btnAccept.setEnabled(true);
      this.btnAccept.setTextColor(ContextCompat.getColor(getContext(), R.color.step_one_checkout_fragment_enabled_text_color));
    }
    else
    {
      this.btnAccept.setEnabled(false);
      this.btnAccept.setTextColor(ContextCompat.getColor(getContext(), R.color.gift_card_view_i));
    }
    // The code tick depends on the code length alone, not on the serial number.
    if (paramEditable.toString().length() == 12)
      this.impCodeAccepted.setVisibility(VISIBLE);
    else
      this.impCodeAccepted.setVisibility(GONE);
  }

  @OnClick({R.id.imgDecline})
  public void onDeclineClicked()
  {
    // The quote id comes from the tag set in fillAppliedItem. Only the applied state shows this
    // control.
    Discount.GiftCardDiscount.GiftCardAppliedItem localGiftCardAppliedItem = new Discount.GiftCardDiscount.GiftCardAppliedItem(this.edtSerialCode.getText().toString(), this.edtSerialNumber.getText().toString(), this.txtAppliedTo.getTag().toString());
    this.listener.onPaymentRemoved(localGiftCardAppliedItem);
  }

  @OnTextChanged(callback=OnTextChanged.Callback.TEXT_CHANGED, value={R.id.edtSerialNumber})
  public void onSerialChanged(Editable paramEditable)
  {
    if ((paramEditable.toString().length() == 16) && (edtSerialCode.getText().length() == 12))
    {
      btnAccept.setEnabled(true);
      this.btnAccept.setTextColor(ContextCompat.getColor(getContext(), R.color.step_one_checkout_fragment_enabled_text_color));
    }
    else
    {
      this.btnAccept.setEnabled(false);
      this.btnAccept.setTextColor(ContextCompat.getColor(getContext(), R.color.gift_card_view_i));
    }
    // The serial tick depends on the serial length alone, not on the code.
    if (paramEditable.toString().length() == 16)
      this.imgNumAccepted.setVisibility(VISIBLE);
    else
      this.imgNumAccepted.setVisibility(GONE);
  }
}

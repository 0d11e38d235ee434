/*
 * Builds the promo code block of checkout: an input, an apply button, a confirmation icon and,
 * when the coupon data names matching orders, radio buttons to choose the order the code is for.
 * Use create, or the constructor followed by setup, because setup stores the callback and coupon
 * data that onApplyClicked and onDetachedFromWindow read. Each text change is passed to
 * formatPhoneInput together with the previous text kept in lastCode. A returned symbol resets the
 * field, shows an error and shakes it. Apply is enabled only for a 4 to 14 character code with an
 * order checked, and it sends a CouponAppliedItem through the callback.
 */
package allo.ua.ui.checkout.custom_views;

import kotlin.Pair;

import allo.ua.R;
import allo.ua.ui.checkout.models.Discount;
import allo.ua.ui.checkout.models.OrderResponse;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;

import extensions.PhoneFormatKt;

import java.util.List;

import app.checkout.callbacks.AddressListener;

import app.view.MainView;

public class PromoCodeView extends LinearLayout {

    @BindView(R.id.groupOrders)
    RadioGroup groupOrderList;
    @BindView(R.id.imgConfirmed)
    ImageView imgConfirmed;
    @BindView(R.id.btnApply)
    Button btnApply;
    @BindView(R.id.codeInput)
    EditText edtPromoCode;
    @BindView(R.id.ilPromoCode)
    TextInputLayout ilPromoCode;

    /**
     * Receives the applied coupon through onAddressAdded; it is set in setup.
     */
    private AddressListener callback;
    /**
     * Holds the previous field text, passed to formatPhoneInput with the new text; it starts
     * empty.
     */
    private String lastCode = "";

    /**
     * Coupon data from setup; its errors are cleared when the view leaves the window.
     */
    private Discount.CouponDiscount promoData;

    public PromoCodeView(Context context) {
        super(context);

        // The layout is inflated before binding so ButterKnife can find the children; binding also
        // hooks up onApplyClicked and onPromoChanged.
        inflate(getContext(), R.layout.view_promo_code, this);
        ButterKnife.bind(this);
    }

    /**
     * The error's presence also chooses the hint, not only whether there is text.
     */
    private void updateValidation(Discount.CouponDiscount discount) {

        if(discount.getError() != null) {
            ilPromoCode.setError(discount.getError().getMessage());
        } else {
            ilPromoCode.setError(null);
        }

        setHint(discount.getError() != null);
    }

    /**
     * Constructs the view and runs setup in one step.
     */
    public static PromoCodeView create(Context context, List<OrderResponse> orders, Discount.CouponDiscount discount, AddressListener callback) {
        PromoCodeView view = new PromoCodeView(context);

        view.setup(orders, discount, callback);
        return view;
    }

    /**
     * Hides the soft keyboard on the Done action and consumes the event. Other actions return
     * false so that their default handling still applies.
     */
    private static boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        // Reduces to focus or non-empty text. Either one gives the promo_code hint, and an empty,
        // unfocused field gives title_promo_code.
        setHint(hasFocus || (!hasFocus && !edtPromoCode.getText().toString().isEmpty()) );
    }

    /**
     * A null code or a null value gives an empty field. Setting the text also fires onPromoChanged
     * through the bound text watcher.
     */
    private void setCode(Discount.PromoCode code) {
        String text = "";

        if( code != null && code.getValue() != null ) {
            text = code.getValue();
        }

        edtPromoCode.setText(text);
    }

    private void setHint(boolean hasText) {
        int hintId = hasText ? R.string.promo_code : R.string.title_promo_code;
        ilPromoCode.setHint(getContext().getString(hintId));
    }

    /**
     * Resets to an empty field with the promo_code hint. The emptied text also passes through
     * onPromoChanged, which recomputes the Apply state.
     */
    public void clear() {
        ilPromoCode.setError(null);
        edtPromoCode.setText("");
        setHint(true);
    }

    /**
     * Radio buttons are added without clearing the group, so every call appends more of them.
     */
    public void setup(List<OrderResponse> orders, Discount.CouponDiscount discount, AddressListener callback) {
        this.callback = callback;
        this.promoData = discount;

        // The code is set before validation, so the text-change handler runs first and the error
        // from updateValidation is the one left showing.
        setCode(promoData.getCode());
        updateValidation(promoData);

        if( discount.getDisplayConditions() != null ) {
            for (Discount.DisplayCondition condition : discount.getDisplayConditions()) {

                // Each button is labelled with the order's 1-based position, so the third order
                // shows i+1 = 3. It is tagged with the quote id that onApplyClicked reads back. A
                // condition that matches several orders adds one button per match.
                for(int i=0; i<orders.size(); ++i) {
                    if(condition.getQuoteId().equals(orders.get(i).getQuoteId())) {
                        RadioButton button = new RadioButton(getContext());
                        button.setText(getContext().getString(R.string.order_plus_number, String.valueOf(i+1)));
                        button.setTag(condition.getQuoteId());
                        groupOrderList.addView(button);
                    }
                }

                // Runs after each condition, so the first button in the group ends up checked.
                if (groupOrderList.getChildCount() > 0) {
                    ((RadioButton)groupOrderList.getChildAt(0)).setChecked(true);
                }
            }

            // With zero or one order the group is hidden, but a matching button may still be
            // checked, so Apply can still be enabled.
            groupOrderList.setVisibility(orders.size() <= 1 ? GONE : VISIBLE);
        }

        edtPromoCode.setOnEditorActionListener((textView, i, keyEvent) -> handleEditorAction(textView, i, keyEvent));
        edtPromoCode.setOnFocusChangeListener((view, b) -> onFocusChanged(view, b));
    }

    @OnClick
    protected void onApplyClicked() {
        // Apply is enabled only while a radio button is checked, so the checked id resolves to a
        // button with a quote-id tag.
        RadioButton button = findViewById(groupOrderList.getCheckedRadioButtonId());
        String quoteId = (String)button.getTag();
        String code = edtPromoCode.getText().toString();

        Discount.CouponDiscount.CouponAppliedItem discountItem = new Discount.CouponDiscount.CouponAppliedItem(code, quoteId, true);

        callback.onAddressAdded(discountItem);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaves the stored coupon without errors after detach, so a later setup with the same
        // object shows none.
        promoData.setErrors(null);
    }

    @OnTextChanged(R.id.codeInput)
    public void onPromoChanged(Editable editable) {
        // Any typed character clears the current error; the steps below may set a new one.
        if(editable.toString().length() >= 1) {
            ilPromoCode.setError(null);
        }

        // Returns the text to show and a symbol to report, and either may be null.
        Pair<String, String> pair = PhoneFormatKt.formatPhoneInput(editable.toString(), lastCode);
        String newText = pair.getFirst();
        String errSymbol =  pair.getSecond();
        // The setText calls below run this method again for the replaced text, with lastCode
        // already holding that text.
        lastCode = editable.toString();

        // A reported symbol means the input was rejected. The field is replaced, the cursor moves
        // to the end, the error names the symbol, and the device vibrates in a MainView context.
        if( errSymbol != null && newText != null) {
            lastCode = newText;
            edtPromoCode.setText(newText);
            edtPromoCode.setSelection(edtPromoCode.getText().length());

            ilPromoCode.setError(getContext().getString(R.string.please_enter_valid_discount_code, errSymbol));
            if(getContext() instanceof MainView) {
                ((MainView)getContext()).vibrate();
            }

            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            edtPromoCode.startAnimation(shake);
        }else if( newText != null ) {
            lastCode = newText;
            edtPromoCode.setText(newText);
            edtPromoCode.setSelection(edtPromoCode.getText().length());
        }

        // Uses lastCode, the accepted text. For example, 3 characters keep Apply disabled, 4 to 14
        // enable it and 15 disables it again, each only while an order is checked; -1 means none
        // is checked.
        if( lastCode.length() >= 4 && lastCode.length() <= 14 && groupOrderList.getCheckedRadioButtonId() != -1) {
            imgConfirmed.setVisibility(VISIBLE);
            btnApply.setEnabled(true);
            btnApply.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            imgConfirmed.setVisibility(GONE);
            btnApply.setEnabled(false);
            btnApply.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAppleBlue));
        }
    }
}

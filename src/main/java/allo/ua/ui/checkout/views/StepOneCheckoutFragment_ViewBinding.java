/*
 * Connects StepOneCheckoutFragment to its inflated layout: each required view is found by id, cast
 * and stored in the fragment's fields. The four edit texts get text watchers that call the
 * fragment's onTextChanged, and the city field and next button get debounced click listeners for
 * onCityClick and onNextStepClick. The views and listeners are also kept here, so unbind can
 * remove exactly what was added and null the fragment's fields. A binding can be unbound only
 * once.
 */
package allo.ua.ui.checkout.views;

import allo.ua.R;
import allo.ua.ui.widget.phone.MaskedEditText;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class StepOneCheckoutFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses null to reject a second call.
   */
  private StepOneCheckoutFragment target;

  /**
   * Each view is paired with the listener added to it, so unbind can remove that same instance.
   */
  private View nameView;
  private TextWatcher nameWatcher;
  private View phoneView;
  private TextWatcher phoneWatcher;
  private View emailView;
  private TextWatcher emailWatcher;
  private View cityView;
  private TextWatcher cityWatcher;
  private View nextStepView;

  /**
   * A missing id or a view of the wrong type makes the lookup throw, so the layout must contain
   * every view bound here.
   */
  public StepOneCheckoutFragment_ViewBinding(final StepOneCheckoutFragment target, View source) {
    this.target = target;

    View view;
    target.ilName = Utils.findRequiredViewAsType(source, R.id.ilName, "field 'ilName'", TextInputLayout.class);
    target.ilPhone = Utils.findRequiredViewAsType(source, R.id.ilPhone, "field 'ilPhone'", TextInputLayout.class);
    target.ilEmail = Utils.findRequiredViewAsType(source, R.id.ilEmail, "field 'ilEmail'", TextInputLayout.class);
    target.ilCity = Utils.findRequiredViewAsType(source, R.id.ilCity, "field 'ilCity'", TextInputLayout.class);
    // The description string names the field and its methods only for the error message thrown
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.edtName, "field 'edtName' and method 'onTextChanged'");
    target.edtName = Utils.castView(view, R.id.edtName, "field 'edtName'", EditText.class);
    nameView = view;
    // Only onTextChanged forwards to the fragment, which rechecks the next button on every edit,
    // including text set by code.
    nameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
    // The phone view is cast to MaskedEditText, which isFieldEmpty relies on to apply phone
    // validation; its watcher forwards like the name watcher.
    view = Utils.findRequiredView(source, R.id.edtPhone, "field 'edtPhone' and method 'onTextChanged'");
    target.edtPhone = Utils.castView(view, R.id.edtPhone, "field 'edtPhone'", MaskedEditText.class);
    phoneView = view;
    phoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    // E-mail edits also rerun the button check, even though the fragment does not test this field.
    view = Utils.findRequiredView(source, R.id.edtEmail, "field 'edtEmail' and method 'onTextChanged'");
    target.edtEmail = Utils.castView(view, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    emailView = view;
    emailWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailWatcher);
    // The city field takes both a click listener, which opens the picker, and a text watcher.
    view = Utils.findRequiredView(source, R.id.edtCity, "field 'edtCity', method 'onCityClick', and method 'onTextChanged'");
    target.edtCity = Utils.castView(view, R.id.edtCity, "field 'edtCity'", EditText.class);
    cityView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick();
      }
    });
    cityWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(cityWatcher);
    target.pbForEmail = Utils.findRequiredViewAsType(source, R.id.pbForEmail, "field 'pbForEmail'", ProgressBar.class);
    target.pbForPhone = Utils.findRequiredViewAsType(source, R.id.pbForPhone, "field 'pbForPhone'", ProgressBar.class);
    // The next button is stored in the fragment and also kept here so unbind can remove its click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnNextStep, "field 'btnNextStep' and method 'onNextStepClick'");
    target.btnNextStep = Utils.castView(view, R.id.btnNextStep, "field 'btnNextStep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStepClick();
      }
    });
    target.layoutStepOneCkeckout = Utils.findRequiredViewAsType(source, R.id.layoutStepOneCkeckout, "field 'layoutStepOneCkeckout'", LinearLayout.class);
  }

  /**
   * The target is cleared first, then the fragment's view fields, then each listener is removed
   * from the view it was added to.
   */
  @Override
  public void unbind() {
    StepOneCheckoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment holds no views after unbind; any use of these fields afterwards sees null.
    target.ilName = null;
    target.ilPhone = null;
    target.ilEmail = null;
    target.ilCity = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtEmail = null;
    target.edtCity = null;
    target.pbForEmail = null;
    target.pbForPhone = null;
    target.btnNextStep = null;
    target.layoutStepOneCkeckout = null;

    ((TextView) nameView).removeTextChangedListener(nameWatcher);
    // The watcher was removed from the kept view just before, so both references can be dropped.
    nameWatcher = null;
    nameView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    phoneView = null;
    ((TextView) emailView).removeTextChangedListener(emailWatcher);
    emailWatcher = null;
    emailView = null;
    // The city view had both a click listener and a watcher, so both are removed.
    cityView.setOnClickListener(null);
    ((TextView) cityView).removeTextChangedListener(cityWatcher);
    cityWatcher = null;
    cityView = null;
    // Clearing the click listener releases the listener's reference to the fragment.
    nextStepView.setOnClickListener(null);
    nextStepView = null;

  }
}

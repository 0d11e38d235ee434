/*
 * Shows extra personal-data inputs for a credit checkout and reads them back: first, last and
 * middle name, plus an INN block with tax number, gender and birth date. setupRequiredFields takes
 * a PersonalData2 model and shows only the fields it contains, filling in their values and first
 * error messages. A null model hides the whole view, which also starts out hidden.
 * getAdditionalCreditInfo collects values only from the layouts that are visible, so the returned
 * fields match the ones shown. getScrollOffset finds the first field with an error so a caller can
 * scroll to it.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;
import allo.ua.ui.checkout.models.PersonalData;
import allo.ua.ui.checkout.models.PersonalData2;
import allo.ua.ui.checkout.models.FormField;
import allo.ua.utils.DateUtils;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import badges.Gender;

import butterknife.BindView;
import butterknife.ButterKnife;

import checkout.PersonalFields;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.Date;

public class CreditAdditionalFields extends ConstraintLayout {
  @BindView(R.id.etLastNameEditText)
  protected AppCompatEditText etLastNameEditText;
  @BindView(R.id.etFirstNameEditText)
  protected AppCompatEditText etFirstNameEditText;
  @BindView(R.id.etMiddleNameEditText)
  protected AppCompatEditText etMiddleNameEditText;
  @BindView(R.id.etINNNumberEditText)
  protected AppCompatEditText etINNNumberEditText;
  @BindView(R.id.etBirthDateEditText)
  protected AppCompatEditText etBirthDateEditText;
  @BindView(R.id.etBirthMonthEditText)
  protected AppCompatEditText etBirthMonthEditText;
  @BindView(R.id.etBirthYearEditText)
  protected AppCompatEditText etBirthYearEditText;
  @BindView(R.id.ilLastNameInputLayout)
  protected TextInputLayout ilLastNameInputLayout;
  @BindView(R.id.ilFirstNameInputLayout)
  protected TextInputLayout ilFirstNameInputLayout;
  @BindView(R.id.ilMiddleNameInputLayout)
  protected TextInputLayout ilMiddleNameInputLayout;
  @BindView(R.id.viewInnLayout)
  protected View viewInnLayout;
  @BindView(R.id.innErrorView)
  protected TextView innErrorView;
  @BindView(R.id.ilINNNumberInputLayout)
  protected TextInputLayout ilINNNumberInputLayout;
  @BindView(R.id.ilBirthLayout)
  protected TextInputLayout ilBirthLayout;
  @BindView(R.id.icInnNumber)
  protected ImageView icInnNumber;
  @BindView(R.id.ilGenderLayout)
  protected LinearLayout ilGenderLayout;
  @BindView(R.id.rgGenderLayout)
  protected RadioGroup rgGenderLayout;

  public CreditAdditionalFields(Context context) {
    super(context);
    initView();
  }

  public CreditAdditionalFields(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  /**
   * Any ID other than rb_woman maps to MAN, including -1, which RadioGroup returns when nothing is
   * checked.
   */
  private Gender genderFromId(int id) {
    return id == R.id.rb_woman ? Gender.WOMAN : Gender.MAN;
  }

  /**
   * A null field hides the layout. Otherwise the layout is shown, the edit text (when given) gets
   * the field's value, and only the first error message is shown, or the error is cleared when the
   * list is null or empty.
   */
  private void showFieldError(TextInputLayout layout, EditText editText, FormField field) {
    if (field == null) {
      layout.setVisibility(GONE);
    } else {
      layout.setVisibility(VISIBLE);

      if (editText != null) {
        editText.setText(field.getValue());
      }
      if (field.getErrors() != null && !field.getErrors().isEmpty()) {
        layout.setError(field.getErrors().get(0).getMessage());
      } else {
        layout.setError(null);
      }
    }
  }

  /**
   * The view stays hidden until setupRequiredFields receives a non-null model.
   */
  private void initView() {
    inflate(getContext(), R.layout.credit_additional_fields_view, this);
    ButterKnife.bind(this);
    setVisibility(GONE);
  }

  /**
   * Splits a non-empty date value into the day, month and year inputs, which stay unchanged if the
   * value is null or empty. Calendar months start at zero, hence the +1: 5 March 2000 gives "5",
   * "3" and "2000". The value must be in a form DateUtils.parseDate accepts.
   */
  private void setBirthData(FormField dob) {
    if (dob.getValue() == null || TextUtils.isEmpty(dob.getValue())) {
      return;
    }
    final Date date = DateUtils.parseDate(dob.getValue());
    final Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    etBirthDateEditText.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    etBirthMonthEditText.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
    etBirthYearEditText.setText(String.valueOf(calendar.get(Calendar.YEAR)));
  }

  /**
   * Checks the matching radio button; any other gender value clears the selection.
   */
  private void setGender(Gender gender) {
    switch (gender) {
      case MAN:
        rgGenderLayout.check(R.id.rb_man);
        break;
      case WOMAN:
        rgGenderLayout.check(R.id.rb_woman);
        break;
      default:
        rgGenderLayout.clearCheck();
        break;
    }
  }

  /**
   * Returns the top of the first field with an error, measured within rootView. The order checked
   * is first name, last name, middle name, then the INN block. The INN block counts when the INN
   * is incomplete or the model has top-level errors. A result of 0 means nothing matched.
   */
  public int getScrollOffset(PersonalData2 data, ViewGroup rootView) {
    if (Utils.anyHasErrors(data.getFirstName())) {
      return ViewUtil.getTopInParent(ilFirstNameInputLayout, rootView);
    } else if (Utils.anyHasErrors(data.getLastName())) {
      return ViewUtil.getTopInParent(ilLastNameInputLayout, rootView);
    } else if (Utils.anyHasErrors(data.getMiddleName())) {
      return ViewUtil.getTopInParent(ilMiddleNameInputLayout, rootView);
    } else if (data.getInn().isIncomplete() ||
            (data.getErrors() != null && !data.getErrors().isEmpty())) {
      return ViewUtil.getTopInParent(viewInnLayout, rootView);
    }
    return 0;
  }

  public boolean isViewVisible(View view) {
    return view.getVisibility() == VISIBLE;
  }

  /**
   * Hidden layouts add nothing, so their fields stay unset in the result. The birth date joins the
   * three inputs as typed, as day/month/year: "5", "3", "2000" gives "5/3/2000", and three empty
   * inputs give "//".
   */
  public PersonalFields getAdditionalCreditInfo() {
    final PersonalFields personalFields = new PersonalFields();
    if (isViewVisible(ilFirstNameInputLayout)) {
      personalFields.setFirstname(etFirstNameEditText.getText().toString());
    }
    if (isViewVisible(ilLastNameInputLayout)) {
      personalFields.setLastname(etLastNameEditText.getText().toString());
    }
    if (isViewVisible(ilMiddleNameInputLayout)) {
      personalFields.setMiddlename(etMiddleNameEditText.getText().toString());
    }
    if (isViewVisible(ilGenderLayout)) {
      // Gender, INN number and birth date go on the nested inn object of PersonalFields.
      personalFields.getInn().setGenderFromId(genderFromId(rgGenderLayout.getCheckedRadioButtonId()));
    }
    if (isViewVisible(ilINNNumberInputLayout)) {
      personalFields.getInn().setInn(etINNNumberEditText.getText().toString());
    }
    if (isViewVisible(ilBirthLayout)) {
      personalFields.getInn().setDob(etBirthDateEditText.getText().toString() + "/" +
              etBirthMonthEditText.getText().toString() + "/" +
              etBirthYearEditText.getText().toString());
    }
    return personalFields;
  }

  public void setupRequiredFields(PersonalData2 data) {
    if (data == null) {
      setVisibility(GONE);
      return;
    }
    setVisibility(VISIBLE);

    showFieldError(ilFirstNameInputLayout, etFirstNameEditText, data.getFirstName());
    showFieldError(ilLastNameInputLayout, etLastNameEditText, data.getLastName());
    showFieldError(ilMiddleNameInputLayout, etMiddleNameEditText, data.getMiddleName());

    // The INN sub-model controls the whole INN block. Without it, the gender, INN number and birth
    // layouts are all hidden.
    final PersonalData inn = data.getInn();
    if (inn != null) {
      viewInnLayout.setVisibility(VISIBLE);
      showFieldError(ilINNNumberInputLayout, etINNNumberEditText, inn.getInn());
      // The INN icon is shown only when the model has an INN number field.
      icInnNumber.setVisibility(inn.getInn() != null ? VISIBLE : GONE);

      if (inn.getGender() != null) {
        ilGenderLayout.setVisibility(VISIBLE);
        setGender(inn.getGenderType());
      } else {
        ilGenderLayout.setVisibility(GONE);
      }
      // No edit text is passed, since the birth date is split over three inputs that setBirthData
      // fills instead.
      showFieldError(ilBirthLayout, null, inn.getDob());
      if (inn.getDob() != null) setBirthData(inn.getDob());

      // Errors on the INN model as a whole turn the block's background red and show the first
      // message in innErrorView. Otherwise the background is made transparent and the message is
      // hidden.
      if (inn.getErrors() != null && !inn.getErrors().isEmpty()) {
        viewInnLayout.setBackgroundResource(R.drawable.credit_red_background_without_green_line);
        innErrorView.setVisibility(VISIBLE);
        innErrorView.setText(inn.getErrors().get(0).getMessage());
      } else {
        viewInnLayout.setBackgroundResource(android.R.color.transparent);
        innErrorView.setVisibility(GONE);
      }
    } else {
      viewInnLayout.setVisibility(GONE);
      ilGenderLayout.setVisibility(GONE);
      ilINNNumberInputLayout.setVisibility(GONE);
      ilBirthLayout.setVisibility(GONE);
    }
  }
}

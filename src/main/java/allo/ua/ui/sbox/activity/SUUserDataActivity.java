/*
 * Collects an agent's personal, passport and bank details in a form, checks the required fields
 * and submits them. Each field's text is copied into the UserData singleton, serialised through
 * UserDataRequest and sent by a NetworkTask, whose reply goes to SaveRequestListener and then
 * SaveResultListener. As the user types, text watchers reformat the phone and card numbers and
 * change the passport-number length limit. Both date fields share one Calendar through
 * DatePickerDialog. initViews must run after setContentView, because every field is looked up in
 * that layout.
 */
package allo.ua.ui.sbox.activity;

import allo.ua.R;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.widget.action_view.ActionView;
import allo.ua.ui.widget.action_view.action.BackAction;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import n7.AgentProfile;
import n7.UserData;

import o7.Prefs;

import org.json.JSONException;

import l7.NetworkTask;
import n7.UserDataRequest;

public class SUUserDataActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tbNavigation)
    ActionView tbNavigation;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private RadioGroup genderGroup;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private TextInputLayout name;
    private TextInputLayout middleName;
    private TextInputLayout surname;
    private TextInputLayout email;
    private TextInputLayout phone;
    private TextInputLayout city;
    private TextInputLayout passportSeries;
    private TextInputLayout passportNumber;
    private TextInputLayout passportAddress;
    private TextInputLayout passportDate;
    private TextInputLayout inn;
    private TextInputLayout bank;
    private TextInputLayout cardNumber;
    private TextInputLayout iban;
    private TextInputLayout birthDate;
    private TextInputLayout education;
    private TextInputLayout lastWork;
    private TextInputLayout facebookUrl;
    private TextInputLayout comment;
    /**
     * Holds the label of the checked gender button, updated by onGenderChanged. saveUserData reads
     * the group again before using it, so the button checked last is the one sent.
     */
    private String gender;
    /**
     * Shared by both date pickers, so a picker opens on the date last chosen in either field.
     * setDateText formats whatever this calendar holds.
     */
    private Calendar calendar;
    private Button saveButton;
    private Button cancelButton;

    /**
     * Marks each empty layout with a single-space error, which shows the error state without a
     * message, and clears the error on filled ones. counter starts at the array length and drops
     * by one per filled field, so saving happens only when all are filled: with 17 layouts and one
     * empty, counter ends at 1 and nothing is sent.
     */
    private void validateFields(TextInputLayout[] layouts, View view){
        int counter = layouts.length;
        for (TextInputLayout til : layouts){
            if (!isFilled(til)) {
                til.setError(" ");
            } else {
                til.setError(null);
                counter--;
            }
        }
        if (counter == 0) saveUserData();

    }

    private void onCancelClick(View view){
        finish();
    }

    /**
     * The listener writes the picked day into the shared calendar and then shows it in the given
     * field. DatePicker passes a zero-based month, which matches Calendar.MONTH.
     */
    private DatePickerDialog.OnDateSetListener createDateSetListener(EditText editText){
        return new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                setDateText(editText);
            }
        };
    }

    /**
     * Phone spaces added by the watcher are stripped before storing, and both dates are turned
     * back into epoch millis, 0 if they cannot be parsed.
     */
    private void saveUserData() {
        UserData userData = UserData.getInstance();
        Log.i("savedata","savedata == save");
        userData.setName(name.getEditText().getText().toString());
        userData.setMiddleName(middleName.getEditText().getText().toString());
        userData.setSurname(surname.getEditText().getText().toString());
        userData.setEmail(email.getEditText().getText().toString());
        userData.setPhone(phone.getEditText().getText().toString().replaceAll(" ",""));
        userData.setCity(city.getEditText().getText().toString());
        userData.setPassportSeries(passportSeries.getEditText().getText().toString());
        userData.setPassportNumber(passportNumber.getEditText().getText().toString());
        userData.setPassportAddress(passportAddress.getEditText().getText().toString());
        userData.setPassportDate(parseDateToMillis(passportDate.getEditText().getText().toString()));
        userData.setInn(inn.getEditText().getText().toString());
        userData.setBank(bank.getEditText().getText().toString());
        userData.setCardNumber(cardNumber.getEditText().getText().toString());
        userData.setIban(iban.getEditText().getText().toString());
        userData.setBirthDate(parseDateToMillis(birthDate.getEditText().getText().toString()));
        userData.setEducation(education.getEditText().getText().toString());
        userData.setLastWork(lastWork.getEditText().getText().toString());
        userData.setFacebookUrl(facebookUrl.getEditText().getText().toString());
        userData.setComment(comment.getEditText().getText().toString());
        int id = genderGroup.getCheckedRadioButtonId();

        if (id == R.id.rbtn_male){
            Log.i("rbtn",maleButton.getText().toString());
            gender = maleButton.getText().toString();
        }else if (id == R.id.rbtn_female){
            gender = femaleButton.getText().toString();
        }
        // Only the first character of the label is kept, upper-cased; a label "male" would be
        // stored as "M".
        userData.setGender(gender.substring(0, 1).toUpperCase());
        // Ties the submission to the id of the current agent profile.
        userData.setAgentId(AgentProfile.getInstance().getId());
        try {
            // The same JSON string is both the request body and kept by the listener, so that
            // SaveResultListener can store it under "su_json" after a successful save.
            String data = new UserDataRequest(userData).toJson();
            Prefs.init(this);
            new NetworkTask(this, new SaveRequestListener(this, data)).execute(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_user_data_activity);
        // Binding fills toolbar, tbNavigation and toolbarTitle; tbNavigation is used on the next
        // line, so this call must come first.
        ButterKnife.bind(this);
        tbNavigation.addAction(new BackAction(), 1);
        tbNavigation.setOnClickListener(this::onBackClick);
        initViews();
    }

    private void initViews() {
        genderGroup = findViewById(R.id.rdg_sex);
        maleButton = findViewById(R.id.rbtn_male);
        // Male is checked before the change listener is attached, so this default does not reach
        // onGenderChanged.
        maleButton.setChecked(true);
        femaleButton = findViewById(R.id.rbtn_female);
        genderGroup.setOnCheckedChangeListener((group, checkedId) -> onGenderChanged(group, checkedId));
        name = findViewById(R.id.su_edt_name);
        middleName = findViewById(R.id.su_edt_middlename);
        surname = findViewById(R.id.su_edt_surname);
        email = findViewById(R.id.su_edt_email);
        phone = findViewById(R.id.su_edt_phone);
        // Reformats the phone as a Ukrainian number while characters are being added.
        phone.getEditText().addTextChangedListener(new TextWatcher() {
            private int lengthAfter;
            private boolean isFormatting;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Зберігає кількість доданих символів
                lengthAfter = after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Флаг який позначає коли здійснюється форматування тексту
                if (isFormatting) return;

                // Запустило форматування
                isFormatting = true;

                // Форматування номеру лише коли символи додано
                if (lengthAfter != 0) {
                    String inputString = editable.toString();
                    String formatedNumber = PhoneNumberUtils.formatNumber(inputString, "UA");
                    // formatNumber returns null when it cannot format the input; the typed text is
                    // then left as it is.
                    if (formatedNumber != null) {
                        // clear and append fire this watcher again, and the isFormatting flag
                        // makes that nested call return at once.
                        editable.clear();
                        editable.append(formatedNumber);
                    }
                }

                // Скасовуємо форматування
                isFormatting = false;

            }
        });;
        city = findViewById(R.id.su_edt_city);
        passportSeries = findViewById(R.id.su_edt_passport_sn);
        passportNumber = findViewById(R.id.su_edt_passport_num);
        passportSeries.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty series lets the number field take up to 8 characters; once any series
                // is typed, the limit becomes 6.
                if (passportSeries.getEditText().getText().toString().isEmpty()) {
                    passportNumber.getEditText().setFilters(new  InputFilter[] {new InputFilter.LengthFilter(8)});
                }else{
                    passportNumber.getEditText().setFilters(new  InputFilter[] {new InputFilter.LengthFilter(6)});
                }
            }
        });
        passportAddress = findViewById(R.id.su_edt_passport_address);
        passportDate = findViewById(R.id.su_edt_passport_date);
        // Starts at the current date, which is the first date either picker shows.
        calendar = Calendar.getInstance();
        // Функція для вибору дати
        passportDate.getEditText().setOnClickListener(this::showPassportDatePicker);
        inn = findViewById(R.id.su_edt_inn);
        bank = findViewById(R.id.su_edt_bank);
        cardNumber = findViewById(R.id.su_edt_card_num);
        cardNumber.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remove spaces that are not at a group boundary or that end the text
                int i = 0;
                while (i < s.length()) {
                    if (' ' == s.charAt(i)) {
                        int next = i + 1;
                        // A space may stay only at indexes 4, 9, 14 and so on, where i + 1 is a
                        // multiple of 5. Not advancing i after a delete makes the shifted
                        // character get checked too, so "1234 " becomes "1234" after a backspace.
                        if (next % 5 != 0 || next == s.length()) {
                            s.delete(i, next);
                            continue;
                        }
                    }
                    i++;
                }
                // Insert a space before every group of four digits
                for (int pos = 4; pos < s.length(); pos += 5) {
                    // Example: typing "12345" gives "1234 5". The insert fires the watcher again,
                    // which keeps the space at index 4 and finds no digit left to split, so the
                    // text stays as it is.
                    if ("0123456789".indexOf(s.charAt(pos)) >= 0) {
                        s.insert(pos, " ");
                    }
                }
            }
        });;
        iban = findViewById(R.id.su_edt_iban);
        birthDate = findViewById(R.id.su_edt_bday);
        birthDate.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the passport date, but the chosen day is written into the birth
                // date field.
                new DatePickerDialog(SUUserDataActivity.this, createDateSetListener(birthDate.getEditText()), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        education = findViewById(R.id.su_edt_education);
        lastWork = findViewById(R.id.su_edt_lastwork);
        facebookUrl = findViewById(R.id.su_edt_fburl);
        comment = findViewById(R.id.su_edt_comment);

        // These are the required fields. passportSeries and comment are not in the array, so they
        // may be left empty.
        TextInputLayout[] layouts = {name, middleName, surname, email, phone, city, passportNumber, passportAddress, passportDate, inn, bank, cardNumber, iban, birthDate, education, lastWork, facebookUrl};
        saveButton = findViewById(R.id.btn_su_save);
        // The lambda captures this array, so validateFields checks these same layouts on every
        // click.
        saveButton.setOnClickListener(v ->validateFields(layouts, v));
        cancelButton = findViewById(R.id.btn_su_cancel);
        cancelButton.setOnClickListener(v -> onCancelClick(v));
    }

    private void setDateText(EditText editText){
        // Uses the dd.MM.yyyy pattern that parseDateToMillis reads back.
        editText.setText(new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(calendar.getTime()));
    }
    /**
     * Reverses setDateText. An empty or malformed string is printed and yields 0.
     */
    private long parseDateToMillis(String date){
        DateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        try {
            //разбираем строку согласно заданному выше шаблону
            Date parsed = format.parse(date);

            return parsed.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

    }
    /**
     * Any character, a single space included, counts as filled.
     */
    private boolean isFilled(TextInputLayout inputLayout){
        String text = inputLayout.getEditText().getText().toString();
        if (text.isEmpty()) return false;
        return true;
    }


    private void onBackClick(View view){
        // The keyboard is hidden before the screen closes.
        hideSoftKeyboard();
        finish();
    }

    /**
     * Keeps gender in step with the selection; an id other than the two buttons leaves it
     * unchanged.
     */
    private void onGenderChanged(RadioGroup group , int checkedId) {
        if (checkedId == R.id.rbtn_male){
            Log.i("rbtn",maleButton.getText().toString());
            gender = maleButton.getText().toString();
        }else if (checkedId == R.id.rbtn_female){
            gender = femaleButton.getText().toString();
        }
    }

    // Відкриває DatePicker
    private void showPassportDatePicker(View view) {
        // Opens at the calendar's current date and writes the picked date into the passport date
        // field.
        new DatePickerDialog(this, createDateSetListener(passportDate.getEditText()), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

}

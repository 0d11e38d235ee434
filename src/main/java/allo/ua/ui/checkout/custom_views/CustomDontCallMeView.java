/*
 * Shows and collects a checkout contact block: first name, last name and phone, plus an opt-in
 * checkbox with a help icon that opens a tooltip sheet. bindData stores up to three optional
 * sources (a base user, saved card-holder fields and the checkbox's ContactInfo), and refreshViews
 * rebuilds the block by running bindBaseUser, refreshDontCallMeState and refreshSavedFields in
 * that order, each able to override the one before. The getters read back only what is visible,
 * and the get…Fields methods package those values for the order request only when their source was
 * bound. Rx subscriptions made on attach clear field errors while the user types and re-run
 * refreshViews when the checkbox toggles; detaching disposes them.
 */
package allo.ua.ui.checkout.custom_views;

import allo.ua.R;
import allo.ua.data.models.checkout.BaseUser;
import allo.ua.data.models.checkout.UserForDontCallMe;
import allo.ua.ui.checkout.models.ContactInfo;
import allo.ua.ui.checkout.models.FormField;
import allo.ua.ui.checkout.models.OrderResponse;
import allo.ua.ui.checkout.models.PaymentData;
import allo.ua.ui.widget.phone.MaskedEditText;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import checkout.OrderRequest;
import checkout.VisaData;

import com.google.android.material.textfield.TextInputLayout;

import dialogs.BottomSheetInfoDialog;

import state.CheckoutSession;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxCompoundButton;
import com.jakewharton.rxbinding4.widget.RxTextView;
import kotlin.Unit;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class CustomDontCallMeView extends LinearLayout {

    /**
     * refreshViews asks this before binding anything; while it reports blocked, the whole view
     * stays GONE and no field is filled.
     */
    public interface UpdateBlocker {
        boolean isBlocked();
    }

    /**
     * Filled by ButterKnife.bind in onFinishInflate, so these are null until the inflated layout
     * has been bound.
     */
    @BindView(R.id.container_check_box_dont_call_me) protected LinearLayout containerCheckBoxDontCallMe;
    @BindView(R.id.checkbox) protected CheckBox mCheckBox;
    @BindView(R.id.fullname_container) protected LinearLayout mFullnameContainer;
    @BindView(R.id.layout_phone_number) protected ViewGroup mLayoutPhoneNumber;
    @BindView(R.id.short_card_description) protected TextView mShortDescription;
    @BindView(R.id.first_name) protected EditText mFirstName;
    @BindView(R.id.last_name) protected EditText mLastName;
    /**
     * Its text is passed through Utils.stripPhoneFormatting before the length check in
     * isPhoneValid and getPhoneNumber.
     */
    @BindView(R.id.phone_number) protected MaskedEditText mPhoneNumber;
    /**
     * The three error layouts get the first server message from setFirstName, setLastName,
     * setPhoneNumber or bindBaseUser, and the text-change subscriptions switch them off again.
     */
    @BindView(R.id.error_last_name_layout) protected TextInputLayout mErrorLastNameLayout;
    @BindView(R.id.error_phone_num_layout) protected TextInputLayout mErrorPhoneNumLayout;
    @BindView(R.id.error_first_name_layout) protected TextInputLayout mErrorFirstNameLayout;

    @BindView(R.id.help_circle) protected View mHelpCircle;

    // while blocked, the view stays hidden
    private UpdateBlocker blocker;
    /**
     * Created in onAttachedToWindow and set to null on detach, so each attach starts a fresh
     * container.
     */
    private CompositeDisposable disposables;
    /**
     * Tooltip text from the checkbox's enabled data; showDescriptionDialog does nothing while it
     * is null or empty.
     */
    private String description;



    /**
     * Any of these sources may be null; refreshViews shows the view if at least one is set.
     */
    private BaseUser baseUser;
    private PaymentData.PaymentDetails.VisaInfo savedFields;
    private ContactInfo dontCallMeData;
    /**
     * Read only by bindBaseUser, which shows the first last-name and first-name messages from it.
     */
    private OrderResponse.OrderAcceleration errors;
    /**
     * Key under which applyCheckedState stores true in the CheckoutSession store; it stays empty
     * until bindData supplies one.
     */
    private String stateKey = "";

    /**
     * Both constructors only inflate the layout; the child views are bound later, in
     * onFinishInflate.
     */
    public CustomDontCallMeView(Context context) {
        super(context);
        inflateLayout();
    }

    public CustomDontCallMeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    /**
     * Second step of refreshViews. Without ContactInfo the checkbox section is hidden. With it,
     * the section is shown, and the fields are prefilled only when there are no saved fields. Then
     * the visible parts are chosen. A checked box with all fields shows names and phone. Otherwise
     * a base user keeps the names, shows its own description and hides the phone. With neither,
     * the names are hidden. For example, with a base user and an unchecked box, the names stay
     * visible and the phone stays hidden.
     */
    private void refreshDontCallMeState() {
        if (dontCallMeData == null) {
            setSectionVisibility(GONE);
            if (baseUser == null)
                mFullnameContainer.setVisibility(GONE);
            return;
        }

        setSectionVisibility(VISIBLE);

        // Saved card fields take priority, and refreshSavedFields overwrites these values anyway
        // when they exist.
        if (savedFields == null) {
            setFirstName(dontCallMeData.getFirstname());
            setLastName(dontCallMeData.getLastname());
            setPhoneNumber(dontCallMeData.getTelephone());
            // The enabled part may be missing, in which case the description and tooltip keep
            // their earlier values.
            if (dontCallMeData.getEnabled() != null) {
                setShortDescription(dontCallMeData.getEnabled().getShortDescription());
                setDesc(dontCallMeData.getEnabled().getTooltip());
            }
        }

        if (mCheckBox.isChecked() && dontCallMeData.hasAllFields()) {
            mFullnameContainer.setVisibility(VISIBLE);
            mLayoutPhoneNumber.setVisibility(VISIBLE);
            setShortDescription(dontCallMeData.getEnabled().getShortDescription());
        } else if (baseUser != null) {
            // Replaces the enabled description so an unchecked box falls back to the base user's
            // text.
            setShortDescription(baseUser.getShortDescription());
            mLayoutPhoneNumber.setVisibility(GONE);
        } else {
            mFullnameContainer.setVisibility(GONE);
        }
    }

    /**
     * Last step of refreshViews, so saved card-holder data wins over both earlier steps. It fills
     * all three fields and forces the phone and name container visible, which is what lets
     * getFirstName, getLastName and getPhoneNumber return these values.
     */
    private void refreshSavedFields() {
        if (savedFields == null) return;

        setFirstName(savedFields.getVisaFirstname());
        setLastName(savedFields.getVisaLastname());
        setPhoneNumber(savedFields.getVisaTelephone());
        mLayoutPhoneNumber.setVisibility(VISIBLE);
        setShortDescription(getContext().getString(R.string.custom_dont_call_me_view_set_short_description));

        if (mFullnameContainer.getVisibility() != VISIBLE)
            mFullnameContainer.setVisibility(VISIBLE);
    }

    /**
     * The container, the checkbox and the help icon always change visibility together.
     */
    private void setSectionVisibility(int visibility) {
        containerCheckBoxDontCallMe.setVisibility(visibility);
        mCheckBox.setVisibility(visibility);
        mHelpCircle.setVisibility(visibility);
    }

    /**
     * Passing this as the root attaches the inflated children directly to this LinearLayout.
     */
    private void inflateLayout() {
        inflate(getContext(), R.layout.custom_dont_call_me_view_inflate, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // RxBinding's checkedChanges emits the current state on subscribe, so applyCheckedState,
        // and through it refreshViews, runs once as soon as the view is attached.
        disposables = new CompositeDisposable();
        disposables.add(
            RxCompoundButton.checkedChanges(mCheckBox)
                .subscribe(this::applyCheckedState));

        // clear field errors
        disposables.add(RxTextView.textChanges(mLastName).subscribe(this::clearLastNameError));
        // textChanges also emits the current text on subscribe, so the name error layouts are
        // switched off once at attach time as well.
        disposables.add(RxTextView.textChanges(mFirstName).subscribe(this::clearFirstNameError));
        // The phone error is kept until the stripped number has more than three characters. For
        // example, three typed digits leave it shown and the fourth clears it.
        disposables.add(RxTextView.textChanges(mPhoneNumber)
            .filter(this::isPhoneValid)
            .subscribe(this::clearPhoneError));

        // A failure in the click stream goes to logError instead of being thrown.
        RxView.clicks(mHelpCircle).subscribe(this::onHelpCircleClick, this::logError);

        // When the first-name field gains focus, the cursor jumps to the end of its text.
        disposables.add(
            RxView.focusChanges(mFirstName)
                .subscribe(this::refreshFirstNameFormat));
    }

    /**
     * Runs on every checkbox change, including the initial emission at attach. It records true
     * under stateKey only when ContactInfo is bound, then rebuilds the whole view either way.
     */
    private void applyCheckedState(Boolean checked) throws Exception {
        if (dontCallMeData != null) {
            mCheckBox.setChecked(checked);
            CheckoutSession.Companion.getStore().put(stateKey, true);
        }

        refreshViews();
    }

    private void clearLastNameError(CharSequence charSequence) throws Exception {
        mErrorLastNameLayout.setErrorEnabled(false);
    }

    private void clearFirstNameError(CharSequence charSequence) throws Exception {
        mErrorFirstNameLayout.setErrorEnabled(false);
    }

    /**
     * Ignores the emitted text and reads the field directly, so it always checks the current
     * content.
     */
    private boolean isPhoneValid(CharSequence charSequence) throws Exception {
        return Utils.stripPhoneFormatting(mPhoneNumber.getText().toString()).length() > 3;
    }

    private void clearPhoneError(CharSequence charSequence) throws Exception {
        mErrorPhoneNumLayout.setErrorEnabled(false);
    }

    private void onHelpCircleClick(Unit unit) throws Exception {
        showDescriptionDialog();
    }

    /**
     * Only the throwable's message is logged, without its stack trace.
     */
    private void logError(Throwable throwable) throws Exception {
        LogUtil.logDebug(this, "ERROR!!! ----   "+throwable.getMessage());
    }

    private void refreshFirstNameFormat(Boolean hasFocus) throws Exception {
        if (hasFocus)
            ViewUtil.moveCursorToEnd(mFirstName, mFirstName.getText().toString());
    }

    /**
     * Disposing ends every subscription added to the container, and clearing and nulling it lets
     * the next attach build a new one.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
            disposables = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the @BindView fields once the layout's children exist.
        ButterKnife.bind(this);
    }

    /**
     * Forces the view and the checkbox section visible. If the value changes while attached, the
     * change stream calls refreshViews, which may hide parts again.
     */
    public void setCheckbox(boolean isChecked) {
        setVisibility(VISIBLE);
        setSectionVisibility(VISIBLE);
        mCheckBox.setChecked(isChecked);
    }

    public void setDesc(String description) {
        this.description = description;
    }

    /**
     * A null field clears both the text and the error. A field with a null value sets empty text,
     * and only its first error is shown. When a non-null field has no errors, the error already
     * shown is left as it is.
     */
    public void setFirstName(FormField firstNameField) {
        if (firstNameField != null) {
            mFirstName.setText(firstNameField.getValue() != null ? firstNameField.getValue() : "");
            if (firstNameField.getErrors() != null && !firstNameField.getErrors().isEmpty()) {
                mErrorFirstNameLayout.setError(firstNameField.getErrors().get(0).getMessage());
            }
        } else {
            mFirstName.setText("");
            mErrorFirstNameLayout.setError(null);
        }
    }

    public void setLastName(FormField lastNameField) {
        if (lastNameField != null) {
            mLastName.setText(lastNameField.getValue() != null ? lastNameField.getValue() : "");
            if (lastNameField.getErrors() != null && !lastNameField.getErrors().isEmpty()) {
                mErrorLastNameLayout.setError(lastNameField.getErrors().get(0).getMessage());
            }
        } else {
            mLastName.setText("");
            mErrorLastNameLayout.setError(null);
        }
    }

    public void setPhoneNumber(FormField phoneNumberField) {
        if (phoneNumberField != null) {
            // The country code is removed before the number goes into the masked field;
            // getPhoneNumber returns it without that prefix.
            mPhoneNumber.setText(phoneNumberField.getValue() != null ? Utils.stripCountryCode(phoneNumberField.getValue()) : "");
            if (phoneNumberField.getErrors() != null && !phoneNumberField.getErrors().isEmpty()) {
                mErrorPhoneNumLayout.setError(phoneNumberField.getErrors().get(0).getMessage());
            }
        } else {
            mPhoneNumber.setText("");
            mErrorPhoneNumLayout.setError(null);
        }
    }

    /**
     * Null or empty input sets empty text, and the label is then hidden. Any other text is shown.
     */
    public void setShortDescription(String description) {
        if (!TextUtils.isEmpty(description)) {
            mShortDescription.setText(description);
        }
        else mShortDescription.setText("");
        mShortDescription.setVisibility(TextUtils.isEmpty(mShortDescription.getText()) ? GONE : VISIBLE);
    }

    private void showDescriptionDialog() {
        // Uses a string resource as the title and shows the tooltip as HTML in a bottom sheet.
        if (this.description != null && !TextUtils.isEmpty(this.description)) {
            new BottomSheetInfoDialog(getContext())
                .showHtmlMessage(getContext().getString(R.string.custom_dont_call_me_view_show_html_message), description);
        }
    }

    /**
     * Stores all sources, any of which may be null, and then rebuilds the view.
     */
    public void bindData(BaseUser baseUser, PaymentData.PaymentDetails.VisaInfo savedFields,
                         ContactInfo dontCallMeData, OrderResponse.OrderAcceleration errors, String stateKey) {
        this.baseUser = baseUser;
        this.savedFields = savedFields;
        this.dontCallMeData = dontCallMeData;
        this.errors = errors;
        this.stateKey = stateKey;

        // The fields are assigned first, so that if this change fires the checkbox stream while
        // attached, the refresh it triggers already sees the new data.
        if (this.dontCallMeData != null && this.dontCallMeData.getEnabled() != null) {
            mCheckBox.setChecked(this.dontCallMeData.getEnabled().isEnabled());
        }

        // Also needed when the checkbox value did not change, because setChecked fires no event in
        // that case.
        refreshViews();
    }

    /**
     * First step of refreshViews. It fills only the names from the base user, never the phone, and
     * hides the phone layout so a base user alone shows just the names.
     */
    private void bindBaseUser() {
        if (baseUser == null) {
            mFullnameContainer.setVisibility(GONE);
            setShortDescription(null);
        } else {
            mFirstName.setText(baseUser.getFirstname());
            mLastName.setText(baseUser.getLastname());
            setShortDescription(baseUser.getShortDescription());

            mFullnameContainer.setVisibility(VISIBLE);
            mLayoutPhoneNumber.setVisibility(GONE);

            // if the dont_call_me section appeared on the page,
            // the first_name and last_name sections should not be hidden
            if (dontCallMeData != null && !mCheckBox.isChecked()) {
                mFullnameContainer.setVisibility(VISIBLE);
                mLayoutPhoneNumber.setVisibility(GONE);
            }

            // setting errors
            if (errors != null && errors.getLastName() != null && errors.getLastName().getErrors() != null && !errors.getLastName().getErrors().isEmpty())
                mErrorLastNameLayout.setError(errors.getLastName().getErrors().get(0).getMessage());

            // Only the first message of each error list is shown; a missing or empty list leaves
            // the layout unchanged.
            if (errors != null && errors.getFirstName() != null && errors.getFirstName().getErrors() != null && !errors.getFirstName().getErrors().isEmpty())
                mErrorFirstNameLayout.setError(errors.getFirstName().getErrors().get(0).getMessage());
        }
    }

    /**
     * Resets the description, the name container and the view to hidden before each rebuild, so
     * nothing from an earlier binding remains. The three steps then run in a fixed order, and a
     * later step overrides an earlier one. With all three sources bound, the names, phone and
     * description come from refreshSavedFields.
     */
    public void refreshViews() {
        setShortDescription(null);
        mFullnameContainer.setVisibility(GONE);

        setVisibility(GONE);

        // A blocked view returns here and stays GONE with its old field values untouched.
        if (blocker != null && blocker.isBlocked()) {
            return;
        }

        setVisibility((baseUser != null || dontCallMeData != null || savedFields != null) ? VISIBLE : GONE);

        bindBaseUser();
        refreshDontCallMeState();
        refreshSavedFields();
    }

    /**
     * Null without a base user; either name inside the result can still be null when the container
     * is hidden or the field is empty.
     */
    public OrderRequest.AccelerationOrder getBaseUserFields() {
        if (hasBaseUser()) {
            return new OrderRequest.AccelerationOrder(getFirstName(), getLastName());
        }

        return null;
    }

    /**
     * Null unless ContactInfo was bound. The checkbox state is sent even when it is unchecked, and
     * hidden fields come back null.
     */
    public UserForDontCallMe getDontCallMeFields() {
        if (!hasDontCallMe()) return null;

        return new UserForDontCallMe(
                isCheckboxChecked(),
                getFirstName(),
                getLastName(),
                getPhoneNumber()
        );
    }

    /**
     * Null unless saved card fields were bound; the name container is always visible in that case.
     */
    public VisaData getVisaFields() {
        if (!hasSavedFields()) return null;

        return new VisaData(
                getLastName(),
                getFirstName(),
                getPhoneNumber()
        );
    }

    public String getFirstName() {
        // Returns a name only while the container is visible, so hidden values never reach the
        // request; empty text also becomes null.
        String firstName = mFullnameContainer.getVisibility() == VISIBLE ? String.valueOf(mFirstName.getText()) : "";
        return (TextUtils.isEmpty(firstName)) ? null : firstName;
    }

    public String getLastName() {
        String lastName = mFullnameContainer.getVisibility() == VISIBLE ? String.valueOf(mLastName.getText()) : "";
        return (TextUtils.isEmpty(lastName)) ? null : lastName;
    }

    public String getPhoneNumber() {
        // Depends on the name container, not the phone layout, and needs more than three stripped
        // characters. For example, three characters give null, and a longer number is returned
        // without its formatting.
        String phone = (mFullnameContainer.getVisibility() == VISIBLE
                            && Utils.stripPhoneFormatting(String.valueOf(mPhoneNumber.getText())).length() > 3)
                ? Utils.stripPhoneFormatting(String.valueOf(mPhoneNumber.getText())) : "";
        return (TextUtils.isEmpty(phone)) ? null : phone;
    }

    public boolean hasBaseUser() {
        return this.baseUser != null;
    }

    public boolean hasDontCallMe() {
        return this.dontCallMeData != null;
    }

    public boolean hasSavedFields() {
        return this.savedFields != null;
    }

    public boolean isCheckboxChecked() {
        return mCheckBox.isChecked();
    }
}

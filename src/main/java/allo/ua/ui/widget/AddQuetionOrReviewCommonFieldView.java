/*
 * Builds the shared form for adding a question or review: it inflates name, email, YouTube link
 * and message inputs, reads a layout mode from XML attributes and validates the fields on demand,
 * writing each error into the field's TextInputLayout. In mode 0 the email field is not checked.
 * In mode 1 the email field is shown and validated too. While the view is attached, typing in any
 * field clears that field's error. When a user id exists, the name input is hidden and the stored
 * user name is shown as a link to the personal info screen; otherwise the name is required. Server
 * errors are routed by type to the matching field, or shown in a toast.
 */
package allo.ua.ui.widget;

import allo.ua.R;
import allo.ua.data.models.review_and_questions.PopupResponse;
import allo.ua.utils.LogUtil;
import allo.ua.utils.TextViewUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import badges.ErrorField;
import badges.ScreenRoute;
import badges.SellerType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import htmltext.HtmlFormatter;

import java.util.HashMap;

import navigation.Navigator;

import app.prefs.AppPrefs;


import validation.EmailValidator;
import validation.FieldValidator;

import androidx.core.util.Consumer;

public class AddQuetionOrReviewCommonFieldView extends FrameLayout{

    @BindView(R.id.et_name) protected AppCompatEditText etName;
    @BindView(R.id.et_email) protected AppCompatEditText etEmail;
    @BindView(R.id.et_youtobe_link) protected AppCompatEditText etYoutobeLink;
    @BindView(R.id.et_text) protected AppCompatEditText etText;
    @BindView(R.id.input_layout_name) protected TextInputLayout inputLayoutName;
    @BindView(R.id.input_layout_email) protected TextInputLayout inputLayoutEmail;
    @BindView(R.id.input_layout_youtobe_link) protected TextInputLayout inputLayoutYoutobeLink;
    @BindView(R.id.input_layout_text) protected TextInputLayout inputLayoutText;
    @BindView(R.id.tv_user_name) protected AppCompatTextView tvUserName;
    @BindView(R.id.iv_youtube_icon) protected View mYoutubeIcon;
    @BindView(R.id.tv_question) protected TextView mTextQuestion;
    @BindView(R.id.tv_log_with_different_name) protected AppCompatTextView tvLogWithDifferentName;
    /**
     * Holds the four text-change subscriptions. It is created once with the view and cleared, not
     * disposed, on detach, so the same container can take new subscriptions on the next attach.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private FieldValidator validator = new FieldValidator();
    private EmailValidator emailValidator = new EmailValidator();

    /**
     * Read from the commonFieldLayoutMode attribute, default 0. In mode 0 only the name, message
     * and link are validated; in mode 1 the email is validated as well. With any other value,
     * validate returns true and no hint is set.
     */
    private int layoutMode;

    public AddQuetionOrReviewCommonFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Zero is passed as both the default style attribute and the default style resource, so
        // only the XML attributes and the theme supply commonFieldLayoutMode.
        int defStyle = 0;
        // Must run before initView, because applyHints in initView reads layoutMode.
        readStyleAttributes(context, attrs, defStyle, defStyle);
        initView(context);
    }

    /**
     * PRODUCT is not PARTNER, so in mode 0 the non-partner error messages are used.
     */
    public boolean validateProduct() {
        return validate(SellerType.PRODUCT);
    }

    /**
     * Every check below marks errors on the fields as a side effect, so calling this also updates
     * the UI.
     */
    public boolean validate(SellerType type) {
        switch (layoutMode) {
            case 0:
                return validateWithoutEmail(type);
            case 1:
                return validateAll();
        }
        return true;
    }

    public String getEmail() {
        return etEmail.getText().toString();
    }

    public String getMessage() {
        return etText.getText().toString();
    }

    public String getName() {
        return etName.getText().toString();
    }

    public String getYoutubeLink() {
        // An empty field returns null so callers can leave the link out; the validators test it
        // with TextUtils.isEmpty, which accepts null.
        return etYoutobeLink.getText().toString().isEmpty() ? null : etYoutobeLink.getText().toString();
    }

    public void showServerError(PopupResponse.ErrorResponse error) {
        // A null type falls back to ERROR_TYPE_CUSTOMER_ID, which has no case here, so such errors
        // end up in the toast.
        switch (error.getType() != null ? error.getType() : ErrorField.ERROR_TYPE_CUSTOMER_ID) {
            case ERROR_TYPE_NAME:
            case ERROR_TYPE_NICKNAME:
                inputLayoutName.setError(error.getMessage());
                break;
            case ERROR_TYPE_LINK:
                inputLayoutYoutobeLink.setError(error.getMessage());
                break;
            case ERROR_TYPE_EMAIL:
                inputLayoutEmail.setError(error.getMessage());
                break;
            case ERROR_TYPE_MESSAGE:
            case ERROR_TYPE_DETAIL:
                inputLayoutText.setError(error.getMessage());
                break;
            default:
                showToast(error.getMessage());
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach and pairs with the clear in onDetachedFromWindow, so the listeners
        // are never registered twice.
        subscribeErrorClearing();
        // Opens the auth screen in both login states; only the link's wording changes, in
        // setupDisplayingUserName.
        tvLogWithDifferentName.setOnClickListener(AddQuetionOrReviewCommonFieldView::openAuthScreen);
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear disposes the current subscriptions but keeps the container usable; dispose would
        // make later adds dispose at once.
        if (!disposables.isDisposed()) {
            disposables.clear();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Called from initView, and public so it can be called again to refresh the header after the
     * login state changes.
     */
    public void setupUserName() {
        setupDisplayingUserName(Utils.hasUserId());
        if (Utils.hasUserId()) {
            tvUserName.setText(getResources().getString(R.string.add_quetion_or_review_common_field_view_tv_user_name_text, AppPrefs.getInstance().getUserName()));
            HashMap<String, Consumer<String>> clickableSpans = new HashMap<>();
            // The user name is the span key, so that exact substring of the formatted text becomes
            // the link to the personal info screen.
            clickableSpans.put(AppPrefs.getInstance().getUserName(), this::openPersonalInfoScreen);
            TextViewUtil.highlightLinks(tvUserName, clickableSpans, R.color.add_quetion_or_review_common_field_view_highlight_links);
        }
    }

    public void setYoutubeLinkVisible(boolean visible) {
        etYoutobeLink.setVisibility(visible ? VISIBLE : GONE);
        mYoutubeIcon.setVisibility(visible ? VISIBLE : GONE);
        inputLayoutYoutobeLink.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Every check runs before the results are combined, so all failing fields show errors at once.
     * For example, an empty message and a bad link are both marked. For PARTNER the same message
     * resource is used for both the name and the message errors.
     */
    private boolean validateWithoutEmail(SellerType type) {
        // If the name field has focus, clearing it runs onNameFocusChanged, which normalizes the
        // whitespace before getName is read below.
        etName.clearFocus();
        int message = type == SellerType.PARTNER ? R.string.add_quetion_or_review_common_field_view_message : R.string.add_quetion_or_review_common_field_view_message_2;
        int nameMessage = type == SellerType.PARTNER ? R.string.add_quetion_or_review_common_field_view_message : R.string.add_quetion_or_review_common_field_view_name_message;
        boolean messageResponse = validator.validateRequired(inputLayoutText, getMessage(), message);
        boolean linkResponse = true;
        // The link is optional: it is checked only when something was typed.
        if (!TextUtils.isEmpty(getYoutubeLink())) {
            linkResponse = validator.validateLink(inputLayoutYoutobeLink, getYoutubeLink(), R.string.add_quetion_or_review_common_field_view_link_response);
        }
        // A logged-in user has the name input hidden, so the name is not validated. For guests,
        // the name check comes first in the condition, so it always runs and marks its error.
        if (Utils.hasUserId()) {
            if (!messageResponse || !linkResponse) {
                return false;
            }
        } else {
            if (!validator.validateRequired(inputLayoutName, getName(), nameMessage) || !messageResponse || !linkResponse) {
                return false;
            }
        }
        return true;

    }

    private void readStyleAttributes(Context context, AttributeSet attrs, int defStyle, int resId) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AddQuetionOrReviewCommonFieldView, defStyle, resId);
        layoutMode = array.getInt(R.styleable.AddQuetionOrReviewCommonFieldView_commonFieldLayoutMode, 0);
        // The TypedArray is released once the single value has been read.
        array.recycle();
    }

    private void initView(Context context) {
        // The order matters: inflate adds the children, bind fills the fields, and the next three
        // calls use those fields.
        View.inflate(context, R.layout.add_quetion_or_review_common_field_view_inflate, this);
        ButterKnife.bind(this);
        applyHints();
        setupUserName();
        bindFocusListeners();
    }

    /**
     * Static, with the clicked view ignored, so that it fits OnClickListener as a method
     * reference.
     */
    private static void openAuthScreen(View view) {
        Navigator.INSTANCE.navigateTo(ScreenRoute.AUTH_SCREEN);
    }

    /**
     * Replacing the text fires a text-change event, so clearNameError also clears any name error
     * when the field loses focus.
     */
    private void onNameFocusChanged(View v, boolean isFocused) {
        if (!isFocused) {
            String name = etName.getText().toString();
            HtmlFormatter formatter = new HtmlFormatter();
            etName.setText(formatter.normalizeWhitespace(name));
        }
    }

    /**
     * Returning true consumes only the Done action. Clearing focus also triggers the whitespace
     * normalization. Any other action returns false and keeps its default handling.
     */
    private boolean onNameEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            v.clearFocus();
            Utils.hideSoftInput(getContext(), etName.getWindowToken());
            return true;
        }
        return false;
    }

    /**
     * These four handlers ignore the event: any edit in a field removes the error that validation
     * or the server put on it.
     */
    private void clearMessageError(TextViewTextChangeEvent t) throws Exception {
        inputLayoutText.setError(null);
    }

    private void clearEmailError(TextViewTextChangeEvent t) throws Exception {
        inputLayoutEmail.setError(null);

    }

    private void clearNameError(TextViewTextChangeEvent t) throws Exception {
        inputLayoutName.setError(null);
    }

    private void clearLinkError(TextViewTextChangeEvent t) throws Exception {
        inputLayoutYoutobeLink.setError(null);
    }

    private void openPersonalInfoScreen(String name) {
        // Hides the keyboard before navigating away, so it does not stay open over the next
        // screen.
        Utils.hideSoftInput(getContext(), tvUserName.getWindowToken());
        Navigator.INSTANCE.navigateTo(ScreenRoute.PERSONAL_INFO_SCREEN);
    }

    /**
     * true means a user id exists: the user name is shown, while the question text and the name
     * input are hidden; false reverses this. The link text switches between the two strings.
     */
    private void setupDisplayingUserName(boolean state) {
        tvLogWithDifferentName.setText(state ? R.string.add_quetion_or_review_common_field_view_tv_log_with_different_name_text : R.string.add_quetion_or_review_common_field_view_tv_log_with_different_name_text_2);
        ViewUtil.setVisibleOrGone(state, tvUserName);
        ViewUtil.setVisibleOrGone(!state, mTextQuestion);
        ViewUtil.setVisibleOrGone(!state, inputLayoutName);
    }

    private void bindFocusListeners() {
        etName.setOnFocusChangeListener(this::onNameFocusChanged);
        etName.setOnEditorActionListener(this::onNameEditorAction);
    }

    /**
     * Stream errors are only logged. The subscriptions live until the view is detached.
     */
    private void subscribeErrorClearing() {
        disposables.add(
                RxTextView.textChangeEvents(etText).subscribe(this::clearMessageError, LogUtil::logException));
        disposables.add(
                RxTextView.textChangeEvents(etEmail).subscribe(this::clearEmailError, LogUtil::logException));
        disposables.add(
                RxTextView.textChangeEvents(etName).subscribe(this::clearNameError, LogUtil::logException));
        disposables.add(
                RxTextView.textChangeEvents(etYoutobeLink).subscribe(this::clearLinkError, LogUtil::logException));
    }

    /**
     * Only modes 0 and 1 set a hint, and only mode 1 makes the email layout visible.
     */
    private void applyHints() {
        switch (layoutMode) {
            case 0:
                inputLayoutText.setHint(getResources().getString(R.string.add_quetion_or_review_common_field_view_input_layout_text_hint_2));
                break;
            case 1:
                inputLayoutText.setHint(getResources().getString(R.string.add_quetion_or_review_common_field_view_input_layout_text_hint));
                ViewUtil.show(inputLayoutEmail);
                break;
        }
    }

    /**
     * Used for server errors whose type matches no field.
     */
    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Unlike mode 0, the non-partner messages are always used. Every check runs before the result
     * is decided, so all invalid fields are marked in a single pass.
     */
    private boolean validateAll() {
        etName.clearFocus();
        boolean nameResponse;
        boolean emailResponse;
        boolean messageResponse = validator.validateRequired(inputLayoutText, getMessage(), R.string.add_quetion_or_review_common_field_view_message_2);
        boolean linkResponse = true;
        if (!TextUtils.isEmpty(getYoutubeLink())) {
            linkResponse = validator.validateLink(inputLayoutYoutobeLink, getYoutubeLink(), R.string.add_quetion_or_review_common_field_view_link_response);
        }
        // The email is validated in this mode whether or not a user id exists. It uses two message
        // resources.
        emailResponse = emailValidator.validateEmail(inputLayoutEmail, getEmail(), R.string.add_quetion_or_review_common_field_view_email_response, R.string.add_quetion_or_review_common_field_view_email_response_2);
        if (Utils.hasUserId()) {
            if (messageResponse && linkResponse && emailResponse) {
                return true;
            }
        } else {
            nameResponse = validator.validateRequired(inputLayoutName, getName(), R.string.add_quetion_or_review_common_field_view_name_message);
            if (messageResponse && linkResponse && emailResponse && nameResponse) {
                return true;
            }
        }
        return false;
    }
}

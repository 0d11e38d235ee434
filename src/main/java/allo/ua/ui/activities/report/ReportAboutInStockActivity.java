/*
 * Lets the user subscribe to a product, either by email for a stock or price alert, or by phone to
 * preorder it. onCreate reads the mode and product from the intent extras, updateViews shows
 * either the email or the phone field, and OK validates that field before passing it to the
 * presenter. The presenter answers through the StockReportView callbacks. Most of them act only
 * while isStarted is true, between onStart and onStop, and success sets RESULT_OK and closes the
 * screen.
 */
package allo.ua.ui.activities.report;

import allo.ua.R;
import allo.ua.data.models.BaseResponse;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.widget.phone.MaskedEditText;
import allo.ua.utils.ContextWrapper;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LocaleHelper;
import allo.ua.utils.Utils;
import allo.ua.utils.VersionUtils;
import allo.ua.utils.ViewUtil;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import action.ThrowingAction;
import app.callbacks.FragmentNavigator;
import app.database.DatabaseManager;
import app.prefs.AppPrefs;
import app.view.MainView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import clicks.ClickHelper;

import stock.StockReportPresenter;
import stock.StockReportPresenterImpl;
import stock.StockReportRepository;
import stock.StockReportView;

import validation.EmailValidator;
import validation.PhoneValidator;

public class ReportAboutInStockActivity extends BaseActivity implements StockReportView, View.OnClickListener {

    @BindView(R.id.close_button)
    protected AppCompatImageView buttonX;
    @BindView(R.id.dismiss_area)
    protected View dismissArea;
    @BindView(R.id.header_separate_line)
    protected View divider;
    @BindView(R.id.tv_header_text)
    protected AppCompatTextView headerText;
    @BindView(R.id.il_login_email_field)
    protected TextInputLayout ilLoginEmailField;
    @BindView(R.id.et_email_field)
    protected EditText mEmailField;
    @BindView(R.id.et_phone_field)
    protected MaskedEditText mPhoneField;
    @BindView(R.id.il_phone_stock)
    protected TextInputLayout ilPhonePreorder;
    @BindView(R.id.tv_sub_header_text)
    protected AppCompatTextView newPreorderText;
    @BindView(R.id.ok_button)
    protected View okButton;


    /**
     * Product to subscribe to; -1 when the intent carries none, and then email submission sends
     * nothing.
     */
    private int productId;
    private boolean followThePrice;
    private boolean preorderWithoutPrice;
    /**
     * Set in onStart and cleared in onStop; callbacks check it so they do no UI work or finish
     * while the screen is stopped.
     */
    private boolean isStarted;
    private StockReportPresenter presenter;
    private EmailValidator emailValidator = new EmailValidator();
    private PhoneValidator phoneValidator = new PhoneValidator();
    /**
     * Optional extra line under the header, hidden when null or empty.
     */
    private String preorderAdditionalText;

    private void updateViews() {
        if (!(preorderAdditionalText == null || preorderAdditionalText.isEmpty())) {
            newPreorderText.setText(preorderAdditionalText);
            newPreorderText.setVisibility(View.VISIBLE);
        } else {
            newPreorderText.setVisibility(View.GONE);
        }

        // followThePrice wins if both flags are set: email with the price header.
        // preorderWithoutPrice alone gives phone with the preorder header. Neither gives email
        // with the in-stock header.
        if (followThePrice) {
            toggleInputFields(true);
            headerText.setText(R.string.follow_for_price);
        } else if (preorderWithoutPrice) {
            toggleInputFields(false);
            headerText.setText(R.string.preorder_msg);
        } else {
            toggleInputFields(true);
            headerText.setText(R.string.follow_for_products_in_stock);
        }
        ViewUtil.show(divider);
    }

    /**
     * The phone field shows only in preorder mode, so the mode decides which field is read and
     * sent.
     */
    private void onConfirmClicked() {
        if (!preorderWithoutPrice) {
            submitEmail();
        } else {
            submitPhone();
        }
    }

    private boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * For a logged-in user, the stored email and phone are filled in with the cursor at the end,
     * each only if that field is marked visible. Without a user, the phone field gets focus.
     */
    private void prefillFields() {
        if (Utils.hasUserId()) {
            String email = AppPrefs.getInstance().getUserEmail();
            if (!TextUtils.isEmpty(email) && isVisible(mEmailField)) {
                mEmailField.setText(email);
                mEmailField.setSelection(email.length());
            }
            // Formatting is stripped before the number goes into the masked field.
            String phone = Utils.stripPhoneFormatting(AppPrefs.getInstance().getUserPhone());
            if (!TextUtils.isEmpty(phone) && isVisible(mPhoneField)) {
                mPhoneField.setText(phone);
                mPhoneField.setSelection(phone.length());
            }
        } else {
            mPhoneField.requestFocus();
        }
    }

    /**
     * Closing with RESULT_OK lets the caller tell a completed request from a dismissal, which
     * finishes without setting a result.
     */
    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        hideKeyboard();
        finish();
    }

    private void submitEmail() {
        String email = mEmailField.getText().toString();
        // The validator gets the layout and message id for its error; nothing is sent on failure
        // or when productId is -1.
        if (emailValidator.validate(ilLoginEmailField, email, R.string.error_email_wrong)) {

            if (productId != -1) {
                presenter.subscribeByEmail(email, followThePrice, productId);
            }
        }
    }

    /**
     * Exactly one input layout is visible: true shows email, false shows phone.
     */
    private void toggleInputFields(boolean isEmail) {
        ViewUtil.setVisibleOrGone(!isEmail, ilPhonePreorder);
        ViewUtil.setVisibleOrGone(isEmail, ilLoginEmailField);
    }

    private void submitPhone() {
        // Mask formatting is removed, so both the validator and the presenter get the bare number.
        String phone = Utils.stripPhoneFormatting(mPhoneField.getText().toString());
        if (phoneValidator.validate(getContext(), ilPhonePreorder, phone)) {
            presenter.preorderByPhone(phone, productId);
        }
    }

    private void hideKeyboard() {
        Utils.hideKeyboard(mEmailField);
    }

    /**
     * Shows the shared progress dialog; hideLoading, onStockNotifyResult and onResponse dismiss
     * it.
     */
    @Override
    public ThrowingAction showLoading() {
        DialogHelper.getInstance().showProgress(this);
        return null;
    }

    /**
     * "remove_from_awaiting" and "add_to_awaiting" become localized texts with a tick icon, and
     * any other message is shown as given with the delete icon. The toast needs a
     * FragmentNavigator context, but the screen finishes with RESULT_OK whenever it is started,
     * toast or not.
     */
    @Override
    public void onWaitlistResult(String message) {
        if (isStarted) {
            if (getContext() instanceof FragmentNavigator && message != null) {
                int icon = R.drawable.toast_icon_tick;

                if (message.equals("remove_from_awaiting")) {
                    message = getString(R.string.preorder_message_delete);
                } else if (message.equals("add_to_awaiting")) {
                    message = getString(R.string.follow_for_products_in_stock_success);
                } else {
                    icon = R.drawable.toast_icon_delete;
                }

                ((MainView) getContext()).showCustomToast(message, icon, -1, 1000);
            }
            finishWithResult();
        }
    }

    @Override
    public void hideLoading() {
        if (isStarted) {
            DialogHelper.getInstance().hideLoadingIfActive(this);
        }
    }

    /**
     * On success, the product is recorded as awaited under the stored user email before finishing.
     * A false result only hides the progress and leaves the form open for another try.
     */
    @Override
    public void onStockNotifyResult(boolean result) {
        if (isStarted) {
            DialogHelper.getInstance().hideLoadingIfActive(this);
            if (result) {
                DatabaseManager.peekInstance().addAwaitProduct(AppPrefs.getInstance().getUserEmail(), productId);
                Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.response_successful_message), Toast.LENGTH_SHORT).show();
                finishWithResult();
            }
        }
    }

    @Override
    public void onReportNetworkError() {
        Toast.makeText(this, R.string.internet_connection_problem_short, Toast.LENGTH_SHORT).show();
    }

    /**
     * From Android N on, and when VersionUtils reports locale-list support, the base context is
     * wrapped with the app language so resources resolve in it from the start; otherwise it is
     * used unchanged.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Locale lang = new Locale(LocaleHelper.getLanguage(newBase));
        super.attachBaseContext(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && VersionUtils.hasLocaleListSupport()
                ? ContextWrapper.wrapWithLocale(newBase, lang)
                : newBase);
    }

    /**
     * The dismiss area and the X close without a result; OK submits the visible field.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dismiss_area:
            case R.id.close_button:
                hideKeyboard();
                finish();
                break;
            case R.id.ok_button:
                onConfirmClicked();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLocale(this);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_in);
        // Portrait is locked only when the resource flag asks for it and VersionUtils does not
        // report the lock as unsupported.
        if (getResources().getBoolean(R.bool.portrait_only)
                && !VersionUtils.isOrientationLockUnsupported()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_send_phone_for_stock);
        ButterKnife.bind(this);

        // The extras are read after binding and before updateViews and prefillFields, which depend
        // on both.
        productId = getIntent().getIntExtra("product_id", -1);
        followThePrice = getIntent().getBooleanExtra("follow_the_price", false);
        preorderWithoutPrice = getIntent().getBooleanExtra("preorder_without_price", false);
        preorderAdditionalText = getIntent().getStringExtra("preorder_additional_text");
        presenter = new StockReportPresenterImpl(new StockReportRepository(), this);
        updateViews();
        prefillFields();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStarted = true;
        ClickHelper.bindClick(dismissArea, this);
        ClickHelper.bindClick(buttonX, this);
        ClickHelper.bindClick(okButton, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStarted = false;
    }

    /**
     * The progress dialog is hidden even while stopped; the finish or error toast happens only
     * while started.
     */
    @Override
    public void onResponse(BaseResponse response) {
        DialogHelper.getInstance().hideLoadingIfActive(this);
        if (isStarted) {
            if (response.isSuccess()) {
                finishWithResult();
            } else {
                Toast.makeText(getApplicationContext(), response.getError(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}

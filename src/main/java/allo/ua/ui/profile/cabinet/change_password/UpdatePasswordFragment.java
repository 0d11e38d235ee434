/*
 * Lets the user change a password (current, new and repeated new) or set a new one from a restore
 * hash. The factory methods store startType and either the user info or the hash in the arguments.
 * onCreateView reads them back, hides the current-password field in restore mode and creates the
 * presenter. Selecting an options menu item validates the fields and calls submitChangePassword or
 * submitNewPassword. The presenter reports back through the view callbacks (messages, errors,
 * closing, phone actualization). The actualization result arrives in onActivityResult, and the
 * returned verification is saved.
 */
package allo.ua.ui.profile.cabinet.change_password;

import passwordcontract.UpdatePasswordView;

import allo.ua.R;
import allo.ua.data.models.authentification.verifi_phone.CustomerVerification;
import allo.ua.data.models.cabinet.UniversalInfoRequest;
import allo.ua.ui.dialogs.phone_actualization.ActualizationPhoneActivity;
import allo.ua.ui.widget.action_view.ActionView;
import allo.ua.ui.widget.action_view.action.BackAction;
import allo.ua.utils.UserUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import base.BaseFragment;

public class UpdatePasswordFragment extends BaseFragment implements UpdatePasswordView {

    /**
     * These keys serve as fragment arguments and also as the activity's intent extras.
     */
    public static final String USER_INFO = "allo.ua.ui.fragments.cabinet.change_password.USER_INFO";
    public static final String HASH_EXTRA = "allo.ua.ui.fragments.cabinet.change_password.HASH_EXTRA";
    public static final String OPEN_PROFILE = "allo.ua.ui.fragments.cabinet.change_password.OPEN_PROFILE";

    /**
     * Matched in onActivityResult to recognise the phone actualization result.
     */
    private static final int REQUEST_CODE_PHONE_ACTUALIZATION = 370;

    public static final int RESTORE_PASSWORD_START_TYPE = 1;


     public static final int CHANGE_PASSWORD_START_TYPE = 0;

    /**
     * Set only in restore mode; null otherwise.
     */
    private String hash;
    @BindView(R.id.et_current_password)
    EditText etCurrentPass;

    @BindView(R.id.et_new_password)
    EditText etNewPass;

    @BindView(R.id.et_repeat_new_password)
    EditText etRepeatNewPass;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.input_current_pass)
    TextInputLayout currentPassInput;

    @BindView(R.id.input_new_pass)
    TextInputLayout newPassInput;

    @BindView(R.id.input_repeat_new_pass)
    TextInputLayout repeatNewPassInput;

    @BindView(R.id.tb_navigation)
    ActionView tbNavigation;

    /**
     * Set only in change mode. On submit it is changed in place and handed to the presenter.
     */
    private UniversalInfoRequest userInfo;
    /**
     * Stays 0, which is change mode, if the fragment has no arguments. It becomes -1 if the
     * arguments lack the key.
     */
    private int startType;

    private UpdatePasswordPresenter presenter;

    @Deprecated
    static UpdatePasswordFragment newInstanceForUserInfo(UniversalInfoRequest userInfo, int startType) {
        UpdatePasswordFragment fragment = new UpdatePasswordFragment();
        Bundle args = new Bundle();
        args.putSerializable(USER_INFO, userInfo);
        args.putInt("startType", startType);
        fragment.setArguments(args);
        return fragment;
    }

    //hash используется при восстановлении пароля
    static UpdatePasswordFragment newInstanceForHash(String hash, int startType) {
        UpdatePasswordFragment fragment = new UpdatePasswordFragment();
        Bundle args = new Bundle();
        args.putString(HASH_EXTRA, hash);
        args.putInt("startType", startType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Change mode first requires all three fields to be non-empty. It then runs the match check
     * and the three length checks together, so several fields can show errors at once. A later
     * error on the same field replaces an earlier one: for new "abcdef" and repeat "abc", the
     * repeat field ends up with the length message, not the mismatch message. The minimum is 6
     * characters.
     */
    private boolean validateInputs() {
        boolean isCorrect = true;
        String currentPass = etCurrentPass.getText().toString();
        String newPass = etNewPass.getText().toString();
        String repeatNewPass = etRepeatNewPass.getText().toString();

        // Errors from an earlier attempt are cleared first, so only the current problems show.
        clearErrors();
        if (startType == CHANGE_PASSWORD_START_TYPE) {

            if (TextUtils.isEmpty(currentPass)) {
                isCorrect = false;
                currentPassInput.setError(getResources().getString(R.string.field_cant_be_empty));
            }
            if (TextUtils.isEmpty(newPass)) {
                isCorrect = false;
                newPassInput.setError(getResources().getString(R.string.field_cant_be_empty));
            }
            if (TextUtils.isEmpty(repeatNewPass)) {
                isCorrect = false;
                repeatNewPassInput.setError(getResources().getString(R.string.field_cant_be_empty));
            }

            if (!isCorrect) {
                return isCorrect;
            }

            if (!newPass.equals(repeatNewPass)) {
                isCorrect = false;
                repeatNewPassInput.setError(getResources().getString(R.string.passwords_dont_equals));
            }

            if (currentPass.length() < 6) {
                isCorrect = false;
                currentPassInput.setError(getResources().getString(R.string.enter_more_then_six_symbols));
            }

            if (newPass.length() < 6) {
                isCorrect = false;
                newPassInput.setError(getResources().getString(R.string.enter_more_then_six_symbols));
            }

            if (repeatNewPass.length() < 6) {
                isCorrect = false;
                repeatNewPassInput.setError(getResources().getString(R.string.enter_more_then_six_symbols));
            }

            if (!isCorrect) {
                return isCorrect;
            }
        }
        else {
            // Any type other than change mode, including -1, validates only the new and repeated
            // fields.
            if (TextUtils.isEmpty(newPass)) {
                isCorrect = false;
                newPassInput.setError(getResources().getString(R.string.field_cant_be_empty));
            }
            if (TextUtils.isEmpty(repeatNewPass)) {
                isCorrect = false;
                repeatNewPassInput.setError(getResources().getString(R.string.field_cant_be_empty));
            }

            if (!isCorrect) return isCorrect;

            // In this mode a mismatch returns at once, so the length checks below only ever see
            // two equal strings and flag both fields together.
            if (!newPass.equals(repeatNewPass)) {
                isCorrect = false;
                repeatNewPassInput.setError(getResources().getString(R.string.passwords_dont_equals));
                return isCorrect;
            }

            if (newPass.length() < 6) {
                isCorrect = false;
                newPassInput.setError(getResources().getString(R.string.enter_more_then_six_symbols));
            }

            if (repeatNewPass.length() < 6) {
                isCorrect = false;
                repeatNewPassInput.setError(getResources().getString(R.string.enter_more_then_six_symbols));
            }

            if (!isCorrect) return isCorrect;
        }

        // Reached only when every check for the active mode passes.
        return true;
    }

    private void clearErrors() {
        currentPassInput.setError(null);
        newPassInput.setError(null);
        repeatNewPassInput.setError(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the menu callbacks never run, and the menu is the only submit trigger.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_update_password, container, false);
        // Views are bound and the toolbar installed only while attached. The cast assumes the host
        // is an AppCompatActivity.
        if (getActivity() != null) {
            ButterKnife.bind(this, v);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            tbNavigation.setAction(new BackAction(), 1);
            tbNavigation.setOnClickListener(view -> onBackClicked(view));
        }
        showTopShadow(true);

        if (getArguments() != null) {
            // A missing key gives -1, so neither mode's branch below or on submit applies.
            startType = getArguments().getInt("startType", -1);
            hash = getArguments().getString(HASH_EXTRA);
            userInfo = (UniversalInfoRequest) getArguments().getSerializable(USER_INFO);
        }

        // Hiding the current-password field is enough, because restore-mode validation never reads
        // it.
        if (startType == RESTORE_PASSWORD_START_TYPE) {
            currentPassInput.setVisibility(View.GONE);
            toolbarTitle.setText(R.string.restore_password);
        }

        // A new presenter is created with each view and released in onDestroyView.
        presenter = new UpdatePasswordPresenter(this, getContext());

        return v;
    }

    @Override
    public void onDestroyView() {
        if(presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    @Override
    public void closeScreen() {
        hideKeyboard();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onCustomerReceived(CustomerVerification customer) {
        // A verification that arrives after the fragment is detached is dropped without being
        // saved.
        if (!isAdded()) {
            return;
        }
        UserUtils.INSTANCE.saveCustomerVerification(customer);
    }

    @Override
    public void showMessage(String messageText) {
        Toast.makeText(getContext(), messageText, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showError(String errorMessage) {
        if (getContext() != null) {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showCurrentPassError(String errorMessage) {
        currentPassInput.setError(errorMessage);
    }

    @Override
    public void openPhoneActualization(String customerID, String userId, String phoneNumber) {
        startActivityForResult(ActualizationPhoneActivity.createIntent(getActivity(), customerID, userId, phoneNumber), REQUEST_CODE_PHONE_ACTUALIZATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the actualization request is handled. Its data intent is
        // read without a null check.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PHONE_ACTUALIZATION) {
                CustomerVerification customerVerification = (CustomerVerification) data.getSerializableExtra("object_CustomerVerification");
                onCustomerReceived(customerVerification);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.update_password_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item triggers submission, because the item id is never checked.
        if (startType == CHANGE_PASSWORD_START_TYPE) {
            if (validateInputs()) {
                userInfo.setChangePassword(true);
                userInfo.setCurrentPassword(etCurrentPass.getText().toString());
                userInfo.setPassword(etNewPass.getText().toString());
                // The confirmation comes from the new-password field. Validation has already
                // ensured it equals the repeated entry.
                userInfo.setConfirmation(etNewPass.getText().toString());
                presenter.submitChangePassword(userInfo);
            }
        } else if (startType == RESTORE_PASSWORD_START_TYPE) {
            if (validateInputs()) {
                // Restore mode sends only the new password and the hash from the arguments.
                presenter.submitNewPassword(etNewPass.getText().toString(), hash);
            }
        }

        // The base class result is returned whether or not anything was submitted.
        return super.onOptionsItemSelected(item);
    }

}

/*
 * Hosts UpdatePasswordFragment for changing a password with the user info or restoring one with a
 * verification hash. onCreate reads "startType" from the launching intent and builds the fragment
 * for the matching mode. A missing or unknown type (default -1) leaves the container empty. Of the
 * fragment-navigation methods, only replaceFragment(fragment, transition) does anything: it puts
 * OPEN_PROFILE=true into the launching intent, returns that intent as RESULT_OK and finishes. The
 * soft keyboard is hidden on back press and on destroy.
 */
package allo.ua.ui.profile.cabinet.change_password;

import allo.ua.R;
import allo.ua.data.models.cabinet.UniversalInfoRequest;
import allo.ua.ui.activities.base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import base.BaseFragment;

public class UpdatePasswordActivity extends BaseActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stays null unless startType matches one of the two modes, and then nothing is added.
        UpdatePasswordFragment updatePasswordFragment = null;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password_item);

        // Both the hash and the user info are read every time, but only the one that matches the
        // mode is passed on.
        final String verificationHash = getIntent().getStringExtra(UpdatePasswordFragment.HASH_EXTRA);

        UniversalInfoRequest userInfo = (UniversalInfoRequest) getIntent().getSerializableExtra(UpdatePasswordFragment.USER_INFO);
        // The key has to match the one the fragment's factory methods write into its arguments.
        int startType = getIntent().getIntExtra("startType", -1);

         /*
            userInfo используется при смене пароля
            !!! Устаревший вариант !!!
         */
        if (startType == UpdatePasswordFragment.CHANGE_PASSWORD_START_TYPE) {
            updatePasswordFragment = UpdatePasswordFragment.newInstanceForUserInfo(userInfo, startType);
        }
        /*
            haesh используется при восстановления пароля
         */
        else if (startType == UpdatePasswordFragment.RESTORE_PASSWORD_START_TYPE) {
            updatePasswordFragment = UpdatePasswordFragment.newInstanceForHash(verificationHash, startType);
        }

        if (updatePasswordFragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.password_container, updatePasswordFragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        hideSoftKeyboard();
        super.onDestroy();
    }

    public void addFragment(BaseFragment fragment, boolean transition) {

    }

    public void addFragment(BaseFragment fragment, String tag, boolean transition) {

    }

    /**
     * Ignores the fragment it is given. The caller receives its own launch intent with the
     * OPEN_PROFILE flag added.
     */
    public void replaceFragment(BaseFragment fragment, boolean transition) {
        Intent intent = getIntent();
        intent.putExtra(UpdatePasswordFragment.OPEN_PROFILE, true);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void removeFragment(BaseFragment fragment) {

    }

    public void replaceFragment(BaseFragment fragment, String backStack, boolean transition) {

    }

    @Override
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        super.onBackPressed();
    }
}

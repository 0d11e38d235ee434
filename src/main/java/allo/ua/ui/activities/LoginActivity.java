/*
 * Hosts the authorization fragment in a single container and reports a cancelled login when the
 * user leaves it. onCreate locks portrait when the resource asks for it and the device allows it,
 * then reads the destination tag and a contact value (a normalized phone, or else an email). It
 * reuses a fragment already registered under the activity's simple class name or builds a new one,
 * and replaces the container with it on the back stack. The add, replace and remove helpers run
 * transactions on that same container. Pressing back on the last back stack entry, or tapping
 * close, posts a failed LoginEvent and finishes with login_result false. Activity results are
 * forwarded to the authorization fragment.
 */
package allo.ua.ui.activities;

import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.R;
import allo.ua.ui.authorization.old.view.AuthorizationFragment;
import allo.ua.utils.Utils;
import allo.ua.utils.VersionUtils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseFragment;
import clicks.ClickHelper;
import events.LoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Контейнер с фрагментом входа в приложение
 */

@Deprecated
public class LoginActivity extends BaseActivity {

    private FrameLayout closeButton;

    private String contactValue;

    /**
     * With no tag the plain instance is returned and any contact is ignored. With a tag and a
     * non-empty contact, the phone variant is used, which can also receive an email because of the
     * fallback in onCreate. With a tag alone, the screen variant is used.
     */
    private AuthorizationFragment createAuthorizationFragment(String destinationTag) {
        if (destinationTag == null || destinationTag.isEmpty()) return AuthorizationFragment.newInstance();

        if (contactValue != null && !contactValue.isEmpty()) {
            return AuthorizationFragment.newInstanceWithPhone(destinationTag, contactValue);
        } else {
            return AuthorizationFragment.newInstanceWithScreen(destinationTag);
        }
    }

    private AuthorizationFragment findOrCreateFragment(String destinationTag) {
        // Looks the fragment up by the same tag that onCreate passes to replaceFragment. After the
        // activity is recreated, the restored fragment is reused instead of a second one being
        // built.
        AuthorizationFragment authorizationFragment = (AuthorizationFragment) getSupportFragmentManager().findFragmentByTag(getClass().getSimpleName());
        if (authorizationFragment == null) {
            authorizationFragment = createAuthorizationFragment(destinationTag);
        }

        return authorizationFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getResources().getBoolean(R.bool.portrait_only) && !VersionUtils.isOrientationLockUnsupported()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_login);
        String screenTag = getIntent().getStringExtra("DESTINATION_TAG");

        closeButton = findViewById(R.id.buttonClose);
        ClickHelper.bindClick(closeButton, this, closeClickListener);

        contactValue = getIntent().getStringExtra("PHONE_STRING");
        // The phone takes priority and only a phone is normalized. The email is read only when the
        // phone extra is null or empty, and it is kept as given.
        if (TextUtils.isEmpty(contactValue)) {
            contactValue = getIntent().getStringExtra("EMAIL_STRING");
        } else {
            contactValue = extensions.ExtensionsKt.normalizePhoneNumber(contactValue);
        }

        // Added to the back stack, so this first fragment is the single entry that onBackPressed
        // checks for.
        replaceFragment(findOrCreateFragment(screenTag), getClass().getSimpleName(), true);
    }

    public void addFragment(BaseFragment fragment, boolean addToBackstack) {
        if (fragment != null) {
            String tag = fragment.getClass().getSimpleName();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().add(R.id.containerForFragment, fragment, tag);
            if (addToBackstack) {
                transaction.addToBackStack(tag);
            }
            transaction.commit();
        }
    }

    public void addFragment(BaseFragment fragment, String tag, boolean addToBackstack) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().add(R.id.containerForFragment, fragment, tag);
            if (addToBackstack) {
                transaction.addToBackStack(tag);
            }
            transaction.commit();
        }
    }

    public void replaceFragment(BaseFragment fragment, boolean addToBackstack) {
        replaceFragment(fragment, null, addToBackstack);
    }

    public void replaceFragment(BaseFragment fragment, String tag, boolean addToBackstack) {
        if (fragment != null) {
            // A null or empty tag falls back to the fragment's simple class name.
            if (TextUtils.isEmpty(tag)) {
                tag = fragment.getClass().getSimpleName();
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.containerForFragment, fragment, tag);
            if (addToBackstack) {
                transaction.addToBackStack(tag);
            }
            transaction.commit();
        }
    }

    public void removeFragment(BaseFragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        FragmentManager manager = getSupportFragmentManager();
        // Removes the fragment only when something is registered under its simple class name. A
        // fragment added under a custom tag is therefore left in place.
        if (manager.findFragmentByTag(tag) != null) {
            manager.beginTransaction().remove(fragment).commit();
        }
    }

    private boolean isSingleBackStackEntry() {
        return getSupportFragmentManager().getBackStackEntryCount() == 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are passed only to the fragment under the onCreate tag. Nothing happens if that
        // fragment is not attached.
        AuthorizationFragment authorizationFragment = (AuthorizationFragment) getSupportFragmentManager().findFragmentByTag(getClass().getSimpleName());
        if (authorizationFragment != null) {
            authorizationFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // With one entry left, popping it would leave the container empty, so the activity
        // finishes with a cancelled result instead.
        if (isSingleBackStackEntry()) {
            finishWithCancelledResult();
        } else {
            super.onBackPressed();
        }
    }

    private void finishWithCancelledResult() {
        LoginEvent cancelledLogin = new LoginEvent();
        cancelledLogin.setSuccess(false);
        EventBus.getDefault().post(cancelledLogin);

        // Returns the launching intent with login_result set to false. Because the result code is
        // RESULT_OK even on cancel, callers must read login_result to tell the outcome.
        Intent intent = getIntent();
        intent.putExtra("login_result", false);

        setResult(RESULT_OK, intent);
        finish();
    }

    private View.OnClickListener closeClickListener = LoginActivity.this::onCloseButtonClicked;

    private void onCloseButtonClicked(@SuppressWarnings("unused") View view) {
        // The keyboard is hidden before finishing so it does not stay on screen over the previous
        // activity.
        hideSoftKeyboard();
        finishWithCancelledResult();
    }
}

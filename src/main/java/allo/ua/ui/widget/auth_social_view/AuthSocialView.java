/*
 * Shows Facebook and Google sign-in buttons and starts the matching sign-in flow when one is
 * clicked. A host first calls one of the setup methods. Setup stores the screen and registers a
 * Facebook callback with the given CallbackManager. The click handlers need this first, because
 * both use the stored activity. A Facebook token goes to the SocialAuthHelper callback, while the
 * Google sign-in intent is started for a result on the fragment or the activity. The optional
 * Listener hears when a login starts and when a Facebook login ends.
 */
package allo.ua.ui.widget.auth_social_view;

import allo.ua.R;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import badges.AuthProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Arrays;

import model.SocialNetwork;

import socialauth.SocialAuthHelper;

public class AuthSocialView extends FrameLayout {
        @BindView(R.id.google_button)
    protected View mGoogleButtonView;
        /**
         * Field initializers run after the FrameLayout constructor returns, so getContext() is
         * already set here; the provider read once decides whether the Google button is shown.
         */
        private final AuthProvider authType = Utils.getServiceProvider(getContext());

    /** The screen that gets the Google sign-in's result (request 997): the fragment, else the activity. */
    private Fragment fragment;
    private Activity activity;
    private Listener listener;

    public AuthSocialView(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public AuthSocialView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.auth_social_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding comes first because the visibility call below reads the bound button; the Google
        // button is shown only when the provider is GOOGLE.
        ButterKnife.bind(this);
        ViewUtil.setVisibleOrGone(authType == AuthProvider.GOOGLE, mGoogleButtonView);
    }

    /**
     * The fragment is stored before delegating so the Google result is delivered to it;
     * requireActivity throws if the fragment is not attached.
     */
    public void setup(Fragment fragment, CallbackManager callbackManager, SocialAuthHelper.Callback callback) {
        this.fragment = fragment;
        setup(fragment.requireActivity(), callbackManager, callback);
    }

    /** A Facebook sign-in's token goes to the callback; Google's result goes to the screen. */
    public void setup(Activity activity, CallbackManager callbackManager, SocialAuthHelper.Callback callback) {
        this.activity = activity;
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                onLoginFinished();
                callback.onSocialTokenReceived(SocialNetwork.Facebook, result.getAccessToken().getToken(), null);
            }

            @Override
            public void onCancel() {
                onLoginFinished();
            }

            @Override
            public void onError(FacebookException error) {
                onLoginFinished();
            }
        });
    }

    private void onLoginFinished() {
        if (listener != null) {
            listener.onLoginFinished();
        }
    }

    @OnClick
    protected void onClickFBAuth() {
        if (listener != null) {
            listener.onLoginStarted();
        }
        // The result comes back through the callback registered in setup, which tells the listener
        // the login finished on success, cancel and error alike.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    @OnClick
    protected void onClickGoogleAuth() {
        if (listener != null) {
            listener.onLoginStarted();
        }
        // The host's result handler must check for request code 997; within this class
        // onLoginFinished is never called for the Google flow.
        Intent signIn = GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build()).getSignInIntent();
        if (fragment != null) {
            fragment.startActivityForResult(signIn, 997);
        } else {
            activity.startActivityForResult(signIn, 997);
        }
    }

    public void setAuthSocialViewListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onLoginStarted();

        void onLoginFinished();
    }
}

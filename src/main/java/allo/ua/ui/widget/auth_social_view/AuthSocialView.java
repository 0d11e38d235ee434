package allo.ua.ui.widget.auth_social_view;

import allo.ua.R;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import badges.AuthProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Social sign-in buttons. The Google button is shown only when Utils.getServiceProvider reports
 * GOOGLE.
 */
public class AuthSocialView extends FrameLayout {
        @BindView(R.id.google_button)
    protected View mGoogleButtonView;
        /**
         * Field initializers run after the FrameLayout constructor returns, so getContext() is
         * already set here.
         */
        private final AuthProvider authType = Utils.getServiceProvider(getContext());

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
        // Binding runs here because the bound google_button must already be inflated. Any provider
        // other than GOOGLE sets the button to GONE.
        ButterKnife.bind(this);
        ViewUtil.setVisibleOrGone(authType == AuthProvider.GOOGLE, mGoogleButtonView);
    }

    @OnClick
    protected void onClickFBAuth() {
        // Always throws a NullPointerException
        throw null;
    }

    @OnClick
    protected void onClickGoogleAuth() {
        // Always throws a NullPointerException
        throw null;
    }

    public void setAuthSocialViewListener(Listener listener) {
    }

    public interface Listener {
    }
}

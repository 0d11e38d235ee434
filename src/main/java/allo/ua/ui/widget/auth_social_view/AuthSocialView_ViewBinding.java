/*
 * Wires AuthSocialView's two buttons: it finds them in the inflated layout, stores the Google one
 * in the view's field, and routes each click to the view's handler.
 */
package allo.ua.ui.widget.auth_social_view;

import allo.ua.R;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthSocialView_ViewBinding implements Unbinder {
    private AuthSocialView target;

    private View googleButton;

    private View fbButton;

    @UiThread
    public AuthSocialView_ViewBinding(AuthSocialView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so the layout must contain both
        // google_button and fb_button; the debouncing listener drops rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.google_button, "field 'mGoogleButtonView' and method 'onClickGoogleAuth'");
        target.mGoogleButtonView = view;
        googleButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGoogleAuth();
            }
        });
        view = Utils.findRequiredView(source, R.id.fb_button, "method 'onClickFBAuth'");
        fbButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFBAuth();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthSocialView target = this.target;
        // A second unbind throws; otherwise the target is cleared first and each button's click
        // listener is removed so it no longer points at the view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoogleButtonView = null;

        googleButton.setOnClickListener(null);
        googleButton = null;
        fbButton.setOnClickListener(null);
        fbButton = null;
    }
}

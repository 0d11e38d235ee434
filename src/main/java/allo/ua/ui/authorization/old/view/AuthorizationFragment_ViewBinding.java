/*
 * Binds the authorization fragment's views by ButterKnife: the constructor finds each required
 * view in the inflated root by id, failing with the given field description if a view is missing
 * or of the wrong type. It sends bottom-button clicks through a debouncing listener to
 * fragment.onClick. unbind clears every bound field and the click listener, and works only once.
 */
package allo.ua.ui.authorization.old.view;

import allo.ua.R;
import allo.ua.ui.authorization.old.NotSwipableViewPager;
import allo.ua.ui.widget.auth_social_view.AuthSocialView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class AuthorizationFragment_ViewBinding implements Unbinder {
    private AuthorizationFragment target;
    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View bottomButtonView;

    public AuthorizationFragment_ViewBinding(final AuthorizationFragment fragment, View source) {
        target = fragment;
        fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.auth_view_pager, "field 'viewPager'", NotSwipableViewPager.class);
        fragment.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
        fragment.txtBottomQuestion = Utils.findRequiredViewAsType(source, R.id.txt_bottom_question, "field 'txtBottomQuestion'", TextView.class);
        bottomButtonView = Utils.findRequiredView(source, R.id.txt_bottom_button, "field 'txtBottomButton' and method 'onClick'");
        fragment.txtBottomButton = Utils.castView(bottomButtonView, R.id.txt_bottom_button, "field 'txtBottomButton'", TextView.class);
        // The debouncing listener drops rapid repeat clicks, so a double tap does not switch pages
        // twice.
        bottomButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        fragment.layoutBottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'layoutBottomMenu'", LinearLayout.class);
        fragment.mSocialView = Utils.findRequiredViewAsType(source, R.id.social_view, "field 'mSocialView'", AuthSocialView.class);
    }

    @Override
    public void unbind() {
        AuthorizationFragment fragment = target;
        // A second unbind throws, because the target is cleared on the first call.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fragment.viewPager = null;
        fragment.slidingTabs = null;
        fragment.txtBottomQuestion = null;
        fragment.txtBottomButton = null;
        fragment.layoutBottomMenu = null;
        fragment.mSocialView = null;

        bottomButtonView.setOnClickListener(null);
        bottomButtonView = null;
    }
}

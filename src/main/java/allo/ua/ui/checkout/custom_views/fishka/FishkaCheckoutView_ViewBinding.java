package allo.ua.ui.checkout.custom_views.fishka;

import allo.ua.ui.widget.CustomFontTextKeyValueView;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * ButterKnife binding for FishkaCheckoutView. The constructor looks up every view at once, and a
 * missing id or a view of the wrong type throws, so the layout must contain all of these ids with
 * matching widget types.
 */
public class FishkaCheckoutView_ViewBinding implements Unbinder {
    private FishkaCheckoutView target;

    private View actionButtonView;
    private View reestablishButtonView;
    private View logoutButtonView;

    public FishkaCheckoutView_ViewBinding(FishkaCheckoutView target, View view) {
        this.target = target;

        target.mErrorNumCardView = Utils.findRequiredViewAsType(view, 2131362980, "field 'mErrorNumCardView'", TextView.class);
        target.mImgErrorNotify = Utils.findRequiredViewAsType(view, 2131363317, "field 'mImgErrorNotify'", ImageView.class);
        target.mNumCardInputLayout = Utils.findRequiredViewAsType(view, 2131364694, "field 'mNumCardInputLayout'", TextInputLayout.class);
        target.mNumCardTextView = Utils.findRequiredViewAsType(view, 2131362844, "field 'mNumCardTextView'", EditText.class);
        target.mRadioButtonGroup = Utils.findRequiredViewAsType(view, 2131364134, "field 'mRadioButtonGroup'", RadioGroup.class);
        target.mFishkaLoginView = Utils.findRequiredView(view, 2131362979, "field 'mFishkaLoginView'");
        target.mPhoneNumber = Utils.findRequiredViewAsType(view, 2131364875, "field 'mPhoneNumber'", TextView.class);
        target.mFishkaBalanceView = Utils.findRequiredView(view, 2131362974, "field 'mFishkaBalanceView'");
        target.mTvBalance = Utils.findRequiredViewAsType(view, 2131364823, "field 'mTvBalance'", CustomFontTextKeyValueView.class);
        target.mUsePointsView = Utils.findRequiredView(view, 2131365097, "field 'mUsePointsView'");
        target.mTvAvailable = Utils.findRequiredViewAsType(view, 2131364816, "field 'mTvAvailable'", CustomFontTextKeyValueView.class);
        target.mTvChargetPurchase = Utils.findRequiredViewAsType(view, 2131364829, "field 'mTvChargetPurchase'", TextView.class);
        target.mFishkaDebitView = Utils.findRequiredViewAsType(view, 2131362977, "field 'mFishkaDebitView'", TextView.class);
        target.mErrorCountPoints = Utils.findRequiredViewAsType(view, 2131364847, "field 'mErrorCountPoints'", TextView.class);
        target.mEtEnterCountPoints = Utils.findRequiredViewAsType(view, 2131362843, "field 'mEtEnterCountPoints'", EditText.class);

        // This view is both a field and a click target. It is found as a plain View first and then
        // type-checked with castView, so one lookup serves both uses.
        View actionButton = Utils.findRequiredView(view, 2131361880, "field 'mActionButton' and method 'onActionButtonClick'");
        target.mActionButton = Utils.castView(actionButton, 2131361880, "field 'mActionButton'", Button.class);

        // The view is kept here only so unbind can detach its listener later.
        actionButtonView = actionButton;
        // The debouncing listener drops taps that repeat in quick succession, so
        // onActionButtonClick is not run twice for one double tap.
        actionButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionButtonClick();
            }
        });

        target.mCountdownTimerLayout = Utils.findRequiredView(view, 2131362576, "field 'mCountdownTimerLayout'");
        target.mCountdownView = Utils.findRequiredViewAsType(view, 2131362568, "field 'mCountdownView'", CountdownView.class);
        target.mTvNotifyPhoneNum = Utils.findRequiredViewAsType(view, 2131364872, "field 'mTvNotifyPhoneNum'", TextView.class);
        target.mFishkaCheckSmsCodeView = Utils.findRequiredView(view, 2131362976, "field 'mFishkaCheckSmsCodeView'");
        target.mErrorSmsCode = Utils.findRequiredViewAsType(view, 2131363242, "field 'mErrorSmsCode'", TextInputLayout.class);
        target.mEtSmsCode = Utils.findRequiredViewAsType(view, 2131362845, "field 'mEtSmsCode'", EditText.class);

        // This view is bound as a plain View, not cast to Button, so any widget type is accepted
        // here.
        View reestablishButton = Utils.findRequiredView(view, 2131364842, "field 'enterReestablishButton' and method 'onReestablishButtonClick'");
        target.enterReestablishButton = reestablishButton;

        reestablishButtonView = reestablishButton;
        reestablishButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReestablishButtonClick();
            }
        });

        target.mTvNotifyBreloc = Utils.findRequiredViewAsType(view, 2131364871, "field 'mTvNotifyBreloc'", TextView.class);

        // The logout view has a click handler but no field on the target. This binding's own
        // reference is the only handle used to clear its listener.
        View logout = Utils.findRequiredView(view, 2131364848, "method 'onLogoutClick'");
        logoutButtonView = logout;
        logout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogoutClick();
            }
        });
    }

    @Override
    public void unbind() {
        FishkaCheckoutView target = this.target;
        // A second unbind call fails fast instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is dropped before its fields are nulled, so a later unbind call always hits
        // the check above.
        this.target = null;

        target.mErrorNumCardView = null;
        target.mImgErrorNotify = null;
        target.mNumCardInputLayout = null;
        target.mNumCardTextView = null;
        target.mRadioButtonGroup = null;
        target.mFishkaLoginView = null;
        target.mPhoneNumber = null;
        target.mFishkaBalanceView = null;
        target.mTvBalance = null;
        target.mUsePointsView = null;
        target.mTvAvailable = null;
        target.mTvChargetPurchase = null;
        target.mFishkaDebitView = null;
        target.mErrorCountPoints = null;
        target.mEtEnterCountPoints = null;
        target.mActionButton = null;
        target.mCountdownTimerLayout = null;
        target.mCountdownView = null;
        target.mTvNotifyPhoneNum = null;
        target.mFishkaCheckSmsCodeView = null;
        target.mErrorSmsCode = null;
        target.mEtSmsCode = null;
        target.enterReestablishButton = null;
        target.mTvNotifyBreloc = null;

        // The listeners are removed because each anonymous listener holds the target. Leaving them
        // attached would keep the target reachable from the views.
        actionButtonView.setOnClickListener(null);
        actionButtonView = null;
        reestablishButtonView.setOnClickListener(null);
        reestablishButtonView = null;
        logoutButtonView.setOnClickListener(null);
        logoutButtonView = null;
    }
}

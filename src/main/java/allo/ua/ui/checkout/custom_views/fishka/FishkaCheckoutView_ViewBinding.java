/*
 * Wires a FishkaCheckoutView to the child views of a given root view. The constructor looks up
 * each required child by id and stores it in a field of the target. It also attaches debounced
 * click listeners that forward the submit, reestablish and logout buttons to the target's handler
 * methods. The three clicked views are kept here so unbind can later detach their listeners.
 * unbind may run once after construction: it drops the target, nulls every bound field and removes
 * the listeners, and a second call throws.
 */
package allo.ua.ui.checkout.custom_views.fishka;

import allo.ua.R;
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

public class FishkaCheckoutView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value is how unbind detects that
     * bindings were already cleared.
     */
    private FishkaCheckoutView target;

    /**
     * Views on which this object installed click listeners, kept only so unbind can remove them
     * again.
     */
    private View actionButtonView;
    private View reestablishButtonView;
    /**
     * The logout view is held only here, because the target has no field that receives it.
     */
    private View logoutButtonView;

    public FishkaCheckoutView_ViewBinding(FishkaCheckoutView target, View view) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, and the quoted
        // string names the field in that error. A layout lacking any of these ids therefore fails
        // at bind time, not later through a null field.
        target.mErrorNumCardView = Utils.findRequiredViewAsType(view, R.id.mErrorNumCardView, "field 'mErrorNumCardView'", TextView.class);
        target.mImgErrorNotify = Utils.findRequiredViewAsType(view, R.id.mImgErrorNotify, "field 'mImgErrorNotify'", ImageView.class);
        target.mNumCardInputLayout = Utils.findRequiredViewAsType(view, R.id.mNumCardInputLayout, "field 'mNumCardInputLayout'", TextInputLayout.class);
        target.mNumCardTextView = Utils.findRequiredViewAsType(view, R.id.mNumCardTextView, "field 'mNumCardTextView'", EditText.class);
        target.mRadioButtonGroup = Utils.findRequiredViewAsType(view, R.id.mRadioButtonGroup, "field 'mRadioButtonGroup'", RadioGroup.class);
        target.mFishkaLoginView = Utils.findRequiredView(view, R.id.mFishkaLoginView, "field 'mFishkaLoginView'");
        target.mPhoneNumber = Utils.findRequiredViewAsType(view, R.id.mPhoneNumber, "field 'mPhoneNumber'", TextView.class);
        target.mFishkaBalanceView = Utils.findRequiredView(view, R.id.mFishkaBalanceView, "field 'mFishkaBalanceView'");
        target.mTvBalance = Utils.findRequiredViewAsType(view, R.id.mTvBalance, "field 'mTvBalance'", CustomFontTextKeyValueView.class);
        target.mUsePointsView = Utils.findRequiredView(view, R.id.mUsePointsView, "field 'mUsePointsView'");
        target.mTvAvailable = Utils.findRequiredViewAsType(view, R.id.mTvAvailable, "field 'mTvAvailable'", CustomFontTextKeyValueView.class);
        target.mTvChargetPurchase = Utils.findRequiredViewAsType(view, R.id.mTvChargetPurchase, "field 'mTvChargetPurchase'", TextView.class);
        target.mFishkaDebitView = Utils.findRequiredViewAsType(view, R.id.mFishkaDebitView, "field 'mFishkaDebitView'", TextView.class);
        target.mErrorCountPoints = Utils.findRequiredViewAsType(view, R.id.mErrorCountPoints, "field 'mErrorCountPoints'", TextView.class);
        target.mEtEnterCountPoints = Utils.findRequiredViewAsType(view, R.id.mEtEnterCountPoints, "field 'mEtEnterCountPoints'", EditText.class);

        // Looked up as a plain View first because one view serves both a field and a click method;
        // castView then checks that it is a Button before it is stored.
        View actionButton = Utils.findRequiredView(view, R.id.submitButton, "field 'mActionButton' and method 'onActionButtonClick'");
        target.mActionButton = Utils.castView(actionButton, R.id.submitButton, "field 'mActionButton'", Button.class);

        actionButtonView = actionButton;
        // The debouncing listener drops rapid repeat clicks, so one double tap does not run
        // onActionButtonClick twice.
        actionButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionButtonClick();
            }
        });

        target.mCountdownTimerLayout = Utils.findRequiredView(view, R.id.mCountdownTimerLayout, "field 'mCountdownTimerLayout'");
        target.mCountdownView = Utils.findRequiredViewAsType(view, R.id.countdownView, "field 'mCountdownView'", CountdownView.class);
        target.mTvNotifyPhoneNum = Utils.findRequiredViewAsType(view, R.id.mTvNotifyPhoneNum, "field 'mTvNotifyPhoneNum'", TextView.class);
        target.mFishkaCheckSmsCodeView = Utils.findRequiredView(view, R.id.mFishkaCheckSmsCodeView, "field 'mFishkaCheckSmsCodeView'");
        target.mErrorSmsCode = Utils.findRequiredViewAsType(view, R.id.mErrorSmsCode, "field 'mErrorSmsCode'", TextInputLayout.class);
        target.mEtSmsCode = Utils.findRequiredViewAsType(view, R.id.mEtSmsCode, "field 'mEtSmsCode'", EditText.class);

        // Stored as a plain View on the target, so no type check is made for this button.
        View reestablishButton = Utils.findRequiredView(view, R.id.enterReestablishButton, "field 'enterReestablishButton' and method 'onReestablishButtonClick'");
        target.enterReestablishButton = reestablishButton;

        reestablishButtonView = reestablishButton;
        reestablishButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReestablishButtonClick();
            }
        });

        target.mTvNotifyBreloc = Utils.findRequiredViewAsType(view, R.id.mTvNotifyBreloc, "field 'mTvNotifyBreloc'", TextView.class);

        // Bound for its click only: the description names just the method, and no target field is
        // assigned.
        View logout = Utils.findRequiredView(view, R.id.logoutClick, "method 'onLogoutClick'");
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
        // Guards against a second unbind, since the listener views below are already null after
        // the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The binding is marked as cleared before any field is touched, so every later call hits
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

        // The anonymous listeners capture the target, so they are removed to stop the views from
        // keeping the target reachable.
        actionButtonView.setOnClickListener(null);
        actionButtonView = null;
        reestablishButtonView.setOnClickListener(null);
        reestablishButtonView = null;
        logoutButtonView.setOnClickListener(null);
        logoutButtonView = null;
    }
}

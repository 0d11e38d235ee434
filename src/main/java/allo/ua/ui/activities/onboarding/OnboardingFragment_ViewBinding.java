/*
 * Binds OnboardingFragment's image and description fields by id under the inflated view and clears
 * them in unbind. A missing view, or one of another class, fails with a message naming the field.
 */
package allo.ua.ui.activities.onboarding;

import allo.ua.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OnboardingFragment_ViewBinding implements Unbinder {
    private OnboardingFragment target;

    public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
        this.target = target;

        target.imageViewOnboarding = Utils.findRequiredViewAsType(source, R.id.iv_permission_onboarding_image, "field 'imageViewOnboarding'", AppCompatImageView.class);
        target.textViewOnboardingDescription = Utils.findRequiredViewAsType(source, R.id.tv_permission_onboarding_description, "field 'textViewOnboardingDescription'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        OnboardingFragment target = this.target;
        // target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewOnboarding = null;
        target.textViewOnboardingDescription = null;
    }
}

/*
 * Binds OnboardingActivity's five view fields to the views found by id under source, and unbind
 * clears them again. Each lookup is required, so a missing id, or a view of another class for the
 * typed fields, fails at construction with a message naming the field.
 */
package allo.ua.ui.activities.onboarding;

import allo.ua.R;
import allo.ua.ui.widget.NoSwipeablePagerIndicator;
import allo.ua.ui.widget.button.ButtonRed;
import allo.ua.ui.widget.pager.NotSwipableViewPager;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OnboardingActivity_ViewBinding implements Unbinder {
    private OnboardingActivity target;

    /**
     * For an activity, source is its window's decor view; every id must be present in
     * activity_onboarding.
     */
    public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
        this.target = target;

        target.viewPagerOnboarding = Utils.findRequiredViewAsType(source, R.id.view_pager_onboarding, "field 'viewPagerOnboarding'", NotSwipableViewPager.class);
        target.buttonNextOnboarding = Utils.findRequiredViewAsType(source, R.id.button_next_onboarding, "field 'buttonNextOnboarding'", ButtonRed.class);
        target.buttonCloseOnboarding = Utils.findRequiredView(source, R.id.close_onboarding, "field 'buttonCloseOnboarding'");
        target.tvSubDescriptionOnboarding = Utils.findRequiredViewAsType(source, R.id.sub_description_onboarding, "field 'tvSubDescriptionOnboarding'", AppCompatTextView.class);
        target.radioGroupOnboarding = Utils.findRequiredViewAsType(source, R.id.radio_group_onboarding, "field 'radioGroupOnboarding'", NoSwipeablePagerIndicator.class);
    }

    @Override
    public void unbind() {
        OnboardingActivity target = this.target;
        // target is cleared before the fields, so unbind works only once and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references after unbinding.
        target.viewPagerOnboarding = null;
        target.buttonNextOnboarding = null;
        target.buttonCloseOnboarding = null;
        target.tvSubDescriptionOnboarding = null;
        target.radioGroupOnboarding = null;
    }
}

/*
 * Pages onboarding items in a ViewPager, creating one OnboardingFragment per item on demand; as a
 * FragmentStatePagerAdapter it may destroy off-screen page fragments and keep only their saved
 * state. Two helpers give the host per-page data: a sub-description picked by whether the app
 * language is uk, and the item type.
 */
package app.onboarding;

import allo.ua.AlloApplication;
import allo.ua.data.models.PermissionOnboardinModel;
import allo.ua.ui.activities.onboarding.OnboardingFragment;
import allo.ua.utils.LocaleHelper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * getCount and getItem assume a non-null list, while the two helpers allow null or empty.
     */
    private List<PermissionOnboardinModel.OnboardingContent> items;

    public OnboardingPagerAdapter(List<PermissionOnboardinModel.OnboardingContent> items, FragmentManager supportFragmentManager, int behavior) {
        super(supportFragmentManager, behavior);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return OnboardingFragment.newInstance(items.get(position));
    }

    public String getSubDescription(int position) {
        if (items == null || items.isEmpty()) {
            return "";
        } else {
            return items.get(position).getSubDescription(LocaleHelper.getLanguage(AlloApplication.getInstance()).equals("uk"));
        }
    }

    public int getItemType(int position) {
        if (items == null || items.isEmpty()) {
            // With no items, type 1 is returned, the value the presenter gives notification pages.
            return 1;
        } else {
            return items.get(position).getType();
        }
    }
}

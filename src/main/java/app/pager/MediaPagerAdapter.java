/*
 * Serves a fixed list of fragments, built by the caller, to a ViewPager with one page per entry.
 * getCount and getItem read the same list, so the page count always equals the list's size.
 */
package app.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages the full-screen media of a product: one ready-made fragment per page.
 */
public class MediaPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public MediaPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        // Only the visible page is moved to RESUMED and its neighbours stay STARTED, so page
        // fragments cannot rely on onResume while off screen.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

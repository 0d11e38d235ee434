/*
 * Feeds a ViewPager from a list of ready-made fragments paired with titles, by position in the
 * list. A null list counts as no pages.
 */
package pager;

import allo.ua.data.models.productCard.PagedFragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/** Pages of a ViewPager, each a fragment with its tab title. */
public class PagedFragmentsAdapter extends FragmentStatePagerAdapter {

    private final List<PagedFragments> pages;

    public PagedFragmentsAdapter(FragmentManager fragmentManager, List<PagedFragments> pages) {
        // With this behavior, only the page on screen reaches RESUMED, and the other pages it
        // holds are capped at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the fragment stored in the list rather than creating a new one.
        return pages.get(position).getFragment();
    }

    @Override
    public int getCount() {
        // Zero pages for a null list, so the pager never asks getItem or getPageTitle for a
        // position.
        return pages != null ? pages.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}

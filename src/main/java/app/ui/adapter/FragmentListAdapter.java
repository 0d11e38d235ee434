/*
 * Pager adapter backed by a growing fragment list; the pager shows fragments in the order they
 * were added.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to getCount() - 1 make List.get throw IndexOutOfBoundsException.
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        // Tells the pager the count changed, so the new page is shown.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; edits made through it skip the notifyDataSetChanged() call.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }
}

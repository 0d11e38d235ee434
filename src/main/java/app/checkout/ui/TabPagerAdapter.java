/*
 * Pager adapter for checkout step fragments, each paired with a tab title. addFragment appends a
 * page and its title, and getCount, getItem and getPageTitle read the two lists by the same index.
 */
package app.checkout.ui;

import checkout.mvp.CheckoutStepFragment;

import allo.ua.utils.LogUtil;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * addFragment keeps this list index-aligned with titles; adding to either list alone would
     * shift titles against pages.
     */
    private List<CheckoutStepFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Any exception while restoring saved page state is logged and not rethrown.
        try{
            super.restoreState(state, loader);
        }catch (Exception e){
            LogUtil.logMessageWithTagAndThrowable(TabPagerAdapter.class.getSimpleName(), "Error restore state of fragment : " + e.getMessage(), e);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(String title, CheckoutStepFragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CheckoutStepFragment> getFragments() {
        return fragments;
    }
}

/*
 * Feeds a ViewPager2 with the fragment stored in each PagedFragments entry, one page per entry.
 * The list is kept by reference and getPages returns it as is.
 */
package app.ui.reviews;

import allo.ua.data.models.productCard.PagedFragments;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class PagedFragmentsAdapter extends FragmentStateAdapter {

    private List<PagedFragments> pages;

    public PagedFragmentsAdapter(Fragment fragmentManager, List<PagedFragments> pages) {
        super(fragmentManager);
        this.pages = pages;
    }

    @Override
    public Fragment createFragment(int position) {
        return pages.get(position).getFragment();
    }

    @Override
    public int getItemCount() {
        return pages != null ? pages.size() : 0;
    }

    public PagedFragments getPage(int position) {
        // Returns null instead of throwing when the list is null or the position is at or past its
        // end.
        return pages != null && position < pages.size() ? pages.get(position) : null;
    }

    public List<PagedFragments> getPages() {
        return pages;
    }
}

/*
 * Pairs a Fragment with a title and a byte id, and orders the pairs by that id so a list of them
 * can be sorted.
 */
package allo.ua.data.models.productCard;

import androidx.fragment.app.Fragment;

public class PagedFragments implements Comparable<PagedFragments>{
    private String title;
    private Fragment fragment;
    /**
     * Stays 0 when the two-argument constructor is used, so such entries sort alongside any entry
     * with id 0.
     */
    private byte fragmentId;

    public PagedFragments(Fragment fragment, String title, byte fragmentId) {
        this.fragment = fragment;
        this.title = title;
        this.fragmentId = fragmentId;
    }

    public PagedFragments(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public byte getFragmentId() {
        return fragmentId;
    }

    public String getTitle() {
        return title;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setFragmentId(byte fragmentId) {
        this.fragmentId = fragmentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sorts ascending by fragmentId. Ids 3 and 1 give 1, ids 1 and 3 give -1, and equal ids give
     * 0, so a stable sort such as Collections.sort keeps equal ids in their prior order.
     */
    @Override
    public int compareTo(PagedFragments pagedFragments) {
        if (fragmentId > pagedFragments.fragmentId) {
            return 1;
        } else if (fragmentId < pagedFragments.fragmentId) {
            return -1;
        }
        return 0;
    }
}

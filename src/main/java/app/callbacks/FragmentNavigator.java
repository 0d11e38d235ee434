/*
 * Contract for fragment navigation with BaseCartFragment screens: adding, replacing or removing
 * them, optionally under a tag or name, into a given container or with a shared view, with a flag
 * for putting the change on the back stack.
 */
package app.callbacks;

import app.ui.cart.BaseCartFragment;

import android.view.View;

public interface FragmentNavigator {
    void addFragment(BaseCartFragment fragment, boolean addToBackStack);
    void addFragment(BaseCartFragment fragment, String tag, boolean addToBackStack);
    void replaceFragment(BaseCartFragment fragment, boolean addToBackStack);
    void replaceFragment(BaseCartFragment fragment, String name, boolean addToBackStack, Integer containerViewId);
    void replaceFragmentTransition(BaseCartFragment fragment, View sharedView);
    void removeFragment(BaseCartFragment fragment);
}

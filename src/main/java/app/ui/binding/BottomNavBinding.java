/*
 * Wraps an inflated bottom navigation layout and exposes its five navigation items, its divider
 * and its container as typed final fields. inflate builds the view tree and hands it to bind. bind
 * finds each child by ID and casts it, then either returns a new binding or throws naming the
 * first ID it could not find. The root view also serves as navContainer, so both fields point at
 * one ConstraintLayout.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.utils.bottomNavBar.BottomNavigationItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomNavBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final BottomNavigationItem navCart;

    @NonNull
    public final BottomNavigationItem navCatalog;

    @NonNull
    public final ConstraintLayout navContainer;

    @NonNull
    public final BottomNavigationItem navFavorites;

    @NonNull
    public final BottomNavigationItem navHome;

    @NonNull
    public final BottomNavigationItem navProfile;

    /**
     * Holds the child with ID divider_22, so the field name and the layout ID differ.
     */
    @NonNull
    public final View divider;

    private BottomNavBinding(
            @NonNull ConstraintLayout root,
            @NonNull BottomNavigationItem navCart,
            @NonNull BottomNavigationItem navCatalog,
            @NonNull ConstraintLayout navContainer,
            @NonNull BottomNavigationItem navFavorites,
            @NonNull BottomNavigationItem navHome,
            @NonNull BottomNavigationItem navProfile,
            @NonNull View divider) {
        this.root = root;
        this.navCart = navCart;
        this.navCatalog = navCatalog;
        this.navContainer = navContainer;
        this.navFavorites = navFavorites;
        this.navHome = navHome;
        this.navProfile = navProfile;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BottomNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's own root rather
        // than parent. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.bottom_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomNavBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks out of this labeled block, which skips the return and lands on
        // the throw with id still holding the ID just tried.
        missingId: {
            id = R.id.navCart;
            BottomNavigationItem navCart = (BottomNavigationItem) ViewBindings.findChildViewById(rootView, id);
            if (navCart == null) {
                break missingId;
            }

            id = R.id.navCatalog;
            BottomNavigationItem navCatalog = (BottomNavigationItem) ViewBindings.findChildViewById(rootView, id);
            if (navCatalog == null) {
                break missingId;
            }

            // The root itself becomes navContainer. This cast runs after the first two lookups, so
            // a root that is not a ConstraintLayout fails with ClassCastException only once
            // navCart and navCatalog have been found.
            ConstraintLayout navContainer = (ConstraintLayout) rootView;

            id = R.id.navFavorites;
            BottomNavigationItem navFavorites = (BottomNavigationItem) ViewBindings.findChildViewById(rootView, id);
            if (navFavorites == null) {
                break missingId;
            }

            id = R.id.navHome;
            BottomNavigationItem navHome = (BottomNavigationItem) ViewBindings.findChildViewById(rootView, id);
            if (navHome == null) {
                break missingId;
            }

            id = R.id.navProfile;
            BottomNavigationItem navProfile = (BottomNavigationItem) ViewBindings.findChildViewById(rootView, id);
            if (navProfile == null) {
                break missingId;
            }

            id = R.id.divider_22;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new BottomNavBinding(navContainer, navCart, navCatalog, navContainer,
                    navFavorites, navHome, navProfile, divider);
        }
        // getResourceName turns the numeric ID into its full resource name, so a missing navHome,
        // for example, appears in the message by name rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Assigns five MainActivity view fields from a source view: the bottom navigation bar, root
 * layout, image container, app bar and toolbar progress bar. Each lookup is required and typed.
 * The source must therefore hold every id with a view of the matching class, or the constructor
 * fails. unbind nulls the same five fields and the stored activity. The cleared activity reference
 * marks the binding as released, so calling unbind twice throws IllegalStateException.
 */
package allo.ua.ui.activities.main;

import allo.ua.R;
import allo.ua.utils.bottomNavBar.BottomNavigationView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity activity;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.activity = target;
        // The quoted field description appears in the failure message when the id is missing or
        // its view has another type.
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main, "field 'mainLayout'", ConstraintLayout.class);
        target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageViewContainer, "field 'imageLayout'", FrameLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mAppBarLayout'", AppBarLayout.class);
        target.toolbarProgressBar = Utils.findRequiredViewAsType(source, R.id.toolbar_progress_bar, "field 'toolbarProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MainActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            activity = null;
            target.bottomNavigationView = null;
            target.mainLayout = null;
            target.imageLayout = null;
            target.mAppBarLayout = null;
            target.toolbarProgressBar = null;
        }
    }
}

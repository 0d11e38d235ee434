/*
 * Binds BreadcrumbsView's list and divider from the inflated layout and clears them again on
 * unbind.
 */
package allo.ua.ui.widget.breadcrumbs;

import allo.ua.R;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BreadcrumbsView_ViewBinding implements Unbinder {
    private BreadcrumbsView target;

    @UiThread
    public BreadcrumbsView_ViewBinding(BreadcrumbsView target, View source) {
        this.target = target;

        // Either lookup throws if its id is missing, and the first also throws if the view there
        // is not a RecyclerView.
        target.mBreadcrumbs = Utils.findRequiredViewAsType(source, R.id.rv_billing_breadcrumbs, "field 'mBreadcrumbs'", RecyclerView.class);
        target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BreadcrumbsView target = this.target;
        // Calling unbind twice throws; the target is detached before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBreadcrumbs = null;
        target.bottomDivider = null;
    }
}

/*
 * Fills the activity's toolbar, tbNavigation and toolbarTitle fields by looking up each id in
 * source, with ButterKnife's findRequiredViewAsType failing if a view is missing or of another
 * type. unbind nulls those fields and drops the target.
 */
package allo.ua.ui.sbox.activity;

import allo.ua.R;
import allo.ua.ui.widget.action_view.ActionView;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SUOrdersActivity_ViewBinding implements Unbinder {
    private SUOrdersActivity target;

    public SUOrdersActivity_ViewBinding(SUOrdersActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tbNavigation = Utils.findRequiredViewAsType(source, R.id.tbNavigation, "field 'tbNavigation'", ActionView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SUOrdersActivity target = this.target;
        // target is cleared after the first unbind, so a second call throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tbNavigation = null;
        target.toolbarTitle = null;
    }
}

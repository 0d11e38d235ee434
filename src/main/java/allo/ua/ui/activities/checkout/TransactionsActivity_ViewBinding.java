/*
 * Looks up TransactionsActivity's pager by id in a source view, assigns it, and clears it again on
 * unbind. The stored activity doubles as a bound flag, so a second unbind throws
 * IllegalStateException.
 */
package allo.ua.ui.activities.checkout;

import allo.ua.R;
import allo.ua.ui.widget.pager.NotSwipableViewPager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransactionsActivity_ViewBinding implements Unbinder {
    private TransactionsActivity activity;

    public TransactionsActivity_ViewBinding(TransactionsActivity target, View source) {
        this.activity = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NotSwipableViewPager.class);
    }

    @Override
    public void unbind() {
        TransactionsActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            activity = null;
            target.mViewPager = null;
        }
    }
}

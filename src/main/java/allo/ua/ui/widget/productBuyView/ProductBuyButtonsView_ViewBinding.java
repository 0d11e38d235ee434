/*
 * Binds llMainView of a ProductBuyButtonsView from the inflated source view. unbind clears the
 * field and the target, and a second unbind throws IllegalStateException.
 */
package allo.ua.ui.widget.productBuyView;

import allo.ua.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductBuyButtonsView_ViewBinding implements Unbinder {
    private ProductBuyButtonsView target;

    @UiThread
    public ProductBuyButtonsView_ViewBinding(ProductBuyButtonsView target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a LinearLayout.
        target.llMainView = Utils.findRequiredViewAsType(source, R.id.llMainView, "field 'llMainView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductBuyButtonsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMainView = null;
    }
}

/*
 * Binds the six ProductBuyView fields to views in the inflated source by id, checking each view's
 * type. unbind nulls them all and clears the target. Binding must happen after inflation, and
 * unbind can run only once.
 */
package allo.ua.ui.widget.productBuyView;

import allo.ua.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductBuyView_ViewBinding implements Unbinder {
    private ProductBuyView target;

    @UiThread
    public ProductBuyView_ViewBinding(ProductBuyView target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has another class, so a layout
        // lacking any of these six views fails at bind time.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
        target.llMainView = Utils.findRequiredViewAsType(source, R.id.llMainView, "field 'llMainView'", LinearLayout.class);
        target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tvNewPrice, "field 'tvNewPrice'", TextView.class);
        target.tvNewPriceCurrency = Utils.findRequiredViewAsType(source, R.id.tvNewPriceCurrency, "field 'tvNewPriceCurrency'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
        target.priceContainer = Utils.findRequiredViewAsType(source, R.id.priceContainer, "field 'priceContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductBuyView target = this.target;
        // A cleared target marks an earlier unbind, so a repeat call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer = null;
        target.llMainView = null;
        target.tvNewPrice = null;
        target.tvNewPriceCurrency = null;
        target.tvOldPrice = null;
        target.priceContainer = null;
    }
}

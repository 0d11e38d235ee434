/*
 * Binds the fragment's three annotated view fields by id and clears them in unbind. Each field is
 * protected, so this same-package class can assign it directly. A missing id or a different view
 * class fails when the binding is built, and the quoted field name is reported.
 */
package allo.ua.ui.all_sellers_product;

import allo.ua.R;
import allo.ua.ui.widget.CustomFontTextView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AllSellersProductFragment_ViewBinding implements Unbinder {
    private AllSellersProductFragment target;

    public AllSellersProductFragment_ViewBinding(AllSellersProductFragment target, View source) {
        this.target = target;

        target.tvTitleSellersProduct = Utils.findRequiredViewAsType(source, R.id.tv_title_all_sellers_product, "field 'tvTitleSellersProduct'", CustomFontTextView.class);
        target.tvSubTitleSellersProduct = Utils.findRequiredViewAsType(source, R.id.tv_sub_title_all_sellers_product, "field 'tvSubTitleSellersProduct'", CustomFontTextView.class);
        target.rvSellersProduct = Utils.findRequiredViewAsType(source, R.id.rv_all_sellers_product, "field 'rvSellersProduct'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AllSellersProductFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind call fails the null check
        // above.
        this.target = null;

        target.tvTitleSellersProduct = null;
        target.tvSubTitleSellersProduct = null;
        target.rvSellersProduct = null;
    }
}

/*
 * Fills the fragment's view fields from an inflated layout and clears them again. The constructor
 * resolves each field by its resource id under source, using ButterKnife's required-view helpers,
 * which fail when the view is missing or of another type; the quoted field name appears only in
 * that error message. unbind sets the same 25 fields to null and works once, since a second call
 * finds target cleared and throws. appBarLayout and rootView are not touched here; the fragment
 * sets them itself.
 */
package allo.ua.ui.products;

import allo.ua.R;
import allo.ua.ui.promo.views.ButtonFilterSmallNew;
import allo.ua.ui.widget.button.ButtonRed;
import allo.ua.ui.widget.sceleton.ProductSceletonView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

/**
 * ButterKnife.bind in the fragment creates this binding, and the Unbinder it returns is the object
 * whose unbind clears the fields.
 */
public class ProductListConstructorFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ProductListConstructorFragment target;

    @UiThread
    public ProductListConstructorFragment_ViewBinding(ProductListConstructorFragment target, View source) {
        this.target = target;
        // Plain View fields use findRequiredView; typed fields use findRequiredViewAsType, which
        // also checks the class, for example ProductSceletonView for sceleton_view.
        target.vCompareButtonsContainerView=butterknife.internal.Utils.findRequiredView(source, R.id.compareButtonsContainer, "field 'vCompareButtonsContainerView'");
        target.vCompareCountTextView=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.compareItemsCount, "field 'vCompareCountTextView'", TextView.class);
        target.vProductListCategoryRecyclerView=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.productListCategory, "field 'vProductListCategoryRecyclerView'", RecyclerView.class);
        target.noProductsGroup=butterknife.internal.Utils.findRequiredView(source, R.id.no_products_group, "field 'noProductsGroup'");
        target.noProductsDescriptionTextView=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.no_products_description, "field 'noProductsDescriptionTextView'", TextView.class);
        target.noProductsTitle=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.no_products_title, "field 'noProductsTitle'", TextView.class);
        target.noProductsButtonText=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.no_products_button_text, "field 'noProductsButtonText'", TextView.class);
        target.noProductsButton=butterknife.internal.Utils.findRequiredView(source, R.id.no_products_button, "field 'noProductsButton'");
        target.sceletonView=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sceleton_view, "field 'sceletonView'", ProductSceletonView.class);
        target.authFFragmentContainerView=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.auth_fragment, "field 'authFFragmentContainerView'", FragmentContainerView.class);
        target.emptyAuthView=butterknife.internal.Utils.findRequiredView(source, R.id.favorite_empty_auth, "field 'emptyAuthView'");
        target.emptyImage=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'emptyImage'", ImageView.class);
        target.emptyTitleText=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_text, "field 'emptyTitleText'", TextView.class);
        target.emptyDescriptionText=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_description, "field 'emptyDescriptionText'", TextView.class);
        target.buttonAuth= butterknife.internal.Utils.findRequiredViewAsType(source, R.id.button_favorite_auth, "field 'buttonAuth'", ButtonRed.class);
        target.buttonAuthGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.group_auth, "field 'buttonAuthGroup'", Group.class);
        target.switchListModeGroup=butterknife.internal.Utils.findRequiredView(source, R.id.view_switch_group, "field 'switchListModeGroup'");
        target.switchListModeIcon= butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_switch, "field 'switchListModeIcon'", AppCompatImageView.class);
        target.switchListModeButton=butterknife.internal.Utils.findRequiredView(source, R.id.view_switch_clickable, "field 'switchListModeButton'");
        target.sortSpinner= butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sort_spinner, "field 'sortSpinner'", AppCompatSpinner.class);
        target.filtersButton= butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buttonFilter, "field 'filtersButton'", ButtonFilterSmallNew.class);
        target.controlDivider=butterknife.internal.Utils.findRequiredView(source, R.id.divider, "field 'controlDivider'");
        target.loader=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", FrameLayout.class);
        // The compare buttons get click handlers later, in the fragment's setupListeners.
        target.clearComparedItems=butterknife.internal.Utils.findRequiredView(source, R.id.clearComparedItems, "field 'clearComparedItems'");
        target.toCompareItems=butterknife.internal.Utils.findRequiredView(source, R.id.toCompareItems, "field 'toCompareItems'");
    }

    /**
     * Overrides of this must call through, as CallSuper requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        ProductListConstructorFragment target = this.target;
        // A second call throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind sees null and throws.
        this.target = null;

        // Dropping the view references lets the old layout be collected while the fragment lives
        // on; code that reads these fields afterwards sees null, which is why several fragment
        // helpers check for null first.
        target.vCompareButtonsContainerView = null;
        target.vCompareCountTextView = null;
        target.vProductListCategoryRecyclerView = null;
        target.noProductsGroup = null;
        target.noProductsDescriptionTextView = null;
        target.noProductsTitle = null;
        target.noProductsButtonText = null;
        target.noProductsButton = null;
        target.sceletonView = null;
        target.authFFragmentContainerView = null;
        target.emptyAuthView = null;
        target.emptyImage = null;
        target.emptyTitleText = null;
        target.emptyDescriptionText = null;
        target.buttonAuth = null;
        target.buttonAuthGroup = null;
        target.switchListModeGroup = null;
        target.switchListModeIcon = null;
        target.switchListModeButton = null;
        target.sortSpinner = null;
        target.filtersButton = null;
        target.controlDivider = null;
        target.loader = null;
        target.clearComparedItems = null;
        target.toCompareItems = null;
    }
}

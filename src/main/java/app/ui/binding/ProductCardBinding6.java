/*
 * Binds the product_card_6 layout, whose root is a CardView, to eight child views, among them a
 * SmallBuyButtonsView, a ShapeableImageView and a PriceView. bind resolves the ids in a fixed
 * sequence and builds the binding only when every one is present. Otherwise the first absent id is
 * named in a NullPointerException. inflate inflates the view, attaches it if asked and then binds
 * it, so each instance comes from bind.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.price.PriceView;
import allo.ua.ui.widget.productBuyView.SmallBuyButtonsView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductCardBinding6 implements ViewBinding {
    public final SmallBuyButtonsView buyButtons;

    public final AppCompatImageView badgeImage;

    @NonNull
    public final LinearLayout infoLayout;

    public final ShapeableImageView productImage;

    @NonNull
    private final CardView root;

    public final AppCompatTextView nameText;

    public final View overlayView;

    public final PriceView priceView;

    public final View shadowView;

    /**
     * The parameters follow bind's lookup order. overlayView and shadowView share the View type,
     * so swapping them in a call would compile and bind the wrong views.
     */
    private ProductCardBinding6(@NonNull CardView root, @NonNull SmallBuyButtonsView buyButtons, @NonNull LinearLayout infoLayout, @NonNull AppCompatImageView badgeImage, @NonNull View overlayView, @NonNull ShapeableImageView productImage, @NonNull View shadowView, @NonNull AppCompatTextView nameText, @NonNull PriceView priceView) {
        this.root = root;
        this.buyButtons = buyButtons;
        this.infoLayout = infoLayout;
        this.badgeImage = badgeImage;
        this.overlayView = overlayView;
        this.productImage = productImage;
        this.shadowView = shadowView;
        this.nameText = nameText;
        this.priceView = priceView;
    }

    @NonNull
    public static ProductCardBinding6 bind(@NonNull View view) {
        // id holds the id being looked up, and on a null result the ifs unwind and the throw uses
        // it. For example, with buyButtons, infoLayout and badgeImage found and overlayView
        // missing, the message names the resource behind R.id.overlayView.
        int id = R.id.buyButtons;
        SmallBuyButtonsView buyButtons;
        buyButtons = (SmallBuyButtonsView)ViewBindings.findChildViewById(view, id);
        if (buyButtons != null) {
            id = R.id.infoLayout;
            LinearLayout infoLayout;
            infoLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if (infoLayout != null) {
                id = R.id.badgeImage;
                AppCompatImageView badgeImage;
                badgeImage = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                if (badgeImage != null) {
                    id = R.id.overlayView;
                    View overlayView;
                    overlayView = ViewBindings.findChildViewById(view, id);
                    if (overlayView != null) {
                        // productImage comes from the id image, not from an id matching its field
                        // name.
                        id = R.id.image;
                        ShapeableImageView productImage;
                        productImage = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
                        if (productImage != null) {
                            id = R.id.shadowView;
                            View shadowView;
                            shadowView = ViewBindings.findChildViewById(view, id);
                            if (shadowView != null) {
                                id = R.id.nameText;
                                AppCompatTextView nameText;
                                nameText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                if (nameText != null) {
                                    id = R.id.priceView;
                                    PriceView priceView;
                                    priceView = (PriceView)ViewBindings.findChildViewById(view, id);
                                    if (priceView != null) {
                                        // Reached only when all eight lookups are non-null. The
                                        // root must be a CardView for this cast to succeed.
                                        return new ProductCardBinding6((CardView) view, buyButtons, infoLayout, badgeImage, overlayView, productImage, shadowView, nameText, priceView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId;
        // getResourceName converts the int id of the failed lookup into its full resource name for
        // the message.
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProductCardBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // parent is passed with attachToRoot false so the root gets layout params from parent
        // without being attached. addView then attaches it when attachToParent is true, which
        // needs a non-null parent.
        root = inflater.inflate(R.layout.product_card_6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }
}

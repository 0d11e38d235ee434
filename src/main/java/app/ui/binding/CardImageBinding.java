/*
 * Binds the card_image layout. inflate creates the view tree and passes its root to bind, which
 * finds the CardView and the image by id. bind then returns an instance holding both with the
 * root, or throws NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CardImageBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final CardView cardView;
    /**
     * Found under R.id.photoImage, so a missing image is reported under that id rather than
     * imageView.
     */
    public final AppCompatImageView imageView;

    private CardImageBinding(ConstraintLayout rootLayout, CardView cardView, AppCompatImageView imageView) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.imageView = imageView;
    }


    /**
     * Inflates with attachToParent false and adds the root afterwards, so the binding always wraps
     * the item root; parent must be non-null when shouldAttachToParent is true, or addView throws.
     */
    public static CardImageBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean shouldAttachToParent) {
        View view = layoutInflater.inflate(R.layout.card_image, parent, false);
        if (shouldAttachToParent)
            parent.addView(view);
        return bind(view);
    }

    public static CardImageBinding bind(View view) {
        int resId;


        // cardView is checked first, so if both views are missing the message names cardView only.
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.cardView);
        if (cardView == null) {
            resId = R.id.cardView;
        } else {

            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.photoImage);
            if (imageView == null) {
                resId = R.id.photoImage;
            } else {

                // The root is cast to ConstraintLayout, not looked up; a root of another type
                // throws ClassCastException here, after both children were found.
                return new CardImageBinding((ConstraintLayout) view, cardView, imageView);
            }
        }


        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}

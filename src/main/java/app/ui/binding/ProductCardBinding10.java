/*
 * Binds the product_card10 layout under a ConstraintLayout root and exposes eighteen child
 * references. These range from plain Views and text views to SmallBuyButtonsView, CalraTorView,
 * PromoBlockTimer and two Guidelines. inflate creates the tree from R.layout.product_card10 and
 * passes it to bind, which looks up each child in a fixed order and throws a NullPointerException
 * naming the first id that returned nothing. After a successful bind every field is final and
 * non-null; the object only holds references and sets no text, images or listeners.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.promo_block.PromoBlockTimer;
import allo.ua.ui.social_proof.CalraTorView;
import allo.ua.ui.widget.productBuyView.SmallBuyButtonsView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProductCardBinding10 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    @NonNull
    public final SmallBuyButtonsView buyButtons;

    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final View divider;

    @NonNull
    public final ShapeableImageView photoView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatTextView textFour;

    @NonNull
    public final CalraTorView calraTor;

    /**
     * Guidelines are ConstraintLayout helpers that draw nothing, yet bind still requires both of
     * them to be present.
     */
    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final View bottomView;

    @NonNull
    public final PromoBlockTimer promoTimer;

    @NonNull
    public final Guideline endGuideline;

    private ProductCardBinding10(@NonNull ConstraintLayout rootView, @NonNull View firstView,
            @NonNull View secondView, @NonNull SmallBuyButtonsView buyButtons,
            @NonNull CardView card, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView iconView, @NonNull View divider,
            @NonNull ShapeableImageView photoView, @NonNull FrameLayout frame,
            @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textTwo,
            @NonNull AppCompatTextView textThree, @NonNull AppCompatTextView textFour,
            @NonNull CalraTorView calraTor, @NonNull Guideline startGuideline,
            @NonNull View bottomView, @NonNull PromoBlockTimer promoTimer,
            @NonNull Guideline endGuideline) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.buyButtons = buyButtons;
        this.card = card;
        this.titleText = titleText;
        this.iconView = iconView;
        this.divider = divider;
        this.photoView = photoView;
        this.frame = frame;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.calraTor = calraTor;
        this.startGuideline = startGuideline;
        this.bottomView = bottomView;
        this.promoTimer = promoTimer;
        this.endGuideline = endGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductCardBinding10 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the parent is used only for layout params. The branch
        // below does any adding and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.product_card10, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductCardBinding10 bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Each null result breaks out of this block past the return, so the code after the block
        // runs only for a missing view.
        missingId: {
            id = R.id.firstView_2;
            // findChildViewById searches the root's children and their subtrees but not the root,
            // and returns the first match in child order. A duplicate id in a later subtree is
            // therefore ignored once an earlier child holds it.
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = R.id.secondView_2;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            id = R.id.buyButtons;
            SmallBuyButtonsView buyButtons = ViewBindings.findChildViewById(rootView, id);
            if (buyButtons == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.titleText_6;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.imageProduct;
            // iconView is read from R.id.imageProduct, and photoView below comes from
            // R.id.iconImage_2. If the view found under this id has an incompatible class, this
            // assignment throws ClassCastException.
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.divider_14;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.iconImage_2;
            ShapeableImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.frame_3;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.textOne;
            AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            // textTwo is read from R.id.textColor and textThree from R.id.textOld, so keep these
            // ids when editing the layout even though the field names differ.
            id = R.id.textColor;
            AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.textOld;
            AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.textFour;
            AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.calraTor;
            // For CalraTorView and PromoBlockTimer, bind only checks that a view of a compatible
            // type exists and leaves its content untouched.
            CalraTorView calraTor = ViewBindings.findChildViewById(rootView, id);
            if (calraTor == null) {
                break missingId;
            }

            id = R.id.startGuideline_4;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.bottomView;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.promoTimer;
            PromoBlockTimer promoTimer = ViewBindings.findChildViewById(rootView, id);
            if (promoTimer == null) {
                break missingId;
            }

            id = R.id.endGuideline_3;
            // endGuideline_3 is the last lookup, so it is reported only when all seventeen earlier
            // children were found. If both promoTimer and endGuideline_3 are missing, the message
            // names promoTimer.
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            // Only here is the root cast to ConstraintLayout, so a wrong root type surfaces as a
            // ClassCastException only after all eighteen lookups succeed.
            return new ProductCardBinding10((ConstraintLayout) rootView, firstView, secondView,
                    buyButtons, card, titleText, iconView, divider, photoView, frame, textOne,
                    textTwo, textThree, textFour, calraTor, startGuideline, bottomView,
                    promoTimer, endGuideline);
        }
        // The message carries the full package:id/entry resource name, for example one ending in
        // id/bottomView when that view alone is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the order_item layout, whose root is a CardView, to ten public views: nine children found
 * by id and the root itself. bind checks each id in turn and constructs the binding only when all
 * are found; otherwise it throws with the name of the first missing id. inflate inflates the tree,
 * optionally attaches it and then calls bind. The root view is stored twice, as the private root
 * and as the public innerCard, so both refer to one object.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final AppCompatTextView amountText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final View underlineView;

    @NonNull
    private final CardView root;

    @NonNull
    public final AppCompatTextView dateText;

    /**
     * Not a separate child: bind assigns the root view cast to CardView, so anything done to
     * innerCard also affects getRoot().
     */
    @NonNull
    public final CardView innerCard;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final View headerView;

    /**
     * The parameters follow the lookup order in bind, not the field declaration order.
     */
    private OrderItemBinding(@NonNull CardView root, @NonNull View headerView, @NonNull AppCompatTextView labelText, @NonNull CardView innerCard, @NonNull AppCompatImageView iconImage, @NonNull View underlineView, @NonNull AppCompatTextView countText, @NonNull LinearLayout detailsLayout, @NonNull AppCompatImageView arrowImage, @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView amountText) {
        this.root = root;
        this.headerView = headerView;
        this.labelText = labelText;
        this.innerCard = innerCard;
        this.iconImage = iconImage;
        this.underlineView = underlineView;
        this.countText = countText;
        this.detailsLayout = detailsLayout;
        this.arrowImage = arrowImage;
        this.dateText = dateText;
        this.amountText = amountText;
    }

    @NonNull
    public static OrderItemBinding bind(@NonNull View view) {
        // id tracks the lookup in progress so the throw after the nest can name it. For example,
        // if headerView and labelText are found but iconImage is missing, id is R.id.iconImage at
        // the throw.
        int id = R.id.headerView;
        View headerView;
        headerView = ViewBindings.findChildViewById(view, id);
        if (headerView != null) {
            id = R.id.labelText;
            AppCompatTextView labelText;
            labelText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
            if (labelText != null) {
                // This cast sits between lookups and has no null check. A root that is not a
                // CardView fails with ClassCastException rather than with the missing-view
                // message.
                CardView innerCard = (CardView) view;
                id = R.id.iconImage;
                AppCompatImageView iconImage;
                iconImage = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                if (iconImage != null) {
                    id = R.id.underlineView;
                    View underlineView;
                    underlineView = ViewBindings.findChildViewById(view, id);
                    if (underlineView != null) {
                        // countText is the view with id titleText, and amountText further down is
                        // the view with id subtitleText. The field names do not match these ids.
                        id = R.id.titleText;
                        AppCompatTextView countText;
                        countText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                        if (countText != null) {
                            id = R.id.detailsLayout;
                            LinearLayout detailsLayout;
                            detailsLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                            if (detailsLayout != null) {
                                id = R.id.arrowImage;
                                AppCompatImageView arrowImage;
                                arrowImage = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                                if (arrowImage != null) {
                                    id = R.id.dateText;
                                    AppCompatTextView dateText;
                                    dateText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                    if (dateText != null) {
                                        id = R.id.subtitleText;
                                        AppCompatTextView amountText;
                                        amountText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                        if (amountText != null) {
                                            // innerCard is passed twice, once as root and once for
                                            // the public innerCard field.
                                            return new OrderItemBinding(innerCard, headerView, labelText, innerCard, iconImage, underlineView, countText, detailsLayout, arrowImage, dateText, amountText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName converts id into its resource name
        // for the message.
        String missingId;
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // parent is passed with attachToRoot false so its layout params apply to the root without
        // attaching it. A true attachToParent then needs a non-null parent for addView.
        root = inflater.inflate(R.layout.order_item, parent, false);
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

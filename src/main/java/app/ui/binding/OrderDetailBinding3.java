/*
 * Binds the order_detail_3 layout, rooted at a ConstraintLayout, to fourteen typed child views
 * plus that root. inflate builds the view tree and passes it to bind. bind looks up each child by
 * id in a fixed order and constructs the binding only when every lookup succeeds; otherwise it
 * throws, naming the first missing id. The constructor is private and reached only from bind, so
 * every field of a returned instance is non-null.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.orders.detail.views.status.OrderProgressView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderDetailBinding3 implements ViewBinding {
    public final AppCompatImageView arrowImage;

    public final AppCompatTextView dateText;

    public final CardView cardView;

    /**
     * A Group is a ConstraintLayout helper whose visibility is applied to the views it references,
     * so one call shows or hides that whole set.
     */
    public final Group contentGroup;

    public final AppCompatTextView footerText;

    public final AppCompatTextView priceText;

    public final OrderProgressView progressView;

    @NonNull
    private final ConstraintLayout root;

    /**
     * Typed as plain View, so callers get no widget-specific API. It holds the view with id
     * statusOverlay.
     */
    public final View overlayView;

    public final Group loadingGroup;

    public final ShimmerFrameLayout shimmerLayout;

    public final AppCompatTextView statusText;

    public final AppCompatImageView statusIcon;

    public final AppCompatImageView thumbImage;

    public final AppCompatTextView titleText;

    /**
     * The parameters follow the lookup order in bind, not the field declaration order. Arguments
     * are positional, so several same-typed views could be swapped without a compile error.
     */
    private OrderDetailBinding3(@NonNull ConstraintLayout root, @NonNull AppCompatTextView statusText, @NonNull OrderProgressView progressView, @NonNull View overlayView, @NonNull AppCompatImageView statusIcon, @NonNull AppCompatTextView titleText, @NonNull Group loadingGroup, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull Group contentGroup, @NonNull CardView cardView, @NonNull AppCompatImageView thumbImage, @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView dateText, @NonNull AppCompatImageView arrowImage, @NonNull AppCompatTextView footerText) {
        this.root = root;
        this.statusText = statusText;
        this.progressView = progressView;
        this.overlayView = overlayView;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.loadingGroup = loadingGroup;
        this.shimmerLayout = shimmerLayout;
        this.contentGroup = contentGroup;
        this.cardView = cardView;
        this.thumbImage = thumbImage;
        this.priceText = priceText;
        this.dateText = dateText;
        this.arrowImage = arrowImage;
        this.footerText = footerText;
    }

    @NonNull
    public static OrderDetailBinding3 bind(@NonNull View view) {
        // id always holds the id currently being looked up. When a lookup returns null, the nested
        // ifs fall through with id unchanged, and the code after the nest reports it. Example: if
        // statusText and progressView are found but statusOverlay is not, id equals
        // R.id.statusOverlay when control reaches the throw.
        int id = R.id.statusText;
        AppCompatTextView statusText;
        // findChildViewById returns null when no view with the id exists. If the found view is of
        // another class, the cast throws ClassCastException instead of producing the missing-view
        // message.
        statusText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
        if (statusText != null) {
            id = R.id.progressView;
            OrderProgressView progressView;
            progressView = (OrderProgressView)ViewBindings.findChildViewById(view, id);
            if (progressView != null) {
                id = R.id.statusOverlay;
                View overlayView;
                overlayView = ViewBindings.findChildViewById(view, id);
                if (overlayView != null) {
                    id = R.id.statusIcon;
                    AppCompatImageView statusIcon;
                    statusIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                    if (statusIcon != null) {
                        // Several field names differ from their ids: statusTitle feeds titleText,
                        // and cardPriceText, cardDateText, cardArrowImage and cardFooterText feed
                        // the card fields. Search by id when editing the layout.
                        id = R.id.statusTitle;
                        AppCompatTextView titleText;
                        titleText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = R.id.loadingGroup;
                            Group loadingGroup;
                            loadingGroup = (Group)ViewBindings.findChildViewById(view, id);
                            if (loadingGroup != null) {
                                id = R.id.shimmerLayout;
                                ShimmerFrameLayout shimmerLayout;
                                shimmerLayout = (ShimmerFrameLayout)ViewBindings.findChildViewById(view, id);
                                if (shimmerLayout != null) {
                                    id = R.id.contentGroup;
                                    Group contentGroup;
                                    contentGroup = (Group)ViewBindings.findChildViewById(view, id);
                                    if (contentGroup != null) {
                                        id = R.id.cardView;
                                        CardView cardView;
                                        cardView = (CardView)ViewBindings.findChildViewById(view, id);
                                        if (cardView != null) {
                                            id = R.id.thumbImage;
                                            AppCompatImageView thumbImage;
                                            thumbImage = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                                            if (thumbImage != null) {
                                                id = R.id.cardPriceText;
                                                AppCompatTextView priceText;
                                                priceText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                if (priceText != null) {
                                                    id = R.id.cardDateText;
                                                    AppCompatTextView dateText;
                                                    dateText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                    if (dateText != null) {
                                                        id = R.id.cardArrowImage;
                                                        AppCompatImageView arrowImage;
                                                        arrowImage = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                                                        if (arrowImage != null) {
                                                            id = R.id.cardFooterText;
                                                            AppCompatTextView footerText;
                                                            footerText = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                                            if (footerText != null) {
                                                                // Reached only when all fourteen lookups are
                                                                // non-null. The root cast requires the layout's top
                                                                // element to be a ConstraintLayout.
                                                                return new OrderDetailBinding3((ConstraintLayout) view, statusText, progressView, overlayView, statusIcon, titleText, loadingGroup, shimmerLayout, contentGroup, cardView, thumbImage, priceText, dateText, arrowImage, footerText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup, because the success path returns. getResourceName
        // turns the int id into its full resource name for the message.
        String missingId;
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OrderDetailBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // parent is passed with attachToRoot false, so the root gets layout params from parent
        // without being attached. A true attachToParent then needs a non-null parent for addView.
        root = inflater.inflate(R.layout.order_detail_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing child still throws even though the
        // view was already added to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}

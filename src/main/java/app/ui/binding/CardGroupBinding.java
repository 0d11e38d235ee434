/*
 * Gives callers typed, non-null references to the views of the card_group layout. inflate builds
 * that layout, optionally adds it to a parent, and passes the new root to bind. bind looks up
 * twelve required child views by id in a fixed order and builds the binding only when every one is
 * found. The first absent id ends the chain and becomes a NullPointerException naming that
 * resource. The root and all twelve views sit in final fields, so a binding stays tied to the view
 * tree it was built from.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private, and inflate also ends in bind.
 */
public final class CardGroupBinding implements ViewBinding {
    /**
     * The layout root, cast to ConstraintLayout in bind and returned by getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Field names do not match the layout ids: this one is read from id image, rightIcon from
     * imageCover, topBorder from topDivider and bottomBorder from firstFrame.
     */
    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final View topBorder;

    public final View bottomBorder;

    /**
     * Read from groupExtras; titleText comes from textFirst and separator from viewMiddle.
     */
    public final Group infoGroup;

    public final AppCompatTextView titleText;

    public final View separator;

    /**
     * Read from image_5; card comes from cardContainer, description from textPromo, highlightView
     * from content and footerView from viewFooter.
     */
    public final AppCompatImageView logo;

    public final CardView card;

    public final AppCompatTextView description;

    public final View highlightView;

    public final View footerView;

    private CardGroupBinding(ConstraintLayout rootView, AppCompatImageView leftIcon,
            AppCompatImageView rightIcon, View topBorder, View bottomBorder, Group infoGroup,
            AppCompatTextView titleText, View separator, AppCompatImageView logo, CardView card,
            AppCompatTextView description, View highlightView, View footerView) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topBorder = topBorder;
        this.bottomBorder = bottomBorder;
        this.infoGroup = infoGroup;
        this.titleText = titleText;
        this.separator = separator;
        this.logo = logo;
        this.card = card;
        this.description = description;
        this.highlightView = highlightView;
        this.footerView = footerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent goes to the inflater with attach set to false, so the inflater can give the root
     * layout params for parent but returns the root itself. The root is then added by hand only
     * when attachToParent is true, so parent may be null only when attachToParent is false.
     */
    public static CardGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, a root already added to parent stays attached.
        return bind(root);
    }

    /**
     * Each step stores its id before the lookup. When a lookup returns null, the remaining ifs are
     * skipped and id still names the missing view. A found view of the wrong class fails its cast
     * with ClassCastException instead. So does a root that is not a ConstraintLayout, at the
     * constructor call.
     */
    public static CardGroupBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon != null) {
                id = R.id.imageCover;
                AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (rightIcon != null) {
                    id = R.id.topDivider;
                    View topBorder = ViewBindings.findChildViewById(rootView, id);
                    if (topBorder != null) {
                        id = R.id.firstFrame;
                        View bottomBorder = ViewBindings.findChildViewById(rootView, id);
                        if (bottomBorder != null) {
                            id = R.id.groupExtras;
                            Group infoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                            if (infoGroup != null) {
                                id = R.id.textFirst;
                                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = R.id.viewMiddle;
                                    View separator = ViewBindings.findChildViewById(rootView, id);
                                    if (separator != null) {
                                        id = R.id.image_5;
                                        AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (logo != null) {
                                            id = R.id.cardContainer;
                                            CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
                                            if (card != null) {
                                                id = R.id.textPromo;
                                                AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (description != null) {
                                                    id = R.id.content;
                                                    View highlightView = ViewBindings.findChildViewById(rootView, id);
                                                    if (highlightView != null) {
                                                        id = R.id.viewFooter;
                                                        View footerView = ViewBindings.findChildViewById(rootView, id);
                                                        if (footerView != null) {
                                                            // Reached only when all twelve lookups returned a
                                                            // view.
                                                            return new CardGroupBinding((ConstraintLayout) rootView, leftIcon, rightIcon, topBorder, bottomBorder, infoGroup, titleText, separator, logo, card, description, highlightView, footerView);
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
            break missingId;
        }
        // Example: with textFirst absent, the five lookups before it succeed, id is left at
        // R.id.textFirst, and the message ends with the full resource name of textFirst.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}

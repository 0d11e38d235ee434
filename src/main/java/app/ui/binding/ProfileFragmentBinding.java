/*
 * Binds the profile_fragment layout, whose root is a NestedScrollView, to typed fields for its
 * cards, texts, custom views and a fragment container. inflate builds the layout and passes its
 * root to bind, which looks up nine ids in order. The balance_include view is itself handed to
 * SwipeEvent.bind, so its children are bound as a nested binding. All lookups must succeed before
 * the private constructor runs; the first absent id is reported in a NullPointerException.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.allo_cyratec.profile.TelsaRoCardView;
import allo.ua.ui.promo_block.LoyaltyRegView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileFragmentBinding implements ViewBinding {
    /**
     * Exposed through getRoot; it is the view given to bind, cast to NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final CardView titleCard;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TelsaRoCardView giftView;

    /**
     * Holds what SwipeEvent.bind returned for the included view, not the included view itself.
     */
    @NonNull
    public final SwipeEvent balanceInclude;

    @NonNull
    public final CardView bottomCard;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final LoyaltyRegView loyaltyRegView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final TextView footerText;

    /**
     * Private, so every instance comes from bind with all nine views found.
     */
    private ProfileFragmentBinding(@NonNull NestedScrollView rootView, @NonNull CardView titleCard,
            @NonNull TextView titleText, @NonNull TelsaRoCardView giftView,
            @NonNull SwipeEvent balanceInclude, @NonNull CardView bottomCard,
            @NonNull TextView bottomText, @NonNull LoyaltyRegView loyaltyRegView,
            @NonNull FragmentContainerView fragmentContainer, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleCard = titleCard;
        this.titleText = titleText;
        this.giftView = giftView;
        this.balanceInclude = balanceInclude;
        this.bottomCard = bottomCard;
        this.bottomText = bottomText;
        this.loyaltyRegView = loyaltyRegView;
        this.fragmentContainer = fragmentContainer;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the NestedScrollView root; when attachToParent is
        // true the view is added to parent afterward, which must then be non-null.
        View root = inflater.inflate(R.layout.profile_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_card;
            CardView titleCard = ViewBindings.findChildViewById(rootView, id);
            if (titleCard == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.gift_view;
            TelsaRoCardView giftView = ViewBindings.findChildViewById(rootView, id);
            if (giftView == null) {
                break missingId;
            }

            id = R.id.balance_include;
            View balanceInclude = ViewBindings.findChildViewById(rootView, id);
            if (balanceInclude == null) {
                break missingId;
            }
            // Runs before the later lookups, so a failure inside SwipeEvent.bind leaves this
            // method before bottom_card and the rest are checked, and the error then comes from
            // that bind rather than from the throw below.
            SwipeEvent binding_balanceInclude = SwipeEvent.bind(balanceInclude);

            id = R.id.bottom_card;
            CardView bottomCard = ViewBindings.findChildViewById(rootView, id);
            if (bottomCard == null) {
                break missingId;
            }

            id = R.id.bottom_text;
            TextView bottomText = ViewBindings.findChildViewById(rootView, id);
            if (bottomText == null) {
                break missingId;
            }

            id = R.id.loyaltyRegView;
            LoyaltyRegView loyaltyRegView = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyRegView == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The cast requires a NestedScrollView root; another root type throws
            // ClassCastException even when all children were found.
            return new ProfileFragmentBinding((NestedScrollView) rootView, titleCard, titleText,
                    giftView, binding_balanceInclude, bottomCard, bottomText, loyaltyRegView,
                    fragmentContainer, footerText);
        }
        // id holds the lookup that failed; e.g. if gift_view is absent, the message names
        // gift_view and no later view, including the include, is looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the card_player layout so callers get typed fields instead of repeated id lookups. inflate
 * builds the view tree without attaching it, adds it to the parent only on request, then hands it
 * to bind. bind finds the title text, the media player view and the shimmer container by id and
 * wraps them with the root card. A child that cannot be found stops binding with a
 * NullPointerException naming its id, so a returned instance always holds all three children.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class CardPlayerBinding implements ViewBinding {

    @NonNull
    private final CardView root;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    private CardPlayerBinding(
            @NonNull CardView root,
            @NonNull AppCompatTextView title,
            @NonNull PlayerView playerView,
            @NonNull ShimmerFrameLayout shimmerLayout
    ) {
        this.root = root;
        this.title = title;
        this.playerView = playerView;
        this.shimmerLayout = shimmerLayout;
    }

    /**
     * Each id is searched only below view, never on view itself. That is why the root is cast to
     * CardView rather than looked up. The cast runs after all three lookups, so a missing child is
     * reported before a root of the wrong type, which fails with ClassCastException.
     */
    public static CardPlayerBinding bind(@NonNull View view) {
        final int title = R.id.title;
        final AppCompatTextView titleView = ViewBindings.findChildViewById(view, title);
        if (titleView == null) throw new NullPointerException(missingViewMessageFor(view, title));
        final int player_view = R.id.player_view;
        final PlayerView playerView = ViewBindings.findChildViewById(view, player_view);
        if (playerView == null) throw new NullPointerException(missingViewMessageFor(view, player_view));
        final int shimmer_layout = R.id.shimmer_layout;
        final ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view, shimmer_layout);
        if (shimmerLayout == null) throw new NullPointerException(missingViewMessageFor(view, shimmer_layout));
        return new CardPlayerBinding((CardView) view, titleView, playerView, shimmerLayout);
    }

    @NonNull
    public static CardPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // parent without adding the view. parent must be non-null when attachToParent is true,
        // because addView is then called on it.
        final View view = inflater.inflate(R.layout.card_player, parent, false);
        if (attachToParent) parent.addView(view);
        return CardPlayerBinding.bind(view);
    }

    private static String missingViewMessageFor(View view, int id) {
        return "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return root;
    }
}

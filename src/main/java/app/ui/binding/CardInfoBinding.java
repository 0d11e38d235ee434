/*
 * Inflates or wraps the card_info layout and holds typed references to nine of its views, with the
 * CardView root exposed through getRoot. inflate builds the view tree and passes it to bind. bind
 * looks up each child by resource id in a fixed order and either returns a fully populated binding
 * or throws on the first missing view. All references are final and are set once in the private
 * constructor, so a binding always reflects the tree it was built from.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. Every public field is
 * non-null once the binding is built.
 */
public final class CardInfoBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * card holds the same CardView object as root, so getRoot and this field both reach the layout's
   * top view.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView detailText;

  private CardInfoBinding(@NonNull final CardView root, @NonNull final Barrier barrier,
      @NonNull final View divider, @NonNull final AppCompatTextView titleText,
      @NonNull final ConstraintLayout container, @NonNull final AppCompatImageView icon,
      @NonNull final CardView card, @NonNull final AppCompatImageView thumbnail,
      @NonNull final AppCompatTextView subtitleText, @NonNull final AppCompatTextView detailText) {
    this.root = root;
    this.barrier = barrier;
    this.divider = divider;
    this.titleText = titleText;
    this.container = container;
    this.icon = icon;
    this.card = card;
    this.thumbnail = thumbnail;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from parent
    // while leaving the view detached. Attaching is then done explicitly below.
    final View root = inflater.inflate(R.layout.card_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull final View rootView) {
    // id is updated before each lookup, so after a break out of the labeled block it still holds
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.barrier;
      final Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }
      id = R.id.divider_7;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.titleText_5;
      final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.layout;
      final ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.iconImage_2;
      final AppCompatImageView icon = (AppCompatImageView) ViewBindings
          .findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      // This cast runs only after the first five lookups succeed. A root of another type with a
      // missing child therefore reports the missing id rather than a ClassCastException.
      final CardView card = (CardView) rootView;
      id = R.id.titleText_13;
      final AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings
          .findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }
      id = R.id.textOne;
      final AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.titleText_23;
      final AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }
      // The same rootView object is passed twice, once as root and once as card.
      return new CardInfoBinding(card, barrier, divider, titleText, container, icon, card, thumbnail, subtitleText, detailText);
    }
    // Only the first missing view in lookup order is reported. For example, if both divider_7 and
    // textOne are absent, the message names divider_7, because the block breaks at that check.
    // getResourceName yields the full package:type/entry name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the eleven required children of R.layout.activity_card_details. inflate
 * creates the view tree, optionally adds it to the parent, then hands it to bind. bind searches
 * for each child by id in a fixed order and either builds the instance through the private
 * constructor or throws, naming the first id it did not find. Several fields are matched to ids
 * with a card prefix, such as titleText to R.id.cardTitleText, so the field names are not always
 * the layout ids.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final View overlayView;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Found as a descendant by id, separately from the root, which getRoot returns typed as a
   * ConstraintLayout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View header;

  @NonNull
  public final AppCompatTextView dateText;

  private CardDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View overlayView,
      @NonNull MaterialCardView card, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView priceText, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView footerText, @NonNull View header) {
    this.rootView = rootView;
    this.card = card;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.overlayView = overlayView;
    this.priceText = priceText;
    this.titleText = titleText;
    this.footerText = footerText;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.header = header;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailBinding bind(@NonNull View rootView) {
    // Updated before every lookup; the throw after the block turns whatever it holds into a
    // resource name.
    int id;
    // A failed lookup leaves the block with the id of the missing view.
    missingId: {
      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.dateText;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The field titleText is read from the id cardTitleText, so renaming that id in the layout
      // means changing this lookup too.
      id = R.id.cardTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cardSubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.cardIconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.cardLabelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.cardFooterText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Constructor arguments follow lookup order, not field order; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new CardDetailBinding((ConstraintLayout) rootView, overlayView, card, dateText,
          titleText, subtitleText, iconImage, labelText, priceText, scrollView, footerText,
          header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view, so the optional addView below alone controls attachment.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the tree has already been
    // added to parent.
    return bind(root);
  }
}

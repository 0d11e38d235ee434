/*
 * Binds the text_card layout: a ConstraintLayout root with two CardViews, three AppCompatTextViews
 * and a divider View. inflate builds the root and passes it to bind. bind looks up the six
 * children by id in declaration order, casts the root and calls the private constructor, or throws
 * naming the first missing id.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final CardView secondCard;

  private TextCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView firstCard,
      @NonNull AppCompatTextView firstText, @NonNull View dividerView,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
      @NonNull CardView secondCard) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.firstText = firstText;
    this.dividerView = dividerView;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.secondCard = secondCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. When attachToParent is
    // true the root is added to parent here, so parent must not be null then.
    View root = inflater.inflate(R.layout.text_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The six lookups run in the order firstCard, firstText, topDivider, secondText, thirdText,
   * secondCard. That order decides which id is named when more than one is missing.
   */
  @NonNull
  public static TextCardBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.firstCard;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.firstText;
      // firstText is assigned as an AppCompatTextView, so a different widget under id firstText
      // fails with ClassCastException here, not with the missing-view message.
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // dividerView is filled from id topDivider and typed as plain View, so any widget under that
      // id is accepted.
      id = R.id.topDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.secondText;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.secondCard;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root runs only after all six children are found.
      return new TextCardBinding((ConstraintLayout) rootView, firstCard, firstText, dividerView,
          secondText, thirdText, secondCard);
    }
    // For example, if only secondCard is missing, the five earlier lookups pass, id is left at
    // secondCard's id, and the message names secondCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

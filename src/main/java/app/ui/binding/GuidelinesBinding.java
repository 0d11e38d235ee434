/*
 * Inflates or binds the guidelines layout, whose root must be a ConstraintLayout, and keeps eleven
 * of its views as final fields, including two Guideline helpers. inflate builds the tree from
 * R.layout.guidelines, optionally adds it to a parent, and hands the root to bind. bind looks up
 * each child by id in a fixed order, then either constructs the binding or throws a
 * NullPointerException naming the first id it could not find. getRoot returns the root that was
 * given to bind.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidelinesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final View dotView;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final View firstView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final View fourthView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final View lineView;

  @NonNull
  public final View secondView;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final View thirdView;

  private GuidelinesBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull View dotView, @NonNull Guideline endGuide, @NonNull View firstView,
      @NonNull FrameLayout frame, @NonNull View fourthView, @NonNull AppCompatImageView image,
      @NonNull View lineView, @NonNull View secondView, @NonNull Guideline startGuide,
      @NonNull View thirdView) {
    this.rootView = rootView;
    this.card = card;
    this.dotView = dotView;
    this.endGuide = endGuide;
    this.firstView = firstView;
    this.frame = frame;
    this.fourthView = fourthView;
    this.image = image;
    this.lineView = lineView;
    this.secondView = secondView;
    this.startGuide = startGuide;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params for the root
    // from the parent without adding it. Adding is done separately, so both branches hand the same
    // root view to bind.
    View root = inflater.inflate(R.layout.guidelines, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. With false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static GuidelinesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of lookups decides the reported id. For example, if firstView_3 is present but
      // thirdView_2 and card_3 are both missing, the message names thirdView_2.
      id = R.id.firstView_3;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.secondView_3;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.thirdView_2;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      id = R.id.fourthView_2;
      View fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }

      id = R.id.endGuide;
      // Guideline is a View subclass placed inside the ConstraintLayout, so it is found like any
      // other child. The declared type makes this assignment throw ClassCastException if the id
      // belongs to a different kind of view.
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.startGuide;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.frame_4;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.image_4;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.dotView;
      View dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.lineView_2;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.card_3;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups pass. A root of another class therefore
      // fails with ClassCastException rather than the missing-view message.
      return new GuidelinesBinding((ConstraintLayout) rootView, card, dotView, endGuide, firstView,
          frame, fourthView, image, lineView, secondView, startGuide, thirdView);
    }
    // id holds the lookup that broke out of the block, and getResourceName expands it into the
    // full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

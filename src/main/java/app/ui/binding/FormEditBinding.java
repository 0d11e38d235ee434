/*
 * Inflates or wraps the form_edit layout and holds references to eighteen of its views. These
 * include two text inputs with their background views, header and footer containers, a card, a
 * scroll view and a ConstraintLayout Group. inflate creates the view tree and passes it to bind,
 * which looks up every child by id in a fixed sequence. bind returns a holder only when all of the
 * children exist, and otherwise throws naming the first missing id. The references are final and
 * assigned once in the private constructor, so the holder keeps no other state.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout headerContainer;

  /**
   * Filled from the counterView id, not from a titleText id; footerText further down is the field
   * filled from titleText_23.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View firstInputBackground;

  @NonNull
  public final AppCompatEditText firstInput;

  /**
   * A ConstraintLayout Group is a view in its own right, found by id like the others, and changing
   * its visibility is applied to the views it references.
   */
  @NonNull
  public final Group formGroup;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView sectionTitleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout footerContainer;

  /**
   * Filled from the textOne id, the same id name that ConstraintGuidelineBinding uses for its
   * bodyText field.
   */
  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View secondInputBackground;

  @NonNull
  public final AppCompatEditText secondInput;

  /**
   * Found by id beneath the ConstraintLayout root; in this layout the scroll view is a child, not
   * the root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final View bottomDivider;

  private FormEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout headerContainer, @NonNull AppCompatTextView titleText,
      @NonNull View firstInputBackground, @NonNull AppCompatEditText firstInput,
      @NonNull Group formGroup, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView sectionTitleText, @NonNull AppCompatImageView iconImage,
      @NonNull CardView cardView, @NonNull FrameLayout footerContainer,
      @NonNull AppCompatTextView messageText, @NonNull View topDivider,
      @NonNull View secondInputBackground, @NonNull AppCompatEditText secondInput,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView captionText,
      @NonNull AppCompatTextView footerText, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.titleText = titleText;
    this.firstInputBackground = firstInputBackground;
    this.firstInput = firstInput;
    this.formGroup = formGroup;
    this.labelText = labelText;
    this.sectionTitleText = sectionTitleText;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.footerContainer = footerContainer;
    this.messageText = messageText;
    this.topDivider = topDivider;
    this.secondInputBackground = secondInputBackground;
    this.secondInput = secondInput;
    this.scrollView = scrollView;
    this.captionText = captionText;
    this.footerText = footerText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as the source of layout params, and the separate addView
    // below is the single attach. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.form_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, headerContainer first and bottomDivider last, so when several
   * views are absent the exception names the earliest; with formGroup and secondInput both absent,
   * the message names formGroup. The root is cast to ConstraintLayout only after all eighteen
   * lookups.
   */
  @NonNull
  public static FormEditBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headerContainer;
      // findChildViewById is generic, so its result is cast to the assigned type at each
      // assignment. A view of another class under an id fails there with ClassCastException, not
      // with the missing-view exception.
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.counterView;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.firstInputBackground;
      View firstInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (firstInputBackground == null) {
        break missingId;
      }

      id = R.id.firstInput;
      AppCompatEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.formGroup;
      Group formGroup = ViewBindings.findChildViewById(rootView, id);
      if (formGroup == null) {
        break missingId;
      }

      id = R.id.labelText_2;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.sectionTitleText;
      AppCompatTextView sectionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleText == null) {
        break missingId;
      }

      // Each binding searches only its own layout's tree, so sharing the iconImage_2 id with the
      // other bindings does not link their views.
      id = R.id.iconImage_2;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.cardView_2;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.textOne;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.topDivider_2;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.secondInputBackground;
      View secondInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (secondInputBackground == null) {
        break missingId;
      }

      id = R.id.secondInput;
      AppCompatEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.scrollView_4;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.captionText_4;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.titleText_23;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.bottomDivider_3;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Only reached when every lookup above returned a view.
      return new FormEditBinding((ConstraintLayout) rootView, headerContainer, titleText,
          firstInputBackground, firstInput, formGroup, labelText, sectionTitleText, iconImage,
          cardView, footerContainer, messageText, topDivider, secondInputBackground, secondInput,
          scrollView, captionText, footerText, bottomDivider);
    }
    // The id left by the failing lookup is turned into its resource name so the message identifies
    // the view, for example a name ending in secondInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

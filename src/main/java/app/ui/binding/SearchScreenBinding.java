/*
 * Binds search_screen, which is a ConstraintLayout root with twelve required children. These
 * include an edit field, a RecyclerView, two guidelines, a Group, and two project widgets,
 * TintableImageView and ButtonRedWithProgressView. inflate creates the tree and calls bind, which
 * checks the twelve ids one by one in field order and throws on the first that is absent. The
 * resulting binding only holds references. It sets no listeners, text or visibility.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.TintableImageView;
import allo.ua.ui.widget.button.ButtonRedWithProgressView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * The cast in bind requires the layout to declare ButtonRedWithProgressView or a subclass under
   * the id named id.
   */
  @NonNull
  public final ButtonRedWithProgressView submitButton;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. Which views those
   * are is set in the layout, not here.
   */
  @NonNull
  public final Group group;

  /**
   * startGuideline and endGuideline are found under guideline_2 and guidelineStart respectively.
   * Keep both ids in the layout when editing it.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * logoImage is cast to TintableImageView, so the layout entry under tintIcon must be that widget
   * or a subclass.
   */
  @NonNull
  public final TintableImageView logoImage;

  @NonNull
  public final AppCompatImageView cartIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View overlay;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatTextView emptyText;

  private SearchScreenBinding(@NonNull final ConstraintLayout root,
      @NonNull final FrameLayout contentFrame, @NonNull final AppCompatImageView backIcon,
      @NonNull final ButtonRedWithProgressView submitButton, @NonNull final Group group,
      @NonNull final Guideline startGuideline, @NonNull final Guideline endGuideline,
      @NonNull final TintableImageView logoImage, @NonNull final AppCompatImageView cartIcon,
      @NonNull final RecyclerView recyclerView, @NonNull final View overlay,
      @NonNull final AppCompatEditText searchInput, @NonNull final AppCompatTextView emptyText) {
    this.root = root;
    this.contentFrame = contentFrame;
    this.backIcon = backIcon;
    this.submitButton = submitButton;
    this.group = group;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.logoImage = logoImage;
    this.cartIcon = cartIcon;
    this.recyclerView = recyclerView;
    this.overlay = overlay;
    this.searchInput = searchInput;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout parameters while the view stays detached. parent must be non-null
    // when attachToParent is true, because addView is called on it.
    final View root = inflater.inflate(R.layout.search_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchScreenBinding bind(@NonNull final View rootView) {
    // Twelve checks run in sequence, and id always names the current one. For example, if
    // searchInput_2 is the only missing id, ten lookups succeed and the eleventh check breaks.
    // emptyText is never looked up, and the message names searchInput_2.
    int id;
    missingId: {
      id = R.id.frame;
      final FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }
      id = R.id.reset;
      final AppCompatImageView backIcon = (AppCompatImageView) ViewBindings
          .findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }
      id = R.id.id;
      final ButtonRedWithProgressView submitButton = (ButtonRedWithProgressView) ViewBindings
          .findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.group_3;
      final Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }
      id = R.id.guideline_2;
      final Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }
      id = R.id.guidelineStart;
      final Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }
      id = R.id.tintIcon;
      final TintableImageView logoImage = (TintableImageView) ViewBindings
          .findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }
      id = R.id.cartIcon;
      final AppCompatImageView cartIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }
      id = R.id.recyclerView_4;
      final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.overlay_3;
      final View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      id = R.id.searchInput_2;
      final AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.titleText_23;
      final AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      // The argument order must match the constructor. startGuideline and endGuideline are both
      // Guideline, so swapping them would compile without error.
      return new SearchScreenBinding((ConstraintLayout) rootView, contentFrame, backIcon, submitButton, group, startGuideline, endGuideline, logoImage, cartIcon, recyclerView, overlay, searchInput, emptyText);
    }
    // Only one missing view is reported per failure. Further absent ids surface only after this
    // one is restored in the layout.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

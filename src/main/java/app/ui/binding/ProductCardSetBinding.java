/*
 * Gives typed access to the product_card_set layout: a ConstraintLayout root and eleven required
 * children. inflate builds the view tree and passes its root to bind. bind looks up each child by
 * id in a fixed order, stops at the first one that is absent and throws an error naming it, and
 * otherwise passes every view to the private constructor. All references are final, so one binding
 * serves exactly one view tree and has to be rebuilt for another.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.product_card.set.BlurReceiverView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductCardSetBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View layoutBackground;

  @NonNull
  public final RecyclerView setRecyclerView;

  @NonNull
  public final AppCompatImageView imageBackgroundSet;

  @NonNull
  public final View layoutViewMore;

  @NonNull
  public final AppCompatTextView name;

  /**
   * The field is filled from the textViewSku id but typed as an image view, so the layout must
   * declare an AppCompatImageView, or a subclass of it, under that id, or the cast in bind throws.
   */
  @NonNull
  public final AppCompatImageView textViewSku;

  @NonNull
  public final RecyclerView setRecyclerViewDialog;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final BlurReceiverView blurView;

  @NonNull
  public final View layoutViewX;

  @NonNull
  public final View viewAlignment2;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ProductCardSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View layoutBackground, @NonNull RecyclerView setRecyclerView,
      @NonNull AppCompatImageView imageBackgroundSet, @NonNull View layoutViewMore,
      @NonNull AppCompatTextView name, @NonNull AppCompatImageView textViewSku,
      @NonNull RecyclerView setRecyclerViewDialog, @NonNull AppCompatTextView textViewDescription,
      @NonNull BlurReceiverView blurView, @NonNull View layoutViewX,
      @NonNull View viewAlignment2) {
    this.rootView = rootView;
    this.layoutBackground = layoutBackground;
    this.setRecyclerView = setRecyclerView;
    this.imageBackgroundSet = imageBackgroundSet;
    this.layoutViewMore = layoutViewMore;
    this.name = name;
    this.textViewSku = textViewSku;
    this.setRecyclerViewDialog = setRecyclerViewDialog;
    this.textViewDescription = textViewDescription;
    this.blurView = blurView;
    this.layoutViewX = layoutViewX;
    this.viewAlignment2 = viewAlignment2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than the parent, while parent
    // still provides layout params. The root is attached manually below only when asked.
    View root = inflater.inflate(R.layout.product_card_set, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches product_card_set. The children are searched under
   * rootView, and rootView itself is not matched against the ids.
   */
  @NonNull
  public static ProductCardSetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // The labeled block lets each failed lookup skip the return and fall through to the shared
    // error path, with id still set to the id that failed.
    missingId: {
      id = R.id.layoutBackground;
      View layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.setRecyclerView;
      // Each typed cast throws ClassCastException if the view under that id has a different type;
      // only absence is reported by the message below.
      RecyclerView setRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (setRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageBackgroundSet;
      AppCompatImageView imageBackgroundSet = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBackgroundSet == null) {
        break missingId;
      }

      id = R.id.layoutViewMore;
      View layoutViewMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewMore == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.textViewSku;
      AppCompatImageView textViewSku = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSku == null) {
        break missingId;
      }

      id = R.id.setRecyclerViewDialog;
      RecyclerView setRecyclerViewDialog = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (setRecyclerViewDialog == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      AppCompatTextView textViewDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurReceiverView blurView = (BlurReceiverView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.layoutViewX;
      View layoutViewX = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewX == null) {
        break missingId;
      }

      id = R.id.viewAlignment2;
      View viewAlignment2 = ViewBindings.findChildViewById(rootView, id);
      if (viewAlignment2 == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed, and it throws if rootView is not
      // a ConstraintLayout.
      return new ProductCardSetBinding((ConstraintLayout) rootView, layoutBackground,
          setRecyclerView, imageBackgroundSet, layoutViewMore, name, textViewSku,
          setRecyclerViewDialog, textViewDescription, blurView, layoutViewX, viewAlignment2);
    }
    // Example: if blurView is absent, id is R.id.blurView at the break. The message ends with that
    // id's full resource name, and layoutViewX and viewAlignment2 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

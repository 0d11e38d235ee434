/*
 * Binds recycler_list5, which is a ConstraintLayout root with an image, a FrameLayout, a
 * RecyclerView, a title text and a divider. inflate builds the tree and delegates to bind. bind
 * fetches the five views in that order and returns a binding only when all of them exist. No
 * adapter or layout manager is set here, so the RecyclerView is handed over as inflated.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding5 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * recyclerView is found under recyclerView_6. The layout must declare a RecyclerView or a
   * subclass there, or the cast in bind throws.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider;

  private RecyclerListBinding5(@NonNull final ConstraintLayout root,
      @NonNull final AppCompatImageView iconImage, @NonNull final FrameLayout contentFrame,
      @NonNull final RecyclerView recyclerView, @NonNull final AppCompatTextView titleText,
      @NonNull final View divider) {
    this.root = root;
    this.iconImage = iconImage;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerListBinding5 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent gives layout parameters only. Attachment is done separately and requires a non-null
    // parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.recycler_list5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding5 bind(@NonNull final View rootView) {
    // Example: if image and contentFrame are present but recyclerView_6 is missing, id holds
    // recyclerView_6 when the third check breaks. The titleText_23 and divider_23 lookups never
    // run.
    int id;
    missingId: {
      id = R.id.image;
      final AppCompatImageView iconImage = (AppCompatImageView) ViewBindings
          .findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.contentFrame;
      final FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }
      id = R.id.recyclerView_6;
      final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.titleText_23;
      final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.divider_23;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The ConstraintLayout cast of the root happens last, after every child lookup has passed.
      return new RecyclerListBinding5((ConstraintLayout) rootView, iconImage, contentFrame, recyclerView, titleText, divider);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the shimmer_skeleton layout, exposing its ConstraintLayout root, title and subtitle text,
 * an image, a guideline, a placeholder view and a ShimmerFrameLayout from the Facebook Shimmer
 * library as typed fields. bind casts the root, then looks up six children in order inside a
 * labeled block and throws with the first missing id's resource name; inflate creates the tree and
 * delegates to bind.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerSkeletonBinding2 implements ViewBinding {
   private final ConstraintLayout rootView;

   /**
    * Not a child view: bind stores the root itself here, so container and rootView are the same
    * object.
    */
   public final ConstraintLayout container;

   public final AppCompatTextView titleText;

   public final Guideline guideline;

   public final AppCompatImageView imageView;

   public final View placeholderView;

   public final ShimmerFrameLayout shimmerLayout;

   public final AppCompatTextView subtitleText;

   private ShimmerSkeletonBinding2(ConstraintLayout rootView,
         ConstraintLayout container, AppCompatTextView titleText,
         Guideline guideline, AppCompatImageView imageView,
         View placeholderView, ShimmerFrameLayout shimmerLayout,
         AppCompatTextView subtitleText) {
      this.rootView = rootView;
      this.container = container;
      this.titleText = titleText;
      this.guideline = guideline;
      this.imageView = imageView;
      this.placeholderView = placeholderView;
      this.shimmerLayout = shimmerLayout;
      this.subtitleText = subtitleText;
   }

  public static ShimmerSkeletonBinding2 bind(View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ShimmerSkeletonBinding2((ConstraintLayout) rootView, container, titleText,
          guideline, imageView, placeholderView, shimmerLayout, subtitleText);
    }
    // Reached only through a break; for example, when shimmerLayout is absent, id equals
    // R.id.shimmerLayout and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ShimmerSkeletonBinding2 inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, which addView then attaches when
    // asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.shimmer_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ShimmerSkeletonBinding2.bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
      return rootView;
  }
}

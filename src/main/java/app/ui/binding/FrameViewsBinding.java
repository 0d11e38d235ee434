/*
 * Binds the frame_views layout, which is a FrameLayout root with five required child views of
 * plain View type. bind fetches them in order, first through fifth. inflate produces the tree and
 * delegates to bind, and the private constructor stores the results, so a binding exists only when
 * all five views were found.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameViewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final View first;

  @NonNull
  public final View second;

  @NonNull
  public final View third;

  @NonNull
  public final View fourth;

  @NonNull
  public final View fifth;

  private FrameViewsBinding(@NonNull final FrameLayout root, @NonNull final View first,
      @NonNull final View second, @NonNull final View third, @NonNull final View fourth,
      @NonNull final View fifth) {
    this.root = root;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameViewsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout parameters, but the view stays detached until it is added below.
    // parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.frame_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameViewsBinding bind(@NonNull final View rootView) {
    int id;
    // Each check breaks out as soon as a lookup returns null, leaving id at the failing resource.
    // The exception after the block therefore names exactly one view.
    missingId: {
      id = R.id.first;
      final View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }
      id = R.id.second_2;
      final View second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }
      id = R.id.third;
      final View third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }
      id = R.id.fourth;
      final View fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }
      id = R.id.fifth;
      final View fifth = ViewBindings.findChildViewById(rootView, id);
      if (fifth == null) {
        break missingId;
      }
      // The FrameLayout cast happens only after all five lookups succeed. A root of another type
      // throws ClassCastException at this point.
      return new FrameViewsBinding((FrameLayout) rootView, first, second, third, fourth, fifth);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

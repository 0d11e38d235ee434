/*
 * Wraps the root of R.layout.promo_category_selected, a FrameLayout with no children to look up,
 * so bind is just a cast and inflate is one inflater call followed by an optional attach.
 */
package databinding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binds R.layout.promo_category_selected: a bare FrameLayout.
 */
public final class PromoCategorySelectedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;


  private PromoCategorySelectedBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCategorySelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCategorySelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent with attach false lets the parent shape the root's layout
    // params while still returning the layout's own root, which bind then casts; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.promo_category_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCategorySelectedBinding bind(@NonNull View rootView) {
    return new PromoCategorySelectedBinding((FrameLayout) rootView);
  }
}

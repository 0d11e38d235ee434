/*
 * Binds mini_banner: a ConstraintLayout root with an image banner and a LinearLayout container.
 * inflate builds the tree and passes it to bind, which finds banner and then container. bind
 * returns a binding only when both exist; otherwise it throws naming the first absent ID.
 */
package databinding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.mini_banner: a ConstraintLayout with banner and container.
 */
public final class MiniBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView banner;

  /**
   * Typed as LinearLayout, so the view with ID container must be one or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout container;

  private MiniBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView banner, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.banner = banner;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.mini_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      AppCompatImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      return new MiniBannerBinding((ConstraintLayout) rootView, banner, container);
    }
    // id still holds the ID of the failed lookup, so a missing banner is reported even if
    // container is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

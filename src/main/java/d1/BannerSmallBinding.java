/*
 * View binding for banner_small: bind finds the inner banner layout and the details button among
 * the root's children and keeps them in final fields, throwing if either is absent; inflate
 * creates the layout, optionally adds it to a parent, then calls bind.
 */
package d1;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.banner_small: a ConstraintLayout with layoutBanner, buttonDetails.
 */
public final class BannerSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutBanner;

  @NonNull
  public final AppCompatTextView buttonDetails;

  private BannerSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutBanner,
      @NonNull AppCompatTextView buttonDetails) {
    this.rootView = rootView;
    this.layoutBanner = layoutBanner;
    this.buttonDetails = buttonDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the parent still supplies layout params while the inflated root
    // itself is returned to bind.
    View root = inflater.inflate(R.layout.banner_small, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layout_banner is checked before button_details, so if both are missing the error names
      // layout_banner.
      id = R.id.layout_banner;
      ConstraintLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.button_details;
      AppCompatTextView buttonDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetails == null) {
        break missingId;
      }
      // rootView is cast unchecked to ConstraintLayout, so binding another root type throws
      // ClassCastException.
      return new BannerSmallBinding((ConstraintLayout) rootView, layoutBanner, buttonDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the mini_banner_trade_in layout and holds its ConstraintLayout root and one
 * button container. bind resolves the button by id among the root's descendants and throws a
 * NullPointerException naming the id when it is absent.
 */
package databinding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.mini_banner_trade_in: a ConstraintLayout with button.
 */
public final class MiniBannerTradeInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout button;

  private MiniBannerTradeInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniBannerTradeInBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes in the XML are not turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniBannerTradeInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_banner_trade_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniBannerTradeInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      // The generic lookup casts to ConstraintLayout. A view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      return new MiniBannerTradeInBinding((ConstraintLayout) rootView, button);
    }
    // getResourceName gives the full package:type/entry name, so a missing button yields a message
    // ending in :id/button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

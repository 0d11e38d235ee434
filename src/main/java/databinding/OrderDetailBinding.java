/*
 * Inflates the info_bottom_sheet layout and wraps its LinearLayout root without looking up any
 * children. There is only the three-argument inflate. bind rejects a null view with a
 * NullPointerException and otherwise casts it.
 */
package databinding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binds R.layout.info_bottom_sheet: a LinearLayout whose children the dialog finds by id itself.
 */
public final class OrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OrderDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what keeps a null root out of the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any class other than LinearLayout makes this cast throw ClassCastException.
    return new OrderDetailBinding((LinearLayout) rootView);
  }
}

/*
 * Binds a ConstraintLayout that holds a CounterView and a ViewPager2. Use inflate to create the
 * counter_pager layout first, or bind to wrap a root that already exists. inflate always hands its
 * new root to bind, so both paths share the same id checks and the same failure message.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.profile.personal_info.view.additional_info.CounterView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class CounterPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CounterView counterView;

  @NonNull
  public final ViewPager2 pagerView;

  private CounterPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CounterView counterView, @NonNull ViewPager2 pagerView) {
    this.rootView = rootView;
    this.counterView = counterView;
    this.pagerView = pagerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, then adds the view
   * itself when attachToParent is true. In that case parent must be non-null, because addView is
   * called on it directly.
   */
  @NonNull
  public static CounterPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.counter_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * counterView is looked up before pagerView, so when both are missing the exception names
   * counterView's id.
   */
  @NonNull
  public static CounterPagerBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.counterView;
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.pagerView;
      ViewPager2 pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      return new CounterPagerBinding((ConstraintLayout) rootView, counterView, pagerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

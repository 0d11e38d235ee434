/*
 * Binds R.layout.timer_colon, whose FrameLayout root must contain a LinearLayout with id
 * colon_container; TimerBigBinding calls bind on the day colon view it finds.
 */
package databinding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.timer_colon: a FrameLayout with colonContainer.
 */
public final class TimerColonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout colonContainer;

  private TimerColonBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout colonContainer) {
    this.rootView = rootView;
    this.colonContainer = colonContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerColonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerColonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's own FrameLayout root for bind to cast, and
    // the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.timer_colon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerColonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.colon_container;
      LinearLayout colonContainer = ViewBindings.findChildViewById(rootView, id);
      if (colonContainer == null) {
        break missingId;
      }
      return new TimerColonBinding((FrameLayout) rootView, colonContainer);
    }
    // colon_container is the only required child, so this message always names it; getResourceName
    // gives the full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

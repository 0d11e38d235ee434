/*
 * View binding for button_filter_middle, a FrameLayout whose child with id content is bound as its
 * own FilterButtonContentBinding; bind finds that child, wraps it and keeps the nested binding,
 * and inflate builds, optionally attaches and binds.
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
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.button_filter_middle: a FrameLayout with content.
 */
public final class ButtonFilterMiddleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FilterButtonContentBinding content;

  private ButtonFilterMiddleBinding(@NonNull FrameLayout rootView,
      @NonNull FilterButtonContentBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFilterMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonFilterMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_filter_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonFilterMiddleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // Typed as plain View because the child itself is not kept; only its nested binding is
      // stored.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Runs only once the content child was found, so a missing content fails here with its own
      // id before the nested binding is tried.
      FilterButtonContentBinding content = FilterButtonContentBinding.bind(contentView);
      // The root is cast unchecked to FrameLayout, so another root type throws ClassCastException.
      return new ButtonFilterMiddleBinding((FrameLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

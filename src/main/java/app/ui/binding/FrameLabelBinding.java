/*
 * Binds the frame_label layout, whose root is itself a FrameLayout. It exposes that root a second
 * time as contentFrame, together with a divider View and an AppCompatTextView label. inflate
 * builds the root and passes it to bind, which resolves the two children by id and throws naming
 * the first one that is absent.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView labelText;

  private FrameLabelBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull View dividerView, @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.dividerView = dividerView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only lends layout params. When attachToParent is true,
    // parent is then used directly and must be non-null.
    View root = inflater.inflate(R.layout.frame_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameLabelBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // contentFrame is the root cast to FrameLayout, so it and getRoot() are the same object. The
      // cast runs before any lookup, so a root of another type fails with ClassCastException at
      // once.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.dividerView2;
      View dividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView2 == null) {
        break missingId;
      }

      // labelText is read from id actionText, and dividerView from dividerView2.
      id = R.id.actionText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new FrameLabelBinding((FrameLayout) rootView, contentFrame, dividerView2, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

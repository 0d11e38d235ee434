/*
 * Binds filter_button_content, the inner content also used by ButtonFilterSmallBinding. bind finds
 * an image button and a counter text directly, then wraps the text child in a
 * FilterButtonTitleBinding, which in turn requires its own title view. A binding is returned only
 * after the whole chain succeeds, so a missing view at either level throws naming that view's ID.
 */
package databinding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.filter_button_content: a ConstraintLayout with button, counter, text.
 */
public final class FilterButtonContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView button;

  @NonNull
  public final AppCompatTextView counter;

  /**
   * Holds a nested binding rather than a view. Its getRoot is the view with ID text, and its title
   * field is the text view inside it.
   */
  @NonNull
  public final FilterButtonTitleBinding text;

  private FilterButtonContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView button,
      @NonNull AppCompatTextView counter,
      @NonNull FilterButtonTitleBinding text) {
    this.rootView = rootView;
    this.button = button;
    this.counter = counter;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterButtonContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterButtonContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_button_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterButtonContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      AppCompatImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.counter;
      AppCompatTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.text;
      View textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      // FilterButtonTitleBinding.bind casts textView to ConstraintLayout and looks up title
      // beneath it. The text child must therefore be a ConstraintLayout containing a title view,
      // or this call throws.
      FilterButtonTitleBinding text = FilterButtonTitleBinding.bind(textView);
      return new FilterButtonContentBinding((ConstraintLayout) rootView, button, counter, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds recycler_list4: a nested SingleTextBinding2 for the toolbar child, plus a RecyclerView, an
 * empty-state text, a Guideline and an icon. inflate builds the tree and defers to bind. bind
 * resolves the toolbar first and wraps it in its own binding, then checks the remaining children
 * in order. The first missing id raises a NullPointerException that names it.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding4 implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Reached as a binding, so the toolbar's inner views are accessed through this object rather
   * than as a View.
   */
  public final SingleTextBinding2 toolbar;
  public final RecyclerView list;
  public final AppCompatTextView emptyText;
  public final Guideline guideline;
  public final AppCompatImageView icon;

  private RecyclerListBinding4(ConstraintLayout rootView,
      SingleTextBinding2 toolbar,
      RecyclerView list,
      AppCompatTextView emptyText,
      Guideline guideline,
      AppCompatImageView icon) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.list = list;
    this.emptyText = emptyText;
    this.guideline = guideline;
    this.icon = icon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerListBinding4 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_list4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerListBinding4 bind(View rootView) {
    int id;
    // Any missing child view leaves this block to report its resource name.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from this nested bind leaves the method before list, emptyText, guideline or
      // icon are checked.
      SingleTextBinding2 toolbarBinding = SingleTextBinding2.bind(toolbar);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.emptyText;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline is a ConstraintLayout helper used only for positioning other views, yet bind
      // still requires it.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon_4;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new RecyclerListBinding4((ConstraintLayout) rootView, toolbarBinding, list,
          emptyText, guideline, icon);
    }
    // Only the first missing child is named; a layout lacking both list and icon reports list.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

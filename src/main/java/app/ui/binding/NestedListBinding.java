/*
 * Binds the nested_list layout: a ConstraintLayout root holding a column header, a divider and a
 * RecyclerView. The header is itself an included layout, so bind wraps it in a ThreeLabelBinding
 * instead of storing the raw view. inflate creates the tree and delegates to bind. bind checks
 * each id in order and throws, naming the first one not found.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NestedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view found under column_header; its inner views are reached
   * through this object.
   */
  @NonNull
  public final ThreeLabelBinding columnHeader;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView listContent;

  private NestedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThreeLabelBinding columnHeader, @NonNull View divider,
      @NonNull RecyclerView listContent) {
    this.rootView = rootView;
    this.columnHeader = columnHeader;
    this.divider = divider;
    this.listContent = listContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the addView below attaches
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nested_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.column_header;
      View columnHeader = ViewBindings.findChildViewById(rootView, id);
      if (columnHeader == null) {
        break missingId;
      }
      // Runs as soon as the header view is found and before the divider lookup, so the header is
      // wrapped before the remaining ids are checked.
      ThreeLabelBinding binding_columnHeader = ThreeLabelBinding.bind(columnHeader);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list_content;
      RecyclerView listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      return new NestedListBinding((ConstraintLayout) rootView, binding_columnHeader, divider,
          listContent);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects R.layout.list_recycler to a binding that holds its FrameLayout root and the
 * RecyclerView with id list. Both inflate forms inflate the layout and pass the root to bind,
 * which throws and names the id if list is not found.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.list_recycler: a FrameLayout with list.
 */
public final class ListRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  private ListRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back without a parent and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params. Attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      // The view with this id has to be a RecyclerView below rootView; a different class throws
      // ClassCastException.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      // The cast needs rootView to be a FrameLayout.
      return new ListRecyclerBinding((FrameLayout) rootView, list);
    }
    // Here id can only be R.id.list, the single required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the logger list layout: the shared header, the
 * empty-state text and the recycler view. inflate builds the layout and hands its root to bind.
 * bind looks the children up in layout order and binds the header through LoggerHeaderBinding. It
 * throws NullPointerException naming the first id it cannot find.
 */
package app.logger.databinding;

import logger.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.logger_list: a LinearLayout with header, emptyView, recyclerView.
 */
public final class LoggerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoggerHeaderBinding header;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private LoggerListBinding(@NonNull LinearLayout rootView, @NonNull LoggerHeaderBinding header, @NonNull AppCompatTextView emptyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoggerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so that bind receives the layout root
    // itself.
    View root = inflater.inflate(R.layout.logger_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoggerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logger_header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Binding the header here means a header missing its title, subtitle or clear button fails
      // before the list's own views are checked.
      LoggerHeaderBinding header = LoggerHeaderBinding.bind(headerView);

      id = R.id.logger_empty;
      AppCompatTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.logger_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Every field is non-null once this returns, since each null lookup left the block before
      // reaching here.
      return new LoggerListBinding((LinearLayout) rootView, header, emptyView, recyclerView);
    }
    // id names the view whose lookup failed, because it is assigned just before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

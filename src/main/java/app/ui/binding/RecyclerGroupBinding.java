/*
 * Inflates or wraps the recycler_group layout under a ConstraintLayout root. It holds title and
 * subtitle texts, a Group, an empty-state text and a RecyclerView. inflate builds the tree and
 * passes it to bind, which resolves the five children by id in order and builds the holder only if
 * all of them exist.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * A ConstraintLayout Group found by the emptyGroup id. It is a separate view from emptyText,
   * which comes from emptyText_2, and setting the group's visibility is applied to the views it
   * references.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Holds the list view only; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listView;

  private RecyclerGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull Group emptyGroup, @NonNull AppCompatTextView emptyText,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyGroup = emptyGroup;
    this.emptyText = emptyText;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the addView below is the only attach; with attachToParent
    // true, a null parent fails there.
    View root = inflater.inflate(R.layout.recycler_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerGroupBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // With subtitleText_2 and listView both absent, the break after subtitleText_2 ends the block,
    // and listView is never checked.
    missingId: {
      id = R.id.titleText_2;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText_2;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyText_2;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new RecyclerGroupBinding((ConstraintLayout) rootView, titleText, subtitleText,
          emptyGroup, emptyText, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

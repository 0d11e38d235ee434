/*
 * Binds R.layout.search_field, a ConstraintLayout root with a FrameLayout, an EditText, two plain
 * views and four text views. inflate creates the tree and passes it to bind. bind looks up eight
 * ids in order and breaks out at the first missing one to report it. Otherwise it casts the root
 * and stores every child in a final field.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by R.id.container, not the root itself; getRoot returns the ConstraintLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Declared as EditText, so the layout may use EditText or a subclass under R.id.editor; a view
   * of another class throws ClassCastException in bind.
   */
  @NonNull
  public final EditText editor;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final AppCompatTextView priceView;

  /**
   * Found by R.id.tv_label; the field name and the id name differ.
   */
  @NonNull
  public final AppCompatTextView actionView;

  private SearchFieldBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull AppCompatTextView titleView, @NonNull EditText editor, @NonNull View divider,
      @NonNull AppCompatTextView subtitleView, @NonNull View separatorView,
      @NonNull AppCompatTextView priceView, @NonNull AppCompatTextView actionView) {
    this.rootView = rootView;
    this.container = container;
    this.titleView = titleView;
    this.editor = editor;
    this.divider = divider;
    this.subtitleView = subtitleView;
    this.separatorView = separatorView;
    this.priceView = priceView;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params without adding the view. addView below
    // then attaches it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.editor;
      EditText editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // The root cast comes only after all eight lookups succeed, so a missing child is reported
      // before a root of the wrong type.
      return new SearchFieldBinding((ConstraintLayout) rootView, container, titleView, editor,
          divider, subtitleView, separatorView, priceView, actionView);
    }
    // Example: if R.id.tv_price is absent, the six earlier lookups pass and id keeps
    // R.id.tv_price, while tv_label is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

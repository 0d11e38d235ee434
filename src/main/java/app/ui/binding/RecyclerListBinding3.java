/*
 * Inflates R.layout.recycler_list3 or binds a given root, exposing an icon, a RecyclerView and two
 * text views, plus the root itself under a second name. The root is cast to ConstraintLayout
 * before any lookup runs. Children are then found by id in order, and the first one missing ends
 * the lookups with a NullPointerException naming its id. rootLayout and getRoot both return the
 * same object.
 */
package app.ui.binding;

import allo.ua.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private RecyclerListBinding3(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull RecyclerView list, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.list = list;
    this.rootLayout = rootLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. It must be non-null when
    // attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.recycler_list3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding3 bind(@NonNull View rootView) {
    // This cast runs before the lookups, so a root of the wrong type fails with ClassCastException
    // even when children are also missing. rootLayout is the root itself, not a child found by id.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // subtitle is read from R.id.label_2, the id that ContentDetailBinding uses for its label
      // field. title is read from R.id.titleText_23, which the other bindings also use.
      id = R.id.label_2;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.icon_2;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recyclerView_4;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.titleText_23;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the same object that was already cast successfully at the start of bind, so this
      // cast cannot fail here.
      return new RecyclerListBinding3((ConstraintLayout) rootView, icon, list, rootLayout, subtitle,
          title);
    }
    // Reached only through a break. For example, if recyclerView_4 is absent, id holds
    // R.id.recyclerView_4 and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

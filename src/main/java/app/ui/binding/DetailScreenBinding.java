/*
 * Holds typed references to the views of the fragment_detail_screen layout, rooted in a
 * FrameLayout. inflate builds the tree from that layout and hands the root to bind. bind looks up
 * fifteen children by resource ID, breaks out at the first null, and throws a NullPointerException
 * naming that ID. Otherwise it returns a binding in which every field is non-null. Many of these
 * IDs are also used by BalanceScreenBinding, but under different field names.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as FrameLayout; bind requires the passed view to be a
   * FrameLayout for this field to be set.
   */
  private final FrameLayout root;

  public final AppCompatTextView title;

  public final View divider;

  public final View subtitle;

  public final Group summaryGroup;

  public final AppCompatTextView amountLabel;

  public final AppCompatTextView dateLabel;

  public final AppCompatTextView statusLabel;

  public final AppCompatTextView valueLabel;

  public final View separatorA;

  public final View separatorB;

  public final AppCompatTextView noteLabel;

  public final AppCompatTextView infoLabel;

  public final AppCompatTextView actionLabel;

  public final RecyclerView recyclerView;

  public final AppCompatImageView iconView;

  private DetailScreenBinding(FrameLayout root, AppCompatTextView title, View divider,
      View subtitle, Group summaryGroup, AppCompatTextView amountLabel,
      AppCompatTextView dateLabel, AppCompatTextView statusLabel, AppCompatTextView valueLabel,
      View separatorA, View separatorB, AppCompatTextView noteLabel, AppCompatTextView infoLabel,
      AppCompatTextView actionLabel, RecyclerView recyclerView, AppCompatImageView iconView) {
    this.root = root;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
    this.summaryGroup = summaryGroup;
    this.amountLabel = amountLabel;
    this.dateLabel = dateLabel;
    this.statusLabel = statusLabel;
    this.valueLabel = valueLabel;
    this.separatorA = separatorA;
    this.separatorB = separatorB;
    this.infoLabel = infoLabel;
    this.noteLabel = noteLabel;
    this.actionLabel = actionLabel;
    this.recyclerView = recyclerView;
    this.iconView = iconView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must not be null, since parent.addView is called on it.
   */
  public static DetailScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout parameters suited to
    // parent while leaving the attach decision to the check below.
    View root = inflater.inflate(R.layout.fragment_detail_screen, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so it stays in parent even if bind throws for a
      // missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailScreenBinding bind(View rootView) {
    // Declared before the block so its last value survives a break. Each lookup sets it first,
    // which lets the code after the block report exactly which ID failed.
    int id;
    // Leaves the block with the ID of the first view that is missing.
    missingId: {
      id = R.id.content_detail_screen;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This ID is bound to the field divider here, while BalanceScreenBinding binds the same ID
      // to separatorA. Renaming a field in one class has no effect on the other.
      id = R.id.divider_header_detail_screen;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_top_detail_screen;
      View subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.etc_group_detail_screen;
      Group summaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (summaryGroup == null) {
        break missingId;
      }

      id = R.id.etc_group_detail_screen_second;
      AppCompatTextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.etc_group_detail_screen_third;
      AppCompatTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.etc_group_detail_screen_fourth;
      AppCompatTextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // etc_group_detail_screen_fifth becomes valueLabel here but statusLabel in
      // BalanceScreenBinding. Code shared between the two screens has to go by the ID, not by the
      // field name.
      id = R.id.etc_group_detail_screen_fifth;
      AppCompatTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.footer_divider_detail_screen;
      View separatorA = ViewBindings.findChildViewById(rootView, id);
      if (separatorA == null) {
        break missingId;
      }

      id = R.id.footer_detail_screen;
      View separatorB = ViewBindings.findChildViewById(rootView, id);
      if (separatorB == null) {
        break missingId;
      }

      id = R.id.icon_badge_detail_screen;
      AppCompatTextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.links_group_header_detail_screen;
      AppCompatTextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.links_group_header_detail_screen_second;
      AppCompatTextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.recycler_view_detail_screen;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_label_detail_screen;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. If rootView is not a FrameLayout, the cast
      // throws ClassCastException here.
      return new DetailScreenBinding((FrameLayout) rootView, title, divider, subtitle,
          summaryGroup, amountLabel, dateLabel, statusLabel, valueLabel, separatorA, separatorB,
          noteLabel, infoLabel, actionLabel, recyclerView, iconView);
    }
    // Only a break reaches this point, so id is the first missing view's ID and getResourceName
    // gives its readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

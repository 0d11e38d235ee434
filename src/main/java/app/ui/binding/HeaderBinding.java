/*
 * Holds typed references to the views of the fragment_header layout, rooted in a ConstraintLayout.
 * inflate builds the tree and hands it to bind. bind looks up fifteen children, which include
 * plain views, text and image views, a LinearLayout, a Guideline, a Group and a SpecialLabelView.
 * Each is found by resource ID in a fixed order, and the first null ends the search with a
 * NullPointerException naming that ID. When all are found, every field of the returned binding is
 * non-null.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.widget.SpecialLabelView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatImageView iconView;

  public final AppCompatTextView titleLabel;

  public final View separatorA;

  public final View separatorB;

  public final View separatorC;

  public final AppCompatTextView subtitleLabel;

  public final LinearLayout linksLayout;

  /**
   * A Guideline is a View, so it is found by ID like the others. It is stored here only so callers
   * can reach it.
   */
  public final Guideline guideline;

  public final View dividerView;

  public final AppCompatTextView detailLabel;

  public final Group detailGroup;

  public final AppCompatImageView badgeIcon;

  public final AppCompatTextView statusLabel;

  public final SpecialLabelView labelView;

  public final View footerDivider;

  private HeaderBinding(ConstraintLayout root, AppCompatImageView iconView,
      AppCompatTextView titleLabel, View separatorA, View separatorB, View separatorC,
      AppCompatTextView subtitleLabel, LinearLayout linksLayout, Guideline guideline,
      View dividerView, AppCompatTextView detailLabel, Group detailGroup,
      AppCompatImageView badgeIcon, AppCompatTextView statusLabel, SpecialLabelView labelView,
      View footerDivider) {
    this.root = root;
    this.iconView = iconView;
    this.titleLabel = titleLabel;
    this.separatorA = separatorA;
    this.separatorB = separatorB;
    this.separatorC = separatorC;
    this.subtitleLabel = subtitleLabel;
    this.linksLayout = linksLayout;
    this.guideline = guideline;
    this.dividerView = dividerView;
    this.detailLabel = detailLabel;
    this.detailGroup = detailGroup;
    this.badgeIcon = badgeIcon;
    this.statusLabel = statusLabel;
    this.labelView = labelView;
    this.footerDivider = footerDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters suited to parent
    // without attaching it. The branch below attaches the view only on request, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout and must contain all fifteen IDs below. A
   * missing ID throws NullPointerException, and a wrong root type throws ClassCastException at the
   * return.
   */
  public static HeaderBinding bind(View rootView) {
    int id;
    // Leaves the block with the ID of the first view that is missing.
    missingId: {
      id = R.id.content_header_detail_screen;
      // The declared local type sets the class each view must have. findChildViewById is generic,
      // so a view of another class under this ID fails with ClassCastException at this assignment
      // rather than returning null.
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The ID divider is bound as an AppCompatTextView, so the view carrying this ID in the
      // layout must be one.
      id = R.id.divider;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.divider_bottom_header_detail_screen;
      View separatorA = ViewBindings.findChildViewById(rootView, id);
      if (separatorA == null) {
        break missingId;
      }

      id = R.id.divider_footer_header_detail_screen;
      View separatorB = ViewBindings.findChildViewById(rootView, id);
      if (separatorB == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View separatorC = ViewBindings.findChildViewById(rootView, id);
      if (separatorC == null) {
        break missingId;
      }

      id = R.id.etc_detail_screen;
      AppCompatTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.header_links_group;
      LinearLayout linksLayout = ViewBindings.findChildViewById(rootView, id);
      if (linksLayout == null) {
        break missingId;
      }

      id = R.id.icon_parent_funny_group;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.vertical_divider_station_group;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.value_detail_screen;
      AppCompatTextView detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      id = R.id.value_detail_screen_sixth_group;
      Group detailGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      id = R.id.value_detail_screen_sixth_icon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.value_detail_screen_sixth_label;
      AppCompatTextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // SpecialLabelView is found by ID like the platform views; the binding only stores it.
      id = R.id.special_label_detail_screen;
      SpecialLabelView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.vertical_divider_sticker;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // Reached only once all fifteen lookups returned non-null; rootView is cast here, so a root
      // that is not a ConstraintLayout fails at this point.
      return new HeaderBinding((ConstraintLayout) rootView, iconView, titleLabel, separatorA,
          separatorB, separatorC, subtitleLabel, linksLayout, guideline, dividerView, detailLabel,
          detailGroup, badgeIcon, statusLabel, labelView, footerDivider);
    }
    // Only a break gets here, so id is the first missing ID. getResourceName makes it readable in
    // the message; for example, a missing header_links_group is reported by that name even if
    // later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

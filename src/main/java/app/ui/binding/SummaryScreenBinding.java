/*
 * Holds typed references to the views of the fragment_summary_screen layout, rooted in a
 * ConstraintLayout. Besides text views, dividers and a LinearLayout, it includes a
 * FragmentContainerView. inflate builds the tree and passes it to bind. bind looks up six children
 * in order and throws a NullPointerException naming the first absent ID; otherwise it returns a
 * binding with all fields set.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryScreenBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatTextView titleView;

  /**
   * A FragmentContainerView in the layout; the binding only keeps the reference and adds no
   * fragment to it.
   */
  public final FragmentContainerView fragmentContainer;

  public final View separatorA;

  public final View separatorB;

  public final AppCompatTextView valueLabel;

  public final LinearLayout contentLayout;

  private SummaryScreenBinding(ConstraintLayout root, AppCompatTextView titleView,
      FragmentContainerView fragmentContainer, View separatorA, View separatorB,
      AppCompatTextView valueLabel, LinearLayout contentLayout) {
    this.root = root;
    this.titleView = titleView;
    this.fragmentContainer = fragmentContainer;
    this.separatorA = separatorA;
    this.separatorB = separatorB;
    this.valueLabel = valueLabel;
    this.contentLayout = contentLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SummaryScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses parent for layout parameters only. Attaching happens in the branch below,
    // which calls parent.addView and so needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_summary_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SummaryScreenBinding bind(View rootView) {
    int id;
    // Leaves the block with the ID of the first view that is missing.
    missingId: {
      id = R.id.title_main;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported. If both placeholder_main and layout_main
      // are missing, the message names placeholder_main.
      id = R.id.placeholder_main;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The same two divider and footer IDs are also bound by the detail and balance bindings.
      // Each binding finds them only inside its own root view.
      id = R.id.divider_header_detail_screen;
      View separatorA = ViewBindings.findChildViewById(rootView, id);
      if (separatorA == null) {
        break missingId;
      }

      id = R.id.footer_detail_screen;
      View separatorB = ViewBindings.findChildViewById(rootView, id);
      if (separatorB == null) {
        break missingId;
      }

      id = R.id.links_group_header_detail_screen_third;
      AppCompatTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires rootView to be a
      // ConstraintLayout, or it throws ClassCastException here.
      return new SummaryScreenBinding((ConstraintLayout) rootView, titleView, fragmentContainer,
          separatorA, separatorB, valueLabel, contentLayout);
    }
    // id still holds the ID of the lookup that broke out. getResourceName gives its readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fragment_balance_screen layout, whose root is a
 * NestedScrollView, so callers reach each child without calling findViewById themselves. inflate
 * builds the view tree from that layout and hands its root to bind. bind looks up nineteen
 * children by resource ID in a fixed order and stops at the first one that is absent. It then
 * either returns a binding with every field set or throws a NullPointerException naming the absent
 * ID. All fields are final, so a binding stays tied to the tree it was built from.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.allo_cyratec.balance_detail.view.CyratecBalanceSceletonView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class BalanceScreenBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as NestedScrollView rather
   * than as a plain View.
   */
  private final NestedScrollView root;

  public final AppCompatTextView titleView;

  public final AppCompatTextView amountLabel;

  public final View separatorA;

  public final View separatorB;

  public final Group summaryGroup;

  public final AppCompatTextView dateLabel;

  public final AppCompatTextView statusLabel;

  public final View divider;

  public final View footerDivider;

  public final AppCompatTextView noteLabel;

  public final AppCompatTextView infoLabel;

  public final AppCompatTextView valueLabel;

  public final RecyclerView transactionList;

  public final RecyclerView historyList;

  public final Group emptyGroup;

  public final AppCompatTextView emptyLabel;

  public final CyratecBalanceSceletonView skeletonView;

  public final LottieAnimationView animationView;

  public final AppCompatImageView iconView;

  private BalanceScreenBinding(NestedScrollView root, AppCompatTextView titleView,
      AppCompatTextView amountLabel, View separatorA, View separatorB, Group summaryGroup,
      AppCompatTextView dateLabel, AppCompatTextView statusLabel, View divider, View footerDivider,
      AppCompatTextView noteLabel, AppCompatTextView infoLabel, AppCompatTextView valueLabel,
      RecyclerView transactionList, RecyclerView historyList, Group emptyGroup,
      AppCompatTextView emptyLabel, CyratecBalanceSceletonView skeletonView,
      LottieAnimationView animationView, AppCompatImageView iconView) {
    this.root = root;
    this.titleView = titleView;
    this.amountLabel = amountLabel;
    this.separatorA = separatorA;
    this.separatorB = separatorB;
    this.summaryGroup = summaryGroup;
    this.dateLabel = dateLabel;
    this.statusLabel = statusLabel;
    this.divider = divider;
    this.footerDivider = footerDivider;
    this.infoLabel = infoLabel;
    this.noteLabel = noteLabel;
    this.valueLabel = valueLabel;
    this.transactionList = transactionList;
    this.historyList = historyList;
    this.emptyGroup = emptyGroup;
    this.emptyLabel = emptyLabel;
    this.skeletonView = skeletonView;
    this.animationView = animationView;
    this.iconView = iconView;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * parent may be null only when attachToParent is false, because with true parent.addView is
   * called on it.
   */
  public static BalanceScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters suited to
    // parent without attaching the view. The branch below then decides whether to attach.
    View root = inflater.inflate(R.layout.fragment_balance_screen, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws, the view stays attached to
      // parent even though no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  public static BalanceScreenBinding bind(View rootView) {
    // Declared outside the labeled block so the code after it can still read the last ID tried.
    // Each lookup assigns it just before searching, and break leaves it unchanged. The label and
    // the String local that share the name missingId do not clash, because Java keeps labels and
    // variables in separate namespaces.
    int id;
    // Leaves the block with the ID of the first view that is missing.
    missingId: {
      // The lookups run in this order and the first null ends them. When several views are
      // missing, only the earliest one is reported; for example, with both current_balance and
      // sticker_view absent, the message names current_balance.
      id = R.id.content_detail_screen;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.current_balance;
      AppCompatTextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.divider_header_detail_screen;
      View separatorA = ViewBindings.findChildViewById(rootView, id);
      if (separatorA == null) {
        break missingId;
      }

      id = R.id.divider_top_detail_screen;
      View separatorB = ViewBindings.findChildViewById(rootView, id);
      if (separatorB == null) {
        break missingId;
      }

      // A ConstraintLayout Group is itself a View with an ID, so it is found the same way as the
      // visible children.
      id = R.id.etc_group_detail_screen;
      Group summaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (summaryGroup == null) {
        break missingId;
      }

      id = R.id.etc_group_detail_screen_third;
      AppCompatTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.etc_group_detail_screen_fifth;
      AppCompatTextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.footer_divider_detail_screen;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footer_detail_screen;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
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
      AppCompatTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.recycler_view_detail_screen;
      RecyclerView transactionList = ViewBindings.findChildViewById(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      id = R.id.recycler_view_detail_screen_second;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.reward_empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.reward_empty_label;
      AppCompatTextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.skeleton_loading_view_detail_screen;
      CyratecBalanceSceletonView skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      // The LottieAnimationView is only stored here. Nothing in this binding configures or starts
      // an animation on it.
      id = R.id.sticker_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.title_label_detail_screen;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The cast of rootView throws
      // ClassCastException at this point if the layout root is not a NestedScrollView, after all
      // child lookups have already succeeded.
      return new BalanceScreenBinding((NestedScrollView) rootView, titleView, amountLabel,
          separatorA, separatorB, summaryGroup, dateLabel, statusLabel, divider, footerDivider,
          noteLabel, infoLabel, valueLabel, transactionList, historyList, emptyGroup, emptyLabel,
          skeletonView, animationView, iconView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the exception
    // message is readable. The success path never gets here because it returns from inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.view_order_info, a ConstraintLayout with eight OrderInfoItemView rows, a title, a
 * divider, a ShimmerFrameLayout and a Group, to typed final fields. inflate creates the tree,
 * attaches it to parent on request and calls bind. bind looks up all twelve children by id and
 * either builds the instance through the private constructor or throws, naming the first id it
 * could not find. Lookups and constructor arguments run in a mixed order (eighth, fifth, divider,
 * first and so on), not by row number, so failures are reported in that sequence too.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.orders.detail.views.info.OrderInfoItemView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class OrderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OrderInfoItemView eighthInfo;

  @NonNull
  public final OrderInfoItemView fifthInfo;

  @NonNull
  public final OrderInfoItemView firstInfo;

  @NonNull
  public final OrderInfoItemView fourthInfo;

  @NonNull
  public final OrderInfoItemView secondInfo;

  @NonNull
  public final OrderInfoItemView seventhInfo;

  @NonNull
  public final OrderInfoItemView sixthInfo;

  /**
   * Looked up from orderContentGroup; as a ConstraintLayout helper, it lets visibility be set on
   * all the views it references at once.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final OrderInfoItemView thirdInfo;

  @NonNull
  public final AppCompatTextView titleText;

  private OrderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull OrderInfoItemView eighthInfo, @NonNull OrderInfoItemView fifthInfo,
      @NonNull View divider, @NonNull OrderInfoItemView firstInfo,
      @NonNull AppCompatTextView titleText, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull Group contentGroup, @NonNull OrderInfoItemView fourthInfo,
      @NonNull OrderInfoItemView secondInfo, @NonNull OrderInfoItemView seventhInfo,
      @NonNull OrderInfoItemView sixthInfo, @NonNull OrderInfoItemView thirdInfo) {
    this.rootView = rootView;
    this.eighthInfo = eighthInfo;
    this.fifthInfo = fifthInfo;
    this.firstInfo = firstInfo;
    this.fourthInfo = fourthInfo;
    this.secondInfo = secondInfo;
    this.seventhInfo = seventhInfo;
    this.sixthInfo = sixthInfo;
    this.contentGroup = contentGroup;
    this.divider = divider;
    this.shimmerLayout = shimmerLayout;
    this.thirdInfo = thirdInfo;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the twelve assignments below keep it in step with
    // each search.
    int id;
    // A failed lookup leaves the block with the id of the missing view.
    missingId: {
      id = R.id.eighthInfo;
      OrderInfoItemView eighthInfo = ViewBindings.findChildViewById(rootView, id);
      if (eighthInfo == null) {
        break missingId;
      }

      id = R.id.fifthInfo;
      OrderInfoItemView fifthInfo = ViewBindings.findChildViewById(rootView, id);
      if (fifthInfo == null) {
        break missingId;
      }

      // The divider field comes from the id orderDivider, and titleText below comes from
      // orderTitleText.
      id = R.id.orderDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.firstInfo;
      OrderInfoItemView firstInfo = ViewBindings.findChildViewById(rootView, id);
      if (firstInfo == null) {
        break missingId;
      }

      id = R.id.orderTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.orderContentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.fourthInfo;
      OrderInfoItemView fourthInfo = ViewBindings.findChildViewById(rootView, id);
      if (fourthInfo == null) {
        break missingId;
      }

      id = R.id.secondInfo;
      OrderInfoItemView secondInfo = ViewBindings.findChildViewById(rootView, id);
      if (secondInfo == null) {
        break missingId;
      }

      id = R.id.seventhInfo;
      OrderInfoItemView seventhInfo = ViewBindings.findChildViewById(rootView, id);
      if (seventhInfo == null) {
        break missingId;
      }

      id = R.id.sixthInfo;
      OrderInfoItemView sixthInfo = ViewBindings.findChildViewById(rootView, id);
      if (sixthInfo == null) {
        break missingId;
      }

      id = R.id.thirdInfo;
      OrderInfoItemView thirdInfo = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfo == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter list, which interleaves the rows with the
      // other views. Swapping two OrderInfoItemView arguments would still compile but would bind
      // the wrong rows.
      return new OrderInfoBinding((ConstraintLayout) rootView, eighthInfo, fifthInfo, divider,
          firstInfo, titleText, shimmerLayout, contentGroup, fourthInfo, secondInfo, seventhInfo,
          sixthInfo, thirdInfo);
    }
    // If both firstInfo and thirdInfo were absent, the message would name firstInfo, because it is
    // searched earlier; rows after the first failure are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added manually. When attachToParent is true, parent
    // must be non-null, and the view is added before bind can throw.
    View root = inflater.inflate(R.layout.view_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

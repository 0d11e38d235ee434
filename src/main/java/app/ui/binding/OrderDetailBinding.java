/*
 * Gathers the section views of the order_detail layout under one binding whose root is a
 * NestedScrollView. inflate builds the layout and passes its root to bind. bind resolves ten
 * children in a fixed order: a feedback view, a ConstraintLayout Group and eight order section
 * views. A binding exists only if every lookup succeeds; otherwise bind throws with the resource
 * name of the first missing id. Each child is cast to its custom view class as it is found, so a
 * view of the wrong class under a matching id fails with ClassCastException during bind.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.feedback.FeedbackView;
import allo.ua.ui.orders.detail.views.costs.OrderCostsView;
import allo.ua.ui.orders.detail.views.delivery.OrderDeliveryView;
import allo.ua.ui.orders.detail.views.info.OrderInfoView;
import allo.ua.ui.orders.detail.views.manage.OrderManageView;
import allo.ua.ui.orders.detail.views.payment.OrderPaymentView;
import allo.ua.ui.orders.detail.views.products.OrderProductsView;
import allo.ua.ui.orders.detail.views.repeat.OrderRepeatView;
import allo.ua.ui.orders.detail.views.status.OrderStatusView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final FeedbackView feedbackView;

  @NonNull
  public final Group group;

  @NonNull
  public final OrderCostsView costsView;

  @NonNull
  public final OrderDeliveryView deliveryView;

  @NonNull
  public final OrderInfoView infoView;

  @NonNull
  public final OrderManageView manageView;

  @NonNull
  public final OrderPaymentView paymentView;

  @NonNull
  public final OrderProductsView productsView;

  @NonNull
  public final OrderRepeatView repeatView;

  @NonNull
  public final OrderStatusView statusView;

  private OrderDetailBinding(@NonNull NestedScrollView root, @NonNull FeedbackView feedbackView,
      @NonNull Group group, @NonNull OrderCostsView costsView,
      @NonNull OrderDeliveryView deliveryView, @NonNull OrderInfoView infoView,
      @NonNull OrderManageView manageView, @NonNull OrderPaymentView paymentView,
      @NonNull OrderProductsView productsView, @NonNull OrderRepeatView repeatView,
      @NonNull OrderStatusView statusView) {
    this.root = root;
    this.feedbackView = feedbackView;
    this.group = group;
    this.costsView = costsView;
    this.deliveryView = deliveryView;
    this.infoView = infoView;
    this.manageView = manageView;
    this.paymentView = paymentView;
    this.productsView = productsView;
    this.repeatView = repeatView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout parameters for the
    // NestedScrollView.
    View root = inflater.inflate(R.layout.order_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view. For
    // example, if manageView and statusView are both absent, manageView is reported because it
    // comes earlier.
    missingId: {
      id = R.id.feedbackView;
      // The lookup searches rootView's descendants and returns null when no view has the id. A
      // found view of a different class fails the implicit cast with ClassCastException.
      FeedbackView feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.costsView;
      OrderCostsView costsView = ViewBindings.findChildViewById(rootView, id);
      if (costsView == null) {
        break missingId;
      }

      id = R.id.deliveryView;
      OrderDeliveryView deliveryView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryView == null) {
        break missingId;
      }

      id = R.id.infoView;
      OrderInfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.manageView;
      OrderManageView manageView = ViewBindings.findChildViewById(rootView, id);
      if (manageView == null) {
        break missingId;
      }

      id = R.id.paymentView;
      OrderPaymentView paymentView = ViewBindings.findChildViewById(rootView, id);
      if (paymentView == null) {
        break missingId;
      }

      id = R.id.productsView;
      OrderProductsView productsView = ViewBindings.findChildViewById(rootView, id);
      if (productsView == null) {
        break missingId;
      }

      id = R.id.repeatView;
      OrderRepeatView repeatView = ViewBindings.findChildViewById(rootView, id);
      if (repeatView == null) {
        break missingId;
      }

      id = R.id.statusView;
      OrderStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The NestedScrollView cast happens only after all ten lookups succeed, so a root of another
      // type is detected last.
      return new OrderDetailBinding((NestedScrollView) rootView, feedbackView, group, costsView,
          deliveryView, infoView, manageView, paymentView, productsView, repeatView, statusView);
    }
    // Reached only by a break. The numeric id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

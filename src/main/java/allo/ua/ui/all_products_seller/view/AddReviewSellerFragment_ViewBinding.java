/*
 * Connects AddReviewSellerFragment's breadcrumbs and header fields to views in its inflated
 * layout, and clears them again on unbind.
 */
package allo.ua.ui.all_products_seller.view;

import allo.ua.R;
import allo.ua.ui.review_and_questions.views.HeaderReviewAndQuestionsView;
import allo.ua.ui.widget.breadcrumbs.BreadcrumbsView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddReviewSellerFragment_ViewBinding implements Unbinder {
  private AddReviewSellerFragment target;

  public AddReviewSellerFragment_ViewBinding(AddReviewSellerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // must contain both views.
    target.mBreadcrumbsView = Utils.findRequiredViewAsType(source, R.id.breadcrumbs_view, "field 'mBreadcrumbsView'", BreadcrumbsView.class);
    target.mHeaderReviewSeller = Utils.findRequiredViewAsType(source, R.id.header_review_seller, "field 'mHeaderReviewSeller'", HeaderReviewAndQuestionsView.class);
  }

  @Override
  public void unbind() {
    AddReviewSellerFragment target = this.target;
    // unbind works once: the target reference is cleared before the fields, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBreadcrumbsView = null;
    target.mHeaderReviewSeller = null;
  }
}

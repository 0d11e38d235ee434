/*
 * Connects RatingSellerFragment's eight view fields to its layout and clears all of them on
 * unbind.
 */
package allo.ua.ui.all_products_seller.view;

import allo.ua.R;
import allo.ua.ui.widget.breadcrumbs.BreadcrumbsView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RatingSellerFragment_ViewBinding implements Unbinder {
  private RatingSellerFragment target;

  public RatingSellerFragment_ViewBinding(RatingSellerFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or, for typed lookups, if the view
    // has a different type.
    target.mBreadcrumbsView = Utils.findRequiredViewAsType(source, R.id.breadcrumbs_view, "field 'mBreadcrumbsView'", BreadcrumbsView.class);
    target.mPartnerLogo = Utils.findRequiredViewAsType(source, R.id.partnerLogo, "field 'mPartnerLogo'", ImageView.class);
    target.mPartnerName = Utils.findRequiredViewAsType(source, R.id.partnerName, "field 'mPartnerName'", TextView.class);
    // viewHeaderLayout is fetched as a plain View with no type check, since the fragment only
    // changes its visibility.
    target.mViewHeaderLayout = Utils.findRequiredView(source, R.id.viewHeaderLayout, "field 'mViewHeaderLayout'");
    target.mPartnerRatingText = Utils.findRequiredViewAsType(source, R.id.partnerRatingText, "field 'mPartnerRatingText'", TextView.class);
    target.mPartnerRatingBar = Utils.findRequiredViewAsType(source, R.id.partnerRatingBar, "field 'mPartnerRatingBar'", RatingBar.class);
    target.mCountsReviewTextView = Utils.findRequiredViewAsType(source, R.id.countsReviewTextView, "field 'mCountsReviewTextView'", TextView.class);
    target.mLlForButtons = Utils.findRequiredViewAsType(source, R.id.llForButtons, "field 'mLlForButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RatingSellerFragment target = this.target;
    // unbind may run once only: the target is cleared first, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are set to null, so view references are not kept after unbind.
    target.mBreadcrumbsView = null;
    target.mPartnerLogo = null;
    target.mPartnerName = null;
    target.mViewHeaderLayout = null;
    target.mPartnerRatingText = null;
    target.mPartnerRatingBar = null;
    target.mCountsReviewTextView = null;
    target.mLlForButtons = null;
  }
}

/*
 * Binds the product_gallery layout: two arrow images, two text views and a RecyclerView inside a
 * ConstraintLayout root. inflate builds the view tree and passes it to bind. bind resolves each
 * child ID in declaration order and either returns a fully populated binding or throws a
 * NullPointerException naming the first ID it could not find. Field names and the IDs they are
 * read from do not always match, so a layout change must keep the ID, not the field name.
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

public final class ProductGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivOrdersSettlementIdsArrow;

  @NonNull
  public final AppCompatImageView ivOrdersSettlementIdsArrow2;

  /**
   * Read from the view with ID R.id.reviewAuthor.
   */
  @NonNull
  public final AppCompatTextView ordersSettlementIdsText;

  /**
   * Read from the view with ID R.id.rvReview.
   */
  @NonNull
  public final RecyclerView rcvCardContent;

  /**
   * Read from the view with ID R.id.viewReviewText.
   */
  @NonNull
  public final AppCompatTextView tvOrdersSettlementIdsTextAdditional;

  private ProductGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivOrdersSettlementIdsArrow,
      @NonNull AppCompatImageView ivOrdersSettlementIdsArrow2,
      @NonNull AppCompatTextView ordersSettlementIdsText,
      @NonNull RecyclerView rcvCardContent,
      @NonNull AppCompatTextView tvOrdersSettlementIdsTextAdditional) {
    this.rootView = rootView;
    this.ivOrdersSettlementIdsArrow = ivOrdersSettlementIdsArrow;
    this.ivOrdersSettlementIdsArrow2 = ivOrdersSettlementIdsArrow2;
    this.ordersSettlementIdsText = ordersSettlementIdsText;
    this.rcvCardContent = rcvCardContent;
    this.tvOrdersSettlementIdsTextAdditional = tvOrdersSettlementIdsTextAdditional;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a non-null parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.product_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGalleryBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup returns null, break skips the constructor and jumps to the throw below with id
    // still holding the failing ID; for example, id is R.id.reviewAuthor when both arrows were
    // found but that text view was not.
    missingId: {
      id = R.id.iv_orders_settlement_ids_arrow;
      AppCompatImageView ivOrdersSettlementIdsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOrdersSettlementIdsArrow == null) {
        break missingId;
      }

      id = R.id.iv_orders_settlement_ids_arrow2;
      AppCompatImageView ivOrdersSettlementIdsArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOrdersSettlementIdsArrow2 == null) {
        break missingId;
      }

      id = R.id.reviewAuthor;
      AppCompatTextView ordersSettlementIdsText = ViewBindings.findChildViewById(rootView, id);
      if (ordersSettlementIdsText == null) {
        break missingId;
      }

      id = R.id.rvReview;
      RecyclerView rcvCardContent = ViewBindings.findChildViewById(rootView, id);
      if (rcvCardContent == null) {
        break missingId;
      }

      id = R.id.viewReviewText;
      AppCompatTextView tvOrdersSettlementIdsTextAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersSettlementIdsTextAdditional == null) {
        break missingId;
      }

      return new ProductGalleryBinding((ConstraintLayout) rootView, ivOrdersSettlementIdsArrow,
          ivOrdersSettlementIdsArrow2, ordersSettlementIdsText, rcvCardContent,
          tvOrdersSettlementIdsTextAdditional);
    }
    // getResourceName turns the integer ID into its package-qualified resource name for the
    // message; it throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

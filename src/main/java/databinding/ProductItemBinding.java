/*
 * Inflates or wraps the product_grid_item layout and keeps typed references to its root and 36
 * required children. The ids, types and lookup order are the same as in the product_list_card
 * binding above. Inflation always passes through bind, which walks the ids in field order among
 * the root's descendants. The first id not found stops bind with a NullPointerException naming
 * that id. The constructor is private and called only from bind, so each field of a returned
 * binding is non-null.
 */
package databinding;

import allo.ua.R;
import allo.ua.ui.gift.label.GiftLabelView;
import allo.ua.ui.products.product_list.views.buttons.ButtonProductItemView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds R.layout.product_grid_item: a ConstraintLayout with productPressableArea, productName, productImage, giftLabelView, similar1, similar2, similar3, similar4, similar5, similarSelected, similarText, oldPrice, newPrice, offersCount, cashbackArea, cashbackTitle, ratingBar, tvRatingText, reviewsCount, writeReviewImageNotInStock, ratingAnchor, buttonProduct, unavailableTextView, favorite, youtubeButton, labelView1, labelView2, labelView3, usedLabel, refLabel, preOrder, topSales, nova, promoDetail, markdown, discount.
 */
public final class ProductItemBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot. It is the view bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind checks this id first. If the root holds none of the expected children, the error names
   * product_pressable_area.
   */
  @NonNull
  public final ConstraintLayout productPressableArea;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatImageView productImage;

  /**
   * This is an app-specific view class. The unchecked generic lookup means another class under
   * gift_label_view surfaces as ClassCastException, not as a missing view.
   */
  @NonNull
  public final GiftLabelView giftLabelView;

  /**
   * similar1 through similar5 are each required and looked up in numeric order; the
   * lowest-numbered absent one is reported.
   */
  @NonNull
  public final ShapeableImageView similar1;

  @NonNull
  public final ShapeableImageView similar2;

  @NonNull
  public final ShapeableImageView similar3;

  @NonNull
  public final ShapeableImageView similar4;

  @NonNull
  public final ShapeableImageView similar5;

  /**
   * This is a distinct AppCompatImageView, checked directly after the five similar images.
   */
  @NonNull
  public final AppCompatImageView similarSelected;

  @NonNull
  public final AppCompatTextView similarText;

  @NonNull
  public final AppCompatTextView oldPrice;

  @NonNull
  public final AppCompatTextView newPrice;

  @NonNull
  public final AppCompatTextView offersCount;

  @NonNull
  public final AppCompatImageView cashbackArea;

  @NonNull
  public final AppCompatTextView cashbackTitle;

  /**
   * The layout may use RatingBar or any subclass under rating_bar; anything else fails the cast in
   * bind.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final AppCompatTextView tvRatingText;

  @NonNull
  public final AppCompatTextView reviewsCount;

  @NonNull
  public final AppCompatImageView writeReviewImageNotInStock;

  /**
   * Declared as View, so this lookup can only fail by absence, never by type.
   */
  @NonNull
  public final View ratingAnchor;

  /**
   * This is an app-specific custom view; the layout must use that class or a subclass under
   * button_product.
   */
  @NonNull
  public final ButtonProductItemView buttonProduct;

  /**
   * No view in this binding is optional, so dropping unavailable_text_view from the layout makes
   * every bind call throw.
   */
  @NonNull
  public final AppCompatTextView unavailableTextView;

  @NonNull
  public final AppCompatImageView favorite;

  @NonNull
  public final AppCompatImageView youtubeButton;

  /**
   * labelView1 to labelView3 are three separate required ShapeableImageViews, checked in numeric
   * order.
   */
  @NonNull
  public final ShapeableImageView labelView1;

  @NonNull
  public final ShapeableImageView labelView2;

  @NonNull
  public final ShapeableImageView labelView3;

  /**
   * usedLabel and every field after it, through discount, is an AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView usedLabel;

  @NonNull
  public final AppCompatTextView refLabel;

  @NonNull
  public final AppCompatTextView preOrder;

  @NonNull
  public final AppCompatTextView topSales;

  @NonNull
  public final AppCompatTextView nova;

  @NonNull
  public final AppCompatTextView promoDetail;

  @NonNull
  public final AppCompatTextView markdown;

  /**
   * This is the final field and the final lookup, reached only when the 35 views before it exist.
   */
  @NonNull
  public final AppCompatTextView discount;

  /**
   * bind is the sole caller, which is what makes all 37 arguments non-null.
   */
  private ProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout productPressableArea,
      @NonNull AppCompatTextView productName,
      @NonNull AppCompatImageView productImage,
      @NonNull GiftLabelView giftLabelView,
      @NonNull ShapeableImageView similar1,
      @NonNull ShapeableImageView similar2,
      @NonNull ShapeableImageView similar3,
      @NonNull ShapeableImageView similar4,
      @NonNull ShapeableImageView similar5,
      @NonNull AppCompatImageView similarSelected,
      @NonNull AppCompatTextView similarText,
      @NonNull AppCompatTextView oldPrice,
      @NonNull AppCompatTextView newPrice,
      @NonNull AppCompatTextView offersCount,
      @NonNull AppCompatImageView cashbackArea,
      @NonNull AppCompatTextView cashbackTitle,
      @NonNull RatingBar ratingBar,
      @NonNull AppCompatTextView tvRatingText,
      @NonNull AppCompatTextView reviewsCount,
      @NonNull AppCompatImageView writeReviewImageNotInStock,
      @NonNull View ratingAnchor,
      @NonNull ButtonProductItemView buttonProduct,
      @NonNull AppCompatTextView unavailableTextView,
      @NonNull AppCompatImageView favorite,
      @NonNull AppCompatImageView youtubeButton,
      @NonNull ShapeableImageView labelView1,
      @NonNull ShapeableImageView labelView2,
      @NonNull ShapeableImageView labelView3,
      @NonNull AppCompatTextView usedLabel,
      @NonNull AppCompatTextView refLabel,
      @NonNull AppCompatTextView preOrder,
      @NonNull AppCompatTextView topSales,
      @NonNull AppCompatTextView nova,
      @NonNull AppCompatTextView promoDetail,
      @NonNull AppCompatTextView markdown,
      @NonNull AppCompatTextView discount) {
    this.rootView = rootView;
    this.productPressableArea = productPressableArea;
    this.productName = productName;
    this.productImage = productImage;
    this.giftLabelView = giftLabelView;
    this.similar1 = similar1;
    this.similar2 = similar2;
    this.similar3 = similar3;
    this.similar4 = similar4;
    this.similar5 = similar5;
    this.similarSelected = similarSelected;
    this.similarText = similarText;
    this.oldPrice = oldPrice;
    this.newPrice = newPrice;
    this.offersCount = offersCount;
    this.cashbackArea = cashbackArea;
    this.cashbackTitle = cashbackTitle;
    this.ratingBar = ratingBar;
    this.tvRatingText = tvRatingText;
    this.reviewsCount = reviewsCount;
    this.writeReviewImageNotInStock = writeReviewImageNotInStock;
    this.ratingAnchor = ratingAnchor;
    this.buttonProduct = buttonProduct;
    this.unavailableTextView = unavailableTextView;
    this.favorite = favorite;
    this.youtubeButton = youtubeButton;
    this.labelView1 = labelView1;
    this.labelView2 = labelView2;
    this.labelView3 = labelView3;
    this.usedLabel = usedLabel;
    this.refLabel = refLabel;
    this.preOrder = preOrder;
    this.topSales = topSales;
    this.nova = nova;
    this.promoDetail = promoDetail;
    this.markdown = markdown;
    this.discount = discount;
  }

  /**
   * Covariant override: it returns ConstraintLayout where ViewBinding declares View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes in the XML produce no layout params and the
   * root stays unattached.
   */
  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to build layout params. attachToRoot false makes the inflater return the
    // new root rather than parent.
    View root = inflater.inflate(R.layout.product_grid_item, parent, false);
    // The root is attached before bind runs. attachToParent true needs a non-null parent, as
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so that, after a break, the error path knows which view was
    // missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path, skipping the
    // return.
    missingId: {
      id = R.id.product_pressable_area;
      // findChildViewById returns null for a root that is not a ViewGroup, so such a root fails on
      // this first id. With duplicate ids, the match under the earliest direct child is used.
      ConstraintLayout productPressableArea = ViewBindings.findChildViewById(rootView, id);
      if (productPressableArea == null) {
        break missingId;
      }

      id = R.id.product_name;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_image;
      AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.gift_label_view;
      GiftLabelView giftLabelView = ViewBindings.findChildViewById(rootView, id);
      if (giftLabelView == null) {
        break missingId;
      }

      id = R.id.similar1;
      ShapeableImageView similar1 = ViewBindings.findChildViewById(rootView, id);
      if (similar1 == null) {
        break missingId;
      }

      id = R.id.similar2;
      ShapeableImageView similar2 = ViewBindings.findChildViewById(rootView, id);
      if (similar2 == null) {
        break missingId;
      }

      id = R.id.similar3;
      ShapeableImageView similar3 = ViewBindings.findChildViewById(rootView, id);
      if (similar3 == null) {
        break missingId;
      }

      id = R.id.similar4;
      ShapeableImageView similar4 = ViewBindings.findChildViewById(rootView, id);
      if (similar4 == null) {
        break missingId;
      }

      id = R.id.similar5;
      ShapeableImageView similar5 = ViewBindings.findChildViewById(rootView, id);
      if (similar5 == null) {
        break missingId;
      }

      id = R.id.similar_selected;
      AppCompatImageView similarSelected = ViewBindings.findChildViewById(rootView, id);
      if (similarSelected == null) {
        break missingId;
      }

      id = R.id.similar_text;
      AppCompatTextView similarText = ViewBindings.findChildViewById(rootView, id);
      if (similarText == null) {
        break missingId;
      }

      id = R.id.old_price;
      AppCompatTextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.new_price;
      AppCompatTextView newPrice = ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      id = R.id.offers_count;
      AppCompatTextView offersCount = ViewBindings.findChildViewById(rootView, id);
      if (offersCount == null) {
        break missingId;
      }

      id = R.id.cashback_area;
      AppCompatImageView cashbackArea = ViewBindings.findChildViewById(rootView, id);
      if (cashbackArea == null) {
        break missingId;
      }

      id = R.id.cashback_title;
      AppCompatTextView cashbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (cashbackTitle == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // Worked case: with rating_bar absent, the 16 lookups before it pass, id equals
      // R.id.rating_bar at the break, and the thrown message names rating_bar.
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_rating_text;
      AppCompatTextView tvRatingText = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingText == null) {
        break missingId;
      }

      id = R.id.reviews_count;
      AppCompatTextView reviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewsCount == null) {
        break missingId;
      }

      id = R.id.write_review_image_not_in_stock;
      AppCompatImageView writeReviewImageNotInStock = ViewBindings.findChildViewById(rootView, id);
      if (writeReviewImageNotInStock == null) {
        break missingId;
      }

      id = R.id.rating_anchor;
      // This lookup cannot hit a cast failure, since its type is View.
      View ratingAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ratingAnchor == null) {
        break missingId;
      }

      id = R.id.button_product;
      // The result is cast to ButtonProductItemView. A mismatched class throws ClassCastException
      // from bind instead of the missing-view error.
      ButtonProductItemView buttonProduct = ViewBindings.findChildViewById(rootView, id);
      if (buttonProduct == null) {
        break missingId;
      }

      id = R.id.unavailable_text_view;
      AppCompatTextView unavailableTextView = ViewBindings.findChildViewById(rootView, id);
      if (unavailableTextView == null) {
        break missingId;
      }

      id = R.id.favorite;
      AppCompatImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.youtube_button;
      AppCompatImageView youtubeButton = ViewBindings.findChildViewById(rootView, id);
      if (youtubeButton == null) {
        break missingId;
      }

      id = R.id.label_view1;
      ShapeableImageView labelView1 = ViewBindings.findChildViewById(rootView, id);
      if (labelView1 == null) {
        break missingId;
      }

      id = R.id.label_view2;
      ShapeableImageView labelView2 = ViewBindings.findChildViewById(rootView, id);
      if (labelView2 == null) {
        break missingId;
      }

      id = R.id.label_view3;
      ShapeableImageView labelView3 = ViewBindings.findChildViewById(rootView, id);
      if (labelView3 == null) {
        break missingId;
      }

      id = R.id.used_label;
      AppCompatTextView usedLabel = ViewBindings.findChildViewById(rootView, id);
      if (usedLabel == null) {
        break missingId;
      }

      id = R.id.ref_label;
      AppCompatTextView refLabel = ViewBindings.findChildViewById(rootView, id);
      if (refLabel == null) {
        break missingId;
      }

      id = R.id.pre_order;
      AppCompatTextView preOrder = ViewBindings.findChildViewById(rootView, id);
      if (preOrder == null) {
        break missingId;
      }

      id = R.id.top_sales;
      AppCompatTextView topSales = ViewBindings.findChildViewById(rootView, id);
      if (topSales == null) {
        break missingId;
      }

      id = R.id.nova;
      AppCompatTextView nova = ViewBindings.findChildViewById(rootView, id);
      if (nova == null) {
        break missingId;
      }

      id = R.id.promo_detail;
      AppCompatTextView promoDetail = ViewBindings.findChildViewById(rootView, id);
      if (promoDetail == null) {
        break missingId;
      }

      id = R.id.markdown;
      AppCompatTextView markdown = ViewBindings.findChildViewById(rootView, id);
      if (markdown == null) {
        break missingId;
      }

      id = R.id.discount;
      // The thirty-sixth lookup; once it passes, the constructor below gets no null arguments.
      AppCompatTextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout or this cast throws. Argument order must follow the
      // constructor's parameters, since many adjacent ones share a type and a swap would still
      // compile.
      return new ProductItemBinding((ConstraintLayout) rootView, productPressableArea, productName, productImage, giftLabelView, similar1, similar2, similar3, similar4, similar5, similarSelected, similarText, oldPrice, newPrice, offersCount, cashbackArea, cashbackTitle, ratingBar, tvRatingText, reviewsCount, writeReviewImageNotInStock, ratingAnchor, buttonProduct, unavailableTextView, favorite, youtubeButton, labelView1, labelView2, labelView3, usedLabel, refLabel, preOrder, topSales, nova, promoDetail, markdown, discount);
    }
    // This line is reached only after a break. getResourceName expands the int id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so no throws clause is needed. Only the first missing id is reported, even when
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

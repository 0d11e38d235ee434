/*
 * Binds the shimmer_detail layout, a ShimmerFrameLayout root, to eleven child views. These are a
 * hero image, a divider, title texts, a feature list container, two CardViews and two credit
 * texts. inflate creates the tree and delegates to bind. bind searches for each id in declaration
 * order and throws, naming the first id that is absent. getRoot returns the ShimmerFrameLayout
 * typed as such.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerDetailBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final AppCompatImageView heroImageView;

  /**
   * Kept as a plain View, so the view under horizontalDivider may be any widget class.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final AppCompatTextView productTitle;

  @NonNull
  public final AppCompatTextView productTitleSub;

  @NonNull
  public final AppCompatTextView productTitleSub2;

  @NonNull
  public final AppCompatTextView productTitleSubDel;

  /**
   * A LinearLayoutCompat container, found by id like the leaf views; the binding does not look
   * inside it.
   */
  @NonNull
  public final LinearLayoutCompat productsFeature;

  /**
   * A CardView; the view under oneClickCard must be of this class, or the typed lookup fails with
   * ClassCastException.
   */
  @NonNull
  public final CardView oneClickCard;

  /**
   * Also a CardView, found under productBuy.
   */
  @NonNull
  public final CardView productBuy;

  @NonNull
  public final AppCompatTextView productBuyCredit;

  @NonNull
  public final AppCompatTextView productBuyCreditSub;

  private ShimmerDetailBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull AppCompatImageView heroImageView, @NonNull View horizontalDivider,
      @NonNull AppCompatTextView productTitle, @NonNull AppCompatTextView productTitleSub,
      @NonNull AppCompatTextView productTitleSub2, @NonNull AppCompatTextView productTitleSubDel,
      @NonNull LinearLayoutCompat productsFeature, @NonNull CardView oneClickCard,
      @NonNull CardView productBuy, @NonNull AppCompatTextView productBuyCredit,
      @NonNull AppCompatTextView productBuyCreditSub) {
    this.rootView = rootView;
    this.heroImageView = heroImageView;
    this.horizontalDivider = horizontalDivider;
    this.productTitle = productTitle;
    this.productTitleSub = productTitleSub;
    this.productTitleSub2 = productTitleSub2;
    this.productTitleSubDel = productTitleSubDel;
    this.productsFeature = productsFeature;
    this.oneClickCard = oneClickCard;
    this.productBuy = productBuy;
    this.productBuyCredit = productBuyCredit;
    this.productBuyCreditSub = productBuyCreditSub;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the parent supply only layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.shimmer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerDetailBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so a break reports exactly that one. If productTitleSub2
    // and oneClickCard are both absent, only productTitleSub2 is named, because it comes first.
    missingId: {
      id = R.id.heroImageView;
      AppCompatImageView heroImageView = ViewBindings.findChildViewById(rootView, id);
      if (heroImageView == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.productTitle;
      AppCompatTextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.productTitleSub;
      AppCompatTextView productTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (productTitleSub == null) {
        break missingId;
      }

      id = R.id.productTitleSub2;
      AppCompatTextView productTitleSub2 = ViewBindings.findChildViewById(rootView, id);
      if (productTitleSub2 == null) {
        break missingId;
      }

      id = R.id.productTitleSubDel;
      AppCompatTextView productTitleSubDel = ViewBindings.findChildViewById(rootView, id);
      if (productTitleSubDel == null) {
        break missingId;
      }

      id = R.id.productsFeature;
      LinearLayoutCompat productsFeature = ViewBindings.findChildViewById(rootView, id);
      if (productsFeature == null) {
        break missingId;
      }

      id = R.id.oneClickCard;
      CardView oneClickCard = ViewBindings.findChildViewById(rootView, id);
      if (oneClickCard == null) {
        break missingId;
      }

      // Two CardView lookups in a row; either one missing stops bind before the credit texts are
      // checked.
      id = R.id.productBuy;
      CardView productBuy = ViewBindings.findChildViewById(rootView, id);
      if (productBuy == null) {
        break missingId;
      }

      id = R.id.productBuyCredit;
      AppCompatTextView productBuyCredit = ViewBindings.findChildViewById(rootView, id);
      if (productBuyCredit == null) {
        break missingId;
      }

      id = R.id.productBuyCreditSub;
      AppCompatTextView productBuyCreditSub = ViewBindings.findChildViewById(rootView, id);
      if (productBuyCreditSub == null) {
        break missingId;
      }

      // The cast requires a ShimmerFrameLayout root; another root type throws ClassCastException
      // only after all eleven lookups succeed.
      return new ShimmerDetailBinding((ShimmerFrameLayout) rootView, heroImageView,
          horizontalDivider, productTitle, productTitleSub, productTitleSub2, productTitleSubDel,
          productsFeature, oneClickCard, productBuy, productBuyCredit, productBuyCreditSub);
    }
    // getResourceName resolves the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

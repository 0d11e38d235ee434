/*
 * Binds the similar_products layout: a ConstraintLayout root with a header text view and five
 * custom SimilarProductItemView children. inflate creates the tree detached, adds it to the parent
 * when asked, and then calls bind. bind checks the header first and then the five items in order,
 * and returns the binding only when all six are present.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.products.product_list.views.similar_products.SimilarProductItemView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimilarProductsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView textHeader;

  /**
   * Five separate fields rather than a list, so callers address each slot directly. The count is
   * fixed by bind, which requires all five.
   */
  public final SimilarProductItemView productOne;

  public final SimilarProductItemView productTwo;

  public final SimilarProductItemView productThree;

  public final SimilarProductItemView productFour;

  public final SimilarProductItemView productFive;

  /**
   * Private and only called from bind with non-null views. Each field is final and set once.
   */
  private SimilarProductsBinding(final ConstraintLayout rootView,
      final AppCompatTextView textHeader,
      final SimilarProductItemView productOne,
      final SimilarProductItemView productTwo,
      final SimilarProductItemView productThree,
      final SimilarProductItemView productFour,
      final SimilarProductItemView productFive) {
    this.rootView = rootView;
    this.textHeader = textHeader;
    this.productOne = productOne;
    this.productTwo = productTwo;
    this.productThree = productThree;
    this.productFour = productFour;
    this.productFive = productFive;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SimilarProductsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than the parent. Attaching by
    // hand below keeps that root for bind.
    View root = inflater.inflate(R.layout.similar_products, parent, false);
    if (attachToParent) {
      // Happens before bind, so the view stays in parent even when bind then throws. A null parent
      // here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimilarProductsBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id for the error below.
    int id;
    missingId: {
      // The header is searched first, so a layout missing both the header and some items reports
      // the header's id.
      id = R.id.textHeader;
      AppCompatTextView textHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.productOne;
      // Cast to the app's SimilarProductItemView. The layout entry must be that class or a
      // subclass, or this throws ClassCastException instead of the missing-view error.
      SimilarProductItemView productOne =
          (SimilarProductItemView) ViewBindings.findChildViewById(rootView, id);
      if (productOne == null) {
        break missingId;
      }

      id = R.id.productTwo;
      SimilarProductItemView productTwo =
          (SimilarProductItemView) ViewBindings.findChildViewById(rootView, id);
      if (productTwo == null) {
        break missingId;
      }

      id = R.id.productThree;
      SimilarProductItemView productThree =
          (SimilarProductItemView) ViewBindings.findChildViewById(rootView, id);
      if (productThree == null) {
        break missingId;
      }

      id = R.id.productFour;
      SimilarProductItemView productFour =
          (SimilarProductItemView) ViewBindings.findChildViewById(rootView, id);
      if (productFour == null) {
        break missingId;
      }

      // Last of the five items. For example, if only productFive is absent, the first four lookups
      // pass and the error names productFive's id.
      id = R.id.productFive;
      SimilarProductItemView productFive =
          (SimilarProductItemView) ViewBindings.findChildViewById(rootView, id);
      if (productFive == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong type is only reported after all six children
      // are found.
      return new SimilarProductsBinding((ConstraintLayout) rootView, textHeader, productOne,
          productTwo, productThree, productFour, productFive);
    }
    // Converts the id left at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

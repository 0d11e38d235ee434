/*
 * Binds the product_list layout: a header, two RecyclerViews, a separator and an empty-state text
 * inside a ConstraintLayout. bind finds each child by id in a fixed order and throws, naming the
 * first one that is absent. The root is stored twice, as rootView for getRoot and as clContainer,
 * so both refer to one view.
 */
package app.ui.binding;

import allo.ua.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as the root; it is not searched for by id.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final RecyclerView productStatusList;

  @NonNull
  public final View separator2;

  @NonNull
  public final RecyclerView similarProductsList;

  @NonNull
  public final AppCompatTextView textStatusEmpty;

  private ProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatTextView header,
      @NonNull RecyclerView productStatusList, @NonNull View separator2,
      @NonNull RecyclerView similarProductsList, @NonNull AppCompatTextView textStatusEmpty) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.header = header;
    this.productStatusList = productStatusList;
    this.separator2 = separator2;
    this.similarProductsList = similarProductsList;
    this.textStatusEmpty = textStatusEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps layout params from the parent without attaching; attachToParent
    // true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set by casting the root before any id is checked, so it never causes the missing-id
      // exception; a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Only the first missing child is reported: with header present and both lists absent, the
      // message names productStatusList.
      id = R.id.productStatusList;
      RecyclerView productStatusList = ViewBindings.findChildViewById(rootView, id);
      if (productStatusList == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.similarProductsList;
      RecyclerView similarProductsList = ViewBindings.findChildViewById(rootView, id);
      if (similarProductsList == null) {
        break missingId;
      }

      id = R.id.textStatusEmpty;
      AppCompatTextView textStatusEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textStatusEmpty == null) {
        break missingId;
      }

      // rootView and clContainer receive the same object here.
      return new ProductListBinding((ConstraintLayout) rootView, clContainer, header,
          productStatusList, separator2, similarProductsList, textStatusEmpty);
    }
    // Reached only by a break; id still holds the lookup that failed, and getResourceName turns it
    // into a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

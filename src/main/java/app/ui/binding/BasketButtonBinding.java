/*
 * Binds the basket_button layout so callers reach its views through typed fields instead of their
 * own lookups. inflate creates the tree and hands its root to bind. bind resolves four children by
 * ID, wraps the basketItem child in a nested ButtonGroupBinding, and returns one holder whose
 * references never change. getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.basket.button.ButtonBasketView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BasketButtonBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonBasketView basketButton;

  @NonNull
  public final ButtonGroupBinding basketItem;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView list;

  private BasketButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonBasketView basketButton, @NonNull ButtonGroupBinding basketItem,
      @NonNull View divider, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.basketButton = basketButton;
    this.basketItem = basketItem;
    this.divider = divider;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters, while false keeps the view detached. The view is added
    // just below only on request, and a true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.basket_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.basketButton;
      ButtonBasketView basketButton = ViewBindings.findChildViewById(rootView, id);
      if (basketButton == null) {
        break missingId;
      }

      id = R.id.basketItem;
      View basketItem = ViewBindings.findChildViewById(rootView, id);
      if (basketItem == null) {
        break missingId;
      }
      // basketItem is exposed as a nested binding. ButtonGroupBinding.bind runs here, so any
      // failure it raises surfaces before divider and list are checked.
      ButtonGroupBinding binding_basketItem = ButtonGroupBinding.bind(basketItem);

      // divider and list are looked up under the IDs divider_13 and recyclerView_4, so renaming
      // either ID in the layout means changing these references.
      id = R.id.divider_13;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recyclerView_4;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new BasketButtonBinding((ConstraintLayout) rootView, basketButton,
          binding_basketItem, divider, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

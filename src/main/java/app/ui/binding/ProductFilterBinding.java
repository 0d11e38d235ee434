/*
 * Binds the product_filter layout: a ConstraintLayout root plus seventeen fields found by id
 * beneath it. Two of those fields are nested bindings, built by passing a found child view to
 * GroupTextBinding.bind or ButtonGroupBinding.bind. inflate builds the tree and calls bind. bind
 * checks children in a fixed order, then either calls the private constructor or throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.promo.views.ButtonFilterSmallNew;
import allo.ua.ui.widget.sceleton.ProductSceletonView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.clearBtn, a ButtonFilterSmallNew.
   */
  @NonNull
  public final ButtonFilterSmallNew filterButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Holds the ViewStub object found at R.id.guide. Inflating a stub replaces it in the hierarchy,
   * so this field never points at the inflated content.
   */
  @NonNull
  public final ViewStub stub;

  /**
   * Filled from R.id.topDivider.
   */
  @NonNull
  public final View divider;

  /**
   * Wraps the view at R.id.itemInfo through GroupTextBinding. That layout's children are reached
   * through this binding, not through fields of this class.
   */
  @NonNull
  public final GroupTextBinding filterHeader;

  /**
   * Wraps the view at R.id.layoutCart through ButtonGroupBinding.
   */
  @NonNull
  public final ButtonGroupBinding listFooter;

  /**
   * Filled from R.id.menuRecyclerView. The separate recyclerView field comes from
   * R.id.detailRecyclerView.
   */
  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final ProductSceletonView skeleton;

  @NonNull
  public final AppCompatSpinner sortSpinner;

  @NonNull
  public final AppCompatTextView sortLabel;

  @NonNull
  public final LinearLayout chipRow;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Filled from R.id.view.
   */
  @NonNull
  public final View footerDivider;

  @NonNull
  public final Group footerGroup;

  private ProductFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonFilterSmallNew filterButton, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView title, @NonNull Group group, @NonNull AppCompatTextView subtitle,
      @NonNull ViewStub stub, @NonNull View divider, @NonNull GroupTextBinding filterHeader,
      @NonNull ButtonGroupBinding listFooter, @NonNull RecyclerView productList,
      @NonNull ProductSceletonView skeleton, @NonNull AppCompatSpinner sortSpinner,
      @NonNull AppCompatTextView sortLabel, @NonNull LinearLayout chipRow,
      @NonNull AppCompatImageView icon, @NonNull View footerDivider, @NonNull Group footerGroup) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.recyclerView = recyclerView;
    this.title = title;
    this.group = group;
    this.subtitle = subtitle;
    this.stub = stub;
    this.divider = divider;
    this.filterHeader = filterHeader;
    this.listFooter = listFooter;
    this.productList = productList;
    this.skeleton = skeleton;
    this.sortSpinner = sortSpinner;
    this.sortLabel = sortLabel;
    this.chipRow = chipRow;
    this.icon = icon;
    this.footerDivider = footerDivider;
    this.footerGroup = footerGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false while parent is still passed, so the inflater can build layout params
    // and this root is returned. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.product_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductFilterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A miss breaks out of this block with id still set to the failing lookup, so later ids are
    // not searched. For example, if R.id.sortSpinner is absent, both nested bindings have already
    // been built, and the message names sortSpinner.
    missingId: {
      id = R.id.clearBtn;
      ButtonFilterSmallNew clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.detailRecyclerView;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.detailTextView;
      AppCompatTextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.groupPosts;
      Group groupPosts = ViewBindings.findChildViewById(rootView, id);
      if (groupPosts == null) {
        break missingId;
      }

      id = R.id.groupText;
      AppCompatTextView groupText = ViewBindings.findChildViewById(rootView, id);
      if (groupText == null) {
        break missingId;
      }

      id = R.id.guide;
      ViewStub guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.itemInfo;
      View itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }
      // The container view is null-checked before it is bound. Any exception from the nested bind
      // propagates directly, ahead of the later lookups, instead of producing this method's
      // missing-view message.
      GroupTextBinding binditemInfo = GroupTextBinding.bind(itemInfo);

      id = R.id.layoutCart;
      View layoutCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutCart == null) {
        break missingId;
      }
      // Same pattern as itemInfo: check for null, then bind the child layout before continuing.
      ButtonGroupBinding binderLayoutCart = ButtonGroupBinding.bind(layoutCart);

      id = R.id.menuRecyclerView;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      id = R.id.menuSkeletonView;
      ProductSceletonView menuSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (menuSkeletonView == null) {
        break missingId;
      }

      id = R.id.sortSpinner;
      AppCompatSpinner sortSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortSpinner == null) {
        break missingId;
      }

      id = R.id.summTextView;
      AppCompatTextView summTextView = ViewBindings.findChildViewById(rootView, id);
      if (summTextView == null) {
        break missingId;
      }

      id = R.id.tagsFlowLayout;
      LinearLayout tagsFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsFlowLayout == null) {
        break missingId;
      }

      id = R.id.titleImageView;
      AppCompatImageView titleImageView = ViewBindings.findChildViewById(rootView, id);
      if (titleImageView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.footerGroup;
      Group footerGroup = ViewBindings.findChildViewById(rootView, id);
      if (footerGroup == null) {
        break missingId;
      }

      // Reached only when all lookups and both nested binds completed. The argument order must
      // match the constructor. Many parameters share a type (two RecyclerView, three
      // AppCompatTextView, two Group, two View), so a swap would compile.
      return new ProductFilterBinding((ConstraintLayout) rootView, clearBtn, detailRecyclerView,
          detailTextView, groupPosts, groupText, guide, item, binditemInfo, binderLayoutCart,
          menuRecyclerView, menuSkeletonView, sortSpinner, summTextView, tagsFlowLayout,
          titleImageView, view, footerGroup);
    }
    // getResourceName gives the package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

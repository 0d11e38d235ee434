/*
 * Binds R.layout.portal_banner, whose root is a NestedScrollView containing a PortalBannerView, a
 * RecyclerView, a divider and a constraint Barrier. inflate creates the tree, optionally attaches
 * it, and calls bind. bind finds the four children by id in order and either builds the instance
 * or throws with the resource name of the first one that is missing.
 */
package app.ui.binding;

import allo.ua.R;
import allo.ua.ui.profile.personal_info.view.additional_info.PortalBannerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PortalBannerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final PortalBannerView bannerView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, typed as a NestedScrollView; getRoot also returns it.
   */
  @NonNull
  public final NestedScrollView innerScroll;

  private PortalBannerBinding(@NonNull NestedScrollView rootView,
      @NonNull PortalBannerView bannerView, @NonNull RecyclerView recyclerView,
      @NonNull View divider, @NonNull Barrier barrier, @NonNull NestedScrollView innerScroll) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.barrier = barrier;
    this.innerScroll = innerScroll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.portal_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalBannerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with the id of the missing view.
    missingId: {
      id = R.id.bannerView;
      PortalBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // A Barrier takes its position from the views it references, but it is still a view with an
      // id and is required like the others.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field.
      NestedScrollView innerScroll = (NestedScrollView) rootView;

      // The cast throws ClassCastException when the root is not a NestedScrollView; the same root
      // reaches both rootView and innerScroll.
      return new PortalBannerBinding((NestedScrollView) rootView, bannerView, recyclerView, divider,
          barrier, innerScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Sets GeneralCheckoutFragment's mViewPager from the containerViewPager view, throwing if that
 * view is missing or of another type. unbind clears the field once, and a second unbind throws
 * IllegalStateException.
 */
package allo.ua.ui.checkout.views;

import allo.ua.R;
import allo.ua.ui.widget.pager.NotSwipableViewPager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GeneralCheckoutFragment_ViewBinding implements Unbinder {
  private GeneralCheckoutFragment target;

  public GeneralCheckoutFragment_ViewBinding(GeneralCheckoutFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.containerViewPager, "field 'mViewPager'", NotSwipableViewPager.class);
  }

  @Override
  public void unbind() {
    GeneralCheckoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}

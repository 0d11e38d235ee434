/*
 * Wires ShopsMainFragment's view fields to views in an inflated layout and later clears them. The
 * constructor looks up each id in source and casts it to the field's type, failing if a required
 * view is missing. unbind nulls every field and may run once; a second call throws
 * IllegalStateException.
 */
package allo.ua.ui.shopsInMap;

import allo.ua.R;
import allo.ua.ui.widget.SwipeableViewPager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShopsMainFragment_ViewBinding implements Unbinder {
  private ShopsMainFragment target;

  public ShopsMainFragment_ViewBinding(ShopsMainFragment target, View source) {
    this.target = target;

    // Each description names its field, so a missing or wrong-typed view yields an error naming
    // that field.
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
    target.ivShopList = Utils.findRequiredViewAsType(source, R.id.iv_shops_list, "field 'ivShopList'", ImageView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_order_shops_city, "field 'tvCityName'", AppCompatTextView.class);
    target.workNow = Utils.findRequiredViewAsType(source, R.id.sw_work_now, "field 'workNow'", SwitchCompat.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", SwipeableViewPager.class);
    target.tvNoShops = Utils.findRequiredViewAsType(source, R.id.tv_no_shops, "field 'tvNoShops'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.groupTop = Utils.findRequiredViewAsType(source, R.id.group_top, "field 'groupTop'", Group.class);
  }

  @Override
  public void unbind() {
    ShopsMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is detected by the null check
    // above.
    this.target = null;

    target.ivMap = null;
    target.ivShopList = null;
    target.tvCityName = null;
    target.workNow = null;
    target.viewPager = null;
    target.tvNoShops = null;
    target.ivEdit = null;
    target.groupTop = null;
  }
}

/*
 * Binds SmartBonusesFragment's two button layouts and routes their clicks to onClickTelsaRo and
 * onClickFishka through debouncing listeners. The clicked views are kept in their own fields so
 * unbind can detach the listeners after nulling the target's fields. A second unbind throws
 * IllegalStateException.
 */
package allo.ua.ui.fishka.views;

import allo.ua.R;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SmartBonusesFragment_ViewBinding implements Unbinder {
  private SmartBonusesFragment target;

  private View telsaRoView;
  private View fishkaView;

  public SmartBonusesFragment_ViewBinding(SmartBonusesFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both as the target's field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_allo_cyratec, "field 'mBtnTelsaRo' and method 'onClickTelsaRo'");
    target.mBtnTelsaRo = Utils.castView(view, R.id.btn_allo_cyratec, "field 'mBtnTelsaRo'", LinearLayout.class);
    telsaRoView = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been dispatched,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTelsaRo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fishka, "field 'mBtnFishka' and method 'onClickFishka'");
    target.mBtnFishka = Utils.castView(view, R.id.btn_fishka, "field 'mBtnFishka'", LinearLayout.class);
    fishkaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFishka();
      }
    });
  }

  @Override
  public void unbind() {
    SmartBonusesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnTelsaRo = null;
    target.mBtnFishka = null;

    // Removing the listeners ensures the views no longer call back into the released target.
    telsaRoView.setOnClickListener(null);
    telsaRoView = null;
    fishkaView.setOnClickListener(null);
    fishkaView = null;
  }
}

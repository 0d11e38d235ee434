package allo.ua.utils.toolbar;

import allo.ua.ui.widget.TintableImageView;
import allo.ua.ui.widget.toolbar.ThemeSwitcherView;
import allo.ua.utils.bottomNavBar.BottomNavigationView;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import butterknife.internal.Utils;

/**
 * Binds views from the source layout to ToolbarViewHolder fields and attaches touch listeners;
 * unbind reverses both. The five View fields keep each view that received a listener, so unbind
 * can detach it later.
 */
public class ToolbarViewHolder_ViewBinding implements Unbinder {
  private ToolbarViewHolder target;

  private View topSearch;

  private View mSearchFieldTouchArea;

  private View bottomSearch;

  private View searchTouchArea;

  private View bottomTouchArea;

  public ToolbarViewHolder_ViewBinding(final ToolbarViewHolder target, View source) {
    this.target = target;

    target.backButtonLayout = Utils.findRequiredViewAsType(source, 2131362044, "field 'backButtonLayout'", FrameLayout.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, 2131364989, "field 'mTitleTextView'", TextView.class);
    target.searchShareButton = Utils.findRequiredViewAsType(source, 2131364417, "field 'searchShareButton'", TintableImageView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, 2131362642, "field 'deleteButton'", TintableImageView.class);
    View view;
    // This view is both a holder field and a touch target, so it is also stored locally for unbind
    // to clear its listener.
    view = Utils.findRequiredView(source, 2131362774, "field 'topSearch' and method 'onSearchTouch'");
    target.topSearch = Utils.castView(view, 2131362774, "field 'topSearch'", EditText.class);
    topSearch = view;
    // Touches are forwarded to the holder, and its return value decides whether the event is
    // consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSearchTouch(p0, p1);
      }
    });
    // A second area shares the top search field's handler, so touches on either one reach
    // onSearchTouch.
    view = Utils.findRequiredView(source, 2131362776, "field 'mSearchFieldTouchArea' and method 'onSearchTouch'");
    target.mSearchFieldTouchArea = view;
    mSearchFieldTouchArea = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSearchTouch(p0, p1);
      }
    });
    target.viewSeparator = Utils.findRequiredView(source, 2131365088, "field 'viewSeparator'");
    target.mSearchLayout = Utils.findRequiredViewAsType(source, 2131363513, "field 'mSearchLayout'", ViewGroup.class);
    target.mSearchBottomLayout = Utils.findRequiredViewAsType(source, 2131364332, "field 'mSearchBottomLayout'", ViewGroup.class);
    target.mToolbarLogo = Utils.findRequiredViewAsType(source, 2131363329, "field 'mToolbarLogo'", ImageView.class);
    target.themeSwitcherView = Utils.findRequiredViewAsType(source, 2131362286, "field 'themeSwitcherView'", ThemeSwitcherView.class);
    target.mViewCollapsed = Utils.findRequiredViewAsType(source, 2131363617, "field 'mViewCollapsed'", FrameLayout.class);
    target.mBtnCancelSearch = Utils.findRequiredViewAsType(source, 2131362279, "field 'mBtnCancelSearch'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, 2131362009, "field 'appbar'", AppBarLayout.class);
    target.containerForFragment = Utils.findOptionalViewAsType(source, 2131362531, "field 'containerForFragment'", FrameLayout.class);
    target.imgButtonSearch = Utils.findRequiredViewAsType(source, 2131364595, "field 'imgButtonSearch'", TintableImageView.class);
    target.imgButtonBarcode = Utils.findRequiredViewAsType(source, 2131364592, "field 'imgButtonBarcode'", TintableImageView.class);
    target.imgButtonBarcodeStart = Utils.findRequiredViewAsType(source, 2131362321, "field 'imgButtonBarcodeStart'", TintableImageView.class);
    target.layoutBarcodeStart = Utils.findRequiredView(source, 2131363496, "field 'layoutBarcodeStart'");
    // The bottom search field and both of its touch areas all route to onSearchBottomTouch.
    view = Utils.findRequiredView(source, 2131362775, "field 'bottomSearch' and method 'onSearchBottomTouch'");
    target.bottomSearch = Utils.castView(view, 2131362775, "field 'bottomSearch'", TextView.class);
    bottomSearch = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSearchBottomTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, 2131364340, "field 'searchTouchArea' and method 'onSearchBottomTouch'");
    target.searchTouchArea = view;
    searchTouchArea = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSearchBottomTouch(p0, p1);
      }
    });
    target.toolbarInnerLayout = Utils.findRequiredViewAsType(source, 2131364774, "field 'toolbarInnerLayout'", ConstraintLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, 2131364776, "field 'toolbarLayout'", ViewGroup.class);
    target.toolbarProductLayout = Utils.findRequiredViewAsType(source, 2131363508, "field 'toolbarProductLayout'", ViewGroup.class);
    target.productTitle = Utils.findRequiredViewAsType(source, 2131364061, "field 'productTitle'", TextView.class);
    target.btnFavorite = Utils.findRequiredViewAsType(source, 2131362258, "field 'btnFavorite'", AppCompatImageView.class);
    target.btnComparison = Utils.findRequiredViewAsType(source, 2131362250, "field 'btnComparison'", AppCompatImageView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, 2131362283, "field 'btnShare'", AppCompatImageView.class);
    target.bottomSearchImage = Utils.findRequiredView(source, 2131364718, "field 'bottomSearchImage'");
    target.buttonCancelText = Utils.findRequiredViewAsType(source, 2131362325, "field 'buttonCancelText'", TextView.class);
    target.bottomNavigationView = Utils.findOptionalViewAsType(source, 2131362207, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.btnToolbarDoneText = Utils.findRequiredViewAsType(source, 2131362288, "field 'btnToolbarDoneText'", TextView.class);
    target.anchorToolbarDone = Utils.findRequiredViewAsType(source, 2131361973, "field 'anchorToolbarDone'", TextView.class);
    target.btnToolbarDone = Utils.findRequiredViewAsType(source, 2131362287, "field 'btnToolbarDone'", FrameLayout.class);
    // Plain findViewById returns null when the layout has no view with this id, so this field may
    // be null while the holder is bound.
    target.toolbarBottomDivider = source.findViewById(2131364772);
    // Bound only for its listener: no holder field receives this view, so unbind only clears its
    // listener.
    view = Utils.findRequiredView(source, 2131364334, "method 'onSearchBottomTouch'");
    bottomTouchArea = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSearchBottomTouch(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    // The target reference is cleared first, so a second unbind throws IllegalStateException
    // instead of running again.
    ToolbarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound holder field is null; the holder must not touch them until it is
    // bound again.
    target.backButtonLayout = null;
    target.mTitleTextView = null;
    target.searchShareButton = null;
    target.deleteButton = null;
    target.topSearch = null;
    target.mSearchFieldTouchArea = null;
    target.viewSeparator = null;
    target.mSearchLayout = null;
    target.mSearchBottomLayout = null;
    target.mToolbarLogo = null;
    target.themeSwitcherView = null;
    target.mViewCollapsed = null;
    target.mBtnCancelSearch = null;
    target.appbar = null;
    target.containerForFragment = null;
    target.imgButtonSearch = null;
    target.imgButtonBarcode = null;
    target.imgButtonBarcodeStart = null;
    target.layoutBarcodeStart = null;
    target.bottomSearch = null;
    target.searchTouchArea = null;
    target.toolbarInnerLayout = null;
    target.toolbarLayout = null;
    target.toolbarProductLayout = null;
    target.productTitle = null;
    target.btnFavorite = null;
    target.btnComparison = null;
    target.btnShare = null;
    target.bottomSearchImage = null;
    target.buttonCancelText = null;
    target.bottomNavigationView = null;
    target.btnToolbarDoneText = null;
    target.anchorToolbarDone = null;
    target.btnToolbarDone = null;
    target.toolbarBottomDivider = null;

    // Listeners are detached as well as dropped, because each anonymous listener captures the
    // holder and would otherwise keep it reachable from the view.
    topSearch.setOnTouchListener(null);
    topSearch = null;
    mSearchFieldTouchArea.setOnTouchListener(null);
    mSearchFieldTouchArea = null;
    bottomSearch.setOnTouchListener(null);
    bottomSearch = null;
    searchTouchArea.setOnTouchListener(null);
    searchTouchArea = null;
    bottomTouchArea.setOnTouchListener(null);
    bottomTouchArea = null;
  }
}

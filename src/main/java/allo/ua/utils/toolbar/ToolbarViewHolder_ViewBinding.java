/*
 * Binds a ToolbarViewHolder's fields to views found under a source view with ButterKnife's Utils
 * helpers, and wires touch listeners that forward to the holder. The constructor fills the fields
 * and sets five listeners. unbind, which may run only once, clears those fields and removes the
 * listeners again. Views looked up as required must be in the layout, while the optional lookups
 * and toolbarBottomDivider may end up null.
 */
package allo.ua.utils.toolbar;

import allo.ua.R;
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

public class ToolbarViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ToolbarViewHolder target;

  /**
   * The binding keeps its own references to the five views that get touch listeners, so unbind can
   * detach them after it nulls the holder's fields.
   */
  private View topSearch;

  private View mSearchFieldTouchArea;

  private View bottomSearch;

  private View searchTouchArea;

  private View bottomTouchArea;

  /**
   * Lookups run in order, so the first missing or wrongly typed required view stops construction
   * with an exception whose message includes the description string, and later fields stay unset.
   */
  public ToolbarViewHolder_ViewBinding(final ToolbarViewHolder target, View source) {
    this.target = target;

    // The backButtonLayout field is filled from the headerContainer id, so the field and id names
    // differ here.
    target.backButtonLayout = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'backButtonLayout'", FrameLayout.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.mTitleTextView, "field 'mTitleTextView'", TextView.class);
    target.searchShareButton = Utils.findRequiredViewAsType(source, R.id.searchShareButton, "field 'searchShareButton'", TintableImageView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.deleteButton, "field 'deleteButton'", TintableImageView.class);
    View view;
    // The view is fetched once untyped, cast to EditText for the field and kept raw for the
    // listener; the description names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.topSearch, "field 'topSearch' and method 'onSearchTouch'");
    target.topSearch = Utils.castView(view, R.id.topSearch, "field 'topSearch'", EditText.class);
    topSearch = view;
    // The holder's boolean result is returned unchanged, so the holder decides whether the touch
    // is consumed before the view's own handling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSearchTouch(p0, p1);
      }
    });
    // The touch area shares onSearchTouch with the text field, so a touch on either reaches the
    // same handler.
    view = Utils.findRequiredView(source, R.id.mSearchFieldTouchArea, "field 'mSearchFieldTouchArea' and method 'onSearchTouch'");
    target.mSearchFieldTouchArea = view;
    mSearchFieldTouchArea = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSearchTouch(p0, p1);
      }
    });
    // Filled from the viewSeparator_2 id.
    target.viewSeparator = Utils.findRequiredView(source, R.id.viewSeparator_2, "field 'viewSeparator'");
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.mSearchLayout, "field 'mSearchLayout'", ViewGroup.class);
    target.mSearchBottomLayout = Utils.findRequiredViewAsType(source, R.id.mSearchBottomLayout, "field 'mSearchBottomLayout'", ViewGroup.class);
    target.mToolbarLogo = Utils.findRequiredViewAsType(source, R.id.mToolbarLogo, "field 'mToolbarLogo'", ImageView.class);
    target.themeSwitcherView = Utils.findRequiredViewAsType(source, R.id.themeSwitcherView, "field 'themeSwitcherView'", ThemeSwitcherView.class);
    target.mViewCollapsed = Utils.findRequiredViewAsType(source, R.id.mViewCollapsed, "field 'mViewCollapsed'", FrameLayout.class);
    target.mBtnCancelSearch = Utils.findRequiredViewAsType(source, R.id.mBtnCancelSearch, "field 'mBtnCancelSearch'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // Optional lookup: containerForFragment is null when the layout lacks that id, and
    // bottomNavigationView below works the same way.
    target.containerForFragment = Utils.findOptionalViewAsType(source, R.id.containerForFragment, "field 'containerForFragment'", FrameLayout.class);
    target.imgButtonSearch = Utils.findRequiredViewAsType(source, R.id.imgButtonSearch, "field 'imgButtonSearch'", TintableImageView.class);
    target.imgButtonBarcode = Utils.findRequiredViewAsType(source, R.id.imgButtonBarcode, "field 'imgButtonBarcode'", TintableImageView.class);
    target.imgButtonBarcodeStart = Utils.findRequiredViewAsType(source, R.id.imgButtonBarcodeStart, "field 'imgButtonBarcodeStart'", TintableImageView.class);
    target.layoutBarcodeStart = Utils.findRequiredView(source, R.id.layoutBarcodeStart, "field 'layoutBarcodeStart'");
    // The lower search text, its touch area and searchBottomTouch all route touches to
    // onSearchBottomTouch.
    view = Utils.findRequiredView(source, R.id.bottomSearch, "field 'bottomSearch' and method 'onSearchBottomTouch'");
    target.bottomSearch = Utils.castView(view, R.id.bottomSearch, "field 'bottomSearch'", TextView.class);
    bottomSearch = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSearchBottomTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchTouchArea, "field 'searchTouchArea' and method 'onSearchBottomTouch'");
    target.searchTouchArea = view;
    searchTouchArea = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onSearchBottomTouch(p0, p1);
      }
    });
    target.toolbarInnerLayout = Utils.findRequiredViewAsType(source, R.id.toolbarInnerLayout, "field 'toolbarInnerLayout'", ConstraintLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", ViewGroup.class);
    target.toolbarProductLayout = Utils.findRequiredViewAsType(source, R.id.toolbarProductLayout, "field 'toolbarProductLayout'", ViewGroup.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.productTitle, "field 'productTitle'", TextView.class);
    target.btnFavorite = Utils.findRequiredViewAsType(source, R.id.btnFavorite, "field 'btnFavorite'", AppCompatImageView.class);
    target.btnComparison = Utils.findRequiredViewAsType(source, R.id.btnComparison, "field 'btnComparison'", AppCompatImageView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", AppCompatImageView.class);
    target.bottomSearchImage = Utils.findRequiredView(source, R.id.bottomSearchImage, "field 'bottomSearchImage'");
    target.buttonCancelText = Utils.findRequiredViewAsType(source, R.id.buttonCancelText, "field 'buttonCancelText'", TextView.class);
    target.bottomNavigationView = Utils.findOptionalViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.btnToolbarDoneText = Utils.findRequiredViewAsType(source, R.id.btnToolbarDoneText, "field 'btnToolbarDoneText'", TextView.class);
    target.anchorToolbarDone = Utils.findRequiredViewAsType(source, R.id.anchorToolbarDone, "field 'anchorToolbarDone'", TextView.class);
    target.btnToolbarDone = Utils.findRequiredViewAsType(source, R.id.btnToolbarDone, "field 'btnToolbarDone'", FrameLayout.class);
    // A plain findViewById, so this field becomes null rather than raising an error when the view
    // is absent.
    target.toolbarBottomDivider = source.findViewById(R.id.toolbarBottomDivider);
    // Bound only for its listener; the holder has no field for this view, so the binding's
    // bottomTouchArea is its only reference here.
    view = Utils.findRequiredView(source, R.id.searchBottomTouch, "method 'onSearchBottomTouch'");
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
    ToolbarViewHolder target = this.target;
    // A second unbind call fails here instead of clearing the fields of a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's view references, including the optional ones that may
    // already be null.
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

    // Listeners are removed through the binding's own references because the holder's fields were
    // cleared above.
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

/*
 * Hosts ThreeViewFragment for a URL passed in the intent under "product_card_three_view", below a
 * toolbar titled for the 3D view. The toolbar's navigation button goes back. Opening the cart or
 * search finishes with RESULT_OK and a boolean extra naming the requested screen, leaving the
 * caller to open it. Fullscreen callbacks from the fragment switch window flags and hide or show
 * the app bar.
 */
package allo.ua.ui.product_card.activity;

import allo.ua.R;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.utils.toolbar.SearchState;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import app.threeview.ThreeViewFragment;
import toolbar.ToolbarListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.appbar.AppBarLayout;

public class ThreeViewActivity extends BaseActivity implements ToolbarListener, ThreeViewFragment.FullscreenListener {
  private ToolbarController toolbarHelper;
  private AppBarLayout appBarLayout;

  private void initToolbar() {
    appBarLayout = this.findViewById(R.id.app_bar_layout);
    // Needs the app bar from the layout, so initToolbar must run after setContentView.
    toolbarHelper = ToolbarController.create(this.appBarLayout, this, SearchState.SearchMode.PHONE);
    toolbarHelper.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
            .setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.title_activity_3d_view));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_v4);
    String url = getIntent().getStringExtra("product_card_three_view");
    initToolbar();
    // The activity registers itself as the fragment's fullscreen listener, and the fragment is
    // added with an empty tag.
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.container,
                    ThreeViewFragment.newInstance(url)
                            .setFullscreenListener(this),
                    "")
            .commit();
  }

  @Override
  public void onNavigationButtonStateChanged(ToolbarConfig.ToolbarState state) {
    // Any navigation state change is treated as back.
    onBackPressed();
  }

  public void onCartOpen() {
    // The analytics event is recorded before the result is set and the activity finishes.
    analyticsDelegate.get().trackCustomEvent("cart_view");
    Intent intent = new Intent();
    intent.putExtra("review_open_basket", true);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void onBarcodeClickOpen() {

  }

  @Override
  public void onSearchOpen() {
    Intent intent = new Intent();
    intent.putExtra("review_open_search", true);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void clickToolbarLogo() {

  }

  @Override
  public void onSearchCancelled(String title) {

  }

  @Override
  public void exitFullscreen() {
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    appBarLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void enterFullscreen() {
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    // setFlags with the flag as both value and mask works like addFlags for that flag.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    appBarLayout.setVisibility(View.GONE);
  }
}

/*
 * Shows a 3D product view fragment under a toolbar. onCreate reads the view URL from the intent,
 * sets up a toolbar in back state, and puts a ThreeViewFragment in the container with this
 * activity as its full-screen listener. Opening search or the cart finishes with RESULT_OK and a
 * boolean extra naming the request, and the navigation button acts as back. The full-screen
 * callbacks switch the window flags and hide or show the app bar.
 */
package allo.ua.ui.activities;

import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.R;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;
import allo.ua.utils.toolbar.SearchState;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.appbar.AppBarLayout;

import threeview.ThreeViewFragment;
import toolbar.ToolbarListener;

public class ThreeViewActivity extends BaseActivity implements ToolbarListener, ThreeViewFragment.FullScreenListener {

    private ToolbarController toolbar;
    private AppBarLayout appBar;

    @Override
    public void onEnterFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Passing FLAG_FULLSCREEN as both value and mask just turns it on, after the
        // force-not-fullscreen flag set on exit has been cleared.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        appBar.setVisibility(View.GONE);
    }

    @Override
    public void onExitFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        appBar.setVisibility(View.VISIBLE);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.three_view_activity);
        // getStringExtra gives null when the extra is missing, and the value is passed to the
        // fragment unchanged.
        String pathUrl = getIntent().getStringExtra("product_card_three_view");
        initToolbar();
        getSupportFragmentManager()
                .q()
                .t(R.id.container, ThreeViewFragment.newInstance(pathUrl).setFullScreenListener(this), "")
                .j();
    }

    private void initToolbar() {
        // Must run after setContentView, since the app bar is looked up in the layout. The
        // full-screen callbacks also use appBar, so they depend on this having run.
        appBar = findViewById(R.id.appbar);
        toolbar = ToolbarController.create(appBar, this, SearchState.SearchMode.PHONE);
        toolbar.setBackState(ToolbarConfig.ToolbarState.BACK_STATE)
               .setTitle(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.three_view_title));
    }

    @Override
    public void onNavigationButtonStateChanged(ToolbarConfig.ToolbarState backState) {
        onBackPressed();
    }

    @Override
    public void onSearchOpen() {
        Intent intent = new Intent();
        intent.putExtra("review_open_search", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSearch(String query, boolean shouldOpen) {

    }

    @Override
    public void onCartOpen() {
        // The cart view is logged before the activity finishes and passes the request back.
        analyticsDelegate.get().logEvent("cart_view");
        Intent intent = new Intent();
        intent.putExtra("review_open_basket", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSearchCancelled(String query) {

    }

    @Override
    public void onBarcodeClickOpen() {

    }
}

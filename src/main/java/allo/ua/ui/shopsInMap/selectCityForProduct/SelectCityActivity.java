/*
 * Screen that hosts SelectCityFragment to pick a city for the product whose "sku" came in the
 * launching intent. A chosen city goes back to the caller as the "city" extra with RESULT_OK. Back
 * press and the toolbar navigation button both end the screen with RESULT_CANCELED. Most MainView
 * and SearchListener callbacks are implemented with empty bodies.
 */
package allo.ua.ui.shopsInMap.selectCityForProduct;

import allo.ua.R;

import app.productcard.ProductListener;

import app.ui.cart.BaseCartFragment;

import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.utils.toolbar.SearchState;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.map.SelectCityFragment;

import app.view.MainView;

import app.callbacks.ValueCallback;

import ui.toast.ToastType;

import sms.SmsReceiverListener;

import toolbar.SearchListener;

/**
 * Callbacks with empty bodies do nothing when a fragment routes to them. Only back navigation,
 * toolbar access, the city result and the cart event run code.
 */
public class SelectCityActivity extends BaseActivity implements MainView, SearchListener, SelectCityFragment.CitySelectionListener {

    /**
     * The appbar view that the toolbar controller is built on in onCreate.
     */
    private ViewGroup container;
    /**
     * Null until onCreate runs; getToolbarManager returns this reference to fragments.
     */
    ToolbarController toolbarManager;

    @Override
    public void updateTelsaRoData() {

    }

    @Override
    public void showCustomToast(String message, int duration, int y, int color) {

    }

    @Override
    public void showCustomToast(String message, int duration, int y, int color, ValueCallback<Void> actionCallback) {

    }

    @Override
    public void showCustomToast(String message, int duration, int y, int color, ValueCallback<Void> actionCallback, ToastType toastType) {

    }

    @Override
    public void showDeleteAccountSuccess() {

    }

    @Override
    public void removeFragment(BaseCartFragment fragment) {

    }

    @Override
    public void actionOnBackPress() {
        // Delegates to onBackPressed, so this path also finishes the screen with RESULT_CANCELED.
        onBackPressed();
    }

    @Override
    public void addToGlobalBackStack(int count) {

    }

    @Override
    public void selectBottomNavigationItem(int itemID) {

    }

    @Override
    public void stayOnlyMainFragment() {

    }

    @Override
    public void onBarcodeClickOpen() {

    }

    public void onCartOpen() {
        // Not an override; it only sends the "cart_view" custom event through the inherited
        // analyticsDelegate and opens nothing.
        analyticsDelegate.get().trackCustomEvent("cart_view");
    }

    @Override
    public void clickToolbarLogo() {

    }

    @Override
    public void onSearchOpen() {

    }

    @Override
    public void onSearchCancelled(String queryBeforeOpen) {

    }

    @Override
    public void addFragment(BaseCartFragment fragment, boolean addToStack) {

    }

    @Override
    public void addFragment(BaseCartFragment fragment, String byTag, boolean addToStack) {

    }

    @Override
    public void replaceFragment(BaseCartFragment fragment, boolean addToStack) {

    }

    @Override
    public void replaceFragment(BaseCartFragment fragment, String byTag, boolean addToStack, Integer containerViewId) {

    }

    @Override
    public void replaceFragmentTransition(BaseCartFragment fragment, View sharedView) {

    }

    @Override
    public void openScreenAfterLogin(String loginPhoneNumber) {

    }

    @Override
    public void onSearchStarted(String query, boolean fromSuggestion) {

    }

    @Override
    public void onSuggestionClicked(String query) {

    }

    @Override
    public void onTextChanged(String text) {

    }

    @Override
    public void openProduct(Product product, ProductListener productListener) {

    }

    @Override
    public void setSmsReceiverListener(SmsReceiverListener smsReceiverListener) {

    }

    @Override
    public void sendAnalytics(String action, String label) {

    }

    @Override
    public void vibrate() {

    }

    @Override
    public void vibrate(long duration) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // The toolbar goes into R.id.appbar, and the fragment later goes into
        // R.id.nav_host_fragment of the same layout.
        container = findViewById(R.id.appbar);
        ToolbarController controller = ToolbarController.create(container, this, SearchState.SearchMode.PHONE);
        toolbarManager = controller;
        // getStringExtra returns null when the caller sent no "sku", and that null is passed to
        // the fragment unchanged.
        SelectCityFragment bottomSheet = SelectCityFragment.newInstance(getIntent().getStringExtra("sku"));
        // Registers this activity so the fragment's choice arrives in onCitySelected.
        bottomSheet.setCityListener(this);
        // replace with no back stack entry, so a back press is not consumed by popping the
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, bottomSheet).commit();
    }

    @Override
    public void onCitySelected(CityWhichContainsShop shop) {
        Intent resultIntent = new Intent();
        // The caller reads the chosen city under the "city" key; the type must be Parcelable or
        // Serializable for this putExtra call to compile.
        resultIntent.putExtra("city", shop);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onNavigationButtonStateChanged() {
        // The toolbar navigation button is treated as a cancel, through the same onBackPressed
        // path.
        onBackPressed();
    }

    @Override
    public ToolbarController getToolbarManager() {
        return toolbarManager;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The result intent carries no extras, so a canceled caller receives no city.
        Intent resultIntent = new Intent();
        setResult(RESULT_CANCELED, resultIntent);
        finish();
    }
}

package allo.ua.ui.activities.main;

import allo.ua.R;
import allo.ua.data.models.FeedbackTypesResponse;
import allo.ua.data.models.productCard.Product;
import allo.ua.data.models.search.ProductSearch;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.activities.checkout.TransactionsActivity;
import allo.ua.ui.main.animate.AnimateAddProductsBasketView;
import allo.ua.ui.product_card.ProductCardFragment;
import allo.ua.ui.products.ProductListCategoryFragment;
import allo.ua.ui.promo.promo_list.PromoListFragment;
import analytics2.PromoPageType;
import app.balance.TelsaRoFragment;
import app.portal.PortalFragment;
import app.promo.list.PromoDetailFragment;
import deeplink.DeepLinkParser;
import kotlin.text.StringsKt;
import allo.ua.ui.search.SearchShortFragment;
import allo.ua.ui.web.WebViewFragment;
import allo.ua.utils.AppVersionHelper;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.Utils;
import allo.ua.utils.bottomNavBar.BottomNavigationView;
import allo.ua.utils.toolbar.SearchState;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.auth2.AuthorizationDialog;
import app.callbacks.ValueCallback;
import app.callbacks.WebCloseListener;
import app.feedback2.FeedbackDialogFragment;
import app.host.HostMainFragment;
import app.models.ContactInfo;
import app.navigation.BasketType;
import app.navigation.NavigationListener;
import app.navigation.NavigationManager;
import app.pdf.PdfViewer2Fragment;
import app.portal.PortalFragment;
import app.prefs.AppPrefs;
import app.productcard.ProductListener;
import app.promo.list.PromoDetailFragment;
import app.search3.SearchResultsFragment;
import app.shop.CityShopState;
import app.ui.cart.BaseCartFragment;

import badges.ScreenRoute;

import butterknife.ButterKnife;

import callbacks.CartCallback;

import com.google.android.material.appbar.AppBarLayout;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

import deeplink.DeepLinkParser;

import dialogs.InfoBottomSheetDialog;

import host.VideoHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import listeners.CartOpenListener;

import mainpopup.MainPopupFragment;
import mainpopup.MainPopupManager;

import navigation.ProductNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import o.ActivityHost;

import relative.RelativeState;

import sms.SmsReceiverListener;

import toolbar.ToolbarListener;

import ui.toast.ToastType;

/**
 * The app's shell: toolbar, bottom navigation and the pager of five tab containers (home,
 * catalog, account, wishlist, basket). Screens open inside the selected tab through the
 * navigation manager; deep links sent to this activity are routed by the presenter.
 */
public class MainActivity extends BaseActivity implements MainView, app.view.MainView, NavigationListener,
        ToolbarListener, CartOpenListener, ProductNavigator, VideoHost, ActivityHost {

    /** The tag screens look the host up by (the checkout's second step finds the discount screen through it). */
    private static final String HOST_TAG = "host_main_screen";

    BottomNavigationView bottomNavigationView;
    ConstraintLayout mainLayout;
    FrameLayout imageLayout;
    AppBarLayout mAppBarLayout;
    ProgressBar toolbarProgressBar;

    private MainPresenter presenter;
    private final ActivityResultLauncher<ScanOptions> barcodeScanner = registerForActivityResult(new ScanContract(), this::onBarcodeScanned);
    private ToolbarController toolbarManager;
    private NavigationManager navigationManager;
    private HostMainFragment hostFragment;
    private final MainPopupManager popupManager = new MainPopupManager();
    /**
     * Held here because a web page keeps its close listener only weakly.
     */
    private WebCloseListener webCloseListener;

    /**
     * A fragment that handles back itself: true means the press was used.
     */
    public interface MainActivityCallback {
        boolean handleBackPressed();
    }

    /**
     * Reuses the caller's intent, so its data and extras reach this screen, and finishes the
     * caller.
     */
    public static void startMainScreen(Activity activity, Intent intent) {
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        toolbarManager = ToolbarController.create(mAppBarLayout, this, SearchState.SearchMode.PHONE);
        navigationManager = new NavigationManager();
        navigationManager.setNavigationListener(this);
        navigationManager.setAnalyticsTracker(analyticsDelegate);
        bottomNavigationView.setNavigationController(navigationManager);

        if (savedInstanceState == null) {
            hostFragment = HostMainFragment.newInstance();
            hostFragment.setNavigationController(navigationManager);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.host_container, hostFragment, HOST_TAG)
                    .commitNow();
        } else {
            hostFragment = (HostMainFragment) getSupportFragmentManager().findFragmentByTag(HOST_TAG);
            hostFragment.setNavigationController(navigationManager);
            toolbarManager.restoreState(savedInstanceState);
        }

        MainPresenterImpl mainPresenter = new MainPresenterImpl(this);
        presenter = mainPresenter;
        presenter.checkAppVersion();
        presenter.loadUserData();
        presenter.loadCartCount();
        presenter.loadCyratecInfo();
        // Stored feedback types are dropped, so the feedback popup fetches fresh ones.
        mainPresenter.loadFeedbackInfo();
        presenter.showRateDialogIfNeeded();
        presenter.startSuggestTimer(getSupportFragmentManager());
        presenter.handleIntentLink(getIntent());
        EventBus.getDefault().register(this);
        if (savedInstanceState == null) {
            // After the first layout, once the tab pager has made the tabs' containers
            getWindow().getDecorView().post(() -> {
                openAppLink(getIntent());
                openPush(getIntent());
            });
        }

        // The cart's product count (kept in cartCountLiveData) is the basket tab's badge.
        CityShopState.cartCountLiveData.observe(this, count ->
                bottomNavigationView.setTabCount(BasketType.BASKET.getValue(), count == null ? 0 : count));
        CityShopState.statusLiveData.observe(this, config -> {
            if (config != null && config.getMainPopup() != null) {
                popupManager.setMainPopup(config.getMainPopup());
                popupManager.loadImage(config.getMainPopup(), this::showMainPopup);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        presenter.handleIntentLink(intent);
        openAppLink(intent);
        openPush(intent);
    }

    /**
     * App links ("scheme://?category=12/sort_order=.../sort_dir=...", without "http"; the
     * presenter takes the http ones) come from banners, catalog items and the server's answer to
     * a shop URL. The type is the first key (DeepLinkParser), the params become the screen's
     * keyN/valueN arguments.
     */
    private void openAppLink(Intent intent) {
        if (intent == null || intent.getData() == null || intent.getData().toString().contains("http")) return;
        String link = intent.getData().toString();
        String title = intent.getStringExtra("screen_title");
        Bundle args = Utils.parseDeepLinkParams(StringsKt.substringAfter(link, "//?", link), new Bundle(), "");
        // "portal/category=877/..." names a portal, though its "category" key would resolve as one
        PromoPageType type = "portal".equals(args.getString("key1")) ? PromoPageType.PORTAL : DeepLinkParser.INSTANCE.resolveType(link);
        switch (type) {
            case PRODUCT_PAGE:
                openProduct(Utils.parseIntOrDefault(Utils.findPairedValue(args, "product")), 0, null);
                break;
            case SELLER_CATALOG:
                addFragment(ProductListCategoryFragment.newPartnerFragment(
                        Utils.parseIntOrDefault(Utils.findPairedValue(args, "partner_products")), args, title), true);
                break;
            case PROMO_LIST:
                addFragment(PromoListFragment.newInstance(Utils.findPairedValue(args, "filters")), true);
                break;
            case PROMO:
                String filters = Utils.findPairedValue(args, "filters");
                addFragment(PromoDetailFragment.newInstanceWithFilters(Utils.parseIntOrDefault(DeepLinkParser.INSTANCE.extractParam(type, "", "", link)),
                        filters == null ? "" : filters, Utils.findPairedValue(args, "sort_order"), Utils.findPairedValue(args, "sort_dir"), false), true);
                break;
            case CATEGORY:
                addFragment(ProductListCategoryFragment.newCategoryDeepLinkFragment(
                        Utils.parseIntOrDefault(DeepLinkParser.INSTANCE.extractParam(type, "", "", link)), args, link, 0, title), true);
                break;
            case PORTAL:
                addFragment(PortalFragment.newInstance(Utils.parseIntOrDefault(Utils.findPairedValue(args, "category")), link, true), true);
                break;
            case CATALOG:
                selectBottomNavigationItem(BasketType.CATALOG.getValue());
                break;
            case CABINET_ALLO_CYRATEC:
                addFragment(TelsaRoFragment.newInstance(), true);
                break;
            case SEARCH:
                addFragment(SearchResultsFragment.Companion.newInstance(DeepLinkParser.INSTANCE.extractParam(type, "", "", link), null), true);
                break;
            default:
                removeEverythingExceptMainFragment();
                selectBottomNavigationItem(BasketType.MAIN.getValue());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After onStart: the restored host fragment has its view, so the saved tab can be shown.
        navigationManager.restoreState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        toolbarManager.saveState(outState);
        navigationManager.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        super.onDestroy();
    }

    /** A notification tapped in the notification centre opens as its push does. */
    @Subscribe
    public void onNotificationOpened(ContactInfo info) {
        openPush(info.name, info.description, info.tags == null ? new ArrayList<>() : info.tags);
    }

    /**
     * A push's payload (the tray's notification puts it in the extras): a category push opens the
     * category's list with the push's filters; another push's content, a link, opens as links do.
     */
    private void openPush(String contentType, String content, ArrayList<String> filters) {
        if ("category".equals(contentType)) {
            addFragment(ProductListCategoryFragment.newCategoryWithFilters(Utils.parseIntOrDefault(content), filters), true);
        } else if (content != null) {
            Intent link = new Intent(this, MainActivity.class).setData(Uri.parse(content));
            presenter.handleIntentLink(link);
            openAppLink(link);
        }
    }

    private void openPush(Intent intent) {
        if (intent.getData() != null || intent.getExtras() == null) return;
        String content = intent.hasExtra("id") ? intent.getStringExtra("id") : intent.getStringExtra("content");
        openPush(intent.getStringExtra("content-type"), content, Utils.getFilterLabels(intent.getExtras()));
    }

    /**
     * Dialogs put on the activity's own back stack close first; otherwise the selected tab goes
     * back, and from the home tab's root the app closes.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            navigationManager.handleBackPress();
        }
    }

    private Unit showMainPopup() {
        kotlin.Pair<MainPopupFragment, ?> popup = popupManager.getPopupToShow(this);
        if (popup != null) {
            popup.getFirst().show(getSupportFragmentManager(), MainPopupFragment.Companion.getTag());
        }
        return Unit.INSTANCE;
    }

    public Fragment getTopFragment() {
        return navigationManager.getCurrentFragment(hostFragment.getFragment(navigationManager.getSelectedTab()));
    }

    // Navigation inside the selected tab

    @Override
    public void addFragment(BaseCartFragment fragment, boolean addToBackStack) {
        navigationManager.openFragmentsWithCurrentTab(fragment, addToBackStack, null, null);
    }

    @Override
    public void addFragment(BaseCartFragment fragment, String tag, boolean addToBackStack) {
        navigationManager.openFragmentsWithCurrentTab(fragment, addToBackStack, tag, null);
    }

    @Override
    public void replaceFragment(BaseCartFragment fragment, boolean addToBackStack) {
        navigationManager.openFragmentForTab(fragment, addToBackStack, null, null);
    }

    /**
     * tab, when given, is the bottom tab to open the screen in.
     */
    @Override
    public void replaceFragment(BaseCartFragment fragment, String name, boolean addToBackStack, Integer tab) {
        if (tab != null && tab != navigationManager.getSelectedTab()) {
            selectBottomNavigationItem(tab);
        }
        navigationManager.openFragmentForTab(fragment, addToBackStack, name, tab);
    }

    @Override
    public void replaceFragmentTransition(BaseCartFragment fragment, View sharedView) {
        navigationManager.openFragmentWithSharedElement(fragment, sharedView);
    }

    @Override
    public void removeFragment(BaseCartFragment fragment) {
        navigationManager.popFragment(fragment, null);
    }

    public void replaceWebFragment(BaseCartFragment fragment, boolean addToBackStack) {
        replaceFragment(fragment, addToBackStack);
    }

    public void addWebFragment(WebViewFragment fragment, boolean addToBackStack) {
        addFragment(fragment, addToBackStack);
    }

    /**
     * Closes a dialog that was put on the activity's back stack under its tag.
     */
    public void closeFragment(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void stayOnlyMainFragment() {
        navigationManager.clearSelectedStack(false);
    }

    public void removeEverythingWithCheckout() {
        navigationManager.clearSelectedStack(true);
    }

    /**
     * Every tab goes back to its root screen.
     */
    public void removeEverythingExceptMainFragment() {
        for (int tab = BasketType.MAIN.getValue(); tab <= BasketType.BASKET.getValue(); tab++) {
            hostFragment.resetTabAt(tab);
        }
    }

    @Override
    public void addToGlobalBackStack(int bottomNavId) {
        navigationManager.pushTab(bottomNavId);
    }

    @Override
    public void actionOnBackPress() {
        onBackPressed();
    }

    // Bottom navigation

    @Override
    public int getSelectedTab() {
        return navigationManager.getSelectedTab();
    }

    /**
     * Shows the tab. A tab the navigation manager has not switched to yet is switched through it,
     * which calls back here.
     */
    @Override
    public void selectItem(int tab) {
        if (navigationManager.getSelectedTab() != tab) {
            navigationManager.switchToTab(tab);
            return;
        }
        bottomNavigationView.setSelection(tab);
        hostFragment.selectTab(tab);
    }

    @Override
    public void selectItemRoot(int tab) {
        hostFragment.resetTabAt(tab);
        selectItem(tab);
    }

    @Override
    public void selectBottomNavigationItem(int bottomNavId) {
        bottomNavigationView.setSelectItem(bottomNavId);
    }

    /**
     * A back press at the home tab's root closes the app.
     */
    @Override
    public void closeApp(int count) {
        finish();
    }

    @Override
    public void onBottomTabClick(int tab) {
        hideSoftKeyboard();
    }

    @Override
    public void showTopShadow(boolean show) {
        bottomNavigationView.setShadowVisible(show);
    }

    // Toolbar

    @Override
    public ToolbarController getToolbarManager() {
        return toolbarManager;
    }

    public void showToolbarProgressBar(boolean show) {
        toolbarProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void expandToolbar() {
        mAppBarLayout.setExpanded(true);
    }

    @Override
    public void onNavigationButtonStateChanged(ToolbarConfig.ToolbarState state) {
        if (state == ToolbarConfig.ToolbarState.BACK_STATE) {
            onBackPressed();
        }
    }

    @Override
    public void onSearchOpen() {
        openSearch();
    }

    @Override
    public void onSearchCancelled(String query) {
        hideSoftKeyboard();
    }

    /**
     * The logo leads home.
     */
    @Override
    public void clickToolbarLogo() {
        stayOnlyMainFragment();
        selectBottomNavigationItem(BasketType.MAIN.getValue());
    }

    /**
     * The toolbar's scan button scans a code; its contents and format are looked up by the presenter.
     */
    @Override
    public void onBarcodeClickOpen() {
        barcodeScanner.launch(new ScanOptions());
    }

    private void onBarcodeScanned(ScanIntentResult result) {
        if (result.getContents() != null) {
            presenter.sendBarcode(Objects.toString(getLogServiceToken(), ""), result.getContents(), result.getFormatName());
        }
    }

    @Override
    public void onCartOpen() {
        selectBottomNavigationItem(BasketType.BASKET.getValue());
    }

    /**
     * The search screen that the toolbar's field feeds (text changes, the search key).
     */
    public void openSearch() {
        addFragment(SearchResultsFragment.newInstance(), true);
    }

    public void reopenShortSearch() {
        openSearch();
    }

    // Screens

    @Override
    public void openProduct(int productId, int categoryId, ProductListener listener) {
        ProductCardFragment fragment = ProductCardFragment.Companion.newInstance(productId, null);
        if (listener != null) {
            fragment.setCallback(listener);
        }
        addFragment(fragment, true);
    }

    @Override
    public void openProduct(Product product, ProductListener productListener) {
        openProduct(product.getProductId(), product.getCategoryId(), productListener);
    }

    /**
     * The result of a barcode search, shown on the search results screen.
     */
    @Override
    public void openProductCard(ProductSearch product) {
        addFragment(SearchResultsFragment.Companion.newInstance(product), true);
    }

    @Override
    public void openScreenAfterLogin(String screen) {
        if ("myFavorites".equals(screen)) {
            selectBottomNavigationItem(BasketType.FAVORITE.getValue());
        }
    }

    public void openWebViewScreen(String url) {
        addFragment(WebViewFragment.newInstanceWithUrl(url), true);
    }

    public void openWebViewScreen(String url, boolean fullUrl) {
        addFragment(WebViewFragment.newInstanceWithFullUrl(url, fullUrl), true);
    }

    public void openWebViewScreen(String url, String screenName, String toolbarTitle) {
        addFragment(WebViewFragment.newInstanceWithToolbarTitle(url, screenName, toolbarTitle), true);
    }

    public void openWebViewScreen(String url, ScreenRoute screenRoute) {
        addFragment(WebViewFragment.newInstanceWithScreenType(url, screenRoute), true);
    }

    /**
     * onClose runs when the page reports that it closed.
     */
    public void openWebViewScreenActionListener(String url, ScreenRoute screenRoute, Function0<Unit> onClose) {
        WebViewFragment fragment = WebViewFragment.newInstanceWithScreenType(url, screenRoute);
        webCloseListener = onClose::invoke;
        fragment.setCloseListener(webCloseListener);
        addFragment(fragment, true);
    }

    public void openPdf(String url, String title) {
        addFragment(PdfViewer2Fragment.newInstance(url, title), true);
    }

    public void openPdfWithSharedProduct(String url, String title, Product product) {
        addFragment(PdfViewer2Fragment.Companion.createInstance(url, title, product), true);
    }

    public void openFeedbackPopup() {
        presenter.loadFeedbackTypes();
    }

    @Override
    public void showFeedbackDialog(FeedbackTypesResponse feedback) {
        FeedbackDialogFragment.newInstance(feedback)
                .show(getSupportFragmentManager(), FeedbackDialogFragment.Companion.getTAG());
    }

    /**
     * An empty list still opens the payment screen, which then closes at once.
     */
    @Override
    public void navigateToTransactions(ArrayList<Object> payments) {
        Intent intent = new Intent(this, TransactionsActivity.class);
        intent.putExtra("key_payment_data", payments);
        startActivity(intent);
    }

    /**
     * Offered once, to a user who has not signed in.
     */
    @Override
    public void startSuggestAuthorizationProcess() {
        if (AppPrefs.getInstance().isSuggestAuthorizationNeeded()) {
            AppPrefs.getInstance().disableSuggestAuthorization();
            AuthorizationDialog.newInstance().show(getSupportFragmentManager(), AuthorizationDialog.getDialogTag());
        }
    }

    /**
     * The rate prompt is the feedback popup, offered at most once in 30 days.
     */
    @Override
    public void showRateDialog() {
        if (AppPrefs.getInstance().isRateDialogDue()) {
            AppPrefs.getInstance().postponeRateDialog();
            openFeedbackPopup();
        }
    }

    // statusCode: 1 - this version is no longer supported, 2 - a newer version exists
    @Override
    public void showUpdateAppVersionDialog(int statusCode) {
        if (statusCode == 1) {
            new AppVersionHelper().showUpdateDialog(this, true, this::finish);
        } else if (statusCode == 2) {
            new AppVersionHelper().showUpdateDialog(this);
        }
    }

    /**
     * text is the dialog's body; the two ints are the loyalty image shown under it (0 for none)
     * and the button state of InfoBottomSheetDialog (0 none, 1 buy, 2 in basket).
     */
    public void showTooltipDialog(String title, String subtitle, String text, ValueCallback<Object> onButtonClick,
                                  ValueCallback<Object> onDismiss, int loyaltyImageRes, int buttonState) {
        String header = subtitle == null || subtitle.isEmpty() ? title : title + "\n" + subtitle;
        InfoBottomSheetDialog dialog = InfoBottomSheetDialog.newInstance(header, text, loyaltyImageRes, buttonState);
        if (onButtonClick != null) {
            dialog.setOnBuyClickListener(onButtonClick);
        }
        if (onDismiss != null) {
            dialog.setOnDismissListener(onDismiss);
        }
        dialog.show(getSupportFragmentManager(), InfoBottomSheetDialog.Companion.getLogTag());
    }

    /**
     * A title and message; buttonState is the button state of InfoBottomSheetDialog (1 buy, 2 in the
     * basket, any other value no button). type is the caller's own code and does not change the dialog.
     */
    public void showInformerDialog(String title, String message, ValueCallback<Object> okCallback,
                                   ValueCallback<Object> cancelCallback, int type, int buttonState) {
        showTooltipDialog(title, "", message, okCallback, cancelCallback, 0, buttonState);
    }

    // Basket

    public void getBasketData(CartCallback callback) {
        presenter.loadCartItems(callback);
    }

    public void buyRelativeProducts(RelativeState relativeState) {
        presenter.loadRelativeProducts(relativeState);
    }

    /**
     * The product images fly to the basket tab.
     */
    @Override
    public void animateRelativeProducts(List<String> images) {
        AnimateAddProductsBasketView animationView = new AnimateAddProductsBasketView(this);
        imageLayout.addView(animationView);
        animationView.start(images, bottomNavigationView);
    }

    /**
     * Puts a view, such as a zoomed image, over the whole screen.
     */
    public void addGlobalView(View view) {
        imageLayout.addView(view);
    }

    // Feedback to the user

    @Override
    public void showLoading() {
        DialogHelper.getInstance().showProgress(this);
    }

    @Override
    public void hideLoading() {
        DialogHelper.getInstance().hideLoadingIfActive(this);
    }

    @Override
    public void showError(String error) {
        DialogHelper.getInstance().showMessage(this, error);
    }

    @Override
    public void showDeleteAccountSuccess() {
        showCustomToast(getString(R.string.response_successful_message), R.drawable.ic_ok, -1, 0);
    }

    @Override
    public void showCustomToast(String message, int icon, int background, int time, ValueCallback<Void> callback) {
        showCustomToast(message, icon, background, time);
        if (callback != null) {
            // The callback runs when the toast ends: it stays time ms (2000 when none is given),
            // then fades out in 300 ms.
            new Handler(Looper.getMainLooper()).postDelayed(() -> callback.invoke(null), (time > 0 ? time : 2000L) + 300);
        }
    }

    // The toast has one look, so the type does not change it.
    @Override
    public void showCustomToast(String message, int icon, int background, int time, ValueCallback<Void> callback,
                                ToastType toastType) {
        showCustomToast(message, icon, background, time, callback);
    }

    @Override
    public void vibrate() {
        vibrate(10L);
    }

    @Override
    public void sendAnalytics(String category, String step) {
        analyticsDelegate.get().trackNamedEvent(category, step);
    }

    @Override
    public void updateTelsaRoData() {
        presenter.loadCyratecInfo();
    }

    @Override
    public void setSmsReceiverListener(SmsReceiverListener smsReceiverListener) {
        setSmsListener(smsReceiverListener);
        initSmsReceiver();
    }
}

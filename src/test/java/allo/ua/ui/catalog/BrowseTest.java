/*
 * Robolectric tests that start MainActivity through an ActivityController against a local
 * ShopServer and walk the browsing flows. These cover the home tab's blocks and popup, promotions
 * and their filter rows, the home carousels and buying from them, the catalog to a portal and a
 * category list, filter sheets, comparison, search and barcode scanning. The class keeps its own
 * waitFor, which moves the main looper's clock in 50 ms steps and lays the window out at 480 by
 * 800 before each check. Views are found by their shown text through find and hasText, and tapped
 * through the first view with a click listener through click and firstClickable. Where the app
 * starts an activity, the recorded intent is fed back through controller.newIntent, since
 * Robolectric records started activities without launching them.
 */
package allo.ua.ui.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.models.configurable.Configurable;
import allo.ua.data.models.promo.proxy.ProductPromoProxy;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.main.main_screen.new_main.mini_banner.MiniBannerMainPopUp;
import allo.ua.ui.product_card.ProductCardFragment;
import allo.ua.ui.products.ProductListCategoryFragment;
import allo.ua.ui.promo.promo_detail.filter.FilterHeaderView;
import allo.ua.ui.promo.promo_list.PromoListFragment;
import allo.ua.ui.search.SearchFullFragment;
import allo.ua.ui.web.WebViewFragment;
import allo.ua.ui.widget.configurable.CircleConfigurablePlusButton;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.comparison.ComparisonRepositoryImpl;
import app.database.DatabaseManager;
import app.filter.FilterFragment;
import app.home.MainScreen;
import app.remoteconfig2.MainPopup;
import app.portal.PortalFragment;
import app.product.list.ListItemType;
import app.shop.CityShopState;
import app.promo.list.PromoDetailFragment;
import app.promo.list.PromoListAdapter;
import app.promo.list.PromoViewModel;
import app.search3.SearchResultsFragment;
import app.sort.SortOption;
import app.ui.binding.ProductFilterBinding;
import brasatia.ProductCardAdapter;
import comparison.ComparisonFragment;
import ui.reviews.BlackToastFragment;
import com.google.gson.Gson;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import cyratec.history.CyratecTransactionsHistoryFragment;
import mainpopup.MainPopupFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import stubs.server.ShopServer;

/**
 * The shop's browsing jobs from the main screen, against the stand-in server: the home feed and its
 * popup, a promotion, the sales carousels, buying from them, the hot bonus, the search field and
 * the promotions list from it, the catalog tab to a portal and a category's list, a filter on that
 * list, the toolbar's search.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private ShopServer server;
    /**
     * Kept so that tests can recreate the activity and hand it new intents; tearDown destroys it
     * through its lifecycle.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        server = Screens.startServer();
        // A fresh process: no main popup shown yet (an earlier test's main screen may have shown it).
        CityShopState.popupShownLiveData.setValue(null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        // The activity is paused, stopped and destroyed in lifecycle order before the shared
        // screens are closed and the server stopped.
        controller.pause().stop().destroy();
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void theHomeTabShowsItsBlocksFromTheServer() throws InterruptedException {
        // The leaders carousel with its category tabs, the promotions, the loyalty sign-up block.
        String[] blocks = {"Orbit S10 smartphone 128 GB black", "Smartphones and phones", "Spring sale on smartphones",
                "Join the loyalty programme and get 100 bonuses"};
        // All four texts come from different home blocks loaded by separate requests, so the wait
        // holds until every one is present.
        waitFor(() -> java.util.Arrays.stream(blocks).allMatch(text -> hasText(main.getTopFragment().getView(), text)));
        ViewPager2 banners = main.getTopFragment().getView().findViewById(R.id.viewPager);
        // The banner pager is expected to hold exactly two pages from the server's data.
        assertEquals(2, banners.getAdapter().getItemCount());
        // The server config's popup comes up over the home tab.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(MainPopupFragment.Companion.getTag()) != null);
    }

    @Test
    public void aHomePopupEndingInMoreThanADayStaysPastTheDayMark() throws InterruptedException {
        // The server's popup has come first (its end date is not in the short format, so its banner slid away).
        waitFor(() -> main.getTopFragment() instanceof MainScreen
                && MainScreen.Companion.getBinding((MainScreen) main.getTopFragment()).popupBanner.getBinding().getRoot().getVisibility() == View.GONE);
        MainScreen home = (MainScreen) main.getTopFragment();
        // It ends a day and two to three minutes from now (the short format drops the seconds).
        String end = DateFormat.getInstance().format(new Date(System.currentTimeMillis() + Duration.ofDays(1).plusMinutes(3).toMillis()));
        // The callback returns Unit.INSTANCE because the method takes a Kotlin function, and Java
        // must return Kotlin's Unit.
        MainScreen.Companion.getBinding(home).miniBanner.showMainPopUp(new MainPopup("style_1", "Spring sale", "Discounts on smartphones up to 10%",
                "Open", "https://shop.example/promo/1", 3, "2025-01-01", end, "https://img.shop.example/popup/1.jpg", ""), popup -> Unit.INSTANCE);
        // Four minutes of looper clock carry the popup past the one-day-left mark: from about 1
        // day 2 minutes left, the time drops to about 1 day minus 2 minutes, and any timer due in
        // that span fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertNotNull("a day is still left", miniPopup(home));
    }

    @Test
    public void aWebAddressInAHomePopupsTextIsALinkThatOpensIt() throws InterruptedException {
        String text = "Details: https://www.example.org/guide";
        MainPopupFragment popup = MainPopupFragment.Companion.newInstance(new MainPopup("style_1", "Spring sale", text,
                "Open", "https://shop.example/promo/1", 3, "2025-01-01", "2030-12-31", "https://img.shop.example/popup/1.jpg", ""));
        popup.show(main.getSupportFragmentManager(), "popup with an address");
        // The popup's view is created after show() commits the fragment, so the text is polled;
        // hasText returns false while getView() is still null.
        waitFor(() -> hasText(popup.getView(), text));
        // find matches the whole text exactly, so this is the description view holding both the
        // label and the address.
        TextView description = find(popup.getView(), text);

        // The address, and only it, is a link in the app's link colour.
        Spanned shown = (Spanned) description.getText();
        // Every ClickableSpan over the whole text is collected, so the count of 1 also shows that
        // the label before the address is not linked.
        ClickableSpan[] links = shown.getSpans(0, shown.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://www.example.org/guide", shown.subSequence(shown.getSpanStart(links[0]), shown.getSpanEnd(links[0])).toString());
        TextPaint paint = new TextPaint();
        // updateDrawState writes the span's styling into the paint, which lets the link colour be
        // read without drawing.
        links[0].updateDrawState(paint);
        assertEquals(ContextCompat.getColor(main, R.color.link), paint.getColor());

        // A tap opens the page in the app's web view.
        links[0].onClick(description);
        waitFor(() -> main.getTopFragment() instanceof WebViewFragment && main.getTopFragment().getView() != null);
        WebView page = (WebView) Screens.find(main.getTopFragment().getView(), v -> v instanceof WebView);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        // Only the start of the URL is compared, so the check passes whether or not the loaded URL
        // carries more after the address; the URL is also the failure message.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("https://www.example.org/guide"));
    }

    /** The home tab's popup while it stands among the mini banners, or null. */
    private static View miniPopup(MainScreen home) {
        ViewGroup list = MainScreen.Companion.getBinding(home).miniBanner.getBinding().listView;
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i) instanceof MiniBannerMainPopUp) return list.getChildAt(i);
        return null;
    }

    @Test
    public void aPromotionOnTheHomeTabOpensWithItsProducts() throws InterruptedException {
        waitFor(() -> hasText(main.getTopFragment().getView(), "Spring sale on smartphones"));
        click(main.getTopFragment().getView(), "Spring sale on smartphones");

        // promotionShows scrolls the list 200 px on each failed poll, so the wait advances until
        // the first product is bound.
        waitFor(() -> promotionShows("Orbit S10 smartphone 128 GB black"));
        // The floating filter row (added last) stays hidden while the list's own filter row is in sight.
        ViewGroup promotion = (ViewGroup) main.getTopFragment().getView();
        // The floating filter header is the fragment root's last child, and it is hidden while the
        // list's own filter row is on screen.
        assertTrue(promotion.getChildAt(promotion.getChildCount() - 1) instanceof FilterHeaderView);
        assertEquals(View.GONE, promotion.getChildAt(promotion.getChildCount() - 1).getVisibility());
        // A product further down is reached by the same scrolling, showing the list keeps loading
        // its products.
        waitFor(() -> promotionShows("Nimbus A5 smartphone 64 GB black"));
        // The laptop is absent, so the promotion shows only its own products.
        assertFalse(hasText(main.getTopFragment().getView(), "Nimbus Book 14 laptop 16/512 GB"));
    }

    @Test
    public void aPromotionsFilterRowShowsTheFilterCountThatComesAfterASortIsPicked() throws InterruptedException {
        waitFor(() -> hasText(main.getTopFragment().getView(), "Spring sale on smartphones"));
        click(main.getTopFragment().getView(), "Spring sale on smartphones");
        waitFor(() -> promotionShows("Orbit S10 smartphone 128 GB black"));
        // ViewModelProvider over the fragment returns the instance already stored in its
        // ViewModelStore, so events posted here reach the screen's own view model.
        PromoViewModel promotion = new ViewModelProvider(main.getTopFragment()).get(PromoViewModel.class);
        View list = main.getTopFragment().getView().findViewById(R.id.menuRecyclerView);

        // A sort is picked, and the list's filter row selects it; then two filters are counted. A spinner set to the
        // item it already shows tells its listener nothing, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            promotion.getStateEvents().postGeneric(SortOption.PriceAsc);
            // waitFor with a condition that is already true runs one 50 ms looper step and one
            // layout, enough to deliver the posted sort before the counts are posted.
            waitFor(() -> true);
            // The pair's first value, 2, is the filter count the badge is expected to show; the
            // second value is not checked here.
            promotion.getProductCounts().postGeneric(new kotlin.Pair<>(2, 5));
            waitFor(() -> true);
        } finally {
            // Cleared in finally so that the real spinner selection mode does not leak into later
            // tests even when a step throws.
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        FilterHeaderView filterRow = (FilterHeaderView) Screens.find(list, v -> v instanceof FilterHeaderView);
        TextView count = filterRow.getBinding().filterButton.getBinding().numberText;
        assertTrue(count.isShown());
        assertEquals("2", count.getText().toString());
    }

    @Test
    public void aFilterNarrowingAPromotionKeepsItsHeaderAndFilterRowOverItsProducts() throws InterruptedException {
        waitFor(() -> hasText(main.getTopFragment().getView(), "Spring sale on smartphones"));
        click(main.getTopFragment().getView(), "Spring sale on smartphones");
        waitFor(() -> promotionShows("Orbit S10 smartphone 128 GB black"));
        Fragment promotion = main.getTopFragment();
        RecyclerView list = promotion.getView().findViewById(R.id.menuRecyclerView);
        // The adapter's live list is held, so later checks see rows the adapter swaps in after the
        // filter.
        List<ProductPromoProxy> rows = ((PromoListAdapter) list.getAdapter()).getProductArrayList();
        // The current last row is kept by identity, so the wait below can tell when the whole list
        // has been replaced.
        ProductPromoProxy loaded = rows.get(rows.size() - 1);
        // The observer is registered before the filter is picked, so every change notice from the
        // reload is checked.
        List<String> outOfStep = outOfStepNotices(list.getAdapter());

        // The brand Orbit picked in the filter sheet that the list's filter row opens.
        list.scrollToPosition(0);
        waitFor(() -> Screens.find(list, v -> v instanceof FilterHeaderView) != null);
        assertTrue(firstClickable(((FilterHeaderView) Screens.find(list, v -> v instanceof FilterHeaderView)).getBinding().filterButton).performClick());
        waitFor(() -> sheet(promotion) != null && hasText(sheet(promotion), "Orbit"));
        click(sheet(promotion), "Orbit");
        showsTheTwoOrbitsOnly(promotion);
        // Waits until the old last row object is gone and the new last row is no longer a skeleton
        // placeholder, which means the filtered products have arrived.
        waitFor(() -> rows.stream().noneMatch(row -> row == loaded) && rows.get(rows.size() - 1).getType() != ListItemType.SCELETON_PRODUCT);
        assertTrue(rows.stream().anyMatch(row -> row.getType() == ListItemType.HEADER));
        assertTrue(rows.stream().anyMatch(row -> row.getType() == ListItemType.FILTER));
        // An empty list means every notice left the RecyclerView's count equal to the adapter's
        // own.
        assertEquals(List.of(), outOfStep);
    }

    /** The adapter's notices after which the rows its list counts from them differ from its own. */
    private static List<String> outOfStepNotices(RecyclerView.Adapter<?> adapter) {
        List<String> outOfStep = new ArrayList<>();
        int[] counted = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { counted[0] = adapter.getItemCount(); }
            @Override public void onItemRangeChanged(int start, int count) { check("changed", start, count, start + count <= counted[0]); }
            @Override public void onItemRangeInserted(int start, int count) { counted[0] += count; check("inserted", start, count, true); }
            @Override public void onItemRangeRemoved(int start, int count) { counted[0] -= count; check("removed", start, count, true); }

            private void check(String notice, int start, int count, boolean inRange) {
                if (!inRange || counted[0] != adapter.getItemCount()) outOfStep.add(notice + " " + start + "+" + count + " of " + adapter.getItemCount());
            }
        });
        return outOfStep;
    }

    /** Whether the open promotion's products show the text; if not, its list scrolls on, as a user's finger would. */
    private boolean promotionShows(String text) {
        // Returns false until a promotion detail screen is on top, so it can be polled from the
        // moment of the tap.
        if (!(main.getTopFragment() instanceof PromoDetailFragment)) return false;
        View promotion = main.getTopFragment().getView();
        if (hasText(promotion, text)) return true;
        ((RecyclerView) promotion.findViewById(R.id.menuRecyclerView)).scrollBy(0, 200);
        return false;
    }

    @Test
    public void theSalesCarouselsAndThePromotionBlockShowTheirProductsAndAProductOpens() throws InterruptedException {
        View home = main.getTopFragment().getView();
        // Both the top and bottom carousels must have bound a row and the promotion block must
        // show its text before the requests are checked.
        waitFor(() -> row(home, R.id.brasaTia) != null && row(home, R.id.bottomBrasaTia) != null
                && hasText(home.findViewById(R.id.promoBlock), "Spring sale"));
        // containsAll confirms each of the three home endpoints was requested at least once, in
        // any order.
        assertTrue(server.requests().containsAll(java.util.List.of("GET ws/home/hot", "GET ws/home/bestPrice", "GET ws/promotion/viewProducts")));
        // The name is read before the tap, so the opened card can be checked for the same product.
        String name = ((TextView) row(home, R.id.bottomBrasaTia).findViewById(R.id.nameText)).getText().toString();
        row(home, R.id.bottomBrasaTia).findViewById(R.id.overlayView).performClick();
        waitFor(() -> main.getTopFragment() instanceof ProductCardFragment && hasText(main.getTopFragment().getView(), name));
    }

    @Test
    public void buyOnAHomeCarouselAddsTheProductToTheBasket() throws InterruptedException {
        View home = main.getTopFragment().getView();
        waitFor(() -> row(home, R.id.topBrasaTia) != null);
        // The count is read before the tap, so the wait expects exactly one more item in the cart.
        int before = CityShopState.cartCountLiveData.getValue();
        // The shadow view over the carousel row is the area that takes the buy tap.
        row(home, R.id.topBrasaTia).findViewById(R.id.shadowView).performClick();
        waitFor(() -> CityShopState.cartCountLiveData.getValue() == before + 1);
        assertTrue(server.requests().contains("POST ws/cart/addProduct"));
    }

    @Test
    public void aCarouselTabPickedWhileTheBonusInfoLoadsLoadsItsProducts() throws InterruptedException {
        View home = main.getTopFragment().getView();
        waitFor(() -> row(home, R.id.topBrasaTia) != null);
        RecyclerView tabs = home.findViewById(R.id.topBrasaTia).findViewById(R.id.similarProductsList);
        // At least two category tabs must be laid out before the second one can be tapped.
        waitFor(() -> tabs.getChildCount() > 1);
        // The bonus info is asked for, and a second category tab picked before it answers.
        ((MainScreen) main.getTopFragment()).getViewModel().loadCyratecInfo();
        assertTrue(tabs.getChildAt(1).findViewById(R.id.container).performClick());
        // The tab's own request is sent even though the bonus info is still loading.
        waitFor(() -> server.requests().contains("GET ws/home/updateTab"));
    }

    @Test
    public void theHomeTabsPromotionsShowAgainWhenTheMainScreenIsRecreated() throws InterruptedException {
        waitFor(() -> main.getTopFragment() instanceof MainScreen
                && hasText(main.getTopFragment().getView().findViewById(R.id.bannerPromo), "Spring sale on smartphones"));
        // A configuration change recreates the main screen; the home tab's view model stays.
        controller.recreate();
        main = controller.get();
        waitFor(() -> main.getTopFragment() instanceof MainScreen
                && hasText(main.getTopFragment().getView().findViewById(R.id.bannerPromo), "Spring sale on smartphones"));
    }

    @Test
    public void theSearchFieldOfTheHomeTabOpensSearch() throws InterruptedException {
        waitFor(() -> main.getTopFragment() instanceof MainScreen);
        // Only an ACTION_DOWN event is dispatched; the search screen is expected to open from it
        // alone.
        main.findViewById(R.id.topSearch).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> main.getTopFragment() instanceof SearchResultsFragment);
    }

    @Test
    public void theBestOffersPromotionsItemOpensThePromotionsListWhichATypeNarrows() throws InterruptedException {
        waitFor(() -> main.getTopFragment() instanceof MainScreen);
        // The item's first clickable view starts an activity rather than changing fragments.
        assertTrue(firstClickable(main.getTopFragment().getView().findViewById(R.id.fourthItem)).performClick());
        // The started intent is delivered back to the same activity, which opens the promotions
        // list from it.
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        waitFor(() -> main.getTopFragment() instanceof PromoListFragment
                && hasText(main.getTopFragment().getView(), "Spring sale on smartphones"));
        // The list's type row: "Gift" leaves the two gift promotions only.
        click(main.getTopFragment().getView(), "Gift");
        waitFor(() -> hasText(main.getTopFragment().getView(), "A case as a gift"));
        assertFalse(hasText(main.getTopFragment().getView(), "Spring sale on smartphones"));
    }

    @Test
    public void aSignedInCustomersHotBonusShowsOnTheHomeTabAndOpensItsHistory() throws InterruptedException {
        // Screens.signIn runs before Screens.main, so the new main activity loads with a signed-in
        // customer.
        Screens.signIn();
        main = Screens.main();
        // The hot bonus block is polled until it is shown, since it appears only after the
        // signed-in customer's balance is loaded.
        waitFor(() -> main.getTopFragment() instanceof MainScreen && main.getTopFragment().getView().findViewById(R.id.mainView).isShown());
        main.getTopFragment().getView().findViewById(R.id.mainView).findViewById(R.id.overlay).performClick();
        waitFor(() -> main.getTopFragment() instanceof CyratecTransactionsHistoryFragment);
        assertTrue(server.requests().contains("GET ws/loyalty/balance"));
    }

    @Test
    public void buyOnAViewedProductCardAddsTheProductToTheBasket() throws InterruptedException {
        // A signed-in customer's viewed products stand as cards on the home tab; a card's Buy is the tap area SmallBuyButtonsView listens on.
        Screens.signIn();
        main = Screens.main();
        waitFor(() -> main.getTopFragment() instanceof MainScreen && viewed(main).getChildCount() > 0);
        View card = viewed(main).getChildAt(0);
        View buy = card.findViewById(R.id.button_separator);
        // The buy tap area must be shown and at least as tall as the Buy label it covers, so a tap
        // on the label lands on it.
        assertTrue(buy.isShown() && buy.getHeight() >= find(card, main.getString(R.string.button_buy)).getHeight());
        buy.performClick();
        waitFor(() -> server.requests().contains("POST ws/cart/addProduct"));
    }

    private static RecyclerView viewed(MainActivity main) {
        // The viewed products block holds its own RecyclerView, which is reached through the
        // block's id.
        return main.getTopFragment().getView().findViewById(R.id.viewedProducts).findViewById(R.id.recyclerView_6);
    }

    @Test
    public void aCarouselProductWithMoreThanFourOptionsKeepsItsPlusButtonWhenShownAgain() throws InterruptedException {
        View home = main.getTopFragment().getView();
        waitFor(() -> row(home, R.id.brasaTia) != null);
        ProductCardAdapter products = (ProductCardAdapter) ((RecyclerView) home.findViewById(R.id.brasaTia).findViewById(R.id.productStatusList)).getAdapter();
        // The first product comes in six colours: three swatches show, and the plus button.
        StringBuilder options = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            // Builds six options with product ids 201 to 206, labels "Colour 1" to "Colour 6", all
            // red, and only the first marked as the current product.
            options.append(i > 1 ? "," : "").append("{\"product_id\": \"20").append(i).append("\", \"store_label\": \"Colour ").append(i)
                    .append("\", \"is_current_product\": ").append(i == 1).append(", \"color_options\": {\"option\": 1, \"color_hex\": \"FF0000\"}}");
        }
        // The first model gets the six-colour configurable, parsed with Gson from the JSON built
        // above.
        products.getModels().get(0).setConfigurable(new Gson().fromJson("{\"attributes\": [{\"name\": \"Colour\", \"options\": [" + options + "]}]}", Configurable.class));

        // The carousel's category is shown twice, as a tap on its tab shows it again.
        for (int shown = 0; shown < 2; shown++) {
            // Selecting the key that is already selected makes the adapter show the same category
            // again and rebind its rows.
            products.selectKey(products.getSelectedKey());
            waitFor(() -> true);
            ViewGroup colours = row(home, R.id.brasaTia).findViewById(R.id.infoLayout);
            // Six colours show as three swatches and a plus button, 3 + 1 = 4 children; the check
            // runs after both rebinds, so a second bind must not drop or duplicate the plus
            // button.
            assertEquals(4, colours.getChildCount());
            assertTrue(colours.getChildAt(3) instanceof CircleConfigurablePlusButton);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCarouselProductWithoutAPictureShowsNoneWhereAnotherOnesPictureWas() throws Exception {
        View home = main.getTopFragment().getView();
        waitFor(() -> row(home, R.id.brasaTia) != null);
        ProductCardAdapter products = (ProductCardAdapter) ((RecyclerView) home.findViewById(R.id.brasaTia).findViewById(R.id.productStatusList)).getAdapter();
        File file = File.createTempFile("product", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 ARGB PNG written at quality 100 is enough for the image view to get a
            // drawable.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The carousel's products show a picture; shown again without one, their rows show none.
        products.getModels().forEach(product -> product.setThumbnailUrl(file.getPath()));
        products.selectKey(products.getSelectedKey());
        // The first rebind must show a picture before the second rebind tests that it is cleared.
        waitFor(() -> picture(home) != null);
        products.getModels().forEach(product -> product.setThumbnailUrl(null));
        products.selectKey(products.getSelectedKey());
        waitFor(() -> true);
        // With no thumbnail URL, the reused row must show no drawable rather than the picture it
        // had before.
        assertNull(picture(home));
    }

    private static Drawable picture(View home) {
        // Returns the image view's drawable in the carousel's first row; null means no picture is
        // shown.
        return ((ImageView) row(home, R.id.brasaTia).findViewById(R.id.image)).getDrawable();
    }

    /** The first product shown by a home carousel, or null. */
    private static View row(View home, int carousel) {
        RecyclerView list = home.findViewById(carousel).findViewById(R.id.productStatusList);
        // Returns null while the carousel has laid out no rows, so the method can be polled.
        return list.getChildCount() == 0 ? null : list.getChildAt(0);
    }

    @Test
    public void bothBestOffersOpenTheirPromotions() throws InterruptedException {
        // The home tab's best offers open promotions 3850 and 4213 of data.json.
        int[] items = {R.id.firstItem_2, R.id.secondItem_2};
        String[] shows = {"Nimbus Book 14 laptop 16/512 GB", "Wave Buds wireless headphones black"};
        for (int i = 0; i < 2; i++) {
            // Copied into locals because a lambda can capture only effectively final variables and
            // not the array slots read through the loop index.
            int item = items[i];
            String product = shows[i];
            // The home view is looked up again on each pass, since going back after the first
            // promotion makes the home screen the top fragment again.
            waitFor(() -> main.getTopFragment() != null && main.getTopFragment().getView() != null
                    && main.getTopFragment().getView().findViewById(R.id.bestProposition) != null);
            main.getTopFragment().getView().findViewById(R.id.bestProposition).findViewById(item).findViewById(R.id.separator).performClick();
            waitFor(() -> promotionShows(product));
            // The promotion shows its own product and not the smartphone from the other promotion.
            assertFalse(hasText(main.getTopFragment().getView(), "Orbit S10 smartphone 128 GB black"));
            // Back returns to the home tab before the next best offer is tapped.
            main.onBackPressed();
        }
    }

    @Test
    public void catalogOpensAPortalAndACategoryList() throws InterruptedException {
        // Index 1 of the bottom navigation opens the catalog, as the check on CatalogFragment
        // below shows.
        main.selectBottomNavigationItem(1);
        waitFor(() -> main.getTopFragment() instanceof CatalogFragment && hasText(main.getTopFragment().getView(), "Smartphones and phones"));
        click(main.getTopFragment().getView(), "Smartphones and phones");

        waitFor(() -> main.getTopFragment() instanceof PortalFragment && hasText(main.getTopFragment().getView(), "Smartphones"));
        click(main.getTopFragment().getView(), "Smartphones");
        // The portal re-sends the category's link to the main screen, which opens its list.
        Intent link = shadowOf(main).getNextStartedActivity();
        controller.newIntent(link);

        waitFor(() -> main.getTopFragment() instanceof ProductListCategoryFragment
                && hasText(main.getTopFragment().getView(), "Orbit S10 smartphone 128 GB black"));
        View list = main.getTopFragment().getView();
        assertTrue(hasText(list, "Orbit S10 Pro smartphone 256 GB white"));
        assertTrue(hasText(list, "Nimbus A5 smartphone 64 GB black"));
        // The sort choices each name their order.
        SpinnerAdapter sorts = ((Spinner) list.findViewById(R.id.sortSpinner)).getAdapter();
        List<String> choices = new ArrayList<>();
        // String.valueOf lets the check compare whatever item type the adapter returns through its
        // text form.
        for (int i = 0; i < sorts.getCount(); i++) choices.add(String.valueOf(sorts.getItem(i)));
        assertEquals(List.of("Popular first", "Cheapest first", "Most expensive first", "Newest first", "Most reviewed first",
                "Biggest discounts first"), choices);
    }

    @Test
    public void aFilterNarrowsACategoryList() throws InterruptedException {
        Fragment list = openCategoryFilter();

        // The filter sheet is a dialog fragment created asynchronously, so it is polled until it
        // exists and shows the brand.
        waitFor(() -> sheet(list) != null && hasText(sheet(list), "Orbit"));
        click(sheet(list), "Orbit");
        showsTheTwoOrbitsOnly(list);
    }

    @Test
    public void aLowestPriceTypedInTheFilterNarrowsACategoryList() throws InterruptedException {
        Fragment list = openCategoryFilter();
        // The price section is found by its "price" tag once the sheet's options have loaded.
        waitFor(() -> sheet(list) != null && sheet(list).findViewWithTag("price") != null);

        // The price's "from" field shows the lowest price, 6499, with its grouping dot; its first
        // digit is changed to 7 and the done key pressed.
        EditText from = sheet(list).findViewWithTag("price").findViewById(R.id.minInput);
        // The field shows the list's lowest price, 6499, with a dot as its grouping mark.
        assertEquals("6.499", from.getText().toString());
        // Raising the minimum from 6499 to 7499 keeps only products at 7499 or more, which the
        // check below expects to be the two Orbit phones.
        from.setText("7.499");
        // The done key applies the typed price, as a keyboard would.
        from.onEditorAction(EditorInfo.IME_ACTION_DONE);
        showsTheTwoOrbitsOnly(list);
    }

    /** Category 11 opened by its own link, as the portals send it, and its filter sheet asked for. */
    private Fragment openCategoryFilter() throws InterruptedException {
        // The deep link carries category 11 in its query, and it is delivered as a new intent to
        // the running activity.
        controller.newIntent(new Intent(main, MainActivity.class).setData(Uri.parse("shopmobile://?category=11")));
        waitFor(() -> main.getTopFragment() instanceof ProductListCategoryFragment
                && hasText(main.getTopFragment().getView(), "Nimbus A5 smartphone 64 GB black"));
        Fragment list = main.getTopFragment();
        // The first clickable view inside clearBtn opens the filter sheet for the list.
        assertTrue(firstClickable(list.getView().findViewById(R.id.clearBtn)).performClick());
        return list;
    }

    /** The sheet's button shows the new count once the server has answered; it hands the list over. */
    private void showsTheTwoOrbitsOnly(Fragment list) throws InterruptedException {
        // The expected button text is built from a string resource, a space, and the
        // products_count_items plural for a quantity of 2.
        String showTwo = main.getString(2131953247) + " " + main.getResources().getQuantityString(R.plurals.products_count_items, 2, 2);
        waitFor(() -> hasText(sheet(list), showTwo));
        // The sheet's filter button applies the filter and hands control back to the list.
        assertTrue(firstClickable(sheet(list).findViewById(R.id.filter_button)).performClick());

        // The list has reloaded once the non-Orbit phone is gone, and the two Orbit phones are
        // then checked.
        waitFor(() -> !hasText(list.getView(), "Nimbus A5 smartphone 64 GB black"));
        assertTrue(hasText(list.getView(), "Orbit S10 smartphone 128 GB black"));
        assertTrue(hasText(list.getView(), "Orbit S10 Pro smartphone 256 GB white"));
    }

    @Test
    public void theComparisonLinkOfACategoryListShowsItsComparedProducts() throws InterruptedException {
        // Two smartphones put in the comparison (as their cards' compare buttons do); the catalog's
        // load at the start stores the category tree, where the list finds its category.
        ComparisonRepositoryImpl.INSTANCE.addProduct(101, 11, "Smartphones").blockingAwait();
        ComparisonRepositoryImpl.INSTANCE.addProduct(103, 11, "Smartphones").blockingAwait();
        // The list needs category 11 from the stored category tree, so the test waits until the
        // catalog load has saved it.
        waitFor(() -> DatabaseManager.peekInstance().getCategoryById(11) != null);
        controller.newIntent(new Intent(main, MainActivity.class).setData(Uri.parse("shopmobile://?category=11")));
        waitFor(() -> main.getTopFragment() instanceof ProductListCategoryFragment);
        // The comparison link is the summary text view, which opens the comparison screen.
        assertTrue(main.getTopFragment().getView().findViewById(R.id.summTextView).performClick());
        waitFor(() -> main.getTopFragment() instanceof ComparisonFragment
                && hasText(main.getTopFragment().getView(), "Orbit S10 smartphone 128 GB black"));
        assertTrue(hasText(main.getTopFragment().getView(), "Nimbus A5 smartphone 64 GB black"));
    }

    @Test
    public void aCategoryListKeepsOneSetOfDividersAsItSwitchesBetweenGridAndList() throws InterruptedException {
        controller.newIntent(new Intent(main, MainActivity.class).setData(Uri.parse("shopmobile://?category=11")));
        waitFor(() -> main.getTopFragment() instanceof ProductListCategoryFragment
                && hasText(main.getTopFragment().getView(), "Nimbus A5 smartphone 64 GB black"));
        ProductFilterBinding list = ProductFilterBinding.bind(main.getTopFragment().requireView());
        // The decoration count is read in the mode the list opened in, to compare after the
        // switch.
        int dividers = list.productList.getItemDecorationCount();
        // The grid/list switch, tapped twice: the list is back in the mode it opened in.
        assertTrue(list.footerDivider.performClick());
        assertTrue(list.footerDivider.performClick());
        // One looper step lets the mode changes apply before the count is compared.
        waitFor(() -> true);
        assertEquals(dividers, list.productList.getItemDecorationCount());
    }

    @Test
    public void buyInACategoryListConfirmsTheProductIsInTheBasket() throws InterruptedException {
        controller.newIntent(new Intent(main, MainActivity.class).setData(Uri.parse("shopmobile://?category=11")));
        waitFor(() -> main.getTopFragment() instanceof ProductListCategoryFragment
                && hasText(main.getTopFragment().getView(), "Nimbus A5 smartphone 64 GB black"));
        View row = find(main.getTopFragment().getView(), "Nimbus A5 smartphone 64 GB black");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue(firstClickable(row.findViewById(R.id.button_product)).performClick());
        // The confirmation is a DialogFragment found by BlackToastFragment's simple class name as
        // its tag, holding a string read by resource id.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(BlackToastFragment.class.getSimpleName()) instanceof DialogFragment
                && hasText(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(BlackToastFragment.class.getSimpleName())).getView(),
                main.getString(2131952844)));
        assertTrue(server.requests().contains("POST ws/cart/addProduct"));
    }

    private static View sheet(Fragment list) {
        // The sheet is a child fragment of the list, found by the tag FilterFragment gives it; it
        // is null until added.
        DialogFragment sheet = (DialogFragment) list.getChildFragmentManager().findFragmentByTag(FilterFragment.getFragmentTag());
        // Returns null until both the fragment and its dialog exist, so the method can be polled
        // safely.
        if (sheet == null || sheet.getDialog() == null) return null;
        View decor = sheet.getDialog().getWindow().getDecorView();
        // The dialog's window is separate from the activity's, so waitFor's layout does not reach
        // it; it is laid out here each time it is read.
        layout(decor);
        return decor;
    }

    private static void layout(View decor) {
        // An exact 480 by 800 measure gives the views a real size so that isShown and widths are
        // meaningful in checks.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    @Test
    public void theToolbarSearchFindsTheProductsWhoseNamesHoldAWord() throws InterruptedException {
        // The toolbar's field is held before the screen changes, as the search screen uses the
        // same field.
        EditText field = main.findViewById(R.id.topSearch);
        main.selectBottomNavigationItem(1);
        waitFor(() -> main.getTopFragment() instanceof CatalogFragment);
        // Touching the field while the catalog is on top opens the search results screen.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> main.getTopFragment() instanceof SearchResultsFragment);
        field.setText("Orbit");
        // The search screen's toolbar is the field: the typed text shows there, and stays as the screen refreshes.
        waitFor(() -> field.isShown() && field.getWidth() > 0);
        assertEquals("Orbit", field.getText().toString());
        // The search action on the field runs the query, as the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitFor(() -> hasText(main.getTopFragment().getView(), "Silicone case for Orbit S10"));
        // The typed text must still be in the field after results arrive, so the screen's refresh
        // must not clear it.
        assertTrue(field.isShown() && "Orbit".contentEquals(field.getText()));
        View results = main.getTopFragment().getView();
        assertTrue(hasText(results, "Orbit S10 smartphone 128 GB black"));
        assertTrue(hasText(results, "Orbit S10 Pro smartphone 256 GB white"));
        assertFalse(hasText(results, "Nimbus A5 smartphone 64 GB black"));
        // The empty state's message line stands only with an empty result, not as a blank line over the list.
        assertFalse(results.findViewById(R.id.third_text).isShown());
    }

    @Test
    public void theFullSearchShowsItsResultsWithNoSkeletonOverThem() throws InterruptedException {
        // The short search opens the full results of a suggested query so.
        SearchFullFragment search = SearchFullFragment.newInstance("Orbit");
        main.addFragment(search, true);
        waitFor(() -> hasText(search.getView(), "Silicone case for Orbit S10"));
        // The skeleton placeholder must be gone once results are shown, not left over them.
        assertEquals(View.GONE, search.requireView().findViewById(R.id.sceleton_view).getVisibility());
    }

    @Test
    public void theToolbarScanButtonLooksTheScannedCodeUp() throws InterruptedException {
        View scan = main.findViewById(R.id.imgButtonBarcode);
        // One looper step and layout give the toolbar button its size before it is checked.
        waitFor(() -> true);
        assertTrue(scan.isShown() && scan.getWidth() > 0 && scan.getHeight() > 0);
        scan.performClick();
        // Robolectric records the scanner launch instead of starting it, so the intent is read
        // back and checked for CaptureActivity.
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        Fragment before = main.getTopFragment();
        // A cancelled result carries an empty intent; the top fragment must be the same instance
        // afterwards.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_CANCELED, new Intent());
        waitFor(() -> true);
        assertEquals("a cancelled scan leaves the screen as it was", before, main.getTopFragment());

        scan.performClick();
        // A scanned code that the server knows opens a screen showing the matching product.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, scanned("4820000000105"));
        waitFor(() -> hasText(main.getTopFragment().getView(), "Nimbus Book 14 laptop 16/512 GB"));

        scan.performClick();
        // A code that the server does not know leads to a shown "not found" suggestion.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, scanned("4820000009999"));
        String notFound = main.getString(R.string.barcode_scanner_not_found_suggest);
        waitFor(() -> hasText(main.getTopFragment().getView(), notFound) && find(main.getTopFragment().getView(), notFound).isShown());
    }

    private static Intent scanned(String code) {
        // Builds the result intent in the form the zxing scanner returns: the code under
        // Scan.RESULT and its format as EAN_13.
        return new Intent().putExtra(Intents.Scan.RESULT, code).putExtra(Intents.Scan.RESULT_FORMAT, "EAN_13");
    }

    /** Lays the screen out and runs the main looper (its clock too) until done, or fails after 10 s. */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each try idles the main looper for 50 ms of its clock, lays the window out and tests the
        // condition, then sleeps 50 ms of real time so work on other threads, such as server
        // calls, can move on.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            layout(main.getWindow().getDecorView());
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        // The failure message names the top fragment's class, or null, and lists every request the
        // server got, to show how far the flow went.
        Fragment top = main.getTopFragment();
        throw new AssertionError("timed out; top screen " + (top == null ? null : top.getClass().getSimpleName())
                + ", requests " + server.requests());
    }

    private static TextView find(View view, String text) {
        // contentEquals compares the whole shown text, so a view whose text only contains the
        // string does not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        // Depth-first, in child order; returns the first match or null.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean hasText(View root, String text) {
        // Returns false for a null root, so it can be polled while a fragment's view is not yet
        // created.
        return root != null && find(root, text) != null;
    }

    /** Clicks the list row (or the root's part) that shows the text: its first view that takes clicks. */
    private static void click(View root, String text) {
        View row = find(root, text);
        assertNotNull(text, row);
        while (row != root && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Asserts that a clickable view was found and that performClick ran a listener, with the
        // text as the failure message.
        assertTrue(text, firstClickable(row).performClick());
    }

    private static View firstClickable(View view) {
        // Checks the view itself first, then its children depth-first in order; returns null when
        // no view in the subtree has a click listener.
        if (view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstClickable(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}

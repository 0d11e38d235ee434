/*
 * Robolectric tests of a signed-in customer's product lists: each test starts its own stub shop
 * server and signs in, and afterwards closes the screens, resets the API client and stops the
 * server. A test first stores its products through a repository: wishes go to the server, while
 * comparison and viewed products are written straight to their repositories. It then opens the
 * list screen in MainActivity and polls with waitFor until that screen's view tree shows the
 * expected products or texts. The helpers products and shows search the top fragment's views, so
 * they read what is on screen.
 */
package allo.ua.ui.favorite;

import static allo.ua.ui.Screens.find;
import static allo.ua.ui.Screens.top;
import static allo.ua.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.favorites.FavoritesResponse;
import allo.ua.data.models.productCard.Product;
import allo.ua.data.room.model.ViewedProduct;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.products.adapter.RVProductAdapter;
import allo.ua.ui.viewed.ViewedFragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.comparison.ComparisonRepositoryImpl;
import app.favorites2.FavoritesRepository;
import app.home.MainScreen;
import app.prefs.AppPrefs;
import app.viewed.ViewedProductRepoImpl;

import comparison.ComparisonFragment;

import io.reactivex.rxjava3.observers.TestObserver;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ShopServer;

/** F1-F3, the signed-in customer's product lists: wishlist tab, comparison, recently viewed. */
@RunWith(RobolectricTestRunner.class)
public class WishlistTest {
    /**
     * A fresh stub server per test, recording each request as a "METHOD path" string that some
     * tests check.
     */
    private ShopServer server;

    @Before
    public void setUp() throws InterruptedException {
        // The server is started before Screens.signIn runs, and tearDown stops it only after the
        // screens are closed and ApiManager is reset.
        server = Screens.startServer();
        Screens.signIn();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void addedProductIsInTheWishlistTab() throws InterruptedException {
        // test() subscribes a TestObserver, which records each emitted response, so the next line
        // can poll its values until the add call answers.
        TestObserver<FavoritesResponse> added = new FavoritesRepository()
                .addToFavorites(AppPrefs.getInstance().getUserId(), 102L, null).test();
        waitFor(() -> !added.values().isEmpty());
        assertTrue(added.values().get(0).isSuccess());

        MainActivity main = Screens.main();
        // Bottom navigation item 3 is expected to bring up FavoriteFragment, which top then looks
        // up.
        main.selectBottomNavigationItem(3);
        // The wait is on a non-empty list because products returns an empty list until the
        // screen's product adapter exists.
        waitFor(() -> !products(top(main, FavoriteFragment.class)).isEmpty());
        List<Product> products = products(top(main, FavoriteFragment.class));
        // The one already wished for (data) and the one added.
        assertEquals(2, products.size());
        assertTrue(products.stream().anyMatch(p -> p.getProductId() == 102));
    }

    @Test
    public void twoProductsOfACategoryAreCompared() throws InterruptedException {
        // Added as the product card adds them, under their category (11).
        ComparisonRepositoryImpl.INSTANCE.addProduct(101, 11, "Smartphones").blockingAwait();
        // blockingAwait makes sure both products are stored before the comparison screen is
        // opened.
        ComparisonRepositoryImpl.INSTANCE.addProduct(102, 11, "Smartphones").blockingAwait();

        MainActivity main = Screens.main();
        main.addFragment(ComparisonFragment.newInstance(), true);
        // The first title is awaited, and the second is then asserted without waiting, since both
        // come from the same compareProducts response.
        waitFor(() -> shows(main, "Orbit S10 Pro smartphone 256 GB white"));
        assertTrue(shows(main, "Orbit S10 smartphone 128 GB black"));
        assertTrue(server.requests().contains("POST ws/catalog/compareProducts"));
    }

    @Test
    public void twoProductsStoredWithoutTheirCategoryNameAreCompared() throws InterruptedException {
        // Stored with no category name (as a comparison opened with product ids stores them): the
        // name comes from the category's portal before the categories are shown.
        ComparisonRepositoryImpl.INSTANCE.addProduct(101, 11, "").blockingAwait();
        ComparisonRepositoryImpl.INSTANCE.addProduct(102, 11, "").blockingAwait();

        MainActivity main = Screens.main();
        main.addFragment(ComparisonFragment.newInstance(), true);
        waitFor(() -> shows(main, "Orbit S10 Pro smartphone 256 GB white"));
        assertTrue(shows(main, "Orbit S10 smartphone 128 GB black"));
        assertTrue(shows(main, "Smartphones"));
    }

    @Test
    public void theComparisonWithNothingToCompareGoesBackToTheMainScreen() throws InterruptedException {
        // Nothing is stored for comparison here, so the screen has nothing to show.
        MainActivity main = Screens.main();
        main.addFragment(ComparisonFragment.newInstance(), true);
        // The comparison screen is on top right after it is added, and only later gives way to
        // MainScreen.
        assertTrue(top(main, ComparisonFragment.class) != null);
        waitFor(() -> top(main, MainScreen.class) != null);
    }

    @Test
    public void viewedProductsAreListed() throws InterruptedException {
        // Stored as the product card stores a product opened.
        String user = AppPrefs.getInstance().getUserId();
        // The timestamps are one second apart, so 106 is the most recently viewed.
        ViewedProductRepoImpl.INSTANCE.addViewed(new ViewedProduct(103, System.currentTimeMillis() - 1000, user));
        ViewedProductRepoImpl.INSTANCE.addViewed(new ViewedProduct(106, System.currentTimeMillis(), user));

        MainActivity main = Screens.main();
        main.addFragment(ViewedFragment.newInstance(), true);
        // Listed with the ones the server keeps for the customer (synced at sign-in).
        waitFor(() -> ids(products(top(main, ViewedFragment.class))).containsAll(List.of(101, 105, 103, 106)));
    }

    private static List<Integer> ids(List<Product> products) {
        return products.stream().map(Product::getProductId).collect(Collectors.toList());
    }

    /** Whether the top screen has a text view with this text. */
    private static boolean shows(MainActivity main, String text) {
        // With no top fragment, shows returns false instead of searching.
        androidx.fragment.app.Fragment screen = main.getTopFragment();
        // contentEquals needs the whole text to match, so a label that only contains the text does
        // not count.
        return screen != null && find(screen.getView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null;
    }

    /** The products a list screen shows (empty while it has none). */
    @SuppressWarnings("unchecked")
    private static List<Product> products(androidx.fragment.app.Fragment screen) {
        // Only a RecyclerView whose adapter is an RVProductAdapter counts; a null screen or none
        // found gives the immutable empty List.of().
        View list = screen == null ? null : find(screen.getView(),
                v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof RVProductAdapter);
        return list == null ? List.of() : ((RVProductAdapter<Product>) ((RecyclerView) list).getAdapter()).getProductArrayList();
    }
}

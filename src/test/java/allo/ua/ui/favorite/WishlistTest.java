package allo.ua.ui.favorite;

import static allo.ua.ui.Screens.find;
import static allo.ua.ui.Screens.top;
import static allo.ua.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.favorites.FavoritesResponse;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.products.adapter.RVProductAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.favorites2.FavoritesRepository;
import app.prefs.AppPrefs;

import io.reactivex.rxjava3.observers.TestObserver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ShopServer;

/** F1-F3, the signed-in customer's product lists: wishlist tab, comparison, recently viewed. */
@RunWith(RobolectricTestRunner.class)
public class WishlistTest {
    private ShopServer server;

    @Before
    public void setUp() throws InterruptedException {
        server = Screens.startServer();
        Screens.signIn();
    }

    @After
    public void tearDown() {
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void addedProductIsInTheWishlistTab() throws InterruptedException {
        TestObserver<FavoritesResponse> added = new FavoritesRepository()
                .addToFavorites(AppPrefs.getInstance().getUserId(), 102L, null).test();
        waitFor(() -> !added.values().isEmpty());
        assertTrue(added.values().get(0).isSuccess());

        MainActivity main = Screens.main();
        main.selectBottomNavigationItem(3);
        waitFor(() -> !products(top(main, FavoriteFragment.class)).isEmpty());
        List<Product> products = products(top(main, FavoriteFragment.class));
        // The one already wished for (data) and the one added.
        assertEquals(2, products.size());
        assertTrue(products.stream().anyMatch(p -> p.getProductId() == 102));
    }

    /** The products a list screen shows (empty while it has none). */
    @SuppressWarnings("unchecked")
    private static List<Product> products(androidx.fragment.app.Fragment screen) {
        View list = screen == null ? null : find(screen.getView(),
                v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof RVProductAdapter);
        return list == null ? List.of() : ((RVProductAdapter<Product>) ((RecyclerView) list).getAdapter()).getProductArrayList();
    }
}

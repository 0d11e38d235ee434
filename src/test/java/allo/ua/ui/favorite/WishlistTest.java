package allo.ua.ui.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.favorites.FavoritesResponse;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.products.adapter.RVProductAdapter;
import allo.ua.utils.Utils;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.auth2.AuthStep;
import app.auth2.AuthViewModel;
import app.favorites2.FavoritesRepository;
import app.prefs.AppPrefs;

import io.reactivex.rxjava3.observers.TestObserver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ShopServer;

/** F1: a product added to the wishlist shows in the wishlist tab's list. */
@RunWith(RobolectricTestRunner.class)
public class WishlistTest {
    private ShopServer server;

    @Before
    public void setUp() throws InterruptedException {
        server = ShopServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.getInstance().setServerUrl(server.url());
        ApiManager.reset();
        ApiManager.init(app, AppPrefs.getInstance().getServerUrl());
        AuthViewModel auth = new AuthViewModel();
        auth.setStep(AuthStep.LOGIN);
        idle(0);
        auth.setLogin("+380501234567");
        auth.submitCurrentStep();
        for (int i = 0; i < 250 && auth.getStepLiveState().getValue().peekContent() != AuthStep.PASSWORD; i++) idle(20);
        auth.setPassword("secret123");
        auth.submitCurrentStep();
        for (int i = 0; i < 250 && !Utils.hasUserId(); i++) idle(20);
        assertTrue("signed in", Utils.hasUserId());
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
        for (int i = 0; i < 250 && added.values().isEmpty(); i++) idle(20);
        assertTrue(added.values().get(0).isSuccess());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        main.selectBottomNavigationItem(3);
        FavoriteFragment wishlist = null;
        List<Product> products = null;
        for (int i = 0; i < 150 && (products == null || products.isEmpty()); i++) {
            idle(20);
            if (main.getTopFragment() instanceof FavoriteFragment) {
                wishlist = (FavoriteFragment) main.getTopFragment();
                RVProductAdapter<Product> adapter = productAdapter(wishlist.getView());
                products = adapter == null ? null : adapter.getProductArrayList();
            }
        }
        // The one already wished for (data) and the one added.
        assertEquals(2, products.size());
        assertTrue(products.stream().anyMatch(p -> p.getProductId() == 102));
    }

    /** The product list's adapter in the screen's views, or null. */
    @SuppressWarnings("unchecked")
    private static RVProductAdapter<Product> productAdapter(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof RVProductAdapter) {
            return (RVProductAdapter<Product>) ((RecyclerView) view).getAdapter();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RVProductAdapter<Product> found = productAdapter(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

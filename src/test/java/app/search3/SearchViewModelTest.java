package app.search3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.productCard.Product;
import allo.ua.data.models.search.ProductSearch;

import android.app.Application;

import app.prefs.AppPrefs;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ShopServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Search through the screen's view model against the stand-in server: a word finds the products
 * whose names hold it, and a blank query sends no request.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchViewModelTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopServer.start();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.getInstance().setServerUrl(server.url());
        ApiManager.reset();
        ApiManager.init(app, AppPrefs.getInstance().getServerUrl());
    }

    @After
    public void tearDown() {
        ApiManager.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    @Test
    public void aWordFindsTheProductsWhoseNamesHoldIt() throws InterruptedException {
        SearchViewModel viewModel = new SearchViewModel();

        viewModel.startSearch("Orbit");
        waitFor(() -> viewModel.getProductSearchResult().getValue() != null);

        ProductSearch result = viewModel.getProductSearchResult().getValue().peekContent();
        assertEquals(3, result.getProducts().size());
        for (Product product : result.getProducts()) {
            assertTrue(product.getName(), product.getName().contains("Orbit"));
        }
    }

    @Test
    public void aBlankQueryIsRefused() throws InterruptedException {
        SearchViewModel viewModel = new SearchViewModel();

        viewModel.startSearch("  ");
        shadowOf(getMainLooper()).idle();

        assertFalse(server.requests().contains("GET ws/search"));
        assertEquals(null, viewModel.getProductSearchResult().getValue());
    }

    /** Runs the main looper until the answer is in, or 10 s. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }
}

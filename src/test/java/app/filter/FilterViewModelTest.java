package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.Products;
import allo.ua.data.models.filter.FilterRequest;
import allo.ua.data.models.productCard.Product;

import android.app.Application;

import app.prefs.AppPrefs;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Pair;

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
 * The filter sheet's view model against the stand-in server: choosing a brand narrows a
 * category's list to that brand's products.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterViewModelTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopServer.start();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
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
    public void aBrandNarrowsTheCategoryList() throws InterruptedException {
        FilterViewModel viewModel = new FilterViewModel();
        FilterRequest request = new FilterRequest();
        // Smartphones (category 11) hold two Orbit phones and one Nimbus phone; brand 1 is Orbit.
        request.getFilterRequestParams().setCategoryId(11);
        request.getFilterRequestParams().setPartnerId(0); // as FilterFragment.newInstance sets it
        request.convertFilters("brand-1");
        viewModel.setScreenType(ProductListSource.CATEGORY);
        viewModel.setFilterRequest(request);

        viewModel.loadScreen();
        waitFor(() -> viewModel.getProductsLiveData().getValue() != null);

        Pair<FilterRequest, Products> result = viewModel.getProductsLiveData().getValue().peekContent();
        assertEquals(2, result.getSecond().getProducts().size());
        for (Product product : result.getSecond().getProducts()) {
            assertTrue(product.getName(), product.getName().startsWith("Orbit"));
        }
    }

    /** Runs the main looper until the answer is in, or 10 s. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }
}

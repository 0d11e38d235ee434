package catalog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import allo.ua.data.api.ApiManager;
import allo.ua.data.room.model.CatalogModel;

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

import java.util.List;

import stubs.server.ShopServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The catalog tab's view model loads the catalog tree from the stand-in server, keeps it in Room
 * and shows it from there.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogViewModelTest {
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
    public void theCatalogComesFromTheServer() throws InterruptedException {
        CatalogViewModel viewModel = new CatalogViewModel();
        viewModel.getCatalogData().observeForever(items -> { });
        waitFor(() -> viewModel.getCatalogData().getValue() != null && !viewModel.getCatalogData().getValue().isEmpty());

        assertTrue(server.requests().contains("GET ws/catalog/megamenu"));
        List<CatalogModel> items = viewModel.getCatalogData().getValue();
        assertFalse(items == null || items.isEmpty());
    }

    /** Runs the main looper until the answer is in, or 10 s. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }
}

/*
 * Runs PromoListViewModel against a local ShopServer and checks that the first row is the type
 * filter, followed by the server's promotions. setUp replaces the RxJava IO and Android
 * main-thread schedulers with trampoline ones, so requests run on the calling thread. It also
 * points AppPrefs at the server and re-creates ApiManager with that URL; tearDown undoes each of
 * these changes.
 */
package app.promo;

import static org.junit.Assert.assertEquals;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.promo.proxy.PromoListProxy;

import android.app.Application;

import app.prefs.AppPrefs;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import listtypes.ListItemType;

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
 * The promotions list's view model shows the type-filter row and then the server's promotions.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoListViewModelTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopServer.start();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.getInstance().setServerUrl(server.url());
        // Reset comes before init so ApiManager is built again with this server's URL.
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
    public void thePromotionsFollowTheFilterRow() throws InterruptedException {
        PromoListViewModel viewModel = new PromoListViewModel();

        viewModel.startLoad();
        // startLoad's result arrives on the LiveData after the response, so the test polls rather
        // than reading the value right away.
        waitFor(() -> viewModel.getPromos().getValue() != null);

        List<PromoListProxy> rows = viewModel.getPromos().getValue().peekContent();
        assertEquals(ListItemType.FILTER_TYPE, rows.get(0).getType());
        // The filter row, then the five promotions of data.json.
        assertEquals(6, rows.size());
        // Row 1 must be the first promotion in the data's order, so the view model must keep the
        // server's order.
        assertEquals("Spring sale on smartphones", rows.get(1).getPromo().getTitle());
    }

    /** Runs the main looper until the answer is in, or 10 s. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Each idle delivers LiveData posts queued on the Robolectric main looper, which
            // otherwise are not processed while the test thread sleeps.
            shadowOf(getMainLooper()).idle();
        }
    }
}

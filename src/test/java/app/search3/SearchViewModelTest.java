package app.search3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import allo.ua.data.api.ApiManager;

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
 * Search through the screen's view model against the stand-in server: a blank query sends no
 * request (a word's search runs from the toolbar in BrowseTest).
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
    public void aBlankQueryIsRefused() throws InterruptedException {
        SearchViewModel viewModel = new SearchViewModel();

        viewModel.startSearch("  ");
        shadowOf(getMainLooper()).idle();

        assertFalse(server.requests().contains("GET ws/search"));
        assertEquals(null, viewModel.getProductSearchResult().getValue());
    }
}

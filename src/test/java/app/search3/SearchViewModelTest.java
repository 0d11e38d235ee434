package app.search3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.search.ProductSearch;

import android.app.Application;

import app.prefs.AppPrefs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import searchmodel.SearchState;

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

    @Test
    public void aWordSearchAfterAnUnknownBarcodeShowsNoBarcodeMessage() throws InterruptedException {
        SearchViewModel viewModel = new SearchViewModel();
        // A scanned code the shop doesn't know: the main screen hands the search an empty barcode result.
        ProductSearch barcode = new ProductSearch();
        barcode.setType("barcode_empty_type");
        viewModel.handleProductSearch(barcode);
        shadowOf(getMainLooper()).idle();
        Object barcodeState = viewModel.getStateLiveData().getValue();
        assertEquals("barcode_empty_type", viewModel.getStateLiveData().getValue().getSecond().getMessage());

        // Then a word that finds nothing: its empty screen is the word's, not the barcode's.
        viewModel.startSearch("xyzzy");
        waitFor(() -> viewModel.getStateLiveData().getValue() != barcodeState
                && viewModel.getStateLiveData().getValue().getFirst() == SearchState.EMPTY);
        assertEquals(SearchState.EMPTY, viewModel.getStateLiveData().getValue().getFirst());
        assertEquals("xyzzy", viewModel.getStateLiveData().getValue().getSecond().getQuery());
        assertEquals(null, viewModel.getStateLiveData().getValue().getSecond().getMessage());
    }

    @Test
    public void theProductsShowWhenTheFilterRequestFails() throws Exception {
        // A server whose data has no filter list: its filter request fails, its search answers.
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data.json"))).getAsJsonObject();
        data.remove("filters");
        Path file = Files.createTempFile("shop", ".json");
        Files.writeString(file, data.toString());
        server.stop();
        server = ShopServer.start(file);
        ApiManager.reset();
        ApiManager.init(RuntimeEnvironment.getApplication(), server.url());
        SearchViewModel viewModel = new SearchViewModel();

        viewModel.startSearch("smartphone");
        waitFor(() -> viewModel.getFirstPageProducts().getValue() != null);

        assertFalse(viewModel.getFirstPageProducts().getValue().peekContent().isEmpty());
        // The failed filters aren't kept for the filter screen, which asks for them itself.
        assertNull(viewModel.getFilterRequest().getCash().getCashFilterResponse());
    }

    /** Runs the main looper until the answer is in, or 10 s. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }
}

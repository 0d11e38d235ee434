package allo.ua.ui.favorite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.productCard.Product;

import android.app.Application;
import android.os.Looper;

import app.auth2.AuthStep;
import app.auth2.AuthViewModel;
import app.favorites2.FavoritesRepository;
import app.prefs.AppPrefs;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ShopServer;

/** F1: a product added to the wishlist shows in the wishlist tab's list. */
@RunWith(RobolectricTestRunner.class)
public class WishlistTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopServer.start();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.init(app);
        AppPrefs.getInstance().setServerUrl(server.url());
        ApiManager.reset();
        ApiManager.init(app, AppPrefs.getInstance().getServerUrl());
        AuthViewModel auth = new AuthViewModel();
        auth.setStep(AuthStep.LOGIN);
        auth.setLogin("+380501234567");
        auth.submitCurrentStep();
        auth.setPassword("secret123");
        auth.submitCurrentStep();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        ApiManager.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    @Test
    public void addedProductIsInTheWishlist() {
        new FavoritesRepository().addToFavorites(AppPrefs.getInstance().getUserId(), 102L, null).blockingGet();

        FavoritesViewModel viewModel = new FavoritesViewModel();
        viewModel.loadAllFavorites();
        shadowOf(Looper.getMainLooper()).idle();
        List<Product> products = viewModel.getAllProducts().getValue().peekContent();
        assertEquals(1, products.size());
        assertEquals(102, products.get(0).getProductId());
    }
}

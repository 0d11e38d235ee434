package basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.basket_cart.ProductAkaItem;
import allo.ua.data.models.basket_cart.ResultBasket;

import app.cart.CartRepository;
import app.error.ErrorCallback;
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

/**
 * The basket tab's cart against the stand-in server: two products added, a quantity changed and
 * the total following it, one line deleted; the cart repository keeps the stored basket in step.
 */
@RunWith(RobolectricTestRunner.class)
public class BasketFlowTest {
    private ShopServer server;
    private final ErrorCallback callback = new ErrorCallback() {
        @Override public void handleForbiddenResponse(int code) { }
        @Override public void handleForbiddenResponse(boolean serverError, boolean customStatusError, boolean responseCodeError) { }
        @Override public void onNetworkError() { }
        @Override public void onTimeout() { }
        @Override public void onUnknownError(int code) { }
    };

    @Before
    public void setUp() {
        server = ShopServer.start();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppPrefs.getInstance().setCartId(AppPrefs.defaultId);
        AppPrefs.getInstance().setServerUrl(server.url());
        ApiManager.reset();
        ApiManager.init(RuntimeEnvironment.getApplication(), AppPrefs.getInstance().getServerUrl());
    }

    @After
    public void tearDown() {
        ApiManager.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    private ProductAkaItem line(ResultBasket basket, int productId) {
        for (ProductAkaItem item : basket.getItems()) {
            if (item.getId() == productId) return item;
        }
        throw new AssertionError("no line for product " + productId);
    }

    @Test
    public void twoProductsAddedQuantityChangedAndOneDeleted() {
        ApiManager.getInstance().addProductQuantityToBasket(101, 1, callback).blockingGet();
        ApiManager.getInstance().addProductQuantityToBasket(104, 1, callback).blockingGet();

        ResultBasket basket = CartRepository.INSTANCE.fetchCart(callback).blockingGet().getResult();
        assertEquals(2, basket.getItems().size());
        assertEquals(2, basket.getProductCount());
        long total = basket.getTotalAmount();
        assertTrue(CartRepository.INSTANCE.containsProduct(104));

        ProductAkaItem caseLine = line(basket, 104);
        basket = CartRepository.INSTANCE.updateItemQuantity(caseLine.getItemId(), 3, null, callback).blockingGet().getResult();
        assertEquals(Integer.valueOf(3), line(basket, 104).getQty());
        assertNotEquals(total, basket.getTotalAmount());
        // The case costs 399, so two more add 798.
        assertEquals(total + 2 * 399, basket.getTotalAmount());

        basket = CartRepository.INSTANCE.removeItem(caseLine.getItemId(), null, callback).blockingGet().getResult();
        assertEquals(1, basket.getItems().size());
        assertEquals(101, basket.getItems().get(0).getId());
        assertEquals(1, CartRepository.INSTANCE.getItems().size());
    }
}

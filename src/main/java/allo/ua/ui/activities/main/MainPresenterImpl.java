/*
 * Most public methods build an RxJava chain that does network or storage work on the io scheduler.
 * The chain then switches to the main thread for view and LiveData updates and registers its
 * subscription through addDisposable. Barcode, pay-order and feedback loads bracket their work
 * with showLoading and hideLoading. Shared state lives in singletons: CityShopState live data for
 * remote config, cart counts and Cyratec info; CartRepository's cached cart items; and the
 * feedback repository, whose cache is cleared when the presenter is built. loadRelativeProducts
 * has the longest chain: a cart lookup and an optional delete, then parallel basket adds, then a
 * cart reload.
 */
package allo.ua.ui.activities.main;

import allo.ua.R;
import allo.ua.AlloApplication;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.FeedbackTypesResponse;
import allo.ua.data.models.allo_cyratec.TelsaRoInfoResponse;
import allo.ua.data.models.basket_cart.CartResponse;
import allo.ua.data.models.basket_cart.ProductAkaItem;
import allo.ua.data.models.cabinet.PayOrderResponse;
import allo.ua.data.models.productCard.Product;
import allo.ua.data.models.search.BarcodeSearch;
import allo.ua.data.models.search.ProductSearch;
import allo.ua.utils.AppVersionHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;

import app.telsaro.api.TelsaRoRepository;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import barcode.BarcodeSearchApi;

import callbacks.CartCallback;

import app.cart.CartRepository;

import app.deeplink.DeepLinkHandler;

import app.feedback.FeedbackRepository;
import app.feedback.FeedbackRepositoryImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.logging.Logger;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import app.prefs.AppPrefs;

import app.ui.base.BasePresenter;

import relative.RelativeState;
import relative.RelativeWrapperModel;

import app.remoteconfig2.RemoteConfigModel;

import app.shop.CityShopState;

import storage.UserDataStore;

import userdata.UserDataRequest;

public class MainPresenterImpl extends BasePresenter implements MainPresenter {
    private MainView view;
    /**
     * Feedback-type cache held through the repository singleton. The parameter of
     * loadRelativeProducts shadows this name, so code there that means this field must write
     * this.state.
     */
    private FeedbackRepository state;

    public MainPresenterImpl(MainView view) {
        this.view = view;
        state = FeedbackRepositoryImpl.INSTANCE;
        // Runs from the constructor, so every new presenter starts clearing the cached feedback
        // types on io.
        loadFeedbackInfo();
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void checkAppVersion() {
        // Uses whatever remote config CityShopState holds at this moment. If none has been posted
        // yet, the check is skipped and nothing here retries it.
        RemoteConfigModel remoteConfig = CityShopState.statusLiveData.getValue();
        if (remoteConfig != null) {
            checkAppVersion(remoteConfig);
        }
    }

    @Override public void loadUserData() {
        // There is no observeOn, so the result is saved on the io thread and failures are only
        // logged.
        addDisposable(new UserDataRequest().execute()
                .subscribeOn(Schedulers.io())
                .subscribe(UserDataStore.INSTANCE::save, Logger::logThrowable));
    }

    @Override public void loadCyratecInfo() {
        // observeOn main is needed because handleCyratecInfo calls LiveData.setValue, which must
        // run on the main thread.
        addDisposable(TelsaRoRepository.INSTANCE.getTelsaRoInfo(view.getResponseCallback())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleCyratecInfo, MainPresenterImpl::logTelsaRoError));
    }

    @Override public void handleIntentLink(Intent intent) {
        if (intent != null && intent.getData() != null) {
            String deepLink = intent.getData().toString();
            // Only data URIs whose text contains "http" anywhere are opened; any other link in the
            // intent is ignored.
            if (deepLink.contains("http")) {
                new DeepLinkHandler(view.getContext()).openUrl(deepLink);
            }
        }
    }

    @Override public void sendBarcode(String barcodeId, String barCodeValue, String barcodeFormat) {
        // doOnSubscribe sits below subscribeOn, so showLoading runs on the calling thread at
        // subscription. hideLoading sits below observeOn and runs on the main thread after success
        // or error. Both outcomes end in openProductCard, so the view always gets a card.
        addDisposable(BarcodeSearchApi.INSTANCE.searchByBarcode(barcodeId, barCodeValue, barcodeFormat)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::onBarcodeLoadStart)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onBarcodeLoadEnd)
                .subscribe(this::openBarcodeProduct, this::handleBarcodeError));
    }

    @Override public void loadCartCount() {
        // updateCartCounters takes the response and the error together. A failed request therefore
        // reaches it as a null response and resets the product count to zero.
        addDisposable(CartRepository.INSTANCE.createCart(view.getResponseCallback())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MainPresenterImpl::updateCartCounters));
    }

    public void loadFeedbackInfo() {
        addDisposable(state.clearFeedbackTypes().subscribeOn(Schedulers.io()).subscribe());
    }

    @Override public void loadPayOrder(Long orderId) {
        // This chain sets no scheduler of its own, so the loading callbacks and openTransactions
        // run on whatever threads payOrder itself uses.
        addDisposable(ApiManager.getInstance().payOrder(orderId, view.getResponseCallback())
                .doOnSubscribe(this::onPayLoadStart)
                .doFinally(this::onPayLoadEnd)
                .subscribe(this::openTransactions, LogUtil::logException));
    }

    @Override public void showRateDialogIfNeeded() {
        if (AppPrefs.getInstance().isCounterMilestone()) {
            view.showRateDialog();
        }
    }

    @Override public void loadFeedbackTypes() {
        FeedbackTypesResponse local = state.getFeedbackTypes();
        // Serves the cached types when present and non-empty. Otherwise it fetches them, stores
        // them through cacheFeedback, and shows the dialog only after the save completes.
        if (local != null && !local.getFeedbackTypes().isEmpty()) {
            view.showFeedbackDialog(local);
        } else {
            addDisposable(ApiManager.getInstance().getFeedbackTypes(null)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::onFeedbackLoadStart)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::onFeedbackLoadEnd)
                    .subscribe(this::cacheFeedback, LogUtil::logException));
        }
    }

    private void checkAppVersion(RemoteConfigModel remoteConfig) {
        new AppVersionHelper().checkAppVersion(remoteConfig.getConfiguration().getAppVersionAndroid(), new AppVersionHelper.OnVersionChecked() {
            @Override public void onVersionResult(int result) {
                view.showUpdateAppVersionDialog(result);
            }
        });
    }

    /**
     * AKA
     */
    @Override public void loadRelativeProducts(RelativeState state) {
        // singles collects the basket-add requests that run in parallel, and images collects
        // picture URLs for the animation. The loops below finish before anything is subscribed.
        // images therefore holds kit, accessory and service pictures, in that order, before
        // findAkaItem may append the main product's picture.
        List<Single<? extends BaseResponse>> singles = new ArrayList<>();
        List<String> images = new ArrayList<>();
        Product product = state.getProduct();
        // Runs only when the chain is subscribed in addDisposable below. If findAkaItem returns
        // null, fromCallable signals a NullPointerException. The first onErrorReturnItem turns
        // that into an empty BaseResponse, so the adds still run.
        Single<BaseResponse> second = Single.fromCallable(() -> findAkaItem(product, state, images)
        ).subscribeOn(Schedulers.io())
                .flatMap(this::loadAkaItemDetails);
        for (RelativeWrapperModel<Product> model : state.getSelectedKit()) {
            if (model.getItem().getImage() != null) {
                images.add(model.getItem().getImage());
            }
            singles.add(ApiManager.getInstance()
                    .addAccessoryToBasket(product, model.getItem(), view.getResponseCallback()));
        }
        // Accessories are added by product id with quantity 1. Kit items above go through
        // addAccessoryToBasket together with the main product.
        for (RelativeWrapperModel<Product> model : state.getSelectedAccessories()) {
            if (model.getItem().getImage() != null) {
                images.add(model.getItem().getImage());
            }
            singles.add(ApiManager.getInstance()
                    .addProductQuantityToBasket(model.getItem().getProductId(), 1, view.getResponseCallback()));
        }
        // Services add only pictures; no basket request is made for them.
        for (RelativeWrapperModel<Product> model : state.getSelectedServices()) {
            if (model.getItem().getImage() != null) {
                images.add(model.getItem().getImage());
            }
        }
        // Order matters: the optional delete finishes before the zip starts the adds. The zip
        // ignores the delete's response and waits for every add. If any add fails, or there are
        // none (zipping an empty list signals NoSuchElementException), the second
        // onErrorReturnItem yields an empty list. The cart is then reloaded and the result is only
        // logged.
        addDisposable(second.onErrorReturnItem(new BaseResponse())
                .flatMap(baseResponse -> MainPresenterImpl.toListResponse(singles, baseResponse))
                .onErrorReturnItem(new ArrayList<>())
                .subscribeOn(Schedulers.io())
                .map(this::clearRelativeLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MainPresenterImpl::logRelativeProducts, MainPresenterImpl::logRelativeProductsError));
    }

    @Override public void loadCartItems(CartCallback callback) {
        addDisposable(CartRepository.INSTANCE.fetchCart(view.getResponseCallback())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((cartResponse, throwable) -> handleCartResult(callback, cartResponse, throwable)));
    }

    @Override public void startSuggestTimer(FragmentManager fManager) {
        if (Utils.hasUserId()) {
            return;
        }
        // A signed-in user gets no timer. Otherwise the timer fires once after 120 seconds on the
        // main thread.
        addDisposable(Observable.timer(120L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::checkAuthorization));
    }

    // Returns null without touching the images when the product is not in the cart
    private ProductAkaItem findAkaItem(Product product, RelativeState state, List<String> images) throws Exception {
        // Scans the cached cart items for the one whose id, parsed as an integer, equals the
        // product's type-dependent id. Only the first match is used.
        for (ProductAkaItem akaItem : CartRepository.INSTANCE.getItems()) {
            if (Integer.valueOf(akaItem.getId()).equals(product.getProductIdDependOnType())) {
                ProductAkaItem foundItem = null;
                // Picks the cart item to delete. With no kit selected, it is the cart item's
                // attached kit if it has one. With a kit selected, it is the cart item itself.
                // With no kit selected and no attached kit, it is null, which makes the chain skip
                // the delete.
                if (state.getSelectedKit().isEmpty() && akaItem.getProductKit() != null) {
                    foundItem = akaItem.getProductKit();
                } else if (!state.getSelectedKit().isEmpty()) {
                    foundItem = akaItem;
                }
                // The main product's picture is added only when the flow did not start from the
                // basket. The animation starts only if at least one picture was collected.
                if (!state.isFromBasket() && product.getImage() != null) {
                    images.add(product.getImage());
                }
                if (!images.isEmpty()) {
                    loadRelativeImages(images);
                }
                return foundItem;
            }
        }
        return null;
    }

    /**
     * Deletes the given cart item by its item id and id and emits the server response. For null it
     * emits an empty BaseResponse.
     */
    private Single<BaseResponse> loadAkaItemDetails(ProductAkaItem item) throws Exception {
        return item != null ? ApiManager.getInstance()
                .deleteProductFromBasket(item.getItemId(), item.getId(), view.getResponseCallback())
                .subscribeOn(Schedulers.io()) :
                Single.just(new BaseResponse());
    }

    private static SingleSource<List<Object>> toListResponse(List<Single<? extends BaseResponse>> singles, BaseResponse baseResponse) throws Exception {
        // The baseResponse argument is ignored. Arrays::asList wraps the zipped results in the
        // same order as singles.
        return Single.zip(singles, Arrays::asList);
    }

    private List<Object> clearRelativeLoading(List<Object> baseResponses) throws Exception {
        // Reloads the cart with a null callback, so only an unsuccessful response has a visible
        // effect, through showError. The list passes on unchanged.
        loadCartItems(null);
        return baseResponses;
    }

    private static void logRelativeProducts(List<Object> baseResponses) throws Exception {
        Logger.verbose("Relative products: " + baseResponses);
    }

    private static void logRelativeProductsError(Throwable error) throws Exception {
        Logger.debug("Relative products Error: " + error);
    }

    private void handleCyratecInfo(TelsaRoInfoResponse response) throws Exception {
        if (response.getError() != null) {
            view.showError(response.getError());
        } else {
            CityShopState.cyratecInfoLiveData.setValue(response);
        }
    }

    private static void logTelsaRoError(Throwable error) throws Exception {
        Logger.error(error, "---getTelsaRoData error");
    }

    /**
     * The product count goes to cartCountLiveData and the simple-item count to itemCountLiveData. On a
     * null response or null result, the product count is set to zero and the item count is left unchanged.
     */
    private static void updateCartCounters(CartResponse cartResponse, Throwable error) throws Exception {
        int productCount = 0;
        if (cartResponse != null && cartResponse.getResult() != null) {
            productCount = cartResponse.getResult().getProductCount();
            CityShopState.itemCountLiveData.setValue(cartResponse.getResult().getSimpleItems() != null ?
                    cartResponse.getResult().getSimpleItems().size() : 0);
        }
        CityShopState.cartCountLiveData.setValue(productCount);
    }

    private void handleCartResult(CartCallback callback, CartResponse cartResponse, Throwable error) throws Exception {
        // The generic string is used when the top-level error is empty and the result is null or
        // has an empty message. Otherwise the formatted string takes the top-level error, or the
        // result's message if the top-level one is empty. For example, error "" with result
        // message "Out of stock" shows the formatted text around "Out of stock". A null response,
        // which is what a failed request delivers here, neither shows an error nor calls the
        // callback.
        if (cartResponse != null && !cartResponse.isSuccess()) {
            String errorMessage;
            if (TextUtils.isEmpty(cartResponse.getError()) && (cartResponse.getResult() == null || TextUtils.isEmpty(cartResponse.getResult().getErrorMessage()))) {
                errorMessage = AlloApplication.getAppContext().getString(R.string.main_presenter_impl_error_message);
            } else {
                String errorText = !TextUtils.isEmpty(cartResponse.getError()) ? cartResponse.getError() : cartResponse.getResult().getErrorMessage();
                errorMessage = AlloApplication.getAppContext().getString(R.string.main_presenter_impl_error_message_2, errorText);
            }
            view.showError(errorMessage);
        } else if (cartResponse != null && callback != null) {
            callback.onResult(cartResponse);
        }
    }

    private void showFeedback(FeedbackTypesResponse response) throws Exception {
        view.showFeedbackDialog(response);
    }

    private void cacheFeedback(FeedbackTypesResponse response) throws Exception {
        // Shows the dialog on the main thread, only after the types are stored. A save error is
        // logged and no dialog appears.
        addDisposable(this.state.saveFeedbackTypes(response)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> this.showFeedback(response), LogUtil::logException)
        );
    }

    private void onFeedbackLoadStart(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void onFeedbackLoadEnd() throws Exception {
        view.hideLoading();
    }

    private void onPayLoadStart(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void onPayLoadEnd() throws Exception {
        view.hideLoading();
    }

    private void openTransactions(PayOrderResponse response) throws Exception {
        // Collects each non-null payment payload, in the order the getters are checked below. The
        // list may be empty and is passed on regardless.
        ArrayList<Object> payments = new ArrayList<>();
        if (response.getWayForPayData() != null) {
            payments.add(response.getWayForPayData());
        }
        if (response.getLiqPayData() != null) {
            payments.add(response.getLiqPayData());
        }
        if (response.getMasterpassPayData() != null) {
            payments.add(response.getMasterpassPayData());
        }
        if (response.getPrivatpartlyData() != null) {
            payments.add(response.getPrivatpartlyData());
        }
        if (response.getMonobankData() != null) {
            payments.add(response.getMonobankData());
        }
        view.navigateToTransactions(payments);
    }

    private void onBarcodeLoadStart(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void onBarcodeLoadEnd() throws Exception {
        view.hideLoading();
    }

    private void openBarcodeProduct(BarcodeSearch barCodeResponse) throws Exception {
        if (barCodeResponse.result != null) {
            // A blank type is replaced with the barcode_empty_type marker. The same marker is used
            // when there is no result or the request failed.
            if (barCodeResponse.result.getType().isBlank()) {
                barCodeResponse.result.setType("barcode_empty_type");
            }
            view.openProductCard(barCodeResponse.result);
        } else {
            ProductSearch emptyProduct = new ProductSearch();
            emptyProduct.setSuccess(false);
            emptyProduct.setType("barcode_empty_type");
            view.openProductCard(emptyProduct);
        }
        Log.i("tag", "---sendBarcode barCodeResponse: " + barCodeResponse);
    }

    private void handleBarcodeError(Throwable error) throws Exception {
        Log.e("tag", "---sendBarcode error: " + error);
        ProductSearch errorProduct = new ProductSearch();
        errorProduct.setSuccess(false);
        errorProduct.setType("barcode_empty_type");
        view.openProductCard(errorProduct);
    }

    private void checkAuthorization(Long e) throws Exception {
        // Checked again when the timer fires, so a user who signs in meanwhile gets no prompt.
        if (!Utils.hasUserId()) {
            view.startSuggestAuthorizationProcess();
        }
    }

    private void showRelativeProducts(List<String> results, String s, Throwable error) throws Exception {
        view.animateRelativeProducts(results);
    }

    private void loadRelativeImages(List<String> images) {
        // Emits a value on the main thread only to call showRelativeProducts there, since
        // findAkaItem calls this from an io thread. The emitted value and error are ignored.
        addDisposable(Single.just("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe((s, throwable) -> showRelativeProducts(images, s, throwable))
        );
    }
}

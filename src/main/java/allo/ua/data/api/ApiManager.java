/*
 * Wraps the shop backend's HTTP endpoints in one process-wide object. The constructor builds an
 * OkHttp client and a Retrofit proxy of AlloApiInterface. Each public method gathers headers from
 * HeadersProvider and a fresh signed parameter set from getAuthParams, adds its own fields, and
 * returns the proxy's RxJava Single. Most chains end with RxTransformers.applySchedulers and
 * handleErrors(errorCallback), and a few add a map step that copies a response into local state:
 * CartRepository, FavoriteStoreDb, CreditRepository, ProductSetRepository or the cart id in
 * AppPrefs. Requests go through activeApi, which only getInstance assigns, so callers must get the
 * object from getInstance.
 */
package allo.ua.data.api;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;
import io.reactivex.rxjava3.core.Single;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.cart.CartRepository;

import app.favorites.FavoriteStore;
import app.favorites.FavoriteStoreDb;

import R.ApiResult;

import rallemex.AccountQuestionResponse;

import events.ProductEventTracker;

import app.account.DeleteAccountResponse;
import app.adult.AdultInterceptor;
import adult.AdultListener;
import badges.FeedItemType;
import badges.LikeState;
import badges.ReviewTab;
import checkout.LoyaltyCustomerRequest;
import checkout.UpdateCheckoutRequest;
import app.credit.CreditRepository;
import app.error.ErrorCallback;
import app.error.ErrorHandler;
import fishka.FishkaBarcodeResponse;
import fishka.FishkaTokenResponse;
import fishka.FishkaCardInfo;
import fishka.FishkaTransactionsResponse;
import headers.HeadersProvider;
import app.logging.Logger;
import mappers.ProductListMapper;
import model.SocialNetwork;
import network.RequestInterceptor;
import partner.PartnerInfoResponse;
import app.prefs.AppPrefs;
import productset.ProductSetRepository;
import registry.ListenerRegistry;
import app.remoteconfig2.RemoteConfigModel;
import ui.reviews.CommentsResponse;
import app.schedulers.AndroidSchedulers;
import sorting.ProductSort;
import transformers.RxTransformers;
import viewed.ViewedProductsResponse;
import viewed.ViewedRequest;

import allo.ua.AlloApplication;
import allo.ua.data.models.AnswersVotes;
import allo.ua.data.models.AvailableCityResponse;
import allo.ua.data.models.BannerList;
import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.CategoryList;
import allo.ua.data.models.UserInfoModel;
import allo.ua.data.models.UserInfoResponse;
import allo.ua.data.models.CitiesList;
import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.data.models.CityWhichContainsShopResult;
import allo.ua.data.models.CompareRequest;
import allo.ua.data.models.CompareResponse;
import allo.ua.data.models.CompareTokenResponse;
import allo.ua.data.models.DeepLinkModelResponse;
import allo.ua.data.models.ExtendSession;
import allo.ua.data.models.FeedbackTypesResponse;
import allo.ua.data.models.MainCity;
import allo.ua.data.models.MessageResponse;
import allo.ua.data.models.PartnerProducts;
import allo.ua.data.models.PillsPaymentResponse;
import allo.ua.data.models.ProductAccessoriesResponse;
import allo.ua.data.models.ProductOtherOffersResponse;
import allo.ua.data.models.SellersResponse;
import allo.ua.data.models.ProductQuestions;
import allo.ua.data.models.Products;
import allo.ua.data.models.QRResponse;
import allo.ua.data.models.RequestPills;
import allo.ua.data.models.BrasaTiaProductsResponse;
import allo.ua.data.models.ShopsList;
import allo.ua.data.models.SocialParams;
import allo.ua.data.models.SpecialPriceDescription;
import allo.ua.data.models.TermsOfUse;
import allo.ua.data.models.UpdateTabResponse;
import allo.ua.data.models.WishListIdModel;
import allo.ua.data.models.WishlistModel;
import allo.ua.data.models.allo_cyratec.TelsaRoBalanceResponse;
import allo.ua.data.models.allo_cyratec.TelsaRoInfoResponse;
import allo.ua.data.models.allo_cyratec.TelsaRoTransactionsResponse;
import allo.ua.data.models.allo_cyratec.BonusType;
import allo.ua.data.models.allo_cyratec.ClientInfoModel;
import allo.ua.data.models.allo_cyratec.InformerMessageResponse;
import allo.ua.data.models.allo_cyratec.LoyaltyRegisterConfirmResponse;
import allo.ua.data.models.allo_cyratec.LoyaltyRegisterResponse;
import allo.ua.data.models.authentification.RegistrationCodeResponse;
import allo.ua.data.models.authentification.ResponseForgotPassword;
import allo.ua.data.models.authentification.UserExistResponse;
import allo.ua.data.models.authentification.verifi_phone.ResponseVerifyPhone;
import allo.ua.data.models.authentification.verifi_phone.VerifyPhoneSocialResponse;
import allo.ua.data.models.basket_cart.AddProductBasketResponse;
import allo.ua.data.models.basket_cart.CartResponse;
import allo.ua.data.models.basket_cart.ProductForRequest;
import allo.ua.data.models.cabinet.PayOrderResponse;
import allo.ua.data.models.cabinet.RequestOrderInfo;
import allo.ua.data.models.cabinet.RequestOrders;
import allo.ua.data.models.cabinet.UniversalAddressResponse;
import allo.ua.data.models.cabinet.UniversalInfoRequest;
import allo.ua.data.models.checkout.GetHouseResponse;
import allo.ua.data.models.credit.ProductCreditResponse;
import allo.ua.data.models.deliveryAndPayments.ShippingBlockDataResponse;
import allo.ua.data.models.enter.RequestLoginSocial;
import allo.ua.data.models.enter.RequestLogout;
import allo.ua.data.models.enter.ResponseLoginSocial;
import allo.ua.data.models.exceptions.ResponseException;
import allo.ua.data.models.exceptions.RxApiException;
import allo.ua.data.models.favorites.FavoritesListResponse;
import allo.ua.data.models.favorites.FavoritesRequest;
import allo.ua.data.models.favorites.FavoritesResponse;
import allo.ua.data.models.filter.FilterResponse;
import allo.ua.data.models.filter.old.GetFiltersResponse;
import allo.ua.data.models.maps.MapDataResponse;
import allo.ua.data.models.maps.MapOutletsDataResponse;
import allo.ua.data.models.menu.rightMenu.RightMenuResponse;
import allo.ua.data.models.order.OrderBillsResponse;
import allo.ua.data.models.order.OrderCancelReasonResponse;
import allo.ua.data.models.order.OrderCancelResponse;
import allo.ua.data.models.order.OrderCancelResponseApi;
import allo.ua.data.models.order.OrderDetailResponse;
import allo.ua.data.models.order.OrderRouteDetailResponse;
import allo.ua.data.models.order.ResponseOrders;
import allo.ua.data.models.personal_info.BrandsSuggestResponse;
import allo.ua.data.models.personal_info.PersonalInfoChangeResponse;
import allo.ua.data.models.personal_info.PersonalInfoResponse;
import allo.ua.data.models.portalCategory.PortalBannersResponse;
import allo.ua.data.models.portalCategory.PortalResponse;
import allo.ua.data.models.productCard.BuyFromEmailResponse;
import allo.ua.data.models.productCard.CreditLabelInfoResponse;
import allo.ua.data.models.productCard.GetInStoreResponse;
import allo.ua.data.models.productCard.MainProductCard;
import allo.ua.data.models.productCard.Product;
import allo.ua.data.models.productCard.ProductAttributes;
import allo.ua.data.models.productCard.ProductCardList;
import allo.ua.data.models.productCard.ProductDescriptionResponse;
import allo.ua.data.models.productCard.SimilarProductsResponse;
import allo.ua.data.models.productSets.ProductSetResponse;
import allo.ua.data.models.promo.FiltersPromoResponse;
import allo.ua.data.models.promo.PromoDetailResponse;
import allo.ua.data.models.promo.PromoListResponse;
import allo.ua.data.models.promo.PromoProductsResponse;
import allo.ua.data.models.review_and_questions.PopupResponse;
import allo.ua.data.models.review_and_questions.ResponseReviewAndQuestions;
import allo.ua.data.models.review_and_questions.ReviewGalleryResponse;
import allo.ua.data.models.review_and_questions.ReviewQuestionResponse;
import allo.ua.data.models.review_and_questions.ReviewRequest;
import allo.ua.data.models.review_and_questions.SortingBlockItemModel;
import allo.ua.data.models.review_and_questions.VotesResponse;
import allo.ua.data.models.reviews.FeedbackBlockResponse;
import allo.ua.data.models.reviews.ReviewsResponse;
import allo.ua.data.models.search.BarcodeSearch;
import allo.ua.data.models.search.ProductSearch;
import allo.ua.data.models.search.SuggestSearch;
import allo.ua.data.models.social_proofs.CalraTorEventResponse;
import allo.ua.data.models.social_proofs.SocialProofsResponse;
import allo.ua.data.room.model.CatalogResponse;
import allo.ua.data.room.model.FavoriteModel;
import allo.ua.ui.checkout.models.CheckoutResponse;
import allo.ua.ui.checkout.models.LendingTermsResponse;
import allo.ua.ui.checkout.models.CreditAgreementResponse;
import allo.ua.ui.checkout.models.CheckoutResponse3;
import allo.ua.ui.checkout.models.PaymentRequest;
import allo.ua.ui.checkout.models.ResultWrapper;
import allo.ua.ui.checkout.models.ContentResponse;
import allo.ua.ui.checkout.models.RecipientsResponse;
import allo.ua.ui.checkout.models.CheckoutResponse2;
import allo.ua.ui.favorite.FavoriteFragment;
import allo.ua.utils.LocaleHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Secure;
import allo.ua.utils.StringHelper;
import allo.ua.utils.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Singleton whose only constructor is private. Callers reach it through getInstance, or seed it
 * once through init. After reset, the next access builds a fresh client and Retrofit proxy.
 */
public class ApiManager {
    /**
     * Created by init or lazily by getInstance, both synchronized on the class, and set back to
     * null by reset.
     */
    private static ApiManager instance;
    /**
     * Built once in the constructor and returned by getHttpClient. After release it is null on
     * this instance, and getHttpClient then returns null until reset drops the instance.
     */
    private OkHttpClient httpClient;
    private Retrofit retrofit;
    /**
     * Retrofit proxy made at the end of the constructor. getInstance copies it into activeApi on
     * every call.
     */
    private AlloApiInterface apiInterface;
    /**
     * The proxy every request method uses through getActiveApi. It starts null and is assigned
     * only in getInstance, so getInstance must run before the first request on a new instance.
     */
    private AlloApiInterface activeApi;
    /**
     * Used to build headers and to read the UI language that getActiveApi logs.
     */
    private Context context;

    /**
     * Kept as a field so this same AdultInterceptor object is the one the constructor adds to the
     * OkHttp chain.
     */
    private AdultInterceptor interceptor = new AdultInterceptor();

    /**
     * Coordinates as strings, passed to HeadersProvider on every header build. They stay "0.0"
     * until setLocation replaces them, and requests built after that carry the new values.
     */
    private String latitude = "0.0";
    private String longitude = "0.0";

    /**
     * Default base URL. init overwrites it only when it creates the first instance. getInstance's
     * lazy path and getBrasaTia read whatever value it holds at that moment.
     */
    private static String baseUrl = "https://shop.example/";
    /**
     * Rx-level timeout of 60 timeoutUnit (seconds) used by extendSession, getMainCities,
     * getBanners and getBasketProducts. It is separate from the 30-second OkHttp read, write and
     * connect timeouts set in the constructor. Those four Singles switch to their own
     * TimeoutException only when the whole Single takes longer than 60 s.
     */
    private int timeoutValue = 60;
    private TimeUnit timeoutUnit = TimeUnit.SECONDS;


    /**
     * OkHttp runs application interceptors in the order they are added. So RequestInterceptor sees
     * each request first, then the AdultInterceptor field, and last the proceedRequest lambda that
     * sends it on. Reordering these lines changes which interceptor sees the other's changes.
     */
    private ApiManager(Context context, String baseUrl) {
        this.context = context;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(new RequestInterceptor());

        builder.addInterceptor(interceptor);

        //timeouts
        builder.readTimeout(30, timeoutUnit);
        builder.writeTimeout(30, timeoutUnit);
        builder.connectTimeout(30, timeoutUnit);

        // Last interceptor in the chain: it forwards a copy rebuilt from chain.request(), so every
        // change the earlier interceptors made is already in that copy.
        builder.addInterceptor(chain -> proceedRequest(chain));

        httpClient = builder.build();

        // The pattern quotes 'Z' as literal text, so parsing matches the trailing Z without
        // reading it as a zone. The time is therefore read in Gson's default SimpleDateFormat
        // zone, the device zone.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'")
                .registerTypeAdapterFactory(new LenientNumberAdapterFactory())
                .create();

        Log.e("#######","ApiManager: create instance with URL  =   " + baseUrl);
        // Retrofit asks converter factories in the order added, so Gson, registered first, claims
        // request and response bodies. GsonConverterFactory offers no string converter, so query,
        // field and path values can still reach the EnumConverterFactory registered after it.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(new EnumConverterFactory())
                .client(httpClient)
                .build();

        apiInterface = retrofit.create(AlloApiInterface.class);
    }

    // Adds customer and cart ids unless they hold the default "no id" value
    private void putCustomerAndCart(Map<String, Object> commandMap, String customerId, Long cartId) {
        // The customer id is compared as text with String.valueOf(AppPrefs.defaultId), so only an
        // exact string match counts as "no customer". A null customer id is skipped before the
        // comparison.
        if (customerId != null && !customerId.equals(String.valueOf(AppPrefs.defaultId))) {
            commandMap.put("customer_id", customerId);
        }
        // A null cart id is skipped too, so callers may pass a boxed Long straight from wherever
        // they hold one. A cart id is sent only when it is present and differs from defaultId.
        if (cartId != null && cartId != AppPrefs.defaultId) {
            commandMap.put("cart_id", cartId);
        }
    }

    /**
     * Only the first call takes effect. Later calls, even with another baseUrl, change neither
     * baseUrl nor the client. To switch URLs, call reset and then init again. It shares the class
     * lock with getInstance, so the two never build two instances at once.
     */
    public synchronized static void init(Context context, String baseUrl) {
        if (instance == null) {
            ApiManager.baseUrl = baseUrl;
            instance = new ApiManager(context, baseUrl);
        }

    }

    /**
     * If init never ran, this builds the instance from the application context and the current
     * static baseUrl. Every call also copies apiInterface into activeApi, which is how a new
     * instance gets the proxy that getActiveApi returns.
     */
    public synchronized static ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager(AlloApplication.getAppContext(),getBaseUrl());
        }
        instance.activeApi = instance.apiInterface;

        return instance;
    }


    /**
     * Clears only this instance's client and Retrofit references. apiInterface and activeApi still
     * point at the proxy created from them.
     */
    private void release() {
        httpClient = null;
        retrofit = null;
    }

    /**
     * Goes through getInstance, so if no instance exists one is built only to be released. The
     * next init or getInstance then constructs a new client, and init may set a new baseUrl at
     * that point.
     */
    public static void reset() {
        getInstance().release();
        instance = null;
    }


    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Shared tail of the add-to-basket map steps. A non-zero cart id from the server is saved to
     * AppPrefs before success is checked, so even an unsuccessful response can switch the stored
     * cart. CartRepository is updated only on success and only when a main product is known. The
     * accessory is appended after the main product when present.
     */
    private void handleBasketAdd(AddProductBasketResponse response, Product mainProduct, Product accessory) {
        if(response.getResult().getCartID()!=0){
            AppPrefs.getInstance().setCartId(response.getResult().getCartID());
        }

        if (response.isSuccess()) {
            if (mainProduct != null) {
                List<Product> products = new ArrayList<>();
                products.add(mainProduct);
                if (accessory != null) products.add(accessory);
                CartRepository.INSTANCE.addProductsToBasket(products);
            }
        }
    }

    /**
     * Map step of addProductToBasket. It updates local state and returns the same response object,
     * so subscribers see the server payload unchanged.
     */
    private AddProductBasketResponse onProductAddedWithOptions(Product product, AddProductBasketResponse response) throws Exception {
        handleBasketAdd(response, product, null);
        return response;
    }

    /**
     * Map step of addOfferToBasket. Its body matches onProductAddedWithOptions: the product passed
     * in is what lands in CartRepository on success.
     */
    private AddProductBasketResponse onProductAdded(Product product, AddProductBasketResponse response) throws Exception {
        handleBasketAdd(response, product, null);
        return response;
    }

    /**
     * Map step of addProductQuantityToBasket. With no product object, only the returned cart id
     * can change: CartRepository is left alone.
     */
    private AddProductBasketResponse onSingleProductAdded(AddProductBasketResponse response) throws Exception {
        handleBasketAdd(response, null, null);
        return response;
    }

    /**
     * Map step of addAccessoryToBasket. On success the main product and then the accessory are
     * added to CartRepository as one list.
     */
    private AddProductBasketResponse onAccessoryAdded(Product mainProduct, Product accessory, AddProductBasketResponse response) throws Exception {
        handleBasketAdd(response, mainProduct, accessory);
        return response;
    }

    /**
     * The local favorites row is deleted only when the server reports success. A failed response
     * leaves the local table as it was.
     */
    private static FavoritesResponse onFavoriteRemoved(long productId, FavoritesResponse response) throws Exception {
        if (response.isSuccess()) {
            FavoriteStoreDb.INSTANCE.deleteById(productId);
        }
        return response;
    }

    /**
     * On success the product is inserted into the local favorites table and the static
     * FavoriteFragment.forceRefresh flag is set. Nothing local changes on failure.
     */
    private static FavoritesResponse onFavoriteAdded(long productId, FavoritesResponse response) throws Exception{
        if(response.isSuccess()) {
            FavoriteModel favoriteModel = new FavoriteModel(0L, productId);
            FavoriteStoreDb.INSTANCE.insert(favoriteModel);
            FavoriteFragment.forceRefresh = true;
        }

        return response;
    }

    /**
     * checkResponse runs first, so if it throws, the map step fails before any local cleanup. When
     * only an item id was sent (productId null), neither local repository is touched. Otherwise
     * the credit entry is removed by the int value and the product set by the boxed id, whatever
     * the response says.
     */
    private static BaseResponse onProductDeleted(ErrorCallback errorCallback, Integer productId, BaseResponse response) throws Exception {
        ErrorHandler.getInstance().checkResponse(response, errorCallback);
        if (productId != null) {
            CreditRepository.INSTANCE.removeCredit(productId.intValue());
            ProductSetRepository.INSTANCE.deleteById(productId);
        }
        return response;
    }

    private static ExtendSession onSessionExtended(ErrorCallback errorHandler, ExtendSession response) throws Exception {
        ErrorHandler.getInstance().checkResponse(response, errorHandler);
        return response;
    }

    /**
     * Static, so the interceptor lambda does not depend on instance fields. newBuilder().build()
     * yields a request equal to chain.request().
     */
    private static Response proceedRequest(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().build());
    }

    /**
     * A new header map is built on each call from the context and the coordinates held at that
     * moment.
     */
    private Map<String, String> getCommonHeaders() {
        return HeadersProvider.getHeaders(context, latitude, longitude);
    }

    /**
     * Same inputs as getCommonHeaders plus a version string. Every caller in this class passes
     * "10.0.0": the review, question, comment, gallery, vote and feedback-block endpoints,
     * addAnswer, addComment and getRalleMex.
     */
    private Map<String, String> getVersionedHeaders(String version) {
        return HeadersProvider.getVersionedHeaders(version, context, latitude, longitude);
    }

    /**
     * No setting limits adult content for a signed-in customer, so only guests have it left out.
     */
    private static boolean isAdultContentAllowed() {
        // getViewedProducts and getProductSets send the negation of this as excludeAdults. A
        // customer with a user id gets false, and one without gets true.
        return Utils.hasUserId();
    }

    /**
     * Only a null user id counts as a guest. An empty id counts as logged in.
     */
    private boolean isGuest() {
        // Drives exclude_adults in getSimilarProducts and getProductAccessories (1 for a guest, 0
        // otherwise), and is passed as a boolean to getBrasaTia and updateTab.
        return Utils.getUserId() == null;
    }

    /**
     * cart_id is sent only when the stored id differs from defaultId and the local CartRepository
     * holds items. An emptied local basket therefore sends no cart_id even if AppPrefs still has
     * one. The login, registration, password-recovery and phone-verification requests use this;
     * verifySocialCode checks only the id.
     */
    private void addCartId(Map<String, Object> params) {
        long cartId = AppPrefs.getInstance().getCartId();
        if (cartId != AppPrefs.defaultId && !CartRepository.INSTANCE.getItems().isEmpty()) {
            params.put("cart_id", cartId);
        }
    }

    private AlloApiInterface getActiveApi() {
        // Logs the UI language at debug level on every request, since any method here may run
        // after a language change.
        Logger.debug("Sending request http lang: " + LocaleHelper.getLanguage(context));
        return activeApi;
    }

    /**
     * Runs inside doOnError, so the error still reaches the subscriber after these side effects.
     * The message carries the elapsed milliseconds: a start of 1000 and a failure at 4500 give
     * "request time = 3500". Crashlytics receives the wrapped RxApiException, and ErrorHandler the
     * original throwable.
     */
    private void onExtendSessionError(long start, ErrorCallback errorHandler, Throwable throwable) throws Exception {
        RxApiException exception = new RxApiException("extendSession: request time = " + (System.currentTimeMillis() - start) + ", error : " + throwable.getMessage());
        FirebaseCrashlytics.getInstance().recordException(exception);
        ErrorHandler.getInstance().handleError(throwable, errorHandler);
        LogUtil.logDebug(this, "Throwable: " + throwable.getLocalizedMessage());
    }

    /**
     * Rewrites the list inside the same Products object with ProductListMapper's output and
     * returns that object, so fields other than the product list pass through untouched.
     */
    private static Products mapProducts(Products response) throws Exception {
        ProductListMapper mapper = new ProductListMapper();
        response.setProducts(mapper.map(response.getProducts()));
        return response;
    }

    /**
     * Map step of getMainCities. Any failure from checkResponse turns the Single into an error,
     * which onMainCitiesError then reports.
     */
    private static CitiesList onMainCitiesLoaded(ErrorCallback errorCallback, CitiesList response) throws Exception {
        ErrorHandler.getInstance().checkResponse(response, errorCallback);
        return response;
    }

    /**
     * Reports a getMainCities failure the same way onExtendSessionError does, with the elapsed
     * time measured from the moment getMainCities was called.
     */
    private void onMainCitiesError(long start, ErrorCallback errorHandler, Throwable throwable) throws Exception {
        RxApiException exception = new RxApiException("getMainCitiesList: request time = " + (System.currentTimeMillis() - start) + ", error : " + throwable.getMessage());
        FirebaseCrashlytics.getInstance().recordException(exception);
        ErrorHandler.getInstance().handleError(throwable, errorHandler);
        LogUtil.logDebug(this, "Throwable: " + throwable.getLocalizedMessage());
    }

    private void onBasketError(long start, ErrorCallback errorHandler, Throwable throwable) throws Exception {
        // A RuntimeException whose cause is a ResponseException with code 4001 is not reported.
        // Returning early only skips the reporting: doOnError still passes the error on to the
        // subscriber.
        if (throwable instanceof RuntimeException
                && throwable.getCause() instanceof ResponseException
                && ((ResponseException) throwable.getCause()).getIntCode() == 4001) return;
        // OkHttp fails a cancelled call with an IOException whose message is "Canceled". The
        // comparison ignores case, so these cancellations also skip Crashlytics and ErrorHandler.
        if (throwable instanceof IOException
                && throwable.getMessage() != null
                && throwable.getMessage().equalsIgnoreCase("Canceled") ) return;
        // Every other basket error is reported with its elapsed time, for example start 2000 and
        // failure 62000 give "request time = 60000", the timeout case.
        RxApiException exception = new RxApiException("getProductsFromServerBasket: request time = " + (System.currentTimeMillis() - start) + ", error : " + throwable.getMessage());
        FirebaseCrashlytics.getInstance().recordException(exception);
        ErrorHandler.getInstance().handleError(throwable, errorHandler);
        LogUtil.logDebug(this, "Throwable: " + throwable.getLocalizedMessage());
    }

    /**
     * Map step of getBasketProducts. It runs on the main thread because of the observeOn placed
     * before it.
     */
    private static CartResponse onBasketLoaded(ErrorCallback errorCallback, CartResponse response) throws Exception {
        ErrorHandler.getInstance().checkResponse(response, errorCallback);
        return response;
    }

    private static WishListIdModel onWishlistLoaded(WishListIdModel response) throws Exception{
        // When the response is unsuccessful, or its id list is null, the local favorites table is
        // left untouched.
        if(response.isSuccess()){
            List<Integer> list = response.getProductIds();
            if(list!=null){
                FavoriteStore store = FavoriteStoreDb.INSTANCE;
                // The table is replaced as a whole: a server list [5, 9] leaves exactly rows 5 and
                // 9, and an empty list clears the table. Local rows the server does not return are
                // dropped.
                store.deleteAll();
                List<FavoriteModel> models = new ArrayList<>();
                for(Integer id: list){
                    FavoriteModel model = new FavoriteModel(0L, id.intValue());
                    models.add(model);
                }
                store.insertAll(models);
            }
        }
        return response;
    }

    public Single<CheckoutResponse> payWithAlloMoney(LoyaltyCustomerRequest request, ErrorCallback errorHandler) {
        // The loyalty request object is the whole body. No signed auth parameters are added here,
        // unlike the map-based calls.
        return getActiveApi().alloMoneyUsePoints(getCommonHeaders(), request)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorHandler));
    }

    /**
     * ws/customer/syncCustomerData: the device and app details of this install.
     */
    public Single<UserInfoResponse> sendUserInfo(UserInfoModel userInfo) {
        // Without applySchedulers, the subscribing thread decides where the call runs, because
        // RxJava3CallAdapterFactory.create() makes synchronous calls. Errors go through
        // handleErrors with a null ErrorCallback.
        return getActiveApi().sendUserInfo(getCommonHeaders(), userInfo)
                .compose(RxTransformers.handleErrors(null));
    }

    public Single<FishkaBarcodeResponse> getFishkaBarcode(String authToken, ErrorCallback errorCallback) {
        // getAuthParams already returns a new map on every call. Copying it into a HashMap<String,
        // Object> only widens the value type, so numbers and objects can be added beside the
        // signed strings.
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("auth_token", authToken);
        return getActiveApi().getFishkaBarcode(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ResponseReviewAndQuestions> getReviewAndQuestionsIndex(int productId, ReviewTab tab, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("product_id", productId);
        // The tab goes as the string from ReviewTab.getTabString.
        params.put("tab_id", tab.getTabString());
        return getActiveApi().getReviewAndRepositoryIndex(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<PayOrderResponse> payOrder(long orderId, ErrorCallback errorCallback) {
        // The customer comes from AppPrefs rather than from the caller, so an order is always paid
        // as the stored customer.
        String customerId = AppPrefs.getInstance().getCustomerId();
        RequestOrderInfo info = RequestOrderInfo.newRequestOrderInfoBuilder().setCustomerId(customerId).setOrderId(orderId).build();
        return getActiveApi().payOrder(getCommonHeaders(), info)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<FishkaTokenResponse> authInToFishka(String login, String password, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // Login and password travel in the same parameter map as the signed fields.
        params.put("login", login);
        params.put("password", password);
        return getActiveApi().authInToFishka(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<FishkaCardInfo> getFishkaCardInfo(String cardNumber, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("card_number", cardNumber);
        return getActiveApi().getFishkaCardInfo(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ReviewQuestionResponse> getReviewQuestionsTabItems(int productId, String sortId, String sortOrder, String tabId, int page,
            int limit, String query, Map<String, String> filters, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("product_id", productId);
        // q, sort_id and sort_order are sent only when non-null. tab_id, pagination and limit are
        // always sent.
        if (query != null) {
            params.put("q", query);
        }
        if (sortId != null) {
            params.put("sort_id", sortId);
        }
        if (sortOrder != null) {
            params.put("sort_order", sortOrder);
        }
        params.put("tab_id", tabId);
        params.put("pagination", page);
        params.put("limit", limit);
        // The filters are merged last, so a filter key that matches one set above (for example
        // "limit" or "product_id") replaces that value.
        if (filters != null) {
            params.putAll(filters);
        }
        return getActiveApi().getReviewQuestionsTabItems(getVersionedHeaders("10.0.0"), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<MessageResponse> extendOrderReserve(long orderId, ErrorCallback errorCallback) {
        String customerId = AppPrefs.getInstance().getCustomerId();
        RequestOrderInfo info = RequestOrderInfo.newRequestOrderInfoBuilder().setCustomerId(customerId).setOrderId(orderId).build();
        return getActiveApi().postOrderExtendReserve(getCommonHeaders(), info)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CompareTokenResponse> compareToken(String token, ErrorCallback errorCallback) {
        // This map is the live result of getAuthParams and is filled in place, which is safe
        // because each call returns a fresh map.
        Map<String, String> params = getAuthParams();
        String firstToken;
        try {
            // URL-decodes the stored user id: "a%2Bb" becomes "a+b", and a bare "+" becomes a
            // space. UTF-8 is a charset every Java runtime must support, so the catch branch is
            // not reached in practice.
            firstToken = URLDecoder.decode(Utils.getUserId(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            firstToken = null;
        }
        params.put("first_token", firstToken);
        // The second token passes through StringHelper.decodeToken before it is sent.
        params.put("second_token", StringHelper.decodeToken(token));
        return getActiveApi().compareToken(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<FishkaTransactionsResponse> getFishkaTransactionList(String authToken, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("auth_token", authToken);
        return getActiveApi().getFishkaTransactionList(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ResponseReviewAndQuestions> getReviewAndQuestionsTabItems(int productId, ReviewTab tab, SortingBlockItemModel sorting, int page,
            ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("product_id", productId);
        params.put("tab_id", tab.getTabString());
        // sort_id is sent only when a sorting choice is given. Without one, the server applies its
        // own order to the page.
        if (sorting != null) {
            params.put("sort_id", sorting.getItemCode());
        }
        params.put("pagination", page);
        return getActiveApi().getReviewAndQuestionsTabsItem(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<UserExistResponse> checkCustomerExist(String phone, String email, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // The phone wins when both are given. The email is used only when the phone is null or
        // empty.
        if (!TextUtils.isEmpty(phone)) {
            params.put("telephone", phone);
        } else {
            if (TextUtils.isEmpty(email)) {
                // When both are empty this throws at call time, before any Single exists, so the
                // exception reaches the caller directly and never the ErrorCallback.
                throw new IllegalArgumentException("email and phone - empty!");
            }
            params.put("email", email);
        }
        return getActiveApi().checkoutCustomerExist(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<BaseResponse> followPrice(long productId, String email, ErrorCallback errorCallback) {
        // The product id and email go as separate arguments next to the signed map.
        return getActiveApi().getFollowPriceInterface(getCommonHeaders(), getAuthParams(), productId, email)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ReviewGalleryResponse> getReviewGallery(int productId, String type, String sortId, int page, int limit, ErrorCallback errorCallback) {
        // Every field is put unconditionally, so a null type or sortId is placed in the map as
        // null.
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("product_id", productId);
        params.put("type", type);
        params.put("sort_id", sortId);
        params.put("pagination", page);
        params.put("limit", limit);
        return getActiveApi().getReviewGallery(getVersionedHeaders("10.0.0"), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<AddProductBasketResponse> addOfferToBasket(int productId, int offerProductId, String offerType, String customerId, Long cartId,
            long shopId, Product product, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // For offer type "differentsellers" the chosen seller's offer goes as product_id and the
        // original product as main_offer. Any other type, null included, sends only productId.
        if (offerType != null && offerType.equals("differentsellers")) {
            params.put("product_id", offerProductId);
            params.put("main_offer", productId);
        } else {
            params.put("product_id", productId);
        }
        putCustomerAndCart(params, customerId, cartId);
        // A shop id of 0 means no shop, and tt_id is left out.
        if (shopId != 0L) {
            params.put("tt_id", shopId);
        }
        // The tracker is told about productId (the main product) as soon as the method is called,
        // before subscription. It fires even if the request later fails or is never subscribed.
        ProductEventTracker.getInstance().onAddToBasket(productId);
        return getActiveApi().addProductToBasket(getCommonHeaders(), params)
                .map(response -> onProductAdded(product, response))
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<UniversalAddressResponse> confirmCabinetCode(UniversalInfoRequest request, ErrorCallback errorCallback) {
        return getActiveApi().confirmCabinetCode(getCommonHeaders(), request)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<GetHouseResponse> getHouse(String number, String name, int cityId) {
        // Returned without the shared transformers, so the caller picks the threads and handles
        // errors. getBrasaTia, getSpecialPriceDescription, getStreetList, updateTab and
        // getCreditInfo are built the same way.
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("city_id", cityId);
        params.put("number", number);
        params.put("name", name);
        return getActiveApi().getHouse(getCommonHeaders(), params);
    }

    public Single<ResponseReviewAndQuestions> getPartnerReviewsPage(int partnerId, SortingBlockItemModel sorting, int page, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("partner_id", partnerId);
        // This endpoint uses the keys "sort" and "p", unlike the product tabs, which use "sort_id"
        // and "pagination".
        if (sorting != null) {
            params.put("sort", sorting.getItemCode());
        }
        params.put("p", page);
        return getActiveApi().getReviewPartnerUpdate(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<AddProductBasketResponse> addProductQuantityToBasket(int productId, int quantity, ErrorCallback errorCallback) {
        String customerId = AppPrefs.getInstance().getCustomerId();
        // Read as a primitive long, then boxed when passed to putCustomerAndCart, so here the cart
        // is dropped only when it equals defaultId.
        long cartId = AppPrefs.getInstance().getCartId();
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("product_id", productId);
        putCustomerAndCart(params, customerId, cartId);
        // qty goes with a bare product id. The map step then updates only the cart id, not
        // CartRepository.
        params.put("qty", quantity);
        ProductEventTracker.getInstance().onAddToBasket(productId);
        return getActiveApi().addProductToBasket(getCommonHeaders(), params)
                .map(response -> onSingleProductAdded(response))
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CheckoutResponse> confirmPurchasePoints(LoyaltyCustomerRequest request, ErrorCallback errorCallback) {
        return getActiveApi().confirmPurchasePoints(getCommonHeaders(), request)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<InformerMessageResponse> getInformerAccrue(ErrorCallback errorCallback) {
        return getActiveApi().getInformerAccrue(getCommonHeaders(), getAuthParams())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CommentsResponse> getReviewComments(int productId, int reviewId, int page, int limit, ErrorCallback errorCallback) {
        // Paging uses "pagination" and "limit" here. The deprecated getReviewCommentsOld sends no
        // limit.
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("product_id", productId);
        params.put("review_id", reviewId);
        params.put("pagination", page);
        params.put("limit", limit);
        return getActiveApi().getReviewsComments(getVersionedHeaders("10.0.0"), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<AddProductBasketResponse> addProductToBasket(Product product, String customerId, Long cartId, long shopId, ErrorCallback errorCallback) {
        ProductForRequest request = new ProductForRequest(product);
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // ProductForRequest's map goes in after the signed fields, so a key it shares with them
        // would replace the signed value. Customer, cart and the optional fields below are added
        // after it and win over it.
        params.putAll(request.getAsMap());
        putCustomerAndCart(params, customerId, cartId);
        if (shopId != 0L) {
            params.put("tt_id", shopId);
        }
        // A credit code marks the request as type "credit". credit_period is checked on its own
        // and sent whenever it is non-zero.
        if (request.getCreditCode() != null) {
            params.put("type", "credit");
            params.put("credit_code", request.getCreditCode());
        }
        if (request.getCreditPeriod() != 0) {
            params.put("credit_period", request.getCreditPeriod());
        }
        // Only flexible gift cards send their own price, taken from the product as it stands.
        if (product.getTypeId() != null && product.getTypeId().equals("flexible_gift_card")) {
            params.put("gift_card_price", product.getPrice());
        }
        if (product.getGiftSelectedId() != null) {
            params.put("chosen_gift_id", product.getGiftSelectedId());
        }
        ProductEventTracker.getInstance().onAddToBasket(product.getProductId());
        return getActiveApi().addProductToBasket(getCommonHeaders(), params)
                .map(response -> onProductAddedWithOptions(product, response))
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CheckoutResponse3> confirmSmsFishka(PaymentRequest fishka, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        putCustomerAndCart(params, AppPrefs.getInstance().getCustomerId(), AppPrefs.getInstance().getCartId());
        // The whole PaymentRequest object sits under "fishka" and is serialized with the rest of
        // the map. The other Fishka checkout calls below follow the same shape.
        params.put("fishka", fishka);
        return getActiveApi().confirmSmsFishkaCheckout(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<InformerMessageResponse> getInformerLabel(int labelId, ErrorCallback errorCallback) {
        return getActiveApi().getInformerLabel(getCommonHeaders(), getAuthParams(), labelId)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    @Deprecated
    public Single<ResponseReviewAndQuestions> getReviewCommentsOld(int productId, int reviewId, int page, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("product_id", productId);
        params.put("review_id", reviewId);
        params.put("pagination", page);
        return getActiveApi().getReviewsCommentsOld(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<AddProductBasketResponse> addAccessoryToBasket(Product product, Product accessory, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // The package id comes from the accessory, while the gift choice is taken from the main
        // product.
        params.put("product_id", product.getProductId());
        params.put("package_id", accessory.getPackageId());
        params.put("accessory", accessory.getProductId());
        if (product.getGiftSelectedId() != null) {
            params.put("chosen_gift_id", product.getGiftSelectedId());
        }
        putCustomerAndCart(params, AppPrefs.getInstance().getCustomerId(), AppPrefs.getInstance().getCartId());
        ProductEventTracker.getInstance().onAddToBasket(product.getProductId());
        // This chain has handleErrors but no applySchedulers, so onAccessoryAdded writes AppPrefs
        // and CartRepository on whichever thread delivers the response.
        return getActiveApi().addProductToBasket(getCommonHeaders(), params)
                .map(response -> onAccessoryAdded(product, accessory, response))
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<InformerMessageResponse> getInformerReviewBonus(ErrorCallback errorCallback) {
        return getActiveApi().getInformerReviewBonus(getCommonHeaders(), getAuthParams())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<BrasaTiaProductsResponse> getBrasaTia(String path, int page, ErrorCallback errorCallback) {
        String url = getBaseUrl() + path;
        return getActiveApi().getBrasaTia(url, getCommonHeaders(), getAuthParams(), page, isGuest());
    }

    public Single<BaseResponse> quickOrder(Integer productId, String phone, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // The customer id is sent only when it is not the default id. No cart id is sent on this
        // request.
        if (!AppPrefs.getInstance().getCustomerId().equals(String.valueOf(AppPrefs.defaultId))) {
            params.put("customer_id", AppPrefs.getInstance().getCustomerId());
        }
        params.put("telephone", phone);
        params.put("product_id", productId);
        return getActiveApi().quickOrder(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CheckoutResponse> debitPoints(LoyaltyCustomerRequest request, ErrorCallback errorCallback) {
        return getActiveApi().debitingPoints(getCommonHeaders(), request)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<InformerMessageResponse> getInformerSeller(int sellerId, ErrorCallback errorCallback) {
        return getActiveApi().getInformerSeller(getCommonHeaders(), getAuthParams(), sellerId)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ShippingBlockDataResponse> getShippingBlockData(int productId, int cityId, ErrorCallback errorCallback) {
        Map<String, String> auth = getAuthParams();
        // Only the three signed fields are copied, one by one, into a new Object-valued map. That
        // equals copying the whole auth map as long as getAuthParams sets just these keys.
        Map<String, Object> params = new HashMap<>();
        params.put("time", auth.get("time"));
        params.put("application_id", auth.get("application_id"));
        params.put("sign", auth.get("sign"));
        params.put("product_id", productId);
        params.put("city_id", cityId);
        return getActiveApi().getShippingBlockData(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ResponseForgotPassword> recoverPassword(String hash, String password, String repeatPassword, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("hash", hash);
        params.put("password", password);
        params.put("repeat_password", repeatPassword);
        // cart_id is added last and only under addCartId's rules: stored id set and local basket
        // not empty.
        addCartId(params);
        return getActiveApi().recoveryPassword(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<DeleteAccountResponse> deleteAccount(UniversalInfoRequest request, ErrorCallback errorCallback) {
        return getActiveApi().deleteAccount(getCommonHeaders(), request)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<InformerMessageResponse> getShippingMethodInformer(int id, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("id", id);
        return getActiveApi().getShippingMethodInformer(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ResponseVerifyPhone> recoverPasswordApplyCode(String code, String phone, String hash, String password, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("telephone", phone);
        params.put("code", code);
        params.put("hash", hash);
        params.put("password", password);
        // The same password fills both fields, so the server's match check always passes here.
        params.put("repeat_password", password);
        addCartId(params);
        return getActiveApi().recoveryPasswordApplyCode(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<BaseResponse> deleteProductFromBasket(Integer itemId, Integer productId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        putCustomerAndCart(params, AppPrefs.getInstance().getCustomerId(), AppPrefs.getInstance().getCartId());
        if (itemId != null) {
            // Both ids are widened to long: item 12 is sent as 12L, the same type
            // updateProductInBasket sends.
            params.put("item_id", (long) itemId.intValue());
        }
        if (productId != null) {
            params.put("product_id", (long) productId.intValue());
        }
        // Like addAccessoryToBasket, this chain has no applySchedulers, so onProductDeleted's
        // local cleanup runs on the thread that delivers the response.
        return getActiveApi().deleteProductFromBasket(getCommonHeaders(), params)
                .map(response -> onProductDeleted(errorCallback, productId, response))
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<MapDataResponse> getAlloWarehouseMapData(int cityId, int productId, ErrorCallback errorCallback) {
        // Same city_id and product_id shape as the other map-data calls. Only the endpoint differs
        // between carriers and pickup points.
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("city_id", cityId);
        params.put("product_id", productId);
        return getActiveApi().getAlloWarehouseMapDataByCity(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ShopsList> getShops(Integer cityId, String storeType, ErrorCallback errorCallback) {
        Map<String, String> params = getAuthParams();
        // The city goes as a string, for example 12 becomes "12". A null city or an empty store
        // type is left out.
        if (cityId != null) {
            params.put("city_id", String.valueOf(cityId));
        }
        if (!TextUtils.isEmpty(storeType)) {
            params.put("store_type", storeType);
        }
        // The result gets only applySchedulers. The trailing null is handed to the interface as
        // is.
        return getActiveApi().getShops(getCommonHeaders(), params, null)
                .compose(RxTransformers.applySchedulers());
    }

    public Single<ResponseVerifyPhone> recoverPasswordApplyPhone(String phone, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("telephone", phone);
        return getActiveApi().recoveryPasswordApplyTelephone(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CheckoutResponse3> editBuyByPoints(PaymentRequest fishka, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        putCustomerAndCart(params, AppPrefs.getInstance().getCustomerId(), AppPrefs.getInstance().getCartId());
        params.put("fishka", fishka);
        return getActiveApi().editBuyByPointsPost(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<MapDataResponse> getJustinWarehouseMapData(int cityId, int productId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("city_id", cityId);
        params.put("product_id", productId);
        return getActiveApi().getJustinWarehouseMapDataByCity(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<SimilarProductsResponse> getSimilarProducts(int productId, int categoryId, int page, int limit, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("product_id", productId);
        // A category of -1 means "no category", and the key is omitted.
        if (categoryId != -1) {
            params.put("category_id", categoryId);
        }
        params.put("page", page);
        params.put("limit", limit);
        // Guests get 1, so adult products are excluded for anyone without a stored user id.
        params.put("exclude_adults", isGuest() ? 1 : 0);
        return getActiveApi().getSimilarProducts(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ResponseVerifyPhone> registerAfterCodeVerify(String firstName, String phone, String email, String password, String code,
            ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("firstname", firstName);
        // The phone is passed through Utils.stripPhoneFormatting here and in validateBeforeRegister.
        // The other phone-based calls send it as given.
        params.put("telephone", Utils.stripPhoneFormatting(phone));
        // The email is optional here: null and "" are both left out. validateBeforeRegister always
        // sends it.
        if (email != null && !email.isEmpty()) {
            params.put("email", email);
        }
        params.put("password", password);
        params.put("code", code);
        // cart_id is added last and only under addCartId's rules.
        addCartId(params);
        return getActiveApi().registerAfterCodeVerify(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CheckoutResponse> editPoints(LoyaltyCustomerRequest request, ErrorCallback errorCallback) {
        return getActiveApi().editPointsPost(getCommonHeaders(), request)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<MapDataResponse> getMistWarehouseMapData(int cityId, int productId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("city_id", cityId);
        params.put("product_id", productId);
        return getActiveApi().getMistWarehouseMapDataByCity(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<SocialProofsResponse> getSocialProofs(int productId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("product_id", productId);
        return getActiveApi().getSocialProofs(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<RegistrationCodeResponse> registerWithVerificationCode(String firstName, String phone, String code, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("firstname", firstName);
        // The phone goes as given. Only registerAfterCodeVerify and validateBeforeRegister strip
        // its formatting.
        params.put("telephone", phone);
        params.put("code", code);
        addCartId(params);
        return getActiveApi().registrationWithVerificationCode(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<UserExistResponse> existByEmail(String email, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("email", email);
        return getActiveApi().existByEmail(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<MapDataResponse> getNovaPoshtaWarehouseMapData(int cityId, int productId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("city_id", cityId);
        params.put("product_id", productId);
        return getActiveApi().getNPWarehouseMapDataByCity(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<SpecialPriceDescription> getSpecialPriceDescription(int productId, ErrorCallback errorCallback) {
        return getActiveApi().getSpecialPriceDescription(getCommonHeaders(), getAuthParams(), productId);
    }

    public Single<UserExistResponse> existByPhone(String phone, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("telephone", phone);
        return getActiveApi().existByPhone(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<MapDataResponse> getPostomatMapData(int cityId, int productId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("city_id", cityId);
        params.put("product_id", productId);
        return getActiveApi().getPostomatMapData(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<RecipientsResponse> getStreetList(String name, int cityId, boolean upCourier) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("city_id", cityId);
        params.put("name", name);
        // is_up_courier is sent as a boolean value, not as 1/0.
        params.put("is_up_courier", upCourier);
        return getActiveApi().getStreetListAutocomplete(getCommonHeaders(), params);
    }

    public Single<ExtendSession> extendSession(String customerId, ErrorCallback errorCallback) {
        Map<String, String> params = getAuthParams();
        // This map is the live getAuthParams result, extended in place with the customer to keep
        // alive.
        params.put("customer_id", customerId);
        // Captured when the method is called, not at subscription, so the reported request time
        // includes any wait before subscribe.
        long start = System.currentTimeMillis();
        // Builds its own threading instead of applySchedulers: the network call runs on
        // Schedulers.io(). The 60 s timeout, placed after subscribeOn, swaps in a TimeoutException
        // error. The check and the error reporting then run on the main thread after observeOn.
        return getActiveApi().extendSession(getCommonHeaders(), params)
                .subscribeOn(Schedulers.io())
                .timeout(timeoutValue, timeoutUnit, Single.error(new TimeoutException("ExtendSession request timeout exception")))
                .observeOn(AndroidSchedulers.mainThread())
                .map(session -> onSessionExtended(errorCallback, session))
                .doOnError(throwable -> onExtendSessionError(start, errorCallback, throwable));
    }

    public Single<GetInStoreResponse> getInStoreList(int cityId, String productId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("city_id", cityId);
        // The product id is sent as the caller's string, not converted to a number.
        params.put("product_id", productId);
        return getActiveApi().getListTt(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<SuggestSearch> getSuggestSearch(String query, ErrorCallback errorCallback) {
        return getActiveApi().getSuggestSearchedProducts(getCommonHeaders(), getAuthParams(), query)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<FavoritesResponse> removeFromFavorites(String customerId, long productId, ErrorCallback errorCallback) {
        FavoritesRequest request = FavoritesRequest.newToFavoritesBuilder().setCustomerId(customerId).setProductId(productId).build();
        // The local favorites row is removed in the map step, before the shared transformers, and
        // only on a successful response.
        return getActiveApi().postRemoveFromFavorites(getCommonHeaders(), request)
                .map(response -> onFavoriteRemoved(productId, response))
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ResponseForgotPassword> forgotPasswordApplyCode(String code, String auth, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("auth", auth);
        params.put("code", code);
        addCartId(params);
        return getActiveApi().forgotPasswordApplyCode(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<MapDataResponse> getUkrPoshtaWarehouseMapData(int cityId, int productId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("city_id", cityId);
        params.put("product_id", productId);
        return getActiveApi().getUkrPoshtaWarehouseMapDataByCity(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<TermsOfUse> getTermsOfUse(ErrorCallback errorCallback) {
        return getActiveApi().multicheckoutTermsOfUse(getCommonHeaders(), getAuthParams())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<BaseResponse> removeInStockNotification(String productId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // customer_id is always sent, even when AppPrefs holds the default "no customer" value.
        params.put("customer_id", AppPrefs.getInstance().getCustomerId());
        params.put("product_id", productId);
        return getActiveApi().removeInStockProductNotification(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ResponseForgotPassword> forgotPasswordVerify(String auth, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("auth", auth);
        return getActiveApi().forgotVerifyPhoneOrEmail(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ResponseLoginSocial> logout(String customerId, ErrorCallback errorCallback) {
        // The customer to log out is the caller's argument, not the stored one.
        RequestLogout logout = RequestLogout.newRequestLogoutBuilder().setCustomerId(customerId).build();
        return getActiveApi().logout(getCommonHeaders(), logout)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CheckoutResponse> generateNewLoyaltyCode(LoyaltyCustomerRequest request, ErrorCallback errorCallback) {
        return getActiveApi().generateNewCodeLoyalty(getCommonHeaders(), request)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ResultWrapper> getLoyaltyTooltipContent(ErrorCallback errorCallback) {
        // Only the signed fields are sent, copied into an Object-valued map.
        return getActiveApi().getLoyaltyTooltipContent(getCommonHeaders(), new HashMap<>(getAuthParams()))
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    @Deprecated
    public Single<ProductQuestions> getUserQuestions(String customerId, ErrorCallback errorCallback) {
        UniversalInfoRequest request = UniversalInfoRequest.newUniversalInfoRequestBuilder().setCustomerId(customerId).build();
        return getActiveApi().postTakeUserQuestions(getCommonHeaders(), request)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<BarcodeSearch> searchByBarcode(String code, String searchUrl, String credentials) {
        // The search service's own headers get a Basic Authorization header. The credentials go in
        // verbatim after "Basic ", so callers pass an already-encoded token.
        Map<String, String> headers = new HashMap<>(HeadersProvider.getSearchHeaders(context));
        headers.put("Authorization", "Basic " + credentials);
        Map<String, String> params = getAuthParams();
        params.put("code", code);
        return getActiveApi().sendBarCodeSearch(searchUrl + "/search/bar-code", headers, params)
                .compose(RxTransformers.handleErrors(null));
    }

    public Single<CheckoutResponse3> generateNewFishkaCode(PaymentRequest fishka, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        putCustomerAndCart(params, AppPrefs.getInstance().getCustomerId(), AppPrefs.getInstance().getCartId());
        params.put("fishka", fishka);
        return getActiveApi().generateNewCodePost(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CitiesList> getMainCities(long requestTime, ErrorCallback errorCallback) {
        Map<String, String> params = getAuthParams();
        // Same scheduling as extendSession: io for the call, the 60 s timeout, then the main
        // thread for checkResponse and error reporting. The elapsed time is counted from this
        // line.
        long start = System.currentTimeMillis();
        return getActiveApi().getMainCities(getCommonHeaders(), params)
                .subscribeOn(Schedulers.io())
                .timeout(timeoutValue, timeoutUnit, Single.error(new TimeoutException("GetMainCitiesList request timeout exception")))
                .observeOn(AndroidSchedulers.mainThread())
                .map(list -> onMainCitiesLoaded(errorCallback, list))
                .doOnError(throwable -> onMainCitiesError(start, errorCallback, throwable));
    }

    public Single<ReviewsResponse> getUserReviews(String customerId, ErrorCallback errorCallback) {
        UniversalInfoRequest request = UniversalInfoRequest.newUniversalInfoRequestBuilder().setCustomerId(customerId).build();
        return getActiveApi().postTakeUserReviews(getCommonHeaders(), request)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<BuyFromEmailResponse> sendBuyEmail(int productId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // Sends the stored customer id even for a guest, in its default form.
        params.put("customer_id", AppPrefs.getInstance().getCustomerId());
        params.put("product_id", productId);
        return getActiveApi().sendBuyEmail(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Map<String, String> getAuthParams() {
        // Each call returns a new mutable HashMap, which is why so many callers add their own keys
        // straight into the result.
        Map<String, String> params = new HashMap<>();
        // The time is read once and used for both "time" and the HMAC below, so the signature
        // always matches the timestamp sent. Two separate reads could fall on different seconds.
        String time = getTimestamp();
        params.put("time", time);
        params.put("sign", Secure.hmacMd5(time));
        // The application id comes from Secure.decode with a fixed input and shift 1, recomputed
        // on every call.
        params.put("application_id", Secure.decode("g:ded:29ggfg.5::9.6f22.1f9:.d99f4:c:", 1));
        return params;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public Single<ProductCardList> getViewedProducts(LinkedHashMap<Integer, Long> viewed, ErrorCallback errorCallback) {
        Iterator<Integer> iterator = viewed.keySet().iterator();
        // The adult-content flag here comes from isAdultContentAllowed, not from isGuest as
        // in getSimilarProducts.
        boolean excludeAdults = !isAdultContentAllowed();
        // Builds the id list in the form [1,2,3]
        String ids = "[";
        // Joins the keys in keySet order, with a comma before every key but the last: keys 7, 3, 9
        // give "[7,3,9]", one key 4 gives "[4]", and an empty map gives "[]". The Long values are
        // not sent.
        while (iterator.hasNext()) {
            Integer id = iterator.next();
            if (!iterator.hasNext()) {
                ids = ids + id;
                break;
            }
            ids = ids + id + ",";
        }
        String idList = ids + "]";
        // excludeAdults goes as its own argument, computed before the id string is built.
        return getActiveApi().getViewedProducts(getCommonHeaders(), getAuthParams(), idList, excludeAdults)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ApiResult> sendLogReport(String reason, Pair<String, String> files, String credentials, String serviceUrl,
            ErrorCallback errorCallback) {
        Map<String, String> headers = new HashMap<>(HeadersProvider.getServiceHeaders(context));
        headers.put("Authorization", "Basic " + credentials);
        // The body is a plain string map: reportReason and file are always set, even to null.
        Map<String, String> body = new HashMap<>();
        body.put("reportReason", reason);
        body.put("file", files.first);
        String screenshot = files.second;
        // The screenshot is optional and left out when the pair's second value is null.
        if (screenshot != null) {
            body.put("screenshot", screenshot);
        }
        // The absolute URL is built as serviceUrl + "/service/bug-report", with Basic credentials
        // inserted verbatim as in searchByBarcode.
        return getActiveApi().sendLogReport(serviceUrl + "/service/bug-report", headers, body)
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<OrderCancelReasonResponse> getOrderCancelReasons(long orderId, ErrorCallback errorCallback) {
        // A guest sends "" as the token. getOrdersBills, setClientInfo, getClientBrandSuggest,
        // getClientInfo and cancelOrder use the same rule.
        String token = Utils.getUserId() != null ? Utils.getUserId() : "";
        // No applySchedulers here, so the subscribing thread runs the call.
        return getActiveApi().getOrderCancelReason(getCommonHeaders(), getAuthParams(), token, orderId)
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ViewedProductsResponse> getViewedProductsFromServer(String customerId, ErrorCallback errorCallback) {
        return getActiveApi().getViewedProductsFromServer(getCommonHeaders(), getAuthParams(), customerId)
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ResponseVerifyPhone> loginBefore(String auth, String password, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("auth", auth);
        params.put("password", password);
        addCartId(params);
        return getActiveApi().loginBefore(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<OrderDetailResponse> getOrderDetail(long orderId, ErrorCallback errorCallback) {
        String customerId = AppPrefs.getInstance().getCustomerId();
        RequestOrderInfo info = RequestOrderInfo.newRequestOrderInfoBuilder().setCustomerId(customerId).setOrderId(orderId).build();
        return getActiveApi().getOrderDetail(getCommonHeaders(), info)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<AnswersVotes> getAnswersVotes(String customerId, long productId, int page, ErrorCallback errorCallback) {
        return getActiveApi().getAnswersVotes(getCommonHeaders(), getAuthParams(), customerId, productId, page)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<RegistrationCodeResponse> sendLoginVerificationCode(String phone, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("telephone", phone);
        return getActiveApi().sendLoginVerificationCode(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<AccountQuestionResponse> getRalleMex(int page, int pageSize, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // customer_id comes from AppPrefs. The paging keys are "page" and "pageSize", under the
        // versioned headers.
        params.put("customer_id", AppPrefs.getInstance().getCustomerId());
        params.put("page", page);
        params.put("pageSize", pageSize);
        return getActiveApi().getRalleMex(getVersionedHeaders("10.0.0"), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<OrderRouteDetailResponse> getOrderRouteDetail(long orderId, ErrorCallback errorCallback) {
        String customerId = AppPrefs.getInstance().getCustomerId();
        RequestOrderInfo info = RequestOrderInfo.newRequestOrderInfoBuilder().setCustomerId(customerId).setOrderId(orderId).build();
        return getActiveApi().getOrderRouteDetail(getCommonHeaders(), info)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<WishListIdModel> getWishlistIds(ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // Like quickOrder, this sends the customer only when the stored id is not the default one.
        if (!AppPrefs.getInstance().getCustomerId().equals(String.valueOf(AppPrefs.defaultId))) {
            params.put("customer_id", AppPrefs.getInstance().getCustomerId());
        }
        return getActiveApi().getWishlistIds(getCommonHeaders(), params)
                .map(model -> onWishlistLoaded(model))
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CalraTorEventResponse> sendAddedToComparisonEvent(int productId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("product_id", productId);
        return getActiveApi().sendProductAddedToComparisonEventSocialProofs(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<TelsaRoBalanceResponse> getTelsaRoBalance(BonusType type, ErrorCallback errorCallback) {
        String customerId = AppPrefs.getInstance().getCustomerId();
        // The bonus type is sent as BonusType.getValue, together with the stored customer id.
        return getActiveApi().getTelsaRoBalance(getCommonHeaders(), getAuthParams(), type.getValue(), customerId)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ResponseOrders> getOrders(String page, String limit, ErrorCallback errorCallback) {
        String customerId = AppPrefs.getInstance().getCustomerId();
        // Page and limit are passed as strings to the request builder. This chain has handleErrors
        // only.
        RequestOrders orders = RequestOrders.newRequestOrdersBuilder().setCustomerId(customerId).setPage(page).setLimit(limit).build();
        return getActiveApi().getOrders(getCommonHeaders(), orders)
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    /**
     * The registry answers the listener as it is added and keeps none of them.
     */
    public void addAdultListener(AdultListener listener) {
        ListenerRegistry.instance.add(listener);
    }

    public Single<CalraTorEventResponse> sendProductSharedEvent(int productId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("product_id", productId);
        return getActiveApi().sendProductSharedEventSocialProofs(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<TelsaRoInfoResponse> getTelsaRoInfo(ErrorCallback errorCallback) {
        String customerId = AppPrefs.getInstance().getCustomerId();
        return getActiveApi().getTelsaRoInfo(getCommonHeaders(), getAuthParams(), customerId)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<OrderBillsResponse> getOrdersBills(Integer page, Integer limit, ErrorCallback errorCallback) {
        String token = Utils.getUserId() != null ? Utils.getUserId() : "";
        return getActiveApi().getOrdersBills(getCommonHeaders(), getAuthParams(), token, page, limit)
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CalraTorEventResponse> sendProductViewedEvent(int productId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("product_id", productId);
        return getActiveApi().sendProductViewedEventSocialProofs(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<InformerMessageResponse> getTelsaRoInformer(String type, ErrorCallback errorCallback) {
        return getActiveApi().getTelsaRoInformer(getCommonHeaders(), getAuthParams(), type)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<MapOutletsDataResponse> getOutletsDeliveryData(Long cartId, int cityId, String shippingMethod, ErrorCallback errorCallback) {
        int cart;
        if (cartId != null) {
            // intValue narrows the id to int: 7L stays 7, while 2147483648L becomes -2147483648.
            cart = cartId.intValue();
        } else {
            Log.e("Api manager", "getOutletsDeliveryData: card id == null");
            // A missing cart is logged and sent as -1, so the request still goes out.
            cart = -1;
        }
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("city_id", cityId);
        params.put("cart_id", cart);
        params.put("shipping_method", shippingMethod);
        return getActiveApi().getOutletsDeliveryData(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<RegistrationCodeResponse> sendRegistrationVerificationCode(String phone, String firstName, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("telephone", phone);
        params.put("firstname", firstName);
        return getActiveApi().sendRegistrationVerificationCode(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<TelsaRoTransactionsResponse> getTelsaRoTransactions(int page, int limit, ErrorCallback errorCallback) {
        // Shortcut that fills in the stored customer id and delegates to the overload below.
        return getTelsaRoTransactions(AppPrefs.getInstance().getCustomerId(), page, limit, errorCallback);
    }

    public Single<TelsaRoTransactionsResponse> getTelsaRoTransactions(String customerId, int page, int limit, ErrorCallback errorCallback) {
        return getActiveApi().getTelsaRoTransactions(getCommonHeaders(), getAuthParams(), customerId, page, limit)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ContentResponse> getPageView(String code, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("code", code);
        return getActiveApi().getPageView(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<BaseResponse> sendViewedProductsToServer(ViewedRequest request, ErrorCallback errorCallback) {
        return getActiveApi().sendViewedProductsToServer(getCommonHeaders(), getAuthParams(), request)
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<MapDataResponse> getAlloMapData(int cityId, int productId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("city_id", cityId);
        params.put("product_id", productId);
        return getActiveApi().getAlloMapDataByCity(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<PartnerInfoResponse> getPartnerInfo(int partnerId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("partner_id", partnerId);
        return getActiveApi().getPartnerInfo(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ResponseReviewAndQuestions> getPartnerReviews(int partnerId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("partner_id", partnerId);
        return getActiveApi().getPartnerReviews(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<PersonalInfoChangeResponse> setClientInfo(HashMap<String, Object> info, ErrorCallback errorCallback) {
        String token = Utils.getUserId() != null ? Utils.getUserId() : "";
        Map<String, String> auth = getAuthParams();
        // The signed fields are written into the caller's own map before it is copied, so info is
        // changed too. The same auth map also goes as a separate argument, so the signed values
        // appear both there and in the body.
        info.putAll(auth);
        HashMap<String, Object> body = new HashMap<>(info);
        return getActiveApi().setClientInfo(getCommonHeaders(), auth, token, body)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<AvailableCityResponse> getAvailableCity(String query, ErrorCallback errorCallback) {
        return getActiveApi().getAvailableCity(getCommonHeaders(), getAuthParams(), query)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<PillsPaymentResponse> getPillsPayment(float amount, ErrorCallback errorCallback) {
        // The amount goes as a float inside RequestPills. No signed parameters are added to this
        // body.
        RequestPills pills = RequestPills.newRequestPillsBuilder().setAmount(amount).build();
        return getActiveApi().getPillsPayment(getCommonHeaders(), pills)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public void setLocation(String latitude, String longitude) {
        // Only requests whose headers are built after this call carry the new position.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Single<BannerList> getBanners(ErrorCallback errorCallback) {
        // The timeout wraps the bare Retrofit Single, before applySchedulers, and after 60 s it
        // replaces the result with its own TimeoutException error.
        return getActiveApi().getBanners(getCommonHeaders(), getAuthParams())
                .timeout(timeoutValue, timeoutUnit, Single.error(new TimeoutException("GetBannersSync request timeout exception")))
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<PortalResponse> getPortal(int categoryId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // -1 means "no category" and leaves the key out. getPortalBanners uses the same rule.
        if (categoryId != -1) {
            params.put("category_id", categoryId);
        }
        return getActiveApi().getPortal(getCommonHeaders(), params)
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<OrderCancelResponse> cancelOrder(long orderId, String reasonCode, ErrorCallback errorCallback) {
        String token = Utils.getUserId() != null ? Utils.getUserId() : "";
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // customer_id here is the user-id token (or "" for a guest), not AppPrefs' customer id.
        params.put("customer_id", token);
        params.put("order_id", orderId);
        params.put("cancel_reason_code", reasonCode);
        // The body carries one signed set, and a second, separately timed set is passed as its own
        // argument.
        return getActiveApi().setOrderCancel(getCommonHeaders(), getAuthParams(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CatalogResponse> getCatalog(ErrorCallback errorCallback) {
        return getActiveApi().getCatalog(getCommonHeaders(), getAuthParams(), 1)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    /** The catalogue's menu as the older catalogue reads it: items with their children. */
    public Single<RightMenuResponse> getMenu(ErrorCallback errorCallback) {
        return getActiveApi().getMenu(getCommonHeaders(), getAuthParams(), 1)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CategoryList> getCategoryTree(ErrorCallback errorCallback) {
        return getActiveApi().getTree(getCommonHeaders(), getAuthParams())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<PortalBannersResponse> getPortalBanners(int categoryId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        if (categoryId != -1) {
            params.put("category_id", categoryId);
        }
        return getActiveApi().getPortalBanners(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<OrderCancelResponseApi> cancelOrderApi(Map<String, Object> params, String url, String credentials, Long orderId,
            ErrorCallback errorCallback) {
        Map<String, String> headers = new HashMap<>(HeadersProvider.getServiceHeaders(context));
        headers.put("Authorization", "Basic " + credentials);
        // The order id travels as a header, not in the body, and only when it is given.
        if (orderId != null) {
            headers.put("order_id", String.valueOf(orderId));
        }
        // The signed fields are written into the caller's map, so the caller's params change. They
        // go in after the caller's entries and override any same-named keys.
        params.putAll(getAuthParams());
        return getActiveApi().setOrderCancelApi(url, headers, params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<Products> getCategoryProducts(int categoryId, String store, String page, String pageSize, ProductSort sort,
            Map<String, String> filters, int cityId, ErrorCallback errorCallback) {
        // Four-way choice on sort and filters: a null sort sends null field and direction, and
        // null filters send an empty map. For example, sort null with filters {brand=x} takes the
        // second branch.
        Single<Products> single = sort == null
                ? filters == null ? getActiveApi().getCategoryProducts(getCommonHeaders(), getAuthParams(), categoryId, store, page, pageSize, null, null, cityId, new HashMap<>(0))
                : getActiveApi().getCategoryProducts(getCommonHeaders(), getAuthParams(), categoryId, store, page, pageSize, null, null, cityId, filters)
                : filters == null ? getActiveApi().getCategoryProducts(getCommonHeaders(), getAuthParams(), categoryId, store, page, pageSize, sort.getSortField(), sort.getSortDirection(), cityId, new HashMap<>(0))
                : getActiveApi().getCategoryProducts(getCommonHeaders(), getAuthParams(), categoryId, store, page, pageSize, sort.getSortField(), sort.getSortDirection(), cityId, filters);
        // The category-view event fires at call time, before the request is subscribed, whether or
        // not it succeeds.
        ProductEventTracker.getInstance().onCategoryView(categoryId);
        // mapProducts rewrites the list before the shared transformers, so subscribers receive the
        // mapped products.
        return single.map(products -> mapProducts(products))
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ProductAccessoriesResponse> getProductAccessories(int productId, int categoryId, int page, int limit, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("product_id", productId);
        if (categoryId != -1) {
            params.put("category_id", categoryId);
        }
        params.put("page", page);
        params.put("limit", limit);
        // Same guest rule as getSimilarProducts: 1 for no user id, 0 otherwise.
        params.put("exclude_adults", isGuest() ? 1 : 0);
        return getActiveApi().getProductAccessories(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<VerifyPhoneSocialResponse> verifySocialCode(String code, String phone, String socialParams, SocialNetwork network,
            ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // The raw social string is wrapped in SocialParams and serialized as an object inside the
        // map.
        params.put("social_params", new SocialParams(socialParams));
        params.put("telephone", phone);
        params.put("type", network);
        params.put("code", code);
        long cartId = AppPrefs.getInstance().getCartId();
        // Unlike addCartId, this sends the stored cart whenever it is not the default, even when
        // the local basket is empty.
        if (cartId != AppPrefs.defaultId) {
            params.put("cart_id", cartId);
        }
        return getActiveApi().verifySocialCodeNumber(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<MainCity> getCities(String query, ErrorCallback errorCallback) {
        return getActiveApi().cities(getCommonHeaders(), getAuthParams(), query)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ProductAttributes> getProductAttributes(String productId, String cityId, ErrorCallback errorCallback) {
        return getActiveApi().getProductAttributes(getCommonHeaders(), getAuthParams(), productId, cityId)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<BaseResponse> updateProductInBasket(long itemId, int quantity, Integer giftId, ErrorCallback errorCallback) {
        String customerId = AppPrefs.getInstance().getCustomerId();
        // Boxed from the stored long for putCustomerAndCart, which drops it when it equals
        // defaultId.
        Long cartId = AppPrefs.getInstance().getCartId();
        Map<String, Object> params = new HashMap<>(getAuthParams());
        putCustomerAndCart(params, customerId, cartId);
        params.put("item_id", itemId);
        params.put("qty", quantity);
        // The gift choice is optional and left out when null.
        if (giftId != null) {
            params.put("chosen_gift_id", giftId);
        }
        return getActiveApi().updateProductInBasket(getCommonHeaders(), params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CityWhichContainsShop> getCityById(long cityId, ErrorCallback errorCallback) {
        return getActiveApi().cityById(getCommonHeaders(), getAuthParams(), cityId)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<MainProductCard> getProductCard(String productId, String cityId, ErrorCallback errorCallback) {
        return getActiveApi().getProductCard(getCommonHeaders(), getAuthParams(), productId, cityId)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<UpdateTabResponse> updateTab(String tab, int categoryId, int page, int limit, ErrorCallback errorCallback) {
        return getActiveApi().updateTab(getCommonHeaders(), getAuthParams(), tab, categoryId, page, limit, isGuest());
    }

    public Single<CityWhichContainsShopResult> getCityByCoordinates(double lat, double lng, ErrorCallback errorCallback) {
        // String.valueOf(double) gives Java's double form: 50.45 becomes "50.45", while 0.00001
        // becomes "1.0E-5".
        return getActiveApi().getCityByCoordinates(getCommonHeaders(), getAuthParams(), String.valueOf(lat), String.valueOf(lng))
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ProductCardList> getProductCardsByIds(ArrayList<Integer> productIds, ErrorCallback errorCallback) {
        // Gson writes the list as a JSON array: [1, 2, 3] gives "[1,2,3]", an empty list gives
        // "[]", and a null list gives "null".
        String ids = new Gson().toJson(productIds);
        return getActiveApi().getProductCards(getCommonHeaders(), getAuthParams(), ids)
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<UniversalAddressResponse> updateUserPhone(UniversalInfoRequest request, ErrorCallback errorCallback) {
        return getActiveApi().postUpdateUserPhone(getCommonHeaders(), request)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<BrandsSuggestResponse> getClientBrandSuggest(String query, String type, ErrorCallback errorCallback) {
        String token = Utils.getUserId() != null ? Utils.getUserId() : "";
        return getActiveApi().getClientBrandSuggest(getCommonHeaders(), getAuthParams(), query, type, token)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ProductCardList> getRecentProductCards(LinkedHashMap<Integer, Long> viewed, ErrorCallback errorCallback) {
        // Builds the same "[a,b,c]" string as getViewedProducts, for example keys 5, 8 give
        // "[5,8]", but sends it to getProductCards with no adult flag.
        Iterator<Integer> iterator = viewed.keySet().iterator();
        String ids = "[";
        while (iterator.hasNext()) {
            Integer id = iterator.next();
            if (!iterator.hasNext()) {
                ids = ids + id;
                break;
            }
            ids = ids + id + ",";
        }
        String idList = ids + "]";
        return getActiveApi().getProductCards(getCommonHeaders(), getAuthParams(), idList)
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<UserExistResponse> validateBeforeRegister(String firstName, String phone, String email, String password, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("firstname", firstName);
        // The phone's formatting is stripped here, as in registerAfterCodeVerify.
        params.put("telephone", Utils.stripPhoneFormatting(phone));
        // The email is put unconditionally, so a null email is placed in the map as null.
        params.put("email", email);
        params.put("password", password);
        addCartId(params);
        return getActiveApi().validateBeforeRegister(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<PersonalInfoResponse> getClientInfo(ErrorCallback errorCallback) {
        String token = Utils.getUserId() != null ? Utils.getUserId() : "";
        return getActiveApi().getClientInfo(getCommonHeaders(), getAuthParams(), token)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ProductCreditResponse> getProductCreditItems(int productId, int cityId, ErrorCallback errorCallback) {
        return getActiveApi().getProductCreditItems(getCommonHeaders(), getAuthParams(), productId, cityId)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CheckoutResponse3> writeOffFishkaPoints(PaymentRequest fishka, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        putCustomerAndCart(params, AppPrefs.getInstance().getCustomerId(), AppPrefs.getInstance().getCartId());
        params.put("fishka", fishka);
        return getActiveApi().writeOffPointsFishkaCheckout(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CompareResponse> getCategoryToCompare(String customerId, ArrayList<Integer> products, ErrorCallback errorCallback) {
        CompareRequest request = CompareRequest.newBuilder().setProducts(products).setCustomerID(customerId).build();
        return getActiveApi().postGetCategoryToCompare(getCommonHeaders(), request)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ProductDescriptionResponse> getProductDescription(int productId, ErrorCallback errorCallback) {
        return getActiveApi().getProductDescription(getCommonHeaders(), getAuthParams(), productId)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CreditLabelInfoResponse> getCreditInfo(int productId, ErrorCallback errorCallback) {
        return getActiveApi().getCreditInfo(getCommonHeaders(), getAuthParams(), productId);
    }

    public Single<ProductOtherOffersResponse> getProductOtherOffers(int productId, ProductSort sort, int page, int limit, ErrorCallback errorCallback) {
        // Joins field and direction with "_" when a direction is set: "price" and "asc" give
        // "price_asc", and an empty direction gives "price". sort must not be null.
        StringBuilder builder = new StringBuilder(sort.getSortField());
        if (!sort.getSortDirection().isEmpty()) {
            builder.append("_");
            builder.append(sort.getSortDirection());
        }
        return getActiveApi().getProductOtherOffers(getCommonHeaders(), getAuthParams(), productId, builder.toString(), page, limit)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<LendingTermsResponse> getCreditLendingTerms(String code, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("code", code);
        return getActiveApi().getCreditLendingTerms(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ProductSetResponse> getProductSets(Integer productId, Integer setId, Integer page, Integer limit, ErrorCallback errorCallback) {
        // Sent as excludeAdults: true when no user id is stored.
        boolean excludeAdults = !isAdultContentAllowed();
        return getActiveApi().getProductSets(getCommonHeaders(), getAuthParams(), productId, setId, page, limit, excludeAdults)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<PopupResponse> addAnswer(String customerId, int questionId, String text, String firstName, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // A null customer leaves the key out, so the answer is posted without a customer id.
        // addComment and the vote methods follow the same rule.
        if (customerId != null) {
            params.put("customer_id", customerId);
        }
        params.put("question_id", questionId);
        params.put("text", text);
        params.put("firstname", firstName);
        return getActiveApi().addAnswer(getVersionedHeaders("10.0.0"), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CreditAgreementResponse> getCreditUserAgreement(String code, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("code", code);
        return getActiveApi().getCreditUserAgreement(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<PartnerProducts> getPartnerProducts(int categoryId, int partnerId, String store, String page, String pageSize, ProductSort sort,
            Map<String, String> filters, int cityId, ErrorCallback errorCallback) {
        Map<String, String> category = new HashMap<>();
        // The category is sent only when it is neither -1 nor 0: 0 is excluded here, while
        // getPortal drops only -1.
        if (categoryId != -1 && categoryId != 0) {
            category.put("category_id", String.valueOf(categoryId));
        }
        // Same four-way choice on sort and filters as getCategoryProducts, with the optional
        // category map passed separately and no list mapping step.
        return (sort == null
                ? filters == null ? getActiveApi().getPartnerProducts(getCommonHeaders(), getAuthParams(), category, partnerId, store, page, pageSize, null, null, cityId, new HashMap<>(0))
                : getActiveApi().getPartnerProducts(getCommonHeaders(), getAuthParams(), category, partnerId, store, page, pageSize, null, null, cityId, filters)
                : filters == null
                ? getActiveApi().getPartnerProducts(getCommonHeaders(), getAuthParams(), category, partnerId, store, page, pageSize, sort.getSortField(), sort.getSortDirection(), cityId, new HashMap<>(0))
                : getActiveApi().getPartnerProducts(getCommonHeaders(), getAuthParams(), category, partnerId, store, page, pageSize, sort.getSortField(), sort.getSortDirection(), cityId, filters))
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CheckoutResponse3> authFishka(PaymentRequest fishka, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        putCustomerAndCart(params, AppPrefs.getInstance().getCustomerId(), AppPrefs.getInstance().getCartId());
        params.put("fishka", fishka);
        return getActiveApi().authFishkaCheckout(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<PopupResponse> addComment(String customerId, int reviewId, String text, String firstName, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        if (customerId != null) {
            params.put("customer_id", customerId);
        }
        params.put("review_id", reviewId);
        params.put("text", text);
        params.put("firstname", firstName);
        return getActiveApi().addComment(getVersionedHeaders("10.0.0"), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    // Current time in seconds
    public String getTimestamp() {
        // Integer division drops the milliseconds, so 12345678 ms gives "12345".
        return String.valueOf(new Date().getTime() / 1000L);
    }

    public Single<CartResponse> getBasketProducts(String customerId, Long cartId, Integer cityId, ErrorCallback errorCallback) {
        String customer;
        // "-1" is treated as no customer and becomes null before the cart rule below.
        if (customerId != null && customerId.equals("-1")) {
            customer = null;
        } else {
            customer = customerId;
        }
        // A cart id is sent only when there is no usable customer (null, empty or the default id).
        // Customer "42" with cart 7 sends customer "42" and no cart, while customer "-1" with cart
        // 7 sends no customer and cart 7.
        Long cart = customer != null && !TextUtils.isEmpty(customer) && !customer.equals(String.valueOf(AppPrefs.defaultId)) ? null : cartId;
        long start = System.currentTimeMillis();
        // Same scheduling as extendSession: io, the 60 s timeout, then the main thread. Errors
        // pass through onBasketError, which silences cancellations and code 4001.
        return getActiveApi().getBasketProducts(getCommonHeaders(), getAuthParams(), customer, cart, cityId)
                .subscribeOn(Schedulers.io())
                .timeout(timeoutValue, timeoutUnit, Single.error(new TimeoutException("GetProductsFromServerBasket request timeout exception")))
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> onBasketLoaded(errorCallback, response))
                .doOnError(throwable -> onBasketError(start, errorCallback, throwable));
    }

    /** The cart in the older basket's model (CartApi); a null customer or cart is left out. */
    public Single<allo.ua.data.models.cart.CartResponse> getCart(String customerId, Long cartId, ErrorCallback errorCallback) {
        return getActiveApi().getCart(getCommonHeaders(), getAuthParams(), customerId, cartId)
                .map(CartApi::read)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CheckoutResponse3> logOutFishka(PaymentRequest fishka, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        putCustomerAndCart(params, AppPrefs.getInstance().getCustomerId(), AppPrefs.getInstance().getCartId());
        params.put("fishka", fishka);
        return getActiveApi().logOutFishkaCheckout(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<BaseResponse> addInStockNotification(String productId, ErrorCallback errorCallback) {
        // Delegates with a null phone.
        return addInStockNotification(productId, null, errorCallback);
    }

    /**
     * A phone given (a preorder's) goes with the customer's id, so that a guest's preorder is kept
     * too; Gson leaves a null phone out of the body.
     */
    public Single<BaseResponse> addInStockNotification(String productId, String phone, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // customer_id is always the stored id, even its default form.
        params.put("customer_id", AppPrefs.getInstance().getCustomerId());
        params.put("product_id", productId);
        params.put("telephone", phone);
        return getActiveApi().addInStockProductNotification(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<DeepLinkModelResponse> getDeepLink(String url, ErrorCallback errorCallback) {
        Map<String, String> params = getAuthParams();
        // The deep-link URL is added to the live signed map as a plain string parameter.
        params.put("url", url);
        return getActiveApi().getDeepLink(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ProductSearch> getSearchedProducts(String query, String path, String minPrice, String maxPrice, Map<String, String> filters,
            int page, ProductSort sort, Integer limit, ErrorCallback errorCallback) {
        // Null filters become an empty map. A null sort becomes a default ProductSort, so the sort
        // field and direction never come from a null sort.
        Map<String, String> filterMap = filters == null ? new HashMap<>(0) : filters;
        ProductSort sortOption;
        if (sort == null) {
            sortOption = new ProductSort();
        } else {
            sortOption = sort;
        }
        return getActiveApi().getSearchedProducts(getCommonHeaders(), getAuthParams(), query, path, minPrice, maxPrice, page, sortOption.getSortField(),
                        sortOption.getSortDirection(), limit, filterMap)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<RegistrationCodeResponse> loginByPhoneAndCode(String phone, String code, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("telephone", phone);
        params.put("code", code);
        addCartId(params);
        return getActiveApi().loginByPhoneAndVerificationCode(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<PopupResponse> addPartnerReview(ReviewRequest request, ErrorCallback errorCallback) {
        return getActiveApi().addPartnerReview(getCommonHeaders(), request)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<FavoritesListResponse> getFavoritesList(String customerId, Integer page, Integer limit, int cityId, ErrorCallback errorCallback) {
        Map<String, String> auth = getAuthParams();
        // The three signed values are passed to WishlistModel's constructor, taken from one
        // getAuthParams call so the time and sign match.
        WishlistModel model = new WishlistModel(auth.get("time"), auth.get("application_id"), auth.get("sign"), customerId,
                limit, page);
        // The city is set after construction, from the caller's argument.
        model.setCityId(cityId);
        return getActiveApi().postFavoritesList(getCommonHeaders(), model)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<PromoDetailResponse> getPromoDetail(Long promoId, Map<String, String> filters, ProductSort sort, ErrorCallback errorCallback) {
        // The city comes from AppPrefs. sort must be non-null, because its field and direction are
        // read directly. The chain has handleErrors only.
        return getActiveApi().getPromoDetail(getCommonHeaders(), getAuthParams(), promoId, AppPrefs.getInstance().getCityId(), filters,
                        sort.getSortField(), sort.getSortDirection())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ResponseVerifyPhone> verifyCode(String code, String phone, String customerKey, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // customer_key and phone go together. The stored cart is added last, under addCartId's
        // rules.
        params.put("customer_key", customerKey);
        params.put("telephone", phone);
        params.put("code", code);
        addCartId(params);
        return getActiveApi().verifiCodeNumber(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<PopupResponse> addQuestion(int productId, String message, String email, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // The stored customer id is sent, whatever the caller's screen shows.
        params.put("customer_id", AppPrefs.getInstance().getCustomerId());
        params.put("product_id", productId);
        params.put("message", message);
        params.put("email", email);
        return getActiveApi().addQuestion(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<FeedbackBlockResponse> getFeedbackBlock(int productId, ErrorCallback errorCallback) {
        return getActiveApi().getFeedbackBlock(getVersionedHeaders("10.0.0"), getAuthParams(), productId)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<PromoListResponse> getPromoList(int page, int limit, String sort, String order, Map<String, String> filters,
            ErrorCallback errorCallback) {
        // sort and order pass through as the caller's strings. No ProductSort is involved here.
        return getActiveApi().getPromoList(getCommonHeaders(), getAuthParams(), filters, page, limit, sort, order)
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<VerifyPhoneSocialResponse> verifyPhoneSocial(String phone, SocialNetwork network, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        // The SocialNetwork value itself is placed under "type" and serialized by the converter,
        // unlike loginSocial, which sends its id.
        params.put("type", network);
        params.put("telephone", phone);
        addCartId(params);
        return getActiveApi().verifiPhoneNumberSocial(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<PopupResponse> addReview(int productId, Map<Integer, Integer> ratings, boolean recommend, String detail, String advantages,
            String flaws, String link, List<String> gallery, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("customer_id", AppPrefs.getInstance().getCustomerId());
        params.put("product_id", productId);
        params.put("ratings", ratings);
        params.put("recommend", recommend);
        params.put("detail", detail);
        // String.isBlank treats whitespace-only text as empty: "  " is dropped, while " ok " is
        // sent as is. The same applies to flaws and link.
        if (advantages != null && !advantages.isBlank()) {
            params.put("advantages", advantages);
        }
        if (flaws != null && !flaws.isBlank()) {
            params.put("flaws", flaws);
        }
        if (link != null && !link.isBlank()) {
            params.put("link", link);
        }
        // The gallery is sent only when it has at least one entry. detail, ratings and recommend
        // are always sent.
        if (gallery != null && !gallery.isEmpty()) {
            params.put("gallery", gallery);
        }
        return getActiveApi().addReview(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<FeedbackTypesResponse> getFeedbackTypes(ErrorCallback errorCallback) {
        return getActiveApi().getFeedbackTypes(getCommonHeaders(), getAuthParams())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<PromoProductsResponse> getPromoProducts(Long promoId, int page, int limit, ProductSort sort, Map<String, String> filters,
            ErrorCallback errorCallback) {
        // City from AppPrefs and a non-null sort are both required. The null argument goes to the
        // interface as is.
        return getActiveApi().getPromoProducts(getCommonHeaders(), getAuthParams(), promoId, page, limit, AppPrefs.getInstance().getCityId(),
                        sort.getSortField(), sort.getSortDirection(), null, filters)
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ResponseVerifyPhone> verifyPhone(String phone, String customerKey, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("customer_key", customerKey);
        params.put("telephone", phone);
        addCartId(params);
        return getActiveApi().verifiPhoneNumber(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<FavoritesResponse> addToFavorites(String customerId, long productId, ErrorCallback errorCallback) {
        FavoritesRequest request = FavoritesRequest.newToFavoritesBuilder().setCustomerId(customerId).setProductId(productId).build();
        // The local favorites row is inserted in the map step, only on success, before the shared
        // transformers.
        return getActiveApi().postAddToFavorites(getCommonHeaders(), request)
                .map(response -> onFavoriteAdded(productId, response))
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<FilterResponse> getFiltersForCategory(Integer categoryId, Integer sellerId, Map<String, String> filters, ErrorCallback errorCallback) {
        // With a seller set and no category (-1), category 0 is sent instead: seller 15 with
        // category -1 sends 0, while seller 0 with -1 keeps -1. Both arguments are unboxed, so
        // neither may be null.
        Integer category = sellerId.intValue() != 0 && categoryId.intValue() == -1 ? Integer.valueOf(0) : categoryId;
        return getActiveApi().getFiltersForCategory(getCommonHeaders(), getAuthParams(), category, sellerId, filters)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<QRResponse> getQR(ErrorCallback errorCallback) {
        String customerId = AppPrefs.getInstance().getCustomerId();
        Map<String, String> params = getAuthParams();
        // The stored customer id goes into the live signed map.
        params.put("customer_id", customerId);
        return getActiveApi().getQR(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ResponseLoginSocial> loginSocial(SocialNetwork network, String socialParams, ErrorCallback errorCallback) {
        RequestLoginSocial.Builder builder = RequestLoginSocial.newSocialLoginBuilder().setType(network.getSocialNetworkId())
                .setSocialParams(socialParams);
        // A guest (default customer id) sends the stored cart, while a signed-in customer sends
        // the customer id. The request never carries both.
        if (AppPrefs.getInstance().getCustomerId().equals(String.valueOf(AppPrefs.defaultId))) {
            builder.setCartId(AppPrefs.getInstance().getCartId());
        } else {
            builder.setCustomer(AppPrefs.getInstance().getCustomerId());
        }
        return getActiveApi().loginSocial(getCommonHeaders(), builder.build())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<VotesResponse> addPartnerVote(String customerId, int reviewId, LikeState vote, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        if (customerId != null) {
            params.put("customer_id", customerId);
        }
        params.put("review_id", reviewId);
        // The vote is sent as LikeState.getCode.
        params.put("vote", vote.getCode());
        return getActiveApi().addVotePartner(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<FilterResponse> getFiltersForPromoDetail(Long promoId, Map<String, String> filters, ErrorCallback errorCallback) {
        return getActiveApi().getFiltersForPromoDetail(getCommonHeaders(), getAuthParams(), promoId, filters)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CommentsResponse> getQuestionAnswers(int productId, int questionId, int page, int limit, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("product_id", productId);
        params.put("question_id", questionId);
        params.put("pagination", page);
        params.put("limit", limit);
        return getActiveApi().getQuestionsAnswers(getVersionedHeaders("10.0.0"), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<LoyaltyRegisterResponse> loyaltyRegister(ClientInfoModel clientInfo, ErrorCallback errorCallback) {
        String customerId = AppPrefs.getInstance().getCustomerId();
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("customer_id", customerId);
        // The ClientInfoModel object goes whole under "client_info", next to the stored customer
        // id.
        params.put("client_info", clientInfo);
        return getActiveApi().loyaltyRegister(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<VotesResponse> addProductVote(String customerId, FeedItemType type, int itemId, LikeState vote, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        if (customerId != null) {
            params.put("customer_id", customerId);
        }
        params.put("type", type.getTypeString());
        // The key for the item id comes from the feed item type, so each type sends its own
        // "<something>_id" field.
        params.put(type.getItemIdentificationString(), itemId);
        params.put("vote", vote.getCode());
        return getActiveApi().addVoteProduct(getVersionedHeaders("10.0.0"), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<FilterResponse> getFiltersForPromoList(Map<String, String> filters, ErrorCallback errorCallback) {
        return getActiveApi().getFiltersForPromoList(getCommonHeaders(), getAuthParams(), filters)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<ResponseReviewAndQuestions> getQuestionAnswersOld(int productId, int questionId, int page, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("product_id", productId);
        params.put("question_id", questionId);
        params.put("pagination", page);
        return getActiveApi().getQuestionsAnswersOld(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<LoyaltyRegisterConfirmResponse> loyaltyRegisterConfirm(String reqs, ErrorCallback errorCallback) {
        Map<String, String> params = getAuthParams();
        // The stored customer id and the reqs string are added to the live signed map.
        params.put("customer_id", AppPrefs.getInstance().getCustomerId());
        params.put("reqs", reqs);
        return getActiveApi().loyaltyRegisterConfirm(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<VotesResponse> addVote(String type, boolean like, int reviewOrQuestionId, int otherId, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        params.put("customer_id", AppPrefs.getInstance().getCustomerId());
        params.put("type", type);
        params.put("vote", like ? 1 : 0);
        // The id key is built from the type. "review" sends review_id and "question" sends
        // question_id, both with reviewOrQuestionId. Any other type, such as "answer", sends
        // answer_id with otherId.
        int id = !type.equals("review") && !type.equals("question") ? otherId : reviewOrQuestionId;
        params.put(type + "_id", id);
        return getActiveApi().addVoteProduct(getVersionedHeaders("10.0.0"), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<FilterResponse> getFiltersForSearch(Integer categoryId, String query, Map<String, String> filters, ErrorCallback errorCallback) {
        return getActiveApi().getFiltersForSearch(getCommonHeaders(), getAuthParams(), categoryId, query, filters)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<RemoteConfigModel> getRemoteConfig(ErrorCallback errorCallback) {
        // Only the signed fields are sent, widened to an Object-valued map.
        HashMap<String, Object> params = new HashMap<>(getAuthParams());
        return getActiveApi().getRemoteConfig(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<CheckoutResponse2> updateCheckout(UpdateCheckoutRequest updateTree, Long timestamp, ErrorCallback errorCallback) {
        Map<String, Object> params = new HashMap<>(getAuthParams());
        putCustomerAndCart(params, AppPrefs.getInstance().getCustomerId(), AppPrefs.getInstance().getCartId());
        // The city comes from AppPrefs, not from the caller.
        params.put("city_id", AppPrefs.getInstance().getCityId());
        // update_tree and time_stamp are sent together and only when a tree is given. A null tree
        // sends a plain checkout refresh.
        if (updateTree != null) {
            params.put("update_tree", updateTree);
            params.put("time_stamp", timestamp);
        }
        getCommonHeaders();
        return getActiveApi().updateCheckout(getCommonHeaders(), params)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    /** ws/account/updateInfo: the customer's data, and with change_password set a new password. */
    public Single<UniversalAddressResponse> updateUserInfo(UniversalInfoRequest request, ErrorCallback errorCallback) {
        return getActiveApi().postUpdateUserInfo(getCommonHeaders(), request)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    /**
     * One page of every seller's offer for the product, in the customer's city, in the given
     * language.
     */
    public Single<SellersResponse> getSellersOffers(int productId, int page, String language, ErrorCallback errorCallback) {
        Map<String, String> params = getAuthParams();
        params.put("lang", language);
        // The city is read from AppPrefs when the method is called.
        return getActiveApi().getSellersOffersProducts(getCommonHeaders(), params, productId, page, AppPrefs.getInstance().getCityId())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<BaseResponse> reportInStockProduct(int productId, String email, ErrorCallback errorCallback) {
        // The product id is converted to a string, and the trailing null goes to the interface as
        // is.
        return getActiveApi().reportInStockProduct(getCommonHeaders(), getAuthParams(), email, String.valueOf(productId), null)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    /** A category's (or a seller's) filters in the older filter model; a null query is left out. */
    public Single<GetFiltersResponse> getCategoryFilters(String categoryId, int partnerId, String query, Map<String, String> filters, ErrorCallback errorCallback) {
        // The partner id is always converted to a string, so 0 is sent as "0" rather than left
        // out.
        return getActiveApi().getFilterString(getCommonHeaders(), getAuthParams(), categoryId, String.valueOf(partnerId), query, filters)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    /** The search results' filters in the older filter model; a null category is left out. */
    public Single<GetFiltersResponse> getSearchFilters(String categoryId, String query, Map<String, String> filters, ErrorCallback errorCallback) {
        return getActiveApi().getFiltersSearch(getCommonHeaders(), getAuthParams(), categoryId, query, filters)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<FiltersPromoResponse> getPromoFilters(Long promoId, Map<String, String> filters, ErrorCallback errorCallback) {
        return getActiveApi().getPromoFilters(getCommonHeaders(), getAuthParams(), promoId, filters)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }

    public Single<FiltersPromoResponse> getAllPromoFilters(Map<String, String> filters, ErrorCallback errorCallback) {
        return getActiveApi().getAllPromoFilters(getCommonHeaders(), getAuthParams(), filters)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleErrors(errorCallback));
    }
}

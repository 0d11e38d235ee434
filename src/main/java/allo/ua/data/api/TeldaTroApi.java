/*
 * Singleton facade over a form service and an image service, built on three Retrofit clients
 * created once in the constructor. The one using AuthInterceptor serves all form and status calls;
 * two plain ones serve the token request and product images. Every form method follows one path:
 * createSignedParams supplies time, sign and application_id, buildFormRequest adds the token, an
 * ordered actions array and the form name, and the map is posted to the form-service URL. Endpoint
 * prefixes and credentials are read from SecureStorage on each call, and the token from AppPrefs.
 */
package allo.ua.data.api;

import allo.ua.AlloApplication;
import allo.ua.data.models.productCard.ProductImageModel;
import allo.ua.data.models.teldaTro.AddTTNTeldaTroResponse;
import allo.ua.data.models.teldaTro.DuplicateOrdersTeldaTroResponse;
import allo.ua.data.models.teldaTro.FormServiceStatusResponse;
import allo.ua.data.models.teldaTro.OrdersTeldaTroResponse;
import allo.ua.data.models.teldaTro.PhotoRequestModel;
import allo.ua.data.models.teldaTro.SaveTeldaTroResponse;
import allo.ua.data.models.teldaTro.TeldaTroTokenResponse;
import allo.ua.data.models.teldaTro.UserServiceRequestsResponse;
import allo.ua.utils.AdditionalType;
import allo.ua.utils.Secure;
import allo.ua.utils.Utils;

import app.network.AuthInterceptor;

import account.OrderDetails;
import app.account.FormRequest;
import app.prefs.AppPrefs;
import app.prefs.SecureStorage;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import io.reactivex.rxjava3.core.Single;

public class TeldaTroApi {
    private OkHttpClient httpClient;

    private Retrofit retrofit;
    private ServiceApiInterface serviceApi;
    /**
     * Built on its own client without AuthInterceptor and used only by requestServiceToken.
     */
    private ServiceRefreshApiInterface refreshApi;
    /**
     * Uses a base URL read from SecureStorage and a client without the interceptor.
     */
    private ProductImageApi productImageApi;

    private static TeldaTroApi instance;

    public static synchronized TeldaTroApi getInstance() {
        if (instance == null) instance = new TeldaTroApi();
        return instance;
    }

    /**
     * Runs on the first getInstance call, so that call pays for reading SecureStorage and building
     * every client. A null image base URL becomes an empty string, which Retrofit.Builder rejects
     * by throwing; nothing here catches that, so getInstance throws too.
     */
    private TeldaTroApi() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(new AuthInterceptor());
        httpClient = httpClientBuilder.build();

        // Each ServiceApiInterface method passes its endpoint through @Url, so this base applies
        // only when a passed URL is relative.
        retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        serviceApi = retrofit.create(ServiceApiInterface.class);
        // Token requests use their own client without the interceptor
        OkHttpClient.Builder httpClientBuilderTokenRequest = new OkHttpClient.Builder();
        OkHttpClient tokenRequestClient = httpClientBuilderTokenRequest.build();

        Retrofit tokenRequestRetrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(tokenRequestClient)
                .build();
        refreshApi = tokenRequestRetrofit.create(ServiceRefreshApiInterface.class);

        // Separate Retrofit for product images, without the interceptor
        OkHttpClient.Builder imageClientBuilder = new OkHttpClient.Builder();
        OkHttpClient imageClient = imageClientBuilder.build();

        String imageBaseUrl = SecureStorage.INSTANCE.readValue(AdditionalType.INSTANCE.indexLabel(10));
        Retrofit imageRetrofit = new Retrofit.Builder()
                .baseUrl(imageBaseUrl != null ? imageBaseUrl : "")
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(imageClient)
                .build();
        productImageApi = imageRetrofit.create(ProductImageApi.class);

        AlloApplication.getAppComponent().inject(this);
    }

    /**
     * The stored value follows "Basic " unchanged, so it must already be the encoded credential; a
     * missing value yields the text "Basic null".
     */
    private String getAuthHeader() {
        return "Basic " + SecureStorage.INSTANCE.readValue(AdditionalType.INSTANCE.indexLabel(2));
    }

    /**
     * Keeps the first 20 characters of the literal, which drops its trailing slash, then appends
     * port 8045 and the jderest/ path. Changing the literal's length means changing portIndex too.
     */
    private String getBaseUrl() {
        String url = "https://shop.example/";
        int portIndex = 20;
        url = url.substring(0, portIndex);
        url += ":8045/jderest/";
        return url;
    }

    /**
     * Copies fresh signed params, then adds the fixed username, device, environment and role plus
     * a password read from SecureStorage; unlike the form requests, it carries no token and no
     * formActions.
     */
    private Map<String, Object> buildTokenRequestBody() {
        Map<String, Object> request = new HashMap<>(TeldaTroApi.createSignedParams());
        request.put("username", "Magento");
        request.put("password", SecureStorage.INSTANCE.readValue(AdditionalType.INSTANCE.indexLabel(3))
        );
        request.put("deviceName", "SMCUI");
        request.put("environment", "JPD910");
        request.put("role", "*ALL");
        return request;
    }

    /**
     * In every form method these entries come first in the actions array and a single doAction
     * comes last.
     */
    private Map<String, Object> setControlValue(String controlId, String value) {
        Map<String, Object> formAction = new HashMap<>();
        formAction.put("command", "SetControlValue");
        formAction.put("controlID", controlId);
        formAction.put("value", value);
        return formAction;
    }

    private Map<String, Object> doAction(String controlId) {
        Map<String, Object> formAction = new HashMap<>();
        formAction.put("command", "DoAction");
        formAction.put("controlID", controlId);
        return formAction;
    }

    /**
     * Whole seconds since the epoch as text, truncated: 1,700,000,000,999 ms gives "1700000000".
     */
    private static String getTimestamp() {
        return String.valueOf(new Date().getTime() / 1000L);
    }

    private String getPhotoAuthHeader() {
        return "Basic " + SecureStorage.INSTANCE.readValue(AdditionalType.INSTANCE.indexLabel(4));
    }

    /**
     * A new map on each call gives every request its own time and sign. The sign is Secure.hmacMd5
     * of the exact time string sent, which ties the two together. Values are Strings, so callers
     * copy them into a Map<String, Object> before adding other fields.
     */
    private static Map<String, String> createSignedParams() {
        Map<String, String> addon = new HashMap<>();
        String timeStamp = getTimestamp();
        addon.put("time", timeStamp);
        addon.put("sign", Secure.hmacMd5(timeStamp));
        addon.put("application_id", Secure.decode("g:ded:29ggfg.5::9.6f22.1f9:.d99f4:c:", 1));
        return addon;
    }

    /**
     * Mutates the map passed in and returns it; callers ignore the return value and post their own
     * map. None of these keys overlap the signed params, so nothing from createSignedParams is
     * overwritten.
     */
    private Map<String, Object> buildFormRequest(Map<String, Object> request, Object[] formActions, String locatorId) {
        request.put("token", getToken());
        request.put("formActions", formActions);
        request.put("deviceName", "SMCUI");
        request.put("formName", locatorId);
        request.put("formServiceAction", "U");
        return request;
    }

    /**
     * Read on every request, so a token saved to AppPrefs later is used by the next call without
     * rebuilding any client.
     */
    private String getToken() {
        return AppPrefs.getInstance().getTeldaTroToken();
    }

    /**
     * The stored prefix is joined straight to the path, so it must end with a slash;
     * getTokenRequestUrl uses the same prefix.
     */
    private String getFormServiceUrl() {
        return SecureStorage.INSTANCE.readValue(AdditionalType.INSTANCE.indexLabel(11)) + "jderest/formservice";
    }

    private String getServiceInfoUrl() {
        return SecureStorage.INSTANCE.readValue(AdditionalType.INSTANCE.indexLabel(12)) + "webmtc/hs/exchange/getserviceinfo";
    }

    /**
     * The one serviceApi call without signed params or a token. It sends a Basic header and the
     * docNumber query, and still goes through AuthInterceptor.
     */
    public Single<FormServiceStatusResponse> getFormServiceStatus(String number) {
        return serviceApi.getFormServiceStatus(getServiceInfoUrl(), getAuthHeader(), number);
    }

    /**
     * Sends 28 control values and then DoAction on control 71; only control 23's value passes
     * through Utils.digitsOnly first.
     */
    public Single<SaveTeldaTroResponse> saveTeldaTro(OrderDetails orderDetails) {
        Map<String, Object> requestBody = new HashMap<>(createSignedParams());

        buildFormRequest(requestBody, new Object[]{
                setControlValue("17", orderDetails.getControl17Value()),
                setControlValue("19", orderDetails.getControl19Value()),
                setControlValue("21", orderDetails.getControl21Value()),
                setControlValue("23", Utils.digitsOnly(orderDetails.getControl23Value())),
                setControlValue("25", orderDetails.getControl25Value()),
                setControlValue("27", orderDetails.getControl27Value()),
                setControlValue("29", orderDetails.getControl29Value()),
                setControlValue("31", orderDetails.getControl31Value()),
                setControlValue("33", orderDetails.getControl33Value()),
                setControlValue("35", orderDetails.getControl35Value()),
                setControlValue("37", orderDetails.getControl37Value()),
                setControlValue("39", orderDetails.getControl39Value()),
                setControlValue("41", orderDetails.getControl41Value()),
                setControlValue("43", orderDetails.getControl43Value()),
                setControlValue("45", orderDetails.getControl45Value()),
                setControlValue("47", orderDetails.getControl47Value()),
                setControlValue("49", orderDetails.getControl49Value()),
                setControlValue("51", orderDetails.getControl51Value()),
                setControlValue("53", orderDetails.getControl53Value()),
                setControlValue("55", orderDetails.getControl55Value()),
                setControlValue("57", orderDetails.getControl57Value()),
                setControlValue("61", orderDetails.getControl61Value()),
                setControlValue("65", orderDetails.getControl65Value()),
                setControlValue("69", orderDetails.getControl69Value()),
                setControlValue("80", orderDetails.getControl80Value()),
                setControlValue("82", orderDetails.getControl82Value()),

                setControlValue("84", orderDetails.getControl84Value()),
                setControlValue("87", orderDetails.getControl87Value()),
                doAction("71")
        }, "P55SO01_W55SO01B");

        return serviceApi.saveTeldaTro(getFormServiceUrl(), requestBody);
    }

    /**
     * Uses the image client and a separate stored Basic credential; the request model is sent with
     * no signed params.
     */
    public Single<List<ProductImageModel>> getProductImages(PhotoRequestModel photoRequestModel) {
        return productImageApi.getImage(getPhotoAuthHeader(), photoRequestModel);
    }

    public Single<AddTTNTeldaTroResponse> addTtn(String ttn, String comment) {
        Map<String, Object> requestBody = new HashMap<>(TeldaTroApi.createSignedParams());
        buildFormRequest(requestBody, new Object[]{
                setControlValue("15", ttn),
                setControlValue("20", comment),
                doAction("19")
        }, "P55SO01_W55SO01C");
        return serviceApi.addTTNTeldaTro(getFormServiceUrl(), requestBody);
    }

    /**
     * Uses the same control ids, 19 and 21, as getUserServiceRequests; only the form name tells
     * the two requests apart.
     */
    public Single<OrdersTeldaTroResponse> getOrders(String comment) {
        Map<String, Object> requestBody = new HashMap<>(TeldaTroApi.createSignedParams());
        buildFormRequest(requestBody, new Object[]{
                setControlValue("19", comment),
                doAction("21")}, "P55SO01_W55SO01A");
        return serviceApi.getOrdersTeldaTro(getFormServiceUrl(), requestBody);
    }

    public Single<DuplicateOrdersTeldaTroResponse> duplicateOrders(FormRequest resource) {
        Map<String, Object> requestBody = new HashMap<>(TeldaTroApi.createSignedParams());
        buildFormRequest(requestBody, new Object[]{
                setControlValue("15", resource.getControl15Value()),
                setControlValue("17", resource.getControl17Value()),
                setControlValue("19", resource.getControl19Value()),
                setControlValue("21", resource.getControl21Value()),
                setControlValue("23", resource.getControl23Value()),
                doAction("25")
        }, "P55SO01_W55SO01E");
        return serviceApi.duplicateOrdersTeldaTro(getFormServiceUrl(), requestBody);
    }

    public Single<UserServiceRequestsResponse> getUserServiceRequests(String phone) {
        Map<String, Object> requestBody = new HashMap<>(TeldaTroApi.createSignedParams());
        buildFormRequest(requestBody, new Object[]{
                setControlValue("19", phone),
                doAction("21")}, "P55SO01_W55SO01F");
        return serviceApi.getUserServiceRequests(getFormServiceUrl(), requestBody);
    }

    /**
     * Goes through refreshApi, so AuthInterceptor never sees this request, and its body has no
     * token. The response is only returned, not stored here, so a caller must save the new token
     * for getToken to pick it up.
     */
    public Single<TeldaTroTokenResponse> requestServiceToken() {
        Map<String, Object> requestBody = buildTokenRequestBody();
        return refreshApi.teldaTroTokenRequest(getTokenRequestUrl(), "application/json", requestBody);
    }

    private String getTokenRequestUrl() {
        return SecureStorage.INSTANCE.readValue(AdditionalType.INSTANCE.indexLabel(11)) + "jderest/tokenrequest";
    }

}

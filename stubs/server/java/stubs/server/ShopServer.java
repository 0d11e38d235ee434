/*
 * Stand-in for the shop's backend (the real one can't be had): a JDK HTTP server on 127.0.0.1 with a
 * free port that answers the ws/... endpoints the app calls, computed from stubs/server/data.json and
 * the request (see Shop). Tests start it with ShopServer.start() and point the app's server-URL
 * setting at url(); main() runs it for the start command.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class ShopServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r);
    }

    private final HttpServer http;
    /** The same routes over TLS, for the files the stand-in serves (the app fetches an instruction PDF over https only). */
    private final HttpsServer https;
    /** Key and self-signed certificate for 127.0.0.1, made once per process with the JDK's keytool. */
    private static KeyStore tlsKeys;
    private final Shop shop;
    /** "METHOD path" or "* path" to handler; paths ending a caller-given URL start with "~". */
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    private ShopServer(Shop shop) throws IOException {
        this.shop = shop;
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
        ExecutorService threads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(threads);
        http.start();
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        try {
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(tlsKeys(), "changeit".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException("shop server TLS: " + e.getMessage(), e);
        }
        https.createContext("/", this::exchange);
        https.setExecutor(threads);
        https.start();
        shop.files = "https://127.0.0.1:" + https.getAddress().getPort() + "/";
    }

    private static synchronized KeyStore tlsKeys() throws IOException, GeneralSecurityException {
        if (tlsKeys != null) return tlsKeys;
        File store = File.createTempFile("shop-server", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                "-alias", "shop", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                "-validity", "3650", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit")
                .redirectErrorStream(true).start();
        String said = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (keytool.waitFor() != 0) throw new IOException("keytool: " + said);
        } catch (InterruptedException e) {
            throw new IOException("keytool interrupted", e);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, "changeit".toCharArray());
        }
        return tlsKeys = ks;
    }

    /** TLS that trusts the stand-in's own certificate, for a client in this process (tests) fetching its files. */
    public static SSLContext trusting() {
        try {
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("shop", tlsKeys().getCertificate("shop"));
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(trusted);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, trust.getTrustManagers(), null);
            return tls;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("shop server TLS: " + e.getMessage(), e);
        }
    }

    public static ShopServer start() {
        return start(findData());
    }

    public static ShopServer start(Path dataFile) {
        try {
            return new ShopServer(new Shop(Files.readString(dataFile)));
        } catch (IOException e) {
            throw new IllegalStateException("shop server: " + e.getMessage(), e);
        }
    }

    /** data.json beside the sources: -Dshop.data, else stubs/server/data.json from the working dir or a parent. */
    static Path findData() {
        String given = System.getProperty("shop.data");
        if (given != null) return Paths.get(given);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/data.json");
            if (Files.isRegularFile(p)) return p;
        }
        throw new IllegalStateException("stubs/server/data.json not found; set -Dshop.data");
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    /** The last SMS code the server "sent" to this phone (any format; matched on its last 9 digits), or null. */
    public String lastSmsCode(String phone) {
        return shop.lastSmsCode(phone);
    }

    /** Problem reports (log + screenshot) received, oldest first. */
    public List<JsonObject> reports() {
        return shop.copy(shop.reports);
    }

    /** Orders made so far (from data and checkouts), oldest first. */
    public List<JsonObject> orders() {
        return shop.copy(shop.orders);
    }

    /** Service (repair) requests received, oldest first. */
    public List<JsonObject> serviceRequests() {
        return shop.copy(shop.serviceRequests);
    }

    /** Every request seen, as "METHOD path", oldest first. */
    public List<String> requests() {
        synchronized (shop) {
            return new ArrayList<>(shop.seen);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer server = args.length > 0 ? start(Paths.get(args[0])) : start();
        System.out.println(server.url());
        System.out.flush();
        Thread.currentThread().join();
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            Req r = Req.parse(ex);
            synchronized (shop) {
                shop.seen.add(r.method + " " + r.path);
            }
            Handler h = find(r.method, r.path);
            if (h == null) {
                status = 404;
                out = Shop.fail(404, "Unknown endpoint: " + r.method + " " + r.path);
            } else {
                synchronized (shop) {
                    out = h.handle(r);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            out = Shop.fail(500, "Server error: " + e);
        }
        byte[] bytes = out instanceof byte[] ? (byte[]) out : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "application/pdf" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Handler find(String method, String path) {
        Handler h = routes.get(method + " " + path);
        if (h == null) h = routes.get("* " + path);
        if (h != null) return h;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            int at = e.getKey().indexOf(" ~");
            if (at > 0 && path.endsWith(e.getKey().substring(at + 2))) return e.getValue();
        }
        return null;
    }

    private void on(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    /** The dispatcher: every endpoint the jobs call, by method and path (see AlloApiInterface). */
    private void routes() {
        Shop s = shop;
        // start, settings, pages
        on("GET", "ws/app/remoteConfig", s::remoteConfig);
        on("GET", "ws/feedback/types", s::feedbackTypes);
        on("GET", "ws/deeplink/get", s::deepLink);
        on("POST", "ws/customer/extendSession", s::extendSession);
        on("GET", "ws/multicheckout/terms", s::terms);
        on("GET", "ws/page/view", s::pageView);
        on("GET", "ws/loyalty/tooltip", s::pageView);
        for (String p : new String[]{"ws/catalog/informerLabel", "ws/catalog/informerSeller", "ws/catalog/informerPresent",
                "ws/loyalty/informer", "ws/loyalty/informerAccrue", "ws/loyalty/informerReviewBonus", "ws/shippingMethod/informer"}) {
            on("*", p, s::informer);
        }
        // home, catalog, portal
        on("GET", "ws/option/homeSlider", s::banners);
        on("GET", "ws/home/updateTab", s::homeTab);
        on("GET", "ws/home/hot", s::homeBlock);
        on("GET", "ws/home/top", s::homeBlock);
        on("GET", "ws/home/bestPrice", s::homeBlock);
        on("GET", "ws/catalog/megamenu", s::megamenu);
        on("GET", "ws/catalog/categoryTree", s::categoryTree);
        on("GET", "ws/catalog/portal", s::portal);
        on("GET", "ws/catalog/portalBanners", s::portalBanners);
        // product lists, filters, search
        on("GET", "ws/catalog/categoryProducts", s::categoryProducts);
        on("GET", "ws/partner/products", s::categoryProducts);
        on("GET", "ws/filter/getForCategory", s::filters);
        on("GET", "ws/filter/getForSearch", s::filters);
        on("GET", "ws/promotion/listFilters", s::promoListFilters);
        on("GET", "ws/promotion/viewFilters", s::filters);
        on("GET", "ws/search", s::search);
        on("GET", "ws/search/suggest", s::suggest);
        on("GET", "~search/bar-code", s::barcode);
        on("GET", "ws/promotion/list", s::promoList);
        on("GET", "ws/promotion/view", s::promoDetail);
        on("GET", "ws/promotion/viewProducts", s::promoProducts);
        // product card and its blocks
        on("GET", "ws/catalog/product", s::product);
        on("GET", "ws/catalog/productAttributes", s::attributes);
        on("GET", "ws/product/description", s::description);
        on("GET", "ws/product/creditItems", s::creditItems);
        on("GET", "ws/credit/info", s::creditInfo);
        on("GET", "ws/catalog/getShippingBlockData", s::shippingBlock);
        on("GET", "ws/product/otherOffers", s::otherOffers);
        on("GET", "ws/differentsellers/list", s::differentSellers);
        on("GET", "ws/catalog/packages", s::packages);
        on("GET", "ws/catalog_product/accessories", s::accessories);
        on("GET", "ws/catalog/similarProducts", s::similar);
        on("GET", "ws/catalog_product/specialPrice", s::specialPrice);
        on("GET", "ws/product/socialProofs", s::socialProofs);
        on("POST", "ws/event/productViewed", s::event);
        on("POST", "ws/event/productShared", s::event);
        on("POST", "ws/event/productAddedToComparison", s::event);
        on("GET", "ws/catalog/returnListTtByProductId", s::inStores);
        on("GET", "ws/catalog/returnCitiesForProduct", s::citiesForProduct);
        on("POST", "ws/product/addAlert", s::alert);
        on("POST", "ws/product/removeAlert", s::alert);
        on("GET", "ws/catalog/productAlert", s::alert);
        on("GET", "ws/catalog/productFollowPrice", s::alert);
        on("POST", "ws/product/sendBuyEmail", s::buyEmail);
        on("GET", "ws/partner/sellerInfo", s::sellerInfo);
        on("GET", "ws/partner/reviews", s::partnerReviews);
        on("GET", "ws/partner/reviewsUpdate", s::partnerReviews);
        on("POST", "ws/partner/addReview", s::addPartnerReview);
        on("POST", "ws/partner/addVote", s::vote);
        on("POST", "ws/multicheckout/creditLendingTerms", s::creditTerms);
        on("POST", "ws/multicheckout/creditUserAgreement", s::creditTerms);
        // reviews and questions
        on("GET", "ws/reviewQuestion/getFeedbackBlock", s::feedbackBlock);
        on("GET", "ws/reviewQuestion/getTabItems", s::reviewTabItems);
        on("GET", "ws/reviewQuestion/getComments", s::reviewComments);
        on("GET", "ws/reviewQuestion/getAnswers", s::reviewComments);
        on("GET", "ws/reviewQuestion/gallery", s::reviewGallery);
        on("POST", "ws/reviewQuestion/addReview", s::addReview);
        on("POST", "ws/reviewQuestion/addQuestion", s::addReview);
        on("POST", "ws/reviewQuestion/addComment", s::addComment);
        on("POST", "ws/reviewQuestion/addAnswer", s::addComment);
        on("POST", "ws/reviewQuestion/addVote", s::vote);
        on("GET", "ws/catalog/answerVote", s::answerVote);
        on("POST", "ws/account/reviews/", s::myReviews);
        on("POST", "ws/account/questions/", s::myReviews);
        // cities, shops, maps
        on("GET", "ws/shop/mainCity", s::mainCities);
        on("GET", "ws/multicheckout/city", s::cities);
        on("GET", "ws/multicheckout/getCityById", s::cityById);
        on("GET", "ws/shop/getCityByCoordinates", s::cityByCoordinates);
        on("GET", "ws/shop", s::shops);
        for (String p : new String[]{"Warehouse", "UpWarehouse", "JuWarehouse", "AlloWarehouse", "MistWarehouse", "Postomat", "PickUp"}) {
            on("GET", "ws/catalog/get" + p + "MapData", s::mapData);
        }
        on("POST", "ws/multicheckout/getOutletsDeliveryData", s::outlets);
        on("POST", "ws/multicheckout/getOutletsByCity", s::outlets);
        // cart
        on("POST", "ws/cart/addProduct", s::cartAdd);
        on("POST", "ws/cart/add", s::cartAdd);
        on("GET", "ws/cart/items", s::cartItems);
        on("POST", "ws/cart/updateProduct", s::cartUpdate);
        on("GET", "ws/cart/update", s::cartUpdate);
        on("POST", "ws/cart/deleteProduct", s::cartDelete);
        on("GET", "ws/cart/delete", s::cartDelete);
        // checkout
        on("POST", "ws/multicheckout/update", s::checkout);
        on("POST", "ws/multicheckout/street", s::streets);
        on("POST", "ws/multicheckout/houses", s::houses);
        on("POST", "ws/multicheckout/customerExists", s::customerExists);
        on("POST", "ws/multicheckout/quickOrder", s::quickOrder);
        on("POST", "ws/multicheckout/tabletochki", s::pills);
        on("POST", "ws/multicheckout/subscribe", s::okOnly);
        on("POST", "ws/loyalty/usePointsPost", s::points);
        on("POST", "ws/loyalty/generateNewCodePost", s::points);
        on("POST", "ws/loyalty/confirmPurchasePost", s::points);
        on("POST", "ws/loyalty/buyByPointsPost", s::points);
        on("POST", "ws/loyalty/editPointsPost", s::points);
        on("POST", "ws/loyaltyCharity/confirm", s::points);
        for (String p : new String[]{"getToken", "refreshToken", "getCardInfo", "getFishkaBarCodeNumber", "getTransactions", "loginPost",
                "generateNewCodePost", "confirmPurchasePost", "editBuyByPointsPost", "buyByPointsPost", "logoutPost"}) {
            on("POST", "ws/fishka/" + p, s::partnerCard);
        }
        // sign-in and registration
        on("POST", "ws/customer/customerExistsByPhone", s::customerExists);
        on("POST", "ws/customer/customerExistsByEmail", s::customerExists);
        on("POST", "ws/customer/validateBeforeRegister", s::customerExists);
        on("POST", "ws/customer/loginBefore", s::login);
        on("POST", "ws/customer/sendLoginVerificationCode", s::sendCode);
        on("POST", "ws/customer/sendRegistrationVerificationCode", s::sendCode);
        on("POST", "ws/customer/loginPhoneVerification", s::sendCode);
        on("POST", "ws/customer/recoveryPasswordApplyTelephone", s::sendCode);
        on("POST", "ws/customer/loginByPhoneAndVerificationCode", s::loginByCode);
        on("POST", "ws/customer/loginCodeVerification", s::loginByCode);
        on("POST", "ws/customer/registrationWithVerificationCode", s::register);
        on("POST", "ws/customer/registerAfterCodeVerify", s::register);
        on("POST", "ws/customer/forgotPassword", s::forgotPassword);
        on("POST", "ws/customer/forgotPasswordApplyCode", s::forgotPasswordCode);
        on("POST", "ws/customer/recoveryPasswordApplyCode", s::recoverPassword);
        on("POST", "ws/customer/recoveryPassword", s::recoverPassword);
        on("POST", "ws/customer/logout", s::okOnly);
        on("POST", "ws/customer/compareTokens", s::compareTokens);
        on("POST", "ws/customer/getQR", s::qr);
        on("POST", "ws/customer/syncCustomerData", s::okOnly);
        for (String p : new String[]{"login", "email", "emailCheck", "phone", "code", "unsubscribe"}) {
            on("POST", "ws/social/" + p, s::social);
        }
        // account
        on("GET", "ws/client/info", s::clientInfo);
        on("POST", "ws/client/info", s::changeClientInfo);
        on("GET", "ws/client/brandsSuggest", s::brandsSuggest);
        on("POST", "ws/account/info", s::accountInfo);
        on("POST", "ws/account/updateInfo", s::updateAccount);
        on("POST", "ws/account/changePhone", s::changePhone);
        on("POST", "ws/account/changePhoneConfirmation", s::changePhone);
        on("POST", "ws/account/addAddress", s::address);
        on("POST", "ws/account/updateAddress", s::address);
        on("POST", "ws/account/deleteAddress", s::address);
        on("POST", "ws/account/setDefaultAddress", s::address);
        on("POST", "ws/account/delete", s::deleteAccount);
        on("POST", "ws/account/orders", s::orders);
        on("POST", "ws/account/orderDetails", s::orderDetail);
        on("GET", "ws/account/orderCancelReasons", s::cancelReasons);
        on("POST", "ws/account/orderCancel", s::cancelOrder);
        on("POST", "ws/account/trackOrder", s::trackOrder);
        on("POST", "ws/account/payOrder", s::payOrder);
        on("POST", "ws/account/orderExtendReserve", s::extendReserve);
        on("GET", "ws/account/checks", s::bills);
        on("POST", "ws/account/wishlist", s::wishlist);
        on("POST", "ws/account/addWishlist", s::wishlistChange);
        on("POST", "ws/account/removeWishlist", s::wishlistChange);
        on("POST", "ws/account/getWishlistIds", s::wishlistIds);
        on("POST", "ws/catalog/compareProducts", s::compare);
        on("GET", "ws/catalog_product/selected", s::viewed);
        on("POST", "ws/catalog_product/selected", s::viewed);
        // loyalty
        on("GET", "ws/loyalty/info", s::loyaltyInfo);
        on("GET", "ws/loyalty/transactions", s::loyaltyTransactions);
        on("GET", "ws/loyalty/balance", s::loyaltyBalance);
        on("POST", "ws/loyalty/register", s::loyaltyRegister);
        on("POST", "ws/loyalty/registerConfirm", s::loyaltyRegister);
        // chat assistant
        on("POST", "stat/hs/opengpt", s::chat);
        // sales agents: one address, the body's action
        on("POST", "ws/sbox", s::salesAgent);
        // services reached at caller-given addresses: problem reports, service (repair) requests
        on("POST", "~service/bug-report", s::report);
        on("POST", "~jderest/tokenrequest", s::serviceToken);
        on("POST", "~jderest/formservice", s::serviceForm);
        on("POST", "~getserviceinfo", s::serviceStatus);
        // files the stand-in writes itself (product instructions, order receipts), at its https address
        on("GET", "~.pdf", s::pdf);
        on("POST", "~productInfo", s::serviceProductImages);
    }

    /** The hash of the last password reset link the server "mailed" to this e-mail, or null. */
    public String lastResetHash(String email) {
        return shop.lastResetHash(email);
    }

    /** Stock, price and preorder alerts kept, each as "e-mail, phone or customer id:product id" (a price alert's with ":price"). */
    public java.util.Set<String> alerts() {
        return shop.alertSet();
    }
}

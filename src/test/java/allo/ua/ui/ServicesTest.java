package allo.ua.ui;

import static allo.ua.ui.Screens.find;
import static allo.ua.ui.Screens.top;
import static allo.ua.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.utils.DialogHelper;
import allo.ua.ui.activities.web.WebViewActivity;
import allo.ua.ui.chatGPT.ChatGPTView;
import allo.ua.ui.profile.cabinet.service_maintenance.make_service.MakeServiceApplicationFragment;
import allo.ua.ui.profile.cabinet.service_maintenance.service_main.TeldaTroFragment;
import allo.ua.ui.profile.cabinet.service_maintenance.terms_of_service.TermsOfServiceFragment;
import allo.ua.ui.contacts.ContactsFragment;
import allo.ua.ui.send_report.activity.SendLogActivity;
import allo.ua.ui.shopsInMap.MarkerLayout;
import allo.ua.ui.shopsInMap.ShopDetailFragment;
import allo.ua.ui.shopsInMap.ShopsMainFragment;
import allo.ua.ui.shopsInMap.ShopsOnMapFragment;
import allo.ua.ui.shopsInMap.models.MapShop;
import allo.ua.ui.shopsInMap.selectCityForProduct.SelectCityActivity;
import allo.ua.ui.shopsInMap.utils.MapDataType;
import allo.ua.ui.widget.CustomGoogleMapView;
import allo.ua.ui.web.WebViewFragment;
import allo.ua.utils.AdditionalType;
import allo.ua.utils.AlloFirebaseMessagingService;
import allo.ua.utils.ServicesChecker;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback2.FeedbackDialogFragment;
import app.notifications.NotificationCenterFragment;
import app.prefs.AppPrefs;
import app.prefs.SecureStorage;
import app.push.NotificationRepository;
import app.shop.CityShopState;
import app.teldatro.TeldaTroViewModel;
import app.ui.returns.ReturnResponseDialog;
import app.ui.util.ActivityStateTracker;
import app.ui.util.ThemeType;
import app.util2.AppDialogs;

import badges.AuthProvider;

import city.CityPickerFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import debugsettings.AlloServicesFragment;
import debugsettings.LanguageSettingsFragment;
import debugsettings.ThemeModeFragment;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import status.ReturnStatusModel;

import ui.progress.ProgressDialogFragment;

import stubs.server.ShopServer;

/** F4-F10, F12: notification centre, shops of a city, service requests, settings, contacts,
 * log viewer, web pages, chat assistant. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // A dialog the app's dialog helper still tracks is closed with its screen, not by the next test.
        DialogHelper.getInstance().reset();
        Screens.closeAll();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ApiManager.reset();
        server.stop();
        googlePlay(null);
        // A loading dialog a screen left up, and the city the shops screens published, are not the
        // next test's (the preferences and the app's static state outlive a test).
        AppPrefs.getInstance().setEnableNotificationLoading(false);
        forget(CityShopState.selectedShopLiveData);
    }

    @Test
    public void pushIsShownStoredAndOpenedInTheNotificationCentre() throws InterruptedException {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Spring sale");
        data.put("message", "Discounts on smartphones");
        data.put("url", "https://shop.example/promo/1");
        Robolectric.setupService(AlloFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data, null));

        // The system notification opens the main screen with the push's content.
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("https://shop.example/promo/1", opens.getStringExtra("content"));

        // The notification centre lists it; tapping it marks it read and opens its link: the server
        // resolves the shop URL to the app link that comes back to the main screen.
        MainActivity main = Screens.main();
        main.addFragment(NotificationCenterFragment.newInstance(), true);
        waitFor(() -> item(main) != null);
        assertEquals("Discounts on smartphones", ((TextView) item(main).findViewById(R.id.tv_title)).getText().toString());
        item(main).performClick();
        waitFor(() -> NotificationRepository.INSTANCE.getAllSingle().blockingGet().get(0).isViewed());
        Intent[] appLink = new Intent[1];
        waitFor(() -> (appLink[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals("shopmobile://?event=1", appLink[0].getDataString());
    }

    @Test
    public void pushWithAPictureIsShownAndStoredAfterTheServiceStops() throws InterruptedException {
        Map<String, String> data = new HashMap<>();
        data.put("title", "New arrivals");
        data.put("message", "Phones of the week");
        data.put("image", server.url() + "pictures/week.png");
        ServiceController<AlloFirebaseMessagingService> service = Robolectric.buildService(AlloFirebaseMessagingService.class).create();
        service.get().onMessageReceived(new RemoteMessage(data, null));
        // The system stops the service once the message is handled, before the picture has come.
        service.destroy();

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        waitFor(() -> NotificationRepository.INSTANCE.getAllSingle().blockingGet().size() == 1);
        // The stored push is not the other tests' (the database outlives a test).
        NotificationRepository.INSTANCE.deleteAll().blockingAwait();
    }

    @Test
    public void shopsOfAChosenCityAreListedAndOneOpens() throws InterruptedException {
        MainActivity main = Screens.main();
        AppPrefs.getInstance().setCityId(4);
        main.addFragment(ShopsMainFragment.newInstance(), true);
        waitFor(() -> top(main, ShopsMainFragment.class) != null);
        ShopsMainFragment shops = top(main, ShopsMainFragment.class);

        // The city label opens the city picker; the typed name finds the city on the server.
        shops.getView().findViewById(R.id.tv_toolbar_order_shops_city).performClick();
        waitFor(() -> shops.getChildFragmentManager().findFragmentByTag(CityPickerFragment.getDialogTag()) != null);
        CityPickerFragment picker = (CityPickerFragment) shops.getChildFragmentManager().findFragmentByTag(CityPickerFragment.getDialogTag());
        ((EditText) picker.getView().findViewById(R.id.searchInput)).setText("Lviv");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView cities = (RecyclerView) find(picker.getView(), v -> v instanceof RecyclerView);
        waitFor(() -> layout(cities).getChildCount() == 1);
        cities.getChildAt(0).findViewById(R.id.imageView).performClick();

        // The list page shows the city's one shop; choosing it opens its card.
        shops.showShopListPage();
        ListView list = shops.getView().findViewById(R.id.idShopList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1
                && ((MapShop) list.getAdapter().getItem(0)).getShopId() == 3);
        MapShop lviv = (MapShop) list.getAdapter().getItem(0);
        list.performItemClick(null, 0, 0);
        waitFor(() -> shown(shops, ShopDetailFragment.class) != null);
        assertNotNull(find(shown(shops, ShopDetailFragment.class).getView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains(lviv.getAddress())));
    }

    @Test
    public void shopsOfTheStoredCityShowOnTheMapAndInTheListAndAnotherCityIsChosen() throws Exception {
        // On a device with Google Play the map page holds the map (it draws nothing here).
        googlePlay(AuthProvider.GOOGLE);
        MainActivity main = Screens.main();
        AppPrefs.getInstance().setCityId(4);
        main.addFragment(ShopsMainFragment.newInstance(), true);
        waitFor(() -> top(main, ShopsMainFragment.class) != null);
        ShopsMainFragment shops = top(main, ShopsMainFragment.class);
        waitFor(() -> find(shops.getView(), v -> v instanceof CustomGoogleMapView) != null);

        // The stored city (4, a new user's) is named and its shop listed, with no city picked.
        shops.showShopListPage();
        ListView list = shops.getView().findViewById(R.id.idShopList);
        TextView city = shops.getView().findViewById(R.id.tv_toolbar_order_shops_city);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 && List.of("Dnipro", "Дніпро").contains(city.getText().toString()));
        assertEquals(4, ((MapShop) list.getAdapter().getItem(0)).getShopId());
        // The shop chosen on the map shows its card with the shop's number.
        ShopsOnMapFragment map = (ShopsOnMapFragment) shown(shops, ShopsOnMapFragment.class);
        map.selectShop(4);
        assertTrue(((TextView) map.getView().findViewById(R.id.layout_marker).findViewById(R.id.tv_title)).getText().toString().contains("D-01"));

        // The city choice opens SelectCityActivity; the city picked there comes back with its shops.
        shops.openCitySelection();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, opened.intent).setup().get();
        ListView cities = select.findViewById(R.id.idCityList);
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 3);
        cities.performItemClick(null, 1, 0);
        assertTrue(select.isFinishing());
        shadowOf(main).receiveResult(opened.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor(() -> list.getAdapter().getCount() == 1 && ((MapShop) list.getAdapter().getItem(0)).getShopId() == 3);
        assertTrue(List.of("Lviv", "Львів").contains(city.getText().toString()));
    }

    @Test
    public void shopCardNamesTheDaysOfABrokenRunOneByOne() throws InterruptedException {
        // Open 9 to 21 every day but Thursday, 10 to 18: Monday's hours do not run on to Sunday.
        JsonObject hours = new JsonObject();
        for (String day : new String[]{"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"}) {
            hours.addProperty(day + "_start", day.equals("thursday") ? 10 : 9);
            hours.addProperty(day + "_end", day.equals("thursday") ? 18 : 21);
        }
        MainActivity main = Screens.main();
        MarkerLayout card = new MarkerLayout(main);
        card.setShop(new Gson().fromJson(hours, MapShop.class), false, MapDataType.MODE_ALLO_TT);
        LinearLayout rows = card.findViewById(R.id.ll_working_container);
        assertEquals(main.getString(R.string.day_of_week, main.getString(R.string.monday)),
                ((TextView) rows.getChildAt(0).findViewById(R.id.first_tv)).getText().toString());
    }

    @Test
    public void serviceRequestIsFilledInFiledAndListed() throws InterruptedException {
        // The service's address is a stored value (not in the code): the stand-in.
        SecureStorage.INSTANCE.putValueSync(AdditionalType.INSTANCE.indexLabel(10), server.url());
        SecureStorage.INSTANCE.putValueSync(AdditionalType.INSTANCE.indexLabel(11), server.url());
        AppPrefs.getInstance().setUserPhone("+380501234567");
        MainActivity main = Screens.main();
        // The user bought a product in one click before.
        int given = server.orders().size();
        ApiManager.getInstance().quickOrder(101, "+380501234567", null).subscribe((answer, error) -> { });
        waitFor(() -> server.orders().size() > given);
        // The view model the service screens share (the main screen's).
        TeldaTroViewModel service = new ViewModelProvider(main).get(TeldaTroViewModel.class);

        // The service screen's form lists the user's orders; one is chosen and the fields filled in.
        main.addFragment(TeldaTroFragment.newInstance(), true);
        waitFor(() -> top(main, TeldaTroFragment.class) != null);
        top(main, TeldaTroFragment.class).getView().findViewById(R.id.make_application).performClick();
        waitFor(() -> top(main, MakeServiceApplicationFragment.class) != null);
        View form = top(main, MakeServiceApplicationFragment.class).getView();
        RecyclerView orders = form.findViewById(R.id.productsListView);
        waitFor(() -> layout(orders).getChildCount() > 0);
        orders.getChildAt(0).findViewById(R.id.MainContent).performClick();
        int[] fields = {R.id.serviceSurname, R.id.serviceName, R.id.serviceMiddlename, R.id.servicePassSn, R.id.servicePassNum,
                R.id.servicePassDate, R.id.servicePassAddress, R.id.serviceInn, R.id.serviceCity, R.id.serviceAddress, R.id.serviceEmail};
        String[] values = {"Koval", "Olena", "Petrivna", "КА", "123456", "01.02.2015", "Kyiv, Khreshchatyk St, 10", "1234567890",
                "Kyiv", "Khreshchatyk St, 10", "olena@shop.example"};
        for (int i = 0; i < fields.length; i++) {
            ((TextInputLayout) form.findViewById(fields[i])).getEditText().setText(values[i]);
        }

        // Next: the server finds no request for that order line, so the terms screen follows; filed
        // as it files it (for the chosen order), the number given is listed on the service screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.button_service_next).performClick();
        waitFor(() -> top(main, TermsOfServiceFragment.class) != null);
        // The terms: the defect, money back to the account given, both documents held; confirmed.
        View terms = top(main, TermsOfServiceFragment.class).getView();
        ((TextInputLayout) terms.findViewById(R.id.service_defect_layout)).getEditText().setText("The screen stays dark");
        terms.findViewById(R.id.radio_money_back_button).performClick();
        ((TextInputLayout) terms.findViewById(R.id.bank_name_input_layout)).getEditText().setText("Shop Bank");
        String iban = "UA213223130000026007233566001";
        ((TextInputLayout) terms.findViewById(R.id.bank_iban_input_layout)).getEditText().setText(iban);
        terms.findViewById(R.id.document_guarantee).performClick();
        terms.findViewById(R.id.document_check).performClick();
        terms.findViewById(R.id.confirm_button).performClick();
        waitFor(() -> service.formNumber.getValue() != null);
        assertEquals(1, server.serviceRequests().size());
        assertEquals("Koval", server.serviceRequests().get(0).getAsJsonObject("controls").get("27").getAsString());
        assertEquals(iban, server.serviceRequests().get(0).getAsJsonObject("controls").get("80").getAsString());
        main.addFragment(TeldaTroFragment.newInstance(), true);
        waitFor(() -> top(main, TeldaTroFragment.class) != null && service.userRequests.getValue() != null);
        RecyclerView list = top(main, TeldaTroFragment.class).getView().findViewById(R.id.applications_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(service.formNumber.getValue(), service.userRequests.getValue().get(0).getNumber());

        // Its status, asked from the row: the product is being serviced, and the answer's handling
        // throws nothing off the main thread.
        SecureStorage.INSTANCE.putValueSync(AdditionalType.INSTANCE.indexLabel(12), server.url());
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            layout(list).getChildAt(0).findViewById(R.id.certButton).performClick();
            waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ReturnResponseDialog && f.getView() != null));
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(List.of(), errors);
        View status = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ReturnResponseDialog).findFirst().get().getView();
        assertEquals(ReturnStatusModel.PRODUCT_IN_SERVICE.description, ((TextView) status.findViewById(R.id.textView24)).getText().toString());
    }

    @Test
    public void settingsShowTheLanguageAndSwitchTheTheme() throws Exception {
        MainActivity main = Screens.main();
        main.addFragment(AlloServicesFragment.Factory.create(), true);
        waitFor(() -> top(main, AlloServicesFragment.class) != null);

        // The rows name what they set.
        assertEquals(main.getString(R.string.settings_theme), label(top(main, AlloServicesFragment.class).getView().findViewById(R.id.itemFifth)));

        // Language: the app's one language, Ukrainian, is the one checked.
        tap(top(main, AlloServicesFragment.class).getView().findViewById(R.id.itemThird));
        waitFor(() -> top(main, LanguageSettingsFragment.class) != null);
        assertEquals(View.VISIBLE, top(main, LanguageSettingsFragment.class).getView().findViewById(R.id.icon).getVisibility());
        assertEquals(main.getString(R.string.settings_language_ukrainian), label(top(main, LanguageSettingsFragment.class).getView()));
        main.onBackPressed();
        waitFor(() -> top(main, AlloServicesFragment.class) != null);

        // Theme: dark chosen, stored and applied (the screens are made again in it). As in a fresh
        // process, AppCompat knows only this test's screen, not the earlier tests' ones.
        forgetEarlierScreens(main);
        tap(top(main, AlloServicesFragment.class).getView().findViewById(R.id.itemFifth));
        waitFor(() -> top(main, ThemeModeFragment.class) != null);
        // The screen sets its own toolbar title as it comes to the top.
        String title = main.getString(R.string.theme_mode_fragment_set_title_text);
        TextView toolbarTitle = main.findViewById(2131364989);
        assertTrue(toolbarTitle.isShown());
        assertEquals(title, toolbarTitle.getText().toString());
        // The screen stands between the toolbar and the bottom bar: none of it is cut off below.
        View screen = main.findViewById(R.id.host_container);
        int[] top = new int[2];
        int[] bar = new int[2];
        screen.getLocationOnScreen(top);
        main.findViewById(R.id.navigation).getLocationOnScreen(bar);
        assertTrue(top[1] + screen.getHeight() <= bar[1]);
        tap(top(main, ThemeModeFragment.class).getView().findViewById(R.id.firstItem));
        assertEquals(ThemeType.MODE_DARK, ActivityStateTracker.getThemeMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void contactScreensShowTheWaysToReachSupport() throws InterruptedException {
        MainActivity main = Screens.main();
        main.addFragment(ContactsFragment.newInstance(), true);
        waitFor(() -> top(main, ContactsFragment.class) != null && top(main, ContactsFragment.class).getView() != null);

        // Contact support: the server's ways to reach it, in a bottom sheet.
        main.openFeedbackPopup();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(FeedbackDialogFragment.Companion.getTAG()) != null);
        Fragment popup = main.getSupportFragmentManager().findFragmentByTag(FeedbackDialogFragment.Companion.getTAG());
        RecyclerView ways = (RecyclerView) find(popup.getView(), v -> v instanceof RecyclerView);
        assertEquals(2, ways.getAdapter().getItemCount());
        // "Report a problem" is the row above them, and opens the report screen.
        View report = find(popup.getView(), v -> v instanceof TextView && "Report a problem".contentEquals(((TextView) v).getText()));
        ((View) report.getParent()).performClick();
        assertEquals(SendLogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logViewerListsTheRequestsToTheShop() throws InterruptedException, IOException {
        MainActivity main = Screens.main();
        // A form-encoded POST, whose body is no JSON, goes through the app's client too.
        ApiManager.getInstance().getHttpClient().newCall(new Request.Builder().url(server.url() + "ws/log/form")
                .post(new FormBody.Builder().add("phone", "380501234567").build()).build()).execute().close();
        AppDialogs.Companion.showUpdateDialog(main);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("LoggerListFragment") != null);
        View sheet = main.getSupportFragmentManager().findFragmentByTag("LoggerListFragment").getView();
        RecyclerView logs = sheet.findViewById(R.id.logger_list);
        waitFor(() -> find(layout(logs), v -> v.getId() == R.id.log_details && ((TextView) v).getText().toString().contains("/ws/")) != null);
        // It is listed last, as the newest.
        logs.scrollToPosition(logs.getAdapter().getItemCount() - 1);
        waitFor(() -> find(layout(logs), v -> v.getId() == R.id.log_details && ((TextView) v).getText().toString().endsWith("/ws/log/form")) != null);
        // Its params sheet says the body could not be read, rather than showing no params.
        View details = find(layout(logs), v -> v.getId() == R.id.log_details && ((TextView) v).getText().toString().endsWith("/ws/log/form"));
        logs.findContainingItemView(details).findViewById(R.id.log_params).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("LoggerDetailFragment") != null);
        View params = main.getSupportFragmentManager().findFragmentByTag("LoggerDetailFragment").getView();
        assertNotNull(find(params, v -> v.getId() == R.id.key_text && "ERROR".contentEquals(((TextView) v).getText())));
    }

    @Test
    public void webPagesOpenInTheAppsWebViews() throws InterruptedException {
        // From the main screen: a page in the current tab.
        MainActivity main = Screens.main();
        main.openWebViewScreen("https://shop.example/ua/about");
        waitFor(() -> top(main, WebViewFragment.class) != null);
        WebView inTab = (WebView) find(top(main, WebViewFragment.class).getView(), v -> v instanceof WebView);
        assertTrue(shadowOf(inTab).getLastLoadedUrl().startsWith("https://shop.example/ua/about"));

        // From another screen: the web page activity, the app's flag added to the address.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("URL", "https://shop.example/delivery");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView own = web.findViewById(R.id.web_view);
        assertEquals("https://shop.example/ua/delivery?mobile-app=1", shadowOf(own).getLastLoadedUrl());
        // A Telegram link on the page opens in the messenger.
        assertTrue(shadowOf(own).getWebViewClient().shouldOverrideUrlLoading(own, "tg://resolve?domain=shop"));
        assertEquals("tg://resolve?domain=shop", shadowOf(web).getNextStartedActivity().getDataString());
    }

    @Test
    public void aSiteLinkAnsweredAfterItsPageIsClosedOpensNothing() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idle(500);
        controller.get().openWebViewScreen("https://shop.example/ua/about");
        waitFor(() -> top(controller.get(), WebViewFragment.class) != null);
        WebView page = (WebView) find(top(controller.get(), WebViewFragment.class).getView(), v -> v instanceof WebView);
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // A category link of the page is asked of the server, and the app is closed before the answer.
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://shop.example/c/11"));
            controller.pause().stop().destroy();
            waitFor(() -> server.requests().contains("GET ws/deeplink/get"));
            Screens.idle(300);
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(List.of(), errors);
    }

    @Test
    public void aRussianPageOpensAsTheUkrainianOne() throws InterruptedException {
        // A link to the site's Russian version opens the same page under /ua/.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("URL", "https://shop.example/ru/delivery");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("https://shop.example/ua/delivery?mobile-app=1", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aLoadThatEndsAtOnceLeavesNoProgressOverTheScreen() throws InterruptedException {
        MainActivity main = Screens.main();
        // The answer is at hand: the load ends before the progress dialog's commit has run.
        DialogHelper.getInstance().showProgress(main);
        DialogHelper.getInstance().hideLoadingIfActive(main);
        Screens.idle(200);
        assertNull(main.getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.TAG));
        assertFalse(DialogHelper.getInstance().isDialogShowing());
    }

    @Test
    public void chatAssistantAnswersFromTheShop() throws InterruptedException {
        MainActivity main = Screens.main();
        ChatGPTView chat = new ChatGPTView(main);
        main.addGlobalView(chat);
        ((EditText) chat.findViewById(291)).setText("What Orbit phones do you have?");
        chat.findViewById(292).performClick();
        RecyclerView messages = (RecyclerView) find(chat, v -> v instanceof RecyclerView);
        for (int i = 0; i < 300 && (!chat.findViewById(291).isEnabled() || messages.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The question, then the reply naming the Orbit phones and not the headphones.
        assertEquals(2, messages.getAdapter().getItemCount());
        assertTrue(chat.findViewById(291).isEnabled());
        TextView reply = (TextView) find(layout(messages), v -> v instanceof TextView && ((TextView) v).getText().toString().contains("Orbit S10 Pro"));
        assertFalse(reply.getText().toString().contains("Wave Buds"));
    }

    private static void forgetEarlierScreens(MainActivity main) throws ReflectiveOperationException {
        Field field = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        field.setAccessible(true);
        Collection<WeakReference<AppCompatDelegate>> delegates = (Collection<WeakReference<AppCompatDelegate>>) field.get(null);
        delegates.removeIf(delegate -> delegate.get() != main.getDelegate());
    }

    /** Whether the device has Google Play services (null: asks the device again). */
    private static void googlePlay(AuthProvider provider) throws ReflectiveOperationException {
        Field field = ServicesChecker.class.getDeclaredField("authProvider");
        field.setAccessible(true);
        field.set(null, provider);
    }

    /** Makes the live data hold no value again, as in a fresh process. */
    private static void forget(LiveData<?> data) throws ReflectiveOperationException {
        Field value = LiveData.class.getDeclaredField("mData"), notSet = LiveData.class.getDeclaredField("NOT_SET"),
                version = LiveData.class.getDeclaredField("mVersion");
        value.setAccessible(true);
        notSet.setAccessible(true);
        version.setAccessible(true);
        value.set(data, notSet.get(null));
        version.setInt(data, -1);
    }

    /** A settings row's label. */
    private static String label(View settingsItem) {
        return ((TextView) settingsItem.findViewById(R.id.titleText)).getText().toString();
    }

    /** Taps a settings row (its clicks are debounced on the device clock). */
    private static void tap(View settingsItem) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settingsItem.findViewById(R.id.separator).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A fragment of the given class among the screen's nested fragments, or null. */
    private static Fragment shown(Fragment parent, Class<? extends Fragment> type) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child) && child.getView() != null) return child;
            Fragment inner = shown(child, type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The first row of the notification centre's list, or null. */
    private static View item(MainActivity main) {
        NotificationCenterFragment centre = top(main, NotificationCenterFragment.class);
        RecyclerView list = centre == null ? null : (RecyclerView) find(centre.getView(), v -> v instanceof RecyclerView);
        return list == null || layout(list).getChildCount() == 0 ? null : list.getChildAt(0);
    }
}

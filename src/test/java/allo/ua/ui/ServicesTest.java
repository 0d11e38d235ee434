package allo.ua.ui;

import static allo.ua.ui.Screens.find;
import static allo.ua.ui.Screens.top;
import static allo.ua.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.activities.web.WebViewActivity;
import allo.ua.ui.chatGPT.ChatGPTView;
import allo.ua.ui.profile.cabinet.service_maintenance.service_main.TeldaTroFragment;
import allo.ua.ui.contacts.ContactsFragment;
import allo.ua.ui.send_report.activity.SendLogActivity;
import allo.ua.ui.shopsInMap.ShopDetailFragment;
import allo.ua.ui.shopsInMap.ShopsMainFragment;
import allo.ua.ui.shopsInMap.models.MapShop;
import allo.ua.ui.web.WebViewFragment;
import allo.ua.utils.AdditionalType;
import allo.ua.utils.AlloFirebaseMessagingService;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import account.OrderDetails;

import app.feedback2.FeedbackDialogFragment;
import app.notifications.NotificationCenterFragment;
import app.prefs.AppPrefs;
import app.prefs.SecureStorage;
import app.push.NotificationRepository;
import app.teldatro.TeldaTroViewModel;
import app.ui.returns.ReturnResponseDialog;
import app.ui.util.ActivityStateTracker;
import app.ui.util.ThemeType;

import city.CityPickerFragment;

import com.google.firebase.messaging.RemoteMessage;

import debugsettings.AlloServicesFragment;
import debugsettings.LanguageSettingsFragment;
import debugsettings.ThemeModeFragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import status.ReturnStatusModel;

import stubs.server.ShopServer;

/** F4-F8, F10, F12: notification centre, shops of a city, service requests, settings, contacts,
 * web pages, chat assistant. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ApiManager.reset();
        server.stop();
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
    public void shopsOfAChosenCityAreListedAndOneOpens() throws InterruptedException {
        MainActivity main = Screens.main();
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
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        MapShop lviv = (MapShop) list.getAdapter().getItem(0);
        assertEquals(3, lviv.getShopId());
        list.performItemClick(null, 0, 0);
        waitFor(() -> shown(shops, ShopDetailFragment.class) != null);
        assertNotNull(find(shown(shops, ShopDetailFragment.class).getView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains(lviv.getAddress())));
    }

    @Test
    public void serviceRequestIsFiledAndListed() throws InterruptedException {
        // The service's address is a stored value (not in the code): the stand-in.
        SecureStorage.INSTANCE.putValueSync(AdditionalType.INSTANCE.indexLabel(10), server.url());
        SecureStorage.INSTANCE.putValueSync(AdditionalType.INSTANCE.indexLabel(11), server.url());
        AppPrefs.getInstance().setUserPhone("+380501234567");
        MainActivity main = Screens.main();
        // The view model the service screens share (the main screen's).
        TeldaTroViewModel service = new ViewModelProvider(main).get(TeldaTroViewModel.class);
        OrderDetails form = new OrderDetails();
        form.setOrderNumber("5001");
        form.setProductId("101");
        form.setProductName("Orbit S10 smartphone 128 GB black");
        form.setPhone("380501234567");
        form.setSurname("Koval");
        form.setName("Olena");
        form.setProblemDescription("Does not charge");

        // Filed as the terms screen files it; the number given is listed on the service screen.
        service.saveForm(form);
        waitFor(() -> service.formNumber.getValue() != null);
        assertEquals(1, server.serviceRequests().size());
        main.addFragment(TeldaTroFragment.newInstance(), true);
        waitFor(() -> top(main, TeldaTroFragment.class) != null && service.userRequests.getValue() != null);
        RecyclerView list = top(main, TeldaTroFragment.class).getView().findViewById(R.id.applications_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(service.formNumber.getValue(), service.userRequests.getValue().get(0).getNumber());

        // Its status, asked from the row: the product is being serviced.
        SecureStorage.INSTANCE.putValueSync(AdditionalType.INSTANCE.indexLabel(12), server.url());
        layout(list).getChildAt(0).findViewById(R.id.certButton).performClick();
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ReturnResponseDialog && f.getView() != null));
        View status = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ReturnResponseDialog).findFirst().get().getView();
        assertEquals(ReturnStatusModel.PRODUCT_IN_SERVICE.description, ((TextView) status.findViewById(R.id.textView24)).getText().toString());
    }

    @Test
    public void settingsShowTheLanguageAndSwitchTheTheme() throws Exception {
        MainActivity main = Screens.main();
        main.addFragment(AlloServicesFragment.Factory.create(), true);
        waitFor(() -> top(main, AlloServicesFragment.class) != null);

        // Language: the app's one language, Ukrainian, is the one checked.
        tap(top(main, AlloServicesFragment.class).getView().findViewById(R.id.itemThird));
        waitFor(() -> top(main, LanguageSettingsFragment.class) != null);
        assertEquals(View.VISIBLE, top(main, LanguageSettingsFragment.class).getView().findViewById(R.id.icon).getVisibility());
        main.onBackPressed();
        waitFor(() -> top(main, AlloServicesFragment.class) != null);

        // Theme: dark chosen, stored and applied (the screens are made again in it). As in a fresh
        // process, AppCompat knows only this test's screen, not the earlier tests' ones.
        forgetEarlierScreens(main);
        tap(top(main, AlloServicesFragment.class).getView().findViewById(R.id.itemFifth));
        waitFor(() -> top(main, ThemeModeFragment.class) != null);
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

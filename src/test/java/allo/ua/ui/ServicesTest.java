package allo.ua.ui;

import static allo.ua.ui.Screens.find;
import static allo.ua.ui.Screens.top;
import static allo.ua.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.utils.AlloFirebaseMessagingService;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notifications.NotificationCenterFragment;
import app.push.NotificationRepository;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ShopServer;

/** F4-F7: notification centre, shops of a city, service requests, settings. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
    }

    @After
    public void tearDown() {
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

        // The notification centre lists it; tapping it marks it read.
        MainActivity main = Screens.main();
        main.addFragment(NotificationCenterFragment.newInstance(), true);
        waitFor(() -> item(main) != null);
        assertEquals("Discounts on smartphones", ((TextView) item(main).findViewById(R.id.tv_title)).getText().toString());
        item(main).performClick();
        waitFor(() -> NotificationRepository.INSTANCE.getAllSingle().blockingGet().get(0).isViewed());
    }

    /** The first row of the notification centre's list, or null. */
    private static View item(MainActivity main) {
        NotificationCenterFragment centre = top(main, NotificationCenterFragment.class);
        RecyclerView list = centre == null ? null : (RecyclerView) find(centre.getView(), v -> v instanceof RecyclerView);
        if (list == null) return null;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        return list.getChildCount() == 0 ? null : list.getChildAt(0);
    }
}

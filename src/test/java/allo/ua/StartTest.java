/*
 * Drives the app's activities under Robolectric against a ShopServer started fresh for each test.
 * The tests cover the launch path from splash to onboarding to the main tabs, a shop URL resolved
 * to an app link, a push notification's intent, the guest sign-in timer and a toast's end
 * callback. Robolectric records started activities instead of launching them, so each test builds
 * the next activity itself from the Intent the previous one started. Answers arrive from other
 * threads, so waitForStart and idle alternate running the main looper with real sleeps.
 */
package allo.ua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.ui.Screens;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.activities.onboarding.OnboardingActivity;
import allo.ua.ui.activities.splash.SplashActivity;
import allo.ua.ui.products.ProductListCategoryFragment;
import allo.ua.utils.AlloFirebaseMessagingService;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import app.auth2.AuthorizationDialog;

import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.server.ShopServer;

import ui.toast.ToastType;

/**
 * The start command: the launcher from the Application on, against the stand-in shop server,
 * through onboarding (first run) to the main screen and its five tabs. Each screen reached is
 * written to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Started in setUp and stopped in tearDown, so no test sees another's requests.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = Screens.startServer();
        Screens.onWifi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startsThroughOnboardingToTheMainScreen() throws Exception {
        // The same ACTION_MAIN plus CATEGORY_LAUNCHER intent the launcher sends, so the splash
        // takes its normal start path.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Screens.screen(splash, "1-splash");

        // Connectivity, then the server config, then the first-run branch: onboarding.
        Intent next = waitForStart(splash);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it has handed over.
        assertTrue(splash.isFinishing());
        idle(500);
        // getNextStartedActivity removes each entry it returns, so null after another half second
        // of looper work means the splash started only one screen.
        assertNull("the splash opens the next screen once", shadowOf(splash).getNextStartedActivity());

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        idle(200);
        Screens.screen(onboarding, "2-onboarding");
        // Closing onboarding is expected to start MainActivity, checked through the shadow's
        // recorded intent.
        onboarding.findViewById(R.id.close_onboarding).performClick();
        next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(1000);
        assertTrue(main.findViewById(R.id.toolbar_container).isShown());
        assertTrue(main.findViewById(R.id.navigation).isShown());
        ViewPager2 pager = main.findViewById(R.id.pager);
        assertNotNull(pager);
        assertEquals(5, pager.getAdapter().getItemCount());
        Screens.screen(main, "3-main-home");

        String[] tabs = {"home", "catalog", "account", "wishlist", "basket"};
        // The loop starts at 1 because home, tab 0, is already selected and captured. File numbers
        // continue from 3: tab 2, catalog, is written as 5-main-catalog.
        for (int tab = 1; tab < tabs.length; tab++) {
            main.selectBottomNavigationItem(tab);
            idle(500);
            // The activity's own record of the tab and the pager's page must agree.
            assertEquals(tab, main.getSelectedTab());
            assertEquals(tab, pager.getCurrentItem());
            Screens.screen(main, (3 + tab) + "-main-" + tabs[tab]);
        }
    }

    @Test
    public void aShopLinkOpensItsScreenThroughTheServersAppLink() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/c/11"))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        // The server resolves the shop URL to an app link, which comes back to the activity.
        Intent appLink = waitForStart(controller.get());
        assertEquals("shopmobile://?category=11", appLink.getDataString());
        // The app link is delivered to the same running activity, as onNewIntent would be, instead
        // of building a second one.
        controller.newIntent(appLink);
        idle(500);
        assertTrue(controller.get().getTopFragment() instanceof ProductListCategoryFragment);
        // The category number in the app link's query becomes the fragment's category_id argument.
        assertEquals(11, controller.get().getTopFragment().getArguments().getInt("category_id"));
    }

    @Test
    public void aCategoryPushOpensTheCategorysFilteredList() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Orbit phones");
        data.put("message", "New Orbit phones");
        data.put("content-type", "category");
        data.put("id", "11");
        data.put("filters_brand", "1");
        // Built through Robolectric so the service has a context, then handed the message
        // directly.
        Robolectric.setupService(AlloFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data, null));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The first posted notification's PendingIntent is unwrapped to the Intent it holds, which
        // is what tapping the notification would start.
        Intent opens = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, opens).setup().get();
        idle(500);
        assertTrue(main.getTopFragment() instanceof ProductListCategoryFragment);
        assertEquals(11, main.getTopFragment().getArguments().getInt("category_id"));
        // The filters_brand entry of 1 reaches the list as the filter key brand-1.
        assertEquals(List.of("brand-1"), main.getTopFragment().getArguments().getStringArrayList("deep_link_filters"));
    }

    @Test
    public void aGuestIsOfferedSignInOnceAfterTwoMinutes() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler handed out becomes this TestScheduler, so the two-minute
        // timer moves only as the test advances it. The finally block resets the handlers so later
        // tests get real schedulers.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // 119 s is one second short of the 120 s mark, so no dialog yet.
            clock.advanceTimeBy(119, TimeUnit.SECONDS);
            idle(200);
            assertNull(main.getSupportFragmentManager().findFragmentByTag(AuthorizationDialog.getDialogTag()));
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle(200);
            assertNotNull(main.getSupportFragmentManager().findFragmentByTag(AuthorizationDialog.getDialogTag()));

            // A second activity given a full 120 s must show no dialog, so the offer is made once
            // and not once per activity.
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            clock.advanceTimeBy(120, TimeUnit.SECONDS);
            idle(200);
            assertNull(again.getSupportFragmentManager().findFragmentByTag(AuthorizationDialog.getDialogTag()));
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aToastRunsItsCallersFollowUpWhenItEnds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Animation frames now advance only with the looper's clock, so idleFor moves the toast's
        // timing in step with the test.
        ShadowChoreographer.setPaused(true); // frames run only as the clock moves on
        boolean[] done = {false};
        main.showCustomToast(main.getString(R.string.response_successful_message), R.drawable.ic_ok, -1, 1000,
                value -> done[0] = true, ToastType.NORMAL_TYPE);
        // Exactly the 1000 ms display time has passed, so the fade-out has not finished and the
        // callback must not have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(done[0]);
        // Shown for a second, then a 300 ms fade-out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(done[0]);
    }

    /** Runs the main looper until the activity starts another one, or fails after 10 s. */
    private static Intent waitForStart(Activity activity) throws InterruptedException {
        // 200 rounds with a 50 ms sleep each give the 10 s bound, plus the time spent idling.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            // A real sleep, since answers come from other threads; idling alone would not let them
            // arrive.
            Thread.sleep(50);
        }
        throw new AssertionError("no screen was started by " + activity.getClass().getSimpleName());
    }

    /** Lets background requests answer and their results reach the main thread. */
    private static void idle(long millis) throws InterruptedException {
        // Measured on the wall clock, not the looper's clock, because the work being awaited runs
        // on real threads.
        long end = System.currentTimeMillis() + millis;
        // The do-while makes at least one pass even when millis is 0.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // One last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

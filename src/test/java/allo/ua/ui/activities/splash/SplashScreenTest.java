/*
 * Launches SplashActivity with a chosen server URL and network state, and checks each branch: no
 * network, error statuses, an unreachable port and a forced update. launch points AppPrefs and
 * ApiManager at the URL, gives the shadow connectivity manager capabilities with or without Wi-Fi,
 * and builds the activity from a launcher intent. Server requests run off the main thread, so idle
 * and waitForStart alternate between draining the main looper and sleeping. Each test starts only
 * the servers it needs, and tearDown stops whichever of them were started.
 */
package allo.ua.ui.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.activities.server_error.ServerErrorActivity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.forceupdate.ForcedAppUpdateFragment;
import app.prefs.AppPrefs;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubs.server.ShopServer;

/** The launch screen's branches: no network, server errors, an unreachable server, a forced update. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private ShopServer shop;
    private HttpServer failing;

    @After
    public void tearDown() {
        if (shop != null) shop.stop();
        if (failing != null) failing.stop(0);
    }

    @Test
    public void withoutNetworkTheSplashSaysSoAndGoesNoFurther() throws Exception {
        shop = ShopServer.start();
        SplashActivity splash = launch(shop.url(), false);
        idle(splash, 1000);
        assertFalse(((TextView) splash.findViewById(R.id.textCheckInternet)).getText().toString().isEmpty());
        assertEquals(View.GONE, splash.findViewById(R.id.progress_bar).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Offline, the splash sends nothing to the server.
        assertTrue(shop.requests().isEmpty());
    }

    @Test
    public void serverErrorsOpenTheErrorScreenOrSayTheLoadFailed() throws Exception {
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A one-element array lets the handler lambda read a status code that the test changes
        // later.
        int[] code = {500};
        failing.createContext("/", exchange -> {
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(code[0], -1);
            exchange.close();
        });
        failing.start();
        // Binding to port 0 lets the system pick a free port, which is read back here.
        String url = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";

        SplashActivity splash = launch(url, true);
        Intent next = waitForStart(splash);
        assertEquals(ServerErrorActivity.class.getName(), next.getComponent().getClassName());

        // Below 500 the splash stays with the loading error.
        code[0] = 404;
        // A new splash against the same server now gets 404.
        splash = launch(url, true);
        idle(splash, 1000);
        assertEquals(splash.getString(R.string.loadingDataError),
                ((TextView) splash.findViewById(R.id.textCheckInternet)).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void anUnreachableServerCountsAsANetworkError() throws Exception {
        int port;
        // Binds a free port, reads it, and closes the socket, so nothing is listening there when
        // the splash connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        SplashActivity splash = launch("http://127.0.0.1:" + port + "/", true);
        idle(splash, 1500);
        assertEquals(splash.getString(2131952407),
                ((TextView) splash.findViewById(R.id.textCheckInternet)).getText().toString());
        assertEquals(View.GONE, splash.findViewById(R.id.progress_bar).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void anUnsupportedVersionForcesTheUpdateAndClosingItEndsTheSplash() throws Exception {
        // Copies the server data into a temporary file with the Android version raised from 1.0.0
        // to 9.0.0.
        Path data = Files.createTempFile("shop", ".json");
        Files.writeString(data, Files.readString(Paths.get("stubs/server/data.json"))
                .replace("\"app_version_android\": \"1.0.0\"", "\"app_version_android\": \"9.0.0\""));
        shop = ShopServer.start(data);
        SplashActivity splash = launch(shop.url(), true);
        idle(splash, 1500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        DialogFragment update = null;
        // Looks through the splash's fragments for the forced-update dialog; if there are several,
        // the last one found is kept.
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForcedAppUpdateFragment) update = (DialogFragment) f;
        }
        assertNotNull("the forced update is shown", update);
        // Dismissing the update dialog finishes the splash.
        update.dismiss();
        idle(splash, 200);
        assertTrue(splash.isFinishing());
    }

    private static SplashActivity launch(String serverUrl, boolean online) {
        AppPrefs.getInstance().setServerUrl(serverUrl);
        ApiManager.reset();
        ApiManager.init(RuntimeEnvironment.getApplication(), AppPrefs.getInstance().getServerUrl());
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // Without a transport type the capabilities show no network, and the splash treats that as
        // offline.
        if (online) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private static Intent waitForStart(SplashActivity activity) throws InterruptedException {
        // Drains the main looper before each check, trying up to 200 times 50 ms (about 10 s)
        // before failing.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("no screen was started");
    }

    private static void idle(SplashActivity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The loop always runs at least once. The idle after the deadline runs work posted during
        // the last sleep.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

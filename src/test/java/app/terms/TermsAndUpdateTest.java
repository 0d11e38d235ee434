package app.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allo.ua.data.api.ApiManager;
import allo.ua.ui.activities.splash.SplashActivity;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.auth2.Answers;
import app.forceupdate.ForcedAppUpdateFragment;
import app.prefs.AppPrefs;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.server.ShopServer;

/** E9: the terms of use from the server; the forced update when the server no longer supports this version. */
@RunWith(RobolectricTestRunner.class)
public class TermsAndUpdateTest {
    private ShopServer server;

    private void start(ShopServer shop) {
        server = shop;
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.init(app);
        AppPrefs.getInstance().setServerUrl(server.url());
        ApiManager.reset();
        ApiManager.init(app, AppPrefs.getInstance().getServerUrl());
    }

    @After
    public void tearDown() {
        ApiManager.reset();
        server.stop();
    }

    @Test
    public void termsOfUseComeFromTheServer() throws InterruptedException {
        start(ShopServer.start());
        TermsViewModel terms = new TermsViewModel();
        assertEquals("<p>By placing an order you agree to the terms of sale of the shop.</p>",
                Answers.event(terms::loadTerms, terms.getTermsText()));
    }

    @Test
    public void unsupportedVersionGetsTheForcedUpdate() throws Exception {
        // The shop's data with only newer app versions supported.
        Path data = Files.createTempFile("shop", ".json");
        Files.writeString(data, Files.readString(Path.of("stubs/server/data.json"))
                .replace("\"app_version_android\": \"1.0.0\"", "\"app_version_android\": \"8.0.0;8.1.0\""));
        start(ShopServer.start(data));
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        boolean forced = false;
        for (int i = 0; i < 200 && !forced; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : splash.getSupportFragmentManager().getFragments()) forced |= f instanceof ForcedAppUpdateFragment;
        }
        assertTrue(forced);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}

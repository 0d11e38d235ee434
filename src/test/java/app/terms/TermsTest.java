/*
 * Checks that the terms text a TermsViewModel loads is the HTML paragraph served by a ShopServer.
 * start points the stored prefs and the ApiManager at that server, and tearDown resets the
 * ApiManager and stops it after each test.
 */
package app.terms;

import static org.junit.Assert.assertEquals;

import allo.ua.data.api.ApiManager;

import android.app.Application;

import app.auth2.Answers;
import app.prefs.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ShopServer;

/** E9: the terms of use from the server (the forced update is the splash test's). */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {
    private ShopServer server;

    /**
     * The prefs get the server URL before ApiManager.init, which takes the URL as read back from
     * the prefs, so the stored setting and the client agree.
     */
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
}

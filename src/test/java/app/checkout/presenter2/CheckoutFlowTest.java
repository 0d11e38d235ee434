/*
 * Checks that the checkout contacts presenter refuses an empty phone before asking the server.
 * FormDouble stands in for the contacts view and records only the field and message resource of
 * the last error. The test compares the server's request log size before and after the check to
 * prove no request was sent.
 */
package app.checkout.presenter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.ui.Screens;
import allo.ua.ui.checkout.models.StepOneModel;

import android.content.Context;

import app.checkout.repository.UserExistApiImpl;
import app.error.ErrorCallback;

import checkout.mvp.PromoView;

import options.ContactField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ShopServer;

/**
 * The checkout's contacts step as its presenter checks it: a missing phone is refused before any
 * request. (The order path itself runs on the screens in CheckoutScreenTest and DiscountScreenTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutFlowTest {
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
    public void missingPhoneIsRefusedWithoutAsking() {
        FormDouble form = new FormDouble();
        ContactInfoPresenter presenter = new ContactInfoPresenter(form, new UserExistApiImpl());
        // The request count is taken just before the check, so earlier traffic from server
        // start-up does not matter.
        int requests = server.requests().size();

        // An empty phone is the case that must fail locally.
        presenter.checkPhone("");

        assertEquals(ContactField.PHONE, form.errorField);
        assertEquals(R.string.checkout_error_incorrect_data, form.errorText);
        // ContactField values carry an existing-status flag, and refusing the phone must not set
        // it on PHONE.
        assertFalse(ContactField.PHONE.isStatusExisting());
        // An equal count means the presenter sent nothing to the server.
        assertEquals(requests, server.requests().size());
    }

    /** The contacts step as its presenter sees it. */
    private static class FormDouble implements PromoView, ErrorCallback {
        /**
         * Both fields hold only the last error reported; they stay null and 0 if no error comes.
         */
        ContactField errorField;
        int errorText;

        @Override public void showContactError(ContactField promoOption, String code) { }
        @Override public void hideEmailProgress() { }
        @Override public void hidePhoneProgress() { }
        @Override public void showAuthorizationDialog() { }
        @Override public void showContactData(StepOneModel stepOneModel) { }
        @Override public void clearContactError(ContactField promoOption) { }
        @Override public void showEmailProgress() { }
        @Override public void showPhoneProgress() { }
        /**
         * The int parameter here carries the error's string resource id, which is what the test
         * compares.
         */
        @Override public void showContactErrorRes(ContactField promoOption, int price) { errorField = promoOption; errorText = price; }
        /**
         * Returning itself lets the presenter route network errors to the do-nothing handlers
         * below.
         */
        @Override public ErrorCallback getResponseCallback() { return this; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void handleForbiddenResponse(int code) { }
        @Override public void handleForbiddenResponse(boolean serverError, boolean customStatusError, boolean responseCodeError) { }
        @Override public void onNetworkError() { }
        @Override public void onTimeout() { }
        @Override public void onUnknownError(int code) { }
    }
}

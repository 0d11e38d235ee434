/*
 * Declares what the main screen asks of its presenter: startup checks, deep links, barcode search,
 * cart count and contents, paying an order, feedback types, Cyratec info, related products and a
 * delayed sign-in prompt. MainPresenterImpl implements each method.
 */
package allo.ua.ui.activities.main;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import callbacks.CartCallback;

import mvp.BaseView;

import relative.RelativeState;

public interface MainPresenter extends BaseView {
    void checkAppVersion();

    void loadUserData();

    void handleIntentLink(Intent intent);

    void sendBarcode(String barcodeId, String barcodeValue, String barcodeFormat);

    void loadCartCount();

    void loadPayOrder(Long paymentId);

    void showRateDialogIfNeeded();

    void loadFeedbackTypes();

    void loadCyratecInfo();

    void loadCartItems(CartCallback cartCallback);

    void startSuggestTimer(FragmentManager supportFragmentManager);

    void loadRelativeProducts(RelativeState relativeState);
}

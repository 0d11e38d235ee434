/*
 * Contract for the main screen used by its fragments and presenters. It covers navigation, through
 * FragmentNavigator plus bottom-navigation selection and back-stack control, and toolbar access.
 * It also covers opening products, vibration, analytics events, SMS receiver registration and
 * custom toasts, which have optional callback and toast-type overloads.
 */
package app.view;

import app.callbacks.FragmentNavigator;
import app.callbacks.ValueCallback;

import app.productcard.ProductListener;

import sms.SmsReceiverListener;

import ui.toast.ToastType;

import allo.ua.data.models.productCard.Product;

import allo.ua.utils.toolbar.ToolbarController;

public interface MainView extends FragmentNavigator {

    ToolbarController getToolbarManager();

    void updateTelsaRoData();

    void showDeleteAccountSuccess();

    void openProduct(Product product, ProductListener productListener);

    void actionOnBackPress();

    void selectBottomNavigationItem(int bottomNavId);

    void stayOnlyMainFragment();

    void addToGlobalBackStack(int bottomNavId);

    void openScreenAfterLogin(String loginPhoneNumber);

    void vibrate();

    /**
     * Vibrates for the given number of milliseconds.
     */
    void vibrate(long millis);

    void sendAnalytics(String category, String step);

    void setSmsReceiverListener(SmsReceiverListener smsReceiverListener);

    void showCustomToast(String message, int textAppearance, int icon, int titleText);

    void showCustomToast(String message, int textAppearance, int icon, int titleText, ValueCallback<Void> callback);

    void showCustomToast(String message, int textAppearance, int icon, int titleText, ValueCallback<Void> callback, ToastType toastType);
}

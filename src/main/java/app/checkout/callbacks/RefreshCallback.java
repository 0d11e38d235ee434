package app.checkout.callbacks;

/**
 * Asks the checkout step behind a dialog to refresh once the dialog changed its data.
 */
public interface RefreshCallback {
    void onRefresh();
}

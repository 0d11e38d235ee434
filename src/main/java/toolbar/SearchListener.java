/*
 * Callbacks from the toolbar view. Starting a search also reports whether the query came from a
 * tapped suggestion, and cancelling reports the query.
 */
package toolbar;

/**
 * What the toolbar view reports to its controller.
 */
public interface SearchListener {
    void onBackPressed();

    void onSearchStarted(String query, boolean fromSuggestion);

    void onSearchCancelled(String query);

    void clickToolbarLogo();

    void onSearchOpen();

    void onNavigationButtonStateChanged();

    void onSuggestionClicked(String query);

    void onTextChanged(String text);

    void onBarcodeClickOpen();
}

package toolbar;

import allo.ua.utils.toolbar.ToolbarConfig;

/**
 * The toolbar's events that the hosting activity handles.
 */
public interface ToolbarListener {
    void onSearchCancelled(String query);

    void clickToolbarLogo();

    void onSearchOpen();

    void onNavigationButtonStateChanged(ToolbarConfig.ToolbarState state);

    void onBarcodeClickOpen();
}

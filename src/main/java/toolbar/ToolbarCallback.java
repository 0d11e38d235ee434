package toolbar;

/**
 * Clicks on the toolbar's share, comparison and favorite buttons.
 */
public interface ToolbarCallback {
    void onShareClick();

    void onComparisonClick();

    void onFavoriteClick();
}

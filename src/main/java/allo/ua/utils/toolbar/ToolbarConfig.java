/*
 * Holds the toolbar's layout, title, hint, back button state, bottom navigation and theme switcher
 * visibility, height mode and a SearchState. Most setters push the whole config to the attached
 * ToolbarContract through applyToolbarState. attachViewHolder pushes nothing itself, so setters
 * called before it only store values. setMenuCallback, setRightButton and the search calls talk to
 * the view directly instead. saveState and restoreState move every field, plus the search state,
 * through one Bundle.
 */
package allo.ua.utils.toolbar;

import android.os.Bundle;
import android.view.View;

import toolbar.ToolbarContract;

/**
 * The toolbar's state: which layout it shows, its title, back button, bottom navigation and theme
 * switcher visibility, and the search. Each change is applied to the attached view at once, and
 * the whole state is saved to and restored from a Bundle.
 */
public class ToolbarConfig {

    /** The toolbar layouts. */
    public enum ToolbarElement {
        FULL_TOOLBAR, FULL_TITLE_TOOLBAR, TITLE_TOOLBAR, TITLE_TOOLBAR_WITHOUT_DIVIDER,
        TITLE_TOOLBAR_DONE_BUTTON, SEARCH, PRODUCT_TOOLBAR, PRODUCT_LIST_TOOLBAR,
        TOOLBAR_WITH_SHARE_BUTTON, TOOLBAR_WITH_SHARE_BUTTON_WITHOUT_DIVIDER,
        TOOLBAR_WITH_DELETE_BUTTON, HIDE_TOOLBAR
    }

    /** Back button states (BACK_STATE, NONE) and visibilities (VISIBLE_STATE, GONE_STATE). */
    public enum ToolbarState { BACK_STATE, NONE, VISIBLE_STATE, GONE_STATE }

    public enum ToolbarHeightMode { FULL, SHORT }

    /**
     * Bundle keys; restoreState checks for KEY_ELEMENT to tell its own saved state from other
     * bundles.
     */
    private static final String KEY_ELEMENT = "KEY_TOOLBAR_ELEMENT";
    private static final String KEY_BACK_STATE = "KEY_TOOLBAR_BACK_STATE";
    private static final String KEY_BOTTOM_NAVIGATION = "KEY_TOOLBAR_BOTTOM_NAVIGATION";
    private static final String KEY_THEME_SWITCHER = "KEY_TOOLBAR_THEME_SWITCHER";
    private static final String KEY_HEIGHT_MODE = "KEY_TOOLBAR_HEIGHT_MODE";
    private static final String KEY_TITLE = "KEY_TOOLBAR_TITLE";
    private static final String KEY_HINT = "KEY_TOOLBAR_HINT";
    private static final String KEY_VISIBLE = "KEY_TOOLBAR_VISIBLE";

    private final SearchState searchState;
    /**
     * Null until attachViewHolder; each view call checks for null, so the config can be built and
     * restored first.
     */
    private ToolbarContract view;
    private ToolbarElement toolbarElement = ToolbarElement.FULL_TOOLBAR;
    private ToolbarState backButtonState = ToolbarState.NONE;
    private ToolbarState bottomNavigationVisibility = ToolbarState.VISIBLE_STATE;
    private ToolbarState themeSwitcherVisibility = ToolbarState.GONE_STATE;
    private ToolbarHeightMode heightMode = ToolbarHeightMode.FULL;
    private String title = "";
    private String hint = "";
    private boolean visible = true;

    public ToolbarConfig(SearchState searchState) {
        this.searchState = searchState;
    }

    /**
     * The main screen's toolbar for the given search mode, restored from the bundle when there is
     * one.
     */
    public static ToolbarConfig createDefault(Bundle savedState, SearchState.SearchMode searchMode) {
        // Restores before any view is attached, so nothing is pushed here.
        ToolbarConfig config = new ToolbarConfig(new SearchState(searchMode));
        config.restoreState(savedState);
        return config;
    }

    public void attachViewHolder(ToolbarContract view) {
        this.view = view;
    }

    public void setHint(String hint, String defaultHint) {
        // A null hint falls back to defaultHint, while an empty hint is kept as empty.
        this.hint = hint != null ? hint : defaultHint;
        apply();
    }

    public void setTitle(String title) {
        this.title = title;
        apply();
    }

    /** Sets the bottom navigation's visibility. */
    public void setState(ToolbarState state) {
        this.bottomNavigationVisibility = state;
        apply();
    }

    public ToolbarState getState() {
        return bottomNavigationVisibility;
    }

    public void setRightButton(String text, boolean enabled, View.OnClickListener listener) {
        // Goes straight to the view and is not stored, so saveState does not keep it and a view
        // attached later does not get it.
        if (view != null) view.setDoneButton(text, enabled, listener);
    }

    /** Sets the layout, the theme switcher's visibility and the title together. */
    public void setPrimaryAction(ToolbarElement element, ToolbarState visibility, String title) {
        // All three change before a single apply, so the view gets them in one update.
        this.toolbarElement = element;
        this.themeSwitcherVisibility = visibility;
        this.title = title;
        apply();
    }

    public void setSecondaryAction(ToolbarElement element, ToolbarState visibility, String title) {
        // Identical to setPrimaryAction; the config keeps no separate secondary state.
        setPrimaryAction(element, visibility, title);
    }

    public void setTitleText(ToolbarElement element, String title) {
        // Leaves the theme switcher's visibility as it was, unlike setPrimaryAction.
        this.toolbarElement = element;
        this.title = title;
        apply();
    }

    /** Sets the back button's state. */
    public void setMenuCallback(ToolbarState state) {
        this.backButtonState = state;
        if (view != null) view.setBackButtonState(state);
    }

    public ToolbarState getNavigationButtonState() {
        return backButtonState;
    }

    public ToolbarState getBackButtonState() {
        return backButtonState;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        apply();
    }

    public void closeSearch() {
        // Only closes the search; the query stays, unlike reset.
        searchState.closeSearch();
        if (view != null) view.updateSearchState(searchState);
    }

    /** Closes the search and clears its query. */
    public void reset() {
        searchState.closeSearch();
        searchState.clearSearchString();
        if (view != null) view.updateSearchState(searchState);
    }

    public SearchState getSearchState() {
        return searchState;
    }

    /** A hidden toolbar reads as HIDE_TOOLBAR, whatever layout it keeps for when it shows again. */
    public ToolbarElement getToolbarElement() {
        return visible ? toolbarElement : ToolbarElement.HIDE_TOOLBAR;
    }

    public ToolbarState getBottomNavigationVisibility() {
        return bottomNavigationVisibility;
    }

    public ToolbarState getThemeSwitcherVisibility() {
        return themeSwitcherVisibility;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public ToolbarHeightMode getHeightMode() {
        return heightMode;
    }

    public void setHeightMode(ToolbarHeightMode heightMode) {
        // Only stores the mode; this setter does not call apply, so the view gets the new mode
        // with the next change that does.
        this.heightMode = heightMode;
    }

    public void saveState(Bundle outState) {
        // A null bundle is ignored.
        if (outState == null) return;
        // The enums go in as Serializable and are cast back in restoreState, so keys and types
        // must match there.
        outState.putSerializable(KEY_ELEMENT, toolbarElement);
        outState.putSerializable(KEY_BACK_STATE, backButtonState);
        outState.putSerializable(KEY_BOTTOM_NAVIGATION, bottomNavigationVisibility);
        outState.putSerializable(KEY_THEME_SWITCHER, themeSwitcherVisibility);
        outState.putSerializable(KEY_HEIGHT_MODE, heightMode);
        outState.putString(KEY_TITLE, title);
        outState.putString(KEY_HINT, hint);
        outState.putBoolean(KEY_VISIBLE, visible);
        // The search state writes into the same bundle, so its keys must not clash with these.
        searchState.saveState(outState);
    }

    /** A null bundle, or one saved by something else, keeps the current state. */
    public void restoreState(Bundle savedState) {
        // When the check fails, the search state is left untouched as well.
        if (savedState == null || !savedState.containsKey(KEY_ELEMENT)) return;
        // Missing enum entries read as null and replace the defaults; only title, hint and visible
        // have fallbacks.
        toolbarElement = (ToolbarElement) savedState.getSerializable(KEY_ELEMENT);
        backButtonState = (ToolbarState) savedState.getSerializable(KEY_BACK_STATE);
        bottomNavigationVisibility = (ToolbarState) savedState.getSerializable(KEY_BOTTOM_NAVIGATION);
        themeSwitcherVisibility = (ToolbarState) savedState.getSerializable(KEY_THEME_SWITCHER);
        heightMode = (ToolbarHeightMode) savedState.getSerializable(KEY_HEIGHT_MODE);
        title = savedState.getString(KEY_TITLE, "");
        hint = savedState.getString(KEY_HINT, "");
        visible = savedState.getBoolean(KEY_VISIBLE, true);
        // Restoring does not call apply; an attached view gets the restored state only with the
        // next setter that pushes it.
        searchState.restoreState(savedState);
    }

    private void apply() {
        // Passes the whole config rather than the changed field; nothing happens while no view is
        // attached.
        if (view != null) view.applyToolbarState(this);
    }
}

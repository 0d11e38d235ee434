/*
 * Calls a controller makes on the toolbar view: search state, a done button with label, enabled
 * flag and listener, back-button state, whole config.
 */
package toolbar;

import allo.ua.utils.toolbar.SearchState;
import allo.ua.utils.toolbar.ToolbarConfig;

import android.view.View;

/**
 * The toolbar view as its config drives it.
 */
public interface ToolbarContract {
    void updateSearchState(SearchState searchState);

    void setDoneButton(String text, boolean enabled, View.OnClickListener listener);

    void setBackButtonState(ToolbarConfig.ToolbarState state);

    void applyToolbarState(ToolbarConfig state);
}

/*
 * Two Robolectric tests, run under a plain Application, of ToolbarConfig. One sets state on a
 * default config, saves it into a Bundle and passes that Bundle to createDefault, checking that
 * each value comes back. The other checks that setVisible switches the reported toolbar element
 * between HIDE_TOOLBAR and FULL_TOOLBAR.
 */
package allo.ua.utils.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The toolbar state survives a save to a Bundle and a restore into a new config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolbarConfigTest {

    @Test
    public void stateIsSavedAndRestored() {
        // A null Bundle gives a default config; the same factory given a saved Bundle restores
        // from it, as the restore below relies on.
        ToolbarConfig config = ToolbarConfig.createDefault(null, SearchState.SearchMode.PHONE);
        config.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE);
        config.setPrimaryAction(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, ToolbarConfig.ToolbarState.GONE_STATE, "Orders");
        config.setState(ToolbarConfig.ToolbarState.GONE_STATE);
        // Opening search with "phone" puts a search string into the state that must survive the
        // round trip.
        config.getSearchState().openSearch("phone");

        Bundle outState = new Bundle();
        config.saveState(outState);
        // The restored config is built anew from the Bundle alone, so every assertion below checks
        // saved state, not the original object.
        ToolbarConfig restored = ToolbarConfig.createDefault(outState, SearchState.SearchMode.PHONE);

        assertEquals(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, restored.getToolbarElement());
        assertEquals(ToolbarConfig.ToolbarState.BACK_STATE, restored.getBackButtonState());
        assertEquals(ToolbarConfig.ToolbarState.GONE_STATE, restored.getBottomNavigationVisibility());
        assertEquals(ToolbarConfig.ToolbarState.GONE_STATE, restored.getThemeSwitcherVisibility());
        assertEquals("Orders", restored.getTitle());
        assertEquals("phone", restored.getSearchState().getSearchString());
    }

    @Test
    public void hiddenToolbarReadsAsHideToolbar() {
        ToolbarConfig config = ToolbarConfig.createDefault(null, SearchState.SearchMode.PHONE);
        // A hidden toolbar reports HIDE_TOOLBAR whatever element the default had.
        config.setVisible(false);
        assertEquals(ToolbarConfig.ToolbarElement.HIDE_TOOLBAR, config.getToolbarElement());

        config.setVisible(true);
        assertEquals(ToolbarConfig.ToolbarElement.FULL_TOOLBAR, config.getToolbarElement());
        // Toggling visibility leaves search closed on a config where it was never opened.
        assertFalse(config.getSearchState().isSearchOpen());
    }
}

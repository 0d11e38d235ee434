/*
 * Holds the toolbar search's display mode, two open flags and the query text, and copies them to
 * and from a Bundle under four fixed keys. The two open methods set the query and both flags
 * together. closeSearch clears both flags but keeps the query. isShareVisible reports whether a
 * non-empty query exists.
 */
package allo.ua.utils.toolbar;

import android.os.Bundle;

public class SearchState {
  public enum SearchMode { PHONE, TABLET_PORTRAIT, TABLET_LANDSCAPE }

  private static final String KEY_SEARCH_MODE = "KEY_SEARCH_MODE";
  private static final String KEY_IS_SEARCH_OPEN = "KEY_IS_SEARCH_OPEN";
  private static final String KEY_IS_SHORT_SEARCH_OPEN = "KEY_IS_SHORT_SEARCH_OPEN";
  private static final String KEY_SEARCH_STRING = "KEY_SEARCH_STRING";

  private SearchMode searchMode;
  private boolean searchOpen = false;
  /**
   * Starts true while searchOpen starts false; closeSearch later sets both to false.
   */
  private boolean shortSearchOpen = true;
  private String searchString = "";


  public SearchState(SearchMode searchMode) {
    this.searchMode = searchMode;
  }

  public void restoreState(Bundle bundle) {
    // A null bundle leaves the current values in place.
    if (bundle == null)
      return;

    // Every field is overwritten, so a bundle saved without these keys leaves the mode and query
    // null and both flags false; isShareVisible still handles the null query.
    searchMode = (SearchMode)bundle.getSerializable(KEY_SEARCH_MODE);
    searchOpen = bundle.getBoolean(KEY_IS_SEARCH_OPEN);
    shortSearchOpen = bundle.getBoolean(KEY_IS_SHORT_SEARCH_OPEN);
    searchString = bundle.getString(KEY_SEARCH_STRING);
  }

  public void saveState(Bundle bundle) {
    if (bundle == null)
      return;

    bundle.putSerializable(KEY_SEARCH_MODE, searchMode);
    bundle.putBoolean(KEY_IS_SEARCH_OPEN, searchOpen);
    bundle.putBoolean(KEY_IS_SHORT_SEARCH_OPEN, shortSearchOpen);
    bundle.putString(KEY_SEARCH_STRING, searchString);

  }

  public boolean isSearchOpen() {
    return searchOpen;
  }

  public void closeSearch() {
    setSearchOpen(false);
    setShortSearchOpen(false);
  }

  public void openShortSearch(String query) {
    searchString = query;
    setSearchOpen(true);
    setShortSearchOpen(true);
  }

  public void openSearch(String searchValue) {
    searchString = searchValue;
    setSearchOpen(true);
    setShortSearchOpen(false);
  }

  public void clearSearchString() {
    searchString = "";
  }

  public String getSearchString() {
    return searchString;
  }

  /**
   * A search with a query can be shared.
   */
  public boolean isShareVisible() {
    // Null and empty queries both hide sharing; a query made only of spaces still counts as
    // shareable.
    return searchString != null && !searchString.isEmpty();
  }

  // setters
  public void setSearchString(String text) {
    searchString = text;
  }

  public void setSearchOpen(boolean searchOpen) {
    this.searchOpen = searchOpen;
  }

  public void setShortSearchOpen(boolean shortSearchOpen) {
    this.shortSearchOpen = shortSearchOpen;
  }
}

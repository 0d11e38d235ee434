/*
 * Connects a toolbar's views to screen code. The constructor builds or takes a ToolbarConfig,
 * creates a ToolbarViewHolder around the root view with this controller as its SearchListener, and
 * attaches the holder back to the config. Screen code sets up the toolbar through fluent setters
 * that forward to the config or the holder, and registers Kotlin callbacks. Events from the holder
 * arrive through the SearchListener methods and go either to those callbacks, which default to
 * no-ops, or to the context when it implements ToolbarListener.
 */
package allo.ua.utils.toolbar;

import allo.ua.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import toolbar.SearchListener;
import toolbar.ToolbarCallback;
import toolbar.ToolbarListener;

import app.callbacks.DisposableHost;


import java.util.List;
import java.util.Objects;

import app.remoteconfig2.SearchTag;

import app.theme.ThemeModel;

public class ToolbarController implements SearchListener {

  /**
   * Shared no-op callbacks; the string callbacks start as these and are reset to them, so the
   * defaults can be invoked without a null check.
   */
  private final Function1<String, Unit> emptyStringCallback = ToolbarController::ignoreString;
  private final Function0<Unit> emptyActionCallback = ToolbarController::ignoreAction;

  private ToolbarViewHolder viewHolder;
  private ToolbarConfig presenter;
  private String searchHint = "";
  /**
   * Default offset callback; resetOffsetCallback later installs an equivalent no-op built from
   * ignoreFloat.
   */
  private Function1<Float, Unit> offsetCallback = (aFloat) -> ignoreFloatValue(aFloat);
  /**
   * Set only when the context implements ToolbarListener; every method that forwards to it checks
   * it for null first.
   */
  private ToolbarListener listener;

  private Function1<String, Unit> onTextChanged = emptyStringCallback;
  private Function1<String, Unit> onSearchStarted = emptyStringCallback;
  private Function1<String, Unit> onSuggestionClicked = emptyStringCallback;
  private Function0<Unit> onBackPressed = emptyActionCallback;

  static public ToolbarController create(ViewGroup root, Context context, SearchState.SearchMode defaultMode) {
    // Passes no config, so the constructor builds a default one for defaultMode.
    return new ToolbarController(root, context, defaultMode, null);
  }

  public ToolbarController(ViewGroup root, Context context, SearchState.SearchMode defaultMode, ToolbarConfig toolbarConfig) {
    if (context instanceof ToolbarListener)
      this.listener = (ToolbarListener)context;

    // The view holder receives null when the context is not a DisposableHost.
    DisposableHost disposableHost = context instanceof DisposableHost ? (DisposableHost)context : null;
    if (toolbarConfig == null)
      this.presenter = ToolbarConfig.createDefault(null, defaultMode);
    else
      this.presenter = toolbarConfig;


    // Loaded once here and passed as the second argument on every setHint call.
    this.searchHint = context.getString(R.string.toolbar_controller_search_hint);
    // The config must exist before the holder is built, since the holder takes it in its
    // constructor; attaching the holder to the config then completes the two-way link.
    viewHolder = new ToolbarViewHolder(root, this, disposableHost, presenter);
    presenter.attachViewHolder(viewHolder);

  }

  /**
   * Returns Unit.INSTANCE because a Kotlin Function type needs a return value even for a no-op;
   * the other ignore methods follow the same pattern.
   */
  private static Unit ignoreFloat(Float aFloat) {
    // No action
    return Unit.INSTANCE;
  }

  private static Unit ignoreFloatValue(Float aFloat) {
    // No action
    return Unit.INSTANCE;
  }

  private static Unit ignoreString(String value) {
    // No action
    return Unit.INSTANCE;
  }

  private static Unit ignoreAction() {
    // No action
    return Unit.INSTANCE;
  }

  public ToolbarController setHint(String hint) {
    presenter.setHint(hint, searchHint);
    return this;
  }

  public ToolbarController setTitle(String title) {
    presenter.setTitle(title);
    return this;
  }

  public void hide() {
    viewHolder.resetSuggestions();
  }

  public void show() {
    viewHolder.showSearchHelper();
  }

  public ToolbarController setCallback(ToolbarConfig.ToolbarState callback) {
    presenter.setState(callback);
    return this;
  }

  public void setMenuEnabled(boolean value) {
    // Passes the flag to the holder's comparison-checked state.
    viewHolder.setComparisonChecked(value);
  }

  public void setOnBackPressed(Function0<Unit> callback) {
    // A null callback is replaced with the no-op, so onBackPressed can always invoke it.
    if (callback == null)
      onBackPressed = emptyActionCallback;
    else
      onBackPressed = callback;
  }

  public ToolbarController setRightButton(String text, boolean enabled, View.OnClickListener listener) {
    presenter.setRightButton(text, enabled, listener);
    return this;
  }

  public void setDoneButtonVisible(boolean visible) {
    // Passes the flag to the holder's favorite-checked setter.
    viewHolder.setFavoriteChecked(visible);
  }

  public ToolbarController setPrimaryAction(ToolbarConfig.ToolbarElement element,
                                            ToolbarConfig.ToolbarState callback,
                                            String id) {
    presenter.setPrimaryAction(element, callback, id);
    return this;
  }

  public ToolbarController setSecondaryAction(ToolbarConfig.ToolbarElement element,
                                              ToolbarConfig.ToolbarState toolbarVisibility,
                                              String contentDescription) {
    presenter.setSecondaryAction(element, toolbarVisibility, contentDescription);
    return this;
  }

  public ToolbarController setTitleText(ToolbarConfig.ToolbarElement element, String text) {
    presenter.setTitleText(element, text);
    return this;
  }

  public ToolbarController setTitleWithSubtitle(ToolbarConfig.ToolbarElement element,
                                                String title,
                                                String subtitle) {
    // Joins both into one title string: title Phones with subtitle 12 becomes Phones (12).
    presenter.setTitleText(element, title + " (" + subtitle + ")");
    return this;
  }

  public ToolbarController setMenuCallback(ToolbarConfig.ToolbarState callback) {
    presenter.setMenuCallback(callback);
    return this;
  }

  public ToolbarController setToolbarCallback(ToolbarCallback callback) {
    viewHolder.setCallback(callback);
    return this;
  }

  /**
   * The callback stored here is the one that onSuggestionClicked invokes.
   */
  public void setOnQueryChanged(Function1<String, Unit> onQueryCallback) {
    onSuggestionClicked = onQueryCallback;
  }

  public void setOnTextChanged(Function1<String, Unit> onTextCallback) {
    onTextChanged = onTextCallback;
  }

  public void setOnSearchStarted(Function1<String, Unit> onSearchStartCallback) {
    onSearchStarted = onSearchStartCallback;
  }

  public void setOnOffsetChanged(Function1<Float, Unit> onOffsetCallback) {
    offsetCallback = onOffsetCallback;
  }

  public void clearLayout() {
    viewHolder.setTextSizes();
  }

  public void updateOffset(float offset) {
    // NaN offsets are dropped, so neither the views nor the callback receive them.
    if (Float.isNaN(offset))
      return;

    // The holder's views update before the callback runs, so the callback sees the toolbar already
    // moved.
    viewHolder.onFullToolbarScroll(offset);
    viewHolder.onToolbarScroll(offset);
    offsetCallback.invoke(offset);
  }

  public void restoreState(Bundle savedInstanceState) {
    // The config restores first, so that updateState redraws the holder from the restored values.
    presenter.restoreState(savedInstanceState);
    viewHolder.updateState(presenter);
  }

  public void saveState(Bundle outState) {
    // Only the config is saved; on restore the holder is refreshed from it.
    presenter.saveState(outState);
  }


  @Override
  public void onBackPressed() {
    onBackPressed.invoke();
  }

  @Override
  public void onSearchStarted(String query, boolean fromSuggestion) {
    // The query is stored before the callback runs, so code in the callback can read it back
    // through getSearchState.
    presenter.getSearchState().setSearchString(query);
    onSearchStarted.invoke(query);
  }

  @Override
  public void onSearchCancelled(String query) {
    // The config closes the search before the listener is told.
    presenter.closeSearch();
    if (listener != null)
      listener.onSearchCancelled(query);
  }

  @Override
  public void clickToolbarLogo() {
    if (listener != null)
      listener.clickToolbarLogo();
  }

  @Override
  public void onSearchOpen() {
    if (listener != null)
      listener.onSearchOpen();
  }

  @Override
  public void onNavigationButtonStateChanged() {
    // Without a listener, the keyboard is not hidden either.
    if (listener != null) {
      viewHolder.scheduleHideKeyboard();
      listener.onNavigationButtonStateChanged(presenter.getNavigationButtonState());
    }
  }



  @Override
  public void onSuggestionClicked(String query) {
    onSuggestionClicked.invoke(query);
  }

  @Override
  public void onTextChanged(String text) {
    // Fires only when the text differs from the stored query, so setting the stored string back
    // does not trigger the callback again. The stored query follows the typed text, so a toolbar
    // refresh while typing shows it again instead of the last searched one.
    if (!Objects.equals(getSearchState().getSearchString(), text)) {
      getSearchState().setSearchString(text);
      onTextChanged.invoke(text);
    }
  }

  public void setSuggestions(List<SearchTag> suggestions) {
    viewHolder.setSuggestions(suggestions);
  }

  public void setVisible(boolean visible) {
    presenter.setVisible(visible);
  }

  public void resetCallbacks() {
    // Only the three text callbacks are reset; the back-press and offset callbacks stay until they
    // are replaced or resetOffsetCallback runs.
    onTextChanged = emptyStringCallback;
    onSearchStarted = emptyStringCallback;
    onSuggestionClicked = emptyStringCallback;

    // Also closes the search view, which resets the config and hides the keyboard and the bottom
    // layout.
    closeSearchView();
  }

  public void resetOffsetCallback() {
    offsetCallback = aFloat -> ignoreFloat(aFloat);
  }

  @Override
  public void onBarcodeClickOpen() {
    if (listener != null)
      listener.onBarcodeClickOpen();
  }

  public void closeSearchView() {
    // Resets the config, then schedules the keyboard to hide and hides the holder's bottom layout.
    presenter.reset();
    viewHolder.scheduleHideKeyboard();
    viewHolder.setBottomLayoutVisible(false);
  }

  public void applyMenu(ThemeModel theme) {
    viewHolder.setThemeOptions(theme);
  }

  // getters and setters
  public ToolbarConfig getPresenter() {
    return presenter;
  }

  public SearchState getSearchState() {
    return presenter.getSearchState();
  }

  public ToolbarConfig.ToolbarState getListener() {
    // Returns the config's current state, not the ToolbarListener held in listener.
    return presenter.getState();
  }

  public void clearSearchInput() {
    // Only schedules the keyboard to hide; the stored query in SearchState is not touched here.
    viewHolder.scheduleHideKeyboard();
  }
}

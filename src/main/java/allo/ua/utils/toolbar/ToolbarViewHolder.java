/*
 * Drives a screen's toolbar, search fields and bottom navigation from a ToolbarConfig. The
 * constructor binds the views with ButterKnife and sends clicks, IME actions and text changes to a
 * SearchListener, or to a weakly held ToolbarCallback. It also loads a remote logo with Glide.
 * updateState stores the config, and applyToolbarState then picks one show method per toolbar
 * element to set view visibility before it sizes the app bar through setAppbarExpanded,
 * setAppbarCollapsed or applyScrollState. The scroll handlers read the stored config and the
 * shortMode flag to fade views, resize the bottom search strip and switch background colors, and
 * most layout-param changes are posted so they apply on a later loop turn.
 */
package allo.ua.utils.toolbar;

import allo.ua.R;
import com.jakewharton.rxbinding4.widget.RxTextView;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import allo.ua.ui.widget.TintableImageView;
import allo.ua.ui.widget.toolbar.ThemeSwitcherView;
import allo.ua.utils.Utils;
import allo.ua.utils.bottomNavBar.BottomNavigationView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.callbacks.DisposableHost;
import app.searchhint.SearchHintAnimator;
import app.logging.Logger;
import app.remoteconfig2.SearchTag;
import app.theme.ThemeModel;
import appconfig.AppHolder;
import extensions.ExtensionsKt;

import java.lang.ref.WeakReference;
import java.util.List;

import clicks.ClickHelper;

import toolbar.SearchListener;
import toolbar.ToolbarCallback;
import toolbar.ToolbarContract;

public class ToolbarViewHolder implements ToolbarContract {

    /**
     * Starts true and is only ever set to false, by setAppbarCollapsed.
     */
    private boolean appbarExpanded = true;
    /**
     * Guards onToolbarScroll so that its background-color and search-layout changes run only when
     * the mode actually changes, not on every scroll frame. setAppbarCollapsed(false) sets it back
     * to true.
     */
    private boolean shortMode = true;
    /**
     * Assigned only in the constructor. The click listener returns at once while it is null, so no
     * click is handled in that case, including the ones routed to the callback.
     */
    private SearchListener searchListener;
    @BindView(R.id.appbar) protected AppBarLayout appbar;
    @BindView(R.id.containerForFragment) protected FrameLayout containerForFragment;
    @BindView(R.id.mViewCollapsed) protected FrameLayout mViewCollapsed;
    @BindView(R.id.headerContainer) protected FrameLayout backButtonLayout;

    @BindView(R.id.toolbarLayout) protected ViewGroup toolbarLayout;
    @BindView(R.id.toolbarInnerLayout) protected ConstraintLayout toolbarInnerLayout;
    @BindView(R.id.mBtnCancelSearch) protected ImageView mBtnCancelSearch;
    @BindView(R.id.btnShare) protected AppCompatImageView btnShare;
    @BindView(R.id.btnComparison) protected AppCompatImageView btnComparison;
    @BindView(R.id.btnFavorite) protected AppCompatImageView btnFavorite;

    @BindView(R.id.deleteButton) protected TintableImageView deleteButton;
    @BindView(R.id.productTitle) protected TextView productTitle;
    @BindView(R.id.mTitleTextView) protected TextView mTitleTextView;
    @BindView(R.id.bottomSearch) protected TextView bottomSearch;
    @BindView(R.id.btnToolbarDone) protected FrameLayout btnToolbarDone;
    @BindView(R.id.btnToolbarDoneText) protected TextView btnToolbarDoneText;

    @BindView(R.id.anchorToolbarDone) protected TextView anchorToolbarDone;
    @BindView(R.id.toolbarBottomDivider) protected View toolbarBottomDivider;

    @BindView(R.id.buttonCancelText) protected TextView buttonCancelText;
    @BindView(R.id.mToolbarLogo) protected ImageView mToolbarLogo;
    @BindView(R.id.bottomSearchImage) protected View bottomSearchImage;
    @BindView(R.id.imgButtonBarcodeStart) protected TintableImageView imgButtonBarcodeStart;
    @BindView(R.id.layoutBarcodeStart) protected View layoutBarcodeStart;
    @BindView(R.id.mSearchBottomLayout) protected ViewGroup mSearchBottomLayout;

    @BindView(R.id.imgButtonBarcode) protected TintableImageView imgButtonBarcode;
    @BindView(R.id.imgButtonSearch) protected TintableImageView imgButtonSearch;
    @BindView(R.id.bottomNavigationView) protected BottomNavigationView bottomNavigationView;
    @BindView(R.id.searchShareButton) protected TintableImageView searchShareButton;
    @BindView(R.id.mSearchLayout) protected ViewGroup mSearchLayout;
    @BindView(R.id.topSearch) protected EditText topSearch;
    @BindView(R.id.viewSeparator_2) protected View viewSeparator;
    @BindView(R.id.toolbarProductLayout) protected ViewGroup toolbarProductLayout;
    @BindView(R.id.mSearchFieldTouchArea) protected View mSearchFieldTouchArea;
    @BindView(R.id.searchTouchArea) protected View searchTouchArea;

    @BindView(R.id.themeSwitcherView) protected ThemeSwitcherView themeSwitcherView;

    /**
     * Filled from getCollapsedHeightRes the first time setAppbarCollapsed runs, while it is still
     * zero, and kept after that.
     */
    private int toolbarHeight;
    private ToolbarConfig toolbarState;
    /**
     * Holds the very LayoutParams object of mSearchBottomLayout. onFullToolbarScroll changes its
     * height in place and only calls requestLayout, without setLayoutParams, for the new height to
     * take effect.
     */
    private FrameLayout.LayoutParams bottomLayoutParams;
    private Context context;
    /**
     * Given both search text views in the constructor. applyToolbarState starts it for the full,
     * full-title and product-list toolbars and stops it for every other element except
     * HIDE_TOOLBAR.
     */
    private final SearchHintAnimator searchHelper;

    /**
     * Null until setCallback runs. Each use checks both the reference and get(), because the
     * callback object can be collected when nothing else holds it.
     */
    private WeakReference<ToolbarCallback> callback;

    /**
     * Consumes the IME search action by returning true even when no listener is set. Any other
     * action returns false, so the framework handles it as usual. The search is reported with
     * false as its second argument, the same value the search buttons pass.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (searchListener != null && topSearch.getId() == v.getId()) {
                    searchListener.onSearchStarted(v.getText().toString(), false);
                }
                return true;
            }
            return false;
        }
    };

    /**
     * A single listener is shared by every view bound in bindClickListeners. It returns early
     * without a SearchListener, and the callback-backed cases also do nothing while the weak
     * callback is empty.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (searchListener == null) return;
            // view ids of the clickable toolbar elements
            switch (v.getId()) {
                case R.id.headerContainer:
                case R.id.toolbarNavigationButton:
                    searchListener.onNavigationButtonStateChanged();
                    break;
                case R.id.btnComparison:
                    if (callback != null && callback.get() != null) {
                        callback.get().onComparisonClick();
                    }
                    break;
                case R.id.btnFavorite:
                    if (callback != null && callback.get() != null) {
                        callback.get().onFavoriteClick();
                    }
                    break;
                case R.id.mBtnCancelSearch:
                    // Clearing the field fires the text-change stream, so onQueryChanged runs with
                    // an empty string: the barcode icons come back, the cancel button hides and
                    // the listener gets onTextChanged("").
                    topSearch.setText("");
                    break;
                case R.id.btnShare:
                case R.id.searchShareButton:
                    if (callback != null && callback.get() != null) {
                        callback.get().onShareClick();
                    }
                    break;
                case R.id.imgButtonBarcodeStart:
                case R.id.layoutBarcodeStart:
                case R.id.imgButtonBarcode:
                    searchListener.onBarcodeClickOpen();
                    break;
                case R.id.buttonCancelText:
                    // The field is cleared before the listener is told, so onSearchCancelled receives
                    // the text as it is after clearing.
                    topSearch.setText("");
                    searchListener.onSearchCancelled(topSearch.getText().toString());
                    break;
                case R.id.toolbarSearchButton:
                case R.id.imgButtonSearch:
                    searchListener.onSearchStarted(topSearch.getText().toString(), false);
                    break;
                case R.id.deleteButton:
                    if (searchListener != null) {
                        searchListener.onBackPressed();
                    }
                    break;
                case R.id.mToolbarLogo:
                    searchListener.clickToolbarLogo();
                    break;
            }
        }
    };

    public ToolbarViewHolder(
            ViewGroup containerView,
            SearchListener listener,
            DisposableHost disposableHost,
            ToolbarConfig initState) {
        this.searchHelper = new SearchHintAnimator();
        this.searchListener = listener;
        toolbarState = initState;
        this.context = containerView.getContext();
        ButterKnife.bind(this, containerView);
        bindClickListeners(disposableHost);
        // RxTextView.textChanges emits the current text on subscribe, so onQueryChanged runs right
        // away with the field's initial text and sets the icon and cancel-button visibility to
        // match it.
        bindSearchText(disposableHost);
        searchHelper.setSearchViews(bottomSearch, topSearch);
        // toolbarState is assigned here and in updateState, and the scroll handlers, touch
        // handlers and height lookups read it. applyToolbarState applies its argument without
        // storing it. A null initState skips applyState but leaves those readers with a null
        // config.
        if (initState != null) applyState(initState);
        // Captured after applyState has run, so it is the params object the state methods have
        // already worked with.
        bottomLayoutParams = (FrameLayout.LayoutParams) mSearchBottomLayout.getLayoutParams();
        // The logo is requested only when a config exists and its URL is not blank; otherwise
        // mToolbarLogo keeps whatever image the layout gave it.
        if (AppHolder.INSTANCE.getConfig() != null) {
            String logoUrl = AppHolder.INSTANCE.getConfig().getLogoUrl();

            if (logoUrl.isBlank()) {
                return;
            }

            // The listener handles both outcomes. On success the drawable is set directly, and on
            // failure a local drawable resource is loaded into the same view in place of the
            // remote logo.
            com.bumptech.glide.Glide
                    .with(context)
                    .load(logoUrl)
                    .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        private void applyPlaceholder() {
                            com.bumptech.glide.Glide.with(context)
                                    .load(R.drawable.toolbar_view_holder_res).into(mToolbarLogo);
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The placeholder load is posted to a Handler so it starts after this
                            // Glide callback has returned, not as a nested request inside it.
                            // Returning false leaves Glide's own failure handling for the target
                            // in place.
                            new Handler().post(() -> applyPlaceholder());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets the target also receive the resource, so the
                            // view is given the same drawable twice.
                            mToolbarLogo.setImageDrawable(resource);
                            return false;
                        }
                    })
                    .into(mToolbarLogo);
        }
    }

    /**
     * FULL_TOOLBAR uses the _2 dimension and every other element uses _3. It reads the stored
     * toolbarState, so it needs updateState or a non-null initState to have run first.
     */
    private int getAppbarHeightRes() {
        return toolbarState.getToolbarElement() == ToolbarConfig.ToolbarElement.FULL_TOOLBAR ? R.dimen.toolbar_view_holder_get_toolbar_element_2 : R.dimen.toolbar_view_holder_get_toolbar_element_3;
    }

    /**
     * FULL_TOOLBAR maps to the _4 dimension and every other element to the unnumbered one.
     * setAppbarCollapsed uses the same two resources directly for its collapsed and non-collapsed
     * heights.
     */
    private int getCollapsedHeightRes() {
        return toolbarState.getToolbarElement() == ToolbarConfig.ToolbarElement.FULL_TOOLBAR ? R.dimen.toolbar_view_holder_get_toolbar_element_4 : R.dimen.toolbar_view_holder_get_toolbar_element;
    }

    // Empty hooks posted after the toolbar switches its state.
    private static void postFullToolbarHook() {
    }

    private static void postTitleToolbarHook() {
    }

    private static void postTitleShareHook() {
    }

    private void hideKeyboard() {
        Utils.hideKeyboard(topSearch);
    }

    /**
     * Declared to throw Exception so it can be passed as the Rx subscriber. An empty query shows
     * the barcode icons and separator and hides the cancel button; any text does the reverse, then
     * the listener is told the new text.
     */
    private void onQueryChanged(String queryText) throws Exception {
        boolean isEmpty = queryText.isEmpty();
        setSearchIconsVisible(isEmpty);
        if (searchListener != null) searchListener.onTextChanged(queryText);
        Logger.debug("---sendQuery queryText: " + queryText);
    }

    /**
     * Focus is requested before the keyboard is shown, so the keyboard attaches to topSearch. The
     * cancel text is then shown beside the field.
     */
    private void focusSearchField() {
        topSearch.requestFocus();
        Utils.showKeyboard(topSearch.getContext(), topSearch);
        setCancelTextVisible(true);
    }

    /**
     * Performs the same two steps as updateState but does not store the config, so it relies on
     * the caller having set toolbarState already, as the constructor does.
     */
    private void applyState(ToolbarConfig state) {
        setBackButtonState(state.getBackButtonState());
        applyToolbarState(state);
    }

    /**
     * Maps scroll progress to opacity, with 0 fully visible and 1 fully hidden.
     * onFullToolbarScroll passes fraction * 2, so a fraction of 0.25 gives alpha 0.5 and the hint
     * is gone by half scroll.
     */
    private void setBottomSearchAlpha(float fraction) {
        imgButtonBarcodeStart.setAlpha(1 - fraction);
        bottomSearchImage.setAlpha(1 - fraction);
        bottomSearch.setAlpha(1 - fraction);
    }

    private void setBottomNavVisible(boolean visible) {
        if(bottomNavigationView!=null){
            bottomNavigationView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The logo goes through bindClickWithInterval with 300L, while every other view uses plain
     * bindClick. The navigation-button and search-button ids handled in the listener are not bound
     * here.
     */
    private void bindClickListeners(DisposableHost disposableHost) {
        ClickHelper.bindClick(backButtonLayout, disposableHost, clickListener);
        ClickHelper.bindClick(mBtnCancelSearch, disposableHost, clickListener);
        ClickHelper.bindClick(imgButtonSearch, disposableHost, clickListener);
        ClickHelper.bindClick(imgButtonBarcode, disposableHost, clickListener);
        ClickHelper.bindClick(imgButtonBarcodeStart, disposableHost, clickListener);
        ClickHelper.bindClick(btnFavorite, disposableHost, clickListener);
        ClickHelper.bindClick(btnComparison, disposableHost, clickListener);
        ClickHelper.bindClick(btnShare, disposableHost, clickListener);
        ClickHelper.bindClick(buttonCancelText, disposableHost, clickListener);
        ClickHelper.bindClick(searchShareButton, disposableHost, clickListener);
        ClickHelper.bindClick(deleteButton, disposableHost, clickListener);
        ClickHelper.bindClickWithInterval(mToolbarLogo, disposableHost, 300L, clickListener);
    }

    /**
     * The subscription is registered with the host only when one is given; with a null host
     * nothing here keeps or disposes it. observeOn the main thread keeps onQueryChanged's view
     * updates on the UI thread.
     */
    private void bindSearchText(DisposableHost disposableHost) {
        topSearch.setOnEditorActionListener(editorActionListener);
        Disposable disposable = RxTextView.textChanges(topSearch)
                .map(CharSequence::toString)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQueryChanged);
        if (disposableHost != null) disposableHost.addDisposable(disposable);
    }


    /**
     * The height and gravity are written into the current params at once, but setLayoutParams and
     * requestLayout are posted, so the new size applies on a later message-loop turn. The
     * background color changes immediately. setAppbarCollapsed and applyScrollState both resize
     * the app bar through this.
     */
    private void updateToolbarLayout(int collapsedHeightRes, int gravity, int colorRes) {
        CollapsingToolbarLayout.LayoutParams lParams = (CollapsingToolbarLayout.LayoutParams) toolbarLayout.getLayoutParams();
        lParams.height = (int) context.getResources().getDimension(collapsedHeightRes);
        lParams.gravity = gravity;
        int bgColor = androidx.core.content.ContextCompat.getColor(context, colorRes);
        toolbarInnerLayout.setBackgroundColor(bgColor);
        toolbarLayout.post(new Runnable() {
            @Override public void run() {
                toolbarLayout.setLayoutParams(lParams);
                toolbarLayout.requestLayout();
            }
        });
    }

    /**
     * The cancel button is always the inverse of the other icons, so exactly one of "barcode" and
     * "clear" is shown.
     */
    private void setSearchIconsVisible(boolean visible) {
        int vis = visible ? View.VISIBLE : View.GONE;
        imgButtonBarcode.setVisibility(vis);
        imgButtonBarcodeStart.setVisibility(vis);
        layoutBarcodeStart.setVisibility(vis);
        viewSeparator.setVisibility(vis);
        mBtnCancelSearch.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * The relayout of the bottom search strip is posted so it runs after the visibility change has
     * been processed.
     */
    private void showSearchLayout() {
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchBottomLayout.post(new Runnable() {
            @Override public void run() {
                mSearchBottomLayout.requestLayout();
            }
        });
    }

    public void setBottomLayoutVisible(boolean visible) {
        mSearchBottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void hideSearchLayout() {
        mSearchLayout.setVisibility(View.GONE);
    }

    /**
     * Performs the same single visibility change as hideSearchLayout.
     */
    private void hideSearchLayoutNoAnim() {
        mSearchLayout.setVisibility(View.GONE);
    }


    /**
     * Expanding attaches ScrollingViewBehavior so the fragment container is laid out below the app
     * bar and scrolls with it. Collapsing removes the behavior, so the container is no longer
     * offset. setLayoutParams is called again so the changed behavior is picked up.
     */
    private void setAppbarExpanded(boolean expanded) {
        appbar.setExpanded(expanded);
        if (toolbarBottomDivider != null) {
            toolbarBottomDivider.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
        if (containerForFragment != null) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) containerForFragment.getLayoutParams();
            params.setBehavior(expanded ? new AppBarLayout.ScrollingViewBehavior() : null);
            containerForFragment.setLayoutParams(params);
            containerForFragment.requestLayout();
        }

    }

    /**
     * Hides the keyboard on a later turn, then shows the logo and theme switcher and syncs the
     * search text. applyScrollState reads the stored toolbarState, not this argument, to choose
     * its heights and short-mode layout.
     */
    private void showFullToolbar(ToolbarConfig state) {
        scheduleHideKeyboard();
        btnToolbarDone.setVisibility(View.GONE);
        anchorToolbarDone.setVisibility(View.GONE);
        toolbarProductLayout.setVisibility(View.GONE);
        mBtnCancelSearch.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.GONE);
        searchShareButton.setVisibility(View.INVISIBLE);
        deleteButton.setVisibility(View.INVISIBLE);
        mToolbarLogo.setVisibility(View.VISIBLE);


        themeSwitcherView.setVisibility(View.VISIBLE);
        new Handler().postDelayed(ToolbarViewHolder::postFullToolbarHook, 200);
        updateSearchState(state.getSearchState());
        applyScrollState();

        if(toolbarBottomDivider!=null){
            toolbarBottomDivider.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Calls getSearchState().isShareVisible() directly, so the state's search state must be
     * non-null here, unlike in updateSearchState, which accepts null.
     */
    private void showFullTitleToolbar(ToolbarConfig state) {
        scheduleHideKeyboard();
        btnToolbarDone.setVisibility(View.GONE);
        anchorToolbarDone.setVisibility(View.GONE);
        toolbarProductLayout.setVisibility(View.GONE);
        mBtnCancelSearch.setVisibility(View.GONE);
        mToolbarLogo.setVisibility(View.GONE);
        themeSwitcherView.setVisibility(View.GONE);

        mTitleTextView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the share button's space, so the title does not shift
        // when the button toggles.
        searchShareButton.setVisibility(state.getSearchState().isShareVisible() ? View.VISIBLE : View.INVISIBLE);
        deleteButton.setVisibility(View.INVISIBLE);
        mTitleTextView.setText(state.getTitle());
        new Handler().postDelayed(ToolbarViewHolder::postTitleToolbarHook, 200);
        updateSearchState(state.getSearchState());
        applyScrollState();

        if(toolbarBottomDivider!=null){
            toolbarBottomDivider.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Resets favorite and comparison to unchecked on every apply, so callers must set the real
     * checked state after applying this state. It leaves the keyboard and search text as they are
     * and sizes the bar with setAppbarCollapsed(false).
     */
    private void showProductToolbar(ToolbarConfig state) {
        btnToolbarDone.setVisibility(View.GONE);
        anchorToolbarDone.setVisibility(View.GONE);
        toolbarProductLayout.setVisibility(View.VISIBLE);
        setFavoriteChecked(false);
        setComparisonChecked(false);
        productTitle.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.GONE);
        searchShareButton.setVisibility(View.INVISIBLE);
        deleteButton.setVisibility(View.INVISIBLE);
        mToolbarLogo.setVisibility(View.GONE);
        themeSwitcherView.setVisibility(View.GONE);
        mBtnCancelSearch.setVisibility(View.GONE);
        setAppbarCollapsed(false);

        if(toolbarBottomDivider!=null){
            toolbarBottomDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always shows the share button, unlike showFullTitleToolbar, where the search state decides.
     */
    private void showProductListToolbar(ToolbarConfig state) {
        scheduleHideKeyboard();
        btnToolbarDone.setVisibility(View.GONE);
        anchorToolbarDone.setVisibility(View.GONE);
        toolbarProductLayout.setVisibility(View.GONE);
        mBtnCancelSearch.setVisibility(View.GONE);
        mToolbarLogo.setVisibility(View.GONE);
        themeSwitcherView.setVisibility(View.GONE);

        mTitleTextView.setVisibility(View.VISIBLE);
        searchShareButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.INVISIBLE);
        mTitleTextView.setText(state.getTitle());
        new Handler().postDelayed(ToolbarViewHolder::postTitleShareHook, 200);
        updateSearchState(state.getSearchState());
        applyScrollState();

        if(toolbarBottomDivider!=null){
            toolbarBottomDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collapses the app bar with the search layout visible. The cancel button is first made
     * visible, but updateSearchState then hides it again when the search string is empty, so its
     * final state follows the query.
     */
    private void showSearchToolbar(SearchState searchState) {
        btnToolbarDone.setVisibility(View.GONE);
        anchorToolbarDone.setVisibility(View.GONE);

        setAppbarCollapsed(true);

        toolbarProductLayout.setVisibility(View.GONE);
        mTitleTextView.setVisibility(View.GONE);
        searchShareButton.setVisibility(View.INVISIBLE);
        deleteButton.setVisibility(View.INVISIBLE);
        mToolbarLogo.setVisibility(View.GONE);
        themeSwitcherView.setVisibility(View.GONE);

        mBtnCancelSearch.setVisibility(View.VISIBLE);
        setCancelTextVisible(true);
        updateSearchState(searchState);

        if(toolbarBottomDivider!=null){
            toolbarBottomDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Identical to showShareToolbarNoDivider except that the bottom divider is shown.
     */
    private void showShareToolbar(ToolbarConfig state) {
        btnToolbarDone.setVisibility(View.GONE);
        anchorToolbarDone.setVisibility(View.GONE);

        toolbarProductLayout.setVisibility(View.GONE);
        searchShareButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.INVISIBLE);
        mTitleTextView.setText(state.getTitle());
        mTitleTextView.setVisibility(View.VISIBLE);
        mToolbarLogo.setVisibility(View.GONE);
        themeSwitcherView.setVisibility(View.GONE);

        mBtnCancelSearch.setVisibility(View.GONE);

        setAppbarCollapsed(false);

        if(toolbarBottomDivider!=null){
            toolbarBottomDivider.setVisibility(View.VISIBLE);
        }
    }

    private void showShareToolbarNoDivider(ToolbarConfig state) {
        btnToolbarDone.setVisibility(View.GONE);
        anchorToolbarDone.setVisibility(View.GONE);

        toolbarProductLayout.setVisibility(View.GONE);
        searchShareButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.INVISIBLE);
        mTitleTextView.setText(state.getTitle());
        mTitleTextView.setVisibility(View.VISIBLE);
        mToolbarLogo.setVisibility(View.GONE);
        themeSwitcherView.setVisibility(View.GONE);

        mBtnCancelSearch.setVisibility(View.GONE);

        setAppbarCollapsed(false);


        if(toolbarBottomDivider!=null) toolbarBottomDivider.setVisibility(View.GONE);
    }

    /**
     * The same layout as the share variant, with the delete button visible instead of share; a
     * click on it reaches the listener as onBackPressed.
     */
    private void showDeleteToolbar(ToolbarConfig state) {
        btnToolbarDone.setVisibility(View.GONE);
        anchorToolbarDone.setVisibility(View.GONE);

        toolbarProductLayout.setVisibility(View.GONE);
        searchShareButton.setVisibility(View.INVISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        mTitleTextView.setText(state.getTitle());
        mTitleTextView.setVisibility(View.VISIBLE);
        mToolbarLogo.setVisibility(View.GONE);
        themeSwitcherView.setVisibility(View.GONE);

        mBtnCancelSearch.setVisibility(View.GONE);

        setAppbarCollapsed(false);

        if(toolbarBottomDivider!=null){
            toolbarBottomDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The switcher's alpha is set along with its visibility because onFullToolbarScroll fades it,
     * so a switcher shown again could otherwise stay transparent. showDivider is unboxed, and
     * applyToolbarState only passes the literals true and false.
     */
    private void showTitleToolbar(ToolbarConfig state, Boolean showDivider) {
        btnToolbarDone.setVisibility(View.GONE);
        anchorToolbarDone.setVisibility(View.GONE);

        toolbarProductLayout.setVisibility(View.GONE);
        mTitleTextView.setText(state.getTitle());
        mTitleTextView.setVisibility(View.VISIBLE);
        searchShareButton.setVisibility(View.INVISIBLE);
        deleteButton.setVisibility(View.INVISIBLE);
        mToolbarLogo.setVisibility(View.GONE);
        int vis = state.getThemeSwitcherVisibility() == ToolbarConfig.ToolbarState.VISIBLE_STATE ? View.VISIBLE : View.GONE;
        themeSwitcherView.setVisibility(vis);
        themeSwitcherView.setAlpha(vis == View.VISIBLE ? 1 : 0);
        mBtnCancelSearch.setVisibility(View.GONE);

        setAppbarCollapsed(false);

        if(toolbarBottomDivider!=null){
            toolbarBottomDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Both the done button and its anchor text are shown. setDoneButton writes the same text to
     * both.
     */
    private void showTitleDoneToolbar(ToolbarConfig state) {
        btnToolbarDone.setVisibility(View.VISIBLE);
        anchorToolbarDone.setVisibility(View.VISIBLE);

        toolbarProductLayout.setVisibility(View.GONE);
        mTitleTextView.setText(state.getTitle());
        mTitleTextView.setVisibility(View.VISIBLE);
        searchShareButton.setVisibility(View.INVISIBLE);
        deleteButton.setVisibility(View.INVISIBLE);
        mToolbarLogo.setVisibility(View.GONE);
        themeSwitcherView.setVisibility(View.GONE);

        mBtnCancelSearch.setVisibility(View.GONE);

        setAppbarCollapsed(false);

        if(toolbarBottomDivider!=null){
            toolbarBottomDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For FULL_TOOLBAR, a zero bottom-strip height, as left by the other branch at fraction 1, is
     * restored to the full dimension once and the hint is made opaque. For the title and
     * product-list toolbars the strip shrinks linearly: at fraction 0.5 it is half the dimension,
     * and at 1 it is (int)(H * 0) = 0. Other elements ignore the scroll.
     */
    public void onFullToolbarScroll(float fraction) {
        switch (toolbarState.getToolbarElement()) {
            case FULL_TOOLBAR:
                if (bottomLayoutParams.height == 0) {
                    bottomLayoutParams.height = (int) context.getResources().getDimension(R.dimen.toolbar_view_holder_height);
                    mSearchBottomLayout.post(new Runnable() {
                        @Override public void run() {
                            mSearchBottomLayout.requestLayout();
                        }
                    });
                    setBottomSearchAlpha(0);
                }
                // Fades the logo and theme switcher together, so at fraction 0.4 both sit at alpha
                // 0.6.
                mToolbarLogo.setAlpha(1 - fraction);
                themeSwitcherView.setAlpha(1 - fraction);
                break;
            case FULL_TITLE_TOOLBAR:
            case PRODUCT_LIST_TOOLBAR:
                int height = (int)this.context.getResources().getDimension(R.dimen.toolbar_view_holder_height);
                this.bottomLayoutParams.height = (int)(height * (1 - fraction));
                this.mSearchBottomLayout.post(new Runnable() {
                    public void run() {
                        ToolbarViewHolder.this.mSearchBottomLayout.requestLayout();
                    }
                });
                setBottomSearchAlpha(fraction * 2);
                break;
        }

    }

    /**
     * Writes the height mode into the shared config on every call, so a later applyScrollState
     * sees the latest mode. View changes happen only on a transition: 0.3 with shortMode true
     * hides the search layout, switches to the _2 color and clears shortMode; 0.6 then changes
     * nothing; 1.0 goes back to SHORT, shows the search layout for FULL_TOOLBAR and restores the
     * first color.
     */
    public void onToolbarScroll(float fraction) {
        if(fraction>=1){
            toolbarState.setHeightMode(ToolbarConfig.ToolbarHeightMode.SHORT);
            if (!shortMode) {
                if (toolbarState.getToolbarElement() == ToolbarConfig.ToolbarElement.FULL_TOOLBAR) {
                    showSearchLayout();
                } else if ((toolbarState.getToolbarElement() == ToolbarConfig.ToolbarElement.FULL_TITLE_TOOLBAR)
                        || (toolbarState.getToolbarElement() == ToolbarConfig.ToolbarElement.PRODUCT_LIST_TOOLBAR)) {
                    hideSearchLayoutNoAnim();
                }
                int color = androidx.core.content.ContextCompat.getColor(
                        context,
                        R.color.toolbar_view_holder_res);
                toolbarInnerLayout.setBackgroundColor(color);
                shortMode = true;
            }
        }
        else{
            toolbarState.setHeightMode(ToolbarConfig.ToolbarHeightMode.FULL);
            if (shortMode) {
                hideSearchLayout();
                int color = androidx.core.content.ContextCompat.getColor(
                        context,
                        R.color.toolbar_view_holder_res_2);
                toolbarInnerLayout.setBackgroundColor(color);
                shortMode = false;
            }
        }

    }

    /**
     * Posted to topSearch so the keyboard hides after the view work already queued, such as a
     * pending focus request.
     */
    public void scheduleHideKeyboard(){
        topSearch.post(this::hideKeyboard);
    }

    public void resetSuggestions() {
        searchHelper.stop();
    }

    /**
     * The config is stored before it is applied, because applyScrollState, the height lookups, the
     * scroll handlers and the touch handlers all read toolbarState, not the argument.
     */
    public void updateState(ToolbarConfig cfg) {
        toolbarState = cfg;
        setBackButtonState(cfg.getBackButtonState());
        applyToolbarState(cfg);
    }

    public void showSearchHelper(){
        searchHelper.start();
    }

    /**
     * Package-private, used by the search and focus paths to show the text cancel button next to
     * the field.
     */
    void setCancelTextVisible(boolean visible) {
        ExtensionsKt.setVisibleOrGone(buttonCancelText, visible);
    }

    /**
     * Swaps between two drawables, so the checked state exists only in which image is showing.
     * showProductToolbar resets it to unchecked.
     */
    public void setComparisonChecked(boolean checked) {
        btnComparison.setImageResource(checked ? R.drawable.toolbar_view_holder_btn_comparison_image_resource_2 : R.drawable.toolbar_view_holder_btn_comparison_image_resource);
    }

    public void setFavoriteChecked(boolean checked) {
        btnFavorite.setImageResource(checked ? R.drawable.toolbar_view_holder_btn_favorite_image_resource_2 : R.drawable.toolbar_view_holder_btn_favorite_image_resource);
    }


    /**
     * Only a weak reference is kept, so the caller must hold the callback strongly; once it is
     * collected, comparison, favorite and share clicks do nothing.
     */
    public void setCallback(ToolbarCallback callback) {
        this.callback = new WeakReference<>(callback);
    }

    /**
     * Posting defers focus and keyboard until the current touch event has finished processing,
     * which is how both touch handlers use it.
     */
    public void focusSearchFieldPost() {
        topSearch.post(ToolbarViewHolder.this::focusSearchField);
    }

    /**
     * A null state counts as an empty query. topSearch is rewritten only when its text differs,
     * which avoids a redundant text-change emission and onTextChanged call and keeps the cursor
     * when nothing changed. bottomSearch is always set.
     */
    @Override
    public void updateSearchState(SearchState searchState) {
        if (searchState != null && !searchState.getSearchString().isEmpty()) {
            mBtnCancelSearch.setVisibility(View.VISIBLE);
        } else {
            mBtnCancelSearch.setVisibility(View.GONE);
        }
        String currentQuery = topSearch.getText() != null ? topSearch.getText().toString() : "";
        String query = searchState != null ? searchState.getSearchString() : "";
        if (!currentQuery.equals(query)) topSearch.setText(query);
        bottomSearch.setText(query);
    }

    /**
     * When disabled, the click listener is removed and the label takes the second color resource,
     * so the button looks inactive and does nothing on tap.
     */
    @Override
    public void setDoneButton(String text, boolean enabled, View.OnClickListener listener) {
        btnToolbarDoneText.setText(text);
        anchorToolbarDone.setText(text);
        if (enabled) {
            btnToolbarDone.setOnClickListener(listener);
            btnToolbarDoneText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.timer_text_number_set_text_color));
        } else {
            btnToolbarDone.setOnClickListener(null);
            btnToolbarDoneText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.toolbar_view_holder_btn_toolbar_done_text_text_color));
        }
    }

    /**
     * Only BACK_STATE and NONE change anything; any other value leaves the back button as it was.
     * NONE uses INVISIBLE, so the header keeps its space.
     */
    @Override
    public void setBackButtonState(ToolbarConfig.ToolbarState state) {
        switch (state) {
            case BACK_STATE:
                backButtonLayout.setVisibility(View.VISIBLE);
                break;
            case NONE:
                backButtonLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Every element except HIDE_TOOLBAR expands the app bar before its show method runs, and
     * HIDE_TOOLBAR only collapses it, leaving all other views and the suggestions animator as they
     * were. Bottom navigation is then shown or hidden by the state's visibility value, and other
     * values leave it unchanged.
     */
    @Override
    public void applyToolbarState(ToolbarConfig state) {
        switch (state.getToolbarElement()) {
            case FULL_TOOLBAR:
                setAppbarExpanded(true);
                showFullToolbar(state);
                showSearchHelper();
                break;
            case FULL_TITLE_TOOLBAR:
                setAppbarExpanded(true);
                showFullTitleToolbar(state);
                showSearchHelper();
                break;
            case TITLE_TOOLBAR:
                setAppbarExpanded(true);
                showTitleToolbar(state, true);
                resetSuggestions();
                break;
            case TITLE_TOOLBAR_WITHOUT_DIVIDER:
                setAppbarExpanded(true);
                showTitleToolbar(state, false);
                resetSuggestions();
                break;
            case TITLE_TOOLBAR_DONE_BUTTON:
                setAppbarExpanded(true);
                showTitleDoneToolbar(state);
                resetSuggestions();
                break;
            case SEARCH:
                setAppbarExpanded(true);
                showSearchToolbar(state.getSearchState());
                resetSuggestions();
                // Only the SEARCH element sets these hints; no other state changes them here, so
                // they persist after leaving search.
                bottomSearch.setHint(R.string.toolbar_view_holder_bottom_search_hint);
                topSearch.setHint(R.string.toolbar_view_holder_bottom_search_hint);
                break;
            case PRODUCT_TOOLBAR:
                setAppbarExpanded(true);
                showProductToolbar(state);
                resetSuggestions();
                break;
            case PRODUCT_LIST_TOOLBAR:
                setAppbarExpanded(true);
                showProductListToolbar(state);
                showSearchHelper();
                break;
            case TOOLBAR_WITH_SHARE_BUTTON:
                setAppbarExpanded(true);
                showShareToolbar(state);
                resetSuggestions();
                break;
            case TOOLBAR_WITH_SHARE_BUTTON_WITHOUT_DIVIDER:
                setAppbarExpanded(true);
                showShareToolbarNoDivider(state);
                resetSuggestions();
                break;
            case TOOLBAR_WITH_DELETE_BUTTON:
                setAppbarExpanded(true);
                showDeleteToolbar(state);
                resetSuggestions();
                break;
            case HIDE_TOOLBAR:
                setAppbarExpanded(false);
                break;
        }

        if(bottomNavigationView==null) return;

        switch (state.getBottomNavigationVisibility()) {
            case VISIBLE_STATE:
                // isShown is also false when an ancestor is hidden, so this can set VISIBLE on a
                // view that already has it.
                if (!this.bottomNavigationView.isShown()) {
                    setBottomNavVisible(true);
                }
                break;
            case GONE_STATE:
                if (this.bottomNavigationView.isShown()) {
                    setBottomNavVisible(false);
                }
                break;
        }
    }


    /**
     * Both branches hide the bottom search strip. Collapsed shows the search layout and uses the
     * _4 height with centered content. Not collapsed hides the search layout, uses the base height
     * with bottom gravity, and resets shortMode so the next onToolbarScroll below 1 is treated as
     * a change. The app-bar height is applied in a posted runnable.
     */
    public void setAppbarCollapsed(boolean collapsed){
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        int height;
        if(collapsed){
            showSearchLayout();
            height = (int)context.getResources().getDimension(R.dimen.toolbar_view_holder_get_toolbar_element_4);
            updateToolbarLayout(R.dimen.toolbar_view_holder_get_toolbar_element_4, Gravity.CENTER, R.color.toolbar_view_holder_res_2);

        }
        else{
            mSearchLayout.setVisibility(View.GONE);
            height = (int)context.getResources().getDimension(R.dimen.toolbar_view_holder_get_toolbar_element);
            shortMode = true;
            updateToolbarLayout(R.dimen.toolbar_view_holder_get_toolbar_element, Gravity.BOTTOM, R.color.toolbar_view_holder_res);
        }
        mSearchBottomLayout.setVisibility(View.GONE);
        appbarExpanded = false;

        if (toolbarHeight == 0) toolbarHeight = (int) context.getResources().getDimension(getCollapsedHeightRes());
        params.height = height;
        appbar.post(new Runnable() {
            @Override public void run() {
                appbar.setLayoutParams(params);
                appbar.requestLayout();
            }
        });
    }

    /**
     * Fixed sp sizes that override whatever sizes the layout declares for these text views.
     */
    public void setTextSizes() {

        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        productTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        buttonCancelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        topSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        bottomSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        btnToolbarDoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        anchorToolbarDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    /**
     * Appends the tags to the hint animator's texts; resetSuggestions only stops the animation.
     */
    public void setSuggestions(List<SearchTag> tags){
        searchHelper.addTexts(tags);
    }

    public void setThemeOptions(ThemeModel themeModel) {
        themeSwitcherView.bindModel(themeModel);
    }


    /**
     * Acts only on ACTION_DOWN. In TITLE_TOOLBAR the touch is consumed and nothing opens.
     * Otherwise the cursor moves to the end of the current query, the listener gets onSearchOpen
     * and then the query as a suggestion click, and focus is posted. Returning false lets the
     * touched view keep handling the gesture.
     */
    @OnTouch
    protected boolean onSearchBottomTouch(View v, MotionEvent event) {
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (toolbarState.getToolbarElement() == ToolbarConfig.ToolbarElement.TITLE_TOOLBAR) {
                return true;
            }
            String query = topSearch.getText() != null ? topSearch.getText().toString() : "";
            topSearch.setSelection(query.length());
            if (searchListener != null) {
                searchListener.onSearchOpen();
                searchListener.onSuggestionClicked(query);
                focusSearchFieldPost();
            }
        }
        return false;
    }

    /**
     * Acts only on ACTION_DOWN. The listener's onSearchOpen runs before the posted focus and
     * keyboard step, so it sees the field not yet focused.
     */
    @OnTouch
    protected boolean onSearchTouch(View v, MotionEvent event) {
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (toolbarState.getToolbarElement() == ToolbarConfig.ToolbarElement.TITLE_TOOLBAR) {
                return true;
            }
            focusSearchFieldPost();
            searchListener.onSearchOpen();
        }
        return false;
    }

    /**
     * Called by the full, full-title and product-list show methods. In SHORT mode the app bar
     * collapses without animation: FULL_TOOLBAR shows the search layout at full alpha, while the
     * two title variants hide it. In FULL mode the search layout is hidden. Then the toolbar and
     * app-bar heights from the stored element are applied on a later turn.
     */
    public void applyScrollState(){
        mSearchBottomLayout.setVisibility(View.VISIBLE);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        if(toolbarState.getHeightMode() == ToolbarConfig.ToolbarHeightMode.SHORT){
            appbar.setExpanded(false, false);
            switch (toolbarState.getToolbarElement()){
                case FULL_TOOLBAR:
                    mSearchBottomLayout.setAlpha(1);
                    showSearchLayout();
                    break;
                case FULL_TITLE_TOOLBAR:
                case PRODUCT_LIST_TOOLBAR:
                    hideSearchLayoutNoAnim();
                    break;
            }
        }
        else{
            hideSearchLayout();
        }
        updateToolbarLayout(getCollapsedHeightRes(), Gravity.TOP, R.color.toolbar_view_holder_res_2);
        params.height = (int)context.getResources().getDimension(getAppbarHeightRes());
        appbar.post(new Runnable() {
            @Override public void run() {
                appbar.setLayoutParams(params);
                appbar.requestLayout();
            }
        });
    }
}

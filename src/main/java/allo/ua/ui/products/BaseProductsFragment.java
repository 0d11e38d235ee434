/*
 * Base fragment for product list screens: it inflates a layout with a sort spinner, filter button,
 * error header, empty-state footer and skeleton loader, and keeps it in sync with the product
 * adapter. onCreateView builds the sorter and binding and waits for the first layout pass before
 * setting the compare icon. onViewCreated then wires the spinner, calls the subclass's
 * initContent, and subscribes to the favourites store and the comparison repository. Favourite
 * changes flow through an Rx Completable that flags each adapter product and then redraws the
 * list. The binding exists only between onCreateView and onDestroyView, so any method that touches
 * it must run in that window.
 */
package allo.ua.ui.products;

import comparison.ComparisonFragment;

import app.comparison.ComparisonRepository;
import app.comparison.ComparisonRepositoryImpl;

import app.filter.ProductListSource;

import app.productlist.ProductListFragment;
import app.productlist.WishlistTab;

import app.navigation.BasketType;

import app.callbacks.ValueCallback;

import app.navigation.NavigationListener;

import app.sort.OfferType;
import app.sort.SortOption;

import sortadapter.ProductSorter;

import sorting.ProductSort;

import analytics2.AnalyticPage;

import app.ui.binding.ProductFilterBinding;

import app.database.DatabaseManager;

import app.logging.Logger;

import app.favorites.FavoriteStoreDb;

import app.prefs.AppPrefs;

import clicks.ClickHelper;

import allo.ua.R;
import allo.ua.data.models.Category;
import allo.ua.data.models.productCard.Product;
import allo.ua.data.room.model.FavoriteModel;
import allo.ua.ui.products.adapter.RVProductAdapter;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public abstract class BaseProductsFragment extends ProductListFragment implements View.OnClickListener {
    protected ProductFilterBinding binding;
    protected ProductSorter sortSpinnerAdapter;
    private AppBarLayout appBarLayout;
    /**
     * -1 means no category; onClick treats both -1 and 0 as absent and falls back to
     * selectedProduct's category.
     */
    protected int categoryId = -1;
    /**
     * Grid mode as last seen by updateCompareIcon. It starts false, so a first call while grid
     * mode is stored still recreates the layout manager.
     */
    private boolean previousCompareState;
    protected String sourceTag;
    private boolean allowScroll = true;
    /**
     * Holds the city id from AppPrefs as of the last onCreateView. Starting at -1 makes the first
     * comparison differ unless the stored city id is itself -1.
     */
    private int lastSettingsVersion = -1;
    ComparisonRepository categoryRepository = ComparisonRepositoryImpl.INSTANCE;
    protected ProductListSource productListSource = ProductListSource.CATEGORY;
    /**
     * If a subclass sets this before onCreateView, it is applied to the newly built sorter; null
     * keeps the sorter's default order.
     */
    protected ProductSort sortOptions = null;

    /**
     * Records the app bar's total scroll range once, on the first offset callback, using -1 as
     * "not yet known". It is added in initViews and removed in onDestroyView.
     */
    private final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        int scrollRange = -1;
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (scrollRange == -1) {
                scrollRange = appBarLayout.getTotalScrollRange();
            }
        }
    };


    /**
     * Needs binding and sortSpinnerAdapter, so it must run after onCreateView; onViewCreated calls
     * it before initContent.
     */
    private void setupCategorySpinner() {
        binding.sortSpinner.setAdapter(sortSpinnerAdapter);
        binding.sortSpinner.setSelection(sortSpinnerAdapter.getSelectedPosition());
        binding.sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Android reports the initial setSelection through onItemSelected, so without this
            // flag opening the screen would trigger a reload through onCategoryChanged.
            private boolean selectionReady = false; //skips the first selection callback

            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
                if (selectionReady) {
                    // The sorter records the new position first, so subclasses that call
                    // buildSortOptions inside onCategoryChanged read the option just chosen.
                    sortSpinnerAdapter.selectPosition(position);
                    onCategoryChanged(position);
                }
                selectionReady = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    protected abstract void initContent(View view, Bundle savedInstanceState) ;

    /**
     * Flips the stored grid/list preference before calling updateCompareIcon, so that method sees
     * a changed value and rebuilds the layout manager before the subclass hook runs.
     */
    private void toggleCompareMode(View v) {
        AppPrefs.getInstance().setListViewModeGrid(!AppPrefs.getInstance().isListViewModeGrid());
        updateCompareIcon();
        onCompareModeChanged();
    }

    private void onFavoritesLoaded(List<FavoriteModel> list) {
        if (list.isEmpty()) {
            list = new ArrayList<>();
        }
        loadFavourites(list);
    }

    private void onCompareListChanged(List<?> products) {
        onLoadingStateChanged(true);
    }

    /**
     * With no callback, it goes back and, if the activity implements NavigationListener, selects
     * the catalog root tab; otherwise it only invokes the callback, with null.
     */
    private void onErrorActionClick(final ValueCallback<Void> callback, View v) {
        if (callback == null) {
            dispatchBackPress();
            if(getActivity() instanceof NavigationListener) {
                ((NavigationListener) getActivity()).selectItemRoot(BasketType.CATALOG.getValue());
            }
        } else {
            callback.invoke(null);
        }
    }

    /**
     * Collects the favourite ids into a set for constant-time lookups. The product id is cast to
     * long so it autoboxes to Long and matches the set's entries; an int would box to Integer and
     * never match. Example: favourites {5, 9} and products 5 and 7 leave 5 flagged and 7 cleared.
     * The emitter completes even when the adapter is null.
     */
    private void updateFavourites(List<FavoriteModel> list, CompletableEmitter emitter) throws Exception {
        Set<Long> set = new HashSet<>();
        for (FavoriteModel value : list) {
            set.add(value.getId());
        }
        if (getAdapter() != null) {
            for (Product item : getAdapter().getProductArrayList()) {
                item.setFavourite(set.contains((long) item.getProductId()));
            }
        }
        emitter.onComplete();
    }

    private void notifyAdapterChanged() throws Exception {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Runs both the work and the callback on the main thread, so product flags are changed and
     * notifyDataSetChanged is called on the UI thread. addDisposable keeps the subscription so it
     * can be disposed.
     */
    private void loadFavourites(final List<FavoriteModel> list) {
        addDisposable(Completable
                .create(e -> updateFavourites(list, e))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> notifyAdapterChanged()));
    }

    @Override
    protected void onPageLoaded(int lastLoadedPage) {
        binding.group.setVisibility(View.GONE);
    }

    protected void setTitleRes(int titleRes) {
        binding.filterHeader.title.setText(titleRes);
    }

    @Deprecated
    protected void selectCategory(int categoryID) {
        categoryRepository.clearCategory(categoryID);
        onLoadingStateChanged(true);
    }

    /**
     * Sets the empty-state footer for the tab. BASKET only changes the icon and texts, while
     * FAVORITES also hides the sort and filter controls.
     */
    protected void applyListType(WishlistTab listType) {
        boolean hasUser = Utils.hasUserId();
        switch (listType) {
            case BASKET:
                binding.listFooter.startIcon.setImageResource(R.drawable.emty_cart);
                binding.listFooter.titleText.setText(R.string.empty_cart);
                // The hint text depends on whether a user id is present.
                int subtitle = hasUser ? R.string.empty_basket_hint_user : R.string.empty_basket_hint_unlogged;
                binding.listFooter.subtitleText.setText(subtitle);
                break;
            case FAVORITES:
                binding.listFooter.startIcon.setImageResource(R.drawable.ic_circle_favorites);
                binding.listFooter.titleText.setText(R.string.empty_wishlist);
                // For favourites the footer group is shown only to logged-in users, and the action
                // button only to guests.
                int visibility = hasUser ? View.VISIBLE : View.GONE;
                binding.footerGroup.setVisibility(visibility);
                binding.sortSpinner.setVisibility(View.GONE);
                binding.filterButton.setVisibility(View.GONE);
                binding.listFooter.contentGroup.setVisibility(View.VISIBLE);
                binding.listFooter.actionButton.setVisibility(hasUser ? View.GONE : View.VISIBLE);
                break;

        }
    }

    /**
     * Rebuilds the sort request from whichever option the sorter currently marks as selected.
     */
    protected ProductSort buildSortOptions() {
        SortOption option = sortSpinnerAdapter.getSelectedSort();
        return new ProductSort(option.getSortOrder(), option.getSortDirection());
    }

    protected void hideSortBar() {
        binding.skeleton.setVisibility(View.GONE);
    }

    protected void showProducts(ArrayList<Product> items, int totalCount, AnalyticPage list) {
        initList(getHostContext(), binding.productList, items, totalCount, list);
    }

    /**
     * True when fewer than 10 items follow the last visible one. Example: 50 items with position
     * 42 visible gives 8, so true; position 38 gives 12, so false.
     */
    protected boolean isNearBottom() {
        return (getLayoutManager().getItemCount() - getLastVisiblePosition()) < 10;
    }

    @Override
    protected <T extends Product> RVProductAdapter createAdapter(ArrayList<Product> list, int total) {
        return new RVProductAdapter<>(this, list, total, Utils.isTablet(getHostContext()), sourceTag);
    }

    protected void onCategoryChanged(int position) {
    }

    /**
     * Looks up the category in the local database. A null result shows the "can't compare"
     * message. The comparison screen opens only when the repository holds more than one product
     * for that category; otherwise a message naming the category is shown.
     */
    @Deprecated
    protected void sendProductsToCompare(int categoryId) {
        Category category = DatabaseManager.peekInstance().getCategoryById(categoryId);
        LogUtil.logDebug(BaseProductsFragment.this, "sendProductsToCompare(int categoryID): " + categoryId + " category: " + category);

        if (category == null) {
            DialogHelper.getInstance().showMessageWithFlag(getHostContext(), getString(R.string.message_cant_compare_zero_product), true);
        } else {
            if (categoryRepository.countProducts(category.getCategoryId()) > 1) {
                ComparisonFragment fragment = ComparisonFragment.newInstanceFromCategory(category);

                addFragmentToHostWithFlag(fragment, true);
            } else {
                DialogHelper.getInstance().showMessageWithFlag(getHostContext(), getString(R.string.message_cant_compare_single_product, category.getName()), true);
            }
        }
    }

    public void setAllowScroll(boolean allowScroll) {
        this.allowScroll = allowScroll;
    }


    /**
     * Both null and 0 hide the badge; any other value is shown as the count.
     */
    protected void updateBadge(Integer newValue) {
        if (newValue != null && newValue != 0) {
            binding.filterButton.showBadge(newValue);
        } else {
            binding.filterButton.hideBadge();
        }
    }

    /**
     * Removes the click listener as well as hiding the header, so the last error's callback can no
     * longer fire.
     */
    protected void clearErrorState() {
        binding.filterHeader.action.setOnClickListener(null);
        binding.filterHeader.group.setVisibility(View.GONE);
    }

    protected void onCompareModeChanged() {

    }

    /**
     * Tolerates a null binding for the icon. It recreates the layout manager only when the mode
     * differs from the last call. A visible skeleton is refreshed so the placeholder matches the
     * new mode.
     */
    protected void updateCompareIcon() {
        boolean gridMode = AppPrefs.getInstance().isListViewModeGrid();
        int resId = gridMode ? R.drawable.ic_compare_grid : R.drawable.ic_compare_list;
        if (binding != null) {
            binding.icon.setImageResource(resId);
        }
        if (gridMode != previousCompareState) {
            recreateLayoutManager();
        }
        previousCompareState = gridMode;
        if (binding != null && binding.skeleton.getVisibility() == View.VISIBLE) {
            binding.skeleton.refresh();
        }
    }

    @Override
    @Deprecated
    protected void onLoadingStateChanged(boolean show) {
    }

    protected void setEmptyStateVisible(boolean visible) {
        int status = visible ? View.VISIBLE : View.GONE;
        binding.listFooter.getRoot().setVisibility(status);
    }

    protected void setErrorVisibility(int visibility) {
        binding.filterHeader.title.setVisibility(visibility);
    }

    protected abstract String getTrackedScreenName();

    /**
     * Registers offsetListener on the appBarLayout found in onCreateView.
     */
    protected void initViews(View view) {
        ClickHelper.bindClick(binding.title, this);
        ClickHelper.bindClick(binding.sortLabel, this);
        appBarLayout.addOnOffsetChangedListener(offsetListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.summTextView:
                LogUtil.logDebug(this, "case R.id.toCompareItems, mCategoryID: " + categoryId);
                // A real category id is used when present; otherwise the id comes from
                // selectedProduct, and nothing happens if that is null too.
                if (categoryId != -1 && categoryId != 0) {
                    sendProductsToCompare(categoryId);
                } else if (selectedProduct != null) {
                    LogUtil.logDebug(this, "no_cat: " + selectedProduct.getCategoryId());
                    sendProductsToCompare(selectedProduct.getCategoryId());
                }
                break;
            case R.id.detailTextView:
                if (categoryId != -1 && categoryId != 0) {
                    selectCategory(categoryId);
                } else {
                    if(selectedProduct != null) {
                        selectCategory(selectedProduct.getCategoryId());
                    } else {
                        LogUtil.logMessageWithTag("RVManagerFragment", "mProductContainer is null");
                    }
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the city has changed since the last view was created, the adapter is cleared so
        // products loaded for the previous city are not shown again.
        if (lastSettingsVersion != AppPrefs.getInstance().getCityId()) {
            clearAdapter();
        }
        // A new sorter is built on every view creation, so a subclass's sortOptions are reapplied
        // each time.
        sortSpinnerAdapter = new ProductSorter(requireContext(), OfferType.STANDARD);
        if (sortOptions != null) {
            sortSpinnerAdapter.setSort(sortOptions);
        }
        binding = ProductFilterBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // The listener removes itself on the first layout pass, so updateCompareIcon runs once,
        // after the views exist.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateCompareIcon();
            }
        });

        binding.footerDivider.setOnClickListener(v -> toggleCompareMode(v));

        // Recorded after the comparison above, so the next onCreateView compares against this
        // value.
        lastSettingsVersion = AppPrefs.getInstance().getCityId();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            appBarLayout = getActivity().findViewById(R.id.appbar);
            appBarLayout.setExpanded(true);
        }

        initViews(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetListener);
        }
        // Cleared before super.onDestroyView; after this, binding-based methods other than
        // updateCompareIcon must not be called.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsTracker.get().trackScreenView(requireActivity(), getTrackedScreenName(), false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupCategorySpinner();
        initContent(view, savedInstanceState);
        // Both observers are tied to the view lifecycle and stop at onDestroyView. Each favourites
        // change is applied to the adapter items through onFavoritesLoaded. Comparison changes
        // call onLoadingStateChanged(true), which does nothing here unless a subclass overrides
        // it.
        FavoriteStoreDb.INSTANCE.observeAllLive().observe(getViewLifecycleOwner(), this::onFavoritesLoaded);
        categoryRepository.observeProducts().observe(getViewLifecycleOwner(), this::onCompareListChanged);
    }

    /**
     * Replaces the sort bar with the error header: the footer group, spinner and filter button are
     * hidden. A null subtitle hides that line. The button text set just before the click listener
     * decides the label, falling back to the back-to-home string when action is null, and clicks
     * go to onErrorActionClick with the given callback.
     */
    protected void showError(String action, String title, String subtitle, ValueCallback<Void> callback) {
        binding.filterHeader.title.setText(title);
        if (subtitle == null) {
            binding.filterHeader.subtitle.setVisibility(View.GONE);
        } else {
            binding.filterHeader.subtitle.setText(subtitle);
            binding.filterHeader.subtitle.setVisibility(View.VISIBLE);
        }
        if (action == null) {
            binding.filterHeader.action.setVisibility(View.VISIBLE);
        } else {
            binding.filterHeader.action.setText(subtitle);
            binding.filterHeader.action.setVisibility(View.VISIBLE);
        }
        binding.filterHeader.action.setText(action == null ? getString(R.string.button_back_to_home) : action);
        binding.filterHeader.action.setOnClickListener(v -> onErrorActionClick(callback, v));
        binding.filterHeader.group.setVisibility(View.VISIBLE);
        binding.footerGroup.setVisibility(View.GONE);
        binding.sortSpinner.setVisibility(View.GONE);
        binding.filterButton.setVisibility(View.GONE);
    }

    /**
     * Passes a null action, so the button shows the back-to-home label.
     */
    protected void showSimpleError(String title,
                                   String subtitle,
                                   ValueCallback<Void> callback) {
        showError(null, title, subtitle, callback);
    }

    /**
     * Refreshes the skeleton before making it visible, so it appears already in its current state.
     */
    protected void showLoader() {
        binding.skeleton.refresh();
        binding.skeleton.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing while the full-screen skeleton is visible, so it never shows together with the
     * adapter's loader row; otherwise it appends that row.
     */
    protected void refreshIfNotLoading() {
        if (binding.skeleton.getVisibility() == View.VISIBLE) return;
        if (getAdapter() != null) {
            getAdapter().addLoader();
        }
    }

    /**
     * Removes only the adapter's loader row; the skeleton is hidden separately by hideSortBar.
     */
    protected void hideLoader() {
        Logger.debug("---loadData viewed hideLoader call adapter: " + getAdapter());
        if (getAdapter() != null) {
            getAdapter().removeLoader();
        }
    }

}

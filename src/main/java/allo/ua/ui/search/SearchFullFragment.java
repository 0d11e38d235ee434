/*
 * Shows paged product search results for a query, optionally narrowed by a category or by filters
 * given as arguments. Queries arrive from the arguments, from EventBus events or as a prebuilt
 * result. They pass through applyQuery to performSearch, whose response reaches
 * handleSearchResult, which replaces the list, the sort options and the filter badge. Scrolling
 * down near the end of the list calls requestSearchPage, and onLoadMoreSuccess appends its
 * response, while pageNumber, isLoadingMore, isEndReached and isSearchInProgress keep the two
 * request paths from overlapping. The filter dialog shares filterRequest, which holds the query,
 * category, sort and page size, and hands back a replacement request together with its result.
 */
package allo.ua.ui.search;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.filter.FilterRequest;
import allo.ua.data.models.filter.old.RequestFilter;
import allo.ua.data.models.filter.old.RequestFilterParam;
import allo.ua.data.models.productCard.Product;
import allo.ua.data.models.search.ProductSearch;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.products.ProductListConstructorFragment;
import allo.ua.utils.CollectionUtils;
import allo.ua.utils.UrlVerifier;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapters.SortAdapter;

import toolbar.ToolbarCallback;

import app.database.DatabaseManager;

import events.SearchClearEvent;
import events.SearchQueryEvent;

import app.filter.FilterFragment;
import analytics2.AnalyticPage;

import navigation.ProductNavigator;

import app.prefs.AppPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import kotlin.Unit;
import io.reactivex.rxjava3.disposables.Disposable;

import sorting.SortOption;
import sorting.ProductSort;
import sorting.SortResponse;

import text.TextFormatter;

import tracking.ProductTracker;


import viewmodel.SearchViewModel;

public class SearchFullFragment extends ProductListConstructorFragment {

    public static final String TAG = "SearchFullFragment";

    /**
     * Static, so one value is shared by every instance; handleSearchResult sets it to false.
     */
    private static boolean isDirectSearch = false;
    /**
     * Next page that requestSearchPage asks for: 2 after a first result is shown, incremented
     * after each appended page, and 1 after a reset.
     */
    private int pageNumber;
    /**
     * Set to 12 in initViews, which covers the first page and the first appended page; after the
     * first load-more succeeds it becomes 40 for later pages.
     */
    private int pageSize;
    /**
     * True while a load-more request is out; the scroll listener starts no other until the success
     * or error handler clears it.
     */
    private boolean isLoadingMore;
    /**
     * Set when a page returns fewer products than were asked for or the result is empty; it stops
     * further page requests until a new search or a reset.
     */
    private boolean isEndReached = false;
    private SearchViewModel searchViewModel;
    /**
     * True from performSearch until handleSearchResult or a reset, blocking scroll paging while a
     * fresh first page is loading.
     */
    private boolean isSearchInProgress;
    /**
     * Cleared once results have been shown, or in initViews when the retained sort adapter already
     * has options.
     */
    private boolean isFirstResultPending = true;
    /**
     * Whether filters came with the arguments; it lets the first applyQuery search even with a
     * short query and is then cleared.
     */
    private boolean hasFilterArgs;
    /**
     * Shared request state: query, category id, sort, page size and selected filters;
     * applyFilterResponse swaps in the dialog's instance.
     */
    private FilterRequest filterRequest = new FilterRequest();
    /**
     * Link of the current result, refreshed by each response and used by the share action.
     */
    private String searchUrl;
    private SortAdapter sortAdapter;
    /**
     * Result supplied through newInstanceWithProducts; initViews renders it instead of starting a
     * request.
     */
    private ProductSearch initialSearch;

    /**
     * Tracks only load-more requests, from subscription until they finish or fail.
     */
    private boolean isRequestRunning;

    /**
     * Built in onCreate from argument filters or from the category, and set to null by
     * showEmptyResult.
     */
    @Deprecated
    private Map<String, String> requestFilterMap;

    @Deprecated
    private RequestFilter requestFilter;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls, with positive dy, can trigger paging or the loader.
            if (dy > 0) {
                // Requests the next page only when no page load, end of results or fresh search
                // stands in the way.
                if (isNearEndOfList() && !isLoadingMore && !isEndReached && !isSearchInProgress) {
                    requestSearchPage();
                }
                // When the user reaches the last item while a load-more request is running, the
                // loader is shown; onSearchRequestFinish hides it.
                if (isOneItemLeft() && isRequestRunning) {
                    showLoader();
                }
            }
        }
    };
    private final ToolbarCallback toolbarCallbacks = new ToolbarCallback() {
        @Override
        public void onComparisonClick() {

        }

        @Override
        public void onShareClick() {
            // Sharing needs a non-blank URL from a previous response; otherwise the tap does
            // nothing.
            if (searchUrl != null && !searchUrl.trim().isEmpty()) {
                shareSearch();
            }
        }

        @Override
        public void onFavoriteClick() {

        }
    };

    public static SearchFullFragment newInstanceWithProducts(ProductSearch productSearch) {
        // Starts with an empty query; if the stored result carries a non-empty query, that becomes
        // the search query when initViews renders it.
        SearchFullFragment searchFullFragment = newInstance("");
        Bundle bundle = searchFullFragment.getArguments() == null ? new Bundle() : searchFullFragment.getArguments();
        bundle.putSerializable("product_search", productSearch);
        searchFullFragment.setArguments(bundle);
        return searchFullFragment;
    }

    public static SearchFullFragment newInstance(String query) {
        SearchFullFragment searchFullFragment = new SearchFullFragment();
        Bundle arguments = new Bundle();
        arguments.putString("query_string", query);
        searchFullFragment.setArguments(arguments);
        searchFullFragment.sourceName = "search";
        return searchFullFragment;
    }

    public static SearchFullFragment newInstanceWithCategory(String query, int category) {
        SearchFullFragment searchFullFragment = newInstance(query);
        Bundle bundle = searchFullFragment.getArguments() == null ? new Bundle() : searchFullFragment.getArguments();
        // onCreate turns this id into a "cat" filter and sets it as the category id on
        // filterRequest.
        bundle.putInt("category_id", category);
        searchFullFragment.setArguments(bundle);
        return searchFullFragment;
    }

    public static SearchFullFragment newInstanceWithFilters(String query, String filters) {
        SearchFullFragment searchFullFragment = newInstance(query);
        Bundle bundle = searchFullFragment.getArguments() == null ? new Bundle() : searchFullFragment.getArguments();
        bundle.putStringArrayList("filters", Utils.splitFilters(filters));
        // filter_exist makes onCreate parse the split strings; without it the list is ignored.
        bundle.putBoolean("filter_exist", true);
        searchFullFragment.setArguments(bundle);
        return searchFullFragment;
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // The toolbar title is always the current query, so this runs again after each applyQuery.
        String query = filterRequest.getFilterRequestParams().getQ();
        updateListModeIcon();
        ToolbarController toolbarController = getToolbarController();
        if (toolbarController != null) {
            toolbarController.setCallback(ToolbarConfig.ToolbarState.BACK_STATE).setTitle(query).setToolbarCallback(toolbarCallbacks);
        }
        refreshCompareCount(true);
    }

    @Override
    protected String getScreenTitle() {
        return "SearchResults";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String query = getArguments().getString("query_string", "");
        filterRequest.getFilterRequestParams().setQ(query);
        // -1 means no category; the branches below depend on it.
        categoryId = getArguments().getInt("category_id", -1);
        if (getArguments().getSerializable("product_search") instanceof ProductSearch) {
            initialSearch = (ProductSearch) getArguments().getSerializable("product_search");
        }
        hasFilterArgs = getArguments().getBoolean("filter_exist", false);
        // Filter arguments take precedence over a plain category id.
        if (hasFilterArgs) {
            ArrayList<String> filterArray = getArguments().getStringArrayList("filters");
            if (filterArray == null) {
                filterArray = new ArrayList<>();
            }
            ArrayList<RequestFilterParam> requestFilterParams = new ArrayList<>();
            for (String title : filterArray) {
                RequestFilterParam filterParam = new RequestFilterParam();

                // each filter is "name-value1,value2,..."
                String categoryName = title.split("-")[0];
                // Example: "cat-5,7" gives the category name "cat" and the values [5, 7].
                String[] values = title.split("-")[1].split(",");

                filterParam.setCategoryName(categoryName);
                filterParam.setValues(parseCategoryIds(values));
                requestFilterParams.add(filterParam);
            }
            // The raw strings are kept on filterRequest as its selected filters.
            filterRequest.setSelectedFilters(filterArray);
            // Becomes 0 rather than -1 when no "cat" entry exists, so applyQuery then skips its
            // clearing branch.
            categoryId = extractCategoryId(requestFilterParams);
            requestFilter = new RequestFilter();
            requestFilter.setRequestFilterParams(requestFilterParams);
            requestFilterMap = requestFilter.generateMapForRequest();
        } else if (categoryId != -1) {
            ArrayList<RequestFilterParam> requestFilterParams = new ArrayList<>();
            RequestFilterParam requestFilterParam = new RequestFilterParam();
            ArrayList<Integer> values = new ArrayList<>();
            values.add(categoryId);
            requestFilterParam.setCategoryName("cat");
            requestFilterParam.setValues(values);
            requestFilterParams.add(requestFilterParam);

            filterRequest.getFilterRequestParams().setCategoryId(categoryId);
            requestFilter = new RequestFilter();
            requestFilter.setRequestFilterParams(requestFilterParams);
            requestFilterMap = requestFilter.generateMapForRequest();
        }

        // Scoped to this fragment; here it is used only to save non-empty queries.
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        if (getBaseActivity() instanceof MainActivity) {
            ((MainActivity) getBaseActivity()).expandToolbar();
        }
        sourceType = AnalyticPage.SEARCH;

    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean isViewCreated) {


        // The retained instance keeps fields such as sortAdapter and filterRequest across
        // configuration changes, which the else branch below relies on.
        setRetainInstance(true);
        hideKeyboard();
        // The page size restarts at 12 whenever the view is built, even if a load-more had raised
        // it.
        pageSize = 12;
        filtersButton = rootView.findViewById(R.id.buttonFilter);
        filterRequest.getFilterRequestParams().setPageSize(pageSize);
        updateFilterCount(0);

        filtersButton.setClickListener(this::openFilters);

        noProductsDescriptionTextView.setText(R.string.nothingFound);

        sortSpinner.setVisibility(View.VISIBLE);
        switchListModeGroup.setVisibility(View.VISIBLE);

        boolean refreshProducts = true;

        // No adapter means a first build: the controls stay hidden until results arrive, and the
        // scroll listener and sort adapter are created once.
        if (getAdapter() == null) {
            setFilterControlsVisible(false);
            showProducts(null, -1);
            addScrollListener(scrollListener);
            sortAdapter = new SortAdapter(getBaseActivity());
            sortSpinner.setAdapter(sortAdapter);
        } else {
            setFilterControlsVisible(true);
            setupRecyclerView(getBaseActivity(), vProductListCategoryRecyclerView);

            // A filled sort adapter shows that a result was already displayed, so the first-result
            // state is over.
            if (!sortAdapter.isEmpty()) {
                isFirstResultPending = false;
            }

            sortSpinner.setAdapter(sortAdapter);

            // needsReload is consumed here; without it the old list is kept and scrolled back to
            // its earlier position instead of being requested again.
            if (needsReload) {
                needsReload = false;
            } else {
                refreshProducts = false;
                restoreScrollPosition();
            }

        }

        final String query = filterRequest.getFilterRequestParams().getQ();

        // A prebuilt result wins over a request; otherwise a request is made when the query
        // differs from the toolbar title or when refreshProducts is still true.
        if (initialSearch != null) {
            handleSearchResult(initialSearch);
        } else if (!query.equals((getToolbarController().getPresenter()).getTitle()) || refreshProducts) {
            applyQuery(query);
        }

        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // skips the selection event fired when the adapter is attached
            private boolean initialized = false;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (initialized) {
                    // A sort change starts a new search from page 1 with the chosen sort.
                    SearchFullFragment.this.performSearch();
                }

                initialized = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onDetach() {
        // Unregisters here what onAttach registered on the default EventBus.
        EventBus.getDefault().unregister(this);
        // Clears the adapter and toolbar callbacks that point back at this fragment.
        if (getAdapter() != null) {
            getAdapter().clearListener();
        }
        ToolbarController toolbarController = getToolbarController();
        if (toolbarController != null) {
            toolbarController.resetCallbacks();
        }
        super.onDetach();
    }

    private void openDeeplink(String link) {
        // Leaves this screen before starting MainActivity with the redirect link as data and the
        // redirect_search extra.
        dispatchBackPress();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setData(Uri.parse(link));
        intent.putExtra("redirect_search", true);
        startActivity(intent);
    }

    @Deprecated
    @Subscribe
    public void onEvent(SearchClearEvent event) {
        // With no filter arguments and no category, an empty query clears the list and asks
        // MainActivity to reopen its short search.
        applyQuery("");
    }

    @Subscribe
    public void onEvent(SearchQueryEvent event) {
        // A query event takes the same path as a typed query, including the length check.
        applyQuery(event.getQuery());
    }

    @Override
    public void onProductClicked(Product product) {
        analyticsTracker.get().trackProductSelected(product, getListName(), getAdapter().indexOfProduct(product) - 1);
        if (getBaseActivity() instanceof ProductNavigator) {
            ((ProductNavigator) getBaseActivity()).openProduct(product.getProductId(), product.getCategoryId(), this);
        }
    }

    protected String getListName() {
        return "SearchResults";
    }

    /**
     * Always asks for page 1 with the current filters, sort and page size; an empty query returns
     * early even when hasFilterArgs caused the call.
     */
    private void performSearch() {
        String query = filterRequest.getFilterRequestParams().getQ();

        if (query.isEmpty()) {
            return;
        }
        hideNoProducts();
        // Clearing isEndReached and setting isSearchInProgress before the request keeps the scroll
        // listener from paging the old list meanwhile.
        isEndReached = false;
        isSearchInProgress = true;
        subscribeNewSearch(
                ApiManager.getInstance()
                        .getSearchedProducts(query,
                                null,
                                null,
                                null,
                                filterRequest.getRequestMap(),
                                1,
                                buildSortOption(),
                                pageSize,
                                getResponseCallback()
                        )
        );
    }

    private void applyQuery(String query) {
        this.filterRequest.getFilterRequestParams().setQ(query);
        // Writing the query back to the arguments lets onCreate restore it if the fragment is
        // recreated.
        getArguments().putString("query_string", query);
        // Without filter arguments or a category, the old list and filters are cleared before any
        // new search.
        if ((!hasFilterArgs) && categoryId == -1) {
            showEmptyResult();
            if (getActivity() instanceof MainActivity && query.isEmpty()) {
                ((MainActivity) getActivity()).reopenShortSearch();
            }
        }
        // && binds tighter than ||, so a search starts for queries of 3 or more characters, or for
        // any query while filter arguments are pending; "tv" alone starts none.
        if (!TextUtils.isEmpty(query) && query.length() > 2 || hasFilterArgs) {
            isFirstResultPending = true;
            performSearch();
        }
        // Filter arguments are honored only on the first applyQuery.
        if (hasFilterArgs) {
            hasFilterArgs = false;
        }
        setupToolbar();
        if (!TextUtils.isEmpty(query)) {
            searchViewModel.saveQuery(query);
        }
    }

    private void handleSearchResult(ProductSearch search) {
        // A non-empty query in the result replaces the current query and the toolbar title.
        if (search.getQuery() != null && !search.getQuery().isEmpty()) {
            filterRequest.getFilterRequestParams().setQ(search.getQuery());
            getToolbarController().setTitle(search.getQuery());
        }

        // A redirect result opens its deeplink and returns, skipping the list, paging and
        // filter-count updates.
        if (isAdded() && search.getType() != null && search.getType().equals("redirect")) {
            openDeeplink(search.getDeeplink());
            return;
        }
        if (isAdded() && search.getProducts() != null) {
            isDirectSearch = false;
            // The first page is now shown, so the next scroll request asks for page 2.
            pageNumber = 2;
            // Analytics gets a copy of the products and the adapter's size taken before they are
            // replaced.
            analyticsTracker.get()
                    .trackSearchResultsView(CollectionUtils.copyList(search.getProducts()), filterRequest.getFilterRequestParams().getQ(),
                            getAdapter().getProductArrayList().size(),
                            "SearchResults");
            getAdapter().setProducts(search.getProducts());
            processProducts(search.getProducts());

            if (isFirstResultPending) {
                setFilterControlsVisible(true);
                isFirstResultPending = false;
            } else {
                setFilterControlsVisible(true);
            }

            populateSortOptions(search.getSortResponse());

            // An empty list shows the no-results message with the query in the header and ends
            // paging.
            if (search.getProducts() != null && !search.getProducts().isEmpty()) {
                hideNoProducts();
                filtersButton.setVisibility(View.VISIBLE);
            } else {
                showNoProducts(
                        buildEmptyResultHeader(),
                        getString(R.string.search_empty_result_description),
                        null,
                        null
                );
                isEndReached = true;
            }

            isSearchInProgress = false;
            // A page shorter than pageSize means no more pages; with pageSize 12, a page of 9
            // products ends paging.
            if (search.getProducts() != null && search.getProducts().size() < pageSize) {
                isEndReached = true;
            }
            searchUrl = search.getUrl();
        }

        // Outside the isAdded checks, so the badge follows each non-redirect response.
        updateFilterCount(search.getFilterCount());
        isSearchInProgress = false;
    }

    private void populateSortOptions(SortResponse response) {
        // A null response yields an empty option list, which empties the adapter.
        ArrayList<SortOption> sortOptions = response == null ? new ArrayList<>() : response.getOptions();

        if (!sortOptions.isEmpty()) {
            for (SortOption option : sortOptions) {
                String title = option.getTitle();
                // Capitalizes only the first letter: "price low" becomes "Price low".
                option.setTitle(title.substring(0, 1).toUpperCase().concat(title.substring(1)));
            }
        }

        sortAdapter.setOptions(sortOptions);

        // If several options are flagged as selected, the last one sets the spinner position.
        for (int i = 0; i < sortOptions.size(); i++) {
            if (sortOptions.get(i).isSelected()) {
                sortSpinner.setSelection(i);
            }
        }
    }

    private void updateFilterCount(Integer count) {
        // Null and zero both hide the badge.
        if (count == null || count == 0) {
            filtersButton.hideBadge();
        } else {
            filtersButton.showBadge(count);
        }
    }

    private void setFilterControlsVisible(boolean visible) {
        ViewUtil.setVisibleOrGone(visible, switchListModeGroup);
        ViewUtil.setVisibleOrGone(visible, sortSpinner);
        ViewUtil.setVisibleOrGone(visible, filtersButton);
        ViewUtil.setVisibleOrGone(visible, controlDivider);
    }

    private Unit openFilters() {
        // Copies the current sort and page size into filterRequest so the dialog's search uses
        // them.
        filterRequest.getFilterRequestParams().setSorting(buildSortOption());
        filterRequest.getFilterRequestParams().setPageSize(pageSize);

        FilterFragment filterDialog = FilterFragment.Companion
                .newSearchInstance(filterRequest.getFilterRequestParams().getCategoryId(), 0, filterRequest);
        // The dialog's result comes back through applyFilterResponse; no request is made here.
        filterDialog.setNeedUpdateSearchListener(this::applyFilterResponse);
        filterDialog.show(getChildFragmentManager(), FilterFragment.getFragmentTag());
        return null;
    }

    private Unit applyFilterResponse(FilterRequest filterRequest, ProductSearch productSearch) {
        // The dialog's request replaces this one, so later pages and sorts use its filters; its
        // result is rendered without another request.
        this.filterRequest = filterRequest;
        handleSearchResult(productSearch);
        return Unit.INSTANCE;
    }

    /**
     * Reads the option at the spinner's selected position; it returns null when there are no
     * options or that item is null, and null is passed on as the sort.
     */
    private ProductSort buildSortOption() {
        ProductSort param = null;
        if (sortAdapter.getCount() > 0) {
            SortOption option = sortAdapter.getItem(sortSpinner.getSelectedItemPosition());
            if (option != null) {
                param = new ProductSort(option.getCode(), option.getValue());
            }
        }
        return param;
    }

    /**
     * Fetches pageNumber with the current filters, sort and page size; onLoadMoreSuccess appends
     * the result.
     */
    private void requestSearchPage() {
        String query = filterRequest.getFilterRequestParams().getQ();

        if (query.isEmpty()) {
            return;
        }

        if (!isEndReached) {
            isLoadingMore = true;
            subscribeLoadMore(
                    ApiManager.getInstance()
                            .getSearchedProducts(query,
                                    null,
                                    null,
                                    null,
                                    filterRequest.getRequestMap(),
                                    pageNumber,
                                    buildSortOption(),
                                    pageSize,
                                    getResponseCallback()
                            )
            );
        }
    }

    private void showEmptyResult() {
        // Resets to a blank state: the list, filters and paging flags are cleared, and page 1
        // comes next.
        getAdapter().clearItems();
        requestFilterMap = null;
        requestFilter = null;
        filterRequest.getSelectedFilters().clear();

        showNoProducts(
                buildEmptyResultHeader(),
                getString(R.string.search_empty_result_description),
                null,
                null
        );
        setFilterControlsVisible(false);
        isLoadingMore = false;
        isEndReached = false;
        isSearchInProgress = false;
        pageNumber = 1;
    }

    private String buildEmptyResultHeader() {
        String query = filterRequest.getFilterRequestParams().getQ();
        // The query in the header goes through TextFormatter.truncate with a limit of 32.
        return getString(R.string.search_empty_result_header, TextFormatter.truncate(query, 32));
    }

    private int extractCategoryId(ArrayList<RequestFilterParam> params) {
        // Returns the first value of the "cat" filter, or 0 if there is none or it has no values;
        // for "cat-5,7" it returns 5.
        int result = 0;
        RequestFilterParam filterParam = findFilterParam(params, "cat");
        if (filterParam != null && !filterParam.getValues().isEmpty()) {
            result = filterParam.getValues().get(0);
        }
        return result;
    }

    private RequestFilterParam findFilterParam(ArrayList<RequestFilterParam> params, String categoryName) {
        // Matches names exactly and returns the first match, or null.
        for (RequestFilterParam param : params) {
            if (param.getCategoryName().equals(categoryName)) {
                return param;
            }
        }
        return null;
    }

    private ArrayList<Integer> parseCategoryIds(String[] array) {
        ArrayList<Integer> result = new ArrayList<>();
        // Parsing stops at the first non-numeric value and keeps those parsed before it:
        // ["5","x","7"] gives [5].
        try {
            for (String id : array) {
                result.add(Integer.parseInt(id));
            }
        } catch (NumberFormatException ignored) {
        }
        return result;
    }

    private void shareSearch() {
        Intent intent = new Intent();
        intent.setType("text/plain");
        intent.setAction(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.app_name));
        // The shared text is searchUrl passed through UrlVerifier.ensureHttps.
        intent.putExtra(Intent.EXTRA_TEXT, new UrlVerifier().ensureHttps(searchUrl));
        startActivity(Intent.createChooser(intent, "Share using"));
    }

    private void onSearchRequestStart(Disposable disposable) throws Exception {
        // Start of a load-more subscription; pairs with onSearchRequestFinish.
        isRequestRunning = true;
    }

    private void onSearchRequestFinish() throws Exception {
        isRequestRunning = false;
        // Hides the loader that the scroll listener may have shown.
        hideLoader();
    }

    private void onLoadMoreSuccess(ProductSearch productSearch) throws Exception {

        if (isAdded()) {
            // A missing product list shows an error toast and leaves pageNumber unchanged, so the
            // next scroll asks for the same page.
            if (productSearch.getProducts() == null) {
                isLoadingMore = false;
                Toast.makeText(getBaseActivity(), R.string.loadingDataError, Toast.LENGTH_SHORT).show();
                return;
            }

            final int receivedCount = productSearch.getProducts().size();
            // drop products whose category is unknown
            for (int i = 0; i < productSearch.getProducts().size(); i++) {
                if (DatabaseManager.peekInstance().getCategoryById(productSearch.getProducts().get(i).getCategoryId()) == null) {
                    productSearch.getProducts().remove(i);
                    // Stepping i back keeps the index on the element that shifted into the removed
                    // slot; for [unknown, known] the second item is checked at index 0 after the
                    // removal.
                    i--;
                }
            }

            analyticsTracker.get()
                    .trackSearchResultsView(CollectionUtils.copyList(productSearch.getProducts()), filterRequest.getFilterRequestParams().getQ(),
                            getAdapter().getProductArrayList().size(),
                            "SearchResults");
            getAdapter().addProducts(productSearch.getProducts());
            processProducts(productSearch.getProducts());

            // The end check counts the page as received, before unknown-category products were
            // removed, so a full page that lost some of them does not end paging.
            pageNumber++;
            isLoadingMore = false;
            if (receivedCount < pageSize) {
                isEndReached = true;
            }
            // From here on, pages are requested 40 at a time; the end check above compared against
            // the size actually requested.
            pageSize = 40;
            filterRequest.getFilterRequestParams().setPageSize(pageSize);
            updateFilterCount(productSearch.getFilterCount());
            searchUrl = productSearch.getUrl();
        }
    }

    private void onLoadMoreError(Throwable throwable) throws Exception {
        // Only the loading flag is reset, so the next downward scroll near the end retries the
        // same page.
        isLoadingMore = false;
    }

    private void onSearchStart(Disposable disposable) throws Exception {
        // New searches show a skeleton instead of the loader used for extra pages.
        showSkeleton();
    }

    private void onSearchFinish() throws Exception {
        hideSkeleton();
    }

    private void onSearchSuccess(ProductSearch productSearch) throws Exception {
        handleSearchResult(productSearch);
    }

    private void onSearchError(Throwable throwable) throws Exception {
        // When attached, the list is emptied and paging resets to page 1; the filter controls and
        // sort options are left as they were.
        if (isAdded()) {
            getAdapter().clearItems();
            isLoadingMore = false;
            isEndReached = false;
            isSearchInProgress = false;
            pageNumber = 1;
        }
    }

    private void subscribeLoadMore(Single<ProductSearch> productSearchSingle) {
        // Load-more path: isRequestRunning and the loader bracket the request, and the results are
        // appended.
        addDisposable(productSearchSingle
                .doOnSubscribe(this::onSearchRequestStart)
                .doFinally(this::onSearchRequestFinish)
                .subscribe(this::onLoadMoreSuccess, this::onLoadMoreError));
    }

    private void subscribeNewSearch(Single<ProductSearch> productSearchSingle) {
        // New-search path: a skeleton brackets the request, and the results replace the list.
        addDisposable(productSearchSingle
                .doOnSubscribe(this::onSearchStart)
                .doFinally(this::onSearchFinish)
                .subscribe(this::onSearchSuccess, this::onSearchError));
    }

    private void processProducts(final List<Product> products) {
        // Runs on the io scheduler and passes the non-null product ids of the given list to
        // ProductTracker.saveProductIds.
        Observable.just(products)
                .subscribeOn(Schedulers.io())
                .flatMapIterable(SearchFullFragment::toIterable)
                .map(SearchFullFragment::extractProductId)
                .filter(SearchFullFragment::isNonNullId)
                .toList()
                .subscribe(SearchFullFragment::saveProductsToCache);
    }

    private static Iterable<Product> toIterable(List<Product> list) throws Exception {
        // Lets flatMapIterable emit each product of the list separately.
        return list;
    }

    private static Integer extractProductId(Product product) throws Exception {
        return product.getProductId();
    }

    private static boolean isNonNullId(Integer id) throws Exception {
        // Null ids are dropped before saving.
        return id != null;
    }

    private static void saveProductsToCache(List<Integer> ids) throws Exception {
        ProductTracker.getInstance().saveProductIds(ids);
    }
}

/*
 * Shows the full product search results for one query. In onCreate the query, an optional category
 * id, filters and a prefetched ProductSearch come from the arguments. setupViews either builds the
 * list or restores it, and setQuery or the sort spinner then starts a first-page search through
 * performSearch. Each first-page result reaches handleSearchResult, which replaces the list, sets
 * currentPage to 2 and decides isLastPage. The scroll listener then calls requestPage for later
 * pages, and subscribeSearch appends them. The flags isLoading, isRefreshing and isLastPage are
 * shared by these paths, so no page is requested during a refresh or after the last page.
 */
package allo.ua.ui.search.old;

import allo.ua.R;
import allo.ua.data.api.ApiClient;
import allo.ua.data.models.filter.FilterRequest;
import allo.ua.data.models.productCard.Product;
import allo.ua.data.models.search.ProductSearch;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.products.BaseProductsFragment;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cache.ProductCache;

import events.SearchClearEvent;
import events.SearchQueryEvent;

import filters.FilterDialogFragment;
import filters.ProductListType;

import format.StringFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;


import listeners.ToolbarActionListener;

import navigation.ProductNavigator;

import repository.ShopRepository;

import settings.AppSettings;

import sorting.SortingAdapter;

import viewmodel.SearchViewModel;

@Deprecated
public class SearchFullFragment extends BaseProductsFragment {

    public static final String TAG = SearchFullFragment.class.getSimpleName();
    /**
     * Static, so every instance shares it. When true, performSearch passes "1" as the page
     * argument, and handleSearchResult sets it back to false after each rendered result.
     */
    private static boolean sortRequested = false;
    /**
     * Result passed in the arguments under "product_search". When it is present, setupViews
     * renders it directly instead of sending a query.
     */
    private ProductSearch initialSearch;
    /**
     * URL from the latest response. The toolbar share action does something only when this is
     * non-blank.
     */
    private String shareUrl;
    private SearchViewModel viewModel;
    /**
     * Adapter for the sort spinner. It is created once in setupViews and kept when the view is
     * recreated, so the selected sort survives a return from the back stack.
     */
    private SortingAdapter productAdapter;

    /**
     * Read from "filter_exist". It forces the first setQuery to search whatever the query length,
     * then setQuery clears it so later queries follow the length rule.
     */
    private boolean hasFilterArgs;
    private int pageSize;
    /**
     * Next page number to request. handleSearchResult sets it to 2 after the first page and each
     * appended page adds one, so after pages 1 and 2 the next request asks for 3.
     */
    private int currentPage;
    /**
     * isLoading marks a page request in flight and isLoadingMore drives the bottom progress.
     * isRefreshing marks a first-page search, and isLastPage stops paging once a short or empty
     * page arrives.
     */
    private boolean isLoading;
    private boolean isLastPage = false;
    private boolean isLoadingMore;
    private boolean isRefreshing;

    private boolean isFirstLoad = true;

    /**
     * Holds the query, category id, page size, sorting and selected filters sent with every
     * search. openFilters hands it to the dialog, and onFilterResult replaces it.
     */
    private FilterRequest filterRequest = new FilterRequest();

    //pagination scroll listener
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls can load more; scrolling up never sends a request.
            if (dy > 0) {
                //load new page
                if (isNearEnd()) {
                    // A page request is skipped while another page or a refresh is in flight, so
                    // scrolling near the end sends one request rather than one per scroll event.
                    if (!isLoading && !isLastPage && !isRefreshing) {
                        requestPage();
                    }
                }
                // If the user reaches the very end while a page is still loading, the bottom
                // progress is shown.
                if (isAtEnd()) {
                    if (isLoadingMore) {
                        showLoadMoreProgress();
                    }
                }
            }
        }
    };


    public SearchFullFragment() {
        super();

    }

    /**
     * Stores the query under "query_string", which onCreate copies into the filter request, and
     * marks the new instance's source as "search".
     */
    public static SearchFullFragment newInstance(final String query) {

        SearchFullFragment f = new SearchFullFragment();

        Bundle args = new Bundle();
        args.putString("query_string", query);
        f.setArguments(args);

        f.source = "search";

        return f;
    }

    /**
     * Same as newInstance, plus "category_id". onCreate puts that id into the filter request only
     * when "filter_exist" is not set, and a category makes setQuery keep the current list.
     */
    @Deprecated
    public static SearchFullFragment newInstanceForCategory(final String query, final int id) {

        SearchFullFragment f = newInstance(query);

        Bundle args;
        if (f.getArguments() == null) {
            args = new Bundle();
        } else {
            args = f.getArguments();
        }
        args.putInt("category_id", id);
        f.setArguments(args);

        return f;
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {

        // Retaining the instance keeps the adapters and paging counters across configuration
        // changes, which the restore branch below relies on.
        setRetainInstance(true);

        hideKeyboard();

        // The page size from resources is both the number of items requested and the threshold for
        // detecting the last page.
        pageSize = getHostActivity().getResources().getInteger(R.integer.standardRequestPageSize);
        filterRequest.getFilterRequestParams().setPageSize(pageSize);

        setFilterCount(0);
        binding.filterButton.setClickListener(() -> openFilters());
        binding.emptyLayout.emptyTitle.setText(R.string.nothingFound);
        binding.sortSpinner.setVisibility(View.VISIBLE);
        binding.sortLabel.setVisibility(View.VISIBLE);

        boolean isDataRestored;
        // A null products adapter means this instance has never set up its list. Otherwise the
        // fragment is returning from the back stack with its data kept.
        if (getProductsAdapter() == null) {
            //just created
            setResultsVisible(false);

            initAdapter(null, -1);
            initProductsList();

            addScrollListener(scrollListener);


            productAdapter = new SortingAdapter(getHostActivity());

            binding.sortSpinner.setAdapter(productAdapter);
            isDataRestored = false;


        } else {

            //recovered from backstack
            setResultsVisible(true);

            restoreProductsList(getHostActivity(), binding.productsList);


            if (!productAdapter.isEmpty()) {
                isFirstLoad = false;
            }

            binding.sortSpinner.setAdapter(productAdapter);
            // needsReload forces a fresh search even though list data was restored. It is consumed
            // here, so the next return restores normally.
            if (needsReload) {
                needsReload = false;
                isDataRestored = false;
            } else {
                restoreState();
                isDataRestored = true;
            }
        }

        final String query = filterRequest.getFilterRequestParams().getQ();
        // A prefetched result takes priority. Otherwise a search runs when the toolbar text
        // differs from the stored query or nothing was restored.
        if (initialSearch != null) {

            handleSearchResult(initialSearch);
        } else if (!query.equals(getToolbar().getSearchField().getQueryText()) || !isDataRestored) {
            setQuery(query);
        }

        binding.sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The first onItemSelected call only records the position; only later selections rerun
            // the search with the new sorting.
            private boolean selectionSeen = false;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                productAdapter.setSelectedPosition(position);
                if (selectionSeen) {
                    performSearch();
                }
                selectionSeen = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Closes this screen and reopens MainActivity with the deeplink as its data and the
     * "redirect_search" extra set.
     */
    private void openDeeplink(String deeplink) {
        closeScreen();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setData(Uri.parse(deeplink));
        intent.putExtra("redirect_search", true);
        startActivity(intent);
    }

    private void performSearch() {
        final String query = filterRequest.getFilterRequestParams().getQ();
        // An empty query sends no request and leaves the paging flags untouched.
        if (query.isEmpty()) {
            return;
        }

        hideEmptyState();
        // A new first-page search resets paging. isRefreshing blocks page requests from the scroll
        // listener until handleSearchResult or the error path clears it.
        isLastPage = false;
        isRefreshing = true;

        final String locationId = Utils.getLocationId();
        int regionId = AppSettings.getInstance().getRegionId();

        // The second argument sits where requestPage passes currentPage. Here it is "1" when
        // sortRequested is set and null otherwise.
        subscribeRefresh(ApiClient.getInstance()
                .searchProducts(query,
                        sortRequested ? "1" : null,
                        String.valueOf(pageSize),
                        locationId,
                        filterRequest.getRequestMap(),
                        regionId,
                        getSorting(),
                        filterRequest.getFilterRequestParams().getCategoryId(),
                        getResponseCallback()));
    }

    /**
     * Requests currentPage with the same query, filters, sorting and category as the first page;
     * subscribeSearch appends the results.
     */
    private void requestPage() {
        final String query = filterRequest.getFilterRequestParams().getQ();
        if (query.isEmpty()) {
            return;
        }
        if (!isLastPage) {
            isLoading = true;

            final String locationId = Utils.getLocationId();
            int regionId = AppSettings.getInstance().getRegionId();

            subscribeSearch(ApiClient.getInstance()
                    .searchProducts(query,
                            String.valueOf(currentPage),
                            String.valueOf(pageSize),
                            locationId,
                            filterRequest.getRequestMap(),
                            regionId,
                            getSorting(),
                            filterRequest.getFilterRequestParams().getCategoryId(),
                            getResponseCallback()));
        }
    }

    /**
     * Renders a first-page result from a search, the filter dialog or the prefetched arguments,
     * replacing the listed items.
     */
    private void handleSearchResult(ProductSearch searchResult) {

        // A non-empty query in the response replaces the stored query and the toolbar title, for
        // example when the filter dialog returns results.
        if (searchResult.getQuery() != null && !searchResult.getQuery().isEmpty()) {
            filterRequest.getFilterRequestParams().setQ(searchResult.getQuery());
            getToolbar().setTitle(searchResult.getQuery());
        }

        // A "redirect" response opens its deeplink and returns early, so the filter count and
        // isRefreshing below are not updated. Both branches also require the fragment to be
        // attached.
        if (isAdded() && searchResult.getType() != null && searchResult.getType().equals("redirect")) {
            openDeeplink(searchResult.getDeeplink());
            return;
        } else if (isAdded() && searchResult.getProducts() != null) {

            sortRequested = false;


            // The first page is now shown, so the next scroll request asks for page 2.
            currentPage = 2;

            // Impressions are tracked before setItems, so the offset passed is the item count
            // before the list is replaced.
            AnalyticsTracker.get().trackImpressions(CollectionUtils.toList(searchResult.getProducts()), filterRequest.getFilterRequestParams().getQ(), (int) getProductsAdapter().getItems().size(), "SearchResults");

            getProductsAdapter().setItems(searchResult.getProducts());
            cacheProducts(searchResult.getProducts());
            if (isFirstLoad) {

                setResultsVisible(true);

                isFirstLoad = false;

            } else {
                setResultsVisible(true);
            }

            // An empty page shows the empty state with the truncated query and ends paging.
            if (searchResult.getProducts() == null || searchResult.getProducts().isEmpty()) {
                showEmptyState(buildEmptyHeader(), getString(R.string.search_empty_result_description), null, null);
                isLastPage = true;
            } else {
                hideEmptyState();
                binding.filterButton.setVisibility(View.VISIBLE);
            }

            isRefreshing = false;

            // A page shorter than pageSize ends paging. For example, 13 items with a page size of
            // 20 means no further page is requested.
            if (searchResult.getProducts() != null && searchResult.getProducts().size() < pageSize) {
                isLastPage = true;
            }


            shareUrl = searchResult.getUrl();


        }

        setFilterCount(searchResult.getFilterCount());
        isRefreshing = false;
    }

    private String buildEmptyHeader() {
        // The query is passed through StringFormatter.truncate with a limit of 32 before it fills
        // the header string.
        return getString(R.string.search_empty_result_header, StringFormatter.truncate(filterRequest.getFilterRequestParams().getQ(), 32));
    }

    /**
     * Appends a later page. The first lambda sets isLoadingMore, the second clears it and hides
     * the bottom progress, and the last two handle the result and an error.
     */
    private void subscribeSearch(final Single<ProductSearch> x) {

        addDisposable(x.l(disposable -> isLoadingMore = true)
                .h(() -> {
                    isLoadingMore = false;
                    hideLoadMoreProgress();
                })
                .B(searchResult -> {
                    if (isAdded()) {
                        // A result without a products list counts as a failed load. isLoading is
                        // released so the scroll listener can retry, and a toast is shown.
                        if (searchResult.getProducts() == null) {
                            isLoading = false;
                            Toast.makeText(getHostActivity(), R.string.loadingDataError,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // The size is captured before the filtering below, for the last-page
                            // check further down.
                            final int receivedCount = searchResult.getProducts().size();
                            //filter out products with non cached categories
                            for (int i = 0; i < searchResult.getProducts().size(); i++) {
                                // Products whose category ShopRepository does not return are
                                // removed in place. i steps back after a removal so the item that
                                // shifted into slot i is checked too: removing the second of three
                                // items makes the third the next one checked, at the same index.
                                if (ShopRepository.getInstance().getCategory(searchResult.getProducts().get(i).getCategoryId()) == null) {
                                    searchResult.getProducts().remove(i);
                                    i--;
                                }
                            }

                            // The current list size is the offset, so tracked positions continue
                            // after the items already shown.
                            AnalyticsTracker.get().trackImpressions(CollectionUtils.toList(searchResult.getProducts()), filterRequest.getFilterRequestParams().getQ(), (int) getProductsAdapter().getItems().size(), "SearchResults");

                            getProductsAdapter().addItems(searchResult.getProducts());
                            cacheProducts(searchResult.getProducts());

                            // Advanced only after a successful page, so a failed request leaves
                            // the same page number for the next try.
                            currentPage++;

                            isLoading = false;

                            // Checked against the count received before filtering, so a full page
                            // that lost items to the filter does not end paging.
                            if (receivedCount < pageSize) {
                                isLastPage = true;
                            }

                            setFilterCount(searchResult.getFilterCount());

                            shareUrl = searchResult.getUrl();

                        }
                    }
                }, throwable -> {
                    // On error only isLoading is reset; currentPage stays, so the next scroll
                    // repeats the same request.
                    isLoading = false;
                }));
    }

    /**
     * Runs a first-page search with the full-screen progress. Success goes through
     * handleSearchResult; an error clears the list and resets paging to page 1 if the fragment is
     * still attached.
     */
    private void subscribeRefresh(final Single<ProductSearch> x) {

        addDisposable(x.l(disposable -> showProgress())
                .h(this::hideProgress)
                .B(searchResult -> handleSearchResult(searchResult), throwable -> {
                    if (isAdded()) {
                        getProductsAdapter().clearItems();

                        isLoading = false;
                        isLastPage = false;
                        isRefreshing = false;
                        currentPage = 1;
                    }
                }));
    }

    /**
     * Adopts the FilterRequest chosen in the dialog, so later pages and refreshes use its filters,
     * then renders the dialog's results.
     */
    private Unit onFilterResult(FilterRequest filterRequest1, ProductSearch products) {
        filterRequest = filterRequest1;
        handleSearchResult(products);
        return Unit.INSTANCE;
    }

    private Unit openFilters() {

        // Sorting and page size are copied into the request first, so the dialog's own search uses
        // the spinner's current order and the same page size.
        filterRequest.getFilterRequestParams().setSorting(getSorting());
        filterRequest.getFilterRequestParams().setPageSize(pageSize);

        // The dialog gets the request's category id, 0 and the current request, and is shown
        // through the child fragment manager.
        FilterDialogFragment fragment = FilterDialogFragment.newInstance(filterRequest.getFilterRequestParams().getCategoryId(), 0, filterRequest);
        fragment.setOnApplyListener((filterRequest1, products) -> onFilterResult(filterRequest1, products));

        fragment.showDialog(getChildFragmentManager(), FilterDialogFragment.getDialogTag());

        return null;
    }

    /**
     * Wraps the products in an Observable whose lambdas read each product id and test it against
     * null. The last lambda passes ids to ProductCache.syncProductIds.
     */
    private void cacheProducts(List<Product> products) {

        Observable.fromIterable(products)
                .S(AndroidSchedulers.mainThread())
                .y((List<Product> ms) -> ms)
                .G(Product::getProductId)
                .v(id -> id != null)
                .a0()
                .A(ids -> ProductCache.getInstance().syncProductIds(ids));

    }

    @Override
    protected String getResultsTag() {
        return "SearchResults";
    }

    @Override
    protected String getAnalyticsList() {
        return "SearchResults";
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    //tracking event analytics
    @Override
    public void onProductClick(final Product product) {

        // Tracks the click with the adapter position minus one, then opens the product, passing
        // this fragment, when the host implements ProductNavigator.
        AnalyticsTracker.get().trackProductClick(product, getAnalyticsList(), getProductsAdapter().getItemPosition(product) - 1);

        if (getHostActivity() instanceof ProductNavigator) {
            ((ProductNavigator) getHostActivity()).openProduct(product.getProductId(), product.getCategoryId(), this);
        }

    }

    @Override
    public void updateToolbar() {

        super.updateToolbar();

        final String query = filterRequest.getFilterRequestParams().getQ();


        updateHeader();

        final ToolbarController toolbar = getToolbar();
        // The toolbar can be absent; in that case only the header is updated and shown.
        if (toolbar != null) {

            toolbar
                    .setCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                    .setTitle(query)
                    .setActionListener(toolbarListener);
        }

        setHeaderVisible(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        EventBus.getDefault().p(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be present here; newInstance and newInstanceForCategory both set them.
        final String query = getArguments().getString("query_string", "");
        filterRequest.getFilterRequestParams().setQ(query);

        // -1 means no category and is the default when "category_id" is absent.
        categoryId = getArguments().getInt("category_id", -1);

        // The prefetched result is used only if the stored value is a ProductSearch; any other
        // value leaves initialSearch null.
        Object productSearchObj = getArguments().getSerializable("product_search");
        if (productSearchObj instanceof ProductSearch) {
            initialSearch = (ProductSearch) getArguments().getSerializable("product_search");
        }

        hasFilterArgs = getArguments().getBoolean("filter_exist", false);
        // With filter arguments, the selected filters come from "filters" (an empty list when
        // absent), and the category id is not copied into the request.
        if (hasFilterArgs) {
            ArrayList<String> filters = getArguments().getStringArrayList("filters");
            if (filters == null) {
                filters = new ArrayList<>();
            }
            filterRequest.setSelectedFilters(filters);
        } else {
            if (categoryId != -1) {
                filterRequest.getFilterRequestParams().setCategoryId(categoryId);
            }
        }

        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        if (getHostActivity() instanceof MainActivity) {
            ((MainActivity) getHostActivity()).expandToolbar();
        }

        listType = ProductListType.SEARCH;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        productAdapter.clear();
    }

    @Override
    public void onDetach() {

        EventBus.getDefault().r(this);

        // The products adapter can be null if the view was never set up, so it is released only
        // when present.
        if (getProductsAdapter() != null) {
            getProductsAdapter().release();
        }

        final ToolbarController toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.resetCallbacks();
        }

        super.onDetach();
    }


    @Deprecated
    @Subscribe
    public void onEvent(SearchClearEvent e) {
        setQuery("");
    }

    @Subscribe
    public void onEvent(SearchQueryEvent e) {
        throw null;
    }

    /**
     * Stores the query in both the filter request and the arguments, so a recreated instance reads
     * the latest query in onCreate.
     */
    private void setQuery(final String q) {

        filterRequest.getFilterRequestParams().setQ(q);
        getArguments().putString("query_string", q);

        // With filter arguments or a category, the current list is kept. Otherwise the list is
        // reset to the empty state, and an empty query reopens the search screen in MainActivity.
        if (hasFilterArgs || categoryId != -1) {

        } else {
            showEmptyResult();
            if (getActivity() instanceof MainActivity && q.isEmpty()) {
                ((MainActivity) getActivity()).openSearch();
            }
        }

        // Searches only for queries longer than two characters, unless filter arguments force a
        // search. For example, "tv" does nothing and "tvs" searches.
        if (!TextUtils.isEmpty(q) && q.length() > 2 || hasFilterArgs) {

            isFirstLoad = true;
            performSearch();

        }

        // Filter arguments apply to the first query only.
        if (hasFilterArgs) {

            hasFilterArgs = false;

        }

        updateToolbar();
    }

    /**
     * Resets the list, the selected filters and paging to page 1, and shows the empty state with
     * the current query.
     */
    private void showEmptyResult() {

        getProductsAdapter().clearItems();
        filterRequest.getSelectedFilters().clear();

        showEmptyState(buildEmptyHeader(), getString(R.string.search_empty_result_description), null, null);

        setResultsVisible(false);

        isLoading = false;
        isLastPage = false;
        isRefreshing = false;
        currentPage = 1;
    }

    private void setResultsVisible(boolean visible) {
        ViewUtil.setVisible(visible, binding.sortLabel);
        ViewUtil.setVisible(visible, binding.sortSpinner);
        ViewUtil.setVisible(visible, binding.filterButton);
        ViewUtil.setVisible(visible, binding.sortDivider);
    }


    /**
     * Sends shareUrl, after UrlVerifier.verify, as plain text through the system chooser, with the
     * app name as the subject.
     */
    private void shareResultsUrl() {
        Intent sendIntent = new Intent();
        sendIntent.setType("text/plain");
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.app_name));

        UrlVerifier urlVerifier = new UrlVerifier();
        sendIntent.putExtra(Intent.EXTRA_TEXT, urlVerifier.verify(shareUrl));
        startActivity(Intent.createChooser(sendIntent, "Share using"));

    }

    /**
     * Of the toolbar actions only share does something, and only when a non-blank shareUrl has
     * been received.
     */
    private final ToolbarActionListener toolbarListener = new ToolbarActionListener() {
        @Override
        public void onShareClick() {

            if (shareUrl != null && !shareUrl.trim().isEmpty()) {
                shareResultsUrl();
            }
        }

        @Override
        public void onBackClick() {
            //  do nothing.
        }

        @Override
        public void onCloseClick() {
            // do nothing.
        }
    };
}

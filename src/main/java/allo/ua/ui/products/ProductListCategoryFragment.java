/*
 * Shows a paged product list for either a category or a partner's catalog and keeps it in step
 * with filters, sorting and favorites. onCreate reads the arguments bundle to pick the data origin
 * and seed the filter request. initContent shows the list and starts a full reload. loadData zips
 * three asynchronous sources (the favorite product ids, one page of products and the filter
 * response) into one result. A full reload replaces the adapter contents through
 * onProductsReceived, while scrolling near the bottom appends pages through onProductsLoaded. The
 * page, loadingMore, reloading and allLoaded fields are shared between these paths and decide
 * which page is asked for next and whether paging may start.
 */
package allo.ua.ui.products;

import app.filter.ProductListSource;
import app.filter.FilterFragment;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.Category;
import allo.ua.data.models.PartnerProducts;
import allo.ua.data.models.Products;
import allo.ua.data.models.filter.FilterRequest;
import allo.ua.data.models.filter.FilterResponse;
import allo.ua.data.models.productCard.Product;
import allo.ua.data.room.model.FavoriteModel;
import allo.ua.utils.LogUtil;
import allo.ua.utils.UrlVerifier;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.DorsalinTracker;
import app.callbacks.ValueCallback;
import app.database.DatabaseManager;
import app.favorites.FavoriteStoreDb;
import app.logging.Logger;
import app.prefs.AppPrefs;
import app.sort.SortOption;

import analytics2.AnalyticPage;

import badges.ListSource;

import sorting.ProductSort;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import toolbar.ToolbarCallback;

/**
 * Extends BaseProductsFragment, which supplies binding, the adapter, categoryId, sortOptions,
 * analyticsTracker and the loader and error helpers used below.
 */
public class ProductListCategoryFragment extends BaseProductsFragment {

    public static final String TAG = "ProductListCategoryFragment";

    /**
     * Bundle key under which onSaveInstanceState stores the page and from which initContent reads
     * it back.
     */
    private final String lastPageKey = "last_page";
    /**
     * Next page number to request. A full reload leaves it at 2, each appended page adds one, and
     * a load error resets it to 1. For example, after a reload it is 2, scrolling requests page
     * "2", and then it becomes 3.
     */
    private Integer page = 0;
    /**
     * Read from resources in initContent; it stays null until then, so the fetch methods that call
     * toString on it need initContent to have run first.
     */
    private Integer pageSize;
    /**
     * loadingMore blocks scroll-triggered loads while one is running. reloading marks a full
     * reload, so that onProductsLoaded does not append and partner requests ask for page "1".
     * allLoaded comes from the server and stops further paging.
     */
    private boolean loadingMore, reloading, allLoaded;
    private ArrayList<Product> productList;
    /**
     * Chooses which endpoint loadData calls. onCreate sets it from the arguments, and initContent
     * restores it from saved state.
     */
    private ListSource dataOrigin = ListSource.CATEGORY;
    private int partnerId;
    /**
     * Holds the selected filters, sort and page size, plus a cache of the last responses. Its
     * request map goes into every products and filter call, and the filter dialog replaces the
     * whole object.
     */
    private FilterRequest filterRequest = new FilterRequest();
    private String analyticsDeepLink;
    private int analyticsLevel;
    private Category category;
    private String url;
    private String title;

    /**
     * dy > 0 means the list moved down, so paging is only triggered while scrolling toward the
     * end, never while scrolling back up.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            boolean pastScrollThreshold = dy > 0;

            if (pastScrollThreshold && isNearBottom() && !loadingMore && !allLoaded) {
                loadNextPage();
            }
        }
    };

    /**
     * Sharing only happens once a non-blank url has arrived with a product response; before that
     * the share button does nothing.
     */
    private final ToolbarCallback toolbarListener = new ToolbarCallback() {
        @Override
        public void onShareClick() {
            if (url != null && !url.trim().isEmpty()) {
                shareCategoryUrl();
            }
        }

        @Override public void onComparisonClick() {}
        @Override public void onFavoriteClick() {}
    };


    /**
     * Receives the combined result of loadData: a full reload passes onProductsReceived and paging
     * passes onProductsLoaded.
     */
    public interface ProductsConsumer {
        void accept(Products products);
    }

    /**
     * Builds a fresh bundle without deep_link_params, so onCreate skips deep-link filter and sort
     * parsing for this fragment.
     */
    public static ProductListCategoryFragment newCategoryFragment(int categoryId){
        ProductListCategoryFragment f = new ProductListCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("category_id", categoryId);
        f.setArguments(args);


        LogUtil.logInfoWithTag(TAG,"CategoryId: " + categoryId);

        f.sourceTag = "catalog";
        return f;
    }

    /**
     * Writes into the caller's bundle. A non-zero partnerId makes onCreate switch to the partner
     * origin and turn categoryId into a category filter.
     */
    public static ProductListCategoryFragment newCategoryFragmentWithBundle(int partnerId, int categoryId, Bundle args, String screenTitle) {
        ProductListCategoryFragment f = new ProductListCategoryFragment();
        args.putInt("partner_id", partnerId);
        args.putInt("category_id", categoryId);
        args.putBoolean("deep_link_params", true);
        args.putString("screen_title",screenTitle);
        f.setArguments(args);

        LogUtil.logInfoWithTag(TAG,"PARTNER_ID: " + partnerId);

        f.sourceTag = "catalog";
        return f;
    }

    /**
     * The deep link and level are stored so that onProductsReceived can pass them to
     * trackCatalogView when products arrive.
     */
    public static ProductListCategoryFragment newCategoryDeepLinkFragment(int categoryId, Bundle args, String deepLink, int level, String screenTitle) {
        ProductListCategoryFragment f = new ProductListCategoryFragment();
        args.putInt("category_id", categoryId);
        args.putString("screen_title",screenTitle);
        args.putBoolean("deep_link_params", true);
        args.putString("analytics_deep_link", deepLink);
        args.putInt("analytics_level", level);

        f.sourceTag = "catalog";
        f.setArguments(args);
        return f;
    }

    /**
     * deep_link_params lets onCreate pull filters and sort pairs out of the caller's bundle, and
     * the partner id switches the origin to PARTNER.
     */
    public static ProductListCategoryFragment newPartnerFragment(int partnerId, Bundle bundle, String screenTitle) {
        ProductListCategoryFragment f = new ProductListCategoryFragment();
        bundle.putInt("partner_id", partnerId);
        bundle.putString("screen_title",screenTitle);
        bundle.putBoolean("deep_link_params",true);

        f.setArguments(bundle);

        LogUtil.logInfoWithTag(TAG,"PARTNER_ID: " + partnerId);

        f.sourceTag = "catalog";
        return f;
    }

    /**
     * Only a partner id and title are set, so no deep-link filters or sort are parsed.
     */
    public static ProductListCategoryFragment newPartnerTitleFragment(int partnerId, String screenTitle) {
        ProductListCategoryFragment f = new ProductListCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("partner_id", partnerId);
        args.putString("screen_title",screenTitle);
        f.setArguments(args);

        LogUtil.logInfoWithTag(TAG,"PARTNER_ID: " + partnerId);

        f.sourceTag = "catalog";
        return f;
    }

    /**
     * Reuses the bundle created by newCategoryFragment and adds the isExist flag, which makes
     * onCreate apply these filters and switch the origin to FILTER.
     */
    public static ProductListCategoryFragment newCategoryWithFilters(int categoryId, ArrayList<String> filters) {
        ProductListCategoryFragment fragment = ProductListCategoryFragment.newCategoryFragment(categoryId);

        Bundle args = fragment.getArguments();
        args.putStringArrayList("deep_link_filters", filters);
        args.putBoolean("isExist",true);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Re-applies the toolbar title and share callback and reports a screen view each time a
     * pending refresh runs.
     */
    @Override
    public void refreshIfPending() {
        super.refreshIfPending();

        updateCompareIcon();

        ToolbarController tlb = getToolbarController();
        if (tlb != null && title != null) {
            tlb.setCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                    .setTitleText(ToolbarConfig.ToolbarElement.PRODUCT_LIST_TOOLBAR, title)
                    .setToolbarCallback(toolbarListener);
        }

        if (analyticsTracker != null) {
            analyticsTracker.get()
                    .trackScreenView(requireActivity(), getTrackedScreenName(), false);
        }
    }

    public void onRefreshRequested() {
        reloadProducts();
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Syncs the current sort and page size into filterRequest before handing it to the dialog. The
     * dialog's callback replaces filterRequest and shows the products through the same path as a
     * full reload.
     */
    private void showFilterDialog() {
        filterRequest.getFilterRequestParams().setSorting(buildSortOptions());
        filterRequest.getFilterRequestParams().setPageSize(pageSize);

        // Any origin other than PARTNER is sent to the dialog as the category source.
        ProductListSource source = (dataOrigin == ListSource.PARTNER)
                ? ProductListSource.PARTNER
                : ProductListSource.CATEGORY;

        FilterFragment filterFragment = FilterFragment.newInstance(categoryId, partnerId, filterRequest, source);

        filterFragment.setNeedUpdateListener((request, products) -> {
            filterRequest = request;
            onProductsReceived(products);
            // The listener is a Kotlin function type, so it must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });

        filterFragment.show(getChildFragmentManager(), FilterFragment.getFragmentTag());
    }

    /**
     * With items, the error state is cleared and the list is shown. With none, the message depends
     * on whether any filters are in the request map. When filters are present, a callback is
     * offered that clears them, reloads the list and shows the sort and filter controls again.
     */
    private void updateEmptyState(int count) {
        if (count > 0) {
            clearErrorState();
            binding.productList.setVisibility(View.VISIBLE);
            return;
        }

        binding.productList.setVisibility(View.INVISIBLE);

        boolean noFilters = filterRequest.getRequestMap()
                .isEmpty();

        int titleRes = noFilters ? R.string.error_none_title : R.string.error_none_filter_title;
        int msgRes = noFilters ? R.string.error_none_description : R.string.error_none_filter_description;

        String title = getSafeContext().getString(titleRes);
        String description = getSafeContext().getString(msgRes);

        // No reset action is offered when there are no filters, since there would be nothing to
        // clear.
        ValueCallback<Void> callback = noFilters ? null : v -> {
            filterRequest.resetFilters(productListSource);
            reloadProducts();
            binding.sortSpinner.setVisibility(View.VISIBLE);
            binding.filterButton.setVisibility(View.VISIBLE);
        };

        showSimpleError(title, description, callback);
    }

    /**
     * Null or blank names, or a missing toolbar, leave the current title unchanged.
     */
    private void updateToolbarTitle(String name) {
        ToolbarController tlb = getToolbarController();
        if (name != null && !name.isBlank() && tlb != null) {
            tlb.setCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                    .setTitleText(ToolbarConfig.ToolbarElement.PRODUCT_LIST_TOOLBAR, name)
                    .setToolbarCallback(toolbarListener);
        }
    }

    /**
     * Wraps fetchFavorites; nothing runs until loadData subscribes to the zip.
     */
    private Observable<HashSet<Integer>> loadFavoriteIds() {
        return Observable.create(this::fetchFavorites);
    }

    private Observable<FilterResponse> loadFilterResponse() {
        return Observable.create(this::fetchFilterResponse);
    }

    /**
     * Collects every favorite's product id, as an Integer, into a set for lookup in
     * combineProducts.
     */
    private static HashSet mapFavoriteIds(List<FavoriteModel> list) throws Exception {
        HashSet<Integer> ids = new HashSet<>();
        for (FavoriteModel m : list) {
            ids.add((int) m.getProductId());
        }
        return ids;
    }

    /**
     * Emits one value and completes, so the zip in loadData receives exactly one item from this
     * source.
     */
    private static void emitFavorites(ObservableEmitter e, HashSet ids) throws Exception {
        e.onNext(ids);
        e.onComplete();
    }

    /**
     * A user with an id gets the favorites read from the store on the io scheduler. Without one,
     * an empty set is emitted at once, so the zip can still produce a result.
     */
    private void fetchFavorites(ObservableEmitter e) throws Exception {
        if (Utils.hasUserId()) {
            addDisposable(FavoriteStoreDb.INSTANCE
                    .observeAll()
                    .subscribeOn(Schedulers.io())
                    .map(ProductListCategoryFragment::mapFavoriteIds)
                    .subscribe(ids -> emitFavorites(e, ids), LogUtil::logException)
            );
        } else {
            e.onNext(new HashSet<>());
            e.onComplete();
        }
    }

    private static void emitFilterResponse(ObservableEmitter e, FilterResponse resp) throws Exception {
        e.onNext(resp);
        e.onComplete();
    }

    /**
     * Requests filters for the current category and partner with the current request map. Errors
     * go to tryOnError, which fails the zip and leads to onLoadError.
     */
    private void fetchFilterResponse(ObservableEmitter e) throws Exception {
        addDisposable(
                ApiManager.getInstance()
                        .getFiltersForCategory(
                                categoryId,
                                partnerId,
                                filterRequest.getRequestMap(),
                                getResponseCallback()
                        )
                        .subscribeOn(Schedulers.io())
                        .subscribe(resp -> emitFilterResponse(e, resp), e::tryOnError)
        );
    }

    /**
     * Shares the last received url through a system chooser, after passing it through ensureHttps.
     */
    private void shareCategoryUrl() {
        Intent share = new Intent();
        share.setType("text/plain");
        share.setAction(Intent.ACTION_SEND);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.share_category_action));
        share.putExtra(Intent.EXTRA_TEXT, new UrlVerifier().ensureHttps(url));

        startActivity(Intent.createChooser(share, "Share using"));
    }

    /**
     * id is the page string sent to the category endpoint; it is null for a full reload. zip waits
     * for one item from each of the three sources and then calls the combiner. doOnSubscribe shows
     * the loader, and doFinally runs after the consumer has handled the result, on completion,
     * error or disposal.
     */
    private void loadData(String id, ProductsConsumer consumer) {
        Logger.info("---processLoadingData start time: %s", System.currentTimeMillis());
        int cityId = AppPrefs.getInstance()
                .getCityId();
        Observable<HashSet<Integer>> favoritesObservable = loadFavoriteIds();
        Observable<FilterResponse> filterResponseObservable = loadFilterResponse();

        switch (dataOrigin) {

            case CATEGORY, FILTER -> {
                // The request map is captured once here, so filter changes made while a request
                // runs do not affect it.
                Map<String, String> params = filterRequest.getRequestMap();

                Observable<Products> productsObservable = Observable.create(e ->
                        fetchCategoryProducts(id, params, cityId, e)
                );
                addDisposable(
                        Observable.zip(
                                        favoritesObservable,
                                        productsObservable,
                                        filterResponseObservable,
                                        this::combineProducts
                                )
                                .doOnSubscribe(this::onCategoryPageLoadStart)
                                .doFinally(this::onCategoryPageComplete)
                                .subscribe(consumer::accept, this::onLoadError)
                );
            }
            case PARTNER, PARTNER_FILTER -> {
                Map<String, String> params = filterRequest.getRequestMap();
                Observable<PartnerProducts> partnerObservable = Observable.create(e ->
                        fetchPartnerProducts(params, cityId, e)
                );

                addDisposable(
                        Observable.zip(
                                        favoritesObservable,
                                        partnerObservable,
                                        filterResponseObservable,
                                        this::combinePartnerProducts
                                )
                                .doOnSubscribe(this::onPartnerPageLoadStart)
                                .doFinally(this::onPartnerPageComplete)
                                .subscribe(consumer::accept, this::onLoadError)
                );
            }
            // Any other origin starts no request.
            default -> {
            }
        }
    }

    /**
     * Sets reloading so the result replaces the list and partner requests use page "1". Resets
     * allLoaded so scrolling can page again after the reload.
     */
    private void reloadProducts() {
        reloading = true;
        allLoaded = false;
        loadData(null, products -> onProductsReceived(products));
    }

    /**
     * Sends the current page as the id. loadingMore is cleared again in onProductsLoaded or
     * onLoadError.
     */
    private void loadNextPage() {
        loadingMore = true;

        loadData(page.toString(), this::onProductsLoaded);
    }

    /**
     * The selected sort is read on the calling thread, and the analytics call runs on the io
     * scheduler.
     */
    private void trackSortChanging() {
        String screenName = (dataOrigin == ListSource.CATEGORY)
                ? "Catalog"
                : "Seller_Catalog";

        SortOption sort = sortSpinnerAdapter.getSelectedSort();

        addDisposable(Completable
                .create(emitter -> sendSortChanging(screenName, sort, emitter))
                .subscribeOn(Schedulers.io())
                .subscribe()
        );
    }

    private void sendSortChanging(String screenName, SortOption sort, CompletableEmitter emitter) throws Exception {
        analyticsTracker.get().trackSortChanging(screenName, categoryId, sort, filterRequest);
    }

    /**
     * Used by onCompareModeChanged and run on the io scheduler, like sendSortChanging.
     */
    private void sendViewChanging(String screenName, CompletableEmitter emitter) throws Exception {
        analyticsTracker.get().trackViewChanging(screenName, categoryId, filterRequest);
    }

    @Override
    public String getLogTag() {
        return "ProductListCategoryFragment";
    }

    /**
     * Takes the title from the local category store when the category is found and reads the page
     * size from resources. The page is either restored from saved state or set to 1. The first
     * creation builds the adapter, attaches the scroll listener and reloads. Later creations reuse
     * the adapter and either reload or restore the scroll position.
     */
    @Override
    protected void initContent(View view, Bundle savedInstanceState) {
        category = DatabaseManager.peekInstance().getCategoryById(categoryId);
            if (category != null){
                title =  category.getName();
            }
        setTitleRes(R.string.error_none_title);

        pageSize = getSafeContext()
                .getResources()
                .getInteger(R.integer.scroll_max_item_count);

        binding.filterButton.setVisibility(View.VISIBLE);
        binding.sortSpinner.setVisibility(View.VISIBLE);
        binding.productList.setVisibility(View.VISIBLE);

        // Restores the values written in onSaveInstanceState.
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt(lastPageKey);
            dataOrigin = (ListSource) savedInstanceState.getSerializable("data_origin");

        } else {
            page = 1;
        }

        binding.filterButton.setClickListener(() -> {
            showFilterDialog();
            return null;
        });

        if (getAdapter() == null) {
            // Only the CATEGORY origin reports the category page; every other origin reports the
            // seller catalog.
            showProducts(null, -1, dataOrigin == ListSource.CATEGORY
                    ? AnalyticPage.CATEGORY
                    : AnalyticPage.SELLER_CATALOG);
            addScrollListener(scrollListener);
            reloadProducts();
        } else {//>> на повторном инициализировании фрагмента создавать адаптер не надо
            setupRecyclerView(getSafeContext(), binding.productList);
            // Clears the flag before refreshing, so that a later re-creation restores the scroll
            // position instead of reloading again.
            if (needsReload) {
                needsReload = false;
                onRefreshRequested();
            } else {
                restoreScrollPosition();
            }
        }
    }

    /**
     * Clears the adapter and sets page to 0 before reloading, so the start and finish hooks treat
     * the next load as a first page.
     */
    @Override
    protected void onCategoryChanged(int categoryId) {
        page = 0;
        getAdapter().clear();
        trackSortChanging();
        reloadProducts();
    }

    @Override
    protected String getTrackedScreenName() {
        return "Catalog";
    }

    @Override
    protected String getScreenName() {
        return (dataOrigin == ListSource.CATEGORY) ? "Catalog" : "Seller_Catalog";
    }

    /**
     * Sends a view-change event for the current screen name on the io scheduler.
     */
    @Override
    protected void onCompareModeChanged() {
        String screenName = (dataOrigin == ListSource.CATEGORY) ? "Catalog" : "Seller_Catalog";

        addDisposable(Completable
                .create(emitter -> sendViewChanging(screenName, emitter))
                .subscribeOn(Schedulers.io())
                .subscribe()
        );
    }

    /**
     * Registration here is paired with unregister in onDetach, so events are received only while
     * the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    /**
     * categoryId comes from saved state if present, otherwise from the arguments, with -1 as the
     * default. Deep-link bundles may carry a filters value split on semicolons, and a sort that is
     * applied only when both order and direction are present. The partner check runs last, so it
     * overrides a FILTER origin set earlier. For example, newCategoryFragmentWithBundle(7, 12,
     * ...) ends with origin PARTNER, a category filter for 12, and categoryId -1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAllowScroll(false);
        if (savedInstanceState != null) {
            categoryId = savedInstanceState.getInt("category_id");
        } else if (getArguments() != null) {
            categoryId = getArguments().getInt("category_id", -1);
        }

        title = getArguments().getString("screen_title", "");

        if (getArguments() != null && getArguments().getBoolean("deep_link_params",false)) {

            Bundle bundle = getArguments();
            String filters = Utils.findPairedValue(bundle, "filters");
            String order = Utils.findPairedValue(bundle, "sort_order");
            String dir = Utils.findPairedValue(bundle, "sort_dir");
            analyticsDeepLink = bundle.getString("analytics_deep_link");
            analyticsLevel = bundle.getInt("analytics_level");

            if (filters != null)  applySelectedFilters(Utils.splitSemicolon(filters));
            if (order != null && dir != null) {sortOptions = new ProductSort(order, dir);}
        }

        if (getArguments().getBoolean("isExist",false)) {

            ArrayList<String> deepLinkFilters = getArguments().getStringArrayList("deep_link_filters");
            if (deepLinkFilters == null) {deepLinkFilters = new ArrayList<>();}
            filterRequest.setSelectedFilters(deepLinkFilters);
            dataOrigin = ListSource.FILTER;
        }

        // Assigns partnerId and tests it in one step; 0 means no partner.
        if ((partnerId = getArguments().getInt("partner_id")) != 0) {
            dataOrigin = ListSource.PARTNER;

            if (getArguments() != null) {
                categoryId = getArguments().getInt("category_id", -1);
            }

            if (categoryId != -1) {
                filterRequest.addCategoryFilter(categoryId, null);
            }
            // For partners, the category travels only as a filter, so the field is set to -1.
            categoryId = -1;
        }
    }

    /**
     * Stores the deep-link filters and marks the list as filtered.
     */
    private void applySelectedFilters(ArrayList<String> deepLinkFilters) {
        filterRequest.setSelectedFilters(deepLinkFilters);
        dataOrigin = ListSource.FILTER;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the sort adapter only if it was created.
        if (sortSpinnerAdapter != null) sortSpinnerAdapter.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault()
                .unregister(this);
    }

    /**
     * The page, category id and origin saved here are read back in onCreate and initContent.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(lastPageKey, page);
        outState.putInt("category_id", categoryId);
        outState.putSerializable("data_origin", dataOrigin);
    }

    /**
     * Acts as the zip combiner. Favourite flags are set only when the favorites set is non-empty,
     * so an empty set leaves the flags as the server sent them. The filter response and products
     * are then cached in filterRequest, and the same products object is returned.
     */
    private Products combineProducts(HashSet<Integer> favoriteIds, Products products, FilterResponse response) throws Exception {
        if (products != null
                && products.getProducts() != null
                && !favoriteIds.isEmpty()) {
            for (Product product : products.getProducts()) {
                boolean isFavorite = favoriteIds.contains(product.getProductId());
                product.setFavourite(isFavorite);
            }
        }

        filterRequest.getCash().setCashFilterResponse(response);
        filterRequest.getCash().setCashProducts(products);

        return products;
    }

    /**
     * Pages 0 and 1 show the full loader; later pages use refreshIfNotLoading instead.
     */
    private void onCategoryPageLoadStart(Disposable d) throws Exception {
        if (page == 1 || page == 0) {
            showLoader();
        } else {
            refreshIfNotLoading();
        }
    }

    /**
     * doFinally runs after the consumer, so a full reload has already moved page to 2 by then.
     * That is why 2 is grouped here with 0 and 1: reload ends with hideSortBar, while later
     * appended pages end with hideLoader.
     */
    private void onCategoryPageComplete() throws Exception {
        if (page == 1 || page == 0 || page == 2) {
            hideSortBar();
        } else {
            hideLoader();
        }
    }

    private static void emitProducts(ObservableEmitter e, Products products) throws Exception {
        e.onNext(products);
        e.onComplete();
    }

    /**
     * Sends the id from loadData as the page value, which is null on a full reload, together with
     * the page size, sort and filter map.
     */
    private void fetchCategoryProducts(String id, Map<String, String> params, int cityId, ObservableEmitter e) throws Exception {
        ApiManager.getInstance()
                .getCategoryProducts(
                        categoryId,
                        null,
                        id,
                        pageSize.toString(),
                        buildSortOptions(),
                        params,
                        cityId,
                        getResponseCallback()
                )
                .subscribe(products -> emitProducts(e, products), e::tryOnError);
    }

    /**
     * Returns PartnerProducts to a consumer that accepts Products, which the compiler permits only
     * because PartnerProducts is a subtype of Products. Favourite marking and caching work the
     * same way as in combineProducts.
     */
    private PartnerProducts combinePartnerProducts(HashSet<Integer> favoriteIds, PartnerProducts products, FilterResponse response) throws Exception {
        if (products != null
                && products.getProducts() != null
                && !favoriteIds.isEmpty()) {
            for (Product product : products.getProducts()) {
                boolean isFavorite = favoriteIds.contains(product.getProductId());
                product.setFavourite(isFavorite);
            }
        }
        filterRequest.getCash().setCashFilterResponse(response);
        filterRequest.getCash().setCashProducts(products);
        return products;
    }

    /**
     * Uses the same page test as onCategoryPageLoadStart.
     */
    private void onPartnerPageLoadStart(Disposable d) throws Exception {
        if (page == 1 || page == 0) {
            showLoader();
        } else {
            refreshIfNotLoading();
        }
    }

    /**
     * Mirrors onCategoryPageComplete: after a reload the page is already 2 when this runs.
     */
    private void onPartnerPageComplete() throws Exception {
        if (page == 1 || page == 0 || page == 2) {
            hideSortBar();
        } else {
            hideLoader();
        }
    }

    /**
     * Emits a single item and completes so that the zip can fire.
     */
    private static void emitPartnerProducts(ObservableEmitter e, PartnerProducts products) throws Exception {
        e.onNext(products);
        e.onComplete();
    }

    private void fetchPartnerProducts(Map<String, String> params, int cityId, ObservableEmitter e) throws Exception {
        // Partner requests always send the page field directly; a full reload asks for page 1.
        ApiManager.getInstance()
                .getPartnerProducts(
                        getCategoryId(),
                        partnerId,
                        null,
                        reloading ? "1" : page.toString(),
                        pageSize.toString(),
                        buildSortOptions(),
                        params,
                        cityId,
                        getResponseCallback()
                )
                .subscribe(products -> emitPartnerProducts(e, products), e::tryOnError);
    }

    /**
     * Handles an appended page. It updates the share url, reports the products to analytics,
     * appends them and advances the page. It then takes allLoaded from the server and updates the
     * empty state. For example, a result for page 2 is appended and page becomes 3.
     */
    private void onProductsLoaded(Products products) {
        url = products.getUrl();
        productList = products.getProducts();

        if (productList != null) {
            analyticsTracker.get()
                    .trackCatalogProductsView(new ArrayList<>(productList), getAdapter().getProductArrayList()
                            .size(), categoryId);
            DorsalinTracker.INSTANCE.trackCategoryView(categoryId, new ArrayList<>(productList),
                    products.getBreadcrumbsList(), products.getUrl());
        }

        // While a full reload is running, the page result is not appended and the page is not
        // advanced; the reload replaces the list anyway.
        if (!reloading) {
            getAdapter().addProducts(productList);

            page++;
        }
        loadingMore = false;
        allLoaded = products.isAllLoaded();

        updateEmptyState(getAdapter().getItemCount());
    }

    /**
     * Removes the loader row and clears both flags so that scrolling can retry from page 1.
     * allLoaded is left unchanged.
     */
    private void onLoadError(Throwable e) {
        getAdapter().removeLoader();
        page = 1;
        loadingMore = false;
        reloading = false;
        LogUtil.logException(e);
    }

    /**
     * Handles a full replacement for both reloads and filter dialog results. It updates the filter
     * badge and reports analytics only when products are present. It replaces the adapter contents
     * and sets the next page, then updates the toolbar title from the result's category name.
     */
    private void onProductsReceived(Products products) {
        Logger.info("---processLoadingData manageReceivedProducts time: %s", System.currentTimeMillis());
        url = products.getUrl();
        updateBadge(products.getFilterCount());

        if (products.getProducts() != null
                && products.getProducts()
                .size() > 0) {
            analyticsTracker.get()
                    .trackCatalogView(categoryId, analyticsLevel, analyticsDeepLink);
        }

        // When the error code equals 3015 and an error text is present, that text becomes the
        // error title; any other response clears the error state.
        if (products.getErrorCode() == 3015 && products.getError() != null) {
            String description = getSafeContext().getString(R.string.error_none_description);
            showSimpleError(products.getError(), description, null);
        } else {
            clearErrorState();
        }

        productList = products.getProducts();
        if (productList != null) {
            analyticsTracker.get()
                    .trackCatalogProductsView(new ArrayList<>(productList), getAdapter().getProductArrayList()
                            .size(), categoryId);
            DorsalinTracker.INSTANCE.trackCategoryView(categoryId, new ArrayList<>(productList),
                    products.getBreadcrumbsList(), products.getUrl());
        }

        getAdapter().replaceProducts(productList, true);
        binding.filterButton.setVisibility(View.VISIBLE);

        // Ends at 2, so the next scroll requests the page after the first one shown.
        page = 1;
        page++;
        reloading = false;
        allLoaded = products.isAllLoaded();

        // Runs after the list has been replaced, so the count reflects the new results.
        updateEmptyState(getAdapter().getItemCount());
        onLoadingStateChanged(true);


        if (products.getProductsResult() != null) {
            updateToolbarTitle(products.getProductsResult().getCategoryName());
        }

    }
}

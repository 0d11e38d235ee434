/*
 * Lists the user's recently viewed products in pages. initContent reads viewed records from the
 * local repo on an io thread and turns them into an ordered id-to-viewed-time map.
 * onViewedDatesLoaded then starts loadProducts. Each call slices one page of ids from that map,
 * fetches their cards from the API, stamps viewed dates, sorts the cards by the chosen order, and
 * shows or appends them on the main thread. The scroll listener requests the next page while no
 * request is in flight and more ids remain. Wishlist ids fetched in onCreate mark products as
 * favourites, and the sort spinner re-sorts the adapter in place without reloading.
 */
package allo.ua.ui.viewed;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.WishListIdModel;
import allo.ua.data.models.productCard.Product;
import allo.ua.data.models.productCard.ProductCardList;
import allo.ua.data.room.model.ViewedProduct;
import allo.ua.ui.products.BaseProductsFragment;
import allo.ua.utils.CollectionUtils;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import analytics2.AnalyticPage;

import app.viewed.ViewedProductRepo;
import app.viewed.ViewedProductRepoImpl;

import extensions.ExtensionsKt;

import badges.ProductSort;

import org.greenrobot.eventbus.EventBus;

import v4.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

public class ViewedFragment extends BaseProductsFragment {

    private ProductSort sortOrder = ProductSort.getDefault();
    private int currentPage = 0;
    private int pageSize;
    /**
     * Set true as a page request starts and back to false in doFinally, so a scroll during a fetch
     * does not start an overlapping request.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Set once the last page has loaded; nothing in this class resets it.
     */
    private boolean reachedEnd;
    /**
     * Accumulates every loaded page; applyFavourites walks this whole list.
     */
    private final ArrayList<Product> products = new ArrayList<>();
    /**
     * Filled once from the wishlist; it stays empty for users without a user id.
     */
    private final ArrayList<Integer> favouriteIds = new ArrayList<>();

    private final ViewedProductRepo viewedProductDao = ViewedProductRepoImpl.INSTANCE;
    /**
     * Null until onViewedDatesLoaded; buildPageMap and applyViewedDates read it, so loadProducts
     * relies on it being set first.
     */
    private HashMap<Integer, Long> viewedDateMap;

    private SortAdapter sortAdapter;
    private AdapterView.OnItemSelectedListener sortSelectedListener;

    public static ViewedFragment newInstance(){
        ViewedFragment fragment = new ViewedFragment();
        fragment.sourceTag = "viewed";
        return fragment;
    }


    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A page loads only on a downward scroll near the bottom, with no request in flight
            // and pages still left.
            if (dy > 0 && isNearBottom() && !loading.get() && !reachedEnd) {
                loadProducts();
            }
        }
    };

    @Override
    protected String getTrackedScreenName() {
        return "Viewed";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with unregister in onDetach, so the fragment stops receiving events once
        // detached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageSize = getSafeContext().getResources().getInteger(R.integer.search_page_size);
        sortAdapter = new SortAdapter(getSafeContext());
        sortSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The comparison with the adapter's selected sort skips callbacks that repeat the
                // current choice. A change re-sorts the loaded items in the adapter and scrolls to
                // the top; it does not reload from the API.
                sortOrder = (ProductSort)adapterView.getItemAtPosition(i);
                if (sortOrder != sortAdapter.getSelectedSort() && getAdapter() != null && binding != null) {
                    sortAdapter.setSelectedSort(sortOrder);
                    sortAdapter.notifyDataSetChanged();
                    getAdapter().sortProducts(ProductSort.getComparatorForSort(sortOrder));
                    binding.recyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
        loadFavouriteIds();
    }

    @Override
    protected String getScreenName() {
        return "Viewed";
    }

    private void loadFavouriteIds() {
        // Runs only for users with an id. onFavouriteIdsLoaded only stores the ids, so ids that
        // arrive after a page is shown take effect when applyFavourites next runs after a page
        // load.
        if (Utils.hasUserId()) {
            addDisposable(ApiManager.getInstance().getWishlistIds(
                            getResponseCallback()
                    ).subscribe(
                            this::onFavouriteIdsLoaded,
                            LogUtil::logException
                    ));
        }
    }

    private void onFavouriteIdsLoaded(WishListIdModel wishListIdModel) throws Exception {
        // Unsuccessful, null or empty responses leave favouriteIds as it was.
        if (wishListIdModel.isSuccess() && wishListIdModel.getProductIds() != null && wishListIdModel.getProductIds().size() > 0) {
            favouriteIds.addAll(wishListIdModel.getProductIds());
        }
    }

    private static void logLoadError(Throwable e) throws Exception {
        LogUtil.logMessage(e.getMessage());
    }

    /**
     * LinkedHashMap keeps the store's order, and that order decides paging. Product ids (keys, cast
     * to int) map to the time each was viewed.
     * A repeated key overwrites the value but keeps its first position.
     */
    private static LinkedHashMap toViewedDateMap(List<ViewedProduct> viewedProducts) throws Exception {
        LinkedHashMap<Integer, Long> ids = new LinkedHashMap<>();
        for (ViewedProduct product: viewedProducts) {
            ids.put((int)product.getProductId(), product.getViewedAt());
        }
        return ids;
    }

    /**
     * Receives the map built by toViewedDateMap on the main thread. It shows the sort controls,
     * sets up the recycler view again if an adapter exists, and then requests the first page.
     */
    private void onViewedDatesLoaded(LinkedHashMap<Integer, Long> map){
        viewedDateMap = map;
        showSortControls();
        if (getAdapter() != null) {
            setupRecyclerView(getSafeContext(), binding.recyclerView);
        }
        loadProducts();
    }

    private void loadProducts() {
        showLoader();
        // Marked before the request is built, so the scroll listener cannot start another load in
        // the meantime.
        loading.set(true);
        LinkedHashMap<Integer, Long> viewedDates = buildPageMap(currentPage);

        // doOnSubscribe sits above subscribeOn, so onLoadStart runs on the io thread.
        // mapAndSortProducts also runs there, and only onProductsLoaded and onLoadError run on the
        // main thread. doFinally runs on success and on error.
        addDisposable(ApiManager.getInstance().getRecentProductCards(viewedDates, getResponseCallback())
                .doOnSubscribe(this::onLoadStart)
                .subscribeOn(Schedulers.io())
                .map((productCards) -> mapAndSortProducts(viewedDates, productCards))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onLoadFinished)
                .subscribe(
                    this::onProductsLoaded,
                    this::onLoadError
        ));
    }

    private void onLoadStart(Disposable disposable) throws Exception {
        // Posts to the main thread because this callback runs on the io scheduler and reloadItems
        // touches views.
        AndroidSchedulers.mainThread().scheduleDirect(this::reloadItems);
    }

    private void reloadItems() {
        // The first page shows the full loader; later pages call refreshIfNotLoading instead.
        if(currentPage == 0) {
            showLoader();
        } else {
            refreshIfNotLoading();
        }
    }

    private ProductCardList mapAndSortProducts(LinkedHashMap<Integer, Long> viewedDates, ProductCardList model) throws Exception {
        // The page map is passed along with the response. A null product list is replaced with an
        // empty one so that stamping, sorting and onProductsLoaded can iterate it.
        ProductCardList products = ExtensionsKt.retainProductsById(model, viewedDates);
        if (products.getProduct() == null) {
            products.setProduct(new ArrayList<>());
        }
        applyViewedDates(products);
        // Each page is sorted on its own before it is appended, so ordering holds within a page.
        Collections.sort(products.getProduct(), ProductSort.getComparatorForSort(sortOrder));
        return products;
    }

    private void onLoadFinished() throws Exception {
        hideSortBar();
        loading.set(false);
    }
    private void onLoadError(Throwable throwable) throws Exception {
        // currentPage is not advanced on error, so the next qualifying scroll requests the same
        // page again.
        hideLoader();
        LogUtil.logException(throwable);
    }

    private LinkedHashMap<Integer, Long> buildPageMap(int page) {
        LinkedHashMap<Integer, Long> viewedDates = new LinkedHashMap<>();
        // With pageSize 20 and page 2, the slice covers map indexes 40 to 59, end exclusive.
        int start = page * pageSize;
        int end = (page + 1) * pageSize;
        // Wraps to page 0 when the map is shorter than start: with 30 entries and page 2, start 40
        // is greater than 30, so entries 0 to 19 are used. With exactly 40 entries there is no
        // wrap, and the slice is empty.
        if (viewedDateMap.size() < start) {
            currentPage = 0;
            start = 0;
            end = pageSize;
        }
        int index = 0;
        // Walks the whole map in insertion order each time and copies only the entries whose
        // position falls inside the slice.
        for (Map.Entry<Integer, Long> entry : viewedDateMap.entrySet()) {
            if (index >= start && index < end) {
                viewedDates.put(entry.getKey(), entry.getValue());
            }
            index++;
        }
        return viewedDates;
    }

    private void showSortControls() {
        binding.chipRow.setVisibility(View.VISIBLE);
        binding.sortSpinner.setVisibility(View.VISIBLE);
        // The spinner position comes from sortOrder.ordinal(), so it points at the right item only
        // if the adapter lists sorts in enum order.
        if (!sortOrder.name().equals(sortAdapter.getSelectedSort().name())) {
            binding.sortSpinner.setSelection(sortOrder.ordinal());
        }
    }

    private void onProductsLoaded(ProductCardList model) {
        // An error code of 0 counts as success even when isSuccess is false.
        if (model.isSuccess() || model.getErrorCode() == 0) {
            products.addAll(model.getProduct());
            // Only an empty first page shows the error view; an empty later page adds nothing.
            if (currentPage == 0 && model.getProduct().size() == 0) {
                setErrorVisibility(View.VISIBLE);
            } else {
                setErrorVisibility(View.INVISIBLE);
                analyticsTracker.get().trackProductListView(CollectionUtils.copyList(model.getProduct()),
                        getAdapter() != null ? getAdapter().getProductArrayList().size() : 0);
                // Later pages append to the adapter. The first page, or a page arriving with no
                // adapter, goes through showProducts, and the scroll listeners are cleared before
                // re-adding so only one stays attached.
                if (currentPage != 0 && getAdapter() != null) {
                    hideLoader();
                    getAdapter().appendProducts(model.getProduct());
                } else {
                    showProducts(model.getProduct(), 2, AnalyticPage.PRODUCTS_VIEWED);
                    if (getRecyclerView() != null) getRecyclerView().clearOnScrollListeners();
                    addScrollListener(scrollListener);
                }
                applyFavourites();
                showSortControls();
            }
            // With pageSize 20 and 45 ids, page 0 (20 ≤ 45) and page 1 (40 ≤ 45) advance, and page
            // 2 (60 > 45) sets reachedEnd. With exactly 40 ids, page 1 advances to an empty page
            // 2.
            if ((currentPage + 1) * pageSize > viewedDateMap.size()) {
                reachedEnd = true;
            } else {
                currentPage++;
            }
        }
    }

    private void applyViewedDates(ProductCardList model) {
        for (int i = 0; i < model.getProduct().size(); i++) {
            int id = model.getProduct().get(i).getProductId();
            // Products whose id is not in the map keep whatever viewed date they already had.
            if (viewedDateMap.get(id) != null) {
                model.getProduct().get(i).setViewedDate(viewedDateMap.get(id));
            }
        }
    }

    private void applyFavourites() {
        // Runs over all accumulated products rather than only the new page. Every favourite is
        // re-marked and pushed to the adapter on each page load.
        if (Utils.hasUserId() && !products.isEmpty() && !favouriteIds.isEmpty()) {
            for (Product product: products) {
                if (favouriteIds.contains(product.getProductId())) {
                    product.setFavourite(true);
                    getAdapter().updateProduct(product);
                }
            }
        }
    }

    @Override
    public void updateToolbar() {
        super.updateToolbar();
        updateCompareIcon();
        ToolbarController tc = getToolbarController();
        if (tc != null) {
            tc.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                    .setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.last_view));
        }
    }

    @Override
    protected void initContent(View view, Bundle savedInstanceState) {
        // Loads the viewed records; any error is only logged, and viewedDateMap then stays null.
        addDisposable(viewedProductDao.getViewedProducts()
                .subscribeOn(Schedulers.io())
                .map(ViewedFragment::toViewedDateMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                this::onViewedDatesLoaded,
                ViewedFragment::logLoadError
            )
        );
        if (savedInstanceState != null) {
            // Restores the sort saved under "sort_value"; a missing or null value falls back to
            // the default below.
            sortOrder = (ProductSort) savedInstanceState.getSerializable("sort_value");
        }
        if (sortOrder == null) {
            sortOrder = ProductSort.getDefault();
        }
        setTitleRes(R.string.profile_viewed);
        // Clears existing listeners first so the listener is attached only once.
        if (getRecyclerView() != null) getRecyclerView().clearOnScrollListeners();
        addScrollListener(scrollListener);
        binding.sortSpinner.setAdapter(sortAdapter);
        binding.sortSpinner.setOnItemSelectedListener(sortSelectedListener);
    }
}

/*
 * Binds a product adapter to a RecyclerView and handles the row actions it reports: opening
 * product cards, favourites, in-stock requests, adding to the basket and buy-request dialogs.
 * initList creates the adapter and then wires the layout manager, dividers and LiveData observers.
 * setupRecyclerView repeats that wiring for an adapter that must already exist. Preorder and
 * basket changes become sets of product ids on an io thread and reach the adapter on the main
 * thread. selectedProduct holds the last product acted on, so activity results and refreshData
 * apply to it.
 */
package app.productlist;

import allo.ua.R;

import app.cart.CartRepository;

import app.productcard.ProductListener;

import app.comparison.ComparisonRepository;

import app.comparison.ComparisonRepositoryImpl;

import app.dialog2.CustomDialogBuilder;

import app.buycar.BuyCarDialog;

import app.ui.buyfromothercity.BuyFromOtherCityDialog;

import app.auth2.AuthorizationDialog;

import kotlin.Unit;

import app.callbacks.ProductActionListener;

import app.pdf.PdfViewModel;

import app.preorder.data.PreorderRepository;

import app.prefs.AppPrefs;

import analytics2.AnalyticPage;

import features.FeatureFlags;

import allo.ua.data.models.basket_cart.AddProductBasketResponse;
import allo.ua.data.models.basket_cart.CartResponse;
import allo.ua.data.models.basket_cart.ProductAkaItem;
import allo.ua.data.models.order.OrderCancelResponseApi;
import allo.ua.data.models.productCard.BuyFromEmailError;
import allo.ua.data.models.productCard.BuyFromEmailResponse;
import allo.ua.data.models.productCard.Product;
import allo.ua.data.room.model.PreorderModel;
import allo.ua.ui.activities.report.ReportAboutInStockActivity;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.ui.product_card.ProductCardFragment;
import allo.ua.ui.products.adapter.RVProductAdapter;
import allo.ua.ui.widget.DividerItemDecoration;
import allo.ua.ui.widget.GridDividerDecoration;
import allo.ua.ui.widget.VerticalDividerDecoration;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.recycler.WrapContentGridLayoutManager;
import allo.ua.utils.recycler.WrapContentLinearLayoutManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import io.reactivex.rxjava3.schedulers.Schedulers;
import androidx.core.content.ContextCompat;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Manages loading product lists and displaying them as a RecyclerView
 */
public abstract class ProductListFragment extends ProductBaseFragment implements ProductActionListener, ProductListener, RVProductAdapter.AdapterListener {
    //loading list of products controls
    private RVProductAdapter<Product> adapter = null;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    ComparisonRepository sourceProvider = ComparisonRepositoryImpl.INSTANCE;
    /**
     * Analytic page given to initList. When an add-to-basket call gets no page, this is used
     * instead, and CATEGORY is used when it is also null.
     */
    private AnalyticPage sourceType = null;
    /**
     * Captured in onPause from the first visible row and read back by restoreScrollPosition.
     */
    private int savedScrollPosition;

    protected abstract String getScreenName();

    /**
     * Passed to onPageLoaded by refreshData. This class never changes it.
     */
    protected int loadedCount = 0;
    protected boolean needsReload = false;
    /**
     * Last product the user acted on. onActivityResult and refreshData apply results to it, so
     * each entry point sets it before starting any flow whose result comes back later.
     */
    protected Product selectedProduct;

    /**
     * A no-op hook that refreshData calls with loadedCount.
     */
    @Deprecated
    protected void onPageLoaded(int totalCount) {
    }

    /**
     * Uses the existing adapter field, so the adapter must already be created. The layout manager
     * is set before setupDividers because the divider style depends on the layout manager's type.
     */
    protected void setupRecyclerView(final Context context, final RecyclerView rcList) {
        recyclerView = rcList;
        adapter.setActions(this);
        adapter.setListener(this);
        layoutManager = createLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        setupDividers();
        // Observers are tied to the view lifecycle owner, so this must run after the fragment's
        // view exists.
        observeData();
    }

    @Override
    public String getLogTag() {
        return "RVManagerFragment";
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Afterwards, the calls guarded by an adapter check do nothing, and basket ids go to
     * onProductIdsLoaded instead of the adapter.
     */
    public void clearAdapter() {
        adapter = null;
    }

    /**
     * Both managers from createLayoutManager are LinearLayoutManager subclasses, so the cast holds
     * for them. The saved row is placed 10 pixels below the top edge.
     */
    public void restoreScrollPosition() {
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(savedScrollPosition, 10);
    }

    /**
     * A grid gets two decorations and a list gets one. Decorations accumulate on the RecyclerView,
     * so callers that switch modes must remove the old ones first.
     */
    protected void setupDividers() {
        if (layoutManager instanceof WrapContentGridLayoutManager) {
            recyclerView.addItemDecoration(new GridDividerDecoration(getSafeContext(), ContextCompat.getDrawable(getSafeContext(), R.drawable.divider_list_horizontal)));
            recyclerView.addItemDecoration(new VerticalDividerDecoration(getSafeContext(), R.drawable.divider_list_horizontal));
        } else {
            recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getSafeContext(), R.drawable.divider_list_horizontal), false, false));
        }
    }


    @Override
    public void onRefresh() {
        // Posts the integer 10001 on the default EventBus, which reaches every subscriber
        // registered for Integer events.
        EventBus.getDefault().post(10001);
    }

    @Override
    public void markNeedsReload() {
        needsReload = true;
    }

    /**
     * Hook that receives the basket product ids only when no adapter exists.
     */
    protected void onProductIdsLoaded(HashSet<Long> productIds) {
    }

    /**
     * Subclasses can override this to supply another adapter. The default one is told whether the
     * device is a tablet and gets a fixed "catalog" source.
     */
    protected <T extends Product> RVProductAdapter createAdapter(ArrayList<Product> products, int adapterType) {
        return new RVProductAdapter<>(this, products, adapterType, Utils.isTablet(getSafeContext()), "catalog");
    }

    /**
     * Stays at -1 until initList stores the type it was given.
     */
    protected int adapterType = -1;

    /**
     * Called each time a list is set up. Both sources push their current value on observe, so the
     * adapter's preorder and basket marks are filled right away.
     */
    protected void observeData() {
        PreorderRepository.INSTANCE.getPreorders().observe(this.getViewLifecycleOwner(), this::onPreorderListChanged);
        CartRepository.INSTANCE.getBasketsLiveData().observe(this.getViewLifecycleOwner(), this::onAkaListChanged);
    }

    private void onPreorderListChanged(List<PreorderModel> preorders) {
        // Preorder changes are dropped while there is no adapter. Basket changes are handled
        // differently and are passed to a hook in that case.
        if (this.adapter != null) {
            final HashSet<Long> preorderProductIds = new HashSet<>();
            // The set is filled on an io thread and read on the main thread only after completion.
            // Duplicate product ids collapse, so preorders for products 5, 7 and 5 give {5, 7}.
            addDisposable(
                    Completable.create(e -> loadPreorderIds(preorders, preorderProductIds, e))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> applyPreorderIds(preorderProductIds))
            );
        }
    }

    private static void loadPreorderIds(List<PreorderModel> preorders, HashSet<Long> productIds, CompletableEmitter emitter) throws Exception {
        for (PreorderModel preorder : preorders) {
            productIds.add(preorder.getProductId());
        }
        emitter.onComplete();
    }

    private void applyPreorderIds(HashSet<Long> productIds) throws Exception {
        adapter.setPreorderIds(productIds);
    }

    /**
     * The emitted list is ignored. loadAkaProductIds reads the current items straight from
     * CartRepository.
     */
    private void onAkaListChanged(List<?> baskets) {
        final HashSet<Long> akaProductIds = new HashSet<>();
        addDisposable(
                Completable.create(e -> loadAkaProductIds(akaProductIds, e))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> onAkaIdsLoaded(akaProductIds))
        );
    }

    private static void loadAkaProductIds(HashSet<Long> akaProductIds, CompletableEmitter emitter) throws Exception {
        List<ProductAkaItem> akaProducts = CartRepository.INSTANCE.getItems();
        for (ProductAkaItem item : akaProducts) {
            // Uses the simple product id when it is positive and falls back to the item id
            // otherwise. For example, simpleProductId 42 with id 10 gives 42, and simpleProductId
            // 0 with id 10 gives 10.
            long akaId = item.getSimpleProductId() > 0 ? item.getSimpleProductId() : item.getId();
            akaProductIds.add(akaId);
        }
        emitter.onComplete();
    }

    /**
     * Runs on the main thread after the io work completes. If the adapter is gone by then, the ids
     * go to the subclass hook.
     */
    private void onAkaIdsLoaded(HashSet<Long> akaProductIds) throws Exception {
        if (adapter != null) {
            adapter.setBasketProductIds(akaProductIds);
        } else {
            onProductIdsLoaded(akaProductIds);
        }
    }

    /**
     * Chooses a two-column grid or a single list from the stored view-mode preference. In grid
     * mode a loader row spans both columns, so a loader at position 20 returns 2 and ordinary rows
     * return 1. The size check returns 1 for positions past the list instead of throwing.
     */
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        LinearLayoutManager linearLayoutManager;
        if (AppPrefs.getInstance().isListViewModeGrid()) {
            WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(context, 2);
            linearLayoutManager = gridLayoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getAdapter() != null && getAdapter().getProductArrayList().size() > position && getAdapter().getProductArrayList().get(position).getLoader()) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
        } else {
            linearLayoutManager = new WrapContentLinearLayoutManager(context);
        }
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    /**
     * Reads the first visible position before replacing the manager, because
     * getFirstVisiblePosition reads the old one. Old decorations are removed before setupDividers,
     * otherwise a grid-to-list switch would stack both divider styles. notifyDataSetChanged
     * rebinds rows for the new mode, and then the view scrolls back to the saved row.
     */
    public void recreateLayoutManager() {
        if (getAdapter() == null) {
            return;
        }
        int pos = getFirstVisiblePosition();
        getAdapter().refreshGridMode();
        layoutManager = createLayoutManager(getSafeContext());
        recyclerView.setLayoutManager(layoutManager);
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        setupDividers();
        getAdapter().notifyDataSetChanged();
        recyclerView.scrollToPosition(pos);
    }

    /**
     * Any failure, such as a null manager or one of another class, yields 0. An empty list yields
     * RecyclerView.NO_POSITION (-1) from the manager itself.
     */
    protected int getFirstVisiblePosition() {
        try {
            if (layoutManager instanceof WrapContentGridLayoutManager) {
                return ((WrapContentGridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else {
                return ((WrapContentLinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Unlike getFirstVisiblePosition this has no fallback, so a null or other manager type throws.
     */
    protected int getLastVisiblePosition() {
        if (layoutManager instanceof WrapContentGridLayoutManager) {
            return ((WrapContentGridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            return ((WrapContentLinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
    }


    /**
     * Does not add anything to the basket. It records the selection for analytics and opens the
     * product card. The reported position is the adapter index minus one, so index 3 is sent as 2.
     */
    @Override
    public void addToCart(Product product, int goodsCount) {
        selectedProduct = product;
        if (getAdapter() != null) {
            analyticsTracker.get().trackProductSelected(product, getScreenName(), getAdapter().indexOfProduct(product) - 1);
        }
        openProductCard(product);
    }

    private void openProductCard(Product product) {
        ProductCardFragment productCardFragment =
                ProductCardFragment.Companion.newInstance(
                        product.getProductId(),
                        product.getPromotionId(),
                        product.getPromotionName(),
                        "",
                        false,
                        product
                );
        productCardFragment.setCallback(this);
        // The tag includes the product id, so cards for different products get distinct tags.
        addFragment(productCardFragment, ProductCardFragment.getFragmentTag() + product.getProductId(), true);
    }

    @Override
    public void addToCartWithAction(Product product, Runnable onCompleted) {
        confirmThenRun(product, true, onCompleted);
    }


    @Override
    public void onFavoriteToggled(Product item) {
        selectedProduct = item;
        onFavouriteClick(item, true);
    }

    @Override
    public void onProductClicked(Product product) {
        // Set before the activity starts, because onActivityResult marks this product when the
        // request comes back.
        selectedProduct = product;
        Intent intent = new Intent(getSafeContext(), ReportAboutInStockActivity.class);
        intent.putExtra("product_id", product.getProductId());
        intent.putExtra("preorder_without_price", true);
        // 1000 is the request code matched in onActivityResult.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onProductUpdated(Product product) {
        selectedProduct = product;
    }

    @Override
    public void onProductOpened(Product product) {
        selectedProduct = product;
        openProduct(product);
    }

    /**
     * The rows read the favourite flag when bound, so a redraw shows the new state.
     */
    @Override
    public void refreshFavouriteState() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only RESULT_OK is handled. Code 1000 marks selectedProduct as awaited and shows the await
     * message, and code 1001 shows the favourites message. Both mark the product in the adapter,
     * and other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                selectedProduct.setAwait(true);
                if (getAdapter() != null) {
                    getAdapter().markInBasket(selectedProduct);
                }
                showMessage(R.string.you_added_product_to_await_list);
            } else if (1001 == requestCode) {
                if (getAdapter() != null) {
                    getAdapter().markInBasket(selectedProduct);
                }
                showMessage(R.string.you_added_product_to_favorites);
            }
        }
    }

    private void showMessage(int messageId) {
        new CustomDialogBuilder().message(getString(messageId)).cancelable(true).show(requireActivity());
    }

    /**
     * Signals that loading has ended through the hook, then redraws only while attached. The
     * selected product's row is updated before the full redraw so the redraw shows its new data.
     */
    protected void refreshData() {
        onLoadingStateChanged(false);
        if (isAdded()) {
            if (getAdapter() != null) {
                if (selectedProduct != null) {
                    getAdapter().updateProduct(selectedProduct);
                }
                getAdapter().notifyDataSetChanged();
            }
            onPageLoaded(loadedCount);
        }
    }

    /**
     * Page resolution: the given page, else sourceType, else CATEGORY. For example, null with a
     * null sourceType gives CATEGORY. finalPage exists because page is reassigned, and lambdas may
     * capture only effectively final locals.
     */
    @Override
    public void onProductOptionSelected(Product product, String addSource, AnalyticPage analyticPage) {
        selectedProduct = product;
        AnalyticPage page = analyticPage;
        if (page == null) {
            page = sourceType != null ? sourceType : AnalyticPage.CATEGORY;
        }
        if (FeatureFlags.INSTANCE.isEnabled()) {
            setBlockingLoadingVisible(false);
        }
        AnalyticPage finalPage = page;
        // The request runs on an io thread and both outcomes are handled on the main thread.
        addDisposable(addProductToBasket(product).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(cartResponse -> onAddToBasketResponse(product, finalPage, cartResponse), throwable -> onAddToBasketError(product, throwable)));
    }

    /**
     * No-op hook that refreshData calls with false.
     */
    protected void onLoadingStateChanged(boolean showProgress) {
    }

    /**
     * Validation errors take precedence over the success flag. Only errors with code 120025 open a
     * dialog, and any other error code shows nothing. On success it runs the package, accessory
     * and service checks, then tracks the add once the basket reloads, and finally marks the
     * product in the basket.
     */
    private void onAddToBasketResponse(Product product, AnalyticPage page, AddProductBasketResponse cartResponse) throws Exception {
        hideLoadingDialog();
        if (cartResponse.getResult().getErrors() != null && !cartResponse.getResult().getErrors().isEmpty()) {
            for (ValidationError validationError : cartResponse.getResult().getErrors()) {
                if (validationError.getCode() == 120025L) {
                    showPurchaseErrorDialog(validationError, product, false, false);
                }
            }
        } else if (cartResponse.isSuccess()) {
            onBuyWithChecks(product, cartResponse.getResult().getHasPackages(),
                    cartResponse.getResult().getHasAccessories(),
                    cartResponse.getResult().getHasServices());
            loadBasketInfo((CartResponse cr) -> trackAddToCart(product, page, cr));
            product.setInBasket(true);
            showErrorToast(true);
            if (getAdapter() != null) {
                getAdapter().markInBasket(product);
            }
        } else {
            Toast.makeText(getActivity(), R.string.failed_to_add_to_card, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Logs the failure and marks the product in the adapter. The toast is shown only while the
     * fragment is attached to an activity.
     */
    private void onAddToBasketError(Product product, Throwable throwable) throws Exception {
        hideLoadingDialog();
        LogUtil.logException(throwable);
        if (getAdapter() != null) {
            getAdapter().markInBasket(product);
        }
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.failed_to_add_to_card), Toast.LENGTH_SHORT).show();
        }
    }

    private void trackAddToCart(Product product, AnalyticPage page, CartResponse cartResponse) {
        trackBasketProduct(
                cartResponse.getResult(),
                product,
                "Add to cart",
                null,
                null,
                null,
                null,
                page
        );
    }

    /**
     * Users without an id get the authorization dialog, added to the child back stack. The buy
     * dialog opens only if that dialog reports success on dismissal.
     */
    public void onBuyClicked(Product product) {
        if (!Utils.hasUserId()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction().addToBackStack(AuthorizationDialog.Companion.getTag());
            AuthorizationDialog.newInstance().setOnDismissListener(authorized -> onAuthorizationResult(product, authorized)).show(transaction, "");
        } else {
            openBuyDialog(product);
        }
    }

    /**
     * Returns Unit.INSTANCE because the dismiss listener is a Kotlin function type that returns
     * Unit.
     */
    private Unit onAuthorizationResult(Product product, Boolean authorized) {
        if (authorized) {
            openBuyDialog(product);
        }
        return Unit.INSTANCE;
    }

    // Products bought by e-mail use their own dialog, all others the request dialog
    private void openBuyDialog(Product product) {
        if (product.isEmailForBuy()) {
            showBuyFromEmailDialog(product);
        } else {
            showBuyRequestDialog(product);
        }
    }

    private void showBuyFromEmailDialog(Product product) {
        BuyCarDialog dialog = BuyCarDialog.createResult(true);
        dialog.setProduct(product);
        // The listener captures the dialog so the result handler can dismiss it.
        dialog.setOnEmailSentListener(response -> onBuyFromEmailResult(dialog, response));
        dialog.show(getChildFragmentManager(), BuyCarDialog.Companion.getTag());
    }

    private void showBuyRequestDialog(Product product) {
        BuyFromOtherCityDialog dialog = BuyFromOtherCityDialog.newInstance(true);
        dialog.setProduct(product);
        dialog.setResultListener(api -> onBuyRequestResult(dialog, api));
        dialog.show(getChildFragmentManager(), BuyFromOtherCityDialog.Companion.getTag());
    }

    /**
     * When there are errors, it dismisses the dialog and shows the first error's message. When
     * success is TRUE, it dismisses and shows a follow-up dialog. If success is false or null with
     * no errors, the dialog stays open. Boolean.TRUE.equals also covers a null success.
     */
    private Unit onBuyFromEmailResult(BuyCarDialog dialog, BuyFromEmailResponse response) {
        if (response.getErrors() != null && !response.getErrors().isEmpty()) {
            dialog.dismiss();
            new CustomDialogBuilder().title(getString(R.string.error_title))
                    .message(((BuyFromEmailError) response.getErrors().get(0)).getMessage())
                    .iconRes(R.drawable.ic_error).positiveText(getString(R.string.ok)).clearActions().outlinedStyle()
                    .show(requireActivity());
        } else if (Boolean.TRUE.equals(response.getSuccess())) {
            dialog.dismiss();
            BuyCarDialog.create().show(getChildFragmentManager(), BuyCarDialog.Companion.getTag());
        }
        return Unit.INSTANCE;
    }

    /**
     * Both branches dismiss the request dialog. Success opens a new instance through the
     * no-argument factory, and failure shows the response's error text.
     */
    private Unit onBuyRequestResult(BuyFromOtherCityDialog dialog, OrderCancelResponseApi api) {
        if (api.getSuccess()) {
            dialog.dismiss();
            BuyFromOtherCityDialog.newInstance().show(getChildFragmentManager(), BuyFromOtherCityDialog.Companion.getTag());
        } else {
            dialog.dismiss();
            new CustomDialogBuilder().title(getString(R.string.error_title)).message(api.getErrText())
                    .iconRes(R.drawable.ic_error).positiveText(getString(R.string.ok)).clearActions().outlinedStyle()
                    .show(requireActivity());
        }
        return Unit.INSTANCE;
    }

    /**
     * Only tablets get a new layout manager here. Existing decorations are left in place, and
     * phones keep their current manager.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Utils.isTablet(getSafeContext())) {
            layoutManager = createLayoutManager(getSafeContext());
            if (recyclerView != null) {
                recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the adapter's listener reference is dropped. The adapter itself is kept for the
        // next view.
        if (adapter != null) adapter.clearListener();
    }

    @Subscribe
    public void onEvent(PdfViewModel event) {
        throw null;
    }

    @Override
    public void onPause() {
        // Captured before super.onPause so the position comes from the still-attached layout.
        savedScrollPosition = getFirstVisiblePosition();
        super.onPause();
    }

    /**
     * Does nothing before a RecyclerView has been set up.
     */
    public void addScrollListener(RecyclerView.OnScrollListener listener) {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(listener);
        }
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    protected RVProductAdapter<Product> getAdapter() {
        return adapter;
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }


    /**
     * Each call replaces the adapter and registers new observers, with the same wiring order as
     * setupRecyclerView. sourceType is stored first so later add-to-basket calls can fall back to
     * it.
     */
    protected void initList(Context context, final RecyclerView rcList, ArrayList<Product> items, int adapterType, AnalyticPage analyticPage) {
        sourceType = analyticPage;

        recyclerView = rcList;
        this.adapterType = adapterType;
        adapter = createAdapter(items, adapterType);
        adapter.setActions(this);
        adapter.setListener(this);
        layoutManager = createLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        setupDividers();
        observeData();
    }
}

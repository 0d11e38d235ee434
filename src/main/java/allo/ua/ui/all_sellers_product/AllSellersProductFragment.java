/*
 * Shows the sellers' offers for one product as a paged list and turns row actions into cart,
 * favourite, stock-subscription, reviews and login flows. onCreate reads the product id and builds
 * the adapter. initViews then builds a SellersPresenterImpl with that id and asks it for page 1.
 * The presenter answers through the SellersView callbacks, such as showOffers, showNextPage,
 * showTitle and showPageError. The paging fields (page, isLoading, isLastPage) are shared between
 * the scroll listener and those callbacks. Row clicks arrive through OnOfferClickListener, and
 * needsReload asks the presenter to refresh rows that are already loaded when the view comes back.
 */
package allo.ua.ui.all_sellers_product;

import allo.ua.R;
import allo.ua.data.models.SellersResponse;
import allo.ua.data.models.basket_cart.AddProductBasketResponse;
import allo.ua.data.models.productCard.Product;
import allo.ua.data.models.productCard.ProductCard;
import allo.ua.data.room.model.FavoriteModel;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.activities.report.ReportAboutInStockActivity;
import allo.ua.ui.dialogs.SellerDifferenceTooltipDialog;
import allo.ua.ui.product_card.ProductCardFragment;
import allo.ua.ui.widget.CustomFontTextView;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LocaleHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.ViewUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.auth2.AuthorizationDialog;
import app.cart.CartRepository;
import app.favorites.FavoriteStoreDb;
import app.prefs.AppPrefs;
import app.reviews.ReviewsFragment;

import java.util.List;

import kotlin.Unit;

import listeners.EndlessScrollListener;

import org.greenrobot.eventbus.EventBus;

import base.BaseFragment;

import events.ProductEventTracker;

import sellers.SellersPresenter;
import sellers.SellersPresenterImpl;
import sellers.SellersRepository;
import sellers.SellersView;

/**
 * Serves both as the presenter's view and as the adapter's click listener, so the same instance is
 * handed to SellersPresenterImpl and to SellersProductAdapter.
 */
public class AllSellersProductFragment extends BaseFragment implements SellersView ,
        SellersProductAdapter.OnOfferClickListener {

    @BindView(R.id.tv_title_all_sellers_product)
    protected CustomFontTextView tvTitleSellersProduct;
    @BindView(R.id.tv_sub_title_all_sellers_product)
    protected CustomFontTextView tvSubTitleSellersProduct;
    @BindView(R.id.rv_all_sellers_product)
    protected RecyclerView rvSellersProduct;

    /**
     * Created once in onCreate and set on each new RecyclerView. It holds the offer rows plus an
     * optional loading footer row.
     */
    private SellersProductAdapter adapter;
    /**
     * Built anew in every initViews call with the current productId, and told to finish in
     * onDestroy.
     */
    private SellersPresenter presenter;

    /**
     * Used both as the argument key set by newInstance and as the saved-state key written in
     * onSaveInstanceState.
     */
    private static final String KEY_BUNDLE_PRODUCT_ID = "key_bundle_product_id";

    /**
     * Set by onProductClick or by ReloadEvent. onViewCreated reads it to refresh the rows already
     * shown, then clears it.
     */
    private boolean needsReload;
    /**
     * Id of the product whose offers are listed. It is 0 when the fragment has no arguments.
     */
    private int productId;

    private LinearLayoutManager layoutManager;
    /**
     * Number of the last page requested, starting at 1. onLoadMore raises it before each
     * loadMoreOffers call, and a failed page does not lower it.
     */
    private int page = 1;
    /**
     * Set when a page arrives without a footer or when a page fails. Once set, nothing in this
     * class clears it.
     */
    private boolean isLastPage;
    /**
     * True from onLoadMore until showNextPage or showPageError clears it.
     */
    private boolean isLoading;

    /**
     * Puts productId into the arguments so that onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static AllSellersProductFragment newInstance(int productId) {
        AllSellersProductFragment fragment = new AllSellersProductFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_BUNDLE_PRODUCT_ID, productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getScreenName() {
        return "AllSellersProductFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_sellers_product;
    }

    /**
     * productId must already be set by onCreate, because the presenter is built with it. The
     * adapter comes from onCreate and is kept across view recreation, so its rows survive and
     * offers are requested only while it holds no rows.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        presenter = new SellersPresenterImpl(new SellersRepository(), this, productId);
        initToolbar();
        layoutManager = new LinearLayoutManager(requireContext());
        rvSellersProduct.setLayoutManager(layoutManager);
        rvSellersProduct.setAdapter(adapter);
        if (adapter.getItems().isEmpty()) {
            presenter.loadOffers(productId, page, LocaleHelper.getLanguage(requireContext()));
        }
        setupPagination();
        super.initViews(view, savedInstanceState);
    }

    private void setupPagination() {
        // The last page is known from the server's answer (isLastPage), not from a page's size.
        rvSellersProduct.addOnScrollListener(new EndlessScrollListener(layoutManager, 1) {
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            protected void onLoadMore() {
                // Marks the load as running before the request, so isLoading() reports true to the
                // listener until a next-page or error callback clears it.
                isLoading = true;
                page++;
                presenter.loadMoreOffers(productId, page, LocaleHelper.getLanguage(requireContext()));
            }
        });
    }

    @Override
    public void showOffers(List<SellersResponse.ProductOffer> products, boolean showFooter) {
        adapter.addItems(products);
        if (showFooter) {
            adapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    @Override
    public void showNextPage(List<SellersResponse.ProductOffer> offers, boolean showFooter) {
        // The old footer is removed before appending, so the new rows follow the last real offer
        // and any new footer ends up last.
        adapter.removeLoadingFooter();
        isLoading = false;
        adapter.addItems(offers);
        if (showFooter) {
            adapter.addLoadingFooter();
        } else {
            isLastPage = true;
        }
    }

    @Override
    public void openProductCard(ProductCard productCard) {
        // Shows the card in a ReviewsFragment dialog through the parent fragment manager.
        ReviewsFragment.newInstance(productCard).show(getParentFragmentManager(), ReviewsFragment.Companion.getTagName());

    }

    @Override
    public void showPageError(String error) {
        showError(error);
        adapter.removeLoadingFooter();
        isLoading = false;
        isLastPage = true;
    }

    @Override
    public void showProgress() {
        DialogHelper.getInstance().showProgress(getContext());
    }

    @Override
    public void hideProgress() {
        DialogHelper.getInstance().hideLoadingIfActive(getContext());
    }

    @Override
    public void showError(String error) {
        Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTitle(String sellerName) {
        String[] sellerNameSplit = sellerName.split(":");
        if (sellerNameSplit.length >= 2) {
            tvTitleSellersProduct.setText(getString(R.string.template_text_colon, sellerNameSplit[0]));
            tvSubTitleSellersProduct.setText(sellerNameSplit[1].trim());
        } else {
            tvTitleSellersProduct.setText(sellerName);
            ViewUtil.hide(tvSubTitleSellersProduct);
        }
        // The progress dialog is also closed here, when the title arrives.
        hideProgress();
    }

    @Override
    public void onProductClick(int menuPosition, String productId) {
        needsReload = true;
        openFragment(ProductCardFragment.newInstance(Utils.parseIntOrDefault(productId)), true);
    }

    @Override
    public void onRatingClick(int pos, String productId) {
        presenter.loadProductCard(productId, null);
    }

    @Override
    public void onSellerTooltipClick(SellersResponse.ProductOffer.Seller seller, String sellerName) {
        if (!seller.getLink().isEmpty() || !seller.getLogo().isEmpty() || !seller.getTooltipContent().isEmpty()) {
            new SellerDifferenceTooltipDialog(requireContext())
                    .showTooltip(seller.getLink(), seller.getLogo(), seller.getTooltipContent());
        }
    }

    @Override
    public void onFavouriteChanged(boolean isFavourite, int menuAdapterPosition, boolean hasToken) {
        if (!hasToken) {
            SellersResponse.ProductOffer product = adapter.getItem(menuAdapterPosition);
            product.setFavourit(isFavourite);
            adapter.setItem(product, menuAdapterPosition);
        } else {
            refreshFavourites();
        }
    }

    @Override
    public void markFavourites(List<Integer> favouritesProductsIds) {
        List<SellersResponse.ProductOffer> products = adapter.getItems();
        for (SellersResponse.ProductOffer product: products) {
            if (favouritesProductsIds.contains(product.getProductIdInt())) {
                product.setFavourit(true);
                adapter.updateItem(product);
            }
        }
    }

    @Override
    public void showRemovedFromFavourites() {
        // The toast is shown only when the host is MainActivity.
        if (getBaseActivity() instanceof MainActivity) {
            getBaseActivity().showCustomToast(getString(R.string.removeFromFavourites), R.drawable.from_favorite_toast, -1, 1000);
        }
    }

    @Override
    public void logAddToCart(SellersResponse.ProductOffer product) {
        ProductEventTracker.getInstance().onAddToBasket(product.getProductIdInt());
    }

    @Override
    public void updateOffer(SellersResponse.ProductOffer offer) {
        adapter.updateItem(offer);
    }

    @Override
    public void updateOfferAt(SellersResponse.ProductOffer product, int position) {
        adapter.setItem(product, position);
    }

    @Override
    public void onBuyButtonClick(int adapterPosition, SellersResponse.ProductOffer product, int buttonType) {
        // buttonType is the view type of the product's buy buttons
        switch (buttonType) {
            // Types 2, 5 and 7 go straight to the cart, with no further checks.
            case 2:
            case 5:
            case 7:
                addToCart(adapterPosition, product);
                break;
            // Type 1 goes to the cart only when stock status is 3 and price is 0. Any other type-1
            // offer opens the stock report screen with request code 1001 and
            // preorder_without_price set.
            case 1:
                if (product.getStockStatusInt() == 3 && product.getPrice() == 0){
                    addToCart(adapterPosition, product);
                } else {
                    Intent intent = new Intent(getBaseActivity(), ReportAboutInStockActivity.class);
                    intent.putExtra("product_id", product.getProductId());
                    intent.putExtra("preorder_without_price", true);
                    startActivityForResult(intent, 1001);
                }
                break;
            // Type 8 goes to login when the product is already in the cart or when
            // verifyStockAndOTT fails. Otherwise the product is added to the cart.
            case 8:
                if (CartRepository.INSTANCE.containsProduct(product.getProductIdInt()) || !verifyStockAndOTT(product)) {
                    openLogin();
                } else {
                    addToCart(adapterPosition, product);
                }
                break;
            // Types 3 and 6 only close this screen and post the login event.
            case 3:
            case 6:
                openLogin();
                break;
            // Type 0 uses a stored email directly, calling the presenter while a progress dialog
            // shows. Without an email, the row position is remembered so that onActivityResult can
            // refresh that row when the report screen returns RESULT_OK.
            case 0:
                String email = AppPrefs.getInstance().getUserEmail();
                if (!TextUtils.isEmpty(email)) {
                    DialogHelper.getInstance().showProgress(getContext());
                    presenter.subscribeToStock(email, product.getProductId(), null, adapterPosition, product);
                } else {
                    adapter.setSelectedPosition(adapterPosition);
                    Intent intent = new Intent(getBaseActivity(), ReportAboutInStockActivity.class);
                    intent.putExtra("product_id", product.getProductIdInt());
                    startActivityForResult(intent, 1000);
                }
                break;
            // Any other button type is ignored.
            default:
        }
    }

    /**
     * True only for stock status 1 or 3. Only the type-8 branch uses it.
     */
    private boolean verifyStockAndOTT(SellersResponse.ProductOffer offer) {
        return offer.getStockStatusInt() == 1 || offer.getStockStatusInt() == 3;
    }

    /**
     * Null or unsuccessful responses are filtered out, so onAddedToCart runs only on success;
     * errors go to LogUtil.logException. The request names the offer's product with this screen's
     * productId as its main offer.
     */
    private void addToCart(int adapterPosition, @NonNull SellersResponse.ProductOffer product) {
        addDisposable(addProductToBasket(productId, product.getProductIdInt(), Product.PRODUCT_TYPE_DIFFERENT_SELLERS, 0L, null)
                .filter(l->isCartSuccess(l))
                .subscribe(t -> onAddedToCart(product, adapterPosition, t), LogUtil::logException));
    }

    /**
     * A null response counts as failure, so the filter drops it without calling isSuccess.
     */
    private static boolean isCartSuccess(AddProductBasketResponse cartResponse) throws Exception {
        return cartResponse != null && cartResponse.isSuccess();
    }

    /**
     * Shows the toast, refreshes the basket info, then flags the offer as in the basket and
     * replaces its row at the position captured when the button was clicked, so the row redraws.
     * cartResponse is not read.
     */
    private void onAddedToCart(@NonNull SellersResponse.ProductOffer product, int adapterPosition, AddProductBasketResponse cartResponse) throws Exception {
        showCartToast();
        loadBasketInfo();
        product.setProductInBasket(true);
        updateOfferAt(product, adapterPosition);
    }

    private int getFavouriteColor(boolean isFavourite) {
        // The corporate colour marks a favourite and the sub-text colour marks a non-favourite. It
        // tints the menu icon.
        return androidx.core.content.ContextCompat.getColor(requireContext(), isFavourite ? R.color.corporateAlloColor : R.color.subTextColor);
    }

    /**
     * Reads the whole local FavoriteStoreDb on every call and stops at the first id match. An
     * empty store gives false. The offer's own favourite flag is not consulted.
     */
    private boolean isFavourite(SellersResponse.ProductOffer product) {
        boolean isFavourite = false;
        List<FavoriteModel> favouriteModels = FavoriteStoreDb.INSTANCE.getAll();
        for (int i = 0; i < favouriteModels.size(); i++) {
            if (favouriteModels.get(i).getProductId() == product.getProductIdInt()) {
                isFavourite = true;
                break;
            }
        }
        return isFavourite;
    }

    @Override
    public void onMenuClick(int menuAdapterPosition, SellersResponse.ProductOffer product, View v) {
        PopupMenu popup = new PopupMenu(requireContext(), v, R.style.CustomPopupMenu);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_sellers_offer, popup.getMenu());
        boolean isFavourite = isFavourite(product);
        int color = getFavouriteColor(isFavourite);
        updateMenuItem(popup, R.id.menu_item_favourite, color, isFavourite ? R.string.removeFromFavourites : R.string.toFavourite);
        popup.setOnMenuItemClickListener(item -> onMenuItemClicked(product, menuAdapterPosition, item));
        androidx.appcompat.view.menu.MenuPopupHelper menu = new androidx.appcompat.view.menu.MenuPopupHelper(requireContext(), (androidx.appcompat.view.menu.MenuBuilder) popup.getMenu(), v);
        menu.setForceShowIcon(true);
        menu.setGravity(Gravity.END);
        menu.show();

    }

    private boolean onMenuItemClicked(SellersResponse.ProductOffer product, int pos, MenuItem item) {
        // Every item goes through the favourite handler, which returns false for any id other than
        // menu_item_favourite.
        return onFavouriteMenuItem(item, product, pos);
    }

    private boolean onFavouriteMenuItem(MenuItem menuItem, SellersResponse.ProductOffer product, int position) {
        // The position is stored before the id check, so onFavouriteDialogResult can find the row
        // after a login.
        adapter.setSelectedPosition(position);
        if (menuItem.getItemId() != R.id.menu_item_favourite) {
            return false;
        }
        toggleFavourite(product, position);
        return true;
    }

    private void updateMenuItem(PopupMenu popupMenu, int menuId, int favouriteColor, int resId) {
        // SRC_IN replaces the icon's colour with favouriteColor and keeps its shape. menuId must
        // exist in the inflated menu and have an icon.
        popupMenu.getMenu().findItem(menuId).getIcon().setColorFilter(favouriteColor, PorterDuff.Mode.SRC_IN);
        popupMenu.getMenu().findItem(menuId).setTitle(getString(resId));
    }

    private void toggleFavourite(SellersResponse.ProductOffer product, int position) {
        // Users with a user id toggle at once, based on the local store. Others get the
        // authorization dialog, which is added to the back stack, and the action continues in
        // onFavouriteDialogResult.
        if (Utils.hasUserId()) {
            updateFavourite(isFavourite(product), product, position, false);
        } else {
            FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction().addToBackStack(AuthorizationDialog.Companion.getTag());
            AuthorizationDialog.newInstance().setOnDismissListener(r -> onFavouriteDialogResult(r)).show(fragmentTransaction, "");
        }
    }

    /**
     * isFavourite is the current state, so true removes the favourite and false adds it.
     * fromOffers is passed on only for adds: false from the menu and true after a login.
     */
    private void updateFavourite(boolean isFavourite, @NonNull SellersResponse.ProductOffer product, int pos, boolean fromOffers) {
        if (isFavourite) {
            presenter.removeFromFavourites(AppPrefs.getInstance().getCustomerId(), product.getProductIdInt(), pos);
        } else {
            presenter.addToFavourites(AppPrefs.getInstance().getCustomerId(), product, pos, fromOffers);
        }
    }

    private Unit onFavouriteDialogResult(Boolean result) {
        if (result) {
            // After a successful login, the product at the remembered position is always added,
            // since isFavourite is passed as false and the local store is not checked. The method
            // returns Unit because the dismiss listener is a Kotlin function type.
            SellersResponse.ProductOffer product = adapter.getItem(adapter.getSelectedPosition());
            if (product != null) {
                updateFavourite(false, product, adapter.getSelectedPosition(), true);
            }
        }
        return Unit.INSTANCE;
    }

    private void refreshFavourites() {
        if (Utils.hasUserId()) {
            presenter.loadFavourites();
        }
    }

    private void openLogin() {
        // The screen is closed first, then 10001 is posted on the default EventBus for a
        // subscriber elsewhere to act on.
        closeScreen();
        EventBus.getDefault().post(10001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code of the stock report screen
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // The selected position was set before the report screen was started for button type
            // 0.
            updateOffer(adapter.getItem(adapter.getSelectedPosition()));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Observes with the view lifecycle owner, so the observer lasts only as long as the
        // current view and is added again with each new view.
        events.ReloadEvent.INSTANCE.observe(getViewLifecycleOwner(), this::setNeedsReload);
    }

    private void setNeedsReload(Boolean needsReload) {
        this.needsReload = needsReload;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Refreshes only when rows are already present, because an empty adapter is filled by
        // initViews instead. Clearing the flag limits this to one refresh per request.
        if (adapter != null && needsReload && !adapter.getItems().isEmpty()) {
            presenter.refreshOffers(adapter.getItems());
            needsReload = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps its adapter, paging fields and needsReload across
        // configuration changes, and onCreate does not run again then.
        setRetainInstance(true);
        // On first creation the id comes from the arguments, or 0 if there are none. After a
        // restore it comes from the state saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            productId = getArguments() != null ? getArguments().getInt(KEY_BUNDLE_PRODUCT_ID) : 0;
        } else {
            productId = savedInstanceState.getInt(KEY_BUNDLE_PRODUCT_ID);
        }
        adapter = new SellersProductAdapter(this);
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_BUNDLE_PRODUCT_ID, productId);
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        // Sets the toolbar again each time the fragment is shown, not only when its view is built.
        initToolbar();
    }

    private void initToolbar() {
        // Does nothing when no toolbar controller is available.
        allo.ua.utils.toolbar.ToolbarController toolbarHelper = getToolbarController();
        if (toolbarHelper != null) {
            toolbarHelper
                    .setTitleText(allo.ua.utils.toolbar.ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.txt_toolbar_title_all_sellers_screen))
                    .setCallback(allo.ua.utils.toolbar.ToolbarConfig.ToolbarState.BACK_STATE);
        }
    }
}

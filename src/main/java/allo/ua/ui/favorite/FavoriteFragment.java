/*
 * Shows the signed-in user's favourite products as a paged list on top of BaseProductsFragment.
 * FavoritesViewModel publishes the full list, a cached list, single pages and two loading flags.
 * The handlers here clear or fill the adapter from these, and the scroll listener asks for the
 * next page. A guest sees a login prompt whose button opens a phone authorization dialog, and a
 * successful login runs onRefreshData again. Paging state (page, endReached, loadingMore) returns
 * to its start values in resetAndLoad. The fragment gets Toggle events from EventBus between
 * onAttach and onDetach.
 */
package allo.ua.ui.favorite;

import allo.ua.R;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.auth2.AuthorizationDialog;

import app.event.EventObserver;

import app.models.Toggle;

import app.productlist.WishlistTab;

import allo.ua.data.models.productCard.Product;
import allo.ua.data.room.model.FavoriteModel;
import allo.ua.ui.products.BaseProductsFragment;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarController;
import allo.ua.utils.toolbar.ToolbarConfig;

import analytics2.AnalyticPage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends BaseProductsFragment {

    /**
     * Static, so one flag is shared by every instance. onProductsLoaded sets it back to false
     * after a full load.
     */
    public static boolean forceRefresh;

    /**
     * Index of the last favourite removed in onProductUpdated, and the place where a product that
     * is favourited again gets inserted.
     */
    private int scrollPosition = 0;
    /**
     * Starts at 1 and is increased before each request, so the first scroll to the bottom asks for
     * page 2.
     */
    private Integer page = 1;
    private boolean loading;
    /**
     * Set once a page brings fewer than 28 products; after that the scroll listener stops asking
     * for pages.
     */
    private boolean endReached = false;
    /**
     * Set before a page request and cleared only when a page with items arrives, so scroll events
     * in between do not send a second request.
     */
    private boolean loadingMore = false;
    /**
     * Lets refreshIfNeeded treat its first call apart from later ones.
     */
    private boolean firstLoad = true;
    private boolean hasBackState = false;
    private FavoritesViewModel viewModel;

    // requests the next page when the list is scrolled down close to its end
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls (dy > 0) near the bottom count, and loadingMore is set before
            // the request so the next scroll callbacks skip it.
            if (dy > 0 && isNearBottom() && !endReached && !loadingMore) {
                loadingMore = true;
                requestNextPage();
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach, so Toggle events arrive only while the
        // fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this)
                .get(FavoritesViewModel.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Toggle t) {
        // A checked Toggle clears the selection and, when the adapter list is empty, shows the
        // login prompt to guests and the empty state to signed-in users.
        if (t.isChecked()) {
            selectedProduct = null;
            onPageLoaded(0);
            if (getAdapter().getProductArrayList() != null && getAdapter().getProductArrayList().size() < 1) {
                updateEmptyMessage();
                if (!Utils.hasUserId()) {
                    setLoginPromptVisible(true);
                } else {
                    setEmptyStateVisible(true);
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Five streams go through EventObserver with Unit-returning handlers, while the favourites
        // list is observed directly with a plain method.
        viewModel.getAllProducts().observe(getViewLifecycleOwner(), new EventObserver<>(this::onProductsLoaded));

        viewModel.getCachedProducts().observe(getViewLifecycleOwner(), new EventObserver<>(this::onProductsRefreshed));

        viewModel.getPageProducts().observe(getViewLifecycleOwner(), new EventObserver<>(this::onMoreProductsLoaded));

        viewModel.getFullLoading().observe(getViewLifecycleOwner(), new EventObserver<>(this::onConnectionChanged));

        viewModel.getPageLoading().observe(getViewLifecycleOwner(), new EventObserver<>(this::onLoadingChanged));

        viewModel.getFavoritesList().observe(getViewLifecycleOwner(),
                this::onFavoritesUpdated);
    }

    /**
     * Both branches set the same title; only the menu state differs, back arrow or none.
     */
    private void configureToolbar(ToolbarController controller) {
        if (hasBackState) {
            controller
                    .setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                    .setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.favorite_fragment_set_title_text));
        } else {
            controller
                    .setMenuCallback(ToolbarConfig.ToolbarState.NONE)
                    .setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, getString(R.string.favorite_fragment_set_title_text));
        }
    }

    private void requestNextPage() {
        page++;
        loading = true;
        viewModel.loadFavoritesPage(page);
    }

    private void loadFavorites() {
        if (!Utils.hasUserId()) {
            showProducts(null);
            return;
        }

        setLoginPromptVisible(false);
        viewModel.loadAllFavorites();
    }

    /**
     * Puts paging back on page 1 and attaches the scroll listener again, so infinite scrolling
     * starts over for a fresh list.
     */
    private void resetAndLoad() {
        page = 1;
        endReached = false;
        loadingMore = false;
        showProducts(null, 1, AnalyticPage.WISHLIST);
        scrollToTop();
        addScrollListener(scrollListener);
    }

    /**
     * Three outcomes. A non-empty list with an adapter (for example 5 products) fills the list and
     * hides both prompts. Otherwise a guest gets the login prompt and a signed-in user the empty
     * state.
     */
    private void showProducts(ArrayList<Product> products) {

        updateEmptyMessage();

        if (getAdapter() != null && products != null && products.size() > 0) {
            getAdapter().setProducts(products);
            setEmptyStateVisible(false);
            setLoginPromptVisible(false);
        } else if (!Utils.hasUserId()) {
            setLoginPromptVisible(true);
        } else {
            setEmptyStateVisible(true);
        }
    }

    /**
     * Clears the adapter first so the full list replaces the current rows instead of adding to
     * them.
     */
    private Unit onProductsLoaded(ArrayList<Product> products) {
        if (getAdapter() != null) {
            getAdapter().clear();
        }
        showProducts(products);
        if (forceRefresh) {
            forceRefresh = false;
        }
        return Unit.INSTANCE;
    }

    private Unit onProductsRefreshed(ArrayList<Product> products) {
        if (getAdapter() != null) {
            getAdapter().clear();
        }
        showProducts(products);
        return Unit.INSTANCE;
    }

    /**
     * A page of 28 keeps paging going, while 27 or fewer marks the end. An empty page leaves the
     * adapter and both flags as they are, but the loader is hidden in every case.
     */
    private Unit onMoreProductsLoaded(ArrayList<Product> products) {
        if (!products.isEmpty()) {
            if (getAdapter() != null) {
                getAdapter().addProducts(products);
            }
            loadingMore = false;
            if (products.size() < 28) {
                endReached = true;
            }
        }

        loading = false;
        hideLoader();
        return Unit.INSTANCE;
    }

    /**
     * True shows the full-screen loader and hides the login prompt; false hides the sort bar.
     */
    private Unit onConnectionChanged(Boolean isFull) {
        if (isFull) {
            setLoginPromptVisible(false);
            showLoader();
        } else {
            hideSortBar();
        }
        return Unit.INSTANCE;
    }

    private Unit onLoadingChanged(Boolean isLoading) {
        if (getAdapter() == null) {
            return Unit.INSTANCE;
        }
        if (isLoading) {
            getAdapter().addLoader();
        } else {
            getAdapter().removeLoader();
        }
        return Unit.INSTANCE;
    }

    /**
     * The first emission while the view model is in INIT only starts its processing. Later
     * emissions reload only when the fragment under the top back-stack entry's tag is a
     * FavoriteFragment and this one is not resumed.
     */
    private void onFavoritesUpdated(List<FavoriteModel> favorites) {
        if (viewModel.getState() == FavoritesViewModel.LoadState.INIT) {
            viewModel.startProcessing();
        } else {
            int backStackEntryCount = getParentFragmentManager()
                    .getBackStackEntryCount();
            Fragment fragment = null;

            if (backStackEntryCount > 0) {
                fragment = getParentFragmentManager()
                        .findFragmentByTag(getParentFragmentManager()
                                .getBackStackEntryAt(backStackEntryCount - 1)
                                .getName());
            }

            if (favorites != null && fragment instanceof FavoriteFragment && !isResumed()) {
                onLocalFavoritesLoaded(favorites);
            }
        }
    }

    private Unit onLoginResult(Boolean isSuccess) {
        if (isSuccess) {
            onRefreshData();
        }
        return Unit.INSTANCE;
    }

    /**
     * The dialog goes on the parent back stack under its own tag before it is shown.
     */
    private Unit showLoginDialog() {
        AuthorizationDialog dialog = AuthorizationDialog.newPhoneDialog();
        FragmentTransaction transaction = getParentFragmentManager()
                .beginTransaction()
                .addToBackStack(AuthorizationDialog.getDialogTag());

        // The dialog goes on the back stack under its tag, and a successful dismiss runs
        // onRefreshData again.
        dialog.setOnDismissListener(this::onLoginResult)
                .show(transaction, AuthorizationDialog.getDialogTag());

        return Unit.INSTANCE;
    }

    public static FavoriteFragment newInstance() {
        FavoriteFragment fragment = new FavoriteFragment();
        fragment.sourceTag = "favorite";
        return fragment;
    }

    @Override
    protected void initContent(View view, Bundle savedInstanceState) {
        binding.productList.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getTrackedScreenName() {
        return "Favourite";
    }

    /**
     * True reuses the empty state and turns its footer button into a login button. False hides
     * both the empty state and the whole footer.
     */
    private void setLoginPromptVisible(boolean visible) {
        if (visible) {
            setEmptyStateVisible(true);
            binding.listFooter.actionButton.setText(getString(R.string.favorite_fragment_empty_view_text));
            binding.listFooter.actionButton.setButtonEnabled(true);
            binding.listFooter.actionButton.setClickListener(this::showLoginDialog);
        } else {
            setEmptyStateVisible(false);
            binding.listFooter.getRoot().setVisibility(View.GONE);
        }
    }

    /** Each show of the tab sets its toolbar again: the tab shown before set its own. */
    @Override
    public void refreshIfPending() {
        super.refreshIfPending();
        if (getToolbarManager() != null) configureToolbar(getToolbarManager());
    }

    /**
     * Hides the prompt, loads if needed, then sets the compare icon, the list type and the
     * toolbar.
     */
    @Override
    public void onRefreshData() {
        setLoginPromptVisible(false);
        refreshIfNeeded();
        updateCompareIcon();

        ToolbarController controller = getToolbarManager();
        applyListType(WishlistTab.FAVORITES);

        if (controller != null) {
            configureToolbar(controller);
        }
    }

    /**
     * On the first call it sets up and loads only when there is no adapter yet. Later calls reload
     * an empty list, or clear a non-empty list and show the prompt once the user is signed out.
     */
    private void refreshIfNeeded() {
        if (firstLoad) {
            firstLoad = false;
            if (getAdapter() == null) {
                resetAndLoad();
                loadFavorites();
            }
        } else if (getAdapter() != null) {
            if (getAdapter().getProductArrayList().isEmpty()) {
                loadFavorites();
            } else if (!Utils.hasUserId()) {
                getAdapter().clear();
                showProducts(null);
            }
        }
    }

    @Override
    protected String getScreenName() {
        return "WishList";
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    /**
     * Does nothing when the list is empty or the view or adapter is not there.
     */
    @Override
    public void scrollToTop() {
        if (getRecyclerView() != null && getAdapter() != null) {
            if (getAdapter().getProductArrayList()
                    .isEmpty()) {
                return;
            }
            getRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void onFavoriteToggled(Product product) {
        removeFromFavourites(getAdapter(), product);
    }

    /**
     * A favourite product not yet listed is inserted at scrollPosition. A product no longer
     * favourite is removed, and its old index is kept first; for example, removing the product at
     * index 4 sets scrollPosition to 4, so favouriting it again puts it back there.
     */
    @Override
    public void onProductUpdated(Product updatedProduct) {
        if (updatedProduct == null) return;

        if (updatedProduct.isFavourite()) {
            if (getAdapter().indexOfProduct(updatedProduct) == -1) {
                getAdapter().insertProduct(getScrollPosition(), updatedProduct);
            }
        } else {
            int index = getAdapter().indexOfProduct(updatedProduct);
            if (index != -1) {
                scrollPosition = index;
            }
            getAdapter().removeProduct(updatedProduct);
        }
    }

    private void updateEmptyMessage() {
        // Picks the empty-list message by whether a user id is stored.
        int textMessageId = Utils.hasUserId() ? R.string.favorite_fragment_text_message_id : R.string.favorite_fragment_text_message_id_2;
        setTitleRes(textMessageId);
    }

    /**
     * The passed list is not read; it just triggers a fresh load through the view model.
     */
    private void onLocalFavoritesLoaded(List<FavoriteModel> products) {
        loadFavorites();
    }
}

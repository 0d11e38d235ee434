/*
 * Shared base for fragments that show a product list with a compare bar, empty and skeleton
 * states, a loader and a list/grid switch. onCreateView inflates and binds the layout, hands it to
 * the subclass through initViews, then wires the compare click handlers and the app bar listener.
 * onViewCreated subscribes to the cart, favourites and comparison LiveData, so each emission
 * re-marks the adapter's products and redraws the list. Compare actions key on categoryId, falling
 * back to the selected product's category when it is -1 or 0, and read and write the shared
 * comparison repository singleton. Subclasses supply the screen title, build their own views, then
 * use the protected show and hide helpers to switch between states.
 */
package allo.ua.ui.products;

import allo.ua.R;
import allo.ua.data.models.Category;
import allo.ua.data.models.basket_cart.ProductAkaItem;
import allo.ua.data.models.productCard.Product;
import allo.ua.data.room.model.FavoriteModel;
import allo.ua.ui.products.adapter.RVProductAdapter;
import allo.ua.ui.promo.views.ButtonFilterSmallNew;
import allo.ua.ui.widget.button.ButtonRed;
import allo.ua.ui.widget.sceleton.ProductSceletonView;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import comparison.ComparisonFragment;

import app.navigation.BasketType;
import app.productlist.ProductListFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import analytics2.AnalyticPage;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 *
 * Constructor for product lists like category, favourite, comparision...
 */

public abstract class ProductListConstructorFragment extends ProductListFragment implements View.OnClickListener {
    /**
     * Process-wide comparison store: every instance of this fragment reads and writes the same
     * INSTANCE, and the observer added in onViewCreated sees changes made from any screen.
     */
    app.comparison.ComparisonRepository compareManager = app.comparison.ComparisonRepositoryImpl.INSTANCE;

    /**
     * Looked up from the activity rather than bound from this layout, so the binding class never
     * assigns it; it stays null when onCreateView runs without an activity.
     */
    private AppBarLayout appBarLayout;
    /**
     * The annotated views are assigned by ProductListConstructorFragment_ViewBinding, which is in
     * the same package and so can write these protected fields directly; they are null before
     * onCreateView binds them and after unbind.
     */
    @BindView(R.id.compareButtonsContainer)
    protected View vCompareButtonsContainerView;
    @BindView(R.id.compareItemsCount)
    protected TextView vCompareCountTextView;
    @BindView(R.id.clearComparedItems)
    protected View clearComparedItems;
    @BindView(R.id.toCompareItems)
    protected View toCompareItems;

    @BindView(R.id.productListCategory)
    protected RecyclerView vProductListCategoryRecyclerView;
    @BindView(R.id.no_products_group)
    protected View noProductsGroup;
    @BindView(R.id.no_products_description)
    protected TextView noProductsDescriptionTextView;
    @BindView(R.id.no_products_title)
    protected TextView noProductsTitle;
    @BindView(R.id.no_products_button_text)
    protected TextView noProductsButtonText;
    @BindView(R.id.no_products_button)
    protected View noProductsButton;


    @BindView(R.id.sceleton_view)
    protected ProductSceletonView sceletonView;

    @BindView(R.id.auth_fragment)
    protected FragmentContainerView authFFragmentContainerView;
    @BindView(R.id.favorite_empty_auth)
    protected View emptyAuthView;
    @BindView(R.id.image_empty)
    protected ImageView emptyImage;
    @BindView(R.id.title_text)
    protected TextView emptyTitleText;
    @BindView(R.id.title_description)
    protected TextView emptyDescriptionText;
    @BindView(R.id.button_favorite_auth)
    protected ButtonRed buttonAuth;
    @BindView(R.id.group_auth)
    protected Group buttonAuthGroup;

    @BindView(R.id.view_switch_group)
    protected View switchListModeGroup;
    @BindView(R.id.view_switch)
    protected AppCompatImageView switchListModeIcon;
    @BindView(R.id.view_switch_clickable)
    protected View switchListModeButton;
    @BindView(R.id.sort_spinner)
    protected AppCompatSpinner sortSpinner;
    @BindView(R.id.buttonFilter)
    protected ButtonFilterSmallNew filtersButton;
    @BindView(R.id.divider)
    protected View controlDivider;
    @BindView(R.id.loader)
    protected FrameLayout loader;
    /**
     * Kept across onCreateView calls so the layout can be reused when comparison is not allowed.
     */
    protected View rootView;

    /**
     * -1 means no category. Both -1 and 0 are treated as "no category", and the compare actions
     * then use the category of selectedProduct.
     */
    protected int categoryId = -1;
    /**
     * Passed to initList in showProducts; defaults to the category page.
     */
    protected AnalyticPage sourceType = AnalyticPage.CATEGORY;
    /**
     * Handed to each RVProductAdapter built by createAdapter; stays null unless a subclass sets
     * it.
     */
    protected String sourceName;


    /**
     * When true, onCreateView inflates a fresh layout on each call; when false, the first inflated
     * rootView is reused.
     */
    private boolean compareAllowed = true;
    /**
     * City id seen by the last onCreateView; it starts at -1, so the first call clears the adapter
     * unless the stored city id is itself -1.
     */
    private int lastSettingsValue = -1;

    /**
     * Mode applied by the last updateListModeIcon call; it starts false, so the first call
     * recreates the layout manager only when grid mode is on.
     */
    private boolean lastListMode;

    @Override
    public String getScreenName() {
        return "ProductListConstructorFragment";
    }

    /**
     * Shows the compare bar only while at least one product is compared. The guards skip calls
     * before the views are bound or after the fragment leaves its activity, since getResources
     * needs an attached fragment. For a count of 3 the plural is resolved with quantity 3 and 3 as
     * its format argument.
     */
    protected void updateCompareButtons(int compareCount) {
        if (vCompareButtonsContainerView == null || getActivity() == null) {
            return;
        }
        if (compareCount > 0) {
            vCompareButtonsContainerView.setVisibility(View.VISIBLE);
            vCompareCountTextView.setText(getResources().getQuantityString(R.plurals.compareListSize, compareCount, compareCount));
        } else {
            vCompareButtonsContainerView.setVisibility(View.GONE);
        }
    }


    /**
     * Lets the subclass set up its own views; isViewCreated is true only when onCreateView has
     * just inflated and bound a new layout, and false when the earlier rootView is reused.
     */
    protected abstract void initViews(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState, boolean isViewCreated);

    protected abstract String getScreenTitle();


    /**
     * Sets the product whose category the compare actions fall back to when categoryId is -1 or 0.
     */
    public void setCurrentProduct(Product product) {
        this.selectedProduct = product;
    }

    /**
     * Adds the product to comparison or removes it, in the fragment's category when one is set and
     * otherwise in the product's own, then refreshes the compare bar. For example, with categoryId
     * 0 and a product in category 42, the toggle happens in category 42.
     */
    public void toggleComparison(Product product) {
        LogUtil.logDebug(this, "addOrRemoveFromComparison, mCategory: " + categoryId + " Product: " + product);

        if (categoryId != -1 && categoryId != 0) {
            toggleComparisonInCategory(product, categoryId);
        } else {
            toggleComparisonInCategory(product, product.getCategoryId());
        }
        refreshCompareCount(true);
    }

    /**
     * Removes the product when the repository already holds it for this category; otherwise adds
     * it with the category's name from the local database, or an empty name when the database has
     * no such category. The returned Completable does nothing until subscribed, so it is
     * subscribed here and registered through addDisposable; a null result is skipped.
     */
    protected void toggleComparisonInCategory(Product product, int categoryId) {
        if (compareManager.containsProduct(product.getProductId(), categoryId)) {
            compareManager.removeProduct(product.getProductId(), categoryId);
        } else {
            Category category = app.database.DatabaseManager.peekInstance().getCategoryById(categoryId);
            Completable added = compareManager.addProduct(product.getProductId(), categoryId, category == null ? "" : category.getName());
            if (added != null) {
                addDisposable(added.subscribe());
            }
        }
    }

    /**
     * Updates the compare bar from the repository's count for the given category.
     */
    protected void loadCompareCount(int categoryId, boolean changeVisible) {
        updateCompareButtons(compareManager.countProducts(categoryId));
    }

    protected void setNoProductsDescription(int text) {
        noProductsDescriptionTextView.setText(text);
    }


    /**
     * refreshCompareCount then recounts for the fragment's effective category, which hides the bar
     * when that count is zero.
     */
    protected void clearCompareCategory(int productListCategoryId) {//delete all products from compare for current category
        compareManager.clearCategory(productListCategoryId);
        refreshCompareCount(true);
    }

    /**
     * Fills the shared empty-state view for the given tab. FAVORITES hides the list controls and
     * shows the auth group, with the sign-in button visible only when Utils.hasUserId is false;
     * BASKET picks its description by the same check. Any other tab leaves the views unchanged.
     */
    protected void showEmptyState(app.productlist.WishlistTab mode) {
        boolean auth = Utils.hasUserId();
        switch (mode) {
            case FAVORITES:
                emptyImage.setImageResource(R.drawable.ic_favorite_heart_big);
                emptyTitleText.setText(R.string.favorite_empty_header);

                switchListModeGroup.setVisibility(View.GONE);
                sortSpinner.setVisibility(View.GONE);
                filtersButton.setVisibility(View.GONE);

                buttonAuthGroup.setVisibility(View.VISIBLE);
                buttonAuth.setVisibility(auth ? View.GONE : View.VISIBLE);
                break;
            case BASKET:
                int text = auth ? R.string.basket_empty_description_login : R.string.basket_empty_description;
                emptyImage.setImageResource(R.drawable.ic_basket_big);
                emptyTitleText.setText(R.string.basket_empty_header);
                emptyDescriptionText.setText(text);
                break;
            default:
                break;
        }
    }

    /**
     * The null check covers calls before binding or after unbind.
     */
    protected void hideSkeleton() {
        if (sceletonView != null) {
            sceletonView.setVisibility(View.GONE);
        }
    }

    protected void showProducts(ArrayList<Product> products, int mode) {
        initList(
                getSafeContext(),
                vProductListCategoryRecyclerView,
                products,
                mode,
                sourceType
        );
    }

    public boolean isCompareAllowed() {
        return compareAllowed;
    }

    /*
     * This method checks if we are near the end of the list
     * */
    protected boolean isNearEndOfList() {
        // Fewer than 8 positions left counts as near the end. For example, an item count of 40
        // with the last visible position 33 gives 7, so this returns true.
        return getLayoutManager().getItemCount() - getLastVisiblePosition() < 8;
    }

    /**
     * True when the item count exceeds the last visible position by exactly one; for 40 items, a
     * last visible position of 39 gives true and 38 gives false.
     */
    protected boolean isOneItemLeft() {
        return getLayoutManager().getItemCount() - getLastVisiblePosition() == 1;
    }

    /**
     * Skipped while the skeleton is on screen, so the two placeholders never show together.
     */
    protected void showLoader() {
        if (sceletonView != null && sceletonView.getVisibility() == View.VISIBLE) {
            return;
        }
        loader.setVisibility(View.VISIBLE);
    }

    protected void hideLoader() {
        loader.setVisibility(View.GONE);
    }

    /**
     * Each adapter gets this fragment as its first argument, the tablet flag for the current
     * context and sourceName.
     */
    @Override
    protected <T extends Product> RVProductAdapter createAdapter(ArrayList<Product> products, int viewMode) {
        return new RVProductAdapter(
                this,
                products,
                viewMode,
                Utils.isTablet(getSafeContext()),
                sourceName
        );
    }


    /**
     * Opens the comparison screen only when the category exists in the local database and holds
     * more than one compared product. An unknown category shows the not-category message; a count
     * of 0 or 1 shows the comparison message with the category name instead. The count is read by
     * the database category's own id.
     */
    protected void sendProductsToCompare(int categoryId) {
        Category category = app.database.DatabaseManager.peekInstance().getCategoryById(categoryId);
        LogUtil.logDebug(this, "sendProductsToCompare(int categoryID): " + categoryId + " category: " + category);
        if (category == null) {
            DialogHelper.getInstance().showMessageWithFlag(
                    getSafeContext(),
                    getString(R.string.comparison_fragment_toast_not_category),
                    true);
            return;
        }
        int products_in_category = compareManager.countProducts(category.getCategoryId());
        if (products_in_category > 1) {
            addFragmentToHostWithFlag(ComparisonFragment.newInstanceFromCategory(category), true);
        } else {
            DialogHelper.getInstance().showMessageWithFlag(
                    getSafeContext(),
                    getString(R.string.comparison_fragment_toast, category.getName()),
                    true);
        }
    }

    public void setCompareAllowed(boolean compareAllowed) {
        this.compareAllowed = compareAllowed;
    }

    /**
     * Also clears the button's listener, so the action last passed to showNoProducts is no longer
     * held.
     */
    protected void hideNoProducts() {
        noProductsButton.setOnClickListener(null);
        noProductsGroup.setVisibility(View.GONE);
    }


    /**
     * Reads the stored preference: while grid mode is on the icon is list_switch_list, otherwise
     * list_switch_grid; the icon view is null-checked before use.
     */
    protected void updateListModeIcon() {
        boolean listMode = app.prefs.AppPrefs.getInstance().isListViewModeGrid();
        int iconId = listMode ? R.drawable.list_switch_list : R.drawable.list_switch_grid;
        if (switchListModeIcon != null) {
            switchListModeIcon.setImageResource(iconId);
        }
        // onListModeChanged fires only on a real transition. lastListMode is updated afterwards,
        // so repeated calls with the same mode do nothing.
        if (listMode != lastListMode) {
            recreateLayoutManager();
        }
        lastListMode = listMode;
    }

    /**
     * Handles the two compare buttons bound in setupListeners; both use categoryId when it is
     * neither -1 nor 0, otherwise the selected product's category. Clearing only logs a message
     * when no product is selected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearComparedItems:
                if (categoryId != -1 && categoryId != 0) {
                    clearCompareCategory(categoryId);
                } else {
                    if (selectedProduct != null) {
                        clearCompareCategory(selectedProduct.getCategoryId());
                    } else {
                        LogUtil.logMessageWithTag("ProductListConstructorFragment", "mProductContainer is null");
                    }
                }
                break;
            case R.id.toCompareItems:
                LogUtil.logDebug(this, "case R.id.toCompareItems, mCategoryID: " + categoryId);
                if (categoryId != -1 && categoryId != 0) {
                    sendProductsToCompare(categoryId);
                } else {
                    LogUtil.logDebug(this, "no_cat: " + selectedProduct.getCategoryId());
                    sendProductsToCompare(selectedProduct.getCategoryId());
                }
                break;
        }
    }

    /**
     * Changes only the description text, not the whole no-products group.
     */
    protected void setNoProductsVisibility(int visibility){//View.GONE,VISIBLE
        noProductsDescriptionTextView.setVisibility(visibility);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // A city change since the last view creation clears the adapter before the views are built
        // again.
        if (lastSettingsValue != app.prefs.AppPrefs.getInstance().getCityId()) {
            clearAdapter();
        }

        View loaderProgressBar;
        boolean isViewCreated = false;
        // Inflates a new layout on every call while comparison is allowed; otherwise only on the
        // first call, after which rootView and its bound views are reused and isViewCreated stays
        // false.
        if (isCompareAllowed() || !isCompareAllowed() && rootView == null) {
            isViewCreated = true;
            rootView = inflater.inflate(R.layout.fragment_product_list_constructor, container, false);
            ButterKnife.bind(this, rootView);
            loaderProgressBar = inflater.inflate(R.layout.load_data_progress_dialog, null);

            // The loader frame holds the progress layout inflated just above; showLoader and
            // hideLoader only toggle the frame.
            loader.addView(loaderProgressBar);

            // The listener removes itself first, so updateListModeIcon runs once, after the first
            // layout pass of this root.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateListModeIcon();
                }
            });
        }

        // Set on every call, including when the earlier layout is reused.
        switchListModeButton.setOnClickListener(view -> onSwitchListModeClicked(view));

        initViews(inflater, null, savedInstanceState, isViewCreated);

        // Recorded after initViews so the next onCreateView can detect a city change.
        lastSettingsValue = app.prefs.AppPrefs.getInstance().getCityId();
        if (getActivity() != null) {
            // Expands the activity's app bar each time the view is created; setupListeners below
            // uses the appBarLayout assigned here.
            appBarLayout = getActivity().findViewById(R.id.appbar);
            appBarLayout.setExpanded(true);
        }

        setupListeners(rootView);

        return rootView;
    }

    private void onSwitchListModeClicked(View view) {
        app.prefs.AppPrefs.getInstance().setListViewModeGrid(!app.prefs.AppPrefs.getInstance().isListViewModeGrid());
        updateListModeIcon();
    }


    /**
     * The offset listener added here is removed again in onDestroyView.
     */
    protected void setupListeners(View rootView) {
        clicks.ClickHelper.bindClick(clearComparedItems, this);
        clicks.ClickHelper.bindClick(toCompareItems, this);

        appBarLayout.addOnOffsetChangedListener(offsetListener);
    }

    /**
     * Shows the no-products group with the given texts and hides the list-mode switch, sort
     * spinner and filters button. The button text is hidden when buttonText is null. The final
     * title text is the given title, or the noProductInCategoryTitle string when it is null. A
     * click goes to onNoProductsButtonClicked with action.
     */
    protected void showNoProducts(String title, String description, @Nullable String buttonText, @Nullable app.callbacks.ValueCallback<Void> action) {
        noProductsDescriptionTextView.setText(description);
        if (buttonText == null) {
            noProductsButtonText.setVisibility(View.GONE);
        } else {
            noProductsButtonText.setText(buttonText);
            noProductsButtonText.setVisibility(View.VISIBLE);
        }
        if (title == null) {
            noProductsTitle.setVisibility(View.GONE);
        } else {
            noProductsTitle.setText(buttonText);
            noProductsTitle.setVisibility(View.VISIBLE);
        }

        noProductsTitle.setText(title == null ? getString(R.string.noProductInCategoryTitle) : title);
        noProductsButton.setOnClickListener(view -> onNoProductsButtonClicked(action, view));
        noProductsGroup.setVisibility(View.VISIBLE);
        switchListModeGroup.setVisibility(View.GONE);
        sortSpinner.setVisibility(View.GONE);
        filtersButton.setVisibility(View.GONE);
    }

    /**
     * Runs the caller's action when one was given; otherwise goes back and, when the activity is a
     * NavigationListener, selects the catalog root by BasketType.CATALOG's value.
     */
    private void onNoProductsButtonClicked(@Nullable app.callbacks.ValueCallback<Void> action, View view) {
        if (action != null) {
            action.invoke(null);
        } else {
            dispatchBackPress();
            if (getActivity() instanceof app.navigation.NavigationListener)
                ((app.navigation.NavigationListener) getActivity()).selectItemRoot(BasketType.CATALOG.getValue());
        }
    }

    /**
     * Same as showNoProducts with a null title, so the default title string is shown.
     */
    protected void showNoProductsWithButton(String description, @Nullable String buttonText, @Nullable app.callbacks.ValueCallback<Void> action) {
        showNoProducts(null, description, buttonText, action);
    }

    protected void setAuthViewVisible(boolean visible) {
        emptyAuthView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Records the app bar's total scroll range on the first offset callback; -1 marks it as not
     * yet read.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        int scrollRange = -1;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (scrollRange == -1) {
                scrollRange = appBarLayout.getTotalScrollRange();
            }
        }
    };

    /**
     * Detaches the offset listener before the base class tears down the view, so the activity's
     * app bar no longer calls into this fragment.
     */
    @Override
    public void onDestroyView() {
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetListener);
        }
        super.onDestroyView();
    }

    /**
     * Refreshes the skeleton before showing it; the null check covers calls before binding.
     */
    protected void showSkeleton() {
        if (sceletonView != null) {
            sceletonView.refresh();
            sceletonView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // requireActivity throws when the fragment is not attached; the screen view is reported
        // under the subclass's title.
        final Activity activity = requireActivity();
        analyticsTracker.get().trackScreenView(activity, getScreenTitle(), false);
    }

    /**
     * Recounts compared products for categoryId when it is set, otherwise for the selected
     * product's category; with neither, nothing changes.
     */
    protected void refreshCompareCount(boolean changeVisible) {
        LogUtil.logDebug(this, "refreshCountItemsInCompare: " + changeVisible);
        if (categoryId != -1 && categoryId != 0) {
            LogUtil.logDebug(this, "refreshCountItemsInCompare: " + changeVisible + " mCategoryId: " + categoryId);
            loadCompareCount(categoryId, changeVisible);
        } else {
            if (selectedProduct != null) {
                loadCompareCount(selectedProduct.getCategoryId(), changeVisible);
            }
        }
    }

    /**
     * All three observers use the view lifecycle, so they stop with the view; each receives the
     * current value when the view becomes active and then every change.
     */
    @Override
    public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        app.cart.CartRepository.INSTANCE.getBasketsLiveData().observe(getViewLifecycleOwner(), this::onBasketItemsLoaded);

        app.favorites.FavoriteStoreDb.INSTANCE.observeAllLive().observe(getViewLifecycleOwner(),this::onFavoritesLoaded);

        compareManager.observeProducts().observe(getViewLifecycleOwner(), this::onCompareListChanged);
    }

    /**
     * Any change to the compared products refreshes the compare bar; the list itself is not read.
     */
    private void onCompareListChanged(List productCompares) {
        refreshCompareCount(true);
    }

    /**
     * An empty list clears every favourite flag in the adapter.
     */
    private void onFavoritesLoaded(List<FavoriteModel> favoriteModels) {
        if (favoriteModels.isEmpty()) {
            subscribeFavourites(new ArrayList<>());
        } else {
            subscribeFavourites(favoriteModels);
        }
    }

    /**
     * Reads the current items from CartRepository instead of the emitted list.
     */
    private void onBasketItemsLoaded(List productAkaItems) {
        subscribeBasketState(app.cart.CartRepository.INSTANCE.getItems());
    }

    private void subscribeBasketState(List<ProductAkaItem> productAkaItems) {
        // markProductsInBasket reports completion through e.onComplete, and
        // notifyAdapterAfterBasket is the completion handler passed to subscribe.
        addDisposable(Completable.create(e -> markProductsInBasket(productAkaItems, e))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyAdapterAfterBasket));
    }

    /**
     * Builds a set of basket item ids and marks each adapter product whose id is in it; without an
     * adapter, only completion is signalled. The set is typed Object, so a product matches only
     * when both ids box to the same type and value.
     */
    private void markProductsInBasket(List<ProductAkaItem> productAkaItems, CompletableEmitter e) throws Exception {
        HashSet<Object> basketProductIds = new HashSet<>();
        for (ProductAkaItem productAkaItem : productAkaItems) {
            basketProductIds.add(productAkaItem.getId());
        }
        if (getAdapter() != null) {
            for (Product product : getAdapter().getProductArrayList()) {
                product.setInBasket(basketProductIds.contains(product.getProductId()));
            }
        }
        e.onComplete();
    }

    /**
     * Redraws all rows, since any product's flag may have changed; skipped when there is no
     * adapter.
     */
    private void notifyAdapterAfterBasket() throws Exception {
        if (getAdapter() != null)
            getAdapter().notifyDataSetChanged();
    }

    /**
     * Same main-thread pattern as subscribeBasketState: markFavourites updates the flags, then
     * notifyAdapterAfterFavourites redraws.
     */
    private void subscribeFavourites(List<FavoriteModel> favoriteModels) {
        addDisposable(Completable.create(e -> markFavourites(favoriteModels, e))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyAdapterAfterFavourites));
    }

    /**
     * Collects favourite product ids; the long cast below boxes each product id as Long to match
     * the set, since contains with a boxed Integer is always false for a Long set.
     */
    private void markFavourites(List<FavoriteModel> favoriteModels, CompletableEmitter e) throws Exception {
        HashSet<Long> itemIds = new HashSet<>();

        for (FavoriteModel favoriteModel : favoriteModels) {
            itemIds.add(favoriteModel.getProductId());
        }

        if (getAdapter() != null) {
            for (Product product : getAdapter().getProductArrayList()) {
                product.setFavourite(itemIds.contains((long) product.getProductId()));
            }
        }
        e.onComplete();
    }

    /**
     * Redraws all rows after the favourite flags change; skipped when there is no adapter.
     */
    private void notifyAdapterAfterFavourites() throws Exception {
        if (getAdapter() != null)
            getAdapter().notifyDataSetChanged();
    }
}

/*
 * Shows the user's shopping basket, loads it through CartApi, and lets the user change quantities,
 * delete items, open a product or go on to checkout. On success, the delete, quantity and both
 * load requests pass their response to applyCartResponse. That method saves the response to
 * BasketStorage, refills the adapter, shows validation errors and lets updateViewState switch
 * between the empty, price and error layouts. The first refresh (LoadStage INIT) loads through the
 * session and shows a skeleton. Later refreshes first draw the stored basket, then reload in the
 * background. A PublishSubject acts as a checkout gate: the order button subscribes to it, and a
 * true value with a non-empty stored basket leads to checkout.
 */
package allo.ua.ui.cart;

import allo.ua.R;
import allo.ua.data.api.CartApi;
import allo.ua.data.models.cart.CartResponse;
import allo.ua.data.models.cart.ProductAkaItem;
import allo.ua.data.models.cart.ResultBasket;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.ui.checkout.models.OrderPriceModel;
import allo.ua.ui.checkout.views.GeneralCheckoutFragment;
import allo.ua.ui.widget.DividerItemDecoration;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.TextViewUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.recycler.WrapContentLinearLayoutManager;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import allo.ua.ui.activities.base.BaseActivity;

import adapters.CartAdapter;

import app.navigation.BasketType;

import base.BaseFragment;

import clicks.ClickHelper;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import timber.log.Timber;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cart.EnterCartType;

import events.CartEvent;
import events.UserEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listener.CartItemListener;

import allo.ua.ui.product_card.ProductCardFragment;

import storage.CartStorage;

import session.SessionManager;

import storage.BasketStorage;

/**
 * Shopping basket fragment.
 */
public class CartFragment extends BaseFragment implements CartItemListener {

    /**
     * Bundle keys written by newInstanceWithToolbar and read back in onViewCreated (title) and
     * onCreate (the other three).
     */
    private static final String TOOLBAR_TITLE = "toolbar text";
    private static final String TOOLBAR_TYPE_EXTRA = "toolbar type";
    private static final String TOOLBAR_TYPE_NAVIGATION = "toolbar navigation type";
    private static final String TOOLBAR_TYPE_ENTER = "enter type";
    /**
     * Defaults used when the arguments lack the matching key; onCreate overwrites them from the
     * arguments.
     */
    private ToolbarConfig.ToolbarElement toolbarType = ToolbarConfig.ToolbarElement.TITLE_TOOLBAR;
    private ToolbarConfig.ToolbarState toolbarNavigation = ToolbarConfig.ToolbarState.VISIBLE_STATE;
    /**
     * Becomes BACK_STATE only when the navigation key is present, which newInstanceWithToolbar
     * always writes.
     */
    private ToolbarConfig.ToolbarState toolbarState = ToolbarConfig.ToolbarState.NONE;
    /**
     * GENERAL unless the arguments say otherwise; MULTICHECKOUT hands checkout to checkoutCallback
     * and makes item clicks do nothing.
     */
    private EnterCartType enterType = EnterCartType.GENERAL;

    /**
     * INIT until the first refreshBasket call, then PROCESS; nothing shown sets it back to INIT.
     */
    enum LoadStage {
        INIT,
        PROCESS
    }

    /**
     * Called by proceedToCheckout in MULTICHECKOUT mode without a null check, so setCallback must
     * run before checkout can start in that mode.
     */
    private CheckoutCallback checkoutCallback;
    /**
     * Checkout gate: true lets a waiting checkout proceed, false holds it. A new subject is made
     * in every onCreateView and completed in onDestroyView or when checkout starts.
     */
    private PublishSubject<Boolean> basketRelay;
    private CartAdapter cartAdapter;
    /**
     * Text shown as the basket total by bindPrices; updateViewState sets it to "0" when the basket
     * is empty.
     */
    private String subtotalFormat;
    /**
     * Title string resource; 0 makes initToolbar fall back to the default basket title.
     */
    private int toolbarTextRes;
    /**
     * Result-level error of the last applied response; code 120024 makes updateViewState show its
     * message and disable ordering.
     */
    private ValidationError basketError = null;
    /**
     * Never reset, so product ids are written to CartStorage at most once per fragment
     * instance.
     */
    private boolean basketSubscribed = false;

    /**
     * Filled by CartFragment_ViewBinding when onCreateView binds the view, and set back to null on
     * unbind.
     */
    @BindView(R.id.basket_list) protected RecyclerView mProductListInBasket;
    @BindView(R.id.make_order_button) protected View mMakeOrder;
    @BindView(R.id.basket_prices_container) protected View mGeneralPricesContainer;
    @BindView(R.id.basket_empty_layout) protected View mEmptyBasketText;
    @BindView(R.id.skeleton_view) protected View skeletonView;

    @BindView(R.id.basket_bottom_container) protected LinearLayout bottomButtonContainer;
    @BindView(R.id.text_error_min_sum) protected AppCompatTextView textErrorMinSum;
    @BindView(R.id.image_empty) protected ImageView emptyImage;
    @BindView(R.id.title_text) protected TextView emptyTitleText;
    @BindView(R.id.title_description) protected TextView emptyDescriptionText;
    /**
     * First visible row, saved before each request and restored after the response so the list
     * does not jump.
     */
    private int scrollPosition;
    /**
     * Set during the INIT refresh so the first applied response reports a cart view, then cleared
     * in applyCartResponse.
     */
    private boolean refreshOnResume = false;
    private LoadStage loadStage = LoadStage.INIT;

    public void setCallback(CheckoutCallback callback) {
        checkoutCallback = callback;
    }

    public interface CheckoutCallback {
        void onProceedToCheckout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subject is created before binding because a completed subject ignores onNext, and
        // onDestroyView completed the previous one.
        basketRelay = PublishSubject.create();

        View view = inflater.inflate(R.layout.fragment_basket, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onDestroyView() {
        // Completing ends the gate subscription; the check skips it when proceedToCheckout has
        // already completed the subject.
        if (!basketRelay.hasComplete() && !basketRelay.hasThrowable()) {
            basketRelay.onComplete();
        }
        if (mProductListInBasket != null) {
            mProductListInBasket.setAdapter(null);
        }
        disposeSubscriptions();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Initializes the views and the basket adapter
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new, empty adapter for every view; it stays empty until a response or the stored
        // basket fills it. This fragment receives its quantity, delete and click callbacks.
        cartAdapter = new CartAdapter(this, new ArrayList<>());
        cartAdapter.setListener(this);

        // newInstance passes an empty bundle, so getInt falls back to the default title;
        // newInstanceWithToolbar supplies its own.
        if (getArguments() != null) {
            toolbarTextRes = getArguments().getInt(TOOLBAR_TITLE, R.string.menu_item_toolbar_basket);
        } else {
            toolbarTextRes = R.string.menu_item_toolbar_basket;
        }

        // Must run after cartAdapter is assigned, since setupRecycler attaches it to the list.
        setupRecycler();
        bindMakeOrderButton();
    }

    /**
     * Updates current user's basket
     */
    @Override
    public void onRefreshData() {
        if(isAdded()) {
            initToolbar();
            // Fills the empty-state texts before loading, so they match the login state if the
            // basket turns out empty.
            showEmptyState();
            // Only the first refresh asks applyCartResponse to report the loaded items as a cart
            // view.
            if (loadStage == LoadStage.INIT) {
                refreshOnResume = true;
            }
            refreshBasket();
            if (cartAdapter != null) {
                // The current adapter contents are reported here; on the first refresh the loaded
                // items are reported again from applyCartResponse.
                analyticsTracker.get().trackCartView(CartAnalytics.items(cartAdapter.getItems()), "UAH");
            }
            analyticsTracker.get().trackScreenView(requireActivity(), getScreenName(), false);
        }
        Timber.d("---refreshDataOnViewCart ");
    }

    /**
     * Loads the basket of the current session
     */

    public void loadBasketForUser() {
        // Routes through onSessionChanged, so the token and user id decide which request, if any,
        // is made.
        onSessionChanged(SessionManager.getInstance().getSessionToken(), SessionManager.getInstance().getUserId());
    }

    /**
     * Update shopping basket information
     */
    private void refreshBasket() {
        // The first call does a full load with the skeleton. The stage flips right after the
        // request starts, so every later call takes the else branch.
        if (loadStage == LoadStage.INIT) {
            loadBasketForUser();
            loadStage = LoadStage.PROCESS;
        } else {
            // Later calls redraw at once from the stored basket, then loadBasket fetches fresh
            // data that applyCartResponse swaps in.
            cartAdapter.setItems(BasketStorage.INSTANCE.getItems());
            subtotalFormat = BasketStorage.INSTANCE.getSubtotalFormat();
            mProductListInBasket.scrollToPosition(scrollPosition);
            updateViewState();
            loadBasket();
        }
    }

    protected void showSkeleton() {
        // Views are null-checked because this also runs from request callbacks, which may fire
        // when no view is bound.
        if(skeletonView != null) {
            skeletonView.setVisibility(View.VISIBLE);
        }

        if (mEmptyBasketText != null) {
            mEmptyBasketText.setVisibility(View.GONE);
        }
    }

    protected void hideSkeleton() {
        if(skeletonView != null) {
            skeletonView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getScreenName() {
        return "Cart";
    }

    /**
     * Shows the basket subtotal in the prices container
     */
    private void updatePrices() {
        bindPrices(getSafeContext(), mGeneralPricesContainer, subtotalFormat);
    }

    private void deleteItem(final ProductAkaItem item) {
        saveScrollPosition();

        // The token must not be null here, since equals is called on it.
        final String sessionKey = SessionManager.getInstance().getSessionToken();
        String sessionHeader;
        Long currentUserId;

        // A guest token (equal to GUEST_ID as text) sends no session header and sends the user id.
        // Any other token sends the header and no user id, so exactly one of the two is set.
        sessionHeader = sessionKey.equals(String.valueOf(SessionManager.GUEST_ID)) ? null : sessionKey;
        currentUserId = sessionKey.equals(String.valueOf(SessionManager.GUEST_ID)) ? SessionManager.getInstance().getUserId() : null;

        // Captured before the request, so the analytics describe the basket as it was when the
        // delete started.
        final List<ProductAkaItem> items = new ArrayList<>();

        // Other products of the same suite, except the deleted one
        if (item.getSuite() != null) {
            for (ProductAkaItem tempItem : cartAdapter.getItems()) {
                if (Objects.equals(tempItem.getSuite(), item.getSuite()) &&
                        !Objects.equals(tempItem.getSku(), item.getSku())) {
                    items.add(tempItem);
                }
            }
        }

        // The progress dialog opens on subscribe and closes in doFinally after success, error or
        // disposal. Success goes to onItemDeleted.
        addDisposable(CartApi.getInstance().deleteCartItem(
                sessionHeader, currentUserId, item, (BaseActivity) getActivity())
                .doOnSubscribe(request -> showLoader(request))
                .doFinally(() -> hideLoader())
                .subscribe(response -> onItemDeleted(item, items, response),
                        error -> onDeleteError(error))
        );
    }

    private void onItemDeleted(ProductAkaItem item, List<ProductAkaItem> items, CartResponse response)
            throws Exception {
        // Line totals for the deleted item: unit price times quantity, or 0 when the price is
        // absent. For example, a current price of 1000 with quantity 3 gives 3000.
        long oldPrice = (item.getPrice().getOldPrice() != null) ? item.getPrice().getOldPrice() * item.getQty() : 0L;
        long price = (item.getPrice().getCurrentPrice() != null) ? item.getPrice().getCurrentPrice() * item.getQty() : 0L;

        OrderPriceModel priceModel = new OrderPriceModel();
        priceModel.setPrice(price);
        priceModel.setOldPrice(oldPrice);
        // Reported as a change from the item's quantity to 0, together with the other items of its
        // suite.
        trackBasketItemChange(
                CartAnalytics.basket(response.getResult()),
                CartAnalytics.item(item),
                0,
                item.getQty(),
                CartAnalytics.items(items),
                "delete",
                "");
        // Analytics run first, then the response replaces the adapter contents and the stored
        // basket.
        applyCartResponse(response);
    }

    private void onDeleteError(Throwable error) throws Exception {
        // Only logged: the list keeps showing the item that failed to delete.
        LogUtil.logThrowableWithTag(getLogTag(), error);
    }

    private void showLoader(Disposable request) throws Exception {
        DialogHelper.getInstance().showProgress(getSafeContext());
    }

    private void hideLoader() throws Exception {
        DialogHelper.getInstance().hideLoadingIfActive(getSafeContext());
    }

    /**
     * Remembers the current scroll position of the list
     */
    private void saveScrollPosition() {
        // The cast requires the list to use WrapContentLinearLayoutManager. Without a layout
        // manager, the previous position is kept.
        WrapContentLinearLayoutManager layoutManager = (WrapContentLinearLayoutManager) mProductListInBasket.getLayoutManager();

        if (layoutManager != null) {
            scrollPosition = layoutManager.findFirstVisibleItemPosition();
        }
    }

    private void bindMakeOrderButton() {
        // Added as a disposable so the click binding is released with the fragment's other
        // subscriptions.
        addDisposable(ClickHelper.bindClick(mMakeOrder, this, view -> onMakeOrderClick(view)));
    }

    private void onMakeOrderClick(View view) {
        if (view.getId() == R.id.make_order_button) {
            // Must subscribe before the onNext below, because a PublishSubject does not replay
            // earlier values.
            waitForCheckoutGate();

            if (getActivity() != null) {
                // When the quantity field still has focus, false holds the gate and focus is
                // cleared. Checkout then waits for a later true, such as the one applyCartResponse
                // pushes after a quantity request.
                if (getActivity().getCurrentFocus() != null
                        && getActivity().getCurrentFocus().getId() == R.id.count_products) {
                    basketRelay.onNext(false);
                    getActivity().getCurrentFocus().clearFocus();
                } else {
                    // No quantity edit pending, so the gate opens at once and proceedToCheckout
                    // runs synchronously.
                    basketRelay.onNext(true);
                }
            }
        }
    }

    private void checkErrors(CartResponse response) {
        // Filled on the io thread and read on the main thread. Completion comes only after
        // collectErrors returns, so showErrors sees the full text.
        StringBuilder builder = new StringBuilder();
        addDisposable(Completable.create(emitter -> collectErrors(response, builder, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> showErrors(builder)));
    }

    private static void collectErrors(CartResponse response, StringBuilder builder, CompletableEmitter emitter)
            throws Exception {
        // Each error adds a "*message" line. Code 120024 clears everything gathered so far and
        // stops the loop. For example, [A, B] gives "*A\n*B\n", while [A, 120024, B] gives an
        // empty text and no dialog.
        List<ValidationError> errors = response.getResult().getErrors();

        if (errors != null && !errors.isEmpty()) {
            for (ValidationError entry : errors) {
                if (entry.getCode() == 120024L) {
                    builder.setLength(0);
                    break;
                } else {
                    builder.append("*").append(entry.getMessage()).append("\n");
                }
            }
        }

        emitter.onComplete();
    }

    private void showErrors(StringBuilder builder) throws Exception {
        // Empty text shows nothing, and a detached fragment skips the dialog.
        if (builder.length() > 0 && getActivity() != null) {
            DialogHelper.getInstance().showMessage(requireContext(), builder.toString());
        }
    }

    private void waitForCheckoutGate() {
        // Subscribes only once per subject, so repeated clicks do not stack subscriptions. Once
        // subscribed, any later true from applyCartResponse or setLoading(false) also reaches
        // proceedToCheckout until the subject completes.
        if (!basketRelay.hasObservers()) {
            addDisposable(
                    basketRelay
                            .filter(value -> isTrue(value))
                            .subscribe(value -> onCheckoutReady(value), error -> logError(error))
            );
        }
    }

    private static boolean isTrue(Boolean value) throws Exception {
        return value;
    }

    private void onCheckoutReady(Boolean value) throws Exception {
        proceedToCheckout();
    }

    private static void logError(Throwable error) throws Exception {
        LogUtil.logMessage(error.getMessage());
    }

    private void proceedToCheckout() {
        // Reads the stored basket, not the adapter. With no items nothing happens and the gate
        // stays open.
        boolean isNotEmpty = BasketStorage.INSTANCE.getItemsCount() > 0;
        // Completing ends the gate, so later trues cannot start checkout twice. Further clicks do
        // nothing until onCreateView creates a new subject.
        if (isNotEmpty) basketRelay.onComplete();

        if (isNotEmpty) {
            // MULTICHECKOUT closes this screen and hands control to the callback. Otherwise the
            // checkout fragment is pushed onto the back stack.
            if (enterType == EnterCartType.MULTICHECKOUT) {
                closeScreen();
                checkoutCallback.onProceedToCheckout();
            } else {
                replaceFragment(GeneralCheckoutFragment.newInstance(), "Checkout2Fragment", true, BasketType.BASKET.getValue());
            }

        }
    }

    /**
     * Changes the item quantity of a certain product
     *
     * @return always true
     */
    private boolean changeItemQuantity(ProductAkaItem item,
                               final int newQuantity,
                               final int oldQuantity,
                               String actionType) {
        // The progress dialog was opened by the calling quantity callback; doFinally hides it
        // after success, error or disposal.
        Action onRequestComplete = () -> dismissDialog();
        saveScrollPosition();

        final String sessionKey = SessionManager.getInstance().getSessionToken();
        String sessionHeader;
        Long currentUserId;

        // Same guest rule as deleteItem: a guest token sends only the user id, and any other token
        // sends only the header.
        sessionHeader = sessionKey.equals(String.valueOf(SessionManager.GUEST_ID)) ? null : sessionKey;
        currentUserId = sessionKey.equals(String.valueOf(SessionManager.GUEST_ID)) ? SessionManager.getInstance().getUserId() : null;

        final List<ProductAkaItem> items = new ArrayList<>();

        // Unlike deleteItem, the changed item itself is included among its suite items.
        if (item.getSuite() != null) {
            for (ProductAkaItem tempItem : cartAdapter.getItems()) {
                if (Objects.equals(tempItem.getSuite(), item.getSuite())) {
                    items.add(tempItem);
                }
            }
        }

        // The result is asynchronous, so the returned true only means the request was started. On
        // success, analytics run, then the response is applied; errors are only logged.
        addDisposable(CartApi.getInstance().changeCartItemQuantity(
                sessionHeader, currentUserId, item.getItemId(), newQuantity, (BaseActivity) getActivity())
                .doFinally(onRequestComplete)
                .subscribe(response -> onItemChanged(item, newQuantity, oldQuantity, actionType, items, response),
                        error -> onChangeError(error))
        );

        return true;
    }

    private void dismissDialog() throws Exception {
        DialogHelper.getInstance().hideLoadingIfActive(getSafeContext());
    }

    private void onItemChanged(ProductAkaItem item,
                               int newQuantity,
                               int oldQuantity,
                               String actionType,
                               List<ProductAkaItem> items,
                               CartResponse response) throws Exception {
        // Tracking uses the new server basket, and runs before applyCartResponse refreshes the
        // screen.
        applyBasketChange(response.getResult(), item, newQuantity, oldQuantity, actionType, items);
        applyCartResponse(response);
    }

    private void onChangeError(Throwable error) throws Exception {
        LogUtil.logThrowableWithTag(getLogTag(), error);
    }

    private void applyBasketChange(ResultBasket response, ProductAkaItem item, int newQuantity,
                                   int oldQuantity, String actionType, List<ProductAkaItem> items) {
         // Only "add" and "remove" are tracked; any other action string records nothing. A
         // decrease from 3 to 2 reports new 2, old 3 with the "delete" label.
         if (actionType.equals("add")) {
             trackItemAdded(CartAnalytics.basket(response), CartAnalytics.item(item));
        } else if (actionType.equals("remove")) {
             trackBasketItemChange(CartAnalytics.basket(response), CartAnalytics.item(item),
                     newQuantity,
                     oldQuantity,
                     CartAnalytics.items(items), "delete", "");
        }
    }

    private void initToolbar() {
        ToolbarController toolbarController = getToolbarManager();
        if (toolbarController != null) {
            // Does nothing when no toolbar controller is available. A title resource of 0 falls
            // back to the default basket title.
            toolbarController.setPrimaryAction(
                    toolbarType,
                    toolbarNavigation,
                    getString(toolbarTextRes == 0 ? R.string.menu_item_toolbar_basket : toolbarTextRes)
            ).setMenuCallback(toolbarState);
        }
    }

    /**
     * Applies a basket response from the server to the screen
     */
    private void applyCartResponse(CartResponse response) {
        // Pushed before saveCart below, so a waiting proceedToCheckout checks the item count
        // stored from the previous response.
        basketRelay.onNext(true);
        ResultBasket basketData = response.getResult();
        // A server error is only logged; the rest of the response is still applied.
        if (response.getError() != null) {
            LogUtil.logMessage("Basket from server error = " + response.getError());
        }
        // Saved before the adapter changes, so a later PROCESS refresh can redraw this basket from
        // storage.
        BasketStorage.INSTANCE.saveCart(response);
        if (basketData.getItems() != null) {
            cartAdapter.setItems(basketData.getItems());

            // The product ids are stored only once per screen
            if (!basketSubscribed) {
                // The flag is set before the asynchronous work starts, so a response arriving
                // meanwhile does not start a second write.
                basketSubscribed = true;
                // On the io thread, collects the non-null product ids of the items and stores
                // them; ids 5, null, 7 become [5, 7]. The save also runs on the io thread, since
                // no observeOn is used.
                addDisposable(
                        Observable
                                .just(basketData.getItems())
                                .subscribeOn(Schedulers.io())
                                .flatMapIterable(items -> toIterable(items))
                                .map(product -> extractId(product))
                                .filter(id -> isNotNull(id))
                                .toList()
                                .subscribe(ids -> saveBasketList(ids))
                );
            }
        } else {
            cartAdapter.setItems(new ArrayList<>());
            LogUtil.logMessage("Basket from server is empty");
        }

        checkErrors(response);

        if (mProductListInBasket != null) {
            mProductListInBasket.scrollToPosition(scrollPosition);
        }

        // Both fields must be set before updateViewState, which reads them.
        subtotalFormat = basketData.getSubTotalFormat();
        basketError = response.getResult().getError();
        updateViewState();

        // Only the first response after the INIT refresh reports a cart view.
        if (refreshOnResume) {
            analyticsTracker.get().trackCartView(CartAnalytics.items(response.getResult().getItems()), "UAH");
            refreshOnResume = false;
        }
    }

    private static Iterable<ProductAkaItem> toIterable(ArrayList<ProductAkaItem> items) throws Exception {
        return items;
    }

    private static Integer extractId(ProductAkaItem product) throws Exception {
        return product.getId();
    }

    private static boolean isNotNull(Integer id) throws Exception {
        return id != null;
    }

    private static void saveBasketList(List<Integer> productIds) throws Exception {
        CartStorage.getInstance().saveCartProductIds(productIds);
    }

    @Override
    public void updateViewState() {
        // This error replaces the prices and blocks ordering
        if (basketError != null && basketError.getCode() == 120024L) {
            // In this state the prices and empty layout are hidden. The message is shown as HTML,
            // and the bottom container stays visible with a disabled, grey order button.
            mEmptyBasketText.setVisibility(View.GONE);
            mGeneralPricesContainer.setVisibility(View.GONE);

            textErrorMinSum.setVisibility(View.VISIBLE);
            TextViewUtil.setHtmlText(textErrorMinSum, basketError.getMessage());

            bottomButtonContainer.setVisibility(View.VISIBLE);
            mMakeOrder.setBackgroundColor(ContextCompat.getColor(getSafeContext(), R.color.disabledButton));
            mMakeOrder.setEnabled(false);
        } else {
            textErrorMinSum.setVisibility(View.GONE);
            // A non-empty basket shows the prices and enables the red order button.
            if (cartAdapter.getItemCount() > 0) {
                mEmptyBasketText.setVisibility(View.GONE);
                bottomButtonContainer.setVisibility(View.VISIBLE);
                mGeneralPricesContainer.setVisibility(View.VISIBLE);
                mMakeOrder.setBackgroundResource(R.drawable.button_states_red);
                mMakeOrder.setEnabled(true);

            } else {
                //hide total
                subtotalFormat = "0";

                // Shows the empty layout and hides the bottom container, greying the button.
                mEmptyBasketText.setVisibility(View.VISIBLE);
                bottomButtonContainer.setVisibility(View.GONE);
                mMakeOrder.setBackgroundColor(ContextCompat.getColor(getSafeContext(), R.color.disabledButton));

            }
            // Runs for both the filled and the empty case, so an empty basket shows "0" as its
            // total.
            updatePrices();


        }
    }

    /**
     * Sets up the recycler adapter
     */
    private void setupRecycler() {
        mProductListInBasket.setAdapter(cartAdapter);
        mProductListInBasket.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getSafeContext(), R.drawable.recycler_view_divider), false, false));
    }

    /**
     * Creates a new fragment object with empty arguments
     *
     * @return a new Fragment object
     */
    public static CartFragment newInstance() {
        CartFragment fragment = new CartFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Always sets MULTICHECKOUT. Because the navigation key is written, onCreate also switches the
     * toolbar menu to BACK_STATE.
     */
    public static CartFragment newInstanceWithToolbar(int titleResId, ToolbarConfig.ToolbarElement type, ToolbarConfig.ToolbarState navigationType) {
        CartFragment fragment = new CartFragment();
        Bundle arguments = new Bundle();

        arguments.putInt(TOOLBAR_TITLE, titleResId);
        arguments.putSerializable(TOOLBAR_TYPE_EXTRA, type);
        arguments.putSerializable(TOOLBAR_TYPE_NAVIGATION, navigationType);
        arguments.putSerializable(TOOLBAR_TYPE_ENTER, EnterCartType.MULTICHECKOUT);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getLogTag() {
        return "CartFragment";
    }

    /**
     * Fills the empty basket image and texts.
     */
    protected void showEmptyState() {
        boolean isLogged = Utils.hasUserId();
        emptyImage.setImageResource(R.drawable.ic_basket_big);
        emptyTitleText.setText(R.string.basket_empty_header);
        // The description depends on whether a user id is stored.
        int resDesc = isLogged ? R.string.basket_empty_description_login : R.string.basket_empty_description;
        emptyDescriptionText.setText(resDesc);
    }

    /* -------------------- Interface callback methods product basket -------------------- */

    @Override
    public int onQuantityDecrease(final ProductAkaItem item) {
        final int quantity = item.getQty();
        // Quantity 1 is not decreased and no request is sent; removing the last unit goes through
        // onItemDelete.
        if (quantity == 1) {
            return quantity;
        }
        DialogHelper.getInstance().showProgressWithMessage(getSafeContext(), getString(R.string.cartDeleteProduct), false);
        // Both branches return the current quantity. The shown value changes only when the
        // response refills the adapter; for example, 3 requests 2 and returns 3.
        return changeItemQuantity(item, quantity - 1, quantity, "remove") ? quantity : quantity;
    }

    @Override
    public int onQuantityIncrease(final ProductAkaItem item) {
        final int quantity = item.getQty();
        // No upper limit is checked here; the server response decides the final quantity.
        DialogHelper.getInstance().showProgressWithMessage(getSafeContext(), getString(R.string.addingToServerCartLoading), false);
        return changeItemQuantity(item, quantity + 1, quantity, "add") ? quantity : quantity;
    }

    @Override
    public int onQuantityChange(ProductAkaItem item, int newValue, int oldValue) {
        DialogHelper.getInstance().showProgressWithMessage(getSafeContext(), getString(R.string.addingToServerCartLoading), false);
        // Equal values count as "remove", and the request is still sent; 2 to 5 is "add". The
        // typed value is returned at once.
        changeItemQuantity(item, newValue, oldValue, newValue > oldValue ? "add" : "remove");
        return newValue;
    }

    @Override
    public void onItemDelete(ProductAkaItem item) {
        deleteItem(item);
    }

    @Override
    public void onShowToast(int messageRes) {
        showCustomToast(getString(messageRes), -1, -1, 1000);
    }

    @Override
    public void onItemClick(ProductAkaItem item) {
        // In MULTICHECKOUT mode items cannot be opened.
        if (enterType == EnterCartType.MULTICHECKOUT) return;
        saveScrollPosition();

        // Items from different sellers open their simple product; other items open their own id.
        long id = item.isDifferentsellers() ? item.getSimpleProductId() : item.getId();

        replaceFragment(ProductCardFragment.newInstance((int) id, 0, "search", null), true);
    }

    @Override
    public void setLoading(boolean loading) {
        // Loading pushes false and holds the gate. Finishing pushes true, which can start checkout
        // if the gate is subscribed.
        basketRelay.onNext(!loading);
    }

    public void bindPrices(Context context, View view, final String subtotalFormat) {
        // The view must contain these ids; the padding view is optional.
        TextView price = view.findViewById(R.id.new_price);
        TextView priceCurrency = view.findViewById(R.id.new_price_currency);
        TextView oldPrice = view.findViewById(R.id.old_price);
        View paddingViewForSinglePrice = view.findViewById(R.id.padding_for_single_price);

        price.setText(subtotalFormat);
        price.setTextColor(ContextCompat.getColor(context, R.color.color_selector));
        // Only the subtotal is known here, so the old price is always hidden.
        oldPrice.setVisibility(View.GONE);
        priceCurrency.setTextColor(ContextCompat.getColor(context, R.color.color_selector));

        if (paddingViewForSinglePrice != null) {
            paddingViewForSinglePrice.setVisibility(View.VISIBLE);
        }
    }

    public void onSessionChanged(String sessionToken, long userId) {
        // Marks the cart as up to date before the request starts.
        SessionManager.getInstance().setCartOutdated(false);
        boolean isLogged = Utils.hasUserId();

        // Logged in: the token is sent, and the user id too unless it equals GUEST_ID. Not logged
        // in: a non-guest id is sent without a token. A guest id makes no request and only greys
        // the order button.
        Long currentUserId = isLogged ? (userId != SessionManager.GUEST_ID ? userId : null) : null;
        if (isLogged) {
            reloadBasket(sessionToken, currentUserId);
        } else {
            if (userId != SessionManager.GUEST_ID) {
                reloadBasket(null, userId);
            } else {
                mMakeOrder.setBackgroundColor(ContextCompat.getColor(getSafeContext(), R.color.disabledButton));
            }
        }
    }

    /**
     * Reloads the basket, showing the skeleton while loading
     */
    private void reloadBasket(String sessionKey, Long currentUserId) {
        saveScrollPosition();

        // The skeleton shows on subscribe and hides in doFinally. On error, updateViewState still
        // runs, so the screen leaves the loading layout.
        addDisposable(
                CartApi.getInstance().loadCart(sessionKey, currentUserId, (BaseActivity) getActivity())
                        .doOnSubscribe(request -> onBasketRequestStart(request))
                        .doFinally(() -> hideSkeleton())
                        .subscribe(response -> applyCartResponse(response),
                                error -> onReloadError(error))
        );

    }

    private void onBasketRequestStart(Disposable request) throws Exception {
        showSkeleton();
        // Hides the empty layout and the bottom container, so only the skeleton is visible while
        // loading.
        mEmptyBasketText.setVisibility(View.GONE);
        bottomButtonContainer.setVisibility(View.GONE);
    }

    private void onReloadError(Throwable error) throws Exception {
        LogUtil.logThrowableWithTag(getLogTag(), error);
        updateViewState();
    }

    private void loadBasket() {
        final String sessionKey = SessionManager.getInstance().getSessionToken();
        final Long currentUserId = SessionManager.getInstance().getUserId();
        boolean isLogged = Utils.hasUserId();

        // Logged in: the token is sent, and the user id unless it is GUEST_ID. Not logged in: the
        // user id is always sent, and the token only when the id is GUEST_ID. Unlike
        // onSessionChanged, a guest still gets a request.
        String sessionHeader = sessionKey;
        Long userId = currentUserId;

        if (isLogged) {
            userId = (currentUserId == SessionManager.GUEST_ID) ? null : currentUserId;
        } else {
            sessionHeader = (currentUserId != SessionManager.GUEST_ID) ? null : sessionKey;
        }

        // Silent reload: no skeleton or dialog, and errors are only logged, leaving the drawn
        // stored basket in place.
        addDisposable(
                CartApi.getInstance().loadCart(sessionHeader, userId, (BaseActivity) getActivity())
                        .subscribe(response -> onBasketLoaded(response),
                                error -> onBasketLoadError(error))
        );
    }

    private void onBasketLoaded(CartResponse response) throws Exception {
        applyCartResponse(response);
    }

    private void onBasketLoadError(Throwable error) throws Exception {
        LogUtil.logThrowableWithTag(getLogTag(), error);
    }

    @Override
    public void scrollToTop() {
        if (mProductListInBasket != null) {
            // Scrolls only when the list has an adapter with at least one row.
            if (mProductListInBasket.getAdapter() != null) {
                int itemsCount = mProductListInBasket.getAdapter().getItemCount();
                if (itemsCount > 0) {
                    mProductListInBasket.smoothScrollToPosition(0);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(CartEvent event) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach, so UserEvent and CartEvent are delivered only
        // while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps loadStage, basketSubscribed and the arguments-derived fields
        // across configuration changes, so a recreated view takes the PROCESS refresh path.
        setRetainInstance(true);

        if (getArguments() != null) {
            // Each argument is read only when its key is present, so newInstance keeps all the
            // defaults.
            if (getArguments().containsKey(TOOLBAR_TYPE_ENTER)) {
                enterType = (EnterCartType) getArguments().getSerializable(TOOLBAR_TYPE_ENTER);
            }

            if (getArguments().containsKey(TOOLBAR_TYPE_EXTRA)) {
                toolbarType = (ToolbarConfig.ToolbarElement) getArguments().getSerializable(TOOLBAR_TYPE_EXTRA);
            }

            if (getArguments().containsKey(TOOLBAR_TYPE_NAVIGATION)) {
                toolbarNavigation = (ToolbarConfig.ToolbarState) getArguments().getSerializable(TOOLBAR_TYPE_NAVIGATION);
                toolbarState = ToolbarConfig.ToolbarState.BACK_STATE;
            }
        }
    }

    @Subscribe
    public void onEvent(UserEvent event) {
        // Logging out redraws from storage and reloads, or does a full load on the first call.
        // Logging in reloads through the session with the skeleton.
        if (!event.isLoggedIn()) {
            refreshBasket();
        } else {
            loadBasketForUser();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1000 refreshes the adapter's items.
        if (resultCode == Activity.RESULT_OK && 1000 == requestCode) {
            cartAdapter.refreshItems();
        }
    }
}

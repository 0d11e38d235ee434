/*
 * Base class for cart and product screens, with shared helpers for navigation, toasts, dialogs and
 * the toolbar. Most helpers check whether the attach context or activity is a given host
 * interface, call it if so, and do nothing otherwise. Basket work (add, remove, awaiting list) and
 * analytics run as Rx jobs on the io scheduler and are all added to one disposable container,
 * which is released in onDestroy. The flags refreshPending, refreshOnViewCreated and
 * refreshOnAttach decide when onRefreshData runs. pendingDialogData carries related-products
 * dialog state from onBuyWithChecks to refreshIfPending, which reopens the dialog. onAttach must
 * run before the other helpers, because it stores the host context and fills the injected fields.
 */
package app.ui.cart;

import allo.ua.AlloApplication;
import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.BreadcrumbsModel;
import allo.ua.data.models.basket_cart.AddProductBasketResponse;
import allo.ua.data.models.basket_cart.ProductAkaItem;
import allo.ua.data.models.basket_cart.ResultBasket;
import allo.ua.data.models.basket_cart.ServicesProduct;
import allo.ua.data.models.basket_cart.ServicesType;
import allo.ua.data.models.gift.GiftModel;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.checkout.models.ValidationError;
import allo.ua.utils.ConnectionManager;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import analytics.AnalyticsTracker;

import analytics2.AnalyticElement;
import analytics2.AnalyticPage;
import analytics2.ProductBlock;

import app.analytics2.DorsalinTracker;
import app.auth2.AuthorizationDialog;
import app.base.ContextHolder;
import app.basket.mapping.BasketItemMapper;
import app.callbacks.DisposableHost;
import app.callbacks.FragmentNavigator;
import app.callbacks.ValueCallback;
import app.cart.CartRepository;
import app.dialog.ConfirmBottomSheet;
import app.dialog2.CustomDialogBuilder;
import app.error.ErrorCallback;
import app.location.LocationProvider;
import app.logging.Logger;
import app.navigation.NavigationListener;
import app.prefs.AppPrefs;
import app.product.related.RelatedProductsFragment;
import app.schedulers.AndroidSchedulers;
import app.view.MainView;

import awaiting.AwaitingRepository;

import callbacks.CartCallback;

import butterknife.Unbinder;

import mvp.Dismissible;

import disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import features.FeatureFlags;

import kotlin.Unit;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import listeners.CartOpenListener;

import relative.RelativeState;



import ui.toast.ToastType;

/**
 * Subclasses supply getLogTag and override the empty hooks (onRefreshData, setupToolbar,
 * updateToolbar, onRefreshComplete). Every Rx job started here goes through addDisposable, so
 * destroying the fragment stops it.
 */
public abstract class BaseCartFragment extends Fragment implements DisposableHost, Dismissible {

    /**
     * Created once and never reassigned. disposeSubscriptions only clears it, while disposeAll and
     * releaseDisposables call dispose on it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set in onAttach and never cleared, so it stays set after detach. Before the first attach it
     * is null, and every instanceof check on it is false, so host-routed helpers do nothing.
     */
    private Context hostContext;
    /**
     * Wrapped in Lazy so the tracker is only obtained on the first get() inside a tracking job.
     * Like the other injected fields, it is null until onAttach runs inject.
     */
    @Inject
    protected Lazy<AnalyticsTracker> analyticsTracker;
    @Inject
    protected LocationProvider eventLogger;
    @Inject
    protected ConnectionManager connectionManager;
    @Inject
    protected ContextHolder stateHolder;
    /**
     * Assigned by subclasses that bind views; onDestroyView unbinds it if it is set.
     */
    protected Unbinder unbinder;
    /**
     * While true, onViewCreated skips its automatic onRefreshData call and leaves the load to
     * refreshIfPending, which resets the flag so the load runs once.
     */
    protected boolean refreshPending = false;
    /**
     * One-shot request; onViewCreated clears it before calling refreshIfPending.
     */
    protected boolean refreshOnViewCreated = false;
    /**
     * Read in onAttach and never reset here, so while it is true every attach calls
     * refreshIfPending.
     */
    protected boolean refreshOnAttach = false;
    private ViewGroup containerView;
    /**
     * Never assigned in this class; the tracking methods pass it to
     * DorsalinTracker.trackCartUpdate as the breadcrumbs argument.
     */
    private List<BreadcrumbsModel> breadcrumbs;
    /**
     * State returned by a RelatedProductsFragment dialog; refreshIfPending reopens the dialog from
     * it and then sets it to null.
     */
    protected RelativeState pendingDialogData;

    /**
     * Used as the log tag when a basket removal in confirmThenRun fails.
     */
    public abstract String getLogTag();

    /**
     * The name screens report to analytics; none by default.
     */
    protected String getScreenName() {
        return null;
    }

    /**
     * Sets the back-arrow state and shows the title element with the given text; does nothing when
     * the host gives no toolbar controller.
     */
    public void setToolbarTitle(String title) {
        if (getToolbarManager() != null) {
            getToolbarManager()
                    .setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                    .setPrimaryAction(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR, ToolbarConfig.ToolbarState.GONE_STATE, title);
        }
    }

    /**
     * Every replaceFragment overload passes its arguments on to the host's FragmentNavigator
     * unchanged and is silently dropped when the attach context is not one.
     */
    protected void replaceFragment(final BaseCartFragment newFragment, final String name, final boolean shouldAddAnim, final int mode) {
        if (getHostContext() instanceof FragmentNavigator) {
            ((FragmentNavigator) getHostContext()).replaceFragment(newFragment, name, shouldAddAnim, mode);
        }
    }

    /**
     * Adds the product to the awaiting list. A user who is not signed in first goes through the
     * phone authorization dialog.
     */
    protected void addItemToBasket(final int productId) {
        if (!Utils.hasUserId()) {
            // The dialog is shown through a transaction on the parent manager that is pushed to
            // the back stack under this fragment's tag, so back closes the dialog first.
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction().addToBackStack(getTag());
            AuthorizationDialog.newPhoneDialog()
                    .setOnDismissListener(isAuthOk -> {
                        if (isAuthOk) {
                            // Retries the same call only when authorization succeeded; a cancelled
                            // dialog ends the flow with nothing added.
                            addItemToBasket(productId);
                        }
                        return Unit.INSTANCE;
                    })
                    .show(transaction, getTag());
        } else {
            // The repository call runs on io and its result string reaches showAwaitingToast on
            // the main thread. Errors are only logged, and doFinally hides the loading dialog
            // whether the call succeeds or fails.
            addDisposable(new AwaitingRepository()
                    .addItem(productId, getResponseCallback())
                    .doOnSubscribe(disposable -> setLoadingVisible(false))
                    .doFinally(this::hideLoadingDialog)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showAwaitingToast, Logger::logThrowable));
        }
    }

    protected void replaceFragment(final BaseCartFragment newFragment, final boolean shouldAddAnim) {
        if (getHostContext() instanceof FragmentNavigator) {
            ((FragmentNavigator) getHostContext()).replaceFragment(newFragment, shouldAddAnim);
        }
    }

    /**
     * Drops the tracked jobs but does not dispose the container, unlike disposeAll and
     * releaseDisposables.
     */
    protected void disposeSubscriptions() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * Asks the host to run a shared-element transition from the given view.
     */
    protected void replaceFragment(final BaseCartFragment newFragment, final View sharedElement) {
        if (getHostContext() instanceof FragmentNavigator) {
            ((FragmentNavigator) getHostContext()).replaceFragmentTransition(newFragment, sharedElement);
        }
    }

    /**
     * Delegates to the host, which keeps only its main fragment.
     */
    protected void stayOnlyCurrentFragment() {
        if (getHostContext() instanceof MainView) {
            ((MainView) getHostContext()).stayOnlyMainFragment();
        }
    }

    /**
     * Checks the activity rather than the attach context, so it also does nothing once the
     * fragment is detached.
     */
    protected void stayOnlyWebViewFragment(BaseCartFragment fragment, boolean shouldAddAnim) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).replaceWebFragment(fragment, shouldAddAnim);
        }
    }

    protected void resetToolbar() {
        if (getToolbarManager() != null) {
            getToolbarManager().resetCallbacks();
        }
    }

    /**
     * The isDisposed check keeps a second call from disposing the container again.
     */
    protected void disposeAll() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * INVISIBLE keeps the container's layout space, so the screen does not shift when it is shown
     * again.
     */
    protected void hideContainer(ViewGroup container) {
        this.containerView = container;
        container.setVisibility(View.INVISIBLE);
    }

    /**
     * Empty hook for subclasses to signal the end of a refresh.
     */
    public void onRefreshComplete() {
    }

    protected void updateTelsaRoData() {
        if (getActivity() instanceof MainView) {
            ((MainView) getActivity()).updateTelsaRoData();
        }
    }

    protected void selectBottomNavigationItem(int itemId) {
        if (getActivity() instanceof NavigationListener) {
            ((MainView) getActivity()).selectBottomNavigationItem(itemId);
        }
    }

    /** Null when the host is not a BaseActivity. */
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public Context getHostContext() {
        return hostContext;
    }

    /**
     * Setting it to true before the view is created defers the first onRefreshData until
     * refreshIfPending.
     */
    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    public List<BreadcrumbsModel> getBreadcrumbs() {
        return breadcrumbs;
    }

    /**
     * Shows a fixed text on a red gradient background with no icon (-1) and time 0, then vibrates.
     * The argument does not change the output.
     */
    protected void showErrorToast(boolean purchases) {
        if (getHostContext() instanceof FragmentNavigator) {
            ((MainView) getHostContext())
                    .showCustomToast(
                            getString(R.string.base_cart_fragment_res),
                            -1, R.drawable.bg_red_gradient_btn, 0);
            ((MainView) getHostContext()).vibrate();
        }
    }

    /**
     * Does nothing when the host is not a NavigationListener.
     */
    protected void showTopShadow(boolean show) {
        if (getHostContext() instanceof NavigationListener) {
            ((NavigationListener) getHostContext()).showTopShadow(show);
        }
    }

    /**
     * Reloads the basket through the host without a completion callback.
     */
    protected void loadBasketInfo() {
        loadBasketInfo(null);
    }

    /**
     * Known keys are replaced with localized text and keep the awaiting icon. For example,
     * "add_to_awaiting" becomes the awaiting_add string. Any other text is shown with the ok icon,
     * for a duration of 1000. It uses getContext(), which the fragment API returns as null after
     * detach, so no toast appears then.
     */
    private void showAwaitingToast(String type) {
        if (getContext() instanceof FragmentNavigator && type != null) {
            // An unknown type is shown as the toast text itself
            int icon = R.drawable.ic_added_to_awaiting;
            if (type.equals("remove_from_awaiting")) {
                type = getString(R.string.awaiting_delete);
            } else if (type.equals("add_to_awaiting")) {
                type = getString(R.string.awaiting_add);
            } else {
                icon = R.drawable.ic_ok;
            }
            ((MainView) getContext()).showCustomToast(type, icon, -1, 1000);
        }
    }

    /**
     * The callback receives the loaded basket response; confirmThenRun reads getResult() from it
     * to track the removal.
     */
    protected void loadBasketInfo(CartCallback onBasketLoaded) {
        if (getHostContext() instanceof MainActivity) {
            ((MainActivity) getHostContext()).getBasketData(onBasketLoaded);
        }
    }

    /**
     * Same as showCustomToastWithType with the normal toast type.
     */
    protected void showCustomToast(String text, int icon, int background, int time) {
        showCustomToastWithType(text, icon, background, time, ToastType.NORMAL_TYPE);
    }

    /**
     * Passes null for the toast's extra argument and always vibrates after showing.
     */
    protected void showCustomToastWithType(String text, int icon, int background, int time, ToastType type) {
        if (getHostContext() instanceof FragmentNavigator) {
            ((MainView) getHostContext()).showCustomToast(text, icon, background, time, null, type);
            ((MainView) getHostContext()).vibrate();
        }
    }

    /**
     * Toast confirming the cart change, with the cart icon, default background (-1) and time 0,
     * followed by a vibration.
     */
    protected void showCartToast() {
        if (getHostContext() instanceof FragmentNavigator) {
            ((MainView) getHostContext()).showCustomToast(getString(R.string.cart_has_been_added), R.drawable.ic_cart_with_blue, -1, 0);
            ((MainView) getHostContext()).vibrate();
        }
    }

    /**
     * Returns 0 when the host cannot report a selected tab.
     */
    protected int getBottomItemId() {
        int itemId = 0;
        if (getHostContext() instanceof NavigationListener) {
            itemId = ((NavigationListener) getHostContext()).getSelectedTab();
        }
        return itemId;
    }

    /**
     * Both labels and both actions depend on removeCart. With removeCart true, the negative button
     * removes the product and then opens it, and the positive button only removes it. With
     * removeCart false, the negative button only opens the product and the positive button only
     * closes the dialog. When openProduct is true, the negative action dispatches a back press
     * first.
     */
    protected void showPurchaseErrorDialog(ValidationError error, Product product, boolean openProduct, boolean removeCart) {
        int negativeResId = removeCart ? R.string.remove_from_awaiting : R.string.ask_in_chat;
        new CustomDialogBuilder()
                .title(error.getMessage())
                .iconRes(R.drawable.ic_no)
                .positiveText(getString(R.string.all_clear))
                .negativeText(getString(negativeResId))
                .secondaryAction(() -> {
                    if (openProduct) {
                        dispatchBackPress();
                    }
                    removeOrOpenProduct(product, removeCart, true);
                    return Unit.INSTANCE;
                })
                .primaryAction(() -> {
                    if (removeCart) {
                        removeOrOpenProduct(product, true, false);
                    }
                    return Unit.INSTANCE;
                })
                .show(getHostContext());
    }

    /**
     * Removal runs through confirmThenRun, which calls back on the main thread even when the
     * product is not in the cart. So the product is still opened and the loading dialog hidden in
     * that case.
     */
    private void removeOrOpenProduct(Product product, boolean removeFromCart, boolean openAfterRemoval) {
        if (removeFromCart) {
            setLoadingVisible(false);
            // notValid is false here, so confirmThenRun shows no cart toast.
            confirmThenRun(product, false, () -> {
                // requireActivity throws if the callback arrives after the fragment was detached.
                if (requireActivity() instanceof MainView) {
                    ((MainActivity) getActivity()).removeEverythingWithCheckout();
                }
                if (openAfterRemoval) {
                    openProduct(product);
                }
                // Pairs with the setLoadingVisible call above and runs on both the success and the
                // failure path of the removal.
                hideLoadingDialog();
            });
        } else {
            openProduct(product);
        }
    }

    /**
     * Lets a dialog action behave like the system back button through the host.
     */
    protected void dispatchBackPress() {
        if (getHostContext() instanceof MainView) {
            ((MainView) getHostContext()).actionOnBackPress();
        }
    }

    /**
     * Null when the host is not a MainView; setToolbarTitle and resetToolbar check for this before
     * using it.
     */
    public ToolbarController getToolbarManager() {
        if (getHostContext() instanceof MainView) {
            return ((MainView) getHostContext()).getToolbarManager();
        }
        return null;
    }

    /** Screens override this to set their toolbar up; it runs each time the screen comes to the top (refreshIfPending). */
    public void setupToolbar() {
    }

    /**
     * Empty hook for subclasses.
     */
    public void updateToolbar() {
    }

    /**
     * Same result as getToolbarManager.
     */
    public ToolbarController getToolbarController() {
        return getToolbarManager();
    }

    /** The context kept from onAttach, still there after the fragment is detached. */
    public Context getSafeContext() {
        return hostContext;
    }

    /**
     * Same as addFragment(newFragment).
     */
    protected void addFragmentToHost(final BaseCartFragment newFragment) {
        addFragment(newFragment);
    }

    /**
     * Passes the flag through to the navigator's two-argument addFragment.
     */
    protected void addFragmentToHostWithFlag(final BaseCartFragment newFragment, final boolean addToBackStack) {
        if (getHostContext() instanceof FragmentNavigator) {
            ((FragmentNavigator) getHostContext()).addFragment(newFragment, addToBackStack);
        }
    }

    /**
     * Cancelable progress dialog bound to the stored attach context.
     */
    public void setLoadingVisible(boolean show) {
        DialogHelper.getInstance().showProgressCancelable(hostContext, show);
    }

    /**
     * The dialog is skipped when the feature flag is off or when notValid and replace are both
     * false. In that case only the image animation runs. For example, with the flag on, notValid
     * false and replace true, the related-products dialog is shown instead.
     */
    protected void onBuyWithChecks(Product rootProduct, Product product, boolean notValid, boolean replace, boolean replaceMeal, boolean fromCart) {
        if (!FeatureFlags.INSTANCE.isEnabled() || (!notValid && !replace)) {
            loadRelatives(rootProduct, product);
        } else {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction().addToBackStack(getTag());
            // The first callback gets null when there is nothing to keep, and the image animation
            // runs then. Non-null data is stored in pendingDialogData so that refreshIfPending can
            // reopen the dialog. The second callback hands the chosen state to the host to buy.
            RelatedProductsFragment dialog = RelatedProductsFragment.createForProduct(rootProduct, (data) -> {
                if (data == null) {
                    loadRelatives(rootProduct, product);
                } else {
                    pendingDialogData = data;
                }
                return Unit.INSTANCE;
            }, (data) -> {
                goToBuy(data);
                return Unit.INSTANCE;
            }, notValid, replace, replaceMeal, fromCart);
            dialog.show(transaction, getTag());
        }
    }

    /**
     * The single product is passed as rootProduct, with no child product and fromCart false. So
     * loadRelatives only animates the root product's image.
     */
    protected void onBuyWithChecks(Product product, boolean notValid, boolean replace, boolean replaceMeal) {
        onBuyWithChecks(product, null, notValid, replace, replaceMeal, false);
    }

    /**
     * Shown only while attached to MainActivity, since getContext() is checked rather than the
     * stored context.
     */
    public void showInformerDialog(String title, String message, ValueCallback<Object> okCallback, ValueCallback<Object> cancelCallback, int type, int textId) {
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).showInformerDialog(title, message, okCallback, cancelCallback, type, textId);
        }
    }

    /**
     * Non-cancelable variant of the progress dialog.
     */
    public void setBlockingLoadingVisible(boolean show) {
        DialogHelper.getInstance().showSilentProgress(hostContext, show);
    }

    /**
     * Disposes the container and then clears it. Called from onDestroy, so no basket or tracking
     * job outlives the fragment.
     */
    public void releaseDisposables() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
    }

    @Override
    public void addDisposable(Disposable d) {
        disposables.add(d);
    }

    /**
     * Hides whichever progress dialog is active for the stored context.
     */
    public void hideLoadingDialog() {
        DialogHelper.getInstance().hideLoadingIfActive(hostContext);
    }

    /**
     * Returns the activity's callback when the activity is a BaseActivity. Any other attached
     * activity throws a ClassCastException naming its class. When detached it returns null, and
     * that null is what the basket requests here then receive.
     */
    @Override
    public ErrorCallback getResponseCallback() {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getResponseCallback();
        } else {
            if (getActivity() != null) {
                throw new ClassCastException(getActivity().getLocalClassName());
            }
            return null;
        }
    }

    /**
     * The context is stored before injection and the optional refresh, because refreshIfPending
     * calls setupToolbar, which may reach the host through it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
        // Fills the @Inject fields. Anything that uses analyticsTracker or connectionManager
        // before this point sees null.
        AlloApplication.getAppComponent().inject(this);
        if (refreshOnAttach) {
            // Runs after injection, so toolbar setup and onRefreshData can use the injected
            // fields.
            refreshIfPending();
        }
    }

    @Override
    public void onDestroy() {
        // Stops every pending basket and tracking job before the fragment is torn down.
        releaseDisposables();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Exceptions from unbinding are logged and swallowed, so a failed unbind does not crash
        // view teardown.
        super.onDestroyView();
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (Exception e) {
                LogUtil.logMessage(e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void onDetach() {
        // Does not clear hostContext, which is why getSafeContext still returns it after detach.
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("---fragment onPause: " + this);
    }

    @Override
    public void onResume() {
        // Hides the soft keyboard using the view's window token, so onResume relies on the view
        // already existing.
        Utils.hideSoftInput(getContext(), getView().getWindowToken());
        super.onResume();
        Logger.info("---fragment onResume: " + this);
    }

    /**
     * With refreshOnViewCreated and refreshPending both true, refreshIfPending loads once and
     * clears pending, and then the check below loads again, so onRefreshData runs twice. With only
     * refreshPending true, nothing loads until refreshIfPending. With both false, the load runs
     * once.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (refreshOnViewCreated) {
            refreshOnViewCreated = false;
            refreshIfPending();
        }
        if (!refreshPending) {
            onRefreshData();
        }
    }

    @Override
    public void setEnterTransition(Object transition) {
        // Passes straight to the fragment API with no change.
        super.setEnterTransition(transition);
    }

    /**
     * Empty hook where subclasses load their data.
     */
    protected void onRefreshData() {
    }

    /**
     * Passes true to the navigator's two-argument addFragment.
     */
    protected void addFragment(final BaseCartFragment newFragment) {
        if (getHostContext() instanceof FragmentNavigator) {
            ((FragmentNavigator) getHostContext()).addFragment(newFragment, true);
        }
    }

    /**
     * Passes true as the animation flag, matching the three-argument overload below.
     */
    protected void addFragment(final BaseCartFragment newFragment, final String name) {
        if (getHostContext() instanceof FragmentNavigator) {
            ((FragmentNavigator) getHostContext()).addFragment(newFragment, name, true);
        }
    }

    /**
     * Toolbar setup runs on every call, and the data refresh runs only once per pending request.
     */
    public void refreshIfPending() {
        Logger.info("---HostFragment HostAdapter selectTab refreshData: " + this);
        setupToolbar();
        if (refreshPending) {
            refreshPending = false;
            onRefreshData();
        }

        // Reopens the related-products dialog from saved state. Its first callback can store new
        // state that a later call will reopen, and its second callback hands the state to the host
        // to buy.
        if (pendingDialogData != null) {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction().addToBackStack(getTag());
            RelatedProductsFragment.create(pendingDialogData, (data) -> {
                pendingDialogData = data;
                return Unit.INSTANCE;
            }, (data) -> {
                goToBuy(data);
                return Unit.INSTANCE;
            }).show(transaction, getTag());
            // Cleared right after showing. Any state the dialog stores later comes from a user
            // action, so it is kept for the next call.
            pendingDialogData = null;
        }
    }

    /**
     * Makes the next onViewCreated call refreshIfPending once.
     */
    public void requestRefreshOnViewCreated() {
        refreshOnViewCreated = true;
    }

    protected void addFragment(final BaseCartFragment newFragment, final String name, final boolean shouldAddAnim) {
        if (getHostContext() instanceof FragmentNavigator) {
            ((FragmentNavigator) getHostContext()).addFragment(newFragment, name, shouldAddAnim);
        }
    }

    /**
     * Checks the activity rather than the attach context.
     */
    protected void openCart() {
        if (getActivity() instanceof CartOpenListener) {
            ((CartOpenListener) getActivity()).onCartOpen();
        }
    }

    protected void addFragment(final BaseCartFragment newFragment, final boolean shouldAddAnim) {
        if (getHostContext() instanceof FragmentNavigator) {
            ((FragmentNavigator) getHostContext()).addFragment(newFragment, shouldAddAnim);
        }
    }

    /**
     * The positive action opens the cart and the negative action runs onContinue. Both lambdas
     * return null to fill the Unit-returning action type. The sheet goes on the child fragment
     * manager, so it belongs to this fragment.
     */
    protected void showGoToCartDialog(Runnable onContinue) {
        ConfirmBottomSheet dialog = ConfirmBottomSheet.newInstance(getString(R.string.base_cart_fragment_dialog_2), getString(R.string.base_cart_fragment_dialog), getString(R.string.base_cart_fragment_dialog_3));
        dialog.setPositiveAction(() -> {
            openCart();
            return null;
        });
        dialog.setNegativeAction(() -> {
            onContinue.run();
            return null;
        });
        dialog.show(getChildFragmentManager(), ConfirmBottomSheet.Companion.getTag());
    }

    /**
     * Does nothing when the host is not a FragmentNavigator.
     */
    protected void removeFragment(BaseCartFragment fragment) {
        if (getHostContext() instanceof FragmentNavigator) {
            ((FragmentNavigator) getHostContext()).removeFragment(fragment);
        }
    }

    // Removes the product from the cart, runs the callback and reports the removal
    protected void confirmThenRun(final Product product, boolean notValid, Runnable onRemoved) {
        // Runs on io and completes as soon as the delete request is started; it does not wait for
        // the delete to finish. It looks up the cart item whose id equals the product's
        // type-dependent id, and only the first match is used.
        addDisposable(Completable
                .create(e -> {
                    List<ProductAkaItem> suiteProducts = new ArrayList<>();
                    List<ProductAkaItem> cartItems = CartRepository.INSTANCE.getItems();
                    ProductAkaItem item = null;
                    for (ProductAkaItem cartItem : cartItems) {
                        if (Integer.valueOf(cartItem.getId()).equals(product.getProductIdDependOnType())) {
                            item = cartItem;
                            break;
                        }
                    }
                    // When no cart item matches, nothing is deleted and onRemoved runs on the main
                    // thread so callers still finish their flow.
                    if (item == null) {
                        AndroidSchedulers.mainThread().scheduleDirect(onRemoved);
                        e.onComplete();
                        return;
                    }
                    // Collects the other members of the item's suite for tracking: same suite,
                    // different sku. For example, removing A from A (suite 7, sku a), B (suite 7,
                    // sku b) and C (no suite) collects only B.
                    if (item.getSuite() != null) {
                        for (ProductAkaItem suiteProduct : cartItems) {
                            if (Objects.equals(suiteProduct.getSuite(), item.getSuite())
                                    && !Objects.equals(suiteProduct.getSku(), item.getSku())) {
                                suiteProducts.add(suiteProduct);
                            }
                        }
                    }

                    // The tracking item is built from the product before the delete, so it carries
                    // the product's current data.
                    ProductAkaItem basketProductItem = new BasketItemMapper().toBasketItem(product);
                    // The delete request is added to the same container, so destroying the
                    // fragment also cancels it.
                    addDisposable(ApiManager.getInstance()
                            .deleteProductFromBasket(
                                    item.getItemId(),
                                    product.getProductId(),
                                    getResponseCallback())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                        onRemoved.run();
                                        if (notValid) {
                                            showCartToast();
                                        }
                                        // With a null quantity the item counts as one unit.
                                        // trackBasketItemChange then reports |0 - 1| = 1 for gifts
                                        // and suite partners.
                                        if (basketProductItem.getQty() == null) {
                                            basketProductItem.setQty(1);
                                        }
                                        // The basket is reloaded first, so the removal is tracked
                                        // against the new basket. It uses processed count 0, event
                                        // "delete" and the product URL as the last argument.
                                        loadBasketInfo((loadedResponse) ->
                                                trackBasketItemChange(
                                                        loadedResponse.getResult(),
                                                        basketProductItem,
                                                        0,
                                                        basketProductItem.getQty(),
                                                        suiteProducts,
                                                        "delete",
                                                        product.getUrlToProduct()
                                                ));
                                    },
                                    (Throwable throwable) -> {
                                        // On failure the product is marked as in the basket again.
                                        // onRemoved still runs, so callers such as
                                        // removeOrOpenProduct finish their flow and hide the
                                        // loading dialog.
                                        product.setInBasket(true);
                                        onRemoved.run();
                                        LogUtil.logThrowableWithTag(getLogTag(), throwable);
                                    }));
                    e.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .subscribe()
        );
    }

    /**
     * This variant sends no shop (0) and shows no progress, unlike addProductToBasket(Product, long).
     */
    protected Single<AddProductBasketResponse> addProductToBasket(Product product) {
        // User and cart ids are read when this method is called, not when the returned Single is
        // subscribed.
        String userId = AppPrefs.getInstance().getUserId();
        long basketId = AppPrefs.getInstance().getCartId();
        return ApiManager.getInstance()
                .addProductToBasket(
                        product,
                        userId,
                        basketId,
                        0L,
                        getResponseCallback());
    }

    /**
     * Adds an accessory together with its product; no progress dialog is shown.
     */
    protected Single<AddProductBasketResponse> addProductToBasket(Product product, Product accessory) {
        return ApiManager.getInstance()
                .addAccessoryToBasket(
                        product,
                        accessory,
                        getResponseCallback());
    }

    protected void openProduct(Product product) {
        if (getHostContext() instanceof MainView) {
            // Reports the viewed-goods screen before asking the host to open the product.
            analyticsTracker.get().trackScreenView(getActivity(), "main_viewed_goods", false);
            ((MainView) getHostContext()).openProduct(product, null);
        }
    }

    /**
     * Adds with no shop (0) and shows the basket progress dialog while the request runs.
     */
    protected Single<AddProductBasketResponse> addProductToBasketSimple(Product product) {
        return addProductToBasket(product, 0L);
    }

    /**
     * The progress dialog shows on subscribe. doFinally hides it on success, on error and on
     * dispose, so it never stays open after the request ends.
     */
    protected Single<AddProductBasketResponse> addProductToBasket(Product product, long shopId) {
        String userId = AppPrefs.getInstance().getUserId();
        long basketId = AppPrefs.getInstance().getCartId();
        return ApiManager.getInstance()
                .addProductToBasket(
                        product,
                        userId,
                        basketId,
                        shopId,
                        getResponseCallback())
                .doOnSubscribe(this::showBasketProgress)
                .doFinally(this::hideBasketProgress);
    }

    /**
     * The Disposable parameter only fits the doOnSubscribe consumer shape and is not used.
     */
    private void showPrimaryProgress(Disposable disposable) {
        DialogHelper.getInstance().showProgressWithText(getHostContext(), getResources().getString(R.string.progress_adding_to_basket));
    }

    private void hidePrimaryProgress() {
        DialogHelper.getInstance().hideLoadingIfActive(getHostContext());
    }

    /**
     * Same dialog and text as showPrimaryProgress, used by the add-product path.
     */
    private void showBasketProgress(Disposable disposable) {
        DialogHelper.getInstance().showProgressWithText(getHostContext(), getResources().getString(R.string.progress_adding_to_basket));
    }

    private void hideBasketProgress() {
        DialogHelper.getInstance().hideLoadingIfActive(getHostContext());
    }

    /**
     * Adds an offer (productId with offerProductId of offerType) with the same progress handling
     * as the product add.
     */
    protected Single<AddProductBasketResponse> addProductToBasket(int productId, int offerProductId, String offerType, long shopId, Product product) {
        String userId = AppPrefs.getInstance().getUserId();
        long basketId = AppPrefs.getInstance().getCartId();
        return ApiManager.getInstance()
                .addOfferToBasket(
                        productId,
                        offerProductId,
                        offerType,
                        userId,
                        basketId,
                        shopId,
                        product,
                        getResponseCallback())
                .doOnSubscribe(this::showPrimaryProgress)
                .doFinally(this::hidePrimaryProgress);
    }

    /**
     * Builds the analytics list on io: the item, one entry per gift with quantity 1, every service
     * product (selected or not), and the first suite partner in the basket. It then reports the
     * add to both trackers.
     */
    protected void trackItemAdded(ResultBasket resultBasket, ProductAkaItem productItem) {
        addDisposable(Completable
                .create(e -> {
                    ArrayList<ProductAkaItem> products = new ArrayList<>();
                    products.add(productItem);
                    if (productItem.getChildProduct() != null
                            && productItem.getChildProduct().getGifts() != null
                            && !productItem.getChildProduct().getGifts().isEmpty()) {
                        for (GiftModel giftModel : productItem.getChildProduct().getGifts()) {
                            ProductAkaItem giftItem = new ProductAkaItem();
                            giftItem.setName(giftModel.getProductName());
                            giftItem.setSku(giftModel.getSku());
                            giftItem.setQty(1);
                            products.add(giftItem);
                        }
                    }
                    if (productItem.getChildProduct() != null
                            && productItem.getChildProduct().getServices() != null
                            && !productItem.getChildProduct().getServices().isEmpty()) {
                        for (ServicesType servicesType : productItem.getChildProduct().getServices()) {
                            if (!servicesType.getProducts().isEmpty()) {
                                for (ServicesProduct servicesProduct : servicesType.getProducts()) {
                                    ProductAkaItem serviceItem = new ProductAkaItem();
                                    serviceItem.setName(servicesProduct.getName());
                                    serviceItem.setSku(servicesProduct.getSku());
                                    serviceItem.setQty(servicesProduct.getQty());
                                    products.add(serviceItem);
                                }
                            }
                        }
                    }
                    // Stops at the first basket item that shares the suite but has a different id,
                    // so at most one partner is added.
                    for (ProductAkaItem productAkaItem : resultBasket.getItems()) {
                        if (productItem.getSuite() != null) {
                            if (Objects.equals(productItem.getSuite(), productAkaItem.getSuite())
                                    && productItem.getId() != productAkaItem.getId()) {
                                products.add(productAkaItem);
                                break;
                            }
                        }
                    }
                    Product product = new Product();
                    product.setSku(productItem.getSku());
                    product.setName(productItem.getName());
                    product.setQuantity(productItem.getQty().intValue());
                    // If the brand does not parse, the category is not set either, because both
                    // share one try block. The failure is only logged.
                    try {
                        product.setBrand(Integer.parseInt(productItem.getBrand()));
                        product.setCategoryId(Integer.parseInt(productItem.getCategory()));
                    } catch (Exception ex) {
                        Logger.logThrowable(ex);
                    }
                    // Prices are totals for the earlier quantity. Dividing by it gives a unit
                    // price, for example 3000 over a previous quantity of 3 gives 1000. If both
                    // quantities are null, the divisor is 1.
                    Integer prevQty = productItem.getPrevQty() != null ? productItem.getPrevQty() : productItem.getQty();
                    prevQty = prevQty == null ? 1 : prevQty;
                    product.setPrice(productItem.getPrice() / prevQty);
                    product.setOldPrice(productItem.getOldPrice() / prevQty);
                    // The discount is set only when there is a price difference, so a zero
                    // difference leaves the product's default.
                    if (productItem.getPriceDifference() != 0) {
                        product.setDiscount(productItem.getPriceDifference());
                    }
                    // Only the product list and the cart page name are sent; block, action,
                    // element and label are null.
                    analyticsTracker.get().trackAddToCart(
                            products,
                            null,
                            null,
                            null,
                            null,
                            AnalyticPage.CART.getAnalyticName()
                    );
                    // Always reported as a quantity of 1 with the "Add to cart" event and the
                    // "add" action.
                    DorsalinTracker.INSTANCE.trackCartUpdate(
                            resultBasket,
                            product,
                            1,
                            "Add to cart",
                            getBreadcrumbs(),
                            "add",
                            null
                    );
                    e.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .subscribe()
        );
    }

    /**
     * Reports products added to the cart on io. The caller supplies the event name and the
     * optional analytics block, element and page, any of which may be null.
     */
    protected void trackBasketProduct(
            ResultBasket resultBasket,
            Product product,
            String eventName,
            ProductBlock productBlock,
            String action,
            AnalyticElement analyticElement,
            String label,
            AnalyticPage analyticPage) {
        addDisposable(Completable
                .create(e -> {
                    List<ProductAkaItem> products = new ArrayList<>();
                    for (ProductAkaItem productItem : resultBasket.getItems()) {
                        // A basket item matches by equal sku or by id equal to the product's
                        // sub-product id. Every match adds its own entry, its gifts with quantity
                        // 1, only its selected services, and its first suite partner.
                        if (Objects.equals(productItem.getSku(), product.getSku()) ||
                                (product.getSubProductId() != null
                                        && productItem.getId() == product.getSubProductId())) {
                            products.add(productItem);
                            if (productItem.getChildProduct() != null
                                    && productItem.getChildProduct().getGifts() != null
                                    && !productItem.getChildProduct().getGifts().isEmpty()) {
                                for (GiftModel giftModel : productItem.getChildProduct().getGifts()) {
                                    ProductAkaItem giftItem = new ProductAkaItem();
                                    giftItem.setName(giftModel.getProductName());
                                    giftItem.setSku(giftModel.getSku());
                                    giftItem.setQty(1);
                                    products.add(giftItem);
                                }
                            }
                            if (productItem.getChildProduct() != null
                                    && productItem.getChildProduct().getServices() != null
                                    && !productItem.getChildProduct().getServices().isEmpty()) {
                                for (ServicesType servicesType : productItem.getChildProduct().getServices()) {
                                    if (!servicesType.getProducts().isEmpty()) {
                                        for (ServicesProduct servicesProduct : servicesType.getProducts()) {
                                            if (servicesProduct.isSelected()) {
                                                ProductAkaItem serviceItem = new ProductAkaItem();
                                                serviceItem.setName(servicesProduct.getName());
                                                serviceItem.setSku(servicesProduct.getSku());
                                                serviceItem.setQty(servicesProduct.getQty());
                                                products.add(serviceItem);
                                            }
                                        }
                                    }
                                }
                            }
                            for (ProductAkaItem productAkaItem : resultBasket.getItems()) {
                                if (productItem.getSuite() != null) {
                                    if (Objects.equals(productItem.getSuite(), productAkaItem.getSuite())
                                            && productItem.getId() != productAkaItem.getId()) {
                                        products.add(productAkaItem);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // A null block, element or page is sent as a null name rather than failing.
                    String productAnalytic = productBlock != null ? productBlock.getAnalyticName() : null;
                    String elementAnalytic = analyticElement != null ? analyticElement.getAnalyticName() : null;
                    String pageAnalytic = analyticPage != null ? analyticPage.getAnalyticName() : null;
                    analyticsTracker.get().trackAddToCart(
                            products,
                            productAnalytic,
                            action,
                            elementAnalytic,
                            label,
                            pageAnalytic
                    );

                    // Passes the event name and product URL through, with a fixed quantity of 1
                    // and the "add" action.
                    DorsalinTracker.INSTANCE.trackCartUpdate(
                            resultBasket,
                            product,
                            1,
                            eventName,
                            breadcrumbs,
                            "add",
                            product.getUrlToProduct()
                    );
                    e.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .subscribe()
        );
    }

    /**
     * Reports a removal or a quantity change on io. productItem's price, old price and price
     * difference are divided in place, so the caller's object keeps the unit prices afterwards.
     */
    protected void trackBasketItemChange(
            ResultBasket resultBasket,
            ProductAkaItem productItem,
            int processedItemsCount,
            int itemsCount,
            List<ProductAkaItem> updatedProducts,
            String eventName, String checkoutStep) {
        addDisposable(Completable
                .create(e -> {
                    // Item prices are totals for the previous quantity; bring them to unit prices
                    Integer prevQty = productItem.getPrevQty() != null ? productItem.getPrevQty() : productItem.getQty();
                    prevQty = prevQty == null ? 1 : prevQty;
                    productItem.setPrice(productItem.getPrice() / prevQty);
                    productItem.setOldPrice(productItem.getOldPrice() / prevQty);
                    productItem.setPriceDifference(productItem.getPriceDifference() / prevQty);
                    List<ProductAkaItem> products = new ArrayList<>();
                    products.add(productItem);
                    // When the basket has items, suite partners are rebuilt from the basket and
                    // priced for productItem's quantity. Otherwise the caller's updatedProducts
                    // list is used, which confirmThenRun fills with suite siblings.
                    if (productItem.getSuite() != null && resultBasket.getItems() != null && !resultBasket.getItems().isEmpty()) {
                        for (ProductAkaItem productAkaItem : resultBasket.getItems()) {
                            if (Objects.equals(productAkaItem.getSuite(), productItem.getSuite()) && !Integer.valueOf(productAkaItem.getId()).equals(productItem.getId())) {
                                // The partner's unit price times productItem's quantity, sent only
                                // when the partner has a price difference and 0 otherwise. For
                                // example, price 600 for quantity 2 with productItem quantity 3
                                // gives 900.
                                long discount = productAkaItem.getPriceDifference() != 0 ?
                                        (long) ((productAkaItem.getPrice() / productAkaItem.getQty()) * productItem.getQty()) :
                                        0L;
                                // Uses the scaled old price, or the scaled current price when the
                                // old price is 0.
                                long oldPrice = productAkaItem.getOldPrice() != 0 ?
                                        (long) ((productAkaItem.getOldPrice() / productAkaItem.getQty()) * productItem.getQty()) :
                                        (long) ((productAkaItem.getPrice() / productAkaItem.getQty()) * productItem.getQty());
                                ProductAkaItem akaItem = new ProductAkaItem();
                                akaItem.setId(productAkaItem.getId());
                                akaItem.setItemId(productAkaItem.getItemId());
                                akaItem.setSku(productAkaItem.getSku());
                                akaItem.setName(productAkaItem.getName());
                                akaItem.setPrice(discount);
                                akaItem.setOldPrice(oldPrice);
                                // The changed quantity is the absolute difference. For example,
                                // processed 0 and count 2 give 2, and processed 3 and count 1 also
                                // give 2.
                                akaItem.setQty(Math.abs(processedItemsCount - itemsCount));
                                products.add(akaItem);
                            }
                        }
                    } else if (productItem.getSuite() != null && updatedProducts != null && !updatedProducts.isEmpty()) {
                        for (ProductAkaItem updatedProduct : updatedProducts) {
                            products.add(updatedProduct);
                        }
                    }
                    if (productItem.getChildProduct() != null
                            && productItem.getChildProduct().getGifts() != null
                            && !productItem.getChildProduct().getGifts().isEmpty()) {
                        // Each gift is reported with the same changed quantity as the suite
                        // partners.
                        for (GiftModel giftModel : productItem.getChildProduct().getGifts()) {
                            ProductAkaItem giftItem = new ProductAkaItem();
                            giftItem.setName(giftModel.getProductName());
                            giftItem.setSku(giftModel.getSku());
                            giftItem.setQty(Math.abs(processedItemsCount - itemsCount));
                            products.add(giftItem);
                        }
                    }
                    // -1 tells the tracker the item belongs to no suite.
                    int suiteId = productItem.getSuite() != null ? productItem.getSuite() : -1;
                    analyticsTracker.get().trackRemoveFromCart(
                            products,
                            resultBasket,
                            productItem.getId(),
                            suiteId
                    );
                    // The product is mapped from the item after the in-place division, so it
                    // carries unit prices; itemsCount is sent as the quantity.
                    DorsalinTracker.INSTANCE.trackCartUpdate(
                            resultBasket,
                            new BasketItemMapper().toProduct(productItem),
                            itemsCount,
                            "Remove from cart",
                            getBreadcrumbs(),
                            eventName,
                            checkoutStep
                    );
                    e.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .subscribe()
        );
    }

    /**
     * Forwards the order event fields unchanged to the positioned-content tracker on io.
     */
    protected void trackCustomEvent(
            String eventName,
            String resultStatus,
            String productEventList,
            String productEventActionField,
            String productEventActionShippingMethod,
            String productEventActionPaymentMethod,
            int eventTotalOrderAmount
    ) {
        addDisposable(Completable
                .create(e -> {
                    analyticsTracker.get().trackPositionedContentSelected(
                            eventName,
                            resultStatus,
                            productEventList,
                            productEventActionField,
                            productEventActionShippingMethod,
                            productEventActionPaymentMethod,
                            eventTotalOrderAmount
                    );
                    e.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .subscribe()
        );
    }

    /**
     * Collects the child product's image first and then the root product's, skipping null or empty
     * ones. The host animates them on the main thread only when at least one is found.
     */
    private void loadRelatives(Product rootProduct, Product product) {
        addDisposable(Single.just(new ArrayList<String>())
                .map((imageUrls) -> {
                    if (product != null && product.getImage() != null && !product.getImage().isEmpty()) {
                        imageUrls.add(product.getImage());
                    }
                    if (rootProduct.getImage() != null && !rootProduct.getImage().isEmpty()) {
                        imageUrls.add(rootProduct.getImage());
                    }
                    return imageUrls;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((imageUrls, throwable) -> {
                    if (!imageUrls.isEmpty()) {
                        if (getHostContext() instanceof MainActivity) {
                            ((MainActivity) getHostContext()).animateRelativeProducts(imageUrls);
                        }
                    }
                }));
    }

    /**
     * Does nothing unless the attach context is MainActivity.
     */
    private void goToBuy(RelativeState data) {
        if (getHostContext() instanceof MainActivity) {
            ((MainActivity) getHostContext()).buyRelativeProducts(data);
        }
    }
}

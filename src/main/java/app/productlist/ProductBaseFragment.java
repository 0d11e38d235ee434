/*
 * Adds products to and removes them from the signed-in user's favourites through ApiManager, and
 * sends a favourite tap either to the matching request or, when there is no user id, to a login
 * dialog that finishes the add once login succeeds. Each request's subscription is kept with the
 * fragment's disposables. A successful response moves the favourites count in AppPrefs by one,
 * posts a toggle event to EventBus and, depending on the host, shows a toast. Subclasses redraw
 * their own UI in refreshFavouriteState.
 */
package app.productlist;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.favorites.FavoritesResponse;
import allo.ua.data.models.productCard.Product;
import allo.ua.ui.activities.main.MainActivity;
import allo.ua.ui.products.adapter.RVProductAdapter;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.Utils;

import androidx.fragment.app.FragmentTransaction;

import app.auth2.AuthorizationDialog;
import app.ui.base.LateViewModelFragment;
import app.callbacks.FragmentNavigator;
import io.reactivex.rxjava3.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import app.models.Toggle;
import app.models.ToggleState;
import app.prefs.AppPrefs;
import app.view.MainView;

public abstract class ProductBaseFragment extends LateViewModelFragment {
    /**
     * Pending listener for removeFavourite, which overwrites it. Every notifyCallback call is
     * followed by clearCallback, so a stored callback fires at most once.
     */
    private Callback callback;
    /**
     * Last tapped product, stored before the login dialog opens; onLoginResult and
     * onFavouriteAdded read it after the dialog closes.
     */
    private Product product;
    /**
     * Progress flag from the same tap, reused for the add after login.
     */
    private boolean showProgress;

    public interface Callback {
        void onResult(boolean success);
    }

    /**
     * Called by the click and login paths once a result arrives, after the product's flag has been
     * updated on success.
     */
    public abstract void refreshFavouriteState();

    @Override
    public String getLogTag() {
        return "ProductBaseFragment";
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Product and progress flag are kept in fields so the login path can finish the add after the
     * dialog closes. A product already marked favourite goes through removeFavourite, any other
     * through addFavourite. showProgress decides whether a progress dialog is shown.
     */
    public void onFavouriteClick(Product product, boolean showProgress) {
        this.product = product;
        this.showProgress = showProgress;
        if (Utils.hasUserId()) {
            if (product.isFavourite()) {
                // removeFavourite stores this lambda in the callback field, replacing anything set
                // through setCallback.
                removeFavourite(product.getProductId(), result -> onRemoveResult(product, result), showProgress);
            } else {
                addFavourite(product, result -> onAddResult(product, result), showProgress);
            }
        } else {
            // Not logged in: show the login dialog and add the product once it reports success
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction().addToBackStack(AuthorizationDialog.getDialogTag());
            // The dismiss listener is a Kotlin function, which is why onLoginResult returns Unit.
            AuthorizationDialog.newPhoneDialog().setOnDismissListener(loggedIn -> onLoginResult(loggedIn)).show(transaction, "");
        }
    }

    private void onRemoveResult(Product product, boolean success) {
        if (success) {
            product.setFavourite(false);
        }
        refreshFavouriteState();
    }

    private void onAddResult(Product product, boolean success) {
        if (success) {
            product.setFavourite(true);
        }
        refreshFavouriteState();
    }

    /**
     * Returns Unit.INSTANCE to satisfy the Kotlin function type of the dismiss listener.
     */
    private Unit onLoginResult(Boolean loggedIn) {
        // Nothing is added when the dialog reports false or no product is stored.
        if (loggedIn.booleanValue() && this.product != null) {
            addFavourite(this.product, success -> onFavouriteAdded(success), this.showProgress);
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses this.product at the time the result arrives, not a product captured with the request.
     */
    private void onFavouriteAdded(boolean success) {
        if (success) {
            this.product.setFavourite(true);
        }
        refreshFavouriteState();
    }

    public void clearCallback() {
        this.callback = null;
    }

    private void notifyCallback(boolean success) {
        if (this.callback != null) {
            this.callback.onResult(success);
        }
    }

    /**
     * The progress dialog appears only when showProgress is true, and both result handlers hide it
     * under the same condition. The subscription is held with the fragment's disposables. callback may be
     * null.
     */
    public void addFavourite(Product product, Callback callback, boolean showProgress) {
        if (showProgress) {
            DialogHelper.getInstance().showProgressWithResourceText(getContext(), R.string.adding_to_favourite);
        }
        // The callback is captured in the subscribe lambdas rather than stored in the field, so
        // overlapping adds each report to their own callback.
        addDisposable(ApiManager.getInstance().addToFavorites(AppPrefs.getInstance().getUserId(), product.getProductId(), getResponseCallback())
                .subscribe(favoritesResponse -> onAddSuccess(showProgress, callback, product, favoritesResponse),
                        th -> onAddError(showProgress, callback, th)));
    }

    /**
     * The callback receives the response's success flag before the side effects below run.
     */
    private void onAddSuccess(boolean showProgress, Callback callback, Product product, FavoritesResponse favoritesResponse) throws Exception {
        if (showProgress) {
            DialogHelper.getInstance().hideLoadingIfActive(getContext());
        }
        if (callback != null) {
            callback.onResult(favoritesResponse.isSuccess());
        }
        if (favoritesResponse.isSuccess()) {
            ToggleState toggleState = new ToggleState();
            toggleState.setEnabled(favoritesResponse.isSuccess());
            // One successful add raises the stored count by one, for example from 3 to 4.
            AppPrefs.getInstance().setFavoritesCount(AppPrefs.getInstance().getFavoritesCount() + 1);
            EventBus.getDefault().post(toggleState);
            // Toast and vibration happen only for a MainActivity host; other hosts still get the
            // count change, the event and the tracking.
            if (getHostContext() instanceof MainActivity) {
                ((MainActivity) getHostContext()).showCustomToast(getHostContext().getString(R.string.item_added_to_favourite), R.drawable.ic_product_favourite_outlined, -1, 1000);
                ((MainActivity) getHostContext()).vibrate();
            }
            analyticsTracker.get().trackAddToWishlist(product, "UAH");
        }
    }

    /**
     * An error reports false and leaves the count, the events and the product unchanged.
     */
    private void onAddError(boolean showProgress, Callback callback, Throwable th) throws Exception {
        if (showProgress) {
            DialogHelper.getInstance().hideLoadingIfActive(getContext());
        }
        if (callback != null) {
            callback.onResult(false);
        }
    }

    /**
     * Takes only an id, so it never changes a product's flag itself; callers do that in their
     * callback.
     */
    public void removeFavourite(int productId, Callback callback, boolean showProgress) {
        if (showProgress) {
            DialogHelper.getInstance().showProgressWithResourceText(getContext(), R.string.removing_from_favourite);
        }
        // The field holds a single callback, so a second remove started before the first reports
        // replaces the first one's callback.
        setCallback(callback);
        addDisposable(ApiManager.getInstance().removeFromFavorites(AppPrefs.getInstance().getUserId(), productId, getResponseCallback())
                .subscribe(favoritesResponse -> onRemoveSuccess(showProgress, favoritesResponse), th -> onRemoveError(showProgress, th)));
    }

    private void onRemoveSuccess(boolean showProgress, FavoritesResponse favoritesResponse) throws Exception {
        if (showProgress) {
            DialogHelper.getInstance().hideLoadingIfActive(getContext());
        }
        // On success the callback is notified and cleared, then the count drops by one, for
        // example from 4 to 3, and a Toggle is posted.
        if (favoritesResponse.isSuccess()) {
            notifyCallback(true);
            clearCallback();
            Toggle toggle = new Toggle();
            toggle.setChecked(favoritesResponse.isSuccess());
            AppPrefs.getInstance().setFavoritesCount(AppPrefs.getInstance().getFavoritesCount() - 1);
            EventBus.getDefault().post(toggle);
            // The toast is shown only when the host implements FragmentNavigator.
            if (getHostContext() instanceof FragmentNavigator) {
                ((MainView) getHostContext()).showCustomToast(getString(R.string.item_removed_from_favourite), R.drawable.ic_product_favourite, -1, 1000);
            }
        }
    }

    /**
     * Errors report false and clear the callback; the count is not touched.
     */
    private void onRemoveError(boolean showProgress, Throwable th) throws Exception {
        if (showProgress) {
            DialogHelper.getInstance().hideLoadingIfActive(getContext());
        }
        notifyCallback(false);
        clearCallback();
    }

    /**
     * Progress is shown on subscribe and hidden in doFinally, which RxJava runs after success,
     * error or disposal, so the hide covers every ending.
     */
    public void removeFromFavourites(RVProductAdapter adapter, Product product) {
        addDisposable(ApiManager.getInstance().removeFromFavorites(AppPrefs.getInstance().getUserId(), product.getProductId(), getResponseCallback())
                .doOnSubscribe(disposable -> showRemoveProgress(disposable))
                .doFinally(() -> hideRemoveProgress())
                .subscribe(favoritesResponse -> onProductRemoved(product, adapter, favoritesResponse),
                        th -> onProductRemoveError(th)));
    }

    private void showRemoveProgress(Disposable disposable) throws Exception {
        DialogHelper.getInstance().showProgress(getContext());
    }

    private void hideRemoveProgress() throws Exception {
        DialogHelper.getInstance().hideLoadingIfActive(getContext());
    }

    /**
     * On success the product is unflagged, removed from the adapter and the count drops by one; an
     * unsuccessful response changes nothing.
     */
    private void onProductRemoved(Product product, RVProductAdapter adapter, FavoritesResponse favoritesResponse) throws Exception {
        if (favoritesResponse.isSuccess()) {
            product.setFavourite(false);
            if (getHostContext() instanceof FragmentNavigator) {
                ((MainView) getHostContext()).showCustomToast(getString(R.string.item_removed_from_favourite), R.drawable.ic_product_favourite, -1, 1000);
            }
            adapter.removeProduct(product);
            Toggle toggle = new Toggle();
            toggle.setChecked(favoritesResponse.isSuccess());
            AppPrefs.getInstance().setFavoritesCount(AppPrefs.getInstance().getFavoritesCount() - 1);
            EventBus.getDefault().post(toggle);
        }
    }

    /**
     * Posts a Toggle with checked false; the product, the adapter and the count stay as they were.
     */
    private static void onProductRemoveError(Throwable th) throws Exception {
        Toggle toggle = new Toggle();
        toggle.setChecked(false);
        EventBus.getDefault().post(toggle);
    }
}

package awaiting;

import allo.ua.data.api.ApiManager;

import app.database.DatabaseManager;
import app.error.ErrorCallback;
import app.prefs.AppPrefs;

import io.reactivex.rxjava3.core.Single;

/**
 * The list of products a signed-in user waits for. addItem asks the server to report when the
 * product is back in stock and, once it agrees, marks the product awaited locally.
 */
public class AwaitingRepository {

    /**
     * Emits "add_to_awaiting" on success, else the server's error text.
     */
    public Single<String> addItem(int productId, ErrorCallback errorCallback) {
        return ApiManager.getInstance()
                .addInStockNotification(String.valueOf(productId), errorCallback)
                .map(response -> {
                    if (!response.isSuccess()) {
                        // RxJava takes no null from map, so a missing error text becomes "".
                        return response.getError() == null ? "" : response.getError();
                    }
                    DatabaseManager.peekInstance().addAwaitProduct(AppPrefs.getInstance().getUserEmail(), productId);
                    return "add_to_awaiting";
                });
    }
}

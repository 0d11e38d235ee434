/*
 * Singleton front that forwards Fishka requests to ApiManager and returns its Single results
 * unchanged, plus one local read of stored Fishka card numbers from DatabaseManager. Only login
 * changes its input, hashing the password first; the token-based calls pass the token and error
 * callback straight through.
 */
package app.api.client;

import allo.ua.data.api.ApiManager;
import allo.ua.ui.fishka.model.FishkaCardNum;
import allo.ua.utils.Secure;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.rxjava3.core.Single;

import app.database.DatabaseManager;
import app.error.ErrorCallback;

import fishka.FishkaBarcodeResponse;
import fishka.FishkaCardInfo;
import fishka.FishkaTokenResponse;
import fishka.FishkaTransactionsResponse;

import java.util.List;

public class ApiFacade {
    private static ApiFacade instance;

    private ApiFacade() {
    }

    public static ApiFacade getInstance()
    {
        // Created lazily on the first call; every later call returns the same object.
        if(instance == null)
            instance = new ApiFacade();

        return instance;
    }

    public Single<FishkaTokenResponse> login(String login, String password, ErrorCallback errorCallback)
    {
        // Only the hashed password is passed on to authInToFishka, never the plain one.
        String hashedPassword = Secure.hashString(password);
        return ApiManager.getInstance().authInToFishka(login, hashedPassword, errorCallback);
    }

    public Single<FishkaBarcodeResponse> getBarcode(String token, ErrorCallback errorCallback)
    {
        return ApiManager.getInstance().getFishkaBarcode(token,errorCallback);
    }

    public Single<FishkaCardInfo> getCardInfo(String token, ErrorCallback errorCallback)
    {
        return ApiManager.getInstance().getFishkaCardInfo(token,errorCallback);
    }

    public Single<FishkaTransactionsResponse> getTransactions(String token, ErrorCallback errorCallback)
    {
        return ApiManager.getInstance().getFishkaTransactionList(token, errorCallback);
    }

    public void loadFishkaCards(MutableLiveData<List<FishkaCardNum>> liveData)
    {
        // postValue hands the list to observers on the main thread, so this read may be called
        // from a background thread.
        liveData.postValue(DatabaseManager.peekInstance().getAllFishkaCardNums());
    }

}

/*
 * Holds app-wide LiveData as static fields that any screen can observe or post to, among them the
 * selected city and shop. loadSelectedShop resolves the saved city id first from the local
 * database, and only when the city is absent there from the API; the API result is written to the
 * database before it is posted. Most holders start empty; the loading and location-updated flags
 * start false and the two counters start at zero. locationEnabled is a plain static flag with no
 * synchronization.
 */
package app.shop;

import app.database.DatabaseManager;

import allo.ua.data.api.ApiManager;
import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.data.models.allo_cyratec.TelsaRoInfoResponse;
import allo.ua.data.models.review_and_questions.DetailEstimateBloc;
import allo.ua.ui.checkout.models.CheckoutData3;
import allo.ua.utils.LogUtil;

import androidx.lifecycle.MutableLiveData;

import app.prefs.AppPrefs;
import app.adult.AdultConfigurator;
import app.event.GenericEventLiveData;
import app.remoteconfig2.RemoteConfigModel;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;


public class CityShopState {
    public static final MutableLiveData<CityWhichContainsShop> selectedShopLiveData = new MutableLiveData<>();
    public static final MutableLiveData<CheckoutData3> checkoutLiveData = new MutableLiveData<>();
    public static final MutableLiveData<ArrayList<DetailEstimateBloc.CriteriaItem>> criteriaItemsLiveData = new MutableLiveData<>();
    public static final GenericEventLiveData<AdultConfigurator> eventsLiveData = new GenericEventLiveData<>();
    /**
     * Starts false, so observers see false until a location flow sets it to true.
     */
    public static final MutableLiveData<Boolean> locationUpdatedLiveData = new MutableLiveData<>(false);
    public static final MutableLiveData<TelsaRoInfoResponse> cyratecInfoLiveData = new MutableLiveData<>();
    public static final MutableLiveData<RemoteConfigModel> statusLiveData = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(false);
    public static final MutableLiveData<Integer> cartCountLiveData = new MutableLiveData<>(0);
    public static final MutableLiveData<Integer> itemCountLiveData = new MutableLiveData<>(0);
    public static final MutableLiveData<Boolean> popupShownLiveData = new MutableLiveData<>();

    public static Boolean locationEnabled = false;

    private static void saveShop(CityWhichContainsShop shop) throws Exception {
        // Single.just receives addCity's return value, so the database write runs eagerly on the
        // calling thread before subscribe.
        Single.just(DatabaseManager.peekInstance().addCity(shop)).subscribe();
        // postValue lets this run on whatever thread the API delivers on.
        selectedShopLiveData.postValue(shop);
    }

    private static Disposable loadShopFromNetwork() {
        // Errors are only logged, so selectedShopLiveData keeps its previous value.
        return ApiManager.getInstance().getCityById(AppPrefs.getInstance().getCityId(), null)
                .subscribe(CityShopState::saveShop, LogUtil::logException);
    }

    public static void loadSelectedShop() {
        // Cache first: the network is used only when the database has no city for the saved id.
        CityWhichContainsShop selectedShop = DatabaseManager.peekInstance().findCityById(AppPrefs.getInstance().getCityId());
        if (selectedShop != null) {
            selectedShopLiveData.postValue(selectedShop);
        } else {
            loadShopFromNetwork();
        }
    }
}

/*
 * Drives a screen that shows shops or delivery pickup points for a city on a map. loadCurrentCity,
 * onCitySelected, setCityAndLoad and selectCity set cityId and hand off to loadShops. loadShops
 * picks an ApiManager call from requestType and dataType, shows a progress dialog, runs the
 * request on the io scheduler and handles the result on the main thread. Result paths store the
 * unfiltered list in shops through applyShops, which sends the view either that list or only the
 * points open at the current hour. setOpenNowOnly reapplies that filter to the stored list without
 * a new request.
 */
package jalrovik;

import app.database.DatabaseManager;

import allo.ua.R;
import allo.ua.data.api.ApiManager;
import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.data.models.ShopsList;
import allo.ua.data.models.maps.MapDataResponse;
import allo.ua.data.models.maps.MapOutletsDataResponse;
import allo.ua.ui.shopsInMap.models.MapShop;
import allo.ua.ui.shopsInMap.utils.MapDataType;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.LogUtil;
import allo.ua.utils.Utils;

import android.widget.Toast;

import app.prefs.AppPrefs;
import app.schedulers.AndroidSchedulers;
import app.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import transformers.RxTransformers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import mvp.BaseView;


public class ShopsListPresenter extends BasePresenter implements BaseView {

    private shopsview.ShopsMapView view;
    private int requestType;
    private MapDataType dataType;

    /**
     * City whose points are requested. It stays -1 until loadCurrentCity or a selection sets it,
     * and it is narrowed to int for every API call.
     */
    private long cityId = -1;
    private DatabaseManager cityStore;
    private mapper.OutletMapper outletMapper;

    /**
     * Last unfiltered list applied. setOpenNowOnly refilters from it, so it must hold the full
     * list, not the filtered one shown.
     */
    private List<MapShop> shops = new ArrayList<>();
    private boolean openNowOnly;

    /**
     * pointId goes to the map-data calls, while code and selectedCityId go only to the outlets
     * call used by request type 104.
     */
    private int pointId;
    private String code;
    private Long selectedCityId;

    public ShopsListPresenter(shopsview.ShopsMapView view, int requestType, MapDataType dataType, DatabaseManager cityStore, int pointId, String code) {
        this.view = view;
        this.requestType = requestType;
        this.dataType = dataType;
        this.cityStore = cityStore;
        this.pointId = pointId;
        this.code = code;
        this.outletMapper = new mapper.OutletMapperImpl();
    }

    /**
     * Loads the TT shop list for the current city. A non-empty list is applied. An empty or
     * missing one only shows the map page and leaves the stored shops unchanged, and an error
     * shows a toast. doFinally hides the progress dialog on success, error or disposal alike.
     */
    private void loadTtShops() {
        addDisposable(ApiManager.getInstance().getShops((int) cityId, "tt", view.getResponseCallback())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onShopsPreloadError)
                .subscribe(
                        shopsList -> {
                            if (shopsList != null && shopsList.getShops() != null && !shopsList.getShops().isEmpty()) {
                                this.applyShops(shopsList.getShops());
                            } else {
                                this.view.showMapPage();
                            }

                        },
                        throwable -> Toast.makeText(this.view.getContext(), R.string.shops_loading_error, Toast.LENGTH_SHORT).show()

                )
        );
    }

    public ShopsListPresenter(shopsview.ShopsMapView view, int requestType, MapDataType dataType, DatabaseManager cityStore, Long selectedCityId, int pointId, String code) {
        this.view = view;
        this.requestType = requestType;
        this.dataType = dataType;
        this.cityStore = cityStore;
        this.selectedCityId = selectedCityId;
        this.pointId = pointId;
        this.code = code;
        this.outletMapper = new mapper.OutletMapperImpl();
    }

    /**
     * Request types 100, 101 and 104 take the city branch of loadShops; any other value dispatches
     * on dataType alone.
     */
    public boolean isCityRequest() {
        return requestType == 101 || requestType == 100 || requestType == 104;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        view.initToolbar();
    }

    /**
     * False only for request type 102 combined with TT data; every other pairing allows a city
     * filter.
     */
    public boolean isCityFilterApplicable() {
        return requestType != 102 || dataType != MapDataType.MODE_ALLO_TT;
    }

    /**
     * Reads the saved city ID and looks up its record in cityStore for the title. The ID is stored
     * here, so a following loadShops requests this city.
     */
    public void loadCurrentCity() {
        this.cityId = AppPrefs.getInstance().getCityId();

        CityWhichContainsShop currentCity = cityStore.getCityById(cityId);
        view.setCityName(currentCity);

        // The map page is shown in both branches, so it opens for every request type.
        if (requestType == 100) {
            view.showMapPage();
        } else {
            view.showMapPage();
        }

        // Type 104 also opens city selection right after the map page.
        if (requestType == 104) {
            view.openCitySelection();
        }

        // The open-now switch is hidden for every data type except TT.
        if (dataType != MapDataType.MODE_ALLO_TT) {
            view.hideWorkNowSwitch();
        }
    }

    /**
     * Stores the chosen city, updates the title and reloads before the map page is shown for type
     * 100. city must be non-null, since its ID is read first.
     */
    public void onCitySelected(CityWhichContainsShop city) {
        this.cityId = city.getCityId();
        view.setCityName(city);
        loadShops();

        if (requestType == 100) {
            view.showMapPage();
        }
    }

    /**
     * Every branch first shows the progress dialog. Unsupported combinations hide it at once and
     * log the mode instead of requesting, while supported ones rely on the request's doFinally to
     * hide it.
     */
    public void loadShops() {
        if (isCityRequest()) {
            DialogHelper.getInstance().showProgress(view.getContext());

            switch (requestType) {
                // Type 100 supports only TT data and fetches the plain shop list rather than map
                // data.
                case 100:
                    if (dataType == MapDataType.MODE_ALLO_TT) {
                        loadTtShops();
                    } else {
                        DialogHelper.getInstance().hideLoadingIfActive(view.getContext());
                        LogUtil.logMessage("Unsupported mode " + dataType);
                    }
                    break;

                // Type 101 fetches map data for the chosen data type. TT goes through
                // loadTtMapData, which treats an empty result differently from loadMapData.
                case 101:
                    switch (dataType) {
                        case MODE_ALLO_WAREHOUSE_CODE:
                            loadMapData(ApiManager.getInstance().getAlloWarehouseMapData((int) cityId, pointId, view.getResponseCallback()));
                            break;
                        case MODE_ALLO_TT:
                            loadTtMapData(ApiManager.getInstance().getAlloMapData((int) cityId, pointId, view.getResponseCallback()));
                            break;
                        case MODE_NOVAPOSHTA:
                            loadMapData(ApiManager.getInstance().getNovaPoshtaWarehouseMapData((int) cityId, pointId, view.getResponseCallback()));
                            break;
                        case MODE_NP_POSTOMAT:
                            loadMapData(ApiManager.getInstance().getPostomatMapData((int) cityId, pointId, view.getResponseCallback()));
                            break;
                        case MODE_UKRPOSHTA:
                            loadMapData(ApiManager.getInstance().getUkrPoshtaWarehouseMapData((int) cityId, pointId, view.getResponseCallback()));
                            break;
                        case MODE_MIST_EXPRESS:
                            loadMapData(ApiManager.getInstance().getMistWarehouseMapData((int) cityId, pointId, view.getResponseCallback()));
                            break;
                        case MODE_JUSTIN:
                            loadMapData(ApiManager.getInstance().getJustinWarehouseMapData((int) cityId, pointId, view.getResponseCallback()));
                            break;
                        default:
                            DialogHelper.getInstance().hideLoadingIfActive(view.getContext());
                            LogUtil.logMessage("Unsupported mode " + dataType);
                            break;
                    }
                    break;

                // Type 104 sends every supported data type to the same outlets endpoint, passing
                // selectedCityId and code along with cityId. The data type only decides whether a
                // request is made.
                case 104:
                    switch (dataType) {
                        case MODE_ALLO_WAREHOUSE_CODE:
                        case MODE_ALLO_TT:
                        case MODE_NOVAPOSHTA:
                        case MODE_NP_POSTOMAT:
                        case MODE_UKRPOSHTA:
                        case MODE_MIST_EXPRESS:
                        case MODE_JUSTIN:
                            loadOutlets(ApiManager.getInstance().getOutletsDeliveryData(selectedCityId, (int) cityId, code, view.getResponseCallback()));
                            break;
                        default:
                            DialogHelper.getInstance().hideLoadingIfActive(view.getContext());
                            LogUtil.logMessage("Unsupported mode " + dataType);
                            break;
                    }
                    break;
            }

        } else {
            // Outside the city request types the data type alone picks the endpoint, with the same
            // calls as type 101 except for TT.
            DialogHelper.getInstance().showProgress(view.getContext());

            switch (dataType) {
                case MODE_ALLO_WAREHOUSE_CODE:
                    loadMapData(ApiManager.getInstance().getAlloWarehouseMapData((int) cityId, pointId, view.getResponseCallback()));
                    break;
                case MODE_ALLO_TT:
                    // TT here fetches the shop list and applies it even when it is empty, unlike
                    // loadTtShops. Errors are only logged.
                    addDisposable(ApiManager.getInstance()
                            .getShops((int) cityId, "tt", view.getResponseCallback())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(this::onShopsPreloadError)
                            .compose(RxTransformers.applySchedulers())
                            .subscribe(
                                    this::onShopsLoaded,
                                    ShopsListPresenter::onShopsLoadError
                            )
                    );
                    break;
                case MODE_NOVAPOSHTA:
                    loadMapData(ApiManager.getInstance().getNovaPoshtaWarehouseMapData((int) cityId, pointId, view.getResponseCallback()));
                    break;
                case MODE_NP_POSTOMAT:
                    loadMapData(ApiManager.getInstance().getPostomatMapData((int) cityId, pointId, view.getResponseCallback()));
                    break;
                case MODE_UKRPOSHTA:
                    loadMapData(ApiManager.getInstance().getUkrPoshtaWarehouseMapData((int) cityId, pointId, view.getResponseCallback()));
                    break;
                case MODE_MIST_EXPRESS:
                    loadMapData(ApiManager.getInstance().getMistWarehouseMapData((int) cityId, pointId, view.getResponseCallback()));
                    break;
                case MODE_JUSTIN:
                    loadMapData(ApiManager.getInstance().getJustinWarehouseMapData((int) cityId, pointId, view.getResponseCallback()));
                    break;
                default:
                    DialogHelper.getInstance().hideLoadingIfActive(view.getContext());
                    LogUtil.logMessage("Unsupported mode " + dataType);
                    break;
            }
        }
    }

    /**
     * A null shop list becomes an empty one, so the view is still told there are no shops.
     */
    private void onShopsLoaded(final ShopsList data) throws Exception {
        applyShops(data.getShops() != null ? data.getShops() : new ArrayList<>());
    }

    private static void onShopsLoadError(Throwable error) throws Exception {
        LogUtil.logMessage(error.getMessage());
    }

    private void onShopsPreloadError() throws Exception {
        DialogHelper.getInstance().hideLoadingIfActive(view.getContext());
    }

    /**
     * filter drops responses whose isSuccess is false, turning the Single into a Maybe that
     * completes without calling either handler. The view then gets no list, and only doFinally,
     * placed before the filter, hides the dialog.
     */
    private void loadMapData(Single<MapDataResponse> shopSingle) {
        addDisposable(shopSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onMapDataPreloadError)
                .filter(BaseResponse::isSuccess)
                .subscribe(this::onMapDataLoaded, this::onMapDataError)
        );
    }

    /**
     * An empty or missing list still reaches the view as an empty list, and onDeliveryStateChanged
     * reports whether any point was found.
     */
    private void onMapDataLoaded(MapDataResponse response) throws Exception {
        List<MapShop> shopList = response.getShopList();
        if (shopList == null || shopList.isEmpty()) {
            this.applyShops(new ArrayList<>());
            this.view.onDeliveryStateChanged(false);
        } else {
            this.applyShops(shopList);
            this.view.onDeliveryStateChanged(true);
        }
    }

    /**
     * Shows a toast and logs; the stored shops and the view's list stay as they were.
     */
    private void onMapDataError(Throwable error) throws Exception {
        Toast.makeText(this.view.getContext(), R.string.error_while_get_shops, Toast.LENGTH_SHORT).show();
        LogUtil.logException(error);
    }

    /**
     * Outlets responses skip the isSuccess filter, so every response is mapped with its
     * translations and applied.
     */
    private void loadOutlets(Single<MapOutletsDataResponse> shopSingle) {
        addDisposable(shopSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onOutletsLoadError)
                .subscribe(response -> {
                    // hasShops is set true even when the mapped list is empty; errors clear the
                    // list and show a message.
                    List<MapShop> mapShops = outletMapper.map(response.getOutlets(), response.getTranslates());
                    this.applyShops(new ArrayList<>(mapShops));
                    this.view.onDeliveryStateChanged(true);
                }, error -> {
                    // On error the stored list and the view are cleared before the toast, unlike
                    // the error path of loadMapData.
                    this.applyShops(new ArrayList<>());
                    this.onMapDataError(error);
                })
        );
    }

    private void onOutletsLoadError() throws Exception {
        DialogHelper.getInstance().hideLoadingIfActive(this.view.getContext());
    }

    private void onMapDataPreloadError() throws Exception {
        DialogHelper.getInstance().hideLoadingIfActive(this.view.getContext());
    }

    /**
     * Same chain as loadMapData, but results go to the TT handlers, which never call
     * onDeliveryStateChanged.
     */
    private void loadTtMapData(Single<MapDataResponse> shopSingle) {
        addDisposable(shopSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onTtMapDataPreloadError)
                .filter(BaseResponse::isSuccess)
                .subscribe(this::onTtMapDataLoaded, this::onTtMapDataError)
        );
    }

    private void onTtMapDataLoaded(MapDataResponse response) throws Exception {
        List<MapShop> shopList = response.getShopList();
        // An empty result clears the stored shops, so a later filter change does not redraw the
        // previous result.
        if (shopList == null || shopList.isEmpty()) {
            this.shops = new ArrayList<>();
            this.view.showMapPage();
        } else {
            this.applyShops(shopList);
        }
    }

    private void onTtMapDataError(Throwable error) throws Exception {
        Toast.makeText(this.view.getContext(), R.string.error_while_get_shops, Toast.LENGTH_SHORT).show();
        LogUtil.logException(error);
    }

    private void onTtMapDataPreloadError() throws Exception {
        DialogHelper.getInstance().hideLoadingIfActive(this.view.getContext());
    }

    /**
     * Changes the city and reloads at once without updating the title. Callers that want the name
     * shown set it first, as selectCity does.
     */
    public void setCityAndLoad(long cityId) {
        this.cityId = cityId;
        loadShops();
    }

    /**
     * The unfiltered list is stored before filtering, and the view always receives a new
     * ArrayList, so changes the view makes to it do not reach shops.
     */
    private void applyShops(List<MapShop> sourcePoints) {
        this.shops = sourcePoints;
        List<MapShop> remainingShops = new ArrayList<>(openNowOnly ? filterOpenNow(sourcePoints) : sourcePoints);
        view.onShopsReceived(remainingShops);
    }

    /**
     * Refilters only when something is stored. With an empty list the flag takes effect on the
     * next applyShops, for example after the next load.
     */
    public void setOpenNowOnly(boolean openNowOnly) {
        this.openNowOnly = openNowOnly;
        if (!shops.isEmpty()) {
            applyShops(shops);
        }
    }

    /**
     * Keeps points open at the current hour of the device's local time. currentTime is the whole
     * hour, so at 20:45 it is 20. A point whose end converts to 20.0 still counts as open, because
     * both bounds are inclusive.
     */
    private List<MapShop> filterOpenNow(List<MapShop> sourcePoints) {
        List<MapShop> shopList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        double currentTime = calendar.get(Calendar.HOUR_OF_DAY);

        for (int i = 0; i < sourcePoints.size(); i++) {
            int startTime = 0;
            int endTime = 0;
            // Calendar numbers days from Sunday = 1 to Saturday = 7, so each case reads that
            // weekday's start and end values from the point.
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case 7:
                    startTime = sourcePoints.get(i).getSaturdayStart();
                    endTime = sourcePoints.get(i).getSaturdayEnd();
                    break;
                case 1:
                    startTime = sourcePoints.get(i).getSundayStart();
                    endTime = sourcePoints.get(i).getSundayEnd();
                    break;
                case 2:
                    startTime = sourcePoints.get(i).getMondayStart();
                    endTime = sourcePoints.get(i).getMondayEnd();
                    break;
                case 3:
                    startTime = sourcePoints.get(i).getTuesdayStart();
                    endTime = sourcePoints.get(i).getTuesdayEnd();
                    break;
                case 4:
                    startTime = sourcePoints.get(i).getWednesdayStart();
                    endTime = sourcePoints.get(i).getWednesdayEnd();
                    break;
                case 5:
                    startTime = sourcePoints.get(i).getThursdayStart();
                    endTime = sourcePoints.get(i).getThursdayEnd();
                    break;
                case 6:
                    startTime = sourcePoints.get(i).getFridayStart();
                    endTime = sourcePoints.get(i).getFridayEnd();
                    break;
            }

            // A zero start or end for today excludes the point, so it is never listed as open.
            if (startTime != 0 && endTime != 0) {
                double startWork = Utils.minutesToHours(startTime);
                double endWork = Utils.minutesToHours(endTime);
                if (currentTime >= startWork && currentTime <= endWork) {
                    shopList.add(sourcePoints.get(i));
                }
            }
        }
        return shopList;
    }

    /**
     * Looks the name up through DatabaseManager.peekInstance() rather than cityStore. An unknown
     * name gives null and the call does nothing, leaving the current city and list as they were.
     */
    public void selectCity(String cityName) {
        final CityWhichContainsShop city = DatabaseManager.peekInstance().getCityByName(cityName);
        if (city != null) {
            cityId = city.getCityId();
            view.setCityName(city);
            setCityAndLoad(cityId);
        }
    }
}

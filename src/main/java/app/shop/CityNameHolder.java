package app.shop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.prefs.AppPrefs;

public class CityNameHolder {

    /**
     * Lazily created single instance. Both name values live as long as the process.
     */
    private static CityNameHolder instance;
    private final MutableLiveData<String> cityNameLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> regionNameLiveData = new MutableLiveData<>();

    /**
     * Both LiveData values are seeded from AppPrefs once, when the instance is first created.
     * Later setters do not write back to AppPrefs.
     */
    private CityNameHolder() {
        cityNameLiveData.setValue(AppPrefs.getInstance().getUserName());
        regionNameLiveData.setValue(AppPrefs.getInstance().getUserLastName());
    }

    public static CityNameHolder getInstance() {
        if (instance == null) {
            synchronized (CityNameHolder.class) {
                if (instance == null) {
                    instance = new CityNameHolder();
                }
            }
        }
        return instance;
    }

    public LiveData<String> getCityName() { return cityNameLiveData; }

    public LiveData<String> getRegionNameLiveData() { return regionNameLiveData; }

    public void setRegionName(String newRegionName) {
        regionNameLiveData.setValue(newRegionName);
    }

    public void setCityName(String newCityName) {
        cityNameLiveData.setValue(newCityName);
    }

}

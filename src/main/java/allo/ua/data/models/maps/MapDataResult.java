/*
 * Gson mapping of a city with its store list, read from city_id, city_name and stores; the setters
 * let code fill one in directly.
 */
package allo.ua.data.models.maps;

import com.google.gson.annotations.SerializedName;

import allo.ua.ui.shopsInMap.models.MapShop;

import java.util.ArrayList;

public class MapDataResult {

    @SerializedName("city_id")
    private int                cityId;
    @SerializedName("city_name")
    private String             cityName;
    /**
     * The JSON key is stores while the getter is getShops.
     */
    @SerializedName("stores")
    private ArrayList<MapShop> shops;

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public ArrayList<MapShop> getShops() {
        return shops;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setShops(ArrayList<MapShop> shops) {
        this.shops = shops;
    }
}

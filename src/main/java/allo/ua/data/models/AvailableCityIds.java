/*
 * Holds the result object of an available-city response: city ids as strings and full City
 * entries, read from the city_ids and cities keys.
 */
package allo.ua.data.models;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class AvailableCityIds {

    /**
     * Both lists start empty, so a response missing either key gives an empty list instead of
     * null.
     */
    @SerializedName("city_ids")
    private List<String> cityIds = new ArrayList<>();

    @SerializedName("cities")
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }

    public List<String> getCityIds() {
        return cityIds;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public void setCityIds(List<String> cityIds) {
        this.cityIds = cityIds;
    }
}

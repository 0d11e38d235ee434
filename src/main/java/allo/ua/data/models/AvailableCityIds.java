package allo.ua.data.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lists start out empty rather than null. Reads before any assignment therefore get an empty
 * list.
 */
public class AvailableCityIds {

    @Pb.c_2("city_ids")
    private List<String> cityIds = new ArrayList<>();

    @Pb.c_2("cities")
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

/*
 * Response whose cities list Gson reads from the cities key by field name, next to the inherited
 * BaseResponse fields.
 */
package allo.ua.data.models;

import java.util.ArrayList;

public class CitiesList extends BaseResponse {
    ArrayList<CityWhichContainsShop> cities;

    public ArrayList<CityWhichContainsShop> getCities() {
        return cities;
    }

    public void setCities(ArrayList<CityWhichContainsShop> cities) {
        this.cities = cities;
    }

}

/*
 * City list read from the JSON key "items", together with a total record count that Gson matches
 * by field name.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MainCity extends BaseResponse {

    /**
     * Starts as an empty list, so a response without "items" gives an empty list rather than null.
     */
    @SerializedName("items")
    private List<City> cities = new ArrayList<>();
    private int totalRecords;

    public List<City> getCities()
    {
        return cities;
    }

    public int getTotalRecords()
    {
        return totalRecords;
    }

    /**
     * Takes an ArrayList even though the getter returns a List.
     */
    public void setCities(ArrayList<City> cities)
    {
        this.cities = cities;
    }

    public void setTotalRecords(int totalRecords)
    {
        this.totalRecords = totalRecords;
    }

    public MainCity()
    {
        super();
    }
}

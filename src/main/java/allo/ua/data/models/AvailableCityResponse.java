/*
 * Reads cities and ids straight through availableCities, which must be non-null; a response
 * without a result key makes both getters throw NullPointerException.
 */
package allo.ua.data.models;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class AvailableCityResponse extends BaseResponse {

    @SerializedName("result")
    private AvailableCityIds availableCities;

    public AvailableCityResponse() {
    }

    public List<City> getCities() {
        return availableCities.getCities();
    }

    public List<String> getCityIds() {
        return availableCities.getCityIds();
    }
}

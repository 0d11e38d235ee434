package allo.ua.data.models;

import java.util.List;

public class AvailableCityResponse extends BaseResponse {

    @Pb.c_2("result")
    private AvailableCityIds availableCities;

    public AvailableCityResponse() {
    }

    /**
     * Both getters delegate to availableCities. It must be non-null, or they throw
     * NullPointerException.
     */
    public List<City> getCities() {
        return availableCities.getCities();
    }

    public List<String> getCityIds() {
        return availableCities.getCityIds();
    }
}

/*
 * Lists the stores for a city, as Gson parses them from city_id, city_name and stores.
 */
package allo.ua.data.models.productCard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetInStore {
    @SerializedName("city_id")
    private int cityId;
    @SerializedName("stores")
    private ArrayList<TtShop> ttList;
    @SerializedName("city_name")
    private String cityName;

    /**
     * A missing list yields a new empty list on each call, so items added to it are not kept.
     */
    public ArrayList<TtShop> getTtList() {
        if (ttList == null) {
            return new ArrayList<>();
        }
        return ttList;
    }

    public void setTtList(ArrayList<TtShop> ttList) {
        this.ttList = ttList;
    }
}

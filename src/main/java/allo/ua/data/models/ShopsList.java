/*
 * Gson-mapped reply holding the "stores" array as MapShop entries; the list stays null when the
 * key is absent.
 */
package allo.ua.data.models;

import allo.ua.ui.shopsInMap.models.MapShop;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShopsList extends BaseResponse {

    @SerializedName("stores")
    private ArrayList<MapShop> shops;

    public ArrayList<MapShop> getShops() {
        return shops;
    }

    public void setShops(ArrayList<MapShop> shops) {
        this.shops = shops;
    }

}

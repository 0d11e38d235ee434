/*
 * Response body whose result holds a city's stores; getShopList returns them and needs result
 * non-null.
 */
package allo.ua.data.models.maps;

import allo.ua.data.models.BaseResponse;
import allo.ua.ui.shopsInMap.models.MapShop;

import java.util.ArrayList;

public class MapDataResponse extends BaseResponse {
    private MapDataResult result;

    public ArrayList<MapShop> getShopList() {
        return result.getShops();
    }
}

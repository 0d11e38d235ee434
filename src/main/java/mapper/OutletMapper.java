package mapper;

import allo.ua.data.models.maps.Outlet;
import allo.ua.data.models.maps.Translates;
import allo.ua.ui.shopsInMap.models.MapShop;

import java.util.List;

/**
 * Turns the pickup outlets of a delivery service into the map's shop points.
 */
public interface OutletMapper {
    List<MapShop> map(List<Outlet> outlets, Translates translates);
}

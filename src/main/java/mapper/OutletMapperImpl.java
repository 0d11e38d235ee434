/*
 * Turns each outlet in the list into a new MapShop, in the same order, copying its identity, map
 * position, text labels and, when present, the weekly opening hours. Only the Outlet objects are
 * read, and a new list is returned each time.
 */
package mapper;

import allo.ua.data.models.maps.Outlet;
import allo.ua.data.models.maps.Translates;
import allo.ua.ui.shopsInMap.models.MapShop;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies each outlet's id, number, name, address, position, labels and opening hours into a
 * MapShop; a null list gives an empty one.
 */
public class OutletMapperImpl implements OutletMapper {

    @Override
    public List<MapShop> map(List<Outlet> outlets, Translates translates) {
        List<MapShop> shops = new ArrayList<>();
        // A null input gives an empty, mutable list rather than null, so callers can iterate
        // without a check.
        if (outlets == null) {
            return shops;
        }
        // Elements must not be null, since a getter is called on each one straight away.
        for (Outlet outlet : outlets) {
            MapShop shop = new MapShop();
            shop.setShopId(outlet.getId());
            shop.setStoreNumber(outlet.getStoreNumber());
            // Both the store number and the shop number take the outlet's store number, so the two
            // always match after mapping.
            shop.setShopNumber(outlet.getStoreNumber());
            shop.setStoreName(outlet.getName());
            shop.setAddress(outlet.getAddress());
            shop.setLatitude(outlet.getLatitude());
            shop.setLongitude(outlet.getLongitude());
            shop.setAccessLevelLabelLong(outlet.getAccessLevelLabelLong());
            shop.setDeliveryDateText(outlet.getDeliveryDateText());
            shop.setLastItemText(outlet.getLastItemText());
            shop.setLastItemTooltip(outlet.getLastItemTooltip());
            Outlet.WorkTime time = outlet.getWorkTime();
            // Without a work time, all fourteen day start and end fields stay at the MapShop's own
            // defaults, and the shop is still added.
            if (time != null) {
                shop.setMondayStart(time.getMondayStart());
                shop.setMondayEnd(time.getMondayEnd());
                shop.setTuesdayStart(time.getTuesdayStart());
                shop.setTuesdayEnd(time.getTuesdayEnd());
                shop.setWednesdayStart(time.getWednesdayStart());
                shop.setWednesdayEnd(time.getWednesdayEnd());
                shop.setThursdayStart(time.getThursdayStart());
                shop.setThursdayEnd(time.getThursdayEnd());
                shop.setFridayStart(time.getFridayStart());
                shop.setFridayEnd(time.getFridayEnd());
                shop.setSaturdayStart(time.getSaturdayStart());
                shop.setSaturdayEnd(time.getSaturdayEnd());
                shop.setSundayStart(time.getSundayStart());
                shop.setSundayEnd(time.getSundayEnd());
            }
            shops.add(shop);
        }
        return shops;
    }
}

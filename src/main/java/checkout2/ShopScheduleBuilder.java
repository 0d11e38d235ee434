package checkout2;

import allo.ua.R;
import allo.ua.ui.shopsInMap.models.MapShop;
import shops.ShopWorkingDay;

import java.util.ArrayList;
import java.util.List;

public class ShopScheduleBuilder {

    public List<ShopWorkingDay> buildSchedule(MapShop shop) {
        // Always seven entries. Each list position equals its day index: 0 is Monday and 6 is
        // Sunday. Start and end times are passed through unchecked.
        ArrayList<ShopWorkingDay> schedule = new ArrayList<>();
        schedule.add(new ShopWorkingDay(0, R.string.monday, shop.getMondayStart(), shop.getMondayEnd()));
        schedule.add(new ShopWorkingDay(1, R.string.tuesday, shop.getTuesdayStart(), shop.getTuesdayEnd()));
        schedule.add(new ShopWorkingDay(2, R.string.wednesday, shop.getWednesdayStart(), shop.getWednesdayEnd()));
        schedule.add(new ShopWorkingDay(3, R.string.thursday, shop.getThursdayStart(), shop.getThursdayEnd()));
        schedule.add(new ShopWorkingDay(4, R.string.friday, shop.getFridayStart(), shop.getFridayEnd()));
        schedule.add(new ShopWorkingDay(5, R.string.saturday, shop.getSaturdayStart(), shop.getSaturdayEnd()));
        schedule.add(new ShopWorkingDay(6, R.string.sunday, shop.getSundayStart(), shop.getSundayEnd()));
        return schedule;
    }
}

/*
 * Builds a seven-entry weekly schedule for a shop. Entries run from index 0 for Monday to index 6
 * for Sunday. Each entry pairs the weekday's string resource with that day's start and end values
 * read from the MapShop. The list keeps that order, so a position in the list equals the day
 * index.
 */
package checkout2;

import allo.ua.R;
import allo.ua.ui.shopsInMap.models.MapShop;
import schedule.ScheduleDay;

import java.util.ArrayList;
import java.util.List;

public class ShopScheduleBuilder {

    public List<ScheduleDay> buildSchedule(MapShop shop) {
        ArrayList<ScheduleDay> schedule = new ArrayList<>();
        schedule.add(new ScheduleDay(0, R.string.monday, shop.getMondayStart(), shop.getMondayEnd()));
        schedule.add(new ScheduleDay(1, R.string.tuesday, shop.getTuesdayStart(), shop.getTuesdayEnd()));
        schedule.add(new ScheduleDay(2, R.string.wednesday, shop.getWednesdayStart(), shop.getWednesdayEnd()));
        schedule.add(new ScheduleDay(3, R.string.thursday, shop.getThursdayStart(), shop.getThursdayEnd()));
        schedule.add(new ScheduleDay(4, R.string.friday, shop.getFridayStart(), shop.getFridayEnd()));
        schedule.add(new ScheduleDay(5, R.string.saturday, shop.getSaturdayStart(), shop.getSaturdayEnd()));
        schedule.add(new ScheduleDay(6, R.string.sunday, shop.getSundayStart(), shop.getSundayEnd()));
        return schedule;
    }
}

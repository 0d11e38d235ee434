package schedule;

import android.content.Context;

import java.util.Locale;

/**
 * One day of a shop's week: its index (0 is Monday), the string id of its name and its opening
 * and closing hour as the shop list gives them. Equal start and end mean a day off.
 */
public class ScheduleDay implements items.Item {

    private final int dayIndex;
    private final int dayNameRes;
    private final int start;
    private final int end;

    public ScheduleDay(int dayIndex, int dayNameRes, int start, int end) {
        this.dayIndex = dayIndex;
        this.dayNameRes = dayNameRes;
        this.start = start;
        this.end = end;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public String getDayName(Context context) {
        return context.getString(dayNameRes);
    }

    public boolean isDayOff() {
        return start == end;
    }

    public boolean isSeparate() {
        return false;
    }

    @Override
    public String getKey() {
        return getTime();
    }

    @Override
    public int getIndex() {
        return dayIndex;
    }

    public String getTime() {
        return String.format(Locale.ROOT, "%02d:00 - %02d:00", start, end);
    }
}

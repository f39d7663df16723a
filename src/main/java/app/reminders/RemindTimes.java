/*
 * Holds four parallel tables for the reminder choices 0, 5, 15 and 30 minutes before a broadcast:
 * localized names, millisecond offsets, labels and minute counts. Index i means the same choice in
 * every table. Static helpers convert between a minute count or a stored reminder timestamp and
 * that index, and between the index and a reminder time, label or icon. getAvailableIntervals
 * drops the choices whose reminder moment has already passed.
 */
package app.reminders;

import app.util2.Logger;
import app.util2.ViewUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.torlatra.app.App;
import com.torlatra.app.DrawableIds;
import com.torlatra.app.StringIds;
import com.torlatra.app.api.v2.models.Broadcast;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public class RemindTimes {

    // Labels
    private static final String[] localizedIntervalNames = {
            App.getAppContext().getString(StringIds.remind_interval_0),
            App.getAppContext().getString(StringIds.remind_interval_5),
            App.getAppContext().getString(StringIds.remind_interval_15),
            App.getAppContext().getString(StringIds.remind_interval_30)};

    /**
     * This array and localizedIntervalNames are resolved once, when the class first loads.
     * App.getAppContext() must therefore work at that point, and the strings keep the language
     * active at that time.
     */
    private static final String[] localizedTimeNames = {
            App.getAppContext().getString(StringIds.remind_time_0),
            App.getAppContext().getString(StringIds.remind_time_5),
            App.getAppContext().getString(StringIds.remind_time_15),
            App.getAppContext().getString(StringIds.remind_time_30)};

    /**
     * The offsets are in milliseconds and line up with intervalMinutes. For example, index 2 is 15
     * * 60 * 1000 = 900000.
     */
    private static final int[] reminderOffsetsMillis = {0, 5 * 60 * 1000, 15 * 60 * 1000, 30 * 60 * 1000};

    private static final String[] shortIntervalLabels = {"0min", "5min", "15min", "30min"};

    private static final String[] intervalLabels = {"0 min", "5 min", "15 min", "30 min"};

    /**
     * The server-side interval values are matched against this array. Its order defines the shared
     * index used by every table.
     */
    private static final int[] intervalMinutes = {0, 5, 15, 30};

    /**
     * Finds the position of a minute count. For example, 15 gives 2. A value not in the table is
     * logged, and a fallback index is returned instead of an error.
     */
    public static int indexOfInterval(int interval) {
        for (int i = 0; i < RemindTimes.intervalMinutes.length; i++) {
            if (intervalMinutes[i] == interval) {
                return i;
            }
        }
        Logger.warn("remind", "RemindTime: Unable to find index from interval, returning 0. int:" + interval);
        return 1;
    }

    /**
     * Recovers the index from a stored reminder time by subtracting it from the broadcast start.
     * For example, a start of 20:00:00 and ts of 19:55:00 give an offset of 300000, which is index
     * 1. Only exact millisecond matches count.
     */
    public static int indexOfOffset(Broadcast event, long ts) {
        long offset = event.getStartTimeInMillis() - ts;
        for (int i = 0; i < RemindTimes.reminderOffsetsMillis.length; i++) {
            if (reminderOffsetsMillis[i] == offset) {
                return i;
            }
        }

        // Safety fallback
        Logger.warn("remind", "RemindTime: Unable to find index from ts, returning 0. ts: " + ts);
        return 1;
    }

    /**
     * The index must be 0 to 3. For example, a start at 20:00 with index 3 gives 19:30.
     */
    public static long getReminderTimeMillis(Broadcast event, int intervalIndex) {
        return event.getStartTimeInMillis() - reminderOffsetsMillis[intervalIndex];
    }

    /**
     * Keeps only the choices whose reminder moment is still in the future. Larger offsets fall
     * into the past first, so the result is always a leading slice and its indices still line up
     * with the other tables. For example, with a start 10 minutes away, only the 0 and 5 minute
     * names are kept.
     */
    public static String[] getAvailableIntervals(long startTimeMillis) {

        if (startTimeMillis > 0) {
            List<String> list = new ArrayList<>();
            Instant now = Instant.now();
            for (int i = 0; i < localizedIntervalNames.length; i++) {
                long reminderAt = startTimeMillis - getOffsetMillis(i);
                if (now.toEpochMilli() < reminderAt) {
                    list.add(localizedIntervalNames[i]);
                }
            }
            return list.toArray(new String[list.size()]);
        } else {
            // A start time of zero or less skips the filter and returns every name.
            return localizedIntervalNames;
        }
    }

    // Icons
    public static Bitmap getIntervalIcon(int index) {
        // An index outside 0 to 3 gets the default icon. Each drawable must be a BitmapDrawable,
        // or the cast throws ClassCastException.
        switch (index) {
            case 0:
                return ((BitmapDrawable) ViewUtils.getDrawable(DrawableIds.remind_icon_0)).getBitmap();
            case 1:
                return ((BitmapDrawable) ViewUtils.getDrawable(DrawableIds.remind_icon_5)).getBitmap();
            case 2:
                return ((BitmapDrawable) ViewUtils.getDrawable(DrawableIds.remind_icon_15)).getBitmap();
            case 3:
                return ((BitmapDrawable) ViewUtils.getDrawable(DrawableIds.remind_icon_30)).getBitmap();
            default:
                return ((BitmapDrawable) ViewUtils.getDrawable(DrawableIds.remind_icon_default)).getBitmap();
        }
    }

    /**
     * This accessor and the two below expect 0 to 3. Any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getIntervalMinutes(int index) {
        return intervalMinutes[index];
    }

    public static String getLocalizedTimeName(int index) {
        return localizedTimeNames[index];
    }

    public static String getIntervalLabel(int index) {
        return intervalLabels[index];
    }

    /**
     * Used by getAvailableIntervals. The index there comes from the name table, which has the same
     * length as this one.
     */
    private static int getOffsetMillis(int index) {
        return reminderOffsetsMillis[index];
    }
}

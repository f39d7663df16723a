/*
 * Builds Section lists for SectionAdapter from an ordered item list. Each Section's offset is the
 * index of the first item in a run that shares a header key, and its title is that key.
 * buildSections can sort the items first; buildBroadcastSections groups broadcasts by schedule day
 * and expects them already in order.
 */
package sections;

import com.torlatra.app.App;
import com.torlatra.app.StringIds;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.models.Channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import util.DateFormatter;
import app.util2.DateUtils;
import app.util2.ViewUtils;

public class SectionBuilder {

    /**
     * Compares by header key first, so every key starting with a digit lands together under "0-9",
     * and then by raw key within a header.
     */
    private static <T> int compareByKey(
            SectionBuilder.KeyExtractor<T> keyExtractor, T t1, T t2) {
        final int byHeader = headerKeyOf(keyExtractor, t1).compareTo(headerKeyOf(keyExtractor, t2));
        if (byHeader != 0) {
            return byHeader;
        }
        final String k1 = keyExtractor.extractKey(t1);
        final String k2 = keyExtractor.extractKey(t2);

        return k1.compareTo(k2);
    }

    private static <T> String headerKeyOf(SectionBuilder.KeyExtractor<T> keyExtractor, T t) {
        final String k = ViewUtils.normalizeText(keyExtractor.extractKey(t).toUpperCase().trim());
        //put all keys starting with a digit under one header
        return k.length() > 0 && Character.isDigit(k.charAt(0)) ? "0-9" : k;
    }

    /**
     * Items must already be grouped by key unless needsSort is set. When it is set, the caller's
     * list is sorted in place by the header key, then by the raw key.
     */
    public static <T> List<SectionAdapter.Section> buildSections(
            List<T> items, SectionBuilder.KeyExtractor<T> keyExtractor, boolean needsSort) {

        if (needsSort)
            //sort to create groups
            Collections.sort(items, (t1, t2) -> compareByKey(keyExtractor, t1, t2));

        final List<SectionAdapter.Section> sections = new ArrayList<>();

        int index = 0;
        // Starting from "" means the first item opens a section unless its own header key is also
        // empty.
        String lastHeaderKey = "";
        for (T t : items) {
            final String headerKey = headerKeyOf(keyExtractor, t);
            if (!lastHeaderKey.equals(headerKey)) {
                // index is the item's position in items, which SectionAdapter uses as the wrapped
                // row index.
                sections.add(new SectionAdapter.Section(index, headerKey));
            }
            index++;

            lastHeaderKey = headerKey;
        }

        return sections;
    }

    public static List<SectionAdapter.Section> buildBroadcastSections(
            List<Broadcast> items, Map<Integer, Channel> channelMap) {

        final List<SectionAdapter.Section> sections = new ArrayList<>();
        int index = 0;
        String lastHeaderKey = "";
        for (Broadcast t : items) {
            String scheduleDate = t.getScheduleDate();
            String headerKey = DateFormatter.formatDay(scheduleDate);

            if (scheduleDate == null) {
                // The loop stops at the first broadcast without a schedule date, so it and every
                // later item get no header.
                break;
            }

            // Today and tomorrow keep the day label alone; any other day gets its date appended.
            if (!DateUtils.isTodayString(scheduleDate) && !DateUtils.isTomorrowString(scheduleDate)) {
                headerKey += " " + DateFormatter.formatDate(scheduleDate);
            }

            if (!lastHeaderKey.equals(headerKey)) {

                // Only the first broadcast of each day decides whether the not-in-list text is
                // appended to that day's header.
                if (t.getChannel() == null || !channelMap.containsKey(t.getChannel().getId())) {
                    sections.add(new SectionAdapter.Section(index, headerKey + " "
                            + App.getAppContext().getResources().getString(StringIds.channel_not_in_list)));
                } else {
                    sections.add(new SectionAdapter.Section(index, headerKey));
                }
            }
            index++;
            lastHeaderKey = headerKey;
        }

        return sections;
    }

    /**
     * Extracts the key used to group items into sections.
     */
    public interface KeyExtractor<T> {
        String extractKey(T t);
    }
}

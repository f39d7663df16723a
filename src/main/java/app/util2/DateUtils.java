/*
 * Formats epoch-millisecond timestamps and parses date strings for display, working in the
 * device's default time zone unless a zone is named. Formatting and parsing use fixed pattern
 * formatters built with the Swedish locale; parseDateTime and parseDateStartMillis read only the
 * leading 16 or 10 characters of their input. Many methods catch failures, send them to
 * logParseError and return a fallback of an empty string, 0 or -1, while formatDay,
 * formatHourMinute, the day arithmetic and the minute rounding let exceptions propagate. The get*
 * methods are thin aliases over the formatters.
 */
package app.util2;

import com.torlatra.app.TvLogger;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

public class DateUtils {

    /**
     * The region's locale, as in DateFormatter and TimeFormatter beside this class.
     */
    static final Locale locale = Locale.forLanguageTag("sv-SE");

    /**
     * This pattern formats to 16 characters, the prefix length parseDateTime cuts its input to, so
     * seconds or a zone after the minutes are ignored.
     */
    static final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", locale);
    static final DateTimeFormatter isoFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", locale);
    static final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", locale);
    static final DateTimeFormatter dayMonthFormatter = DateTimeFormatter.ofPattern("d/M", locale);
    private static final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm", locale);
    private static final DateTimeFormatter isoZonedFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][XX][z]", locale);
    private static final DateTimeFormatter rfc1123Formatter = DateTimeFormatter.RFC_1123_DATE_TIME;

    /**
     * Converts millis to formatted time i.e. 03:12
     *
     * @param millis the millis that needs to be formatted.
     * @return a string with a formatted string representing time in milli seconds
     */
    public static String formatTime(long millis) {
        // Converts the instant to wall-clock time in the system default zone before formatting, so
        // the same millis give different text on devices in different zones; any exception is
        // logged and yields an empty string.
        try {
            LocalDateTime date = LocalDateTime.from(
                    Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
            return timeFormatter.format(date);
        } catch (Exception e) {
            logParseError(e);
        }
        return "";
    }

    public static String formatClockTime(long millis) {
        try {
            LocalDateTime date = LocalDateTime.from(
                    Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
            return timeFormatter.format(date);
        } catch (Exception e) {
            logParseError(e);
        }
        return "";
    }

    /**
     * Is millis referring to today or not
     *
     * @param millis any timestamp in millis
     * @return if the timestamp is within today
     */
    public static boolean isToday(long millis) {
        // Compares calendar dates only, both taken in the system default zone, so any millis from
        // local midnight up to just before the next midnight count as today.
        final LocalDateTime now = currentDateTime();
        return now.toLocalDate().isEqual(LocalDate.from(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault())));
    }

    /**
     * Is millis referring to tomorrow or not
     *
     * @param millis any timestamp in millis
     * @return if the timestamp is within tomorrow
     */
    public static boolean isTomorrow(long millis) {
        final LocalDateTime now = currentDateTime();
        // Tomorrow is today's local date plus one, so a timestamp late tomorrow evening matches
        // while one just after the following midnight does not.
        return now.toLocalDate().plusDays(1).isEqual(LocalDate.from(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault())));
    }

    /**
     * Formats a timestamp as a yyyy-MM-dd date
     *
     * @param millis a date in milliseconds
     * @return a string with a formatted string representing the date
     */
    public static String formatDay(long millis) {
        return dateFormatter.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    /**
     * Converts millis to formatted time i.e. 03:12
     *
     * @param millis the millis that needs to be formatted.
     * @return a string with a formatted string representing time in milli seconds
     */
    public static String formatHourMinute(long millis) {
        return timeFormatter.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    public static long toMillis(long seconds) {
        return seconds * 1000L;
    }

    public static long plusOneDay(long millis) {
        return plusDays(millis, 1);
    }

    public static long plusDays(long millis, int days) {
        // Adds calendar days in the system zone rather than fixed 24-hour blocks, so across a
        // daylight-saving change the local clock time is kept and the gap in millis is 23 or 25
        // hours.
        final ZonedDateTime zonedDate = ZonedDateTime.from(Instant
                .ofEpochMilli(millis).atZone(ZoneId.systemDefault()))
                .plusDays(days);

        return Instant.from(zonedDate).toEpochMilli();
    }

    public static long parseRfc1123(String date) {
        try {
            // The RFC 1123 text carries an offset, but parsing into LocalDateTime keeps only its
            // date and clock fields, which are then read as UTC; a parse failure is logged and
            // returns 0, the epoch.
            return LocalDateTime.parse(date, rfc1123Formatter)
                    .toInstant(ZoneOffset.UTC).toEpochMilli();
        } catch (DateTimeParseException e) {
            logParseError(e);
        }
        return 0;
    }

    // The forms the callers use for the formatters and parsers above.
    public static String getDateOnly(long millis) {
        return formatDay(millis);
    }

    public static String getDayOfWeek(long millis) {
        return dayNameOf(millis);
    }

    public static String getTimeOnlyWithTimezone(long millis) {
        return formatTime(millis);
    }

    public static String getTimeInLocale(long millis) {
        return formatClockTime(millis);
    }

    public static long daysBetween(String date1, String date2) {
        try {
            // date1 is parsed into endTime and date2 into startTime, so the result is floor((date2
            // - date1) / 86400000): date2 36 hours after date1 gives 1, and date2 12 hours before
            // gives floor(-0.5) = -1, the same value as the failure return below.
            final ZonedDateTime endTime = parseDateTime(date1).atZone(ZoneId.systemDefault());
            final ZonedDateTime startTime = parseDateTime(date2).atZone(ZoneId.systemDefault());
            final long startTimeInMillis = Instant.from(endTime).toEpochMilli();
            final long endTimeInMillis = Instant.from(startTime).toEpochMilli();
            return (long) Math.floor((endTimeInMillis - startTimeInMillis) / 86400000d);
        } catch (Exception ex) {
            logParseError(ex);
        }

        return -1;
    }

    public static String amsterdamOffset() {
        return gmtOffset("Europe/Amsterdam");
    }

    public static String formatDuration(long start, long end, String hourSingular, String hourPlural, String minuteSingular, String minutePlural) {

        // Whole minutes are truncated from the millisecond span; 5400000 ms gives 90 minutes, so
        // hours 1 and minutes 30 produce 1, hourSingular, 30 and minutePlural joined by spaces.
        final int totalMinutes = (int) ((end - start) / 1000 / 60);
        final int hours = (int) Math.floor(totalMinutes / 60);
        final int minutes = totalMinutes % 60;

        if (hours > 0 && minutes > 0) {
            return hours + " " + (hours > 1 ? hourPlural : hourSingular)
                    + " " + minutes + " " + (minutes > 1 ? minutePlural : minuteSingular);
        }

        // With only one part above zero just that part is returned, and a zero or negative span
        // returns an empty string because neither hours nor minutes is above zero.
        String formattedHours = hours > 0 ? hours + " " + (hours > 1 ? hourPlural : hourSingular) : "";
        if (minutes > 0) {
            formattedHours = minutes + " " + (minutes > 1 ? minutePlural : minuteSingular);
        }

        return formattedHours;
    }

    private static String dayName(DayOfWeek dayOfWeek) {
        // Lowercase Swedish weekday names; every DayOfWeek constant has a case, so the default
        // branch is not reached for any of them.
        switch (dayOfWeek) {
            case MONDAY:
                return "måndag";
            case TUESDAY:
                return "tisdag";
            case WEDNESDAY:
                return "onsdag";
            case THURSDAY:
                return "torsdag";
            case FRIDAY:
                return "fredag";
            case SATURDAY:
                return "lördag";
            case SUNDAY:
                return "söndag";
            default:
                return "";
        }
    }

    private static void logParseError(Exception e) {
        Logger.logException(e);
        TvLogger.logError("DateUtils", "Something went wrong when parsing date", e);
    }

    public static long minusOneDay(long millis) {
        return minusDays(millis, 1);
    }

    public static long minusDays(long millis, int days) {
        final ZonedDateTime zonedDateTime = ZonedDateTime.from(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()))
                .minusDays(days);

        return Instant.from(zonedDateTime).toEpochMilli();
    }

    public static String systemOffset() {
        return gmtOffset(null);
    }

    public static String formatParsedTime(String date) {
        try {
            LocalDateTime localDateTime = parseDateTime(date);
            // Reformats a yyyy-MM-dd HH:mm string to its HH:mm part without any zone conversion; a
            // parse failure gives an empty string.
            return localDateTime.format(timeFormatter);
        } catch (Exception e) {
            logParseError(e);
        }
        return "";
    }

    public static String nowTime() {
        try {
            LocalDateTime date = LocalDateTime.now(ZoneId.systemDefault());
            return timeFormatter.format(date);
        } catch (Exception e) {
            logParseError(e);
        }
        return "";
    }

    public static String formatDateLocal(long millis) {
        try {
            LocalDateTime date = LocalDateTime.from(
                    Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
            return dateFormatter.format(date);
        } catch (Exception e) {
            logParseError(e);
        }
        return "";
    }

    protected static String gmtOffset(String zoneId) {
        // A null zoneId selects the system default zone, and an unknown id makes ZoneId.of throw,
        // which this method does not catch.
        final ZoneId zone = (null != zoneId) ? ZoneId.of(zoneId) : ZoneId.systemDefault();

        // Uses the standard offset at this instant, leaving daylight saving out, so
        // Europe/Amsterdam yields GMT+01:00 in summer as well as in winter.
        final ZoneOffset offset = zone.getRules().getStandardOffset(Instant.now());

        String zoneOffset = offset.getId();
        // ZoneOffset.UTC has the id Z, which is rewritten so a zero offset prints as GMT+00:00
        // like the other offsets.
        if (null != zoneOffset && zoneOffset.equals("Z")) {
            zoneOffset = "+00:00";
        }
        return "GMT" + zoneOffset;
    }

    public static String formatDayMonth(long millis) {
        try {
            LocalDateTime date = LocalDateTime.from(
                    Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
            return dayMonthFormatter.format(date);
        } catch (Exception e) {
            logParseError(e);
        }
        return "";
    }

    public static LocalDateTime currentDateTime() {
        return LocalDateTime.now();
    }

    public static boolean isTodayString(String date) {
        // An unparseable string becomes 0 from parseDateStartMillis, so the check then runs
        // against the epoch instant.
        long startTime = parseDateStartMillis(date);
        return isToday(startTime);
    }

    public static String nowFormatted() {
        return dateTimeFormatter.format(currentDateTime());
    }

    public static String dayNameOf(long millis) {
        ZonedDateTime currentZone = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault());
        LocalDateTime localDate = currentZone.toLocalDateTime();
        return dayName(localDate.getDayOfWeek());
    }

    public static boolean isTomorrowString(String date) {
        return isTomorrow(parseDateStartMillis(date));
    }

    public static long endOfMinute(long millis) {
        ZonedDateTime atStartOfDay = ZonedDateTime.from(Instant
                .ofEpochMilli(millis).atZone(ZoneId.systemDefault())).withSecond(59);
        return atStartOfDay.toInstant().toEpochMilli();
    }

    private static LocalDateTime parseDateTime(String date) throws Exception {
        // Cuts input to the 16-character yyyy-MM-dd HH:mm prefix; a shorter string or a null date
        // makes this throw, which the callers catch as Exception.
        final String localDateTime = (date.length() > 16) ? date.substring(0, 16) : date;
        return LocalDateTime.parse(localDateTime, dateTimeFormatter);
    }

    public static boolean isDefaultOffset() {

        String offset = systemOffset();
        // True when the system zone's standard offset equals Amsterdam's, so any zone sharing that
        // standard offset also counts as the default.
        return offset.equals(DateUtils.amsterdamOffset());
    }

    public static long startOfMinute(long millis) {
        ZonedDateTime atStartOfDay = ZonedDateTime.from(Instant
                .ofEpochMilli(millis).atZone(ZoneId.systemDefault())).withSecond(0).withNano(0);
        return atStartOfDay.toInstant().toEpochMilli();
    }

    public static long parseDateStartMillis(String date) {
        try {
            // Reads only the leading yyyy-MM-dd part and returns local midnight of that date in
            // the system zone; failures are logged and give 0.
            String parsedDate = (date.length() > 10) ? date.substring(0, 10) : date;
            final LocalDateTime dateTime = LocalDate.parse(parsedDate, dateFormatter).atTime(0, 0);
            return Instant.from(dateTime.atZone(ZoneId.systemDefault())).toEpochMilli();
        } catch (Exception e) {
            logParseError(e);
        }
        return 0;
    }
}

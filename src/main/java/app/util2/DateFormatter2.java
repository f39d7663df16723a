/*
 * Turns dates into display labels for a day that runs from 06:00 to 06:00. currentBusinessDateTime
 * moves any time before 06:00 back one day, and isToday, isTomorrow and isYesterday compare
 * against that shifted now. friendlyDay and fullDayLabel parse a date string to epoch millis, then
 * pick the today, tomorrow or yesterday label or fall back to the weekday name. The format methods
 * build ISO date-time strings anchored at 06:00 or at the current time of day. getTodayLabel keeps
 * the current day's date string in static fields and rebuilds it only when the clock leaves the
 * cached window.
 */
package app.util2;

import android.util.Log;

import com.torlatra.app.App;
import com.torlatra.app.StringIds;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class DateFormatter2 {

  /**
   * Resolved once when the class loads; if the app context is still null at that moment, the
   * literal fallback text stays for the rest of the process.
   */
  public static final String today =
      App.getAppContext() != null
          ? App.getAppContext().getString(StringIds.today)
          : "Idag";
  public static final String tomorrow =
      App.getAppContext() != null
          ? App.getAppContext().getString(StringIds.tomorrow)
          : "Imorgon";
  public static final String yesterday =
      App.getAppContext() != null
          ? App.getAppContext().getString(StringIds.yesterday)
          : "Ig\u00e5r";
  /**
   * Short weekday name, full weekday name, and day/month without padding (the fifth of March gives
   * 5/3), all in DateUtils.locale.
   */
  public static final DateTimeFormatter shortDayFormatter =
      DateTimeFormatter.ofPattern("EEE", DateUtils.locale);
  public static final DateTimeFormatter fullDayFormatter =
      DateTimeFormatter.ofPattern("EEEE", DateUtils.locale);
  public static final DateTimeFormatter dayMonthFormatter =
      DateTimeFormatter.ofPattern("d/M", DateUtils.locale);
  /**
   * Epoch-millis bounds of the day whose label is held in cachedTodayLabel; both start at 0, so
   * the first getTodayLabel call always rebuilds.
   */
  private static long dayStartMillis;
  private static String cachedTodayLabel;
  private static long dayEndMillis;
  private static final String tag = DateFormatter2.class.getName();

  /**
   * When comparisonWithToday is set, checks today, tomorrow, then yesterday in that order;
   * otherwise formats the full weekday in the system zone. Either way the first character of the
   * chosen label is upper-cased.
   */
  private static String friendlyDayLabel(long dayMillis, boolean comparisonWithToday) {
    String day;
    if (comparisonWithToday && isToday(dayMillis)) {
      day = today;
    } else if (comparisonWithToday && isTomorrow(dayMillis)) {
      day = tomorrow;
    } else if (comparisonWithToday && isYesterday(dayMillis)) {
      day = yesterday;
    } else {
      day =
          fullDayFormatter.format(
              LocalDate.from(Instant.ofEpochMilli(dayMillis).atZone(ZoneId.systemDefault())));
    }
    return day.substring(0, 1).toUpperCase() + day.substring(1);
  }

  public static String getFriendlyDay(long dayMillis) {
    return friendlyDayLabel(dayMillis, true);
  }

  public static String friendlyDay(String dateString) {
    return friendlyDayFromDate(dateString, true);
  }

  public static String friendlyDayFromDate(String dateString, boolean comparisonWithToday) {
    long dayMillis = 0;
    try {
      // The date is read as midnight UTC, while the day checks convert millis back in the system
      // zone.
      dayMillis =
          Instant.from(
                  LocalDate.from(DateUtils.dateFormatter.parse(dateString))
                      .atTime(0, 0, 0)
                      .atZone(ZoneId.of("UTC")))
              .toEpochMilli();
    } catch (Exception e) {
      // On a parse failure dayMillis stays 0, so the label is computed for the epoch instant.
      logDayError(
          tag, "getFriendlyDay caught exception. Will return timestamp 0 ie. January 1, 1970", e);
    }
    return friendlyDayLabel(dayMillis, comparisonWithToday);
  }

  public static String formatDateAtNow(String dateString) {
    final LocalDate date = LocalDate.parse(dateString);
    // Keeps the current time of day but takes the year, month and day from dateString. The day is
    // set last, so any clamping withMonth does for a short month is overwritten. Before 06:00 the
    // result moves one day forward, so day 5 at 03:00 becomes day 6 at 03:00.
    final LocalDateTime localDateTime =
        addDayIfBeforeSix(
            DateUtils.currentDateTime()
                .withYear(date.getYear())
                .withMonth(date.getMonthValue())
                .withDayOfMonth(date.getDayOfMonth()));
    return DateUtils.isoFormatter.format(localDateTime.atZone(ZoneId.systemDefault()));
  }

  public static String formatAtSixAm(String dateString) {
    final LocalDate date = LocalDate.parse(dateString);
    // 06:00 in the system zone on the given date.
    return DateUtils.isoFormatter.format(date.atTime(6, 0).atZone(ZoneId.systemDefault()));
  }

  public static String formatNextDayStart(String dateString) {
    // 06:00 on the day after dateString, where the business day that starts on dateString ends.
    return DateUtils.isoFormatter.format(
        LocalDate.parse(dateString).plusDays(1).atTime(6, 0).atZone(ZoneId.systemDefault()));
  }

  /** Times from 00:00 up to 06:00 belong to the previous day */
  protected static LocalDateTime businessDate(LocalDateTime date) {
    final int hour = date.getHour();
    // Hours 0 to 5 go back one day: 03:00 on day 5 becomes 03:00 on day 4, while 06:00 on day 5
    // stays as it is.
    if (hour != 0 && hour >= 6) {
      return date;
    } else {
      return date.minusDays(1);
    }
  }

  /** If clock is before 06:00 then move the date one day forward */
  protected static LocalDateTime addDayIfBeforeSix(LocalDateTime date) {
    final int hour = date.getHour();
    if (hour < 6) {
      return date.plusDays(1);
    } else {
      return date;
    }
  }

  private static boolean isToday(long millisToCheck) {
    final LocalDateTime now = currentBusinessDateTime();
    final LocalDateTime dateToCheck =
        Instant.ofEpochMilli(millisToCheck).atZone(ZoneId.systemDefault()).toLocalDateTime();
    // Matches by day-of-year number alone, after converting millisToCheck to local time in the
    // system zone.
    return now.getDayOfYear() == dateToCheck.getDayOfYear();
  }

  private static boolean isTomorrow(long millisToCheck) {
    final LocalDateTime now = currentBusinessDateTime().plusDays(1);
    final LocalDateTime dateToCheck =
        Instant.ofEpochMilli(millisToCheck).atZone(ZoneId.systemDefault()).toLocalDateTime();
    return now.getDayOfYear() == dateToCheck.getDayOfYear();
  }

  private static boolean isYesterday(long millisToCheck) {
    final LocalDateTime now = currentBusinessDateTime().minusDays(1);
    final LocalDateTime dateToCheck =
        Instant.ofEpochMilli(millisToCheck).atZone(ZoneId.systemDefault()).toLocalDateTime();
    return now.getDayOfYear() == dateToCheck.getDayOfYear();
  }

  public static String shortDate(String day) {
    // Keep only the date part (first 10 characters)
    if (day != null && day.length() > 10) {
      day = day.substring(0, 10);
    }

    LocalDateTime date;

    try {
      date = LocalDate.from(DateUtils.dateFormatter.parse(day)).atTime(0, 0);
    } catch (Exception e) {
      logDayError(tag, "getShortDate caught exception. Will return timestamp 0 ie. January 1, 1970", e);
      date = currentBusinessDateTime();
    }
    return dayMonthFormatter.format(date);
  }

  public static String fullDayLabel(String day) {
    // The relative-day check uses DateUtils.parseDateStartMillis, while friendlyDay parses the
    // string again on its own.
    long dayMillis = DateUtils.parseDateStartMillis(day);
    if (isTomorrow(dayMillis) || isToday(dayMillis) || isYesterday(dayMillis)) {
      return friendlyDay(day);
    } else {
      // Other days get the capitalised weekday followed by day/month, such as a weekday name then
      // 5/3.
      return friendlyDay(day) + " " + shortDate(day);
    }
  }

  /**
   * The day label of a date or date-time string ("yyyy-MM-dd..."), as fullDayLabel gives it; null
   * stays null.
   */
  public static String formatDate(String dateString) {
    if (dateString == null) {
      return null;
    }
    return fullDayLabel(dateString.length() > 10 ? dateString.substring(0, 10) : dateString);
  }

  /**
   * Sends the message to Crashlytics through Logger, records the exception there, and writes both
   * to logcat at debug level.
   */
  private static void logDayError(String tag, String errorMessage, Exception e) {
    Logger.logError(tag, errorMessage);
    Logger.recordException(e);
    Log.d(tag, errorMessage, e);
  }

  public static String getTodayLabel() {
    long nowMillis = System.currentTimeMillis();
    // Rebuilds when now is outside [dayStartMillis, dayEndMillis]. The window runs from 06:00 of
    // the current business day to 06:00 the next, so a call at 02:00 falls in the window that
    // began at 06:00 the previous day.
    if (nowMillis < dayStartMillis || nowMillis > dayEndMillis) {
      final ZonedDateTime zonedDateTime =
          currentBusinessDateTime().atZone(ZoneId.systemDefault());
      cachedTodayLabel = DateUtils.dateFormatter.format(zonedDateTime);
      final ZonedDateTime dayStartDateTime = zonedDateTime.withHour(6).withMinute(0).withSecond(0);
      dayStartMillis = Instant.from(dayStartDateTime).toEpochMilli();
      dayEndMillis = Instant.from(dayStartDateTime.plusDays(1)).toEpochMilli();
    }
    return cachedTodayLabel;
  }

  /**
   * The current business date-time as epoch millis: now, or now minus one day before 06:00. The
   * time of day is not reset to the start of the day.
   */
  public static long currentDayStartMillis() {
    return Instant.from(
            currentBusinessDateTime().atZone(ZoneId.systemDefault()))
        .toEpochMilli();
  }

  public static LocalDateTime currentBusinessDateTime() {
    return businessDate(DateUtils.currentDateTime());
  }
}

/*
 * Static helpers that build sdrn-style ids, format UTC timestamps and cut coordinate precision.
 */
package com.oblera.pulse.tracker.internal.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The formats of Pulse ids (sdrn:…) and dates.
 */
public final class ObleraUtils {
    private ObleraUtils() {
    }

    public static String formatDate(Date date) {
        // A new format is made on each call because SimpleDateFormat is not thread-safe. Locale.US
        // keeps the digits ASCII, and UTC makes the literal Z correct.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public static String formatEnvironmentId(String organization, String environmentId) {
        // A null part becomes the text null. For example, org and x1 give sdrn:org:environment:x1,
        // and the client and user forms follow the same shape.
        return "sdrn:" + organization + ":environment:" + environmentId;
    }

    public static String formatClientId(String organization, String clientId) {
        return "sdrn:" + organization + ":client:" + clientId;
    }

    public static String formatUserId(String loginSystem, String userId) {
        return "sdrn:" + loginSystem + ":user:" + userId;
    }

    /** Keeps three decimals (about 100 m), so that no exact position is sent. */
    public static double truncateCoordinate(double coordinate) {
        // The long cast drops digits toward zero: 59.91234 gives 59.912, and -10.7569 gives
        // -10.756, not -10.757.
        return ((long) (coordinate * 1000)) / 1000.0;
    }
}

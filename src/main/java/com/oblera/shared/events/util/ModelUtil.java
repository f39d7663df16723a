/*
 * Static validators that each return their input on success. They throw NullPointerException or
 * IllegalArgumentException, with a message naming the field, on failure. It also includes helpers
 * that join strings into a " > " category path.
 */
package com.oblera.shared.events.util;

import java.util.regex.Pattern;

public class ModelUtil {
    private ModelUtil() {}


    /**
     * Pattern.matches needs the whole string to match, so the empty string fails the + and
     * "MySite" fails on its uppercase letters.
     */
    public static String checkaz09DashDot(String test, String name) {
        Preconditions.checkArgument(Pattern.matches("[a-z0-9-.]+", test), name + " must match [a-z0-9-.]+, but was " + test);
        return test;
    }

    public static String checkaz09Dash(String test, String name) {
        Preconditions.checkArgument(Pattern.matches("[a-z0-9-]+", test), name + " must match [a-z0-9-]+, but was " + test);
        return test;
    }

    /**
     * Null is reported with a hint about SDK initialization before the character check runs.
     */
    public static String checkValidClientId(String test) {
        Preconditions.checkNotNull(test, "clientId cannot be null. This can be caused by not having initialized the SDK.");
        return checkaz09DashDot(test, "clientId");
    }

    /**
     * Refuses '>' so a value placed in a toCategory path cannot be confused with the separator.
     */
    public static String checkNotCategory(String test, String name) {
        Preconditions.checkNotNull(test, name + " cannot be null");
        Preconditions.checkArgument(!test.contains(">"), name + " cannot contain '>', but was " + test);
        return test;
    }

    public static String checkNotSdrn(String test, String name) {
        Preconditions.checkNotNull(test, name + " cannot be null");
        Preconditions.checkArgument(!test.startsWith("sdrn:"), name + " cannot be an sdrn, but was " + test);
        return test;
    }

    /**
     * Requires a bare local id: null throws, and a value starting with "sdrn:" or "urn:" is
     * rejected.
     */
    public static String checkNotSdrnUrn(String test, String name) {
        Preconditions.checkNotNull(test, name + " cannot be null");
        Preconditions.checkArgument(
                !test.startsWith("sdrn:") && !test.startsWith("urn:"),
                name + " cannot be an sdrn or urn, but was " + test);
        return test;
    }

    /**
     * Same prefix rule as checkNotSdrnUrn, but null passes through unchecked.
     */
    public static String checkNotSdrnUrnAllowNull(String test, String name) {
        if (test == null) {
            return null;
        }

        Preconditions.checkArgument(
                !test.startsWith("sdrn:") && !test.startsWith("urn:"),
                name + " cannot be an sdrn or urn, but was " + test + ". " +
                        "Instead of SPTEventTracker.logSomething(\"urn:blah:thing:bleh\",...), " +
                        "use SPTEventTracker.logSomething(\"bleh\",...).");
        return test;
    }

    /**
     * Null passes through. Otherwise the value must have the shape digits-month-day, then T, then
     * hh:mm:ss with an optional fraction, then Z or an hh:mm offset. Only the shape is matched, so
     * day 31 passes for any month.
     */
    public static String checkDate(String test, String name) {
        if (test == null) {
            return null;
        }
        Preconditions.checkArgument(Pattern.matches(
                "^([0-9]+)-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|3[01])[Tt]([01][0-9]|2[0-3]):([0-5][0-9]):([0-5][0-9]|60)(\\.[0-9]+)?(([Zz])|([\\+|\\-]([01][0-9]|2[0-3]):[0-5][0-9])){1}$", test),
                name + " must be a date, but was " + test);
        return test;
    }

    /**
     * Puts the separator only between items: ["a", "b", "c"] with " > " gives "a > b > c", and an
     * empty iterable gives "".
     */
    public static String join(String separator, Iterable<? extends CharSequence> strings) {
        StringBuilder joined = new StringBuilder();
        boolean first = true;
        for (CharSequence i : strings) {
            if (first) {
                first = false;
            } else {
                joined.append(separator);
            }
            joined.append(i);
        }
        return joined.toString();
    }

    public static String toCategory(Iterable<? extends CharSequence> strings) {
        return join(" > ", strings);
    }
}

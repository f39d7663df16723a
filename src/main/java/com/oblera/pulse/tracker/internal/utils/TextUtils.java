/*
 * Null-tolerant helpers for emptiness, joining, base-URL checks and character replacement.
 */
package com.oblera.pulse.tracker.internal.utils;

import com.oblera.pulse.tracker.internal.config.ConfigurationConstants;

/**
 * String helpers of the tracker that also run outside Android (android.text.TextUtils does not).
 */
public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String join(CharSequence delimiter, Iterable<?> parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // A delimiter is added only when the builder already holds text, so an empty first
            // part adds none: "" and "a" joined by "," give "a".
            if (builder.length() > 0) {
                builder.append(delimiter);
            }
            builder.append(part);
        }
        return builder.toString();
    }

    /** A base URL: one that the configuration accepts and that ends with '/'. */
    public static boolean isValidBaseUrl(String url) {
        // Null fails first, and matches() needs the whole string, not just a part of it, to fit
        // URL_PATTERN.
        return url != null && url.endsWith("/")
                && ConfigurationConstants.INSTANCE.getURL_PATTERN().matcher(url).matches();
    }

    public static String replaceAnyNonCharacterOrNonNumberWithSeparator(String text, String separator) {
        // Each character outside A-Z, a-z and 0-9 is replaced on its own, so "a  b" with "_" gives
        // "a__b". The separator is a regex replacement, so $ and \ in it are special.
        return text == null ? null : text.replaceAll("[^A-Za-z0-9]", separator);
    }
}

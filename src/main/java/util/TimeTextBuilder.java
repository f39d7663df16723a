/*
 * Parts gather in one StringBuilder, each call returns the builder for chaining, and build can be
 * called at any point.
 */
package util;

/**
 * Builds a time text such as "20:00 - 21:00" from its parts; a null part is left out.
 */
public final class TimeTextBuilder {
    private final StringBuilder text = new StringBuilder();

    public TimeTextBuilder append(String part) {
        if (part != null) {
            text.append(part);
        }
        return this;
    }

    /** Appends the last part, after a space when the text so far doesn't end with one. */
    public TimeTextBuilder appendLast(String part) {
        if (part != null) {
            // append("20:00").append(" - ").appendLast("21:00") adds no space because the text
            // already ends in one, append("20:00").appendLast("21:00") gives "20:00 21:00", and on
            // empty text no leading space is added.
            if (text.length() > 0 && text.charAt(text.length() - 1) != ' ') {
                text.append(' ');
            }
            text.append(part);
        }
        return this;
    }

    public String build() {
        return text.toString();
    }
}

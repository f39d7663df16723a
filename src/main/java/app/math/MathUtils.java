/*
 * Bounds integers, either into a range the caller gives or into the int range when narrowing a
 * long.
 */
package app.math;

import checks.Checks;

public final class MathUtils extends BaseMath {

    public static int clamp(int value, int min, int max) {
        Checks.checkArgument(
                min <= max,
                "min (%s) must be less than or equal to max (%s)", min, max);
        // clamp(15, 0, 10): max gives 15, then min gives 10.
        return Math.min(Math.max(value, min), max);
    }

    public static int toIntSaturated(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }
}

/*
 * Wraps an array as a fixed-size List backed by that array.
 */
package app.util;

import java.util.Arrays;
import java.util.List;

class ArrayUtils {

    static <T> List<T> toList(T[] list) {
        return Arrays.asList(list);
    }

}

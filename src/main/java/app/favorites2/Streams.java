/*
 * Wraps List.stream() behind one static helper used to filter cached lists.
 */
package app.favorites2;

import java.util.List;
import java.util.stream.Stream;

public final class Streams {

  public static <T> Stream<T> toStream(List<T> list) {
    return list.stream();
  }
}

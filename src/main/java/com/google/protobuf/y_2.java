/*
 * Gathers runtime helpers: charset and empty-buffer constants, null checks, hash codes for longs,
 * booleans and byte ranges, UTF-8 decoding, and small nested interfaces for enum number lookup and
 * typed value lists. Byte hashing is layered: d hashes the whole array through e, and e seeds i
 * with the length and never returns zero.
 */
package com.google.protobuf;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

/**
 * Static helper methods and constants used by the protobuf runtime.
 */
public final class y_2 {
  /** Maps a number to an enum value. */
  public static interface d_2<T extends c_2> {
    T a(int number);
  }

  /** An enum value that exposes its number. */
  public static interface c_2 {
    int getNumber();
  }

  static final Charset a = Charset.forName("US-ASCII");
  static final Charset b = Charset.forName("UTF-8");
  static final Charset c = Charset.forName("ISO-8859-1");

  /** An array containing no bytes. */
  public static final byte[] d = new byte[0];

  /** An empty {@code ByteBuffer} wrapping the empty byte array. */
  public static final ByteBuffer e =
      ByteBuffer.wrap(y_2.d);

  /** An empty byte string wrapping the empty byte array. */
  public static final com.google.protobuf.h_2 f = com.google.protobuf.h_2.h(y_2.d);

  /** Throws a {@link NullPointerException} if {@code obj} is null. */
  static <T> T a(T obj) {
    obj.getClass();
    return obj;
  }

  static <T> T b(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }

  public static int f(long l) {
    // XORs the high 32 bits into the low 32 before truncating, so both halves affect the result;
    // for l = 1L << 32 the value (1L << 32) ^ 1 is cast down to 1.
    return (int) (l ^ (l >>> 32));
  }

  public static int c(boolean b) {
    // Returns the same pair of constants that Boolean.hashCode uses for true and false.
    return b ? 1231 : 1237;
  }

  public interface g_2 extends i_2<Integer> {
  }

  public interface a_2 extends i_2<Boolean> {
  }

  public interface h_2 extends i_2<Long> {
  }

  public interface b_2 extends i_2<Double> {
  }

  public interface f_2 extends i_2<Float> {
  }

  /**
   * A random-access list of protobuf field values.
   */
  public interface i_2<E> extends List<E>, RandomAccess {

    void j();

    boolean m();

    i_2<E> n(int capacity);
  }

  /** A test on an int value. */
  public interface e_2 {

    boolean a(int t);
  }

  public static boolean g(byte[] input) {
    return p0_2.m(input);
  }

  /**
   * Decodes a byte array as a UTF-8 encoded string.
   */
  public static String j(byte[] bytes) {
    return new String(bytes, b);
  }

  static Object h(Object destination, Object source) {
    // Both arguments must be O_2 instances; anything else throws ClassCastException from the casts
    // before any method is called.
    return ((O_2) destination).a().G((O_2) source).h();
  }

  // Same scheme as Arrays.hashCode(byte[]).
  static int i(int h, byte[] bytes, int offset, int length) {
    for (int i = offset; i < offset + length; i++) {
      // Bytes are signed, so 0xFF adds -1 rather than 255, and the int arithmetic wraps silently
      // on overflow.
      h = h * 31 + bytes[i];
    }
    return h;
  }

  public static int d(byte[] bytes) {
    return e(bytes, 0, bytes.length);
  }

  static int e(byte[] bytes, int offset, int length) {
    // Seeds the running hash with the length instead of a constant, so the one-byte array {0}
    // gives 1 * 31 + 0 = 31 and an empty range gives 0.
    int h = i(length, bytes, offset, length);
    // Zero is replaced by 1, so the result is never 0 and an empty range hashes to 1.
    return h == 0 ? 1 : h;
  }
}

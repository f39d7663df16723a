package app.transport;

/**
 * A simple function to transform input to output
 */
public interface Transformer<T, U> {
  /**
   * Transports pass a payload in and expect byte[] output back.
   */
  U apply(T input);
}

package app.transport;

public interface TransportFactory {
  /**
   * Creates a {@link TransportScheduler}
   *
   * @param transportName a name to be bound to the transport
   * @param payloadType type of the payload to send over transport
   * @param encoding the encoding for the payload to send
   * @param payloadTransformer transformer that transforms the payload to corresponding byte[]
   * @param <T> type of the payload to send
   * @return {@link TransportScheduler}
   */
  <T> TransportScheduler<T> getTransport(
      String transportName,
      Class<T> payloadType,
      Encoding encoding,
      Transformer<T, byte[]> payloadTransformer);

  /**
   * Unlike getTransport, this takes no Encoding argument; being deprecated, getTransport should be
   * used for new senders.
   */
  @Deprecated
  <T> TransportScheduler<T> getLegacyTransport(
      String transportName, Class<T> cls, Transformer<T, byte[]> transformer);
}

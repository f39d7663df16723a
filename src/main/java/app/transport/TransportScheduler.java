package app.transport;

/**
 * send gives no failure notice; use sendWithCallback to observe errors.
 */
public interface TransportScheduler<T> {
  /** Schedule a send without a failure callback. */
  void send(Event<T> event);

  /** Schedule a send with a callback for failures. */
  void sendWithCallback(Event<T> event, FailureCallback failureCallback);
}

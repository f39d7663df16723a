package app.transport;

/**
 * This callBack is called when there are errors trying to send data.
 */
public interface FailureCallback {

  /** A method to be called if we fail to send the data. */
  void onFailure(Exception ex);
}

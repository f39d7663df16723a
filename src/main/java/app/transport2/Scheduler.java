package app.transport2;

import app.transport.FailureCallback;

import runtime.EventInternal;
import runtime.TransportContext;

/**
 * Schedules events for delivery to the backend of their transport context.
 */
public interface Scheduler {

  /**
   * The outcome is reported through callback rather than returned to the caller.
   */
  void schedule(
      TransportContext transportContext, EventInternal event, FailureCallback callback);
}

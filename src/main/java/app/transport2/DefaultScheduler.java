/*
 * Hands each event to an executor. There it resolves the transport backend named by the context,
 * lets that backend decorate the event, and then stores the event and schedules delivery inside
 * one guarded critical section. The caller learns the outcome only through the FailureCallback:
 * null on success, otherwise the exception.
 */
package app.transport2;

import app.transport.FailureCallback;

import runtime.EventInternal;
import runtime.TransportContext;
import runtime.TransportRuntime;

import backends.BackendRegistry;
import backends.TransportBackend;

import work.WorkInitializer;

import store.EventStore;

import synchronization.SchedulingGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import javax.inject.Inject;

/**
 * Looks up the backend of an event on the executor, stores the event and schedules its delivery,
 * reporting the outcome to the callback.
 */
public class DefaultScheduler implements Scheduler {

  /**
   * Logs under the TransportRuntime class name rather than this class's name.
   */
  private static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());
  private final Executor executor;
  private final BackendRegistry backendRegistry;
  private final WorkInitializer workInitializer;
  private final EventStore eventStore;
  private final SchedulingGuard guard;

  @Inject
  public DefaultScheduler(
      Executor executor,
      BackendRegistry backendRegistry,
      WorkInitializer workInitializer,
      EventStore eventStore,
      SchedulingGuard guard) {
    this.executor = executor;
    this.backendRegistry = backendRegistry;
    this.workInitializer = workInitializer;
    this.eventStore = eventStore;
    this.guard = guard;
  }

  @Override
  public void schedule(
      TransportContext transportContext, EventInternal event, FailureCallback callback) {
    // schedule returns before any lookup or storage happens, and the callback runs on the
    // executor's thread.
    executor.execute(
        () -> {
          try {
            TransportBackend backend = backendRegistry.get(transportContext.getBackendName());
            if (backend == null) {
              String message =
                  String.format(
                      "Transport backend '%s' is not registered", transportContext.getBackendName());
              LOGGER.warning(message);
              callback.onFailure(new IllegalArgumentException(message));
              // Returning here means an event with an unregistered backend is neither stored nor
              // scheduled; the callback receives an IllegalArgumentException.
              return;
            }
            // The decorated event, not the original, is what gets persisted.
            EventInternal newEvent = backend.decorate(event);
            guard.runCriticalSection(
                () -> {
                  eventStore.persist(transportContext, newEvent);

                  // Store the event and schedule its delivery under the same guard.
                  workInitializer.schedule(transportContext,
                      1);
                  return null;
                });
            // Reached only after persist and schedule have both completed; a null argument signals
            // success.
            callback.onFailure(null);
          } catch (Exception ex) {
            // Any exception from lookup, decoration, storage or scheduling lands here and is
            // passed to the callback.
            LOGGER.warning("Error scheduling event " + ex.getMessage());
            callback.onFailure(ex);
          }
        });
  }
}

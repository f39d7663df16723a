/*
 * Batches and sends the event queue on the worker thread. New events and newly stored identities
 * both call schedule, which posts at most one delayed dispatch at a time. dispatch drains the
 * queue only once a ready identity exists, adds the identity's values to every event that is not
 * ready yet, and posts a JSON array. The network callback clears the sending flag and reschedules
 * after a failure, or after a success that left events waiting.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.config.ConfigurationProvider;
import com.oblera.pulse.tracker.internal.event.client.EventClient;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationManager;
import com.oblera.pulse.tracker.internal.network.NetworkTaskManager;
import com.oblera.pulse.tracker.internal.repository.ConfigurationDao;
import com.oblera.pulse.tracker.internal.repository.Event;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the queued events to the data collector, in one batch every dispatch interval, once an
 * identity is ready: each event first gets the identity's values. When the identity forbids
 * tracking, the events are dropped; when sending fails, they are queued again.
 */
public class DispatchManager {
    /**
     * In milliseconds; used when the option is missing or is not a Number.
     */
    private static final long DEFAULT_INTERVAL = 120000L;

    private final PulseEnvironment pulseEnvironment;
    private final HandlerWrapper workerHandler;
    private final IdentityDao identityDao;
    private final ConfigurationDao configurationDao;
    private final NetworkTaskManager networkTaskManager;
    private final EventClient eventClient;
    private final EventUpdater eventUpdater;
    /**
     * One Runnable is kept, so every schedule posts the same task.
     */
    private final Runnable dispatchTask = this::dispatch;
    /**
     * True while a delayed dispatch is waiting. It folds many events into one post: five events
     * within ten seconds give a single dispatch, one interval after the first.
     */
    private boolean scheduled;
    /**
     * True from the post until the network answers, so a second batch cannot go out meanwhile.
     */
    private boolean sending;

    DispatchManager(PulseEnvironment pulseEnvironment,
                    HandlerWrapper workerHandler,
                    IdentityDao identityDao,
                    ConfigurationDao configurationDao,
                    NetworkTaskManager networkTaskManager,
                    IdentificationManager identificationManager,
                    EventClient eventClient) {
        this.pulseEnvironment = pulseEnvironment;
        this.workerHandler = workerHandler;
        this.identityDao = identityDao;
        this.configurationDao = configurationDao;
        this.networkTaskManager = networkTaskManager;
        this.eventClient = eventClient;
        this.eventUpdater = new EventUpdater(new EventIdUpdater(), new DeviceUpdater(pulseEnvironment), new ActorUpdater());
        // Through these two listeners, events that waited for an identity are scheduled as soon as
        // one is stored.
        eventClient.addListener(this::schedule);
        identificationManager.addListener(this::schedule);
    }

    /**
     * Any Number is accepted; for example, an Integer 60000 becomes 60000L.
     */
    private long interval() {
        Object interval = pulseEnvironment.getConfigurationOption("interval_between_dispatches");
        return interval instanceof Number ? ((Number) interval).longValue() : DEFAULT_INTERVAL;
    }

    /**
     * The delay counts from the first call, not the last. Calls made while a dispatch is pending
     * do nothing.
     */
    private void schedule() {
        if (!scheduled) {
            scheduled = true;
            workerHandler.postDelayed(dispatchTask, interval());
        }
    }

    /** Sends the waiting events now. */
    public void dispatch() {
        // Cleared first, so that later schedule calls can post again.
        scheduled = false;
        // With a send in flight, the callback reschedules for whatever is still queued.
        if (sending || eventClient.getSize() == 0) {
            return;
        }
        Identity identity = identityDao.getLastReady();
        // Without a ready identity the events stay queued until the identity listener schedules
        // again.
        if (identity == null) {
            return;
        }
        // The queue is drained before the tracking check, so forbidden events are discarded here
        // and not requeued.
        List<Event> events = eventClient.drain();
        if (!identity.isTrackingAllowed()) {
            return;
        }
        StringBuilder batch = new StringBuilder("[");
        List<Event> ready = new ArrayList<>();
        for (Event event : events) {
            // Events already marked ready skip the updater. A requeued batch holds the updated
            // events, not the originals.
            Event updated = event.isReady ? event : eventUpdater.update(event, identity);
            ready.add(updated);
            // Once the buffer holds more than the "[", a comma goes first, so bodies a, b and c
            // become [a,b,c].
            if (batch.length() > 1) {
                batch.append(',');
            }
            batch.append(updated.body);
        }
        batch.append(']');
        sending = true;
        String url = ConfigurationProvider.INSTANCE.getSafeDataCollectorUrl(configurationDao, pulseEnvironment) + "api/v1/track";
        // A null body counts as failure: the batch is put back and a retry is scheduled. A success
        // reschedules only if events arrived in the meantime. The callback returns Unit because it
        // is a Kotlin function type called from Java.
        networkTaskManager.post(url, batch.toString(), java.util.Collections.emptyMap(), body -> {
            sending = false;
            if (body == null) {
                eventClient.requeue(ready);
                schedule();
            } else if (eventClient.getSize() > 0) {
                schedule();
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}

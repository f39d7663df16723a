package com.oblera.pulse.tracker.internal.event.dispatcher;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblera.pulse.tracker.internal.repository.Event;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.utils.AssertionUtils;

/**
 * Responsible for updating an {@link Event} field with up to date {@link Identity} fields.
 */
class EventUpdater {
    private final EventIdUpdater eventIdUpdater;
    private final DeviceUpdater deviceUpdater;
    private final ActorUpdater actorUpdater;
    private final JsonParser jsonParser;

    /**
     * Constructor.
     * Requires a {@link EventIdUpdater}, {@link DeviceUpdater}, and {@link ActorUpdater}.
     *
     * @param eventIdUpdater {@link EventIdUpdater} responsible for updating the @id field.
     * @param deviceUpdater  {@link DeviceUpdater} responsible for updating the device field.
     * @param actorUpdater   {@link ActorUpdater} responsible for updating the actor field.
     */
    EventUpdater(EventIdUpdater eventIdUpdater,
                 DeviceUpdater deviceUpdater,
                 ActorUpdater actorUpdater) {
        this.eventIdUpdater = eventIdUpdater;
        this.deviceUpdater = deviceUpdater;
        this.actorUpdater = actorUpdater;
        this.jsonParser = new JsonParser();
    }

    private JsonObject getJson(String data) {
        return jsonParser.parse(data).getAsJsonObject();
    }

    /**
     * Updates the {@code event} with the values of the {@code identity}.
     *
     * @param event    {@link Event} to be processed.
     * @param identity {@link Identity} with the current state of the {@link Identity}.
     * @return {@link Event} with updated contents, or the same {@link Event} as input in case its body is not a JSON object.
     */
    public Event update(Event event,
                        Identity identity) {
        // An event may be updated only once; the returned copy is marked ready so it cannot pass
        // through here again.
        AssertionUtils.assertFalse("Event is already up to date. Cannot update it.", event.isReady);
        // The updaters read identity fields they assert non-null, so only a ready identity may be
        // used.
        AssertionUtils.assertTrue("Identity is not ready. Cannot use it to update event.", identity.isReady());
        JsonObject eventData;
        try {
            // Parsing throws when the body is not valid JSON and getAsJsonObject throws for arrays
            // or primitives; both lead to the unchanged event being returned.
            eventData = getJson(event.body);
        } catch (Exception e) {
            // Body is not a JSON object; leave the event as it is.
            return event;
        }
        // Order here does not matter; each updater touches a separate part of the event.
        eventIdUpdater.update(eventData, identity);
        deviceUpdater.update(eventData, identity);
        actorUpdater.update(eventData, identity);
        // The body is written out again from the parsed tree, so formatting and whitespace of the
        // original body are not kept.
        String body = eventData.toString();
        // The original id and identity reference are kept; only the body and the ready flag
        // change.
        return new Event(
                event.id,
                body,
                event.identity,
                true
        );
    }
}

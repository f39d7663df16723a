package com.oblera.pulse.tracker.internal.event.dispatcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oblera.pulse.tracker.internal.repository.Identity;

import java.util.UUID;

/**
 * Responsible for replacing a placeholder @id field in an event with a generated id.
 */
class EventIdUpdater {
    private static final String ID_ATTR = "@id";
    private static final JsonElement PLACEHOLDER_1 = new JsonPrimitive("0");
    private static final JsonElement PLACEHOLDER_2 = new JsonPrimitive("");

    /**
     * Replaces a placeholder @id in the event with a random UUID.
     *
     * @param eventData {@link JsonObject} with the event data.
     * @param identity  {@link Identity} with identity values.
     */
    public void update(JsonObject eventData,
                       Identity identity) {
        if (!eventData.has(ID_ATTR)) {
            return;
        }
        JsonElement id = eventData.get(ID_ATTR);
        // A fresh random UUID is generated on every call, so each placeholder event gets a
        // distinct id; a real id is kept.
        if (PLACEHOLDER_1.equals(id)
                || PLACEHOLDER_2.equals(id)
                || JsonNull.INSTANCE.equals(id)) {
            eventData.addProperty(ID_ATTR, UUID.randomUUID().toString());
        }
    }
}

package com.oblera.pulse.tracker.internal.event.dispatcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

/**
 * Responsible for updating the actor field in an event with Identity values.
 */
class ActorUpdater {
    private static final String ACTOR_ATTR = "actor";
    private static final String ID_ATTR = "@id";
    private static final JsonElement PLACEHOLDER_1 = new JsonPrimitive("0");
    private static final JsonElement PLACEHOLDER_2 = new JsonPrimitive("");

    /**
     * Updates the event with values in the {@code identity}.
     *
     * @param eventData {@link JsonObject} with the event data.
     * @param identity  {@link Identity} with identity values.
     */
    public void update(JsonObject eventData,
                       Identity identity) {
        // Events without an actor are left untouched; only a placeholder id inside an actor object
        // is ever rewritten.
        if (!eventData.has(ACTOR_ATTR)) {
            return;
        }
        JsonElement actor = eventData.get(ACTOR_ATTR);
        if (JsonNull.INSTANCE.equals(actor)
                || !actor.isJsonObject()) {
            return;
        }
        JsonObject actorContents = actor.getAsJsonObject();
        if (!actorContents.has(ID_ATTR)) {
            return;
        }
        JsonElement id = actorContents.get(ID_ATTR);
        // The string "0", the empty string and JSON null all count as placeholders; any other id
        // is a real value and is kept.
        if (PLACEHOLDER_1.equals(id)
                || PLACEHOLDER_2.equals(id)
                || JsonNull.INSTANCE.equals(id)) {
            if (TextUtils.isEmpty(identity.userId)) {
                // No user id available: remove the placeholder.
                actorContents.remove(ID_ATTR);
                // Object might be empty now. Need to cleanup.
                if (actorContents.entrySet().isEmpty()) {
                    eventData.remove(ACTOR_ATTR);
                }
            } else {
                // addProperty replaces the placeholder in place with the identity's user id.
                actorContents.addProperty(ID_ATTR, identity.userId);
            }
        }
    }
}

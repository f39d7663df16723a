/*
 * Immutable record of one queued event. Its identity is a boxed Long, so an event can carry no
 * identity id, while id, a primitive, always holds a value.
 */
package com.oblera.pulse.tracker.internal.repository;

/**
 * A queued event: its JSON body, the id of the identity it was built under, and whether the
 * identity's values have been put in (only ready events are sent).
 */
public class Event {
    public final long id;
    public final String body;
    public final Long identity;
    public final boolean isReady;

    public Event(long id, String body, Long identity, boolean isReady) {
        this.id = id;
        this.body = body;
        this.identity = identity;
        this.isReady = isReady;
    }
}

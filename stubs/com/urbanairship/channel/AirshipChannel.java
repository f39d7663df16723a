// Stand-in for the Urban Airship (Airship) SDK, which no registry here serves: only the members this app calls.
package com.urbanairship.channel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The push channel. No channel is ever registered, so it has no id and its listeners are never called. */
public class AirshipChannel {

    private final List<AirshipChannelListener> listeners = new CopyOnWriteArrayList<>();

    /** Sets whether channel creation waits; there is nothing to create. */
    public void Q(boolean enabled) {
    }

    /** The channel id: always null, since no channel is registered. */
    public String M() {
        return null;
    }

    /** Adds a channel listener. */
    public void B(AirshipChannelListener listener) {
        listeners.add(listener);
    }

    /** Asks for a registration update; there is no server to register with. */
    public void I() {
    }
}

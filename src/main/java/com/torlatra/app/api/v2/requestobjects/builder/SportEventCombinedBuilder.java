/*
 * A leaf request-builder node for the combined sport-event aggregate; it must be made with a
 * prefix and a parent, and it offers no child nodes.
 */
package com.torlatra.app.api.v2.requestobjects.builder;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

/**
 * Combined sport-event node of a broadcast or episode.
 */
public class SportEventCombinedBuilder<T extends BaseRequestObject.RequestBuilder, X> extends BaseRequestObjectBuilder<T, X> {

    public SportEventCombinedBuilder(T builder, String prefix, X parent, String... options) {
        super(builder, prefix, parent, options);
    }

    @Override
    protected Aggregate aggregate() {
        return Aggregate.SPORT_EVENT_COMBINED;
    }
}

/*
 * A builder level for the broadcast aggregate. Channel, episode and program levels can be nested
 * under it. Each getter builds a child whose constructor at once registers the broadcast path plus
 * the child's name, with this builder as the child's up() target.
 */
package com.torlatra.app.api.v2.requestobjects.builder;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

public class BroadcastBuilder<T extends BaseRequestObject.RequestBuilder, X> extends BaseRequestObjectBuilder<T, X> {
    /**
     * Public root constructor. It registers the bare broadcast aggregate with no options, and up()
     * returns the request builder.
     */
    public BroadcastBuilder(T builder) {
        super(builder);
    }

    BroadcastBuilder(T builder, X parent) {
        super(builder, parent);
    }

    BroadcastBuilder(T builder, String prefix, X parent) {
        super(builder, prefix, parent);
    }

    /**
     * Any options follow the path in parentheses, joined by commas.
     */
    public BroadcastBuilder(T builder, String prefix, X parent, String... options) {
        super(builder, prefix, parent, options);
    }

    @Override
    protected Aggregate aggregate() {
        return Aggregate.BROADCAST;
    }

    public ChannelBuilder<T, BroadcastBuilder<T, X>> getChannel() {
        // Each call builds a new child and so calls addAggregate again. Calling it twice registers
        // the channel path twice.
        return new ChannelBuilder<>(mRequestBuilder, mPrefix, this);
    }

    public EpisodeBuilder<T, BroadcastBuilder<T, X>> getEpisode() {
        return new EpisodeBuilder<>(mRequestBuilder, mPrefix, this);
    }

    public ProgramBuilder<T, BroadcastBuilder<T, X>> getProgram() {
        return new ProgramBuilder<>(mRequestBuilder, mPrefix, this);
    }
}

package com.torlatra.app.api.v2.requestobjects.builder;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

/**
 * Node for a channel's play providers.
 */
public class ChannelLormeVikBuilder<T extends BaseRequestObject.RequestBuilder, X> extends BaseRequestObjectBuilder<T, X> {

    public ChannelLormeVikBuilder(T builder) {
        super(builder);
    }

    ChannelLormeVikBuilder(T builder, X parent) {
        super(builder, parent);
    }

    ChannelLormeVikBuilder(T builder, String prefix, X parent) {
        super(builder, prefix, parent);
    }

    public ChannelLormeVikBuilder(T builder, String prefix, X parent, String... options) {
        super(builder, prefix, parent, options);
    }

    @Override
    protected Aggregate aggregate() {
        return Aggregate.CHANNEL_PLAY_PROVIDER;
    }

    /**
     * The play provider child is nested under this node's path.
     */
    public LormeVikBuilder<T, ChannelLormeVikBuilder<T, X>> getLormeVik() {
        return new LormeVikBuilder<>(mRequestBuilder, mPrefix, this);
    }
}

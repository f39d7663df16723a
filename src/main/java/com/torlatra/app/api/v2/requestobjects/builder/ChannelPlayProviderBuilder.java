/*
 * A request-builder node for the channel-play-provider aggregate. It shares the root request
 * builder and prefix with its parent node and can open a play-provider child whose parent is this
 * node.
 */
package com.torlatra.app.api.v2.requestobjects.builder;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

/**
 * Node for a channel's play providers.
 */
public class ChannelPlayProviderBuilder<T extends BaseRequestObject.RequestBuilder, X> extends BaseRequestObjectBuilder<T, X> {

    public ChannelPlayProviderBuilder(T builder) {
        super(builder);
    }

    /**
     * These two package-level constructors can be used only by other builders in this package.
     */
    ChannelPlayProviderBuilder(T builder, X parent) {
        super(builder, parent);
    }

    ChannelPlayProviderBuilder(T builder, String prefix, X parent) {
        super(builder, prefix, parent);
    }

    /**
     * Options are passed unchanged to the base node.
     */
    public ChannelPlayProviderBuilder(T builder, String prefix, X parent, String... options) {
        super(builder, prefix, parent, options);
    }

    @Override
    protected Aggregate aggregate() {
        return Aggregate.CHANNEL_PLAY_PROVIDER;
    }

    /**
     * The play provider child is nested under this node's path.
     */
    public PlayProviderBuilder<T, ChannelPlayProviderBuilder<T, X>> getPlayProvider() {
        return new PlayProviderBuilder<>(mRequestBuilder, mPrefix, this);
    }
}

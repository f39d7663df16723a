/*
 * A builder level for the channel aggregate whose only child is an image relation nested under the
 * channel path.
 */
package com.torlatra.app.api.v2.requestobjects.builder;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

public class ChannelBuilder<T extends BaseRequestObject.RequestBuilder, X> extends BaseRequestObjectBuilder<T, X> {
    /**
     * Root form: registers the bare channel aggregate, and up() returns the request builder.
     */
    public ChannelBuilder(T builder) {
        super(builder);
    }

    public ChannelBuilder(T builder, X parent) {
        super(builder, parent);
    }

    ChannelBuilder(T builder, String prefix, X parent) {
        super(builder, prefix, parent);
    }

    public ChannelBuilder(T builder, String prefix, X parent, String... options) {
        super(builder, prefix, parent, options);
    }

    @Override
    protected Aggregate aggregate() {
        return Aggregate.CHANNEL;
    }

    public ImageRelationBuilderExtended<T, ChannelBuilder<T, X>> getImageRelation() {
        // Passing an empty array leaves the image relation with no parenthesized options.
        return getImageRelation(new String[0]);
    }

    public ImageRelationBuilderExtended<T, ChannelBuilder<T, X>> getImageRelation(String... options) {
        // The image relation's up() and getImages() lead back to this channel level.
        return new ImageRelationBuilderExtended<>(mRequestBuilder, mPrefix, this, options);
    }
}

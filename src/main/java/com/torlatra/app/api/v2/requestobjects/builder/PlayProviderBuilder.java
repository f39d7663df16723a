/*
 * A request-builder node for the play-provider aggregate, used at the top level or nested under a
 * channel or program-provider node, with an extended image-relation child.
 */
package com.torlatra.app.api.v2.requestobjects.builder;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

/**
 * Play provider node.
 */
public class PlayProviderBuilder<T extends BaseRequestObject.RequestBuilder, X> extends BaseRequestObjectBuilder<T, X> {

    public PlayProviderBuilder(T builder) {
        super(builder);
    }

    public PlayProviderBuilder(T builder, X parent) {
        super(builder, parent);
    }

    public PlayProviderBuilder(T builder, String prefix, X parent) {
        super(builder, prefix, parent);
    }

    public PlayProviderBuilder(T builder, String prefix, X parent, String... options) {
        super(builder, prefix, parent, options);
    }

    @Override
    protected Aggregate aggregate() {
        return Aggregate.PLAYPROVIDER;
    }

    public ImageRelationBuilderExtended<T, PlayProviderBuilder<T, X>> getImageRelation(String... options) {
        // The image relation is opened with this node's prefix and the caller's options, and it
        // returns this node as its parent for chaining.
        return new ImageRelationBuilderExtended<>(mRequestBuilder, mPrefix, this, options);
    }
}

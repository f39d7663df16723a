/*
 * A request-builder node for the play-program aggregate that can be made from a top-level builder
 * or under a parent node, and can add an extended image-relation child with its own options.
 */
package com.torlatra.app.api.v2.requestobjects.builder;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

/**
 * Play-program node.
 */
public class PlayProgramBuilder<T extends BaseRequestObject.RequestBuilder, X> extends BaseRequestObjectBuilder<T, X> {

    public PlayProgramBuilder(T builder) {
        super(builder);
    }

    public PlayProgramBuilder(T builder, String prefix, X parent) {
        super(builder, prefix, parent);
    }

    public PlayProgramBuilder(T builder, String prefix, X parent, String... options) {
        super(builder, prefix, parent, options);
    }

    @Override
    protected Aggregate aggregate() {
        return Aggregate.PLAYPROGRAM;
    }

    public ImageRelationBuilderExtended<T, PlayProgramBuilder<T, X>> getImageRelation(String... options) {
        // The child gets this node's prefix and returns this node as its parent, so calls can
        // chain back into the program node.
        return new ImageRelationBuilderExtended<>(mRequestBuilder, mPrefix, this, options);
    }
}

/*
 * A request-builder node for the program aggregate that can register a rating aggregate directly
 * and open image-relation and play-program-provider children under its own prefix.
 */
package com.torlatra.app.api.v2.requestobjects.builder;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

/**
 * Program node; its rating, images and play providers are nested under its path.
 */
public class ProgramBuilder<T extends BaseRequestObject.RequestBuilder, X> extends BaseRequestObjectBuilder<T, X> {

    public ProgramBuilder(T builder) {
        super(builder);
    }

    public ProgramBuilder(T builder, String prefix, X parent) {
        super(builder, prefix, parent);
    }

    public ProgramBuilder(T builder, String prefix, X parent, String... options) {
        super(builder, prefix, parent, options);
    }

    @Override
    protected Aggregate aggregate() {
        return Aggregate.PROGRAM;
    }

    public ProgramBuilder<T, X> getRating() {
        // Rating is added straight to the root builder as the prefix, a dot, and RATING's string
        // form. The node returns itself rather than a child, so further program calls can follow.
        mRequestBuilder.addAggregate(mPrefix + "." + Aggregate.RATING);
        return this;
    }

    public ImageRelationBuilderExtended<T, ProgramBuilder<T, X>> getImageRelation(String... options) {
        return new ImageRelationBuilderExtended<>(mRequestBuilder, mPrefix, this, options);
    }

    public PlayProgramProviderBuilder<T, ProgramBuilder<T, X>> getPlayProgramProviders() {
        // No options are forwarded, so the child starts with only the shared builder, the prefix
        // and this node as its parent.
        return new PlayProgramProviderBuilder<>(mRequestBuilder, mPrefix, this);
    }
}

package com.torlatra.app.api.v2.requestobjects.builder;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

/**
 * Play provider node.
 */
public class LormeVikBuilder<T extends BaseRequestObject.RequestBuilder, X> extends BaseRequestObjectBuilder<T, X> {

    public LormeVikBuilder(T builder) {
        super(builder);
    }

    public LormeVikBuilder(T builder, X parent) {
        super(builder, parent);
    }

    public LormeVikBuilder(T builder, String prefix, X parent) {
        super(builder, prefix, parent);
    }

    public LormeVikBuilder(T builder, String prefix, X parent, String... options) {
        super(builder, prefix, parent, options);
    }

    @Override
    protected Aggregate aggregate() {
        return Aggregate.LORMEVIK;
    }

    public ImageRelationBuilderExtended<T, LormeVikBuilder<T, X>> getImageRelation(String... options) {
        return new ImageRelationBuilderExtended<>(mRequestBuilder, mPrefix, this, options);
    }
}

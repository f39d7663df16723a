/*
 * A request-builder node for the play-program-provider aggregate; it can be made only with a
 * prefix and a parent, and it opens a play-provider child that inherits its prefix.
 */
package com.torlatra.app.api.v2.requestobjects.builder;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

/**
 * Play-program-provider node; its play providers are nested under its path.
 */
public class PlayProgramProviderBuilder<T extends BaseRequestObject.RequestBuilder, X> extends BaseRequestObjectBuilder<T, X> {

    public PlayProgramProviderBuilder(T builder, String prefix, X parent) {
        super(builder, prefix, parent);
    }

    public PlayProgramProviderBuilder(T builder, String prefix, X parent, String... options) {
        super(builder, prefix, parent, options);
    }

    @Override
    protected Aggregate aggregate() {
        return Aggregate.PLAY_PROGRAM_PROVIDER;
    }

    public PlayProviderBuilder<T, PlayProgramProviderBuilder<T, X>> getPlayProviders(String... options) {
        // Options given here go to the child node, not to this one, and the child's parent is this
        // node.
        return new PlayProviderBuilder<>(mRequestBuilder, mPrefix, this, options);
    }
}

/*
 * A builder level for the play episode provider aggregate. It is the only level here that exposes
 * the showPublished flag of the base constructor. Play provider levels and image relations can be
 * nested under its path.
 */
package com.torlatra.app.api.v2.requestobjects.builder;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

public class PlayEpisodeProviderBuilder<T extends BaseRequestObject.RequestBuilder, X> extends BaseRequestObjectBuilder<T, X> {

    /**
     * With no prefix given, this registers a top-level provider path.
     */
    public PlayEpisodeProviderBuilder(T builder, X parent) {
        super(builder, parent);
    }

    public PlayEpisodeProviderBuilder(T builder, String prefix, X parent) {
        super(builder, prefix, parent);
    }

    public PlayEpisodeProviderBuilder(T builder, String prefix, X parent, String... options) {
        super(builder, prefix, parent, options);
    }

    /**
     * showPublished adds "showPublished=1" to the options, even when options is empty.
     */
    public PlayEpisodeProviderBuilder(T builder, String prefix, X parent, boolean showPublished, String... options) {
        super(builder, prefix, parent, showPublished, options);
    }

    @Override
    protected Aggregate aggregate() {
        return Aggregate.PLAY_EPISODE_PROVIDER;
    }

    /**
     * Each call registers a new play provider path under this one, with any options in
     * parentheses.
     */
    public PlayProviderBuilder<T, PlayEpisodeProviderBuilder<T, X>> getPlayProviders(String... options) {
        return new PlayProviderBuilder<>(mRequestBuilder, mPrefix, this, options);
    }

    public PlayProviderBuilder<T, PlayEpisodeProviderBuilder<T, X>> getPlayProviders() {
        // Registers the play provider path with no options.
        return new PlayProviderBuilder<>(mRequestBuilder, mPrefix, this);
    }

    public ImageRelationBuilder<T> getImageRelation(String prefix) {
        // The image relation is an ImageRelationBuilder, so its up() and getImages() return the
        // request builder rather than this provider level.
        return new ImageRelationBuilder<>(mRequestBuilder, mPrefix, prefix);
    }
}

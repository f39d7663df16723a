/*
 * A builder level for the play episode aggregate. Provider, play program and sport event levels
 * nest under the play episode path. Each getter registers its child at once, and the child's up()
 * returns here.
 */
package com.torlatra.app.api.v2.requestobjects.builder;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

public class PlayEpisodeBuilder<T extends BaseRequestObject.RequestBuilder, X> extends BaseRequestObjectBuilder<T, X> {
    public PlayEpisodeBuilder(T builder) {
        super(builder);
    }

    public PlayEpisodeBuilder(T builder, X parent) {
        super(builder, parent);
    }

    public PlayEpisodeBuilder(T builder, String prefix, X parent) {
        super(builder, prefix, parent);
    }

    public PlayEpisodeBuilder(T builder, String prefix, X parent, String... options) {
        super(builder, prefix, parent, options);
    }

    @Override
    protected Aggregate aggregate() {
        return Aggregate.PLAYEPISODE;
    }

    /**
     * The options, if any, go in parentheses after the provider path.
     */
    public PlayEpisodeProviderBuilder<T, PlayEpisodeBuilder<T, X>> getPlayEpisodeProviders(String... options) {
        return new PlayEpisodeProviderBuilder<>(mRequestBuilder, mPrefix, this, options);
    }

    public PlayEpisodeProviderBuilder<T, PlayEpisodeBuilder<T, X>> getPlayEpisodeProviders() {
        // Registers the provider path with no options.
        return new PlayEpisodeProviderBuilder<>(mRequestBuilder, mPrefix, this);
    }

    public PlayEpisodeProviderBuilder<T, PlayEpisodeBuilder<T, X>> getPlayEpisodeProvidersWithIntegration() {
        // Always uses showPublished with the integration=tms option, so the provider path gets
        // "(integration=tms,showPublished=1)".
        return new PlayEpisodeProviderBuilder<>(mRequestBuilder, mPrefix, this, true, "integration=tms");
    }

    public PlayProgramBuilder<T, PlayEpisodeBuilder<T, X>> getPlayProgram() {
        // The nested play program's up() returns to this play episode level.
        return new PlayProgramBuilder<>(mRequestBuilder, mPrefix, this);
    }

    public SportEventCombinedBuilder<T, PlayEpisodeBuilder<T, X>> getSportEventCombined(String... options) {
        // Sport event data is nested under the play episode path, with any options in parentheses.
        return new SportEventCombinedBuilder<>(mRequestBuilder, mPrefix, this, options);
    }
}

/*
 * A builder level for the episode aggregate, the richest node in the tree. Getters either create
 * child levels nested under the episode path or add leaf aggregates such as trailers and rating
 * directly and return this builder. Every call adds an aggregate to the shared request builder at
 * once.
 */
package com.torlatra.app.api.v2.requestobjects.builder;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.requestobjects.Aggregate;

public class EpisodeBuilder<T extends BaseRequestObject.RequestBuilder, X> extends BaseRequestObjectBuilder<T, X> {
    public EpisodeBuilder(T builder) {
        super(builder);
    }

    public EpisodeBuilder(T builder, X parent) {
        super(builder, parent);
    }

    EpisodeBuilder(T builder, String prefix, X parent) {
        super(builder, prefix, parent);
    }

    public EpisodeBuilder(T builder, String prefix, X parent, String... options) {
        super(builder, prefix, parent, options);
    }

    @Override
    protected Aggregate aggregate() {
        return Aggregate.EPISODE;
    }

    public PlayEpisodeBuilder<T, EpisodeBuilder<T, X>> getPlayEpisode() {
        // The nested play episode's up() returns to this episode level.
        return new PlayEpisodeBuilder<>(mRequestBuilder, mPrefix, this);
    }

    public ImageRelationBuilderExtended<T, EpisodeBuilder<T, X>> getImageRelation(String... options) {
        // With no arguments, options is an empty array, so no parentheses are added.
        return new ImageRelationBuilderExtended<>(mRequestBuilder, mPrefix, this, options);
    }

    public EpisodeBuilder<T, X> getTrailers() {
        // Adds a leaf path with no child builder and returns this builder so chaining stays at the
        // episode level. Each call adds the path again.
        mRequestBuilder.addAggregate(mPrefix + "." + Aggregate.TRAILER);
        return this;
    }

    public ProgramBuilder<T, EpisodeBuilder<T, X>> getProgram() {
        return new ProgramBuilder<>(mRequestBuilder, mPrefix, this);
    }

    public ProgramBuilder<T, EpisodeBuilder<T, X>> getProgram(String... options) {
        // The options are attached to the program path in parentheses.
        return new ProgramBuilder<>(mRequestBuilder, mPrefix, this, options);
    }

    public BroadcastBuilder<T, EpisodeBuilder<T, X>> getBroadcasts(String... options) {
        // Broadcasts are nested under the episode path, so the path reads episode path dot
        // broadcast.
        return new BroadcastBuilder<>(mRequestBuilder, mPrefix, this, options);
    }

    public PersonParticipationBuilder<T, EpisodeBuilder<T, X>> getPersonParticipation() {
        // Always uses the fixed options, giving the suffix "(topPersons=1,isActive=1)" after the
        // person participation path.
        return new PersonParticipationBuilder<>(mRequestBuilder, mPrefix, this, "topPersons=1", "isActive=1");
    }

    public EpisodeBuilder<T, X> getRating() {
        // Like getTrailers, this adds a leaf path under the episode and keeps chaining here.
        mRequestBuilder.addAggregate(mPrefix + "." + Aggregate.RATING);
        return this;
    }

    public SportEventCombinedBuilder<T, EpisodeBuilder<T, X>> getSportEventCombined(String... options) {
        // The options, if any, go in parentheses after the nested path.
        return new SportEventCombinedBuilder<>(mRequestBuilder, mPrefix, this, options);
    }
}

/*
 * Builds a request for Broadcast results with an access key, paging values, and nested episode,
 * program and channel builders that return to this Builder. Its build returns the builder's
 * requestObject field directly.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.requestobjects.builder.ChannelBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.EpisodeBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.ProgramBuilder;

public class FavoriteCalendarRequestObject extends RequestObject<Broadcast> {
    private FavoriteCalendarRequestObject() {
    }

    @Override
    public Builder getBuilder() {
        // Casts the inherited builder field to this Builder type; any other builder type there
        // fails with ClassCastException.
        return (Builder) builder;
    }

    public static class Builder extends BaseRequestObject.RequestBuilder<Builder, FavoriteCalendarRequestObject> {

        public Builder() {
            super(new FavoriteCalendarRequestObject());
        }

        public EpisodeBuilder<Builder, Builder> getEpisode() {
            return new EpisodeBuilder<>(this);
        }

        public ProgramBuilder<Builder, Builder> getProgram() {
            return new ProgramBuilder<>(this);
        }

        @Override
        public Builder getThis() {
            return this;
        }

        public Builder setAccessToken(String accessKey) {
            addRequestParam("accessKey", accessKey);
            return getThis();
        }

        /**
         * Adds both values as ints in one call, so (20, 40) sets limit 20 and offset 40.
         */
        public Builder setLimitAndOffset(int limit, int offset) {
            addRequestParam("limit", limit);
            addRequestParam("offset", offset);
            return getThis();
        }

        public ChannelBuilder<Builder, Builder> getChannel() {
            // Passes this builder as both constructor arguments, while the episode and program
            // builders receive it only once.
            return new ChannelBuilder<>(getThis(), getThis());
        }

        @Override
        public FavoriteCalendarRequestObject build() {
            // Returns the object held by the builder directly instead of going through
            // super.build().
            return requestObject;
        }
    }
}

/*
 * Builds sport-betting vote requests whose result type is SportBettingVote. The access key, event
 * id, user hash and vote go in as query parameters, and build defers to the base builder.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.vote.SportBettingVote;

public class SportBettingVoteRequestObject extends RequestObject<SportBettingVote> {
    /**
     * Private, so only the nested Builder creates instances.
     */
    private SportBettingVoteRequestObject() {
        super();
    }

    @Override
    public Builder getBuilder() {
        return (Builder) builder;
    }

    public static class Builder extends BaseRequestObject.RequestBuilder<Builder, SportBettingVoteRequestObject> {
        public Builder() {
            super(new SportBettingVoteRequestObject());
        }

        @Override
        public Builder getThis() {
            return this;
        }

        public Builder setAccessKey(final String key) {
            addRequestParam("accessKey", key);
            return this;
        }

        /**
         * The event id is sent as an int under "eventId".
         */
        public Builder setEventId(final int id) {
            addRequestParam("eventId", id);
            return this;
        }

        public Builder setUserHash(final String hash) {
            addRequestParam("userHash", hash);
            return this;
        }

        /**
         * The vote is sent under the key "bet", not "vote".
         */
        public Builder setVote(final String vote) {
            addRequestParam("bet", vote);
            return this;
        }

        @Override
        public SportBettingVoteRequestObject build() {
            return super.build();
        }
    }
}

/*
 * Builds a request for Broadcast results. The nested Builder adds query parameters for broadcast
 * ids or a legacy id, adds aggregate paths for the channel and its images, and hands out nested
 * episode and combined sport event builders that return to it. The constructor is private, so
 * instances come only from the Builder, which passes a fresh one to its parent.
 */
package com.torlatra.app.api.v2.requestobjects;

import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.Broadcast;
import com.torlatra.app.api.v2.requestobjects.builder.EpisodeBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.SportEventCombinedBuilder;

import java.util.List;

public class BroadcastRequestObject extends RequestObject<Broadcast> {
    private BroadcastRequestObject() {
    }

    @Override
    public Builder getBuilder() {
        // Casts the inherited builder field; a ClassCastException follows if it holds any other
        // builder type.
        return (Builder) builder;
    }

    public static class Builder extends BaseRequestObject.RequestBuilder<Builder, BroadcastRequestObject> {

        public Builder() {
            super(new BroadcastRequestObject());
        }

        /**
         * A call with no arguments resolves to this overload rather than the varargs one below,
         * because Java tries non-varargs methods first.
         */
        public EpisodeBuilder<Builder, Builder> getEpisode() {
            return new EpisodeBuilder<>(this);
        }

        @Override
        public Builder getThis() {
            return this;
        }

        public Builder setBroadcastId(String broadcastId) {
            addRequestParam("id", broadcastId);
            return getThis();
        }

        public Builder setBroadcastId(List<String> broadcastIds) {
            // Joins ids with commas into one id parameter, so ["a","b"] becomes "a,b"; an empty
            // list gives an empty string.
            addRequestParam("id", TextUtils.join(",", broadcastIds));
            return getThis();
        }

        public Builder setLegacyId(String legacyId) {
            addRequestParam("legacyId", legacyId);
            return getThis();
        }

        public Builder getChannel() {
            Aggregate channelAgr = Aggregate.CHANNEL;
            // Adds three aggregates in order, each extending the one before: channel,
            // channel.imageRelation with a filter in parentheses, then
            // channel.imageRelation.image.
            addAggregate(channelAgr);
            addAggregate(String.valueOf(channelAgr) + "." + Aggregate.IMAGERELATION + "(isTransparent=1,forBackground=none)");
            addAggregate(channelAgr + "." + Aggregate.IMAGERELATION + "." + Aggregate.IMAGE);
            return getThis();
        }

        public SportEventCombinedBuilder<Builder, Builder> getSportEventCombined(String... filterParam) {
            // Passes this builder twice with null between, followed by any filter strings.
            return new SportEventCombinedBuilder<Builder, Builder>(this, null, getThis(), filterParam);
        }

        public EpisodeBuilder<Builder, Builder> getEpisode(String... filterParam) {
            return new EpisodeBuilder<Builder, Builder>(this, null, getThis(), filterParam);
        }

        @Override
        public BroadcastRequestObject build() {
            return super.build();
        }
    }
}

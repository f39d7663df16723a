/*
 * Builds a request for Dlist results. Each Builder setter adds one query parameter: schedule date,
 * start and end time comparisons, ordering, channels, id, paging, genre groups, year bounds, or
 * any key-value filter. getBroadcast opens a BroadcastBuilder that returns to this Builder.
 */
package com.torlatra.app.api.v2.requestobjects;

import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.Dlist;
import com.torlatra.app.api.v2.models.GenreGroup;
import com.torlatra.app.api.v2.requestobjects.builder.BroadcastBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DlistRequestObject extends RequestObject<Dlist> {

    @Override
    public Builder getBuilder() {
        // Casts the inherited builder field back to this Builder type.
        return (Builder)builder;
    }

    public static class Builder extends BaseRequestObject.RequestBuilder<Builder, DlistRequestObject> {
        public String parent = "";

        public Builder() {
            super(new DlistRequestObject());
        }

        @Override
        public Builder getThis() {
            return this;
        }

        public Builder setScheduleDate(String date) {
            addRequestParam("scheduleDate", date);
            return getThis();
        }

        /**
         * The operation is appended to the key, so setEndTime(">", d) sends key "endTime>"; the
         * caller supplies the comparison symbol.
         */
        public Builder setEndTime(String operation, String date) {
            addRequestParam("endTime" + operation, date);
            return getThis();
        }

        public Builder setStartTime(String operation, String date) {
            addRequestParam("startTime" + operation, date);
            return getThis();
        }

        public Builder setOrderBy(String orderVal) {
            addRequestParam("orderBy", orderVal);
            return getThis();
        }

        public Builder setChannels(String channels) {
            addRequestParam("channelId", channels);
            return getThis();
        }

        public Builder setBroadcastId(String broadcastId) {
            addRequestParam("id", broadcastId);
            return getThis();
        }

        /**
         * Limit arrives as a String, while offset is an int converted with Integer.toString, so
         * offset 20 becomes "20".
         */
        public Builder setLimit(String limit) {
            addRequestParam("limit", limit);
            return getThis();
        }

        public Builder setOffset(int offset) {
            addRequestParam("offset", Integer.toString(offset));
            return getThis();
        }

        public BroadcastBuilder<Builder, Builder> getBroadcast() {
            return new BroadcastBuilder<Builder, Builder>(this);
        }

        public Builder setGenreGroups(Set<GenreGroup> genreGroups) {
            List<String> genres = new ArrayList<>();
            // Names are joined in the set's iteration order; an empty set sends an empty
            // genreGroup value.
            for(GenreGroup genreGroup : genreGroups) {
                genres.add(genreGroup.getName());
            }
            addRequestParam("genreGroup", TextUtils.join(",", genres));
            return getThis();
        }

        public Builder setYearFrom(int from) {
            // The comparison sits in the key, as with the time setters, so setYearFrom(2000) sends
            // "year>" with 2000, and setYearTo uses "year<".
            addRequestParam("year>", from);
            return getThis();
        }

        public Builder setYearTo(int to) {
            addRequestParam("year<", to);
            return getThis();
        }

        public Builder setFilter(String key, String value) {
            // Passes key and value through unchanged, with no prefix or check.
            addRequestParam(key,value);
            return getThis();
        }

        @Override
        public DlistRequestObject build() {
            return super.build();
        }
    }
}

/*
 * Builds requests for favorites. The Builder fills query parameters (access key, id, paging, mode
 * and sort order) and keeps a URL on the request object, not among the query parameters.
 * PlayProgramBuilder and ProgramBuilder are handed this builder so they can add their own parts
 * and return to it. After the call, getResult narrows the returned favorites to those whose nested
 * program data came along.
 */
package com.torlatra.app.api.v2.requestobjects;

import app.util2.CollectionUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.Favorite;
import com.torlatra.app.api.v2.requestobjects.builder.PlayProgramBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.ProgramBuilder;

import java.util.List;

import com.annimon.stream.Stream;

public class FavoriteRequestObject extends RequestObject<Favorite> {

    /**
     * Request URL, set only through Builder.setUrl via assignUrl, and null until then.
     */
    private String mUrl;

    /**
     * Static hook that lets the nested Builder store the URL on the instance it owns.
     */
    static void assignUrl(FavoriteRequestObject r, String url) {
        r.setUrl(url);
    }

    private void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public List<Favorite> getResult() {
        // Keeps only favorites whose nested program came along: play favorites with a play
        // program, or program favorites with a program. The filtered list replaces the results
        // field, so later calls filter the already filtered list.
        results = CollectionUtils.toArrayList(Stream.of(results).filter(entry -> (entry.isPlayFavorite() && entry.hasPlayProgram()) || (entry.isProgram() && entry.hasProgram())).iterator());
        return results;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Private, so instances come only from the Builder, which creates one in its constructor.
     */
    private FavoriteRequestObject()
    {
    }

    @Override
    public Builder getBuilder() {
        // Casts the inherited builder field to this class's Builder type.
        return (Builder) builder;
    }

    public static class Builder extends BaseRequestObject.RequestBuilder<Builder, FavoriteRequestObject> {

        public Builder() {
            super(new FavoriteRequestObject());
        }

        /**
         * Each call returns a new nested builder tied to this one, so parts it adds end up on the
         * same request.
         */
        public PlayProgramBuilder<Builder, Builder> getPlayProgram() {
            return new PlayProgramBuilder<>(this);
        }

        public ProgramBuilder<Builder, Builder> getProgram() {
            return new ProgramBuilder<>(this);
        }

        @Override
        public Builder getThis() {
            return this;
        }

        public Builder setAccessToken(final String token) {
            addRequestParam("accessKey", token);
            return this;
        }

        /**
         * The value goes under the key "id".
         */
        public Builder setChannels(final String id) {
            addRequestParam("id", id);
            return this;
        }

        public Builder setLimitAndOffset(final int limit, final int offset) {
            addRequestParam("limit", limit);
            addRequestParam("offset", offset);
            return this;
        }

        public Builder setMode(String mode) {
            addRequestParam("mode", mode);
            return this;
        }

        /**
         * setSortAlphabetical and setSortByCreated write the same two keys, orderBy and order;
         * this one asks for title in ascending order.
         */
        public Builder setSortAlphabetical() {
            addRequestParam("orderBy", "title");
            addRequestParam("order", "asc");
            return this;
        }

        /**
         * Asks for newest first by sending orderBy=created and order=desc.
         */
        public Builder setSortByCreated() {
            addRequestParam("orderBy", "created");
            addRequestParam("order", "desc");
            return this;
        }

        public Builder setUrl(final String url) {
            FavoriteRequestObject.assignUrl(requestObject, url);
            return this;
        }

        /**
         * Returns the very instance the builder has been filling, so calls made on the builder
         * after build still change it.
         */
        @Override
        public FavoriteRequestObject build() {
            return requestObject;
        }
    }
}

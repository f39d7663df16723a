/*
 * Builds the request for a search that yields a SearchResult, collecting the query, a limit and
 * play-provider ids as named request parameters. The Builder fills a fresh SearchRequestObject and
 * returns itself from each setter so calls can be chained. The embed getters hand out nested
 * builders that are given this Builder back, and build delegates to the base builder.
 */
package com.torlatra.app.api.v2.requestobjects;

import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.PlayProvider;
import com.torlatra.app.api.v2.models.SearchResult;
import com.torlatra.app.api.v2.requestobjects.builder.ChannelBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.PlayProgramBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.PlayProviderBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.ProgramBuilder;

import java.util.List;

public class SearchRequestObject extends RequestObject<SearchResult> {
    private String mQuery;

    public String getQuery() {
        return mQuery;
    }

    public void setQuery(String query) {
        mQuery = query;
    }

    public static class Builder extends BaseRequestObject.RequestBuilder<Builder, SearchRequestObject> {
        public Builder() {
            super(new SearchRequestObject());
        }

        @Override
        public Builder getThis() {
            return this;
        }

        /**
         * Keeps the query on the request object so getQuery can read it later, and also sends it
         * as the query parameter.
         */
        public Builder setQuery(String query) {
            requestObject.setQuery(query);
            addRequestParam("query", query);
            return this;
        }

        /**
         * Records the value under the limit parameter and returns this Builder for chaining.
         */
        @Override
        public Builder setLimit(int limit) {
            addRequestParam("limit", limit);
            return this;
        }

        public Builder setPlayProviderId(String playProviderId) {
            addRequestParam("lormeVikId", playProviderId);
            return this;
        }

        /**
         * TextUtils.join writes each provider with its toString, separated by commas. An empty
         * list gives an empty string, which is still sent as lormeVikId.
         */
        public Builder setPlayProviderId(List<PlayProvider> playProviderId) {
            setPlayProviderId(TextUtils.join(",", playProviderId));
            return this;
        }

        // EmbedBuilder

        public ChannelBuilder<Builder, Builder> getChannel() {
            return new ChannelBuilder<>(getThis(), this);
        }

        /**
         * The limit becomes an extra string argument; for example, 5 gives _max=5. The null fills
         * a slot that the no-limit variant's shorter constructor leaves out.
         */
        public ChannelBuilder<Builder, Builder> getChannel(int limit) {
            return new ChannelBuilder<>(getThis(), null, this, "_max=" + limit);
        }

        public PlayProgramBuilder<Builder, Builder> getPlayProgram() {
            return new PlayProgramBuilder<>(getThis());
        }

        public PlayProgramBuilder<Builder, Builder> getPlayProgram(int limit) {
            return new PlayProgramBuilder<>(getThis(), null, this, "_max=" + limit);
        }

        public PlayProviderBuilder<Builder, Builder> getPlayProviders() {
            return new PlayProviderBuilder<>(this);
        }

        public PlayProviderBuilder<Builder, Builder> getPlayProviders(int limit) {
            return new PlayProviderBuilder<>(this, null, this, "_max=" + limit);
        }

        public ProgramBuilder<Builder, Builder> getProgram() {
            return new ProgramBuilder<>(this);
        }

        public ProgramBuilder<Builder, Builder> getProgram(int limit) {
            return new ProgramBuilder<>(this, null, this, "_max=" + limit);
        }

        @Override
        public SearchRequestObject build() {
            return super.build();
        }
    }

    /**
     * Casts the builder field inherited from RequestObject to this class's Builder type.
     */
    @Override
    public Builder getBuilder() {
        return (Builder) builder;
    }
}

/*
 * Builds play-list requests whose result type is PlayList; the Builder can ask for custom sets and
 * filter by providers, both as query parameters.
 */
package com.torlatra.app.api.v2.requestobjects;

import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.PlayList;
import com.torlatra.app.api.v2.models.PlayProvider;

import java.util.List;

public class PlayListRequestObject extends RequestObject<PlayList> {

    private PlayListRequestObject() {}

    @Override
    public Builder getBuilder() {
        return (Builder) builder;
    }

    public static class Builder extends BaseRequestObject.RequestBuilder<Builder, PlayListRequestObject> {
        public Builder() {
            super(new PlayListRequestObject());
        }

        /**
         * Despite its name, it only adds includeCustomSets=1 and returns the builder for chaining.
         */
        public Builder getCustomPlayLists() {
            addRequestParam("includeCustomSets", 1);
            return this;
        }

        @Override
        public Builder getThis() {
            return this;
        }

        /**
         * Joins each provider's string form with commas, so two providers give "a,b"; an empty
         * list gives an empty value.
         */
        public Builder setPlayProviderId(final List<PlayProvider> playProviderList) {
            addRequestParam("lormeVikId", TextUtils.join(",", playProviderList));
            return this;
        }
    }
}

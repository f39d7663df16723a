/*
 * Describes a request for play providers that can carry its own complete URL. The Builder stores
 * the URL, the parameters and the ordering on one request object, and toString turns the URL plus
 * the parameters into the final address. Without a URL, toString defers to the base class's string
 * form.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.PlayProvider;
import com.torlatra.app.api.v2.requestobjects.builder.ImageRelationBuilder;

import java.util.Map;

/**
 * Request object for play providers. It can target a full URL in place of the default endpoint.
 */
public class PlayProviderRequestObject extends RequestObject<PlayProvider> {

    /**
     * Null until Builder.setUrl runs; toString branches on it.
     */
    private String mUrl;

    static void assignUrl(PlayProviderRequestObject r, String url) {
        r.setUrl(url);
    }

    private void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        // With no URL set, falls back to the base string form.
        if(mUrl == null)
            return super.toString();

        // With an empty map, the stored URL comes back unchanged and no "?" is added.
        if(mReqParams.size() > 0) {
            StringBuilder sb = new StringBuilder();
            // The counter puts "&" between pairs but not after the last one, e.g. "a=1&b=2".
            int i = 1;
            // Pairs come out in the map's own iteration order, and keys and values are appended as
            // stored, with no encoding step here.
            for (Map.Entry<String, String> entry : mReqParams.entrySet()) {
                sb.append(entry.getKey()).append("=").append(entry.getValue());
                if(i < mReqParams.size())
                    sb.append("&");
                i++;
            }
            // Appends with "&" when the URL already has a query, and with "?" otherwise.
            if(!mUrl.contains("?"))
                return mUrl + "?" + sb.toString();
            else
                return mUrl + "&" + sb.toString();
        }
        else
            return mUrl;
    }

    /**
     * Private, so only the nested Builder creates instances.
     */
    private PlayProviderRequestObject() {
    }

    @Override
    public Builder getBuilder() {
        return (Builder) builder;
    }

    public static class Builder extends BaseRequestObject.RequestBuilder<Builder, PlayProviderRequestObject> {

        public Builder() {
            super(new PlayProviderRequestObject());
        }

        public ImageRelationBuilder<Builder> getImageRelation() {
            // Adds no extra fields, unlike the varargs overload below, which forwards its field
            // list.
            return new ImageRelationBuilder<>(this);
        }

        public ImageRelationBuilder<Builder> getImageRelation(String... fields) {
            // Passes null as the second argument and the caller's fields as options.
            return new ImageRelationBuilder<>(this, null, fields);
        }

        @Override
        public Builder getThis() {
            return this;
        }

        /**
         * Ordering is stored on the request object, not sent as a request parameter.
         */
        public Builder orderBy(final String field) {
            requestObject.orderBy(field);
            return this;
        }

        public Builder setAccessToken(final String token) {
            // The token goes into the parameter map, so when a URL is set, toString appends it as
            // accessKey=token.
            addRequestParam("accessKey", token);
            return this;
        }

        public Builder setUrl(final String url) {
            // Goes through the static helper because the request object's setter is private; a
            // later call replaces the earlier URL.
            PlayProviderRequestObject.assignUrl(requestObject, url);
            return this;
        }

        public Builder setUserId(final String id) {
            addRequestParam("userId", id);
            return this;
        }

        @Override
        public PlayProviderRequestObject build() {
            // Returns the wrapped object itself, and because the Builder keeps the same reference,
            // calls made after build still change that object.
            return requestObject;
        }
    }
}

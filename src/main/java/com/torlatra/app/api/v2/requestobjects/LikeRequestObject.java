/*
 * Builds like or rating requests whose result type is LikeRating. The Builder collects access key,
 * action, program id and realtime value as query parameters, and build hands back the request
 * object through the base builder.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.like.LikeRating;

public class LikeRequestObject extends RequestObject<LikeRating> {

    /**
     * Private, so instances are created only by the nested Builder.
     */
    private LikeRequestObject() {}

    @Override
    public Builder getBuilder() {
        // Casts the inherited builder field to this class's Builder type.
        return (Builder) builder;
    }

    public static class Builder extends BaseRequestObject.RequestBuilder<Builder, LikeRequestObject> {
        public Builder() {
            super(new LikeRequestObject());
        }

        @Override
        public Builder getThis() {
            return this;
        }

        public Builder setAccessKey(final String key) {
            addRequestParam("accessKey", key);
            return this;
        }

        public Builder setAction(final String action) {
            addRequestParam("action", action);
            return this;
        }

        /**
         * programId can be given as an int here or as a String in the overload below; both write
         * the same key.
         */
        public Builder setProgramId(final int id) {
            addRequestParam("programId", id);
            return this;
        }

        /**
         * realtime is sent as an int value under its own key.
         */
        public Builder setRealtime(final int realtime) {
            addRequestParam("realtime", realtime);
            return this;
        }

        @Override
        public LikeRequestObject build() {
            return super.build();
        }

        public Builder setProgramId(final String id) {
            addRequestParam("programId", id);
            return this;
        }
    }
}

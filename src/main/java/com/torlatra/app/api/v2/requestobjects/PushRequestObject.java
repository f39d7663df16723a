/*
 * Request object whose result type is PushTagResponse; its Builder adds nothing beyond the base
 * request builder.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;

public class PushRequestObject extends RequestObject<PushRequestObject.PushTagResponse> {
    /**
     * Holds attribute, type and value fields, of which only value is readable through a getter;
     * none has a setter here.
     */
    public static class PushTagResponse {
        private String attribute;
        private String type;
        private String value;

        public String getValue() {
            return value;
        }
    }

    @Override
    public Builder getBuilder() {
        // Casts the inherited builder field to this class's Builder type.
        return (Builder) builder;
    }

    public static class Builder extends BaseRequestObject.RequestBuilder<Builder, PushRequestObject> {

        public Builder() {
            super(new PushRequestObject());
        }

        @Override
        public Builder getThis() {
            return this;
        }
    }
}

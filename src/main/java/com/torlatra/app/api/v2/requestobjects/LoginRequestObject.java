/*
 * Builds login requests whose result is UserLoginResult. The Builder adds the access key and a
 * push channel id as query parameters, and can ask for extra data either as an aggregate or as a
 * plain fetch parameter.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.UserLoginResult;

public class LoginRequestObject extends RequestObject<UserLoginResult> {

    /**
     * Private; instances come only from the Builder constructor.
     */
    private LoginRequestObject()
    {
    }

    @Override
    public Builder getBuilder() {
        return (Builder) builder;
    }

    /**
     * Every setter returns this builder, so calls can be strung together before the base build.
     */
    public static class Builder extends BaseRequestObject.RequestBuilder<Builder, LoginRequestObject> {

        public Builder() {
            super(new LoginRequestObject());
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
         * Sends the Urban Airship channel id with the request.
         */
        public Builder setAirshipChannelId(final String token) {
            addRequestParam("urbanAirshipChannelId", token);
            return this;
        }

        /**
         * Adds the value as an aggregate.
         */
        public Builder setFetch(final String method) {
            addAggregate(method);
            return this;
        }

        /**
         * Sends the value as the "fetch" request parameter.
         */
        public Builder setFetchData(final String method) {
            addRequestParam("fetch", method);
            return this;
        }
    }
}

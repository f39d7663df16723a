/*
 * A request object typed to UserInfo that is created only through its nested Builder, which hands
 * a fresh instance to the base request builder.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.UserInfo;

public class UserInfoResponseObject extends RequestObject<UserInfo> {

    /**
     * Private, so instances come only from Builder.
     */
    private UserInfoResponseObject() {
    }

    @Override
    public Builder getBuilder() {
        // Casts the inherited builder field; if that field holds any other builder type, this
        // throws ClassCastException.
        return (Builder) builder;
    }

    public static class Builder extends BaseRequestObject.RequestBuilder<Builder, UserInfoResponseObject> {

        public Builder() {
            // Each Builder starts from a new, empty request object.
            super(new UserInfoResponseObject());
        }

        @Override
        public Builder getThis() {
            return this;
        }

    }

}

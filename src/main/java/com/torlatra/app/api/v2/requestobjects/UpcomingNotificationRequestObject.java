/*
 * Builds upcoming-notification requests whose result type is SingleReminder. The Builder adds the
 * access key and hands out a BroadcastBuilder bound to itself. Its build returns the very request
 * object it has been filling, so later builder calls still change it.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.SingleReminder;
import com.torlatra.app.api.v2.requestobjects.builder.BroadcastBuilder;

public class UpcomingNotificationRequestObject extends RequestObject<SingleReminder> {

    public static class Builder extends BaseRequestObject.RequestBuilder<Builder, UpcomingNotificationRequestObject> {
        public Builder() {
            super(new UpcomingNotificationRequestObject());
        }

        /**
         * Each call gives a new nested builder tied to this one, so broadcast parts land on the
         * same request.
         */
        public BroadcastBuilder<Builder, Builder> getBroadcast() {
            return new BroadcastBuilder<>(this);
        }

        @Override
        public Builder getThis() {
            return this;
        }

        public Builder setAccessToken(final String token) {
            addRequestParam("accessKey", token);
            return this;
        }

        @Override
        public UpcomingNotificationRequestObject build() {
            return requestObject;
        }
    }

    @Override
    public Builder getBuilder() {
        // Casts the inherited builder field to this class's Builder type.
        return (Builder) builder;
    }

}

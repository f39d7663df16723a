/*
 * Builds a request whose parameters all go in the body: a broadcast id, a channel id, a
 * notification time, a message and an access key. getBuilder returns a fresh, empty builder on
 * every call rather than the builder that created this object, so none of the values set earlier
 * are present in it.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.Broadcast;

public class CreateNotificationRequestObject extends RequestObject<Broadcast> {
    @Override
    public RegisterDeviceBuilder getBuilder() {
        return new RegisterDeviceBuilder();
    }

    public static class RegisterDeviceBuilder extends BaseRequestObject.RequestBuilder<RegisterDeviceBuilder, CreateNotificationRequestObject> {
        public RegisterDeviceBuilder() {
            super(new CreateNotificationRequestObject());
        }

        @Override
        public RegisterDeviceBuilder getThis() {
            return this;
        }

        public RegisterDeviceBuilder setBroadcastId(String broadcastId) {
            addBodyParam("broadcastId", broadcastId);
            return getThis();
        }

        public RegisterDeviceBuilder setAirshipChannelId(String airshipChannelId) {
            addBodyParam("urbanAirshipChannelId", airshipChannelId);
            return getThis();
        }

        public RegisterDeviceBuilder setNotificationTime(long time) {
            // Sends the long as decimal text in whatever unit the caller uses, so 1700000000000
            // becomes "1700000000000".
            addBodyParam("notificationTime", Long.toString(time));
            return getThis();
        }

        public RegisterDeviceBuilder setNotificationMessage(String message) {
            addBodyParam("notificationMessage", message);
            return getThis();
        }

        public RegisterDeviceBuilder setAccessKey(String accessKey) {
            addBodyParam("accessKey", accessKey);
            return getThis();
        }
    }
}

/*
 * Builds a body-only request with an access key and a notification id. getBuilder returns a new,
 * empty builder on each call, so values set on the builder that created the object are not present
 * in it.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObjectNoArray;

public class DeleteNotificationRequestObject extends RequestObjectNoArray {
    @Override
    public RegisterDeviceBuilder getBuilder() {
        return new RegisterDeviceBuilder();
    }

    public static class RegisterDeviceBuilder extends BaseRequestObject.RequestBuilder<RegisterDeviceBuilder, DeleteNotificationRequestObject> {
        public RegisterDeviceBuilder() {
            super(new DeleteNotificationRequestObject());
        }

        @Override
        public RegisterDeviceBuilder getThis() {
            return this;
        }

        public RegisterDeviceBuilder setAccessKey(String accessKey) {
            addBodyParam("accessKey", accessKey);
            return getThis();
        }

        public RegisterDeviceBuilder setNotificationId(String notificationId) {
            addBodyParam("notificationId", notificationId);
            return getThis();
        }
    }
}

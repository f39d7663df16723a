/*
 * Builds a body-only request that takes the same payload list as the create request, plus an
 * access key. getBuilder returns a fresh, empty builder on each call.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObjectNoArray;

import java.util.List;

public class DeleteRecurringNotificationRequestObject extends RequestObjectNoArray {
    @Override
    public RegisterDeviceBuilder getBuilder() {
        return new RegisterDeviceBuilder();
    }

    public static class RegisterDeviceBuilder extends BaseRequestObject.RequestBuilder<RegisterDeviceBuilder, DeleteRecurringNotificationRequestObject> {
        public RegisterDeviceBuilder() {
            super(new DeleteRecurringNotificationRequestObject());
        }

        @Override
        public RegisterDeviceBuilder getThis() {
            return this;
        }

        public RegisterDeviceBuilder setPrograms(List<CreateRecurringNotificationRequestObject.RecurringNotificationPayloadDTO> programs) {
            // Reuses the create request's DTO type, so each entry also carries interval and
            // selection along with the program id.
            addBodyParam("programs", programs);
            return getThis();
        }

        public RegisterDeviceBuilder setAccessKey(String accessKey) {
            addBodyParam("accessKey", accessKey);
            return getThis();
        }
    }
}

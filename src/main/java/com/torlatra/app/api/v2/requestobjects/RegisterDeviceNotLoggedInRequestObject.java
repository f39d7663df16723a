/*
 * Builds a device registration request for a user who is not logged in. The access key, push
 * channel id, channel list, device name, platform and provider list go into the request body
 * rather than the query. It extends RequestObjectNoArray instead of the typed RequestObject that
 * the other request objects here use.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObjectNoArray;

import java.util.List;

public class RegisterDeviceNotLoggedInRequestObject extends RequestObjectNoArray {

    public static class RegisterDeviceBuilder extends BaseRequestObject.RequestBuilder<RegisterDeviceBuilder, RegisterDeviceNotLoggedInRequestObject> {
        public RegisterDeviceBuilder() {
            super(new RegisterDeviceNotLoggedInRequestObject());
        }

        @Override
        public RegisterDeviceBuilder getThis() {
            return this;
        }

        public RegisterDeviceBuilder setAccessKey(final String accessKey) {

            // Body parameter, not query parameter, unlike the accessKey setters of the other
            // builders here.
            addBodyParam("accessKey", accessKey);
            return this;
        }

        public RegisterDeviceBuilder setAirshipChannelId(final String channelId) {
            addBodyParam("urbanAirshipChannelId", channelId);
            return this;
        }

        /**
         * channels and bradeVik are passed to addBodyParam as whole Integer lists, not joined into
         * a string like the query-parameter setters elsewhere.
         */
        public RegisterDeviceBuilder setChannels(final List<Integer> channels) {

            addBodyParam("channels", channels);
            return this;
        }

        public RegisterDeviceBuilder setDeviceName(final String name) {
            addBodyParam("deviceName", name);
            return this;
        }

        public RegisterDeviceBuilder setDevicePlatform(final String devicePlatform) {
            addBodyParam("devicePlatform", devicePlatform);
            return this;
        }

        public RegisterDeviceBuilder setPlayProviders(final List<Integer> bradeVik) {
            addBodyParam("bradeVik", bradeVik);
            return this;
        }
    }

    /**
     * Returns a new builder each call, backed by a new request object.
     */
    @Override
    public RegisterDeviceBuilder getBuilder() {
        return new RegisterDeviceBuilder();
    }
}

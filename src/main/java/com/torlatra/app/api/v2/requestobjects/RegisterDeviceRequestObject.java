/*
 * Request object whose result type is ProgramTag. Its builder adds no parameters of its own, and
 * getBuilder returns a new builder, with a new request object, each time it is called.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.ProgramTag;

public class RegisterDeviceRequestObject extends RequestObject<ProgramTag> {

    public static class RegisterDeviceBuilder extends BaseRequestObject.RequestBuilder<RegisterDeviceBuilder, RegisterDeviceRequestObject> {
        public RegisterDeviceBuilder() {
            super(new RegisterDeviceRequestObject());
        }

        @Override
        public RegisterDeviceBuilder getThis() {
            return this;
        }
    }

    @Override
    public RegisterDeviceBuilder getBuilder() {
        return new RegisterDeviceBuilder();
    }
}

/*
 * Builds a request for ChannelPackage results. Its Builder can add an id parameter and an
 * isStandard flag, and it opens a ChannelPackageChannelBuilder that returns to this Builder.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.ChannelPackage;
import com.torlatra.app.api.v2.requestobjects.builder.ChannelPackageChannelBuilder;

public class ChannelPackageRequestObject extends RequestObject<ChannelPackage> {

    private ChannelPackageRequestObject() {
    }

    @Override
    public Builder getBuilder() {
        return (Builder) builder;
    }

    public static class Builder extends BaseRequestObject.RequestBuilder<Builder, ChannelPackageRequestObject> {

        public Builder() {
            super(new ChannelPackageRequestObject());
        }

        @Override
        public Builder getThis() {
            return this;
        }

        public Builder setIsStandard() {
            // Always sends the literal "1"; this builder has no setter that sends another value
            // for this key.
            addRequestParam("isStandard", "1");
            return getThis();
        }

        public ChannelPackageChannelBuilder<Builder, Builder> getChannelPackageChannel() {
            return new ChannelPackageChannelBuilder<Builder, Builder>(this, getThis());
        }

        public ChannelPackageRequestObject.Builder setChannelPackageId(int channelPackageId) {
            // The id is passed as an int, not converted to text first.
            addRequestParam("id", channelPackageId);
            return getThis();
        }

    }
}

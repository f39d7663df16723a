/*
 * Builds a user-channel request identified by a user id and an access token; each setter adds one
 * parameter and returns the Builder.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.UserChannel;

public class UserChannelRequestObject extends RequestObject<UserChannel> {

	public Builder getBuilder() {
		return (Builder) this.builder;
	}

	/**
	 * Private, so instances come only through the Builder constructor.
	 */
	private UserChannelRequestObject() {
	}

	public static class Builder extends BaseRequestObject.RequestBuilder<Builder, UserChannelRequestObject> {

		public Builder() {
			super(new UserChannelRequestObject());
		}

		public Builder setAccessToken(String accessToken) {
			// The token is sent under the parameter name accessKey.
			addRequestParam("accessKey", accessToken);
			return this;
		}

		public Builder setUserId(String userId) {
			addRequestParam("userId", userId);
			return this;
		}

		@Override
		public Builder getThis() {
			return this;
		}
	}


}

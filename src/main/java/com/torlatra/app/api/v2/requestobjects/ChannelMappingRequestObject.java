/*
 * Builds a request for legacy channel mappings. The nested Builder wraps a fresh request object,
 * and its fluent calls add request parameters or aggregate paths through base-class helpers, each
 * returning the Builder so calls can be chained.
 */
package com.torlatra.app.api.v2.requestobjects;

import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.LegacyChannelMapping;

import java.util.List;

public class ChannelMappingRequestObject extends RequestObject<LegacyChannelMapping> {

	public Builder getBuilder() {
		// The cast succeeds only when the stored builder is this class's Builder type.
		return (Builder) this.builder;
	}

	public static class Builder extends BaseRequestObject.RequestBuilder<Builder, ChannelMappingRequestObject> {

		public Builder() {
			super(new ChannelMappingRequestObject());
		}

		public Builder getMappingForChannels(List<Integer> ids) {
			// Joins the ids with commas into one parameter value, so [3, 7] becomes "3,7" and an
			// empty list gives an empty string.
			addRequestParam("legacyChannelId", TextUtils.join(",", ids));
			return this;
		}

		public Builder getChannelImages() {
			addAggregate(Aggregate.CHANNEL);
			// Adds three dotted paths: the channel, the channel's image relation with the "(tms)"
			// argument, and the images under that relation.
			addAggregate(Aggregate.CHANNEL+ "." + Aggregate.IMAGERELATION + "(tms)");
			addAggregate(Aggregate.CHANNEL+ "." + Aggregate.IMAGERELATION + "." + Aggregate.IMAGE);
			return this;
		}

		@Override
		public Builder getThis() {
			return this;
		}
	}

}

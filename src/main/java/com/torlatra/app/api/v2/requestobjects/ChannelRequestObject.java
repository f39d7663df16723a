/*
 * Builds channel requests. The Builder passes a new privately constructed ChannelRequestObject to
 * the base builder. Its methods then add parameters (slug, id, order flag) or aggregates, or hand
 * off to nested builders for broadcasts, play providers and image relations, which receive this
 * Builder so the chain can return to it. getSelectedDate reads the scheduleDate parameter back
 * from the built request.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.Channel;
import com.torlatra.app.api.v2.requestobjects.builder.BroadcastBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.ChannelPlayProviderBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.ImageRelationBuilder;

public class ChannelRequestObject extends RequestObject<Channel> {

	public Builder getBuilder() {
		return (Builder) this.builder;
	}

	public String getSelectedDate() {
		String selectedDate = getParams().get("scheduleDate");
		// A null or empty scheduleDate both yield the empty string, so the result is never null.
		if(selectedDate == null || selectedDate.isEmpty())
			selectedDate = "";
		return selectedDate;
	}

	/**
	 * Private, so instances come only through the Builder constructor.
	 */
	private ChannelRequestObject() {
	}

	public static class Builder extends BaseRequestObject.RequestBuilder<Builder, ChannelRequestObject> {

		public Builder() {
			super(new ChannelRequestObject());
		}

		public BroadcastBuilder<Builder, Builder> getBroadcasts(String... breadcrumbs) {
			// Besides returning the sub-builder, this also requests the
			// broadcast.program.programType field; getChannelPlayProvider adds the same field.
			addRequestParam("fields", "broadcast.program.programType");
			// The breadcrumbs are forwarded unchanged to the broadcast sub-builder.
			return new BroadcastBuilder<>(this, null, this, breadcrumbs);
		}

		public ChannelPlayProviderBuilder<Builder, Builder> getChannelPlayProvider() {
			addRequestParam("fields", "broadcast.program.programType");
			return new ChannelPlayProviderBuilder<>(this, null, this);
		}

		public ImageRelationBuilder<Builder> getImageRelation(String... breadcrumbs) {
			return new ImageRelationBuilder<Builder>(this, null, breadcrumbs);
		}

		public Builder getPriority() {
			addAggregate(Aggregate.CHANNEL_PRIO);
			return this;
		}

		public Builder setChannelSlug(String slug) {
			addRequestParam("slug", slug);
			return this;
		}

		/**
		 * Sends the given string unchanged as the id parameter; setChannelsId does the same for a
		 * single int.
		 */
		public Builder setChannels(String ids_
		) {
			addRequestParam("id", ids_);
			return this;
		}

		public Builder setChannelsId(int ids_
		) {
			addRequestParam("id", ids_);
			return this;
		}

		public Builder setPreserveOrder() {
			// The order flag is sent as the value "1".
			addRequestParam("preserveOrder", "1");
			return this;
		}

		@Override
		public ChannelRequestObject build() {
			// Delegates to the base build and adds no behaviour of its own.
			return super.build();
		}

		@Override
		public Builder getThis() {
			return this;
		}
	}


}

/*
 * Builds episode requests filtered by program and season. The request can be ordered and can
 * include play-episode data through a sub-builder that receives this Builder.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.Episode;
import com.torlatra.app.api.v2.requestobjects.builder.PlayEpisodeBuilder;

public class EpisodeRequestObject extends RequestObject<Episode> {

	public Builder getBuilder() {
		return (Builder) this.builder;
	}

	private EpisodeRequestObject() {
	}

	public static class Builder extends BaseRequestObject.RequestBuilder<Builder, EpisodeRequestObject> {

		public Builder() {
			super(new EpisodeRequestObject());
		}

		public PlayEpisodeBuilder<Builder, Builder> getPlayEpisode() {
			// The play-episode sub-builder receives only this Builder.
			return new PlayEpisodeBuilder<>(this);
		}

		public Builder setOrderBy() {
			// Orders by season first, then by episode number, given as one comma-separated field
			// list.
			addRequestParam("orderBy", "seasonNumber,episodeNumber");
			return this;
		}

		public Builder setProgramId(int id) {
			// Passes the int directly; the string overloads in other builders are not used here.
			addRequestParam("programId", id);
			return this;
		}

		public Builder setSeasonNumber(int seasonNumber) {
			addRequestParam("seasonNumber", seasonNumber);
			return this;
		}

		@Override
		public EpisodeRequestObject build() {
			return super.build();
		}

		@Override
		public Builder getThis() {
			return this;
		}
	}


}

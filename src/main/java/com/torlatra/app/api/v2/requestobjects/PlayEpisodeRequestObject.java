/*
 * Builds play-episode requests. The Builder sets filters (episode, season, program, play program
 * and provider ids) as parameters. It also opens sub-builders for providers, the play program and
 * image relations, each taking this Builder so the chain can come back. getEpisodes exposes the
 * fetched result. The inner Program class offers a build step that returns the Builder's request
 * object.
 */
package com.torlatra.app.api.v2.requestobjects;

import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.PlayEpisode;
import com.torlatra.app.api.v2.models.PlayProvider;
import com.torlatra.app.api.v2.requestobjects.builder.ImageRelationBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.PlayEpisodeProviderBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.PlayProgramBuilder;

import java.util.List;

public class PlayEpisodeRequestObject extends RequestObject<PlayEpisode> {

	public Builder getBuilder() {
		return (Builder) this.builder;
	}

	public List<PlayEpisode> getEpisodes() {
		// Passes getResult through with no filtering or sorting, unlike getSeasons in the seasons
		// request.
		return getResult();
	}

	private PlayEpisodeRequestObject() {
	}

	public static class Builder extends BaseRequestObject.RequestBuilder<Builder, PlayEpisodeRequestObject> {

		public Builder() {
			super(new PlayEpisodeRequestObject());
		}

		public PlayEpisodeProviderBuilder<Builder, Builder> getPlayEpisodeProviders() {
			// The provider sub-builder gets this Builder in both of its positions.
			return new PlayEpisodeProviderBuilder<>(this, this);
		}

		public PlayProgramBuilder<Builder, Builder> getPlayProgram() {
			return new PlayProgramBuilder<>(this);
		}

		public ImageRelationBuilder getImageRelation(String... breadcrumbs) {
			// getThis() returns this Builder, so this call is the same as passing this.
			return new ImageRelationBuilder<>(this.getThis(), null, breadcrumbs);
		}

		public Builder setEpisodeNumber(int episodeNumber) {
			addRequestParam("episodeNumber", episodeNumber);
			return this;
		}

		public Builder setPlayProgramId(int playProgramId) {
			addRequestParam("playProgramId", playProgramId);
			return this;
		}

		public Builder setPlayProviderId(String playProviderId) {
			// Sets the lormeVikId parameter to the given string.
			addRequestParam("lormeVikId", playProviderId);
			return this;
		}

		public Builder setPlayProviderId(List<PlayProvider> bradeVik) {
			// Joins the providers with commas using each element's toString, then forwards the
			// result to the string overload, so both overloads end in the same lormeVikId
			// parameter.
			setPlayProviderId(TextUtils.join(",", bradeVik));
			return this;
		}

		public Builder setProgramId(int programId) {
			addRequestParam("programId", programId);
			return this;
		}

		public Builder setSeasonNumber(int seasonNumber) {
			addRequestParam("seasonNumber", seasonNumber);
			return this;
		}

		@Override
		public PlayEpisodeRequestObject build() {
			return super.build();
		}

		@Override
		public Builder getThis() {
			return this;
		}

		public class Program {
			public PlayEpisodeRequestObject build() {
				// Builder.this reaches the enclosing Builder's requestObject, so this hands back
				// the same object the Builder constructor created without going through build().
				return Builder.this.requestObject;
			}
		}
	}


}

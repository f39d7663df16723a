/*
 * Builds play-program requests. The Builder sets id, program id, slug and provider parameters and
 * opens sub-builders for image relations, play episodes and providers. getProgram adds the program
 * aggregate and returns an inner Program step. That step's getRating adds the nested rating path
 * and hands back the Builder, and its build goes through the Builder's build.
 */
package com.torlatra.app.api.v2.requestobjects;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.PlayProgram;
import com.torlatra.app.api.v2.requestobjects.builder.ImageRelationBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.PlayEpisodeBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.PlayProgramProviderBuilder;

public class PlayProgramRequestObject extends RequestObject<PlayProgram> {

	public Builder getBuilder() {
		return (Builder) this.builder;
	}

	private PlayProgramRequestObject() {
	}

	public static class Builder extends BaseRequestObject.RequestBuilder<Builder, PlayProgramRequestObject> {

		public Builder() {
			super(new PlayProgramRequestObject());
		}

		public ImageRelationBuilder<Builder> getImageRelation(String... breadcrumbs) {
			return new ImageRelationBuilder<Builder>(this, null, breadcrumbs);
		}

		public PlayEpisodeBuilder<Builder,Builder> getPlayEpisode() {
			// getThis() is this Builder, passed in both positions.
			return new PlayEpisodeBuilder<>(getThis(), getThis());
		}

		public PlayProgramProviderBuilder<Builder,Builder> getPlayProgramProviders() {
			// Calling getPlayProgramProviders() with no arguments picks this overload over the
			// varargs one and passes the single breadcrumb "tms"; the overload below forwards
			// whatever breadcrumbs it is given.
			return new PlayProgramProviderBuilder<>(this, null, this, "tms");
		}

		public Program getProgram() {
			addAggregate(Aggregate.PROGRAM);
			return new Program();
		}

		public Builder setPlayProgramId(int playProgramId) {
			// The play program id goes into the id parameter, while setProgramId uses programId.
			addRequestParam("id", playProgramId);
			return this;
		}

		public Builder setPlayProviderId(String playProviderId) {
			addRequestParam("lormeVikId", playProviderId);
			return this;
		}

		public Builder setProgramId(int programId) {
			// Converts the id to a string first, whereas setPlayProgramId passes the int.
			addRequestParam("programId", String.valueOf(programId));
			return this;
		}

		public Builder setSlug(String slug) {
			addRequestParam("slug", slug);
			return this;
		}

		@Override
		public Builder getThis() {
			return this;
		}

		public PlayProgramProviderBuilder<Builder,Builder> getPlayProgramProviders(String... breadcrumbs) {
			return new PlayProgramProviderBuilder<>(this, null, this, breadcrumbs);
		}

		public class Program {

			public Builder getRating() {
				// Adds the rating path nested under the program aggregate, then returns the outer
				// Builder so chaining continues there.
				addAggregate(Aggregate.PROGRAM + "." + Aggregate.RATING);
				return Builder.this.getThis();
			}

			public PlayProgramRequestObject build() {
				// Program declares no getThis, so this resolves to the enclosing Builder's getThis
				// and uses its build.
				return getThis().build();
			}
		}
	}


}

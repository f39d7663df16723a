/*
 * Builds recommendation requests for a program, optionally limited to provider ids, with a
 * ProgramBuilder sub-builder for program data that returns to this Builder.
 */
package com.torlatra.app.api.v2.requestobjects;

import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.Recommendation;
import com.torlatra.app.api.v2.requestobjects.builder.ProgramBuilder;

import java.util.List;

public class RecommendationsRequestObject extends RequestObject<Recommendation> {

	public Builder getBuilder() {
		return (Builder) this.builder;
	}

	private RecommendationsRequestObject() {}

	public static class Builder extends BaseRequestObject.RequestBuilder<Builder, RecommendationsRequestObject> {

		public Builder() {
			super(new RecommendationsRequestObject());
		}

		public Builder setProgramId(int programId) {
			// Integer.toString turns 42 into "42" for the programId parameter.
			addRequestParam("programId", Integer.toString(programId));
			return this;
		}

		public Builder setPlayProviderIds(List<Integer> playProviderIds) {
			// [1, 5] becomes "1,5" in lormeVikId, and an empty list gives an empty value.
			addRequestParam("lormeVikId", TextUtils.join(",", playProviderIds));
			return this;
		}

		public ProgramBuilder<Builder, Builder> getProgram() {
			// The program sub-builder receives this Builder so the chain can return to it.
			return new ProgramBuilder<>(this);
		}

		@Override
		public RecommendationsRequestObject build() {
			// Delegates to the base build with no extra steps.
			return super.build();
		}

		@Override
		public Builder getThis() {
			return this;
		}
	}


}

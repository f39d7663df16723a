/*
 * Builds a genre-group request filtered by slugs; setSlugs joins the list into a single slug
 * parameter.
 */
package com.torlatra.app.api.v2.requestobjects;

import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.GenreGroup;

import java.util.List;

public class GenreGroupRequestObject extends RequestObject<GenreGroup> {

	public Builder getBuilder() {
		return (Builder) this.builder;
	}

	private GenreGroupRequestObject() {
	}

	public static class Builder extends BaseRequestObject.RequestBuilder<Builder, GenreGroupRequestObject> {

		public Builder() {
			super(new GenreGroupRequestObject());
		}

		public Builder setSlugs(List<String> slugs) {
			// ["a", "b"] becomes "a,b", and an empty list gives an empty value.
			addRequestParam("slug", TextUtils.join(",", slugs));
			return this;
		}

		@Override
		public GenreGroupRequestObject build() {
			return super.build();
		}

		@Override
		public Builder getThis() {
			return this;
		}
	}

}

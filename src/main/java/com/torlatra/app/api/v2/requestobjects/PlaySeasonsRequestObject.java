/*
 * Builds play-season requests and post-processes their result: getSeasons filters and sorts what
 * the request returned. The Builder sets program, play program and provider parameters and opens
 * play-provider sub-builders.
 */
package com.torlatra.app.api.v2.requestobjects;

import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.PlayProvider;
import com.torlatra.app.api.v2.models.PlaySeason;
import com.torlatra.app.api.v2.requestobjects.builder.PlayProviderBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlaySeasonsRequestObject extends RequestObject<PlaySeason> {

	public Builder getBuilder() {
		return (Builder) this.builder;
	}

	public List<PlaySeason> getSeasons() {
		// Collects into a new list, so the list returned by getResult is left as it was.
		List<PlaySeason> seasons = new ArrayList<PlaySeason>();

		//Assure unique and remove season number 0
		for (PlaySeason result : this.getResult()) {
			// Drops season 0 and any season that equals one already kept. For example, seasons 2,
			// 0, 1, 2 leave 2, 1.
			if(result.getSeasonNumber() != 0 && !seasons.contains(result))
				seasons.add(result);
		}

		//Sort list
		Collections.sort(seasons, (lhs, rhs) -> lhs.getSeasonNumber() - rhs.getSeasonNumber());
		// The comparator sorts by ascending season number, so 2, 1 becomes 1, 2; Collections.sort
		// is stable, so seasons with equal numbers keep their encounter order.
		return seasons;
	}

	private PlaySeasonsRequestObject() {
	}

	public static class Builder extends BaseRequestObject.RequestBuilder<Builder, PlaySeasonsRequestObject> {

		public Builder() {
			super(new PlaySeasonsRequestObject());
		}

		public PlayProviderBuilder<Builder, Builder> getPlayProviders() {
			// Uses the one-argument constructor with no breadcrumbs; the overload below passes the
			// breadcrumbs through.
			return new PlayProviderBuilder<>(this);
		}

		public PlayProviderBuilder<Builder,Builder> getPlayProviders(String... breadcrumbs) {
			return new PlayProviderBuilder<>(this, null, this, breadcrumbs);
		}

		public Builder setPlayProgramId(int playProgramId) {
			addRequestParam("playProgramId", playProgramId);
			return this;
		}

		public Builder setPlayProviderId(String playProviderId) {
			addRequestParam("lormeVikId", playProviderId);
			return this;
		}

		public Builder setPlayProviderId(List<PlayProvider> bradeVik) {
			// Joins the providers with commas using each element's toString, so both overloads set
			// the same lormeVikId parameter.
			setPlayProviderId(TextUtils.join(",", bradeVik));
			return this;
		}

		public Builder setProgramId(String programId) {
			// Here the program id is taken and sent as a string.
			addRequestParam("programId", programId);
			return this;
		}

		@Override
		public Builder getThis() {
			return this;
		}

	}


}

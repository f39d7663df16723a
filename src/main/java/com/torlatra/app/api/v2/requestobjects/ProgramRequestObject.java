/*
 * Builds program requests and keeps the requested program id readable on the request object. The
 * Builder sets id, slug and section-partner parameters, adds image and rating aggregates, and
 * opens broadcast and person-participation sub-builders. The inner Broadcast, Episode and Program
 * classes form a chain that adds dotted aggregate paths under broadcast, each with an optional
 * parenthesised argument list. Any step can call build, which goes through the Builder's build.
 */
package com.torlatra.app.api.v2.requestobjects;

import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.requestobjects.builder.BroadcastBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.PersonParticipationBuilder;

import java.util.List;

public class ProgramRequestObject extends RequestObject<com.torlatra.app.api.v2.models.Program> {

	public Builder getBuilder() {
		return (Builder) this.builder;
	}

	/**
	 * The id set on this request object's builder.
	 */
	private int programId; // Set by the builder so the id can be read back from the request object
	/* package */ void setProgramId2(int programId) {
		// Package-private, so code outside this package cannot set the id directly; setProgramId
		// calls it.
		this.programId = programId;
	}

	public int getProgramId() {
		// Returns 0 until setProgramId runs, since an int field defaults to zero.
		return this.programId;
	}

	public static class Builder extends BaseRequestObject.RequestBuilder<Builder, ProgramRequestObject> {

		public Builder() {
			super(new ProgramRequestObject());
		}

		public BroadcastBuilder<Builder, Builder> getBroadcasts(String... breadcrumbs) {
			return new BroadcastBuilder<>(this, null, this, breadcrumbs);
		}

		public Builder getImages() {
			// Requests image relations with the multiRatioImages=1 argument, then the images
			// beneath those relations.
			addAggregate(Aggregate.IMAGERELATION + "(multiRatioImages=1)");
			addAggregate(Aggregate.IMAGERELATION + "." + Aggregate.IMAGE);
			return this;
		}

		public PersonParticipationBuilder<Builder,Builder> getPersonParticipation() {
			// The person-participation sub-builder receives the arguments "topPersons=1" and
			// "isActive=1".
			return new PersonParticipationBuilder<>(getThis(), null, getThis(), "topPersons=1", "isActive=1");
		}

		public Builder getRating() {
			addAggregate(Aggregate.RATING);
			return this;
		}

		public Builder setProgramId(int programId) {
			// Stores the id on the request object before adding the parameter, so getProgramId
			// reflects this call.
			requestObject.setProgramId2(programId);

			// Sent as text, so 42 becomes "42".
			addRequestParam("id", String.valueOf(programId));
			return this;
		}

		public Builder setSectionPartner(String sectionPartner) {
			// The given string becomes the parameter name itself with the value "1", so
			// setSectionPartner("x") sends x=1.
			addRequestParam(sectionPartner, "1");
			return this;
		}

		public Builder setSlug(String slug) {
			addRequestParam("slug", slug);
			return this;
		}

		@Override
		public ProgramRequestObject build() {
			return super.build();
		}

		@Override
		public Builder getThis() {
			return this;
		}

		public class Broadcast {

			public String argumentString = "";

			public Broadcast(List<String> args) {
				// Null or empty args leave the string empty; ["a=1", "b=2"] gives "(a=1,b=2)".
				if (args != null && args.size() > 0)
					this.argumentString = "(" + TextUtils.join(",", args) + ")";
			}

			public Episode getEpisode(List<String> args) {
				Episode episode = new Episode(args);
				// The episode's argument string is appended directly to the broadcast-episode
				// path, for example with "(a=1)" after it. The Episode is returned so rating,
				// trailers or images can follow.
				addAggregate(Aggregate.BROADCAST + "." + Aggregate.EPISODE + episode.argumentString);
				return episode;
			}

			public ProgramRequestObject build() {
				// Inner classes have no getThis of their own, so this reaches the enclosing
				// Builder's build.
				return getThis().build();
			}


			public class Program {
				public String argumentString = "";

				/**
				 * Same argument handling as Broadcast: null or empty args leave argumentString as
				 * "".
				 */
				public Program(List<String> args) {
					if (args != null && args.size() > 0)
						this.argumentString = "(" + TextUtils.join(",", args) + ")";
				}

				public Program getRating() {
					// Adds rating under the broadcast-program path and returns this step for
					// further chaining.
					addAggregate(Aggregate.BROADCAST + "." + Aggregate.PROGRAM + "." + Aggregate.RATING);
					return this;
				}

				public Program getTrailers() {
					addAggregate(Aggregate.BROADCAST + "." + Aggregate.PROGRAM + "." + Aggregate.TRAILER);
					return this;
				}

				public Program getImages() {
					// Requests image relations under broadcast-program with multiRatioImages=1,
					// then the images beneath those relations.
					addAggregate(Aggregate.BROADCAST + "." + Aggregate.PROGRAM + "." + Aggregate.IMAGERELATION + "(multiRatioImages=1)");
					addAggregate(Aggregate.BROADCAST + "." + Aggregate.PROGRAM + "." + Aggregate.IMAGERELATION + "." + Aggregate.IMAGE);
					return this;
				}

				public ProgramRequestObject build() {
					return getThis().build();
				}

			}

			public class Episode {

				public String argumentString = "";

				public Episode(List<String> args) {
					if (args != null && args.size() > 0)
						this.argumentString = "(" + TextUtils.join(",", args) + ")";
				}

				public Program getPrograms(List<String> args) {
					Program program = new Program(args);
					// Adds the program path directly under broadcast, followed by the program's
					// argument string, and returns the Program step.
					addAggregate(Aggregate.BROADCAST + "." + Aggregate.PROGRAM + program.argumentString);
					return program;
				}

				public Episode getRating() {
					// Adds rating under the broadcast-episode path.
					addAggregate(Aggregate.BROADCAST + "." + Aggregate.EPISODE + "." + Aggregate.RATING);
					return this;
				}

				public Episode getTrailers() {
					addAggregate(Aggregate.BROADCAST + "." + Aggregate.EPISODE + "." + Aggregate.TRAILER);
					return this;
				}

				public Episode getImages() {
					// Requests image relations under broadcast-episode with multiRatioImages=1,
					// then the images beneath those relations.
					addAggregate(Aggregate.BROADCAST + "." + Aggregate.EPISODE + "." + Aggregate.IMAGERELATION + "(multiRatioImages=1)");
					addAggregate(Aggregate.BROADCAST + "." + Aggregate.EPISODE + "." + Aggregate.IMAGERELATION + "." + Aggregate.IMAGE);
					return this;
				}

				public ProgramRequestObject build() {
					return getThis().build();
				}


			}

		}
	}


}

/*
 * Builds a request for carousels by collecting query parameters through a fluent Builder that
 * wraps one PlayProviderPageRequestObject. Nested builders for image relations, play episodes and
 * play programs hang off the same Builder. setPlayProviderId records the chosen providers twice,
 * once as a repeated id string on the request object and once as a joined request parameter.
 */
package com.torlatra.app.api.v2.requestobjects;

import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.Carousel;
import com.torlatra.app.api.v2.models.PlayProvider;
import com.torlatra.app.api.v2.requestobjects.builder.ImageRelationBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.PlayEpisodeBuilder;
import com.torlatra.app.api.v2.requestobjects.builder.PlayProgramBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Request object for a play provider page of carousels.
 */
public class PlayProviderPageRequestObject extends RequestObject<Carousel> {

    /**
     * Set only through assignPlayProviders, which the nested Builder calls from setPlayProviderId.
     */
    private String mBradeVik;

    /**
     * Static route to the private setter, so the Builder can write the field on the object it
     * wraps.
     */
    static void assignPlayProviders(PlayProviderPageRequestObject r, String bradeVik) {
        r.setPlayProviders(bradeVik);
    }

    private void setPlayProviders(String bradeVik) {
        mBradeVik = bradeVik;
    }

    /**
     * Private, so instances come only from Builder, which creates one per Builder.
     */
    private PlayProviderPageRequestObject() {
    }

    @Override
    public Builder getBuilder() {
        return (Builder) builder;
    }

    public static class Builder extends BaseRequestObject.RequestBuilder<Builder, PlayProviderPageRequestObject> {

        public Builder() {
            // Each Builder owns one fresh request object, which its setters fill and build
            // returns.
            super(new PlayProviderPageRequestObject());
        }

        public ImageRelationBuilder<Builder> getImageRelation() {
            // Asks for images in several ratios through the extra "multiRatioImages=1" field.
            return new ImageRelationBuilder<>(this, null, "multiRatioImages=1");
        }

        public PlayEpisodeBuilder<Builder, Builder> getPlayEpisode() {
            // The same Builder serves as both the request builder and the parent the episode node
            // returns to.
            return new PlayEpisodeBuilder<>(getThis(), getThis());
        }

        public PlayProgramBuilder<Builder, Builder> getPlayProgram() {
            return new PlayProgramBuilder<>(getThis());
        }

        @Override
        public Builder getThis() {
            return this;
        }

        /**
         * Returns nothing, so it can't be chained like the other setters.
         */
        public void setField(final String fields) {
            addRequestParam("fields", fields);
        }

        public Builder setOffset(final int offset) {
            // Offset and limit are stored as decimal strings, so setOffset(20).setLimit(10) adds
            // offset=20 and limit=10.
            addRequestParam("offset", Integer.toString(offset));
            return this;
        }

        @Override
        public Builder setLimit(int limit) {
            addRequestParam("limit", Integer.toString(limit));
            return this;
        }

        public Builder setPlayProviderId(final List<PlayProvider> playProviderList) {
            // Sorts the caller's list in place, so the caller sees the new order. The subtraction
            // compare assumes ids are small enough that the difference can't overflow.
            Collections.sort(playProviderList, new Comparator<PlayProvider>() {
                @Override
                public int compare(PlayProvider p1, PlayProvider p2) {
                    // Sorts ascending by id: for ids 7 and 3 this returns 4, so 3 comes first.
                    return p1.getId() - p2.getId();
                }
            });
            // Builds one "lormeVikId[]=" entry per provider, e.g.
            // "lormeVikId[]=3,lormeVikId[]=7", and stores it apart from the parameters.
            List<String> ids = new ArrayList<>();
            for (PlayProvider provider : playProviderList) {
                // String concatenation calls PlayProvider.toString, which yields just the id.
                ids.add("lormeVikId[]=" + provider);
            }
            // Goes through the static helper because the field's setter is private. The join below
            // also relies on PlayProvider.toString, so providers with ids 7 and 3 give the
            // parameter value "3,7".
            assignPlayProviders(requestObject, TextUtils.join(",", ids));
            // Also sends the same sorted providers as a single comma-joined parameter.
            addRequestParam("lormeVikId", TextUtils.join(",", playProviderList));
            return this;
        }

        public Builder setProgramType(final String type) {
            addRequestParam("programType", type);
            return this;
        }

        @Override
        public PlayProviderPageRequestObject build() {
            // Delegates to the base build and adds no checks of its own.
            return super.build();
        }
    }
}

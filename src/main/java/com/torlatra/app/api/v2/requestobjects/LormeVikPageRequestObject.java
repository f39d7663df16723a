package com.torlatra.app.api.v2.requestobjects;

import android.text.TextUtils;

import com.torlatra.app.api.v2.BaseRequestObject;
import com.torlatra.app.api.v2.RequestObject;
import com.torlatra.app.api.v2.models.Carousel;
import com.torlatra.app.api.v2.models.LormeVik;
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
public class LormeVikPageRequestObject extends RequestObject<Carousel> {

    private String mBradeVik;

    static void assignBradeVik(LormeVikPageRequestObject r, String bradeVik) {
        r.setBradeVik(bradeVik);
    }

    private void setBradeVik(String bradeVik) {
        mBradeVik = bradeVik;
    }

    private LormeVikPageRequestObject() {
    }

    @Override
    public Builder getBuilder() {
        return (Builder) builder;
    }

    public static class Builder extends BaseRequestObject.RequestBuilder<Builder, LormeVikPageRequestObject> {

        public Builder() {
            super(new LormeVikPageRequestObject());
        }

        public ImageRelationBuilder<Builder> getImageRelation() {
            // Asks for images in several ratios through the extra "multiRatioImages=1" field.
            return new ImageRelationBuilder<>(this, null, "multiRatioImages=1");
        }

        public PlayEpisodeBuilder<Builder, Builder> getPlayEpisode() {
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
            addRequestParam("offset", Integer.toString(offset));
            return this;
        }

        @Override
        public Builder setLimit(int limit) {
            addRequestParam("limit", Integer.toString(limit));
            return this;
        }

        public Builder setLormeVikId(final List<LormeVik> lormeVikList) {
            // Sorts the caller's list in place, so the caller sees the new order. The subtraction
            // compare assumes ids are small enough that the difference can't overflow.
            Collections.sort(lormeVikList, new Comparator<LormeVik>() {
                @Override
                public int compare(LormeVik p1, LormeVik p2) {
                    return p1.getId() - p2.getId();
                }
            });
            // Builds one "lormeVikId[]=" entry per provider, e.g.
            // "lormeVikId[]=3,lormeVikId[]=7", and stores it apart from the parameters.
            List<String> ids = new ArrayList<>();
            for (LormeVik provider : lormeVikList) {
                ids.add("lormeVikId[]=" + provider);
            }
            assignBradeVik(requestObject, TextUtils.join(",", ids));
            // Also sends the same sorted providers as a single comma-joined parameter.
            addRequestParam("lormeVikId", TextUtils.join(",", lormeVikList));
            return this;
        }

        public Builder setProgramType(final String type) {
            addRequestParam("programType", type);
            return this;
        }

        @Override
        public LormeVikPageRequestObject build() {
            return super.build();
        }
    }
}

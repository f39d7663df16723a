/*
 * Public entry point for ordinary ads. The static create overloads fill a builder that already
 * holds defaults. withOffset and withOffsetAdded copy an instance through toBuilder(), change only
 * the offset and rebuild, which leaves the original unchanged.
 */
package com.torlatra.tvadtechimpl;

import com.torlatra.tvadtechimpl.placements.Placement;

public abstract class RegularAd extends StaticAd<RegularAd>{

    /**
     * Overrides the -2 default height with the given height. The offset stays at builder()'s 0.
     */
    public static RegularAd create(int position, Placement placement, int height) {
        return builder()
                .setStartCollapsed(false)
                .setDefaultHeight(height)
                .setPosition(position)
                .setPlacement(placement)
                .build();
    }

    public static RegularAd create(int position, Placement placement, int offset, int defaultHeight) {
        return builder()
                .setOffset(offset)
                .setStartCollapsed(false)
                .setDefaultHeight(defaultHeight)
                .setPosition(position)
                .setPlacement(placement)
                .build();
    }

    /**
     * Sets neither offset nor height, so the ad keeps offset 0 and defaultHeight -2 from
     * builder().
     */
    public static RegularAd create(int position, Placement placement, boolean startCollapsed) {
        return builder()
                .setStartCollapsed(startCollapsed)
                .setPosition(position)
                .setPlacement(placement)
                .build();
    }

    /**
     * Presetting offset 0 and defaultHeight -2 marks both bits as set. Callers then need only
     * position, placement and startCollapsed before build() succeeds.
     */
    public static Builder builder() {
        return new AutoValue_RegularAd.Builder()
                .setOffset(0)
                .setDefaultHeight(-2);
    }

    @Override
    public RegularAd withOffset(int offset) {
        return toBuilder().setOffset(offset).build();
    }

    @Override
    public RegularAd withOffsetAdded(int increase) {
        // Example: offset 3 with increase 2 yields a new ad with offset 5 and every other field
        // copied. The sum is plain int arithmetic and wraps on overflow.
        return toBuilder().setOffset(offset() + increase).build();
    }

    public abstract Builder toBuilder();

    public static abstract class Builder extends StaticAd.Builder<Builder> {
        public abstract RegularAd build();
    }
}

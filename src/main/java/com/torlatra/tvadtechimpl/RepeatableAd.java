/*
 * Static ad that also carries a repeatInterval. It is created only through create(), which starts
 * from a private builder with offset 0 and defaultHeight -2. The with-offset methods copy an
 * instance through toBuilder() and rebuild it with a changed offset.
 */
package com.torlatra.tvadtechimpl;

import com.torlatra.tvadtechimpl.placements.Placement;

public abstract class RepeatableAd extends StaticAd<RepeatableAd>{

    public abstract int repeatInterval();

    abstract Builder toBuilder();

    public static RepeatableAd create(int position,Placement placement, int repeatInterval) {
        return builder()
                .setPosition(position)
                .setPlacement(placement)
                .setRepeatInterval(repeatInterval)
                .setStartCollapsed(false)
                .build();
    }

    /**
     * Private, so create() is the only way outside this class to obtain a builder; toBuilder() and
     * setRepeatInterval are package-private.
     */
    private static Builder builder() {
        return new AutoValue_RepeatableAd.Builder()
                .setOffset(0)
                .setDefaultHeight(-2);
    }

    abstract static class Builder extends StaticAd.Builder<Builder> {

        abstract Builder setRepeatInterval(int repeatInterval);

        abstract RepeatableAd build();
    }

    @Override
    public RepeatableAd withOffset(int offset) {
        return toBuilder().setOffset(offset).build();
    }

    @Override
    public RepeatableAd withOffsetAdded(int increase) {
        // Builds a new ad whose offset is offset() plus increase. The int sum wraps on overflow,
        // and the receiver is left as it was.
        return toBuilder().setOffset(offset() + increase).build();
    }
}

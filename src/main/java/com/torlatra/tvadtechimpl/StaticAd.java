/*
 * Common contract for both ad kinds: five read-only properties plus offset-copy methods. X is the
 * concrete subclass, so withOffset returns that same type. The builder is self-typed (B), so each
 * setter returns the subclass builder and chained calls can reach subclass-only setters such as
 * setRepeatInterval.
 */
package com.torlatra.tvadtechimpl;

import com.torlatra.tvadtechimpl.placements.Placement;

public abstract class StaticAd<X extends StaticAd> {

    public abstract Placement placement();
    public abstract int offset();
    public abstract int position();
    public abstract boolean startCollapsed();
    public abstract int defaultHeight();

    /**
     * BOTTOM is Integer.MAX_VALUE, so no int position compares greater than it. TOP is 1.
     */
    public static class Position {
        public static final int TOP = 1;
        public static final int BOTTOM = Integer.MAX_VALUE;
    }

    public abstract X withOffset(int offset);

    public abstract X withOffsetAdded(int addOffset);

    public abstract static class Builder<B extends Builder<B>> {

        public abstract B setPlacement(Placement placement);

        public abstract B setPosition(int position);

        public abstract B setOffset(int offset);

        public abstract B setStartCollapsed(boolean startCollapsed);

        public abstract B setDefaultHeight(int defaultHeight);
    }
}

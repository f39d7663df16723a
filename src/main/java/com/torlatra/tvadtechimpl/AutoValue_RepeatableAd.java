/*
 * Immutable value class behind RepeatableAd. It holds RegularAd's five properties plus
 * repeatInterval. The nested Builder tracks which primitives were set and build() rejects an
 * incomplete one. equals and hashCode cover all six fields, and toBuilder() returns a builder that
 * is already complete so RepeatableAd.withOffset can change a single value and rebuild.
 */
package com.torlatra.tvadtechimpl;

import com.torlatra.tvadtechimpl.placements.Placement;

final class AutoValue_RepeatableAd extends RepeatableAd {

  private final Placement placement;
  private final int offset;
  private final int position;
  private final boolean startCollapsed;
  private final int defaultHeight;
  private final int repeatInterval;

  private AutoValue_RepeatableAd(
      Placement placement,
      int offset,
      int position,
      boolean startCollapsed,
      int defaultHeight,
      int repeatInterval) {
    this.placement = placement;
    this.offset = offset;
    this.position = position;
    this.startCollapsed = startCollapsed;
    this.defaultHeight = defaultHeight;
    this.repeatInterval = repeatInterval;
  }

  @Override
  public Placement placement() {
    return placement;
  }

  @Override
  public int offset() {
    return offset;
  }

  @Override
  public int position() {
    return position;
  }

  @Override
  public boolean startCollapsed() {
    return startCollapsed;
  }

  @Override
  public int defaultHeight() {
    return defaultHeight;
  }

  @Override
  public int repeatInterval() {
    return repeatInterval;
  }

  @Override
  public String toString() {
    return "RepeatableAd{"
         + "placement=" + placement + ", "
         + "offset=" + offset + ", "
         + "position=" + position + ", "
         + "startCollapsed=" + startCollapsed + ", "
         + "defaultHeight=" + defaultHeight + ", "
         + "repeatInterval=" + repeatInterval
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RepeatableAd) {
      RepeatableAd that = (RepeatableAd) o;
      // Matches any RepeatableAd through its accessors. A RegularAd never equals a RepeatableAd,
      // because the instanceof check here and the one in the RegularAd class each require their
      // own type.
      return (this.placement.equals(that.placement()))
           && (this.offset == that.offset())
           && (this.position == that.position())
           && (this.startCollapsed == that.startCollapsed())
           && (this.defaultHeight == that.defaultHeight())
           && (this.repeatInterval == that.repeatInterval());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR chain as the regular ad, with repeatInterval
    // folded in last. Every field used by equals contributes, so equal instances hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= placement.hashCode();
    h$ *= 1000003;
    h$ ^= offset;
    h$ *= 1000003;
    h$ ^= position;
    h$ *= 1000003;
    h$ ^= startCollapsed ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= defaultHeight;
    h$ *= 1000003;
    h$ ^= repeatInterval;
    return h$;
  }

  @Override
  RepeatableAd.Builder toBuilder() {
    return new AutoValue_RepeatableAd.Builder(this);
  }

  static final class Builder extends RepeatableAd.Builder {
    private Placement placement;
    private int offset;
    private int position;
    private boolean startCollapsed;
    private int defaultHeight;
    private int repeatInterval;
    /**
     * Five flag bits: bit 0 offset, bit 1 position, bit 2 startCollapsed, bit 3 defaultHeight, bit
     * 4 repeatInterval. placement is tracked by being non-null instead.
     */
    private byte setBits;
    Builder() {
    }
    private Builder(RepeatableAd source) {
      this.placement = source.placement();
      this.offset = source.offset();
      this.position = source.position();
      this.startCollapsed = source.startCollapsed();
      this.defaultHeight = source.defaultHeight();
      this.repeatInterval = source.repeatInterval();
      // 31 is binary 11111: all five primitive bits are set, because the source already holds
      // every value.
      setBits = (byte) 31;
    }
    @Override
    public RepeatableAd.Builder setPlacement(Placement placement) {
      // Throws before storing and sets no flag, so a null placement can only mean it was never
      // set.
      if (placement == null) {
        throw new NullPointerException("Null placement");
      }
      this.placement = placement;
      return this;
    }
    @Override
    public RepeatableAd.Builder setOffset(int offset) {
      this.offset = offset;
      setBits |= (1 << 0);
      return this;
    }
    @Override
    public RepeatableAd.Builder setPosition(int position) {
      this.position = position;
      setBits |= (1 << 1);
      return this;
    }
    @Override
    public RepeatableAd.Builder setStartCollapsed(boolean startCollapsed) {
      this.startCollapsed = startCollapsed;
      setBits |= (1 << 2);
      return this;
    }
    @Override
    public RepeatableAd.Builder setDefaultHeight(int defaultHeight) {
      this.defaultHeight = defaultHeight;
      setBits |= (1 << 3);
      return this;
    }
    @Override
    RepeatableAd.Builder setRepeatInterval(int repeatInterval) {
      this.repeatInterval = repeatInterval;
      setBits |= (1 << 4);
      return this;
    }
    @Override
    RepeatableAd build() {
      // Worked case: builder() gives offset (1) and defaultHeight (8). create adds position (2),
      // repeatInterval (16) and startCollapsed (4), for 1+8+2+16+4 = 31. That passes only if the
      // placement given was non-null; otherwise setPlacement has already thrown.
      if (setBits == 31
           && placement != null) {
        return new AutoValue_RepeatableAd(
            this.placement,
            this.offset,
            this.position,
            this.startCollapsed,
            this.defaultHeight,
            this.repeatInterval);
      }
      // Names every absent property in bit order after "placement", each with a leading space, and
      // throws IllegalStateException with that list.
      StringBuilder missing = new StringBuilder();
      if (placement == null) {
        missing.append(" placement");
      }
      if ((setBits & (1 << 0)) == 0) {
        missing.append(" offset");
      }
      if ((setBits & (1 << 1)) == 0) {
        missing.append(" position");
      }
      if ((setBits & (1 << 2)) == 0) {
        missing.append(" startCollapsed");
      }
      if ((setBits & (1 << 3)) == 0) {
        missing.append(" defaultHeight");
      }
      if ((setBits & (1 << 4)) == 0) {
        missing.append(" repeatInterval");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}

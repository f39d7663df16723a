/*
 * Immutable value class behind RegularAd. Its nested Builder collects five properties and build()
 * creates an instance only when every one has been supplied. equals and hashCode use those same
 * five fields. toBuilder() copies an instance back into a builder that already counts as complete,
 * so RegularAd.withOffset can change one property and rebuild without setting the others again.
 */
package com.torlatra.tvadtechimpl;

import com.torlatra.tvadtechimpl.placements.Placement;

final class AutoValue_RegularAd extends RegularAd {

  private final Placement placement;
  private final int offset;
  private final int position;
  private final boolean startCollapsed;
  private final int defaultHeight;

  private AutoValue_RegularAd(
      Placement placement,
      int offset,
      int position,
      boolean startCollapsed,
      int defaultHeight) {
    this.placement = placement;
    this.offset = offset;
    this.position = position;
    this.startCollapsed = startCollapsed;
    this.defaultHeight = defaultHeight;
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
  public String toString() {
    return "RegularAd{"
         + "placement=" + placement + ", "
         + "offset=" + offset + ", "
         + "position=" + position + ", "
         + "startCollapsed=" + startCollapsed + ", "
         + "defaultHeight=" + defaultHeight
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RegularAd) {
      RegularAd that = (RegularAd) o;
      // Compares with any RegularAd through its accessors, not only with this class. placement can
      // be dereferenced without a check because setPlacement rejects null and build() refuses a
      // null placement.
      return (this.placement.equals(that.placement()))
           && (this.offset == that.offset())
           && (this.position == that.position())
           && (this.startCollapsed == that.startCollapsed())
           && (this.defaultHeight == that.defaultHeight());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field in equals order, multiplies by 1000003 and then XORs in the field's hash. The
    // booleans map to 1231 and 1237, as Boolean.hashCode does. Equal objects therefore hash
    // equally, and int overflow simply wraps.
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
    return h$;
  }

  @Override
  public RegularAd.Builder toBuilder() {
    return new AutoValue_RegularAd.Builder(this);
  }

  static final class Builder extends RegularAd.Builder {
    private Placement placement;
    private int offset;
    private int position;
    private boolean startCollapsed;
    private int defaultHeight;
    /**
     * Primitives have no null to mark "unset", so each gets a bit: bit 0 offset, bit 1 position,
     * bit 2 startCollapsed, bit 3 defaultHeight. placement is tracked by being null instead.
     */
    private byte setBits;
    Builder() {
    }
    private Builder(RegularAd source) {
      this.placement = source.placement();
      this.offset = source.offset();
      this.position = source.position();
      this.startCollapsed = source.startCollapsed();
      this.defaultHeight = source.defaultHeight();
      // 15 is binary 1111: all four primitive bits are marked set, because the source instance has
      // every value.
      setBits = (byte) 15;
    }
    @Override
    public RegularAd.Builder setPlacement(Placement placement) {
      // Rejects null at once and sets no bit, so a non-null placement is the only evidence that
      // placement was set.
      if (placement == null) {
        throw new NullPointerException("Null placement");
      }
      this.placement = placement;
      return this;
    }
    @Override
    public RegularAd.Builder setOffset(int offset) {
      this.offset = offset;
      setBits |= (1 << 0);
      return this;
    }
    @Override
    public RegularAd.Builder setPosition(int position) {
      this.position = position;
      setBits |= (1 << 1);
      return this;
    }
    @Override
    public RegularAd.Builder setStartCollapsed(boolean startCollapsed) {
      this.startCollapsed = startCollapsed;
      setBits |= (1 << 2);
      return this;
    }
    @Override
    public RegularAd.Builder setDefaultHeight(int defaultHeight) {
      this.defaultHeight = defaultHeight;
      setBits |= (1 << 3);
      return this;
    }
    @Override
    public RegularAd build() {
      // Worked case: builder() sets offset (bit 1) and defaultHeight (bit 8), giving 9. create
      // then adds startCollapsed (4) and position (2), giving 15, which passes.
      if (setBits == 15
           && placement != null) {
        return new AutoValue_RegularAd(
            this.placement,
            this.offset,
            this.position,
            this.startCollapsed,
            this.defaultHeight);
      }
      // Each missing name is appended with a leading space, so a builder lacking position and
      // startCollapsed reports "Missing required properties: position startCollapsed".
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
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}

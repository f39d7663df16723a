/*
 * Holds integer attribute arrays together with named positions into them, so that styled values
 * can be read by index name instead of by raw offset.
 */
package app.styles;

/** Styleable attribute arrays and the indices into them. */
public final class StyleableAttributes {

  // The indices below are aligned with arrays defined in StyleableAttributes.
  public static final int sizeIndex = 0;
  public static final int paddingIndex = 1;
  public static final int colorIndex = 2;
  public static final int textIndex = 3;
  public static final int iconIndex = 4;
  public static final int marginIndex = 5;
  public static final int radiusIndex = 6;
  public static final int heightIndex = 7;
  public static final int widthIndex = 8;
  public static final int gravityIndex = 9;
  public static final int elevationIndex = 10;
  /**
   * A second numbering restarts at 0; its four positions fit within the four-entry colorAttributes
   * and layoutAttributes arrays.
   */
  public static final int modeIndex = 0;
  public static final int stateIndex = 1;
  public static final int typeIndex = 2;
  public static final int styleIndex = 3;
  /**
   * This group starts at 1, not 0, and stops at 3.
   */
  public static final int alphaIndex = 1;
  public static final int durationIndex = 2;
  public static final int scaleIndex = 3;
  /**
   * Positions repeat across groups, so each index means something only against the array it is
   * used with.
   */
  public static final int visibilityIndex = 0;
  public static final int strokeIndex = 0;
  public static final int shapeIndex = 1;
  public static final int orientationIndex = 2;

  /**
   * Eleven entries, matching the eleven positions 0 to 10 of the first index group.
   */
  public static final int[] sizeAttributes =
      new int[] {
        16842960,
        2130903463,
        2130903521,
        2130903532,
        2130903738,
        2130904080,
        2130904081,
        2130904082,
        2130904083,
        2130904084,
        2130904129
      };

  public static final int[] colorAttributes =
      new int[] {
        16842755,
        16843245,
        2130903111,
        2130904011,
      };

  public static final int[] layoutAttributes =
      new int[] {
        16844014,
        2130903042,
        2130903939,
        2130904480,
      };

  /**
   * Holds one entry, so only index 0 is in range for it.
   */
  public static final int[] iconAttributes =
      new int[] {
        2130904237,
      };

  /**
   * Its second entry repeats the first entry of sizeAttributes.
   */
  public static final int[] textAttributes =
      new int[] {
        16842753,
        16842960,
        2130904135,
      };
}

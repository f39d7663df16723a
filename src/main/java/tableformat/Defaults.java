/*
 * Creates one shared EmptyDefaults on the first getInstance call and returns that same object on
 * later calls.
 */
package tableformat;

public abstract class Defaults {
  public static Defaults getInstance() {
    if (instance == null)
      instance = new EmptyDefaults();
    return instance;
  }
  private static Defaults instance;
}

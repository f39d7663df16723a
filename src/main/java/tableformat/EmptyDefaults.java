/*
 * A concrete Defaults with no members of its own, created by Defaults.getInstance.
 */
package tableformat;

public final class EmptyDefaults extends Defaults {
}

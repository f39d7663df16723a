/*
 * Names the three notification layouts, collapsed, expanded and simple, by their
 * com.torlatra.app.R ids; the class itself cannot be instantiated.
 */
package resources;

/** The layouts that the files reach by name: each is the R entry that aapt compiles from src/main/res. */
public final class Layouts {
    private Layouts() {
    }

    public static final int notificationCollapsed = com.torlatra.app.R.layout.notification_collapsed;
    public static final int notificationExpanded = com.torlatra.app.R.layout.notification_expanded;
    public static final int notificationSimple = com.torlatra.app.R.layout.notification_simple;
}

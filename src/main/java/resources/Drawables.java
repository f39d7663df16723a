/*
 * Holds the single notification icon id, read from the R of package resources.
 */
package resources;

/**
 * The drawable resource ids that the code names through Drawables; each is the entry that aapt
 * generates from src/main/res.
 */
public final class Drawables {
    public static final int notificationIcon = R.drawable.notification_icon;

    private Drawables() {
    }
}

/*
 * Two menu ids from com.torlatra.app.R.menu, one under a camelCase field and one that keeps the
 * resource name.
 */
package resources;

/** The menus that the files reach by name: each is the R entry that aapt compiles from src/main/res. */
public final class MenuIds {
    private MenuIds() {
    }

    public static final int eventListMenu = com.torlatra.app.R.menu.event_list_menu;
    public static final int toolbar_event_details = com.torlatra.app.R.menu.toolbar_event_details;
}

/*
 * Holds two AppCompat SearchView ids, the close button and the magnifier icon, as static fields.
 */
package widgets;

/** The view and menu-item ids that the files reach by name: each is the R entry that aapt compiles from src/main/res. */
public final class SearchViewIds {
    private SearchViewIds() {
    }

    public static final int searchCloseButton = androidx.appcompat.R.id.search_close_btn;
    public static final int searchMagIcon = androidx.appcompat.R.id.search_mag_icon;
}

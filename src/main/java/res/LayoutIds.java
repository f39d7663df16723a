/*
 * Gathers five layout ids from com.torlatra.app.R under field names, some camelCase and some
 * keeping the resource's own name; aapt may renumber ids between builds, so these ints are not for
 * storing.
 */
package res;

/** The layouts that the files reach by name: each is the R entry that aapt compiles from src/main/res. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int bottom_sheet_filter_events = com.torlatra.app.R.layout.bottom_sheet_filter_events;
    public static final int cell_event = com.torlatra.app.R.layout.cell_event;
    public static final int chip_group_item = com.torlatra.app.R.layout.chip_group_item;
    public static final int chip_keypath_layout = com.torlatra.app.R.layout.chip_keypath_layout;
    public static final int jsonPreviewSearch = com.torlatra.app.R.layout.json_preview_search;
}

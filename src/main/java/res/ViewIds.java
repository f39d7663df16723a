/*
 * Names fifteen view and menu-item ids, each read from the fully qualified com.torlatra.app.R.id
 * so no import is needed. Fields are either camelCase or keep the resource's snake_case name, so
 * code must use the field name as written here, not the resource name.
 */
package res;

/** The view and menu-item ids that the files reach by name: each is the R entry that aapt compiles from src/main/res. */
public final class ViewIds {
    private ViewIds() {
    }

    /**
     * aapt numbers these ids per build, so they hold only within one build of the app and must not
     * be persisted.
     */
    public static final int backFilterButton = com.torlatra.app.R.id.back_filter_button;
    public static final int cell_event_header = com.torlatra.app.R.id.cell_event_header;
    public static final int cell_event_key_path = com.torlatra.app.R.id.cell_event_key_path;
    public static final int cell_event_platform = com.torlatra.app.R.id.cell_event_platform;
    public static final int cell_event_status = com.torlatra.app.R.id.cell_event_status;
    public static final int cell_event_sub_header = com.torlatra.app.R.id.cell_event_sub_header;
    public static final int chipKeyPath = com.torlatra.app.R.id.chip_key_path;
    public static final int chipLabel = com.torlatra.app.R.id.chip_label;
    public static final int clearFilterButton = com.torlatra.app.R.id.clear_filter_button;
    public static final int confirmFilterButton = com.torlatra.app.R.id.confirm_filter_button;
    public static final int nextSearchResultButton = com.torlatra.app.R.id.next_search_result_button;
    public static final int prevSearchResultButton = com.torlatra.app.R.id.prev_search_result_button;
    public static final int searchPositionText = com.torlatra.app.R.id.search_position_text;
    public static final int selectionContainer = com.torlatra.app.R.id.selection_container;
    public static final int top_level_destination = com.torlatra.app.R.id.top_level_destination;
}

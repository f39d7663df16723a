/*
 * Names eleven layout ids from com.torlatra.app.R, fully qualified so that the R of package
 * resources, which its sibling classes use, is not picked up here. Two fields, activity_unicorn
 * and fragment_unicorn_event_details, keep the resource's snake_case name. The rest are camelCase
 * and may differ from it, as eventFilterBottomSheet stands for event_filter_bottom_sheet.
 */
package resources;

/** The layouts that the files reach by name: each is the R entry that aapt compiles from src/main/res. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int activity_unicorn = com.torlatra.app.R.layout.activity_unicorn;
    public static final int chipEventPlatform = com.torlatra.app.R.layout.chip_event_platform;
    public static final int chipEventStatus = com.torlatra.app.R.layout.chip_event_status;
    public static final int eventFilterBottomSheet = com.torlatra.app.R.layout.event_filter_bottom_sheet;
    public static final int eventStatusInfoBottomSheet = com.torlatra.app.R.layout.event_status_info_bottom_sheet;
    public static final int filterTrackerTypeBottomSheet = com.torlatra.app.R.layout.filter_tracker_type_bottom_sheet;
    public static final int fragmentUnicornEventList = com.torlatra.app.R.layout.fragment_unicorn_event_list;
    public static final int fragmentUnicornSettings = com.torlatra.app.R.layout.fragment_unicorn_settings;
    public static final int fragment_unicorn_event_details = com.torlatra.app.R.layout.fragment_unicorn_event_details;
    public static final int keyPathBottomSheet = com.torlatra.app.R.layout.key_path_bottom_sheet;
    public static final int sortBottomSheet = com.torlatra.app.R.layout.sort_bottom_sheet;
}

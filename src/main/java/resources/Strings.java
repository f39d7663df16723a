/*
 * Six more string ids from the R of package resources, for failed and invalid event messages and
 * titles, the filter confirm button and a filtered event count format.
 */
package resources;

/**
 * The string resource ids that the code names through Strings; each is the entry that aapt
 * generates from src/main/res.
 */
public final class Strings {
    public static final int failedEventsMessage = R.string.failed_events_message;
    public static final int failedInvalidTitle = R.string.failed_invalid_title;
    public static final int filterConfirmButtonText = R.string.filter_confirm_button_text;
    public static final int filteredEventCountFormat = R.string.filtered_event_count_format;
    public static final int invalidEventsMessage = R.string.invalid_events_message;
    public static final int invalidTitle = R.string.invalid_title;

    private Strings() {
    }
}

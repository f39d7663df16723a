package resources;

/**
 * The string resource ids that the code names through Strings; each is the entry that aapt
 * generates from src/main/res.
 */
public final class Strings {
    public static final int failedEventsMessage = R.string.failed_events_message;
    public static final int invalidEventsMessage = R.string.invalid_events_message;

    private Strings() {
    }
}

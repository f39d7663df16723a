/*
 * Names ten string ids from the R of package resources, the one that unqualified R resolves to
 * here. They hold platform names, status labels, the two sort orders, a delete message and an undo
 * label.
 */
package resources;

/**
 * The string resource ids that the code names through StringIds; each is the entry that aapt
 * generates from src/main/res.
 */
public final class StringIds {
    public static final int androidPlatformName = R.string.android_platform_name;
    public static final int deleteEventsMessage = R.string.delete_events_message;
    public static final int iosPlatformName = R.string.ios_platform_name;
    /**
     * newestFirst and oldestFirst are separate strings, one for each sort direction.
     */
    public static final int newestFirst = R.string.newest_first;
    public static final int oldestFirst = R.string.oldest_first;
    public static final int statusFailed = R.string.status_failed;
    public static final int statusInvalid = R.string.status_invalid;
    public static final int statusValid = R.string.status_valid;
    public static final int undo = R.string.undo;
    public static final int webPlatformName = R.string.web_platform_name;

    private StringIds() {
    }
}

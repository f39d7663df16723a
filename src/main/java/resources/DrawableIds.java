/*
 * Names sixteen drawable ids from the R of package resources, which is what unqualified R resolves
 * to without an import. They cover three platform icons, status icons for valid, invalid and
 * failed, two combined failed states, status backgrounds and a JSON array background.
 */
package resources;

/**
 * The drawable resource ids that the code names through DrawableIds; each is the entry that aapt
 * generates from src/main/res.
 */
public final class DrawableIds {
    public static final int androidPlatform = R.drawable.android_platform;
    public static final int checkIcon = R.drawable.check_icon;
    public static final int errorIcon = R.drawable.error_icon;
    public static final int failedStatusBackground = R.drawable.failed_status_background;
    public static final int infoIcon = R.drawable.info_icon;
    public static final int invalidIcon = R.drawable.invalid_icon;
    public static final int invalidStatusBackground = R.drawable.invalid_status_background;
    public static final int iosPlatform = R.drawable.ios_platform;
    public static final int jsonArrayBackground = R.drawable.json_array_background;
    public static final int statusFailed = R.drawable.status_failed;
    /**
     * statusFailedInvalid and statusFailedValid are drawables of their own, not statusFailed
     * combined with another at run time.
     */
    public static final int statusFailedInvalid = R.drawable.status_failed_invalid;
    public static final int statusFailedValid = R.drawable.status_failed_valid;
    public static final int statusInvalid = R.drawable.status_invalid;
    public static final int statusValid = R.drawable.status_valid;
    public static final int validStatusBackground = R.drawable.valid_status_background;
    public static final int webPlatform = R.drawable.web_platform;

    private DrawableIds() {
    }
}

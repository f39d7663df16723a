/*
 * Names eighteen colour ids for code in package resources. R here is unqualified and there is no
 * import, so it resolves to resources.R, unlike the files that name com.torlatra.app.R. The
 * colours fall into groups: JSON token colours, status colours each with a status-bar variant,
 * status text colours, and the snackbar's two.
 */
package resources;

/**
 * The colour resource ids that the code names through ColorIds; each is the entry that aapt
 * generates from src/main/res.
 */
public final class ColorIds {
    public static final int failedStatusText = R.color.failed_status_text;
    public static final int invalidStatusText = R.color.invalid_status_text;
    public static final int jsonArray = R.color.json_array;
    public static final int jsonBoolean = R.color.json_boolean;
    public static final int jsonKey = R.color.json_key;
    public static final int jsonNull = R.color.json_null;
    public static final int jsonNumber = R.color.json_number;
    public static final int jsonString = R.color.json_string;
    public static final int snackbarActionText = R.color.snackbar_action_text;
    public static final int snackbarBackground = R.color.snackbar_background;
    public static final int statusBarColor = R.color.status_bar_color;
    /**
     * Each status colour is paired with a _status_bar entry for the same status, valid, invalid or
     * failed.
     */
    public static final int status_failed = R.color.status_failed;
    public static final int status_failed_status_bar = R.color.status_failed_status_bar;
    public static final int status_invalid = R.color.status_invalid;
    public static final int status_invalid_status_bar = R.color.status_invalid_status_bar;
    public static final int status_valid = R.color.status_valid;
    public static final int status_valid_status_bar = R.color.status_valid_status_bar;
    public static final int validStatusText = R.color.valid_status_text;

    private ColorIds() {
    }
}

package com.torlatra.app;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public class DeviceUtils {

    /**
     * Read once at class load from the app context, so a later configuration change is not picked
     * up.
     */
    private static final boolean isTablet = App.getBooleanRes( BooleanResources.THIRD_BOOL );
    private static final boolean isPhone  = App.getBooleanRes( BooleanResources.SECOND_BOOL );
    private static final boolean isWideLayout = App.getBooleanRes( BooleanResources.FIRST_BOOL );

    @SuppressWarnings( "deprecation" )
    public static int getScreenWidth() {
        return ((WindowManager) App.getAppContext().getSystemService( Context.WINDOW_SERVICE )).getDefaultDisplay().getWidth();
    }

    public static boolean isLandscape( Context context ) {
        Configuration config = context.getResources().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscape() {
        Configuration config = App.getAppContext().getResources().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Context-based variant; a null context yields false rather than throwing.
     */
    public static boolean isTabletLayout(Context context) {
        return context != null && !context.getResources().getBoolean(BooleanResources.SECOND_BOOL) && context.getResources().getBoolean(BooleanResources.THIRD_BOOL);
    }

    /**
     * Phone takes precedence: a device flagged as both is not treated as a tablet.
     */
    public static boolean isTabletDevice() {
        return !isPhone && isTablet;
    }

    public static boolean isPortrait( Context context ) {
        return !isLandscape( context );
    }

    public static boolean hasWideLayout() {
        return isWideLayout;
    }

    /**
     * True if either the phone or the tablet flag is set; a null context gives false.
     */
    public static boolean hasLargeLayout(Context context) {
        return context != null &&
            (context.getResources().getBoolean(BooleanResources.SECOND_BOOL)
                || context.getResources().getBoolean(BooleanResources.THIRD_BOOL));
    }

    public static boolean isPortrait() {
        return !isLandscape();
    }

    public static boolean isPhone() {
        return isPhone;
    }

    public static boolean isTabletOrPhone() {
        return isTablet || isPhone;
    }

    // The forms the callers use for the checks above.
    public static boolean isTablet() {
        return isTabletDevice();
    }

    public static boolean isTablet(Context context) {
        return isTabletLayout(context);
    }

    /**
     * Neither the tablet nor the small-tablet flag is set.
     */
    public static boolean isHandset() {
        return !isTabletOrPhone();
    }

    public static boolean isMobile() {
        return isHandset();
    }

    public static boolean isHorizontalLayout() {
        return hasWideLayout();
    }

    public static boolean isLandscapeOrientation(Context context) {
        return isLandscape(context);
    }

    public static boolean isLargeScreen(Context context) {
        return hasLargeLayout(context);
    }

    /**
     * Large layouts show short messages as a toast: a snackbar there spans the bottom edge, far from
     * the row that was tapped.
     */
    public static boolean prefersToast() {
        return isTabletOrPhone();
    }

    public static boolean isTabletLandscape(Context context) {
        return isTabletLayout(context) && isLandscape(context);
    }

    /**
     * Only the phone layout shows a screen's own toolbar; the tablet layout keeps the host's.
     */
    public static boolean shouldShowToolbar(Context context) {
        return context != null && !isTabletLayout(context);
    }

    /**
     * Whether the system draws an on-screen navigation bar: the framework's flag where it has
     * one, else the absence of a hardware menu key.
     */
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return resourceId > 0 ? res.getBoolean(resourceId) : !ViewConfiguration.get(context).hasPermanentMenuKey();
    }
}

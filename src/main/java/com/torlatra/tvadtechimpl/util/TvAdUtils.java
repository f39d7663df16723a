/*
 * Static display helpers backed by a Context that setContext stores once. setContext also caches
 * three screen-type flags read from boolean resources. Until setContext runs, the resource-based
 * helpers return fixed fallbacks and every flag getter returns false. The orientation and
 * screen-size helpers take their own Context and ignore the stored one.
 */
package com.torlatra.tvadtechimpl.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.WindowManager;

import com.torlatra.tvadtechimpl.AppResources;

public class TvAdUtils {

    private static Context mContext;
    private static boolean sIsTablet;
    private static boolean sIsSmallTablet;
    private static boolean sIsPhone;

    public static float dpToPixels(float dp) {
        // Scales by densityDpi over the 160 dpi baseline, so 50 dp at 320 dpi gives 50 * (320 /
        // 160) = 100 px. Without a stored Context the ratio is 1, so dp comes back unchanged.
        int densityDpi = mContext != null ? mContext.getResources().getDisplayMetrics().densityDpi : DisplayMetrics.DENSITY_DEFAULT;
        return dp * ((float) densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int getColor(int resId) {
        if (mContext != null) {
            return mContext.getResources().getColor( resId );
        }
        // Fallback used when setContext has not run yet.
        return Color.RED;
    }

    public static int getDeviceOrientation(Context context) {
        if (context instanceof Activity) {
            // For an Activity this is the requested orientation, an
            // ActivityInfo.SCREEN_ORIENTATION_* value. For any other context it is the current
            // Configuration.ORIENTATION_* value, a different set of constants.
            return ((Activity) context).getRequestedOrientation();
        } else {
            return context.getResources().getConfiguration().orientation;
        }
    }

    public static int getDimenPx(int resId) {
        if (mContext != null) {
            return mContext.getResources().getDimensionPixelSize( resId );
        }
        // Fallback of 50 px used when no Context is stored.
        return 50;
    }

    /*
     * Get screen size in pixels, based on orientation
     */
    public static Pair<Integer, Integer> getScreenSize(Context context) {
        int width = 0;
        int height = 0;

        // Any failure is swallowed, such as a context that yields no WindowManager, and the pair
        // is then returned as (0, 0).
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService( Context.WINDOW_SERVICE );
            wm.getDefaultDisplay().getMetrics( metrics );
            height = metrics.heightPixels;
            width = metrics.widthPixels;
        } catch (Exception ignored) {
        }

        return new Pair<>( width, height );
    }

    public static boolean isLargeTablet() {
        // True only when the tablet flag is set without the small-tablet flag, whereas isTablet
        // below accepts either flag.
        return !sIsSmallTablet && sIsTablet;
    }

    public static boolean isPhone() {
        return sIsPhone;
    }

    public static boolean isSmallTablet() {
        return sIsSmallTablet;
    }

    public static boolean isTablet() {
        return sIsTablet || sIsSmallTablet;
    }

    public static void setContext(Context context) {
        mContext = context;
        // Each flag is read on its own, so none is derived from the others. A null context throws
        // NullPointerException here.
        sIsTablet = mContext.getResources().getBoolean( AppResources.bool.screen_type_tablet );
        sIsSmallTablet = mContext.getResources().getBoolean( AppResources.bool.screen_type_small_tablet );
        sIsPhone = mContext.getResources().getBoolean( AppResources.bool.screen_type_phone );
    }

    public static void setDeviceOrientation(Context context, int deviceOrientation) {
        // Contexts that are not an Activity are ignored, because only an Activity can request an
        // orientation.
        if (context instanceof Activity) {
            Log.d( "Rotation-test", "Takeover setDeviceOrientation to " + deviceOrientation );
            ((Activity) context).setRequestedOrientation( deviceOrientation );
        }
    }
}

// Stand-in for the AppNexus/Xandr OpenSDK, which no registry here serves: only the members this app calls.
package com.appnexus.opensdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Process-wide SDK settings. Only the user ids are kept, since the app reads them back. */
public final class SDKSettings {

    private static volatile List<ANUserId> userIds = Collections.emptyList();

    private SDKSettings() {
    }

    /** The version sent along with ad requests. */
    public static String getSDKVersion() {
        // A fixed string here, not the real SDK's version.
        return "0-standin";
    }

    public static void setUserIds(List<ANUserId> ids) {
        userIds = Collections.unmodifiableList(new ArrayList<>(ids));
    }

    public static List<ANUserId> getUserIds() {
        return userIds;
    }

    public static void setLocationDecimalDigits(int digits) {
    }

    public static void setOMEnabled(boolean enabled) {
    }
}

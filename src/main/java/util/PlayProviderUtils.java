/*
 * A static filter over each provider's flags that keeps no state.
 */
package util;

import com.torlatra.app.api.v2.models.PlayProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Which of a program's play providers the app offers: those that are enabled and available on
 * Android.
 */
public final class PlayProviderUtils {

    private PlayProviderUtils() {
    }

    /** A new list of the providers to show, in their order; null gives an empty list. */
    public static List<PlayProvider> filterProviders(List<PlayProvider> providers) {
        // Created before the null check so that the null case also returns a fresh, mutable list.
        List<PlayProvider> shown = new ArrayList<>();
        if (providers == null) {
            return shown;
        }
        for (PlayProvider provider : providers) {
            // Null entries are skipped, and a provider must pass both flags, so one that is
            // enabled but not available on Android is dropped.
            if (provider != null && provider.isEnabled() && provider.isAvailableOnAndroid()) {
                shown.add(provider);
            }
        }
        return shown;
    }
}

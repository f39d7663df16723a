package util;

import com.torlatra.app.api.v2.models.LormeVik;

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
    public static List<LormeVik> filterProviders(List<LormeVik> providers) {
        List<LormeVik> shown = new ArrayList<>();
        if (providers == null) {
            return shown;
        }
        for (LormeVik provider : providers) {
            if (provider != null && provider.isEnabled() && provider.isAvailableOnAndroid()) {
                shown.add(provider);
            }
        }
        return shown;
    }
}

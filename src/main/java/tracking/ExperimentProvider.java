/*
 * Hands out one instance, which is created eagerly.
 */
package tracking;

import android.content.Context;

/**
 * The running experiments, one instance for the app; the details presenter reads none yet.
 */
public final class ExperimentProvider {

    private static final ExperimentProvider INSTANCE = new ExperimentProvider();

    /**
     * The private constructor makes INSTANCE the only object of this class.
     */
    private ExperimentProvider() {
    }

    public static ExperimentProvider get(Context context) {
        return INSTANCE;
    }
}

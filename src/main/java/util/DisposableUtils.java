/*
 * A static helper with no state, so callers may pass a subscription field that has not been
 * assigned yet.
 */
package util;

import io.reactivex.disposables.Disposable;

/** Disposal of subscriptions that may not have been made yet. */
public final class DisposableUtils {

    private DisposableUtils() {
    }

    /** Disposes the subscription unless it is null or already disposed. */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}

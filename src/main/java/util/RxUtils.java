/*
 * The same null and already-disposed guard as DisposableUtils.dispose, for subscriptions held in
 * fields that may not be assigned yet.
 */
package util;

import io.reactivex.disposables.Disposable;

/**
 * Helpers for Rx subscriptions held in fields.
 */
public final class RxUtils {

    private RxUtils() {
    }

    /** Disposes the subscription unless it is null or already disposed. */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}

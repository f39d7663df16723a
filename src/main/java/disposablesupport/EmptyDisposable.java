/*
 * A single shared Disposable for places that have nothing to release.
 */
package disposablesupport;

import disposables.Disposable;

/**
 * The shared disposable that holds nothing and always reports itself disposed (the renamed copy of
 * RxJava's internal EmptyDisposable, over this tree's Disposable).
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
        // nothing to release
    }

    @Override
    public boolean isDisposed() {
        // INSTANCE is the only constant, so this always returns true, even before dispose is
        // called.
        return this == INSTANCE;
    }
}

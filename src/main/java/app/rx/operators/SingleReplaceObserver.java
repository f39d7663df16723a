/*
 * Passes a Single's success or error unchanged to the downstream observer. onSubscribe stores the
 * incoming Disposable in an AtomicReference that the caller supplies, so whoever holds that
 * reference can later dispose the current upstream.
 */
package app.rx.operators;

import disposables.Disposable;
import disposal.DisposableHelper;

import io.reactivex.SingleObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleReplaceObserver<T> implements SingleObserver<T> {

    final AtomicReference<Disposable> disposable;

    public SingleReplaceObserver(final AtomicReference<Disposable> disposable,
            final SingleObserver<? super T> downstream) {
        super();
        this.disposable = disposable;
        this.downstream = downstream;
    }

    final SingleObserver<? super T> downstream;

    @Override
    public void onError(final Throwable t) {
        downstream.onError(t);
    }

    @Override
    public void onSubscribe(final Disposable d) {
        // onSubscribe is not forwarded downstream; the caller's reference is the only place the
        // Disposable goes.
        DisposableHelper.replace(disposable, d);
    }

    @Override
    public void onSuccess(final T value) {
        downstream.onSuccess(value);
    }
}

package app.rx.operators;

import app.functions.ThrowingAction;
import app.functions.ThrowingConsumer;

import disposables.Disposable;
import disposal.DisposableHelper;
import exceptions.Exceptions;
import plugins.RxPlugins;

import io.reactivex.Observer;
import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An Observer that forwards its Observer events to callbacks for the respective
 * Observer events.
 *
 * @param <T> the value type of the items
 */
public final class CallbackObserver<T>
extends AtomicReference<Disposable>
implements Observer<T>, Disposable {
	
	/** The consumer to accept the upstream value. */
	final ThrowingConsumer<? super T> onNextConsumer;
	/** The consumer to accept the upstream error. */
	final ThrowingConsumer<? super Throwable> onErrorConsumer;
	/** The action to run if the upstream completes. */
	final ThrowingAction onCompleteAction;
	/** The consumer to run after on-subscribe is called on this observer. */
	final ThrowingConsumer<? super Disposable> onSubscribeConsumer;
	
    /**
     * Creates a CallbackObserver with the given consumer and action instances.
     * @param onNext the consumer to accept the upstream value
     * @param onError the consumer to accept the upstream error
     * @param onComplete the action to run if the upstream completes
     * @param onSubscribe the consumer to run after on-subscribe is called on this observer. 
     */
    public CallbackObserver(
    		ThrowingConsumer<? super T> onNext,
    		ThrowingConsumer<? super Throwable> onError,
    		ThrowingAction onComplete,
    		ThrowingConsumer<? super Disposable> onSubscribe) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeConsumer = onSubscribe;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // Marking disposed first turns later terminal and onNext signals into no-ops, so each
            // callback pair runs at most once.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onCompleteAction.run();
            } catch (Throwable ex) {
                // Fatal errors are rethrown; others go to the global handler, as no downstream
                // exists.
                Exceptions.throwIfFatal(ex);
                RxPlugins.onError(ex);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onErrorConsumer.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // The wrapped error keeps both the original failure and the consumer's own.
                RxPlugins.onError(new CompositeException(t, ex));
            }
        } else {
            // An error arriving after disposal or termination is still reported globally instead
            // of being dropped.
            RxPlugins.onError(t);
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNextConsumer.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                get().dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only the first subscription runs onSubscribeConsumer; duplicates are rejected by
        // setOnce.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                onSubscribeConsumer.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // The upstream is cancelled and the failure goes through onError, which also marks
                // this observer disposed.
                d.dispose();
                onError(ex);
            }
        }
    }

}

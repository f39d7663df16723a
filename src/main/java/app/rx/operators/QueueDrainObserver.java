package app.rx.operators;

import disposables.Disposable;
import drain.ObservableQueueDrain;
import drain.QueueDrainHelper;

import io.reactivex.Observer;

import queues.SimplePlainQueue;

/**
 * An abstract class that contains rudimentary infrastructure to support queue-drain
 * style fast-paths of signals.
 *
 * @param <T> the value type received
 * @param <U> the queue value type
 * @param <V> the value type that drain() emits to observer
 */
public abstract class QueueDrainObserver<T, U, V> extends ObserverPadMiddle implements Observer<T>, ObservableQueueDrain<U, V> {
    protected final Observer<? super V> downstream;
    protected final SimplePlainQueue<U> queue;
    protected volatile boolean cancelled;
    protected volatile boolean done;
    protected Throwable error;

    public QueueDrainObserver(Observer<? super V> actual, SimplePlainQueue<U> queue) {
        this.downstream = actual;
        this.queue = queue;
    }

    /**
     * Subclasses override this to emit; the default drops the value.
     */
    @Override
    public void accept(Observer<? super V> a, U v) {
        // default does nothing
    }

    @Override
    public final int addAndGetWip(int delta) {
        return wip.addAndGet(delta);
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final boolean isDone() {
        return done;
    }

    @Override
    public final Throwable getError() {
        return error;
    }

    /**
     * Makes sure the fact that there is going to be a sequential access to {@link #downstream} is visible to
     * other threads. 
     * @return {@code true} if the caller thread has just entered the drain-loop.
     */
    public final boolean enter() {
        // Only the caller moving wip from 0 becomes the drainer; others just add work so the
        // drainer loops again.
        return wip.getAndIncrement() == 0;
    }
    /**
     * Attempts to make sure the fact that there is going to be a sequential access to {@link #downstream}
     * is visible to other threads. 
     * @return {@code true} if the caller thread has just entered the drain-loop.
     */
    public final boolean tryEnter() {
        // Reading first avoids a CAS while a drain is clearly running.
        return wip.get() == 0 && wip.compareAndSet(0, 1);
    }
    
    /**
     * Makes sure the fact that there is going to be a sequential access to {@link #downstream} is visible to other threads.
     * <p>
     * Emits the value directly when the drain loop is free, otherwise queues it and drains.
     * 
     * @param value
     *            the value to be emitted if there is serialized access
     * @param delayError
     *            passed on to the drain loop
     * @param s
     *            {@link Disposable} passed on to the drain loop
     */
    protected final void onNextDrainOrQueue(U value, boolean delayError, Disposable s) {
        final Observer<? super V> a = downstream;
        final SimplePlainQueue<U> q = queue;

        if (tryEnter()) {
            accept(a, value);
            // A result above 0 means others queued items during the direct emit, so this thread
            // falls through and drains them.
            if (addAndGetWip(-1) == 0) {
                return;
            }
        } else {
            // Queued before enter() so a running drainer sees it; if none runs, this caller
            // drains.
            q.offer(value);
            if (!enter()) {
                return;
            }
        }

        QueueDrainHelper.drainLoop(q, a, delayError, s, this);
    }
    
    /**
     * Makes sure the fact that there is going to be a sequential access to {@link #downstream} is visible to other threads.
     * <p>
     * Emits the value directly only when the drain loop is free and the queue is empty, otherwise queues it and drains.
     * 
     * @param value
     *            the value to be emitted if there is serialized access
     * @param delayError
     *            passed on to the drain loop
     * @param s
     *            {@link Disposable} passed on to the drain loop
     */
    protected final void onNextDrainStrict(U value, boolean delayError, Disposable s) {
        final Observer<? super V> a = downstream;
        final SimplePlainQueue<U> q = queue;

        if (tryEnter()) {
            // Emitting directly past queued items would reorder them, so the value is queued
            // behind them instead.
            if (q.isEmpty()) {
                accept(a, value);
                if (addAndGetWip(-1) == 0) {
                    return;
                }
            } else {
                // wip stays at 1 here, so draining the queue falls to this thread.
                q.offer(value);
            }
        } else {
            q.offer(value);

            if (!enter()) {
                return;
            }
        }
        
        QueueDrainHelper.drainLoop(q, a, delayError, s, this);
    }
}

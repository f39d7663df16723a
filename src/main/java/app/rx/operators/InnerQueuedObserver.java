package app.rx.operators;

import disposables.Disposable;
import disposal.DisposableHelper;
import drain.QueueDrainHelper;

import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicReference;

import queues.QueueDisposable;
import queues.SimpleQueue;

/**
 * Observer that relays the items to a drain loop of the parent.
 */
public final class InnerQueuedObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

    /**
     * The parent receives every event of this inner and owns the drain loop that reads queue.
     */
    final InnerQueuedObserverSupport<T> parent;

    /** The queue for the source. */
    SimpleQueue<T> queue;

    /**
     * Capacity hint for the queue created when the source does not fuse.
     */
    final int prefetch;

    /**
     * Indicates this particular source is done.
     */
    volatile boolean done;

    /** Holds the fusion mode of the inner source. */
    int sourceMode;

    public InnerQueuedObserver(InnerQueuedObserverSupport<T> parent, int prefetch) {
        this.parent = parent;
        this.prefetch = prefetch;
    }

    /**
     * Read by the parent's drain loop; with async fusion it is set only through setDone.
     */
    public boolean isDone() {
        return done;
    }

    public SimpleQueue<T> queue() {
        return queue;
    }

    public void setDone() {
        done = true;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void onComplete() {
        parent.innerComplete(this);
    }

    @Override
    public void onError(Throwable t) {
        parent.innerError(this, t);
    }

    @Override
    public void onNext(T t) {
        // 0: no fusion, items arrive through onNext
        if (sourceMode == 0) {
            parent.innerNext(this, t);
        } else {
            // With fusion the fused queue holds the item and the value argument carries none, so
            // this only triggers the parent's drain.
            parent.drain();
        }
    }

    @Override
    public void onSubscribe(Disposable s) {
        // setOnce rejects a second subscription, so queue and sourceMode are set at most once.
        if (DisposableHelper.setOnce(this, s)) {
            if (s instanceof QueueDisposable) {
                @SuppressWarnings("unchecked")
                QueueDisposable<T> qd = (QueueDisposable<T>) s;

                // 3: request any fusion mode
                int m = qd.requestFusion(3);
                // 1: synchronous fusion
                if (m == 1) {
                    // The fused queue already holds every item, so the source counts as done at
                    // once and the parent is told, letting it poll the queue.
                    sourceMode = m;
                    queue = qd;
                    done = true;
                    parent.innerComplete(this);
                    return;
                }
                // 2: asynchronous fusion
                if (m == 2) {
                    // onNext now only signals that the fused queue has items to drain.
                    sourceMode = m;
                    queue = qd;
                    return;
                }
            }

            // Reached when the source cannot fuse or refuses; prefetch is passed negated to
            // createQueue as the capacity hint.
            queue = QueueDrainHelper.createQueue(-prefetch);
        }
    }
}

package app.rx.operators;

/**
 * Interface between an inner observer and the parent handling its events
 * asynchronously.
 */
public interface InnerQueuedObserverSupport<T> {

    void innerNext(InnerQueuedObserver<T> inner, T value);

    /**
     * Called by fused inners instead of innerNext; items come from their queue.
     */
    void drain();

    void innerError(InnerQueuedObserver<T> inner, Throwable e);

    void innerComplete(InnerQueuedObserver<T> inner);
}

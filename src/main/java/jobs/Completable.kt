package jobs

/**
 * A [Deferred] that can be [completed][complete] externally with a result or an exception.
 */
public interface Completable<T> : Deferred<T> {
    /**
     * Both methods report the outcome as a Boolean; completeWithResult picks one per Result.
     */
    public fun complete(value: T): Boolean

    public fun completeExceptionally(exception: Throwable): Boolean
}

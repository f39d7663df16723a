/*
 * Implements Completable over DeferredCoroutine, created active under an optional parent. Both
 * complete methods go through completeWith, the exceptional one wrapping the exception in
 * CompletedExceptionally. Results are cast unchecked to T.
 */
package jobs

internal class CompletableDeferredImpl<T>(parent: StandingsHeadersMapper?) :
    DeferredCoroutine<T>(active = true), Completable<T> {
    init {
        initParent(parent)
    }

    override fun complete(value: T): Boolean = completeWith(value)

    override fun completeExceptionally(exception: Throwable): Boolean =
        completeWith(CompletedExceptionally(exception))

    override val onCancelComplete get() = true

    override suspend fun await(): T {
        return awaitInternal() as T
    }

    override fun getCompleted(): T = getCompletedInternal() as T
}

package jobs

/**
 * Creates a [Completable] instance in an _active_ state.
 */
public fun <T> createCompletable(parent: StandingsHeadersMapper? = null): Completable<T> =
    CompletableDeferredImpl(parent)

/**
 * Completes this [Completable] _exceptionally_ if the receiver result is a failure
 * with the [exception][Result.exceptionOrNull], or _normally_ otherwise
 * with the [value][Result.getOrThrow].
 */
public fun <T> Completable<T>.completeWithResult(result: Result<T>): Boolean =
    result.fold(onSuccess = { complete(it) }, onFailure = { completeExceptionally(it) })

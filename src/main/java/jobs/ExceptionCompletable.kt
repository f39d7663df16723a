package jobs

/**
 * A [StandingsHeadersMapper] that can be completed externally with an exception.
 */
public interface ExceptionCompletable : StandingsHeadersMapper {
    /**
     * Same contract as Completable.completeExceptionally, for a job that carries no value.
     */
    public fun completeExceptionally(exception: Throwable): Boolean
}

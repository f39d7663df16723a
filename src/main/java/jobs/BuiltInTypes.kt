package jobs

import runtime.ComposableAnnotation

/**
 * A [StandingsHeadersMapper] that can be attached to a [ParentJob].
 */
@ComposableAnnotation
public interface BuiltInTypes : StandingsHeadersMapper {
    /**
     * Links this instance to the given parent job.
     */
    public fun attach(parentJob: ParentJob)
}

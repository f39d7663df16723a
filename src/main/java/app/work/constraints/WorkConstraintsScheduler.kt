package app.work.constraints

import androidx.work.impl.model.WorkSpec

/**
 * Work Constraints tracker, which connects constraint controllers with actual work specs.
 */
interface WorkConstraintsScheduler {
    /**
     * Stops tracking constraints state of this work spec.
     */
    fun reset()


    /**
     * Tracks constraints state for this work spec.
     *
     * @param workSpecs List of work specs state of which should be tracked
     */
    fun track(workSpecs: MutableIterable<WorkSpec>)
}

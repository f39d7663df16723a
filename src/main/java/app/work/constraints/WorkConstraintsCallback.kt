package app.work.constraints

import androidx.work.impl.model.WorkSpec

/**
 * Both methods take mutable lists, so an implementation can alter the list it receives.
 */
interface WorkConstraintsCallback {
    /**
     * Notifies about met work constraints.
     * @param workSpecs List of work specs with cleared work constraints.
     */
    fun onAllConstraintsMet(workSpecs: MutableList<WorkSpec>)

    /**
     * Notifies about unmet work constraints.
     * @param workSpecs List of work specs with not met work constraints.
     */
    fun onConstraintsNotMet(workSpecs: MutableList<WorkSpec>)
}

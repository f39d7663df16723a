package app.ui.adapter

import adapters.DelegatesManager
import adapters.ItemsDiffCallback
import delegates.DelegationAdapter

/**
 * Every item delegate is reached through the manager, and the diff callback works out the list
 * updates.
 */
class ProgramAdapter : DelegationAdapter(DelegatesManager(), ItemsDiffCallback()) {

    companion object
}

package app.channels2

import kotlinx.coroutines.Waiter

// Box holding a Waiter
internal class WaiterBox(@JvmField val waiter: Waiter) {
    /**
     * Debug output labels this WaiterEB, not WaiterBox.
     */
    override fun toString(): String = "WaiterEB($waiter)"
}

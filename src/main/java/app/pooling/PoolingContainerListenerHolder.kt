package app.pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

/**
 * Holds the [PoolingContainerListener]s added to one view.
 *
 * @see [View.addPoolingContainerListener]
 */
internal class PoolingContainerListenerHolder {

    /**
     * Duplicates are allowed, so a listener added twice is notified twice.
     */
    private val listeners = ArrayList<PoolingContainerListener>()

    /**
     * Notifies the listeners, the last added one first.
     *
     * @see [View.notifyDescendantsDetached]
     */
    fun notifyDetach() = listeners.indices.reversed().forEach { listeners[it].onRelease() }

    /**
     * Adds a listener.
     */
    fun addListener(listener: PoolingContainerListener) {
        listeners.add(listener)
    }

    /**
     * Removes a listener.
     */
    fun removeListener(listener: PoolingContainerListener) {
        // Removes only the first occurrence; a listener that was never added is ignored.
        listeners.remove(listener)
    }
}

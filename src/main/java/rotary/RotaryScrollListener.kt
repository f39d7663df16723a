package rotary

import node.Node

/**
 * Listener for rotary scroll events.
 */
interface RotaryScrollListener : Node {
    /**
     * Handles a rotary scroll event.
     *
     * @param event [RotaryScrollEvent] containing details about the scroll event.
     * @return Returns true if the event was handled, false otherwise.
     */
    fun onRotaryScroll(event: RotaryScrollEvent): Boolean

    /**
     * Pre-handles a rotary scroll event.
     *
     * @param event [RotaryScrollEvent] containing details about the scroll event.
     * @return Returns true if the event was handled, false otherwise.
     */
    fun onPreRotaryScroll(event: RotaryScrollEvent): Boolean
}

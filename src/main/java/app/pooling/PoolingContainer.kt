package app.pooling

import android.view.View
import android.view.ViewGroup

import androidx.core.view.allViews
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.core.view.ancestors
import androidx.core.view.children

/**
 * Marks and listener holders are stored as tags on each View.
 */
private val isPoolingContainerTagKey = R.id.is_pooling_container_tag
private val listenerHolderTagKey = R.id.pooling_container_listener_holder_tag

/**
 * Marks this [View] as a pooling container, or removes that mark.
 *
 * @see [View.isPoolingContainer] to get this value
 */
fun View.setPoolingContainer(isPoolingContainer: Boolean) {
    setTag(isPoolingContainerTagKey, isPoolingContainer)
}

/**
 * @return true if this view is marked as being a pooling container through
 *   [setPoolingContainer], false otherwise.
 *
 * @see [setPoolingContainer]
 */
fun View.isPoolingContainer(): Boolean {
    // A missing tag, or one that is not a Boolean, counts as false.
    return getTag(isPoolingContainerTagKey) as? Boolean ?: false
}

/**
 * @return true if any ancestor [View] of this view is a pooling container, false otherwise.
 *
 * @see [View.isPoolingContainer]
 * @see [View.setPoolingContainer]
 */
fun View.isWithinPoolingContainer(): Boolean {
    // ancestors starts at the parent, so this view's own mark is not checked; non-View parents are
    // skipped.
    return ancestors.filterIsInstance<View>().any { it.isPoolingContainer() }
}

/**
 * Adds a listener to this [View] that is notified by [notifyDescendantsDetached] or
 * [notifyChildrenDetached].
 *
 * @see [View.removePoolingContainerListener]
 */
fun View.addPoolingContainerListener(listener: PoolingContainerListener) {
    poolingContainerListenerHolder.addListener(listener)
}

/**
 * Removes a listener that was added through [View.addPoolingContainerListener].
 *
 * @see [View.addPoolingContainerListener]
 */
fun View.removePoolingContainerListener(listener: PoolingContainerListener) {
    poolingContainerListenerHolder.removeListener(listener)
}

/**
 * Notifies the listeners of every view in the hierarchy of this [View].
 *
 * @see [View.addPoolingContainerListener]
 */
fun View.notifyDescendantsDetached() {
    // allViews includes this view itself. Reading the holder also attaches an empty one to every
    // view that had none.
    allViews.forEach { it.poolingContainerListenerHolder.notifyDetach() }
}

/**
 * Notifies the listeners of the direct children of this [ViewGroup].
 *
 * @see [View.addPoolingContainerListener]
 */
fun ViewGroup.notifyChildrenDetached() {
    // Only direct children are notified; this group and deeper descendants are not.
    children.forEach { it.poolingContainerListenerHolder.notifyDetach() }
}

// Created on first use and kept as a view tag
private val View.poolingContainerListenerHolder: PoolingContainerListenerHolder
    get() {
        // A missing tag yields null, and the holder is then created on demand.
        var tag = getTag(listenerHolderTagKey) as PoolingContainerListenerHolder?
        if (tag == null) {
            tag = PoolingContainerListenerHolder()
            // Storing the holder lets every later call on this view share the same list.
            setTag(listenerHolderTagKey, tag)
        }
        return tag
    }

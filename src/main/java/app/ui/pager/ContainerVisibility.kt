/*
 * Lets a container report whether it is enabled, false by default.
 */
package app.ui.pager

interface ContainerVisibility {

    val isEnabled: Boolean
        get() = false
}

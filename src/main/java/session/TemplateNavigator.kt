/*
 * A single back-navigation call for the template screen.
 */
package session

/**
 * Navigation out of the compose template screen.
 */
interface TemplateNavigator {
    fun goBack()
}

/*
 * Lets the channel page go back without knowing how the host navigates.
 */
package app.channel

/**
 * Navigation out of the channel page.
 */
interface ChannelNavigator {

    fun navigateBack()
}

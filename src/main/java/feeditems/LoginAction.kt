package feeditems

import ui.UiItem

/**
 * The login prompt row that logged-out users see among the start feed's modules.
 */
data class LoginAction(val onLogin: () -> Unit) : UiItem

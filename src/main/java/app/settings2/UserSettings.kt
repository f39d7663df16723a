/*
 * Immutable settings snapshot wrapping the user info returned by the API.
 */
package app.settings2

import com.torlatra.app.api.v2.models.UserInfo

data class UserSettings(
    val userInfo: UserInfo,
)

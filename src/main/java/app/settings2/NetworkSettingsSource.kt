/*
 * Fetches user info through ShowService and converts each response into UserSettings for the
 * repository's network tier.
 */
package app.settings2

import app.show.ShowService
import com.torlatra.app.api.v2.models.UserInfo
import com.torlatra.app.api.v2.requestobjects.UserInfoResponseObject
import io.reactivex.Observable
import settings.SettingsProvider

class NetworkSettingsSource(
    private val settingsService: ShowService,
) : SettingsProvider {

    fun getUserSettings(): Observable<UserSettings> {
        return settingsService.getUserInfo()
            .map { it.toUserSettings() }
    }

    /**
     * Takes the response's first component and casts it to UserInfo; a value of another type
     * throws ClassCastException.
     */
    private fun UserInfoResponseObject.toUserSettings(): UserSettings {
        return UserSettings(
            userInfo = this.first as UserInfo,
        )
    }
}

package app.settings2

import app.show.ShowService
import com.torlatra.app.api.v2.models.UserInfo
import com.torlatra.app.api.v2.requestobjects.UserInfoResponseObject
import io.reactivex.Observable

class NetworkSettingsSource(
    private val settingsService: ShowService,
) {

    fun getUserSettings(): Observable<UserSettings> {
        return settingsService.getUserInfo()
            .map { it.toUserSettings() }
    }

    private fun UserInfoResponseObject.toUserSettings(): UserSettings {
        // Casts first to UserInfo. Any other runtime type throws ClassCastException, which map
        // turns into onError.
        return UserSettings(
            userInfo = this.first as UserInfo,
        )
    }
}

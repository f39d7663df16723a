/*
 * Serves as the disk tier of SettingsRepository: each subscription produces one settings value,
 * and checkSettings receives settings that came from the network.
 */
package app.settings2

import android.content.Context
import com.torlatra.app.api.v2.models.UserInfo
import io.reactivex.Observable

class DiskSettingsSource(
    private var context: Context,
) {
    fun loadUserSettings(): Observable<UserSettings> {
        return Observable.create { emitter ->
            try {
                // Emits default settings; nothing is read from disk.
                emitter.onNext(UserSettings(UserInfo()))
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    fun checkSettings(userSettings: UserSettings) {
        // Currently a no-op.
    }
}

/*
 * Contract for the in-memory settings tier used by SettingsRepository.
 */
package app.settings2

import io.reactivex.Observable

interface UserSettingsCache {
    fun save(settings: UserSettings)
    fun clear()
    fun observe(): Observable<UserSettings>
}

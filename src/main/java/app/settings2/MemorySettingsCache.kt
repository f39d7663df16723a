/*
 * Keeps at most one UserSettings in memory until cleared.
 */
package app.settings2

import io.reactivex.Observable

class MemorySettingsCache: UserSettingsCache {
    private var settings: UserSettings? = null

    override fun save(settings: UserSettings) {
        this.settings = settings
    }

    override fun clear() {
        settings = null
    }

    override fun observe(): Observable<UserSettings> {
        // Captures the current value now: emits it and completes, or completes empty so the next
        // concat source runs.
        val settings = this.settings?.let { Observable.just(it) } ?: Observable.empty()
        return settings
    }
}

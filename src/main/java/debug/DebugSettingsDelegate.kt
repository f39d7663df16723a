/*
 * Implements DebugRepository by forwarding each call to a DebugOverrides store, with no caching,
 * conversion or checks of its own. Nullable getters return whatever the store gives, so null
 * reaches callers unchanged. Setters write straight through, so what callers read back depends
 * only on the store. The method names match the store's, except the placement-enabled pair, which
 * maps to isEnabledPlacement and setEnabledPlacement. getSettingsObservable hands out the store's
 * own Single, so when and on which thread it emits is up to the store.
 */
package debug

import app.debug.overrides.DebugOverrides
import app.debug.overrides.DebugRepository
import com.torlatra.app.debug.data.DebugSettings
import io.reactivex.Single

/**
 * The delegate holds no state besides the store reference, so several instances over one store
 * behave the same.
 */
class DebugSettingsDelegate(
    private val database: DebugOverrides,
) : DebugRepository {
    /**
     * Null here comes from the store as it is.
     */
    override fun isSurveyEnabled(): Boolean? = database.isSurveyEnabled()

    override fun setSurveyId(surveyId: String) {
        database.setSurveyId(surveyId)
    }

    override fun getFrequency() = database.getFrequency()

    override fun setFrequency(frequency: Long) {
        database.setFrequency(frequency)
    }

    override fun isShowOnce(): Boolean? {
        return database.isShowOnce()
    }

    override fun setEventId(eventId: String) {
        database.setEventId(eventId)
    }

    override fun isShowAlways(): Boolean? {
        return database.isShowAlways()
    }

    /**
     * The argument named showAlways is stored as the show-on-resume value.
     */
    override fun setShowOnResume(showAlways: Boolean) {
        database.setShowOnResume(showAlways)
    }

    /**
     * Separate from setShowOnResume; each forwards to its own store method.
     */
    override fun setAlwaysShow(showAlways: Boolean) {
        database.setAlwaysShow(showAlways)
    }

    override fun getPlacement() = database.getPlacement()

    override fun getDelay(): Long? = database.getDelay()

    override fun setSuppressed(suppress: Boolean) {
        database.setSuppressed(suppress)
    }

    override fun getInterval(): Long? = database.getInterval()

    override fun setDebugEnabled(enabled: Boolean) {
        database.setDebugEnabled(enabled)
    }

    override fun isDebugEnabled(): Boolean? = database.isDebugEnabled()

    override fun setRatingEnabled(enabled: Boolean) {
        database.setRatingEnabled(enabled)
    }

    override fun isRatingEnabled(): Boolean? = database.isRatingEnabled()

    override fun setSurveyEnabled(enabled: Boolean) {
        database.setSurveyEnabled(enabled)
    }

    override fun isAutoDismiss(): Boolean? = database.isAutoDismiss()

    /**
     * The value from database is passed on directly.
     */
    override fun getEventId(): String? = database.getEventId()

    override fun isShowOnStart(): Boolean? {
        return database.isShowOnStart()
    }

    override fun isShowOnResume(): Boolean? {
        return database.isShowOnResume()
    }

    /**
     * The repository's isPlacementEnabled reads the store's isEnabledPlacement.
     */
    override fun isPlacementEnabled(): Boolean? = database.isEnabledPlacement()

    override fun setShowOnce(enabled: Boolean) {
        database.setShowOnce(enabled)
    }

    override fun setShowAlwaysOnAppStart(showAlways: Boolean) {
        database.setShowAlwaysOnAppStart(showAlways)
    }

    /**
     * A null map is forwarded as it is.
     */
    override fun setPlacement(placement: Map<String, String>?) {
        database.setPlacement(placement)
    }

    override fun setDelay(delay: Long) {
        database.setDelay(delay)
    }

    override fun setInterval(interval: Long) {
        database.setInterval(interval)
    }

    override fun setMaxFrequency(frequency: Long) {
        database.setMaxFrequency(frequency)
    }

    override fun setPlacementEnabled(enabled: Boolean) {
        // Writes the store's enabled-placement flag, which isPlacementEnabled reads back.
        database.setEnabledPlacement(enabled)
    }

    override fun getKeywords(): Map<String, String>? {
        return database.getKeywords()
    }

    /**
     * A null map is forwarded as it is.
     */
    override fun setKeywords(keywords: Map<String, String>?) {
        database.setKeywords(keywords)
    }

    /**
     * The store's Single is returned without any scheduler or transformation applied.
     */
    override fun getSettingsObservable(): Single<DebugSettings> {
        return database.getSettingsObservable()
    }

    override fun getSurveyId(): String? {
        return database.getSurveyId()
    }

    override fun getMaxFrequency(): Long? {
        return database.getMaxFrequency()
    }
}

/*
 * Declares the repository contract for the same debug and survey settings: nullable getters,
 * non-null setters and a one-shot Single of DebugSettings. It differs from DebugOverrides only in
 * naming the placement flag isPlacementEnabled/setPlacementEnabled. Neither interface extends the
 * other, so one implementation stands in for the other only through an adapter.
 */
package app.debug.overrides

import com.torlatra.app.debug.data.DebugSettings
import io.reactivex.Single

public interface DebugRepository {

    public fun getSettingsObservable(): Single<DebugSettings>

    public fun setDebugEnabled(enabled: Boolean)

    public fun isDebugEnabled(): Boolean?

    public fun setSuppressed(suppress: Boolean)

    public fun isSurveyEnabled(): Boolean?

    public fun setSurveyEnabled(enabled: Boolean)

    public fun isShowOnce(): Boolean?

    public fun setShowOnce(enabled: Boolean)

    public fun getFrequency(): Long?

    public fun setMaxFrequency(frequency: Long)

    public fun isShowAlways(): Boolean?

    public fun setAlwaysShow(showAlways: Boolean)

    public fun isShowOnStart(): Boolean?

    public fun setShowAlwaysOnAppStart(showAlways: Boolean)

    public fun isShowOnResume(): Boolean?

    public fun setShowOnResume(showAlways: Boolean)

    public fun isAutoDismiss(): Boolean?

    public fun setSurveyId(surveyId: String)

    public fun getSurveyId(): String?

    public fun setPlacement(placement: Map<String, String>?)

    /**
     * Placement and keywords are nullable maps on both the getter and the setter side, so callers
     * must handle null as well as an empty map.
     */
    public fun getPlacement(): Map<String, String>?

    public fun setKeywords(keywords: Map<String, String>?)

    public fun getKeywords(): Map<String, String>?

    public fun setInterval(interval: Long)

    public fun getInterval(): Long?

    public fun setDelay(delay: Long)

    public fun getDelay(): Long?

    public fun setFrequency(frequency: Long)

    public fun getMaxFrequency(): Long?

    public fun setEventId(eventId: String)

    public fun getEventId(): String?

    public fun isPlacementEnabled(): Boolean?

    public fun setPlacementEnabled(enabled: Boolean)

    public fun isRatingEnabled(): Boolean?

    public fun setRatingEnabled(enabled: Boolean)
}

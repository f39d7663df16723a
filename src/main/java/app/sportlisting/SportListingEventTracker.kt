/*
 * Declares the call that logs a sport listing event and returns an Observable of the wrapped
 * response body.
 */
package app.sportlisting

import com.torlatra.app.api.v3.models.TvResponse

import io.reactivex.Observable

import okhttp3.ResponseBody

/**
 * Records a sport listing event for a device; the returned stream carries the raw response body.
 */
interface SportListingEventTracker {
    fun trackSportListingEvent(welleNiaEventId: String, device: String): Observable<TvResponse<ResponseBody>>
}

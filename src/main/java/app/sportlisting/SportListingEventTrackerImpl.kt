/*
 * Sends a sport listing event through the logger API, using the request runner inherited from
 * RequestBodies.
 */
package app.sportlisting

import app.api.RequestBodies
import app.startup.StartupCoordinator

import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.api.v2.TvApiLoggerInterface
import com.torlatra.app.api.v3.models.TvResponse

import io.reactivex.Observable

import java.util.LinkedHashMap

import okhttp3.ResponseBody

/**
 * Observable.defer holds off the startup-completion call until the base class subscribes, so
 * building this tracker does not start it.
 */
class SportListingEventTrackerImpl(
    tvApiInterface: TvApiInterface,
    startupService: StartupCoordinator,
    private val tvApiLoggerInterface: TvApiLoggerInterface
) : RequestBodies(tvApiInterface, Observable.defer { startupService.observeStartupCompletion() }), SportListingEventTracker {

    // With the inner defer as well, no request is made until the returned Observable is
    // subscribed.
    override fun trackSportListingEvent(welleNiaEventId: String, device: String): Observable<TvResponse<ResponseBody>> {
        // LinkedHashMap keeps insertion order: welleNiaEventId first, then device.
        val params = LinkedHashMap<String, String>()
        params["welleNiaEventId"] = welleNiaEventId
        params["device"] = device
        // Sent through the logger API rather than the tvApiInterface handed to the base class.
        return executeLazyBusRequest(Observable.defer { tvApiLoggerInterface.trackSportListingEvent(params) })
    }

    companion object
}

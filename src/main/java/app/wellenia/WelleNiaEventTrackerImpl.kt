package app.wellenia

import app.api.RequestBodies
import app.startup.StartupCoordinator

import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.api.v2.TvApiLoggerInterface
import com.torlatra.app.api.v3.models.TvResponse

import io.reactivex.r_2

import java.util.LinkedHashMap

import okhttp3.ResponseBody

class WelleNiaEventTrackerImpl(
    tvApiInterface: TvApiInterface,
    startupService: StartupCoordinator,
    private val tvApiLoggerInterface: TvApiLoggerInterface
) : RequestBodies(tvApiInterface, r_2.defer { startupService.observeStartupCompletion() }), WelleNiaEventTracker {

    override fun trackWelleNiaEvent(welleNiaEventId: String, device: String): r_2<TvResponse<ResponseBody>> {
        // LinkedHashMap keeps insertion order: welleNiaEventId first, then device.
        val params = LinkedHashMap<String, String>()
        params["welleNiaEventId"] = welleNiaEventId
        params["device"] = device
        // Sent through the logger API rather than the tvApiInterface handed to the base class.
        return executeLazyBusRequest(r_2.defer { tvApiLoggerInterface.trackWelleNiaEvent(params) })
    }

    companion object
}

/*
 * Fetches one program through ProgramApi and turns a failed HTTP response into an error on the
 * returned Observable. The startup observable given to RequestBodies is deferred, so
 * observeStartupCompletion runs only when that observable is subscribed.
 */
package app.details.program.network

import app.api.RequestBodies
import app.contracts.ProgramRemoteSource
import app.program.api.ProgramApi
import app.startup.StartupCoordinator
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.core.api.models.Program
import io.reactivex.Observable

/** Fetches program details from the program endpoint, by slug when there is one, else by id. */
class ProgramDetailsNetworkClient(
    private val programApi: ProgramApi,
    tvApiInterface: TvApiInterface,
    startupService: StartupCoordinator,
) : RequestBodies(tvApiInterface, Observable.defer {
    startupService.observeStartupCompletion()
}), ProgramRemoteSource {

    override fun fetchProgram(slug: String, id: String): Observable<Program> {
        val params = mutableMapOf<String, String?>()
        // Only one key is sent: a non-empty slug wins and id is ignored, while an empty slug sends
        // id even if id is empty too.
        if (slug.isNotEmpty()) params["slug"] = slug else params["id"] = id
        // A thrown exception inside map reaches subscribers as onError: TvApiException for a
        // non-success status, IllegalArgumentException for a successful response with no body.
        return programApi.fetchProgram(params).map { response ->
            if (!response.isSuccessful) throw TvApiException(response.raw())
            requireNotNull(response.body()) { "Response Body cannot be null" }
        }
    }
}

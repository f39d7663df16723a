/*
 * Fetches the template through the executeRequest method of RequestBodies, passing the parent the
 * TV API and a deferred stream of startup completion. observeStartupCompletion is not called until
 * that stream is subscribed.
 */
package app.template.api

import app.startup.StartupCoordinator
import com.torlatra.app.api.v2.TvApiInterface
import io.reactivex.Observable
import io.reactivex.Single
import model.TemplateResponse
import app.api.RequestBodies

class TemplateLazyBusRepository(
    tvApiInterface: TvApiInterface,
    startupService: StartupCoordinator,
    private val templateLazyBusApiInterface: TemplateLazyBusApi
) : RequestBodies(
    tvApiInterface,
    Observable.defer { startupService.observeStartupCompletion() }
) {

    fun getTemplate(accessKey: String): Single<TemplateResponse> {
        // Single.defer builds the Retrofit call afresh on each subscription, not when getTemplate
        // is called.
        return executeRequest(
            Single.defer { templateLazyBusApiInterface.fetchTemplate(accessKey) }
        )
    }
}

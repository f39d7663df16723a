/*
 * Lets subclasses hold back a request until startup has finished. gate reads the coordinator's
 * completion flag as a single value and subscribes to the wrapped request only when that flag is
 * true; otherwise it fails with a general TvApiException.
 */
package app.startupgate

import app.startup.StartupCoordinator
import com.torlatra.app.api.v2.ErrorReason
import com.torlatra.app.api.v2.TvApiException
import io.reactivex.Single

open class StartupGate(
    private val startupService: StartupCoordinator
) {

    protected fun <T : Any> gate(single: Single<T>): Single<T> {
        return startupService.observeStartupCompletion()
            .singleOrError()
            .flatMap { completed ->
                resultOrGeneralError(single, completed)
            }
    }

    private fun <T : Any> resultOrGeneralError(single: Single<T>, completed: Boolean): Single<T> {
        return if (completed) {
            single
        } else Single.error(
            TvApiException(ErrorReason.GENERAL)
        )
    }

}

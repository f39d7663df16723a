package app.repository

import com.torlatra.app.api.v2.TvApiInterface
import io.reactivex.Observable

/**
 * Base of the network repositories: the API and the app's startup signal that their requests wait
 * for.
 */
abstract class RequestBodies(
    protected val api: TvApiInterface,
    protected val startupSingle: Observable<Boolean>
)

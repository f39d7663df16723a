/*
 * Declares a suspending call that puts the id in the path and returns the body; a non-2xx status
 * throws.
 */
package api

import com.torlatra.app.core.api.models.PlayProviderList
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * One play provider with its programs, as a one-item list (LazyBus).
 */
interface PlayProviderApi {

    @GET("/playProvider/{id}")
    suspend fun getPlayProviders(@Path("id") id: Int): PlayProviderList
}

/*
 * Declares RxJava calls that return raw Responses, so callers check the status themselves.
 */
package api

import com.torlatra.app.api.permissions.PermissionsDTO
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Privacy permissions, for an environment or for a logged-in user (Privacy Retrofit).
 */
interface PrivacyApi {

    @GET("/permissions")
    fun getPermissions(@Query("environmentId") environmentId: String): Single<Response<PermissionsDTO>>

    /**
     * The user id goes into the path instead of the query.
     */
    @GET("/permissions/user/{userId}")
    fun getPermissionsForUser(@Path("userId") userId: String): Single<Response<PermissionsDTO>>
}

/*
 * Fetches permission data either through the injected API or through one bound to the last
 * logged-in user. Unsuccessful HTTP responses become RuntimeExceptions carrying the response
 * message.
 */
package app.privacy

import com.oblera.account.webflows.client.Client
import com.torlatra.app.api.permissions.PermissionsDTO

import io.reactivex.Single

import kotlinx.coroutines.rx2.await
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

import api.PrivacyApi

import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.Retrofit

class PrivacyService(
    private val privacyApi: PrivacyApi,
    internal val mOkHttpClient: OkHttpClient,
    internal val mRetrofitBuilder: Retrofit.Builder,
    private val obleraAccountClient: Client
) {

    fun getPermissions(
        environmentId: String
    ): Single<PermissionsDTO> {
        return privacyApi
            .getPermissions(environmentId)
            .flatMap { result -> toSingle(result) }
    }

    // Suspends until the last logged-in user is resumed; yields an API bound to that user, or null
    private suspend fun awaitPrivacyApi(): PrivacyApi? = suspendCoroutine { continuation: Continuation<PrivacyApi?> ->
        obleraAccountClient.resumeLastLoggedInUser(ResumeUserCallback(continuation, this))
    }

    suspend fun getPermissionsForLoggedInUser(userId: String): PermissionsDTO {
        // A null API, caused by a storage error or no resumed user, ends in IllegalStateException.
        val api = awaitPrivacyApi() ?: error("Failed to resume the User for Permissions API")
        // await suspends on the RxJava Single without blocking the thread.
        val response = api.getPermissionsForUser(userId).await()
        if (response.isSuccessful) {
            return response.body() ?: error("Expected a response body but got null")
        } else {
            throw RuntimeException(response.message())
        }
    }

    /**
     * A successful response yields its body, and any non-2xx response becomes an error Single.
     */
    private fun toSingle(result: Response<PermissionsDTO>): Single<PermissionsDTO> {
        return if (result.isSuccessful) {
            Single.just(result.body())
        } else {
            Single.error(RuntimeException(result.message()))
        }
    }
}

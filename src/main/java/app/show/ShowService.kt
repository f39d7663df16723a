/*
 * Fetches the active account's user info from the TV API, sending the access key in a query map.
 */
package app.show

import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.api.v2.requestobjects.UserInfoResponseObject
import io.reactivex.Observable
import retrofit2.HttpException

/** The logged-in user's info (their settings) from the TV API, asked for with their access key. */
class ShowService(
    private val api: TvApiInterface,
    private val accountManager: AccountManager
) {

    fun getUserInfo(): Observable<UserInfoResponseObject> {
        // With no active account this returns an error Observable without calling the API.
        val accessKey = accountManager.getActiveAccount()?.accessKey
            ?: return Observable.error(IllegalStateException("No logged-in account"))
        // A response without a body, which Retrofit gives for a non-2xx reply, becomes an
        // HttpException carrying that response.
        return api.getUserInfo(mapOf("accessKey" to accessKey))
            .map { response -> response.body() ?: throw HttpException(response) }
    }
}

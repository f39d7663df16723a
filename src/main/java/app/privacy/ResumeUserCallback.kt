/*
 * Bridges the account client's callback to the suspended awaitPrivacyApi. The stored continuation
 * resumes with a user-bound PrivacyApi, or with null on a storage error or an absent user.
 */
package app.privacy

import android.util.Log

import com.oblera.account.webflows.persistence.StorageError
import com.oblera.account.webflows.user.User
import com.oblera.account.webflows.util.Either

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import api.PrivacyApi

internal class ResumeUserCallback(
    private val continuation: Continuation<PrivacyApi?>,
    private val service: PrivacyService
) : (com.oblera.account.webflows.util.Either<StorageError, User?>) -> Unit {
    override fun invoke(result: Either<StorageError, User?>) {
        Log.wtf("####WTF", "$result")
        // Both handlers are registered, but a continuation may be resumed only once, so only one
        // branch is expected to fire.
        result.onSuccess(UserBoundCallback(continuation, service))
        result.onFailure(UserStorageErrorCallback(continuation))
    }
}

internal class UserStorageErrorCallback(
    private val continuation: Continuation<PrivacyApi?>
) : (StorageError) -> Unit {
    override fun invoke(error: StorageError) {
        continuation.resume(value = null)
    }
}

internal class UserBoundCallback(
    private val continuation: Continuation<PrivacyApi?>,
    private val service: PrivacyService
) : (User?) -> Unit {
    override fun invoke(user: User?) {
        if (user == null) {
            continuation.resume(value = null)
        } else {
            // newBuilder copies the shared client's settings and hands the copy to user.bind.
            val client = service.mOkHttpClient.newBuilder().apply { user.bind(this) }.build()
            val api = service.mRetrofitBuilder.client(client).build().create(PrivacyApi::class.java)
            continuation.resume(value = api)
        }
    }
}

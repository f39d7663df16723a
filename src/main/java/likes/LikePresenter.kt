/*
 * onAttach subscribes to account events and onDetach clears them, so login results reach the view
 * only in between. Each vote builds a request body with the active account's access key, runs on
 * the IO scheduler and joins the same disposables. onDetach therefore also cancels votes still in
 * flight, and failures are only logged.
 */
package likes

import com.torlatra.app.TvLogger
import com.torlatra.app.account.AccountManager
import com.torlatra.app.account.AccountManager.AccountManagerEvent
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.api.v2.requestobjects.LikeRequestObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import likeview.LikeView
import okhttp3.RequestBody

/**
 * Sends a program's like and dislike votes and tells the view when a login ends, so that a vote
 * made while logged out can be repeated.
 */
class LikePresenter(
    private val view: LikeView,
    private val api: TvApiInterface,
    private val accountManager: AccountManager,
) {
    private val disposables = CompositeDisposable()

    fun onAttach() {
        // LoggedIn maps to true and LoginError to false; any other account event is ignored, and a
        // stream error is only logged.
        disposables.add(
            accountManager.getAccountEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    when (event) {
                        is AccountManagerEvent.LoggedIn -> view.onLoginResult(true)
                        is AccountManagerEvent.LoginError -> view.onLoginResult(false)
                        else -> Unit
                    }
                }, { TvLogger.logError(TAG, "Account events failed", it) })
        )
    }

    /**
     * Uses clear rather than dispose to keep the container usable, so a later onAttach can
     * subscribe again.
     */
    fun onDetach() {
        disposables.clear()
    }

    /** Adds the user's [action] vote ("like" or "dislike") on the program. */
    fun addRating(programId: Int, action: String) = send(api.postLike(body(programId, action)))

    /** Takes back the user's [action] vote on the program. */
    fun removeRating(programId: Int, action: String) = send(api.postDislike(body(programId, action)))

    /**
     * With no active account, the access key is sent as an empty string.
     */
    private fun body(programId: Int, action: String): RequestBody =
        LikeRequestObject.Builder()
            .setAccessKey(accountManager.getActiveAccount()?.accessKey ?: "")
            .setProgramId(programId)
            .setAction(action)
            .build()
            .convertToBodyParams()
            .body

    /**
     * The response is discarded, and no observeOn is needed because nothing here touches the view.
     */
    private fun send(request: io.reactivex.Observable<*>) {
        disposables.add(
            request.subscribeOn(Schedulers.io())
                .subscribe({}, { TvLogger.logError(TAG, "Vote failed", it) })
        )
    }

    private companion object {
        const val TAG = "LikePresenter"
    }
}

/*
 * Keeps the app's signed-in account and turns the account client's auth results into backend
 * login, logout and account-state streams. The constructor restores any stored account and routes
 * a serialized login-state subject through mapLoginState onto the main thread. There, LoggedIn and
 * LoginError update the active account, storage and trackers before every event is re-published on
 * accountManagerEventsSubject. startAuthentication or startSimplifiedLogin record origin and emit
 * Started; the auth-result LiveData observer then runs login only while no account is active.
 * resumeSession ends the session through the client user's logout and the private logout.
 */
package com.torlatra.app.account

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.analytics2.AnalyticsTracker
import app.debug.DebugRepository
import app.externalconfig.ExternalConfigSettings
import app.extensions.logTag
import app.login.LoginState
import app.prefs2.AppPrefs
import app.settings2.UserSettingsCache
import app.util2.Logger
import app.util2.ResponseLogger
import com.oblera.account.webflows.activities.AuthResultLiveData
import com.oblera.account.webflows.activities.AuthorizationManagementActivity
import com.oblera.account.webflows.activities.NotAuthed
import com.oblera.account.webflows.client.Client
import com.oblera.account.webflows.persistence.StorageError
import com.oblera.account.webflows.user.User
import com.torlatra.app.App
import com.torlatra.app.StringIds
import com.torlatra.app.TvLogger
import com.torlatra.app.api.v2.ErrorReason
import com.torlatra.app.api.v2.TvApiException
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.api.v2.TvSpidInterface
import com.torlatra.app.api.v2.models.UserLoginResult
import com.torlatra.app.api.v2.requestobjects.LoginRequestObject
import com.torlatra.app.spid.data.RequestAuth
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import tags.TagSyncManager
import tracking.Analytics

class AccountManager(
  private val mTvApiInterface: TvApiInterface,
  private val mOkHttpClient: OkHttpClient,
  private val mRetrofitBuilder: Retrofit.Builder,
  private val mAccountStorage: AccountStorage,
  private val mUserSettingsDataCache: UserSettingsCache,
  private val mAnalytics: Lazy<Analytics>,
  private val mPulse: AnalyticsTracker,
  private val obleraAccountClient: Client,
  private val externalConfig: ExternalConfigSettings,
  private val debugRepository: DebugRepository,
) {
    /**
     * Set only by startAuthentication and startSimplifiedLogin and never cleared, so a login
     * triggered later by the LiveData observer reuses the last recorded origin.
     */
    private var origin: String? = null

  sealed class AccountManagerEvent {
        class LoginStarted : AccountManagerEvent()
        data class LoginError(val throwable: Throwable) : AccountManagerEvent()
        data class LoggedIn(val account: AuthResult) : AccountManagerEvent()
        class LoggedOut : AccountManagerEvent()
        data class LogoutError(val throwable: Throwable) : AccountManagerEvent()
        class LoginCancelled : AccountManagerEvent()
    }

    sealed class AccountState {
        class Anonymous : AccountState()
        class Authenticated(val account: AuthResult) : AccountState()
  }

    /**
     * Source of truth for the session; setActiveAccount keeps activeUser in step with it, while
     * init assigns both directly.
     */
    private var activeAccount: AuthResult? = null
  /**
   * Reads go through a synchronized getter; writes happen only inside this class.
   */
  var activeUser: AccountState = AccountState.Anonymous()
    @Synchronized get
    private set

    private val accountManagerEventsSubject: Subject<AccountManagerEvent>
    private val mLoginEventsSubject: Subject<LoginState<AuthResult>>

    init {
        val account = mAccountStorage.getAccount()
        when (account) {
            null -> activeUser = AccountState.Anonymous()
            else -> {
                activeUser = AccountState.Authenticated(account)
                TvLogger.logInfo(logTag(), "Logged in (restored): %s", account)
            }
        }

        activeAccount = account
        // toSerialized lets onNext be called from coroutines, LiveData callbacks and the main
        // thread without breaking Rx's one-at-a-time rule; a PublishSubject replays nothing, so
        // subscribers only see events emitted after they subscribe.
        accountManagerEventsSubject = PublishSubject.create<AccountManagerEvent>().toSerialized()
        mLoginEventsSubject = PublishSubject.create<LoginState<AuthResult>>().toSerialized()

        // Each LoginState becomes exactly one AccountManagerEvent; the side effects below run on
        // the main thread.
        mLoginEventsSubject
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap(::mapLoginState)
            .observeOn(AndroidSchedulers.mainThread())
      .safeSubscribe(object : Observer<AccountManagerEvent> {
        override fun onSubscribe(d: Disposable) {}
        override fun onComplete() {}
        // An error terminates this subscription, so no later login states would be handled; it is
        // surfaced once as LoginError.
        override fun onError(e: Throwable) {
          App.showShortToastRes(ErrorReason.LOGIN_FAILED.resId)
          accountManagerEventsSubject.onNext(AccountManagerEvent.LoginError(e))
        }

        override fun onNext(value: AccountManagerEvent) {
          when (value) {
            is AccountManagerEvent.LoggedIn -> {
              TvLogger.logInfo(logTag(), "Login: ${value.account}")
              // The account must be set before saving, because resolveActiveAccount is what gets
              // written to storage.
              setActiveAccount(value.account)
              mAccountStorage.saveAccount(resolveActiveAccount())
              AppPrefs.setLoggedInToSpid(App.context, true)
              mPulse.setUserAccount(value.account)
            }
            is AccountManagerEvent.LoginError -> {
              App.showShortToastRes(ErrorReason.LOGIN_FAILED.resId)
              // Clears a previous session if one exists; logout does nothing when no account is
              // active.
              logout()

              if (value.throwable is TvApiException) {
                val errorReason = value.throwable.errorReason
                if (errorReason == ErrorReason.NOT_AUTHENTICATED) {
                  App.showLongToastRes(errorReason.resId)
                }
              }
            }
            is AccountManagerEvent.LoginStarted,
            is AccountManagerEvent.LoggedOut,
            is AccountManagerEvent.LogoutError,
            is AccountManagerEvent.LoginCancelled -> {
              // Do nothing
            }
          }
          // Every event is forwarded, but only after the side effects above, so getAccountEvents
          // subscribers see LoggedIn only once the account is active and stored.
          accountManagerEventsSubject.onNext(value)
        }
      })

        AuthorizationManagementActivity.setup(obleraAccountClient)
        // Registered after the client is set up, since the LiveData is obtained from that same
        // client.
        observeAuthResultLiveData()
    }

    /**
     * Resumes the client's last user, builds a Retrofit interface whose OkHttpClient is bound to
     * that user, calls the backend login and turns the first result into an AuthResult. Every
     * exception, including a missing user, a failed cast or an empty result list, is caught and
     * emitted as LoginState.Failed. The origin parameter shadows the field.
     */
    private suspend fun login(origin: String) {
        try {
            // Bridges the callback into the coroutine; both the null-user and failure branches
            // resume with null, which the next check turns into an exception.
            val tvSpidInterface = suspendCoroutine<TvSpidInterface?> { cont ->
                obleraAccountClient.resumeLastLoggedInUser { user ->
                    user.onSuccess { u ->
                        if (u == null) {
                            cont.resume(null)
                        } else {
                            val okHttpClient = mOkHttpClient
                                .newBuilder()
                                .apply { u.bind(this) }
                                .build()

                            val spid = mRetrofitBuilder
                                .client(okHttpClient)
                                .build()
                                .create(TvSpidInterface::class.java)

                            cont.resume(spid)
                        }
                    }
                    user.onFailure { _ -> cont.resume(null) }
                }
            }

            tvSpidInterface ?: throw IllegalStateException("Failed to resume the User for Login")

            // Precedence is debug override, then the remote newsletter flag, then false; for
            // example, a null override and a config with enabled = true give true.
            val enabled = debugRepository.getEnabledOverride() ?: externalConfig.getNewsletterConfig()?.enabled ?: false
            val requestObject = RequestAuth.generateRequestObject(enabled)
            val response = tvSpidInterface.login(requestObject) as LoginRequestObject

            TvLogger.logDebug(logTag(), "Response: $response")

            // Index 0 throws on an empty result, which the catch below reports as a failed login.
            val user = (response.result[0]) as UserLoginResult

            TvLogger.logDebug(logTag(), "User: $user")

            val account = AuthResult(
                user.accessKey,
                user.spidUserId,
                user.userId,
                user.info.email,
                extraInfo = user.info,
                isNewUser = user.isNewUser
            )

            TvLogger.logDebug(logTag(), "Account: $account")
            TvLogger.logDebug(logTag(), "Successfully logged in")

            // onAuthResultUser passes origin.orEmpty(), so an origin that was never set arrives
            // here as "".
            mAnalytics.get().onLoginCompleted(origin ?: "", account.isNewUser)
            mPulse.trackOrigin(origin, account.isNewUser)
            mLoginEventsSubject.onNext(LoginState.Success(account, origin))
        } catch (ex: Exception) {
            TvLogger.logDebug(logTag(), "Exception: $ex")
            mLoginEventsSubject.onNext(LoginState.Failed(ex, origin))
        }
    }

  /**
   * Locks on this, the same monitor isLoggedIn uses.
   */
  @Synchronized
  fun resolveActiveAccount(): AuthResult? = activeAccount

  // The form most callers use.
  fun getActiveAccount(): AuthResult? = resolveActiveAccount()

    /**
     * Not synchronized; called from the main-thread observer in init and from logout.
     */
    fun setActiveAccount(value: AuthResult?) {
        activeAccount = value
        activeUser =
            value?.let(AccountState::Authenticated) ?: AccountState.Anonymous()
    }

    private fun mapLoginState(loginState: LoginState<AuthResult>): Observable<AccountManagerEvent> {
        return when (loginState) {
            is LoginState.Started -> Observable.just(AccountManagerEvent.LoginStarted())
            is LoginState.Success -> Observable.just(AccountManagerEvent.LoggedIn(loginState.account))
            is LoginState.Failed -> Observable.just(AccountManagerEvent.LoginError(loginState.throwable))
        }
    }

    fun getAccountEvents(): Observable<AccountManagerEvent> = accountManagerEventsSubject

    /**
     * Emits Started before launching the auth screen; the outcome returns through the
     * AuthResultLiveData observer, not through this call.
     */
    fun startAuthentication(activity: Activity, origin: String) {
        this.origin = origin

        mLoginEventsSubject.onNext(LoginState.Started())

        val authIntent = obleraAccountClient.getAuthenticationIntent(activity)

        activity.startActivity(authIntent)
    }

    fun startSimplifiedLogin(activity: AppCompatActivity, origin: String) {
        this.origin = origin

        mLoginEventsSubject.onNext(LoginState.Started())

        // The coroutine is not tied to the activity, hence the finishing/destroyed check; an
        // IllegalStateException from showing the prompt is only logged, and other exceptions are
        // not caught here.
        GlobalScope.launch {
            try {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    obleraAccountClient.requestLoginPrompt(activity, activity.supportFragmentManager, trackAuth = true)
                }
            } catch (ex: IllegalStateException) {
                TvLogger.logVerbose(logTag(), "Failed to show login prompt: ${ex.message}")
            }
        }
    }

    /**
     * Only CancelledByUser produces an account event; AuthInProgress reports analytics only when
     * an origin has been recorded.
     */
    private fun handleAuthState(error: NotAuthed) {
        when (error) {
            is NotAuthed.NoLoggedInUser -> {
                TvLogger.logDebug(logTag(), "No logged-in user")
            }
            is NotAuthed.CancelledByUser -> {
                TvLogger.logDebug(logTag(), "Login cancelled")
                accountManagerEventsSubject.onNext(AccountManagerEvent.LoginCancelled())
            }
            is NotAuthed.AuthInProgress -> {
                TvLogger.logDebug(logTag(), "Auth in progress")

                origin?.let { mAnalytics.get().onLoginStarted() }
                origin?.let { mPulse.trackOriginOpen(it) }
            }
            is NotAuthed.LoginFailed -> {
                TvLogger.logDebug(logTag(), "Something went wrong: ${error.error}")
                Logger.log("AUTH", error.error.toString())
            }
        }
    }

    /**
     * The starting state comes from activeAccount at call time, after which only LoggedIn and
     * LoggedOut change it; the filter makes the else branch unreachable. AccountState subclasses
     * are not data classes, so distinctUntilChanged compares by identity and drops only the same
     * instance twice in a row.
     */
    fun observeAccountState(): Observable<AccountState> {
        val activeAccount = activeAccount

        val initialAccountState = when (activeAccount) {
            null -> AccountState.Anonymous()
            else -> AccountState.Authenticated(activeAccount)
        }

        return accountManagerEventsSubject
            .filter { it is AccountManagerEvent.LoggedIn || it is AccountManagerEvent.LoggedOut }
            .map { accountEvent ->
                when (accountEvent) {
                    is AccountManagerEvent.LoggedIn -> AccountState.Authenticated(accountEvent.account)
                    is AccountManagerEvent.LoggedOut -> AccountState.Anonymous()
                    else -> throw IllegalArgumentException("Unexpected AccountManagerEvent subclass!")
                }
            }.startWith(initialAccountState)
            .distinctUntilChanged()
    }

    val isLoggedIn: Boolean
        get() {
            synchronized(this) { return activeAccount != null }
        }

    /**
     * Picks the profile link by login state: the logged-in advertising link when an account is
     * active, otherwise the smart-ads information link.
     */
    fun getAppConfigValue() = if (isLoggedIn) {
        App.configValue.profile.advertisingLoggedInUserLink
    } else {
        App.configValue.profile.smartAdsInformationLink
    }

    /**
     * Clears the logged-in flag, then resumes the client's last user only to end the session: a
     * user goes to onLogoutUser, a storage error to onLogoutStorageError.
     */
    fun resumeSession() {
        AppPrefs.setLoggedInToSpid(App.context, false)

        obleraAccountClient.resumeLastLoggedInUser { either ->
            either.onSuccess(::onLogoutUser)
            either.onFailure(::onLogoutStorageError)
        }
    }

    /**
     * Local state is still cleared and LoggedOut emitted even though the stored user could not be
     * read.
     */
    private fun onLogoutStorageError(e: StorageError) {
        App.showLongToastRes(StringIds.LOGOUT_FAILED)
        logout()
        accountManagerEventsSubject.onNext(AccountManagerEvent.LoggedOut())
    }

    /**
     * A null user still gets the local logout but is reported as LogoutError, which
     * observeAccountState ignores, so that stream emits no Anonymous in this case.
     */
    private fun onLogoutUser(user: User?) {
        user?.logout()
        logout()
        accountManagerEventsSubject.onNext(
            if (user == null) {
                AccountManagerEvent.LogoutError(IllegalArgumentException("Oblera Account User should not be null at this point"))
            } else AccountManagerEvent.LoggedOut()
        )
    }

    /**
     * The backend logout is fire-and-forget; a failure is only logged and reported, and local
     * state is cleared regardless.
     */
    private fun onLogoutFailure(e: Throwable) {
        TvLogger.logError(logTag(), "Failed to post logout", e)
        Logger.error("Failed to post logout")
        Logger.report(e)
    }

    private fun onLogoutResponse(responseBody: ResponseBody) {
        TvLogger.logDebug(logTag(), "logoutUser -> response: %s", ResponseLogger.format(responseBody))
    }

    private fun observeAuthResultLiveData() {
        val resultLiveData = AuthResultLiveData
            .get(obleraAccountClient)

        // observeForever has no lifecycle owner, and nothing here removes the observer, so it
        // stays for as long as the LiveData holds it.
        resultLiveData.observeForever { result ->
            result.onSuccess(::onAuthResultUser)
            result.onFailure(::onNotAuthed)
        }
    }

    private fun onAuthResultUser(user: User) {
        // Guards against re-login while an account exists; a fresh Started is emitted even if a
        // start method already sent one.
        if (activeAccount == null) {
            // No active account yet: resolve the logged-in user against the backend
            mLoginEventsSubject.onNext(LoginState.Started())
            GlobalScope.launch { login(origin.orEmpty()) }
        }
    }

    private fun onNotAuthed(error: NotAuthed) {
        handleAuthState(error)
    }

    /**
     * Does nothing without an active account. The request body is built from the access key before
     * local state is cleared, and the request runs on the io scheduler without its disposable
     * being kept. LoggedOut is not emitted here; onLogoutUser and onLogoutStorageError emit it,
     * the LoginError path does not.
     */
    private fun logout() {
        activeAccount?.let { acc ->
            TvLogger.logInfo(logTag(), "Logout: $acc")

            val request = LoginRequestObject.Builder()
                .setAccessKey(acc.accessKey)
                .setAirshipChannelId(TagSyncManager.airshipChannelId)
                .build()
                .convertToBodyParams()
                .body

            if (null != request) {
                mTvApiInterface.logout(request)
                    .subscribeOn(Schedulers.io())
                    .subscribe(::onLogoutResponse, ::onLogoutFailure)
            } else {
                TvLogger.logWarning(logTag(), "Failed to create logout body")
            }

            mPulse.setUserAnonymous()
            mUserSettingsDataCache.clear()
            mAccountStorage.clearAccount()
            setActiveAccount(null)
            // Resetting the timestamp to 0 lets the simplified login prompt be treated as never
            // shown.
            AppPrefs.setSimplifiedLoginLastShown(App.context, 0L)
        }
    }

    /**
     * Calls onSuccess for the first LoggedIn that arrives while the trigger's latest value is
     * true, then resets the trigger and completes via take(1). withLatestFrom drops events until
     * clickTrigger has a value; for example, with the trigger at true, LoginStarted is filtered
     * out and the following LoggedIn fires onSuccess once. The caller owns the subscription
     * through disposables.
     */
    fun subscribeToTrigger(
        clickTrigger: BehaviorSubject<Boolean>,
        onSuccess: () -> Unit,
        disposables: CompositeDisposable
    ) {
        getAccountEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .withLatestFrom(clickTrigger) { accountEvent, loginTriggerActiveRightNow ->
                Pair(accountEvent, loginTriggerActiveRightNow)
            }
            .filter {
                val accountEvent = it.first
                val loginTriggerActiveRightNow = it.second
                (accountEvent is AccountManagerEvent.LoggedIn && loginTriggerActiveRightNow)
            }.take(1)
            .subscribe({
                onSuccess()
                clickTrigger.onNext(false) //reset button click state
            }, {
                // ignore failure
            }, {
                // nothing to do on complete
            }).addTo(disposables)

    }
}

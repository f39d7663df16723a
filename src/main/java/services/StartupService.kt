/*
 * Runs the app's startup sequence as one RxJava chain of steps, each recording its success in a
 * shared StartupResult of boolean flags, and emits one verdict that is true only when every flag
 * checked by isAllSucceeded is set. Each step skips its work when its flag is already true, so
 * calling observeStartupCompletion again repeats only the steps that have not yet succeeded. The
 * constructor subscribes to account events; each event clears the favorites, remind and
 * user-settings caches, swaps in a fresh StartupResult, and then runs the whole chain again. An
 * error in most steps ends the chain with false, while device setup and reminders record their
 * failure and let later steps continue.
 */
package services

import app.ads2.AdConfigurator
import channels.ChannelsRepository
import com.torlatra.app.App
import com.torlatra.app.TvLogger
import com.torlatra.app.account.AccountManager
import com.torlatra.app.core.api.models.NotificationDeviceResponse
import com.torlatra.app.remind.RemindManager2
import com.urbanairship.UAirship
import app.externalconfig.ExternalConfigSettings
import app.favorites2.FavoritesRepository
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import app.util2.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import migration.MigrationService
import io.reactivex.observers.DisposableObserver
import app.reminders3.Reminder
import app.reminders3.ReminderRepository
import app.playprovider.PlayProviderRepository
import app.startup.StartupCoordinator
import io.reactivex.schedulers.Schedulers
import usersettings.UserSettingsRepository

class StartupService(
        private val mExternalConfig: ExternalConfigSettings,
        private val mFavoritesManager: FavoritesRepository,
        private val mRemindManager: RemindManager2,
        private val mMigrationService: MigrationService,
        private val mChannelsRepository: ChannelsRepository,
        private val mPlayProvidersSettingsRepository: PlayProviderRepository,
        private val mUserSettingsRepository: UserSettingsRepository,
        private val mAccountManager: AccountManager,
        private val mRemindersManager: ReminderRepository) : StartupCoordinator {

    /**
     * Progress of the current startup run; steps mutate this one object in place, and only
     * resetStartupState replaces it.
     */
    private var startupResult: StartupResult = StartupResult()

    init {
        // Because doOnNext runs before flatMap, each account event clears the state before
        // runStartup reads startupResult, so the new run starts with every flag false and repeats
        // every step.
        mAccountManager.getAccountEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resetStartupState(it) }
                .flatMap { runStartup() }
                .safeSubscribe(object : DisposableObserver<Boolean>() {
                    // All events are ignored; the useful work happens in the chain's side effects.
                    override fun onNext(next: Boolean) {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * The event itself is not inspected; any account event triggers the same reset.
     */
    private fun resetStartupState(accountManagerEvent: AccountManager.AccountManagerEvent) {
        mFavoritesManager.resetFetchTime()
        mRemindManager.reset()
        mUserSettingsRepository.clearCache()

        // A new object is needed because skipped steps are decided by the flags, and the old
        // object would still hold true values from the previous run.
        startupResult = StartupResult()
    }

    override fun observeStartupCompletion(): Observable<Boolean> = runStartup()

    /**
     * The StartupResult is read when this method is called and then passed along the flatMap
     * chain, so all steps of one run share a single object. The order matters: deep-link setup
     * uses the external config flag, so config must come first. doOnComplete sits before
     * onErrorReturn, so finishStartup runs only when no step threw.
     */
    fun runStartup(): Observable<Boolean> {
        return fetchExternalConfig(startupResult)
                .flatMap { setUpDeepLinks(it) }
                .flatMap { setUpAdManager(it) }
                .flatMap { runMigrations(it) }
                .flatMap { fetchFavorites(it) }
                .flatMap { setUpNotifications(it) }
                .flatMap { makeDeviceSetup(it) }
                .flatMap { makeRemindersFetch(it) }
                .flatMap { makeChannelsAndPlayProvidersFetch(it) }
                .flatMap { syncUserSettings(it) }
                .map(::isAllSucceeded)
                .doOnComplete(::finishStartup)
                .onErrorReturn(::handleStartupError)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
    }

    private fun fetchExternalConfig(startupResult: StartupResult): Observable<StartupResult> {
        return when {
            // Already fetched in an earlier run of the chain, so no new request is made.
            startupResult.isResultExternalConfig -> Observable.just(startupResult)
            else -> mExternalConfig
                    .observeStartup()
                    .map { applyExternalConfigResult(startupResult, it) }
        }
    }

    private fun setUpDeepLinks(startupResult: StartupResult): Observable<StartupResult> {
        return when {
            !startupResult.isResultSetUpDeepLinks -> {
                // Runs synchronously and stores whatever App.setupDeepLinks returns; if external
                // config failed, false is passed here rather than skipping the step.
                startupResult.isResultSetUpDeepLinks = App.setupDeepLinks(startupResult.isResultExternalConfig)
                Observable.just(startupResult)
            }
            else -> Observable.just(startupResult)
        }
    }

    private fun setUpAdManager(startupResult: StartupResult): Observable<StartupResult> {
        return when {
            !startupResult.isResultAdManagerSetup -> {
                // Synchronous; a false result leaves the flag unset, so a later run tries again.
                startupResult.isResultAdManagerSetup = AdConfigurator.ensureInitialized()
                Observable.just(startupResult)
            }
            else -> Observable.just(startupResult)
        }
    }

    private fun runMigrations(startupResult: StartupResult): Observable<StartupResult> {
        return when {
            startupResult.isResultMigrations -> Observable.just(startupResult)
            else -> mMigrationService
                    .migrate()
                    .map { applyMigrationsResult(startupResult, it) }
        }
    }

    private fun fetchFavorites(startupResult: StartupResult): Observable<StartupResult> {
        return when {
            startupResult.isResultFavorites -> Observable.just(startupResult)
            else -> mFavoritesManager.fetchFavoritesDeferred()
                    .map { applyFavoritesResult(startupResult, it) }
        }
    }

    private fun setUpNotifications(startupResult: StartupResult): Observable<StartupResult> {
        return when {
            startupResult.isResultNotifications -> Observable.just(startupResult)
            else -> mRemindManager
                    .observeRemind(null)
                    .map { applyNotificationsResult(startupResult, it) }
        }
    }

    private fun makeDeviceSetup(startupResult: StartupResult): Observable<StartupResult> {
        return when {
            // fromCallable defers the blocking call until subscription, and onErrorReturn turns
            // any thrown error into a false flag instead of ending the whole chain.
            startupResult.isResultDeviceSetup -> Observable.just(startupResult)
            else -> Observable.fromCallable(::fetchDeviceSetupBlocking)
                    .map { applyDeviceSetupResult(startupResult, it) }
                    .onErrorReturn { applyDeviceSetupError(startupResult, it) }
        }
    }

    private fun fetchDeviceSetupBlocking(): Result<NotificationDeviceResponse> {
        // runBlocking holds the subscribing thread until the suspend call returns.
        return runBlocking { mRemindersManager.getNotificationDevice() }
    }

    private fun makeRemindersFetch(startupResult: StartupResult): Observable<StartupResult> {
        return when {
            startupResult.isResultReminders -> Observable.just(startupResult)
            // Without an account there is nothing to fetch, so this step counts as done
            mAccountManager.getActiveAccount() == null -> {
                startupResult.isResultReminders = true
                Observable.just(startupResult)
            }
            else -> Observable.fromCallable(::fetchRemindersBlocking)
                    .map { applyRemindersResult(startupResult, it) }
                    .onErrorReturn { applyRemindersError(startupResult, it) }
        }
    }

    private fun fetchRemindersBlocking(): List<Reminder> {
        // Blocks like fetchDeviceSetupBlocking; the argument true is passed as is to getReminders.
        return runBlocking { mRemindersManager.getReminders(true) }
    }

    private fun syncUserSettings(startupResult: StartupResult): Observable<StartupResult> {
        return when {
            startupResult.isResultUserSettings -> Observable.just(startupResult)
            else -> mUserSettingsRepository
                    .observeLoggedIn()
                    .map { applyUserSettingsResult(startupResult, it) }
        }
    }

    /**
     * Channels and play providers are fetched independently and combined with zip, which emits
     * once both have produced a value. If either source errors, zip errors, and the whole chain
     * falls through to handleStartupError.
     */
    private fun makeChannelsAndPlayProvidersFetch(startupResult: StartupResult): Observable<StartupResult> {
        TvLogger.logInfo("notification:tags:behaviour", "makeChannelsAndLormeVikFetch")
        // Urban Airship starts listening once both fetches have emitted
        return Observable
                .zip(when {
                    startupResult.isResultChannels -> Observable.just(startupResult)
                    else -> mChannelsRepository
                            .fetchAndCacheChannels()
                            .map { applyChannelsResult(startupResult, it) }
                            .toObservable()
                }, when {
                    startupResult.isResultPlayProviders -> Observable.just(startupResult)
                    else -> mPlayProvidersSettingsRepository
                            .fetchProviders()
                            .map { applyPlayProvidersResult(startupResult, it) }
                            .toObservable()
                }) { _, _ ->
                    UAirship.L().m().I()
                    TvLogger.logInfo("notification:tags:behaviour", "UrbanAirshipReceiver started listening")
                    // Both zip inputs map onto the same startupResult object, so the function
                    // ignores them and returns the shared instance.
                    startupResult
                }
    }

    private fun finishStartup() {
        // Reached only on normal completion, not after an error, which onErrorReturn turns into
        // false further down the chain.
        mExternalConfig.notifyListener()
    }

    private fun isAllSucceeded(startupResult: StartupResult): Boolean {
        // Ten flags are joined with AND. For example, if every step succeeds except favorites, the
        // result is false. isResultChannels is not part of this check.
        return startupResult.isResultSetUpDeepLinks
                && startupResult.isResultAdManagerSetup
                && startupResult.isResultExternalConfig
                && startupResult.isResultFavorites
                && startupResult.isResultNotifications
                && startupResult.isResultDeviceSetup
                && startupResult.isResultReminders
                && startupResult.isResultPlayProviders
                && startupResult.isResultMigrations
                && startupResult.isResultUserSettings
    }

    /**
     * Turns any uncaught error into a false verdict, so subscribers always receive a Boolean
     * rather than an error event. It logs the current startupResult to show which steps had
     * finished.
     */
    private fun handleStartupError(throwable: Throwable): Boolean {
        TvLogger.logError(TAG, "Failed to run fetchNecessaryData. StartupResult: %s", throwable, startupResult)
        Logger.logError(TAG, "Failed to run fetchNecessaryData. StartupResult: $startupResult")
        Logger.logException(throwable)

        // Every entry collected by TvLogger is written out as two warnings, its tag followed by
        // its message.
        TvLogger
                .getEntries()
                .forEach {
                    Logger.logWarning("TvApiException", it.tag)
                    Logger.logWarning("TvApiException", it.message)
                }

        return false
    }

    private fun applyExternalConfigResult(startupResult: StartupResult, value: Boolean): StartupResult {
        startupResult.isResultExternalConfig = value

        return startupResult
    }

    private fun applyMigrationsResult(startupResult: StartupResult, value: Boolean): StartupResult {
        startupResult.isResultMigrations = value

        return startupResult
    }

    private fun applyFavoritesResult(startupResult: StartupResult, value: Boolean): StartupResult {
        startupResult.isResultFavorites = value

        return startupResult
    }

    private fun applyNotificationsResult(startupResult: StartupResult, value: Boolean): StartupResult {
        startupResult.isResultNotifications = value

        return startupResult
    }

    private fun applyDeviceSetupResult(startupResult: StartupResult, result: Result<NotificationDeviceResponse>): StartupResult {
        // A failed Result sets the flag to false without throwing; thrown errors go through
        // applyDeviceSetupError instead.
        startupResult.isResultDeviceSetup = result.isSuccess

        return startupResult
    }

    private fun applyDeviceSetupError(startupResult: StartupResult, error: Throwable): StartupResult {
        TvLogger.logError(TAG, "Failed to setup device", error)
        startupResult.isResultDeviceSetup = false

        return startupResult
    }

    private fun applyChannelsResult(startupResult: StartupResult, value: List<Any>): StartupResult {
        // The list is only checked for being empty: an empty channel list counts as failure, and
        // one or more entries count as success.
        startupResult.isResultChannels = !value.isEmpty()

        return startupResult
    }

    private fun applyRemindersResult(startupResult: StartupResult, value: List<Reminder>): StartupResult {
        // Any list that arrives, even an empty one, marks reminders as done; only a thrown error
        // marks them as failed.
        startupResult.isResultReminders = true

        return startupResult
    }

    private fun applyRemindersError(startupResult: StartupResult, value: Throwable): StartupResult {
        TvLogger.logError(TAG, "Failed to fetch reminders", value)
        startupResult.isResultReminders = false

        return startupResult
    }

    private fun applyPlayProvidersResult(startupResult: StartupResult, value: List<Any>): StartupResult {
        // Same rule as channels: an empty provider list marks this step as not succeeded.
        startupResult.isResultPlayProviders = !value.isEmpty()

        return startupResult
    }

    private fun applyUserSettingsResult(startupResult: StartupResult, value: Boolean): StartupResult {
        startupResult.isResultUserSettings = value

        return startupResult
    }

    /**
     * Every flag starts false, so a fresh instance makes every step in runStartup do its work.
     */
    private class StartupResult(
            var isResultSetUpDeepLinks: Boolean = false,
            var isResultAdManagerSetup: Boolean = false,
            var isResultExternalConfig: Boolean = false,
            var isResultFavorites: Boolean = false,
            var isResultNotifications: Boolean = false,
            var isResultReminders: Boolean = false,
            var isResultMigrations: Boolean = false,
            var isResultChannels: Boolean = false,
            var isResultPlayProviders: Boolean = false,
            var isResultUserSettings: Boolean = false,
            var isResultDeviceSetup: Boolean = false) {

        override fun toString(): String {
            // The text lists only some of the flags, using the labels exactly as written here;
            // handleStartupError puts this text into the error logs.
            return "StartupResult{" +
                    "resultExternalConfig=" + isResultExternalConfig +
                    ", resultFavorites=" + isResultFavorites +
                    ", resultNotifications=" + isResultNotifications +
                    ", resultScheduledNotifications=" + isResultReminders +
                    ", resultDeviceSetup=" + isResultDeviceSetup +
                    ", resultMigrations=" + isResultMigrations +
                    ", resultBradeVik=" + isResultPlayProviders +
                    ", resultUserSettings=" + isResultUserSettings +
                    '}'
        }
    }

    companion object {
        /**
         * The simple class name, used as the log tag by every logging call in this class.
         */
        private val TAG: String = StartupService::class.java.simpleName
    }
}

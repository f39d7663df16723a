/*
 * Holds the profile screen's UI model in a MutableStateFlow that callers read through stateFlow.
 * Until init() runs, the model carries placeholder flags and no-op actions. init() starts two
 * sources of updates. A coroutine fetches the active account and copies configuration flags, the
 * version name and the real action callbacks into the model. An Rx subscription to account events
 * flips loggedIn. Each action callback forwards to one ScreenListener method. The Rx subscription
 * is kept in a CompositeDisposable that onCleared clears.
 */
package app.profile.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.deps.AppDependencies
import app.feedback.ProfileConfiguration
import app.ui.callbacks.ScreenListener
import com.torlatra.app.account.AccountManager
import com.torlatra.app.DeviceUtils
import com.torlatra.app.account.AuthResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import tracking.Analytics

internal class ProfileViewModel(
    private val navigator: ScreenListener,
    private val accountManager: AccountManager,
    private val profileConfiguration: ProfileConfiguration,
    private val analytics: Analytics,
    private val pulse: AnalyticsTracker,
    private val appConfiguration: AppDependencies
) : ViewModel() {

    /**
     * This is the same object as stateSubject, typed as StateFlow so callers can collect it but
     * cannot assign its value.
     */
    val stateFlow: StateFlow<ProfileUiModel>
        get() = state

    private val loggedInSubject = BehaviorSubject.createDefault(false)

    // Actions do nothing until init() has filled in the real state.
    private val stateSubject = MutableStateFlow(
        ProfileUiModel(
            loginEnabled = true,
            loggedIn = false,
            personalDataPolicyEnabled = true,
            cookiePolicyEnabled = false,
            termsOfUseEnabled = false,
            appVersionName = "",
            loginAction = {},
            logoutAction = {},
            accountAction = {},
            pushSettingsAction = {},
            cookiesSettingsAction = {},
            advertisingPolicyAction = {},
            psuiAction = {},
            feedbackAction = {},
            personalDataPolicyAction = {},
            cookiePolicyAction = {},
            userPolicyAction = {},
            debugMenuAction = {},
            phone = !DeviceUtils.hasWideLayout(),
        )
    )

    private val state: StateFlow<ProfileUiModel> = stateSubject

    private val disposables = CompositeDisposable()

    /**
     * Always false; nothing in this class changes it.
     */
    val isAccountSwitchEnabled: Boolean
        get() = false

    /**
     * Each call launches another fetch and adds another subscription, so calling it twice doubles
     * the event handling.
     */
    fun init() {
        viewModelScope.launch {
            // A null result means no account, which buildState turns into loggedIn = false.
            val accountState = accountManager.getActiveAccount()
            // buildState sets loggedIn from this fetch, so it overwrites any loggedIn value an
            // account event wrote before the fetch returned.
            stateSubject.updateState { current -> buildState(accountState, current) }
        }
        // Events are observed on the main thread, so the handlers update stateSubject there. After
        // an error the stream ends, and later account events no longer reach the model.
        accountManager.getAccountEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleAccountState, ::handleAccountError)
            .addTo(disposables)
    }

    override fun onCleared() {
        // Disposes the account-event subscription; viewModelScope cancels the fetch coroutine on
        // its own.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Only sends two analytics calls; it does not dispose subscriptions or change the state.
     */
    fun release() {
        analytics.onSettingsOpened()
        pulse.trackSearchStart()
    }

    /**
     * Each do* handler below forwards to a single ScreenListener callback. The UI can reach them
     * only after buildState has put them into the model.
     */
    private fun doAccount() {
        navigator.onShow()
    }

    private fun doAdvertisingPolicy() {
        navigator.onDismiss()
    }

    private fun doCookiePolicy() {
        navigator.onDestroy()
    }

    private fun doCookiesSettings() {
        navigator.onRefresh()
    }

    private fun doDebugMenu() {
        navigator.onClose()
    }

    private fun doFeedback() {
        navigator.onStart()
    }

    private fun doLogin() {
        // Passes the looked-up login label, or an empty string when the lookup returns null.
        navigator.onNavigate(analytics.getString(com.torlatra.app.StringIds.profile_profile_Login_button) ?: "")
    }

    private fun doLogout() {
        navigator.onResume()
    }

    private fun doPSUI() {
        navigator.onRetry()
    }

    private fun doPersonalDataPolicy() {
        navigator.onStop()
    }

    private fun doPushSettings() {
        navigator.onBack()
    }

    private fun doUserPolicy() {
        navigator.onPause()
    }

    /**
     * Copies current, so loginEnabled and phone keep their values from the initial model. For
     * example, a non-null accountState with the terms-of-use flag on gives loggedIn = true and
     * termsOfUseEnabled = true.
     */
    private fun buildState(
        accountState: AuthResult?,
        current: ProfileUiModel
    ): ProfileUiModel {
        val isLoggedIn = accountState != null
        val originalCookiePolicyEnabled = profileConfiguration.isCookiePolicyEnabled
        val cookiePolicyEnabled = originalCookiePolicyEnabled

        return current.copy(
            loggedIn = isLoggedIn,
            personalDataPolicyEnabled = profileConfiguration.isPersonalDataPolicyEnabled,
            cookiePolicyEnabled = cookiePolicyEnabled,
            termsOfUseEnabled = profileConfiguration.isTermsOfUseEnabled,
            appVersionName = appConfiguration.appVersionName,
            loginAction = ::doLogin,
            logoutAction = ::doLogout,
            accountAction = ::doAccount,
            pushSettingsAction = ::doPushSettings,
            cookiesSettingsAction = ::doCookiesSettings,
            advertisingPolicyAction = ::doAdvertisingPolicy,
            psuiAction = ::doPSUI,
            feedbackAction = ::doFeedback,
            personalDataPolicyAction = ::doPersonalDataPolicy,
            cookiePolicyAction = ::doCookiePolicy,
            userPolicyAction = ::doUserPolicy,
            debugMenuAction = ::doDebugMenu
        )
    }

    /**
     * LoginStarted and any unmatched event type leave the model unchanged.
     */
    private fun handleAccountState(event: AccountManager.AccountManagerEvent) {
        when (event) {
            is AccountManager.AccountManagerEvent.LoginStarted -> Unit
            is AccountManager.AccountManagerEvent.LoggedIn -> stateSubject.updateState(::markLoggedIn)
            is AccountManager.AccountManagerEvent.LoggedOut -> stateSubject.updateState(::resetState)
            else -> Unit
        }
    }

    /**
     * The throwable is ignored, so the model keeps whatever values it last had.
     */
    private fun handleAccountError(throwable: Throwable) {}

    /**
     * Only loggedIn changes; the flags and actions set by buildState stay as they are.
     */
    private fun markLoggedIn(current: ProfileUiModel): ProfileUiModel = current.copy(loggedIn = true)

    /**
     * Logging out keeps the installed actions and flags and only clears loggedIn.
     */
    private fun resetState(current: ProfileUiModel): ProfileUiModel = current.copy(loggedIn = false)
}

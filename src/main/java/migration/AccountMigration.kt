/*
 * migrate does the check and clearing lazily and signals completion with true, while isPending and
 * markHandled read and lower a flag that migrate raises. migrate never lowers the flag, so once
 * raised it stays raised, across restarts, until markHandled runs.
 */
package migration

import android.content.Context
import app.analytics2.AnalyticsTracker
import app.modules2.ModulesPreferences
import app.settings2.UserSettingsCache
import com.torlatra.app.account.AccountManager
import com.torlatra.app.account.AccountStorage
import io.reactivex.Observable

/**
 * Moves the stored login over to the account service: an account stored by an older version
 * without the account service's user id can't be carried over, so it is logged out, the user
 * settings and modules kept for it are cleared, and the app asks the user to log in again
 * (isPending until the logged-out dialog is answered and markHandled is called).
 */
class AccountMigration(
    context: Context,
    private val accountManager: AccountManager,
    private val accountStorage: AccountStorage,
    private val userSettingsCache: UserSettingsCache,
    private val modulesPreferences: ModulesPreferences,
    private val analyticsTracker: AnalyticsTracker
) {
    private val preferences = context.getSharedPreferences("account_migration", Context.MODE_PRIVATE)

    /**
     * fromCallable runs the body at subscription, not when migrate is called; it emits true
     * whether or not anything was cleared, also when no account is stored, and a step that throws
     * becomes an error instead.
     */
    fun migrate(): Observable<Boolean> = Observable.fromCallable {
        val account = accountStorage.account
        if (account != null && account.spidUserId.isNullOrBlank()) {
            accountStorage.clearAccount()
            accountManager.setActiveAccount(null)
            userSettingsCache.clear()
            modulesPreferences.clear()
            analyticsTracker.trackLogout()
            // Set last, so if a clearing step throws the flag stays down; apply writes to disk
            // asynchronously, but later reads in this process already see the new value.
            preferences.edit().putBoolean(KEY_PENDING, true).apply()
        }
        true
    }

    fun isPending(): Boolean = preferences.getBoolean(KEY_PENDING, false)

    fun markHandled() {
        preferences.edit().putBoolean(KEY_PENDING, false).apply()
    }

    private companion object {
        const val KEY_PENDING = "pending"
    }
}

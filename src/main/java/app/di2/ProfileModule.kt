/*
 * Builds a TagSyncManager from the API interface, the account manager and a ReminderManager passed
 * as userPrefs. It has no scope, so each injection builds a new one.
 */
package app.di2

import app.reminder.ReminderManager
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiInterface
import dagger.Module
import dagger.Provides
import tags.TagSyncManager

@Module
internal class ProfileModule {
    @Provides
    fun provideProfileService(tvApiInterface: TvApiInterface, accountManager: AccountManager, userPrefs: ReminderManager): TagSyncManager {
        return TagSyncManager(tvApiInterface, accountManager, userPrefs)
    }
}

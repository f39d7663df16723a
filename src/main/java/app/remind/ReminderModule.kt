package app.remind

import app.favorites2.FavoritesRepository
import app.reminders3.ReminderRepository
import app.reminders3.RemindersManagerImpl
import com.torlatra.app.account.AccountManager
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.components.ApplicationScope
import com.torlatra.app.core.repository.NotificationsRepository
import com.torlatra.app.remind.LocalRemindRepository
import com.torlatra.app.remind.RemindManager
import com.torlatra.app.remind.RemindManager2
import dagger.Module
import dagger.Provides

@Module
class ReminderModule {

  /** One RemindManager2 for the app, which swaps its handler on the account's events. */
  @Provides
  @ApplicationScope
  fun provideReminders(
    accountManager: AccountManager,
    favoritesManager: FavoritesRepository,
    tvApiInterface: TvApiInterface,
  ): RemindManager2 = RemindManager2(accountManager, favoritesManager, tvApiInterface)

  /** The reminder calls of the remind sheets (RemindOptionsSheet) go to the account's RemindManager2. */
  @Provides
  fun provideRemindManager(reminders: RemindManager2): RemindManager = reminders

  /** One ReminderRepository for the app, with the local store that it migrates on login. */
  @Provides
  @ApplicationScope
  fun provideNotificationsManager(
    accountManager: AccountManager,
    notificationsRepository: NotificationsRepository,
  ): ReminderRepository = RemindersManagerImpl(
    accountManager,
    notificationsRepository,
    LocalRemindRepository()
  )
}

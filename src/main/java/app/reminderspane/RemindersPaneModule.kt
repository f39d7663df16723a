/*
 * Supplies the reminders pane's graph: a ReminderAction, and a ViewModelProvider.Factory that
 * builds RemindersPaneViewModel from the reminder repository, that action, the account manager and
 * the given coroutine scope.
 */
package app.reminderspane

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsTracker
import app.permissions.PulseResources
import app.remind.ReminderAction
import app.reminders2.RemindersPaneViewModel
import app.reminders3.ReminderRepository
import com.torlatra.app.account.AccountManager
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import resources.ResourcesRepository

/**
 * The module of RemindersPaneSubcomponent; its factory method takes an instance. It serves the
 * reminder pane's view model factory, with the methods that the checked-in factories
 * (app.reminders.injection.RemindersPane*Factory) call.
 */
@Module
class RemindersPaneModule {

    /**
     * ReminderAction is backed by PulseResources, built from the analytics tracker and the
     * resources repository.
     */
    @Provides
    fun provideReminderAction(store: AnalyticsTracker, dataSource: ResourcesRepository): ReminderAction =
        PulseResources(store, dataSource)

    /** The scope is the app's, so a reminder write outlives the pane. */
    @Provides
    fun provideViewModelFactory(
        store: ReminderRepository,
        repository: ReminderAction,
        account: AccountManager,
        scope: CoroutineScope
    ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // Every request builds a new RemindersPaneViewModel whatever modelClass is, so the cast
        // holds only when the pane's view model is asked for.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RemindersPaneViewModel(store, repository, account, scope) as T
    }
}

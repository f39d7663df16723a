/*
 * Dagger factory that produces the ViewModelProvider.Factory for the reminders pane. get()
 * resolves a ReminderRepository, a ReminderAction, an AccountManager and a CoroutineScope from its
 * providers, in that order. It hands them to RemindersPaneModule.provideViewModelFactory through
 * the static provideViewModel. create builds the factory from the module and the four providers.
 */
package app.reminders.injection;

import app.reminderspane.RemindersPaneModule;
import androidx.lifecycle.ViewModelProvider;

import app.remind.ReminderAction;
import app.reminders3.ReminderRepository;

import com.torlatra.app.account.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.features.reminders.injection.RemindersPaneScope")
public final class RemindersPaneViewModelFactory implements Factory<ViewModelProvider.Factory> {
    private final RemindersPaneModule module;

    private final Provider<ReminderRepository> storeProvider;

    private final Provider<ReminderAction> repositoryProvider;

    private final Provider<AccountManager> accountProvider;

    /**
     * Supplies the CoroutineScope that the module receives as its scheduler argument.
     */
    private final Provider<CoroutineScope> schedulerProvider;

    public RemindersPaneViewModelFactory(
            RemindersPaneModule module,
            Provider<ReminderRepository> storeProvider,
            Provider<ReminderAction> repositoryProvider,
            Provider<AccountManager> accountProvider,
            Provider<CoroutineScope> schedulerProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.repositoryProvider = repositoryProvider;
        this.accountProvider = accountProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // Each call resolves fresh dependencies and asks the module again; this class keeps no
        // instance between calls.
        return provideViewModel(
                module,
                storeProvider.get(),
                repositoryProvider.get(),
                accountProvider.get(),
                schedulerProvider.get());
    }

    public static RemindersPaneViewModelFactory create(
            RemindersPaneModule module,
            Provider<ReminderRepository> storeProvider,
            Provider<ReminderAction> repositoryProvider,
            Provider<AccountManager> accountProvider,
            Provider<CoroutineScope> schedulerProvider) {
        return
                new RemindersPaneViewModelFactory(module, storeProvider, repositoryProvider, accountProvider, schedulerProvider);
    }

    public static ViewModelProvider.Factory provideViewModel(
            RemindersPaneModule instance,
            ReminderRepository store,
            ReminderAction repository,
            AccountManager account,
            CoroutineScope scheduler) {
        // A null from the module method becomes a NullPointerException here instead of reaching
        // the injected site.
        return Preconditions.checkNotNullFromProvides(
                instance.provideViewModelFactory(store, repository, account, scheduler));
    }
}

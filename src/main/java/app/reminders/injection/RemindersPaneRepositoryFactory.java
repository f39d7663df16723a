/*
 * Dagger factory that builds the reminders-pane ReminderAction. Each get() pulls an
 * AnalyticsTracker and a ResourcesRepository from its providers and passes them to
 * RemindersPaneModule.provideReminderAction through the static provideRepository, which callers
 * can also use directly when they already hold the instances.
 */
package app.reminders.injection;

import app.reminderspane.RemindersPaneModule;
import app.analytics2.AnalyticsTracker;
import app.remind.ReminderAction;

import resources.ResourcesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.features.reminders.injection.RemindersPaneScope")
public final class RemindersPaneRepositoryFactory implements Factory<ReminderAction> {
    private final RemindersPaneModule module;

    private final Provider<AnalyticsTracker> storeProvider;

    private final Provider<ResourcesRepository> dataSourceProvider;

    public RemindersPaneRepositoryFactory(
            RemindersPaneModule module,
            Provider<AnalyticsTracker> storeProvider,
            Provider<ResourcesRepository> dataSourceProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public ReminderAction get() {
        // The providers are resolved on every call, and nothing is cached in this class.
        return provideRepository(module, storeProvider.get(), dataSourceProvider.get());
    }

    public static RemindersPaneRepositoryFactory create(
            RemindersPaneModule module,
            Provider<AnalyticsTracker> storeProvider,
            Provider<ResourcesRepository> dataSourceProvider) {
        return
                new RemindersPaneRepositoryFactory(module, storeProvider, dataSourceProvider);
    }

    public static ReminderAction provideRepository(
            RemindersPaneModule instance,
            AnalyticsTracker store,
            ResourcesRepository dataSource) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so injected sites never receive null.
        return Preconditions.checkNotNullFromProvides(instance.provideReminderAction(store, dataSource));
    }
}

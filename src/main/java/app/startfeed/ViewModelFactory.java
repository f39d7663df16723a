/*
 * Supplies ModuleOptions by passing a ResourcesRepository and an AccountManager to
 * StartFeedModule.provideNavigator. Unlike ProviderFactory in this package, this factory resolves
 * the AccountManager eagerly on every get() rather than through a Lazy. The module is called again
 * on each get(), and a null ModuleOptions raises NullPointerException.
 */
package app.startfeed;

import com.torlatra.app.account.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import home.modules.ModuleOptions;

import javax.inject.Provider;

import resources.ResourcesRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("com.torlatra.app.tableau.injection.StartFeedScope")
public final class ViewModelFactory implements Factory<ModuleOptions> {
    private final StartFeedModule module;
    private final Provider<ResourcesRepository> resourcesRepositoryProvider;
    private final Provider<AccountManager> accountProvider;

    public ViewModelFactory(StartFeedModule startFeedModule, Provider<ResourcesRepository> provider, Provider<AccountManager> provider2) {
        this.module = startFeedModule;
        this.resourcesRepositoryProvider = provider;
        this.accountProvider = provider2;
    }

    public static ViewModelFactory create(StartFeedModule startFeedModule, Provider<ResourcesRepository> provider, Provider<AccountManager> provider2) {
        return new ViewModelFactory(startFeedModule, provider, provider2);
    }

    /**
     * This static variant is for callers that already hold both dependencies. Its argument order
     * follows provideNavigator, with resources first and the account second.
     */
    public static ModuleOptions provideModuleOptions(StartFeedModule startFeedModule, ResourcesRepository resourcesRepository, AccountManager accountManager) {
        return Preconditions.checkNotNullFromProvides(startFeedModule.provideNavigator(resourcesRepository, accountManager));
    }

    @Override
    public ModuleOptions get() {
        return provideModuleOptions(this.module, this.resourcesRepositoryProvider.get(), this.accountProvider.get());
    }
}

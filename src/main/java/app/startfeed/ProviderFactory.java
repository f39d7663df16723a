/*
 * Produces a ModuleAnalyticsTracker from StartFeedModule.provideAnalytics, giving it an Analytics,
 * an AnalyticsTracker, a ResourcesRepository and a deferred AccountManager. get() resolves the
 * first three providers at once. The AccountManager provider is wrapped with DoubleCheck.lazy, so
 * the module gets a handle it can resolve later or never. A null tracker from the module raises
 * NullPointerException.
 */
package app.startfeed;

import app.analytics2.AnalyticsTracker;

import com.torlatra.app.account.AccountManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import home.modules.ModuleAnalyticsTracker;

import javax.inject.Provider;

import tracking.Analytics;

import resources.ResourcesRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("com.torlatra.app.tableau.injection.StartFeedScope")
public final class ProviderFactory implements Factory<ModuleAnalyticsTracker> {
    private final StartFeedModule module;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<AnalyticsTracker> trackerProvider;
    private final Provider<ResourcesRepository> resourcesRepositoryProvider;
    /**
     * Kept as a Provider and never resolved directly in get(), so an AccountManager is created
     * only if the Lazy built from it is read.
     */
    private final Provider<AccountManager> accountProvider;

    public ProviderFactory(StartFeedModule startFeedModule, Provider<Analytics> provider, Provider<AnalyticsTracker> provider2, Provider<ResourcesRepository> provider3, Provider<AccountManager> provider4) {
        this.module = startFeedModule;
        this.analyticsProvider = provider;
        this.trackerProvider = provider2;
        this.resourcesRepositoryProvider = provider3;
        this.accountProvider = provider4;
    }

    public static ProviderFactory create(StartFeedModule startFeedModule, Provider<Analytics> provider, Provider<AnalyticsTracker> provider2, Provider<ResourcesRepository> provider3, Provider<AccountManager> provider4) {
        return new ProviderFactory(startFeedModule, provider, provider2, provider3, provider4);
    }

    public static ModuleAnalyticsTracker provideModuleAnalyticsTracker(StartFeedModule startFeedModule, Analytics analytics, AnalyticsTracker analyticsTracker, ResourcesRepository resourcesRepository, Lazy<AccountManager> lazy) {
        return Preconditions.checkNotNullFromProvides(startFeedModule.provideAnalytics(analytics, analyticsTracker, resourcesRepository, lazy));
    }

    @Override
    public ModuleAnalyticsTracker get() {
        // A new Lazy is built on every get(). It calls accountProvider.get() at most once and
        // returns that same instance afterwards, but Lazy objects from separate get() calls do not
        // share it.
        return provideModuleAnalyticsTracker(this.module, this.analyticsProvider.get(), this.trackerProvider.get(), this.resourcesRepositoryProvider.get(), DoubleCheck.lazy(this.accountProvider));
    }
}

/*
 * Builds the BroadcastDetailsInteractor for injection. get resolves a ResourcesRepository, an
 * Analytics and an AnalyticsTracker and hands them to the module's provideDetailsAnalytics, which
 * builds a ContentAnalyticsReporter from them. The presenter and view model factories each take
 * this binding through a Provider.
 */
package broadcastdetails;

import app.analytics2.AnalyticsTracker;
import tracking.Analytics;
import resources.ResourcesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Supplies the interactor for BroadcastDetailsScope. Providers are resolved on every get call; any
 * caching is left to the scoped binding.
 */
@ScopeMetadata("com.torlatra.app.details.broadcast.injection.BroadcastDetailsScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastDetailsModule_ProvideInteractorFactory implements Factory<BroadcastDetailsInteractor> {
  private final BroadcastDetailsModule module;

  // Yields the strings repository the reporter is built with.
  private final Provider<ResourcesRepository> repositoryProvider;

  // Despite the names, configProvider holds Analytics and errorReporterProvider holds
  // AnalyticsTracker. They are passed positionally in that order.
  private final Provider<Analytics> configProvider;

  // Third in every call, it becomes the module's pulseAnalytics parameter.
  private final Provider<AnalyticsTracker> errorReporterProvider;

  public BroadcastDetailsModule_ProvideInteractorFactory(BroadcastDetailsModule module,
      Provider<ResourcesRepository> repositoryProvider, Provider<Analytics> configProvider,
      Provider<AnalyticsTracker> errorReporterProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public BroadcastDetailsInteractor get() {
    // The three providers are resolved in declaration order on each call, and the module builds a
    // new reporter each time.
    return proxyProvideInteractor(module, repositoryProvider.get(), configProvider.get(), errorReporterProvider.get());
  }

  public static BroadcastDetailsModule_ProvideInteractorFactory create(
      BroadcastDetailsModule module, Provider<ResourcesRepository> repositoryProvider,
      Provider<Analytics> configProvider, Provider<AnalyticsTracker> errorReporterProvider) {
    // Stores the providers only; nothing is resolved until get.
    return new BroadcastDetailsModule_ProvideInteractorFactory(module, repositoryProvider, configProvider, errorReporterProvider);
  }

  // config and errorReporter arrive as the module's analytics and pulseAnalytics. Swapping them
  // would not compile, since their types differ.
  public static BroadcastDetailsInteractor proxyProvideInteractor(BroadcastDetailsModule instance,
      ResourcesRepository repository, Analytics config, AnalyticsTracker errorReporter) {
    // The module method d must not return null, or checkNotNullFromProvides throws.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailsAnalytics(repository, config, errorReporter));
  }
}

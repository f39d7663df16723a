/*
 * Supplies a DetailsScreenNavigator by calling ProgramListsModule.provideActionsPresenter with a
 * ResourcesRepository, an Analytics and an AnalyticsTracker. get() pulls one value from each of
 * the three providers and passes them through the static proxy, which rejects a null result from
 * the module method. The class keeps no instance, so each get() calls the module method again. The
 * constructor and create() build the same factory.
 */
package programlists.injection;

import app.analytics2.AnalyticsTracker;
import app.details.ui.DetailsScreenNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tracking.Analytics;
import resources.ResourcesRepository;

@ScopeMetadata("com.torlatra.app.play.programlists.injection.ProgramListsScope")
@DaggerGenerated
@QualifierMetadata
public final class ProvideActionsPresenterFactory implements Factory<DetailsScreenNavigator> {
  private final ProgramListsModule module;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ProvideActionsPresenterFactory(ProgramListsModule module,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public DetailsScreenNavigator get() {
    // Providers are resolved in parameter order, resources, analytics, then tracker, before the
    // module method is entered.
    return proxyProvideActionsPresenter(module, resourcesRepositoryProvider.get(), analyticsProvider.get(), analyticsTrackerProvider.get());
  }

  public static ProvideActionsPresenterFactory create(ProgramListsModule module,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ProvideActionsPresenterFactory(module, resourcesRepositoryProvider, analyticsProvider, analyticsTrackerProvider);
  }

  public static DetailsScreenNavigator proxyProvideActionsPresenter(ProgramListsModule instance,
      ResourcesRepository resourcesRepository, Analytics analytics,
      AnalyticsTracker analyticsTracker) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing presenter fails here rather than at the place it is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideActionsPresenter(resourcesRepository, analytics, analyticsTracker));
  }
}

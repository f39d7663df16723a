/*
 * Supplies a DetailActionListener by calling FragmentModule.provideAnalytics with a
 * ResourcesRepository and an AnalyticsTracker, each read from one of the two stored providers.
 * get() reads both providers and hands their values to the static provide method. That method
 * throws if the module returns null. create() is a static alternative to the constructor.
 */
package app.fragment.inject;

import app.analytics2.AnalyticsTracker;

import callbacks.DetailActionListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import resources.ResourcesRepository;

@ScopeMetadata("com.torlatra.app.play.filtered.injection.PlayStartFilteredScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailActionListenerFactory implements Factory<DetailActionListener> {
  private final FragmentModule module;

  private final Provider<ResourcesRepository> serviceProvider;

  private final Provider<AnalyticsTracker> contextProvider;

  public DetailActionListenerFactory(FragmentModule module,
      Provider<ResourcesRepository> serviceProvider,
      Provider<AnalyticsTracker> contextProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DetailActionListener get() {
    // Both providers are queried and the module is called again on every get(), so this class
    // caches nothing; any reuse of the listener is up to the providers and the module.
    return provideDetailActionListener(module, serviceProvider.get(), contextProvider.get());
  }

  public static DetailActionListenerFactory create(FragmentModule module,
      Provider<ResourcesRepository> serviceProvider,
      Provider<AnalyticsTracker> contextProvider) {
    return new DetailActionListenerFactory(module, serviceProvider, contextProvider);
  }

  public static DetailActionListener provideDetailActionListener(FragmentModule instance,
      ResourcesRepository service, AnalyticsTracker context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(service, context));
  }
}

/*
 * Turns an Analytics instance into an EventLogger through AnalyticsModule.provideAnalyticsTracker.
 * get() fetches Analytics from its provider on every call. It passes that value to the static
 * provideInteractor, which returns the module's result after a null check.
 */
package app.di2;

import app.analytics.EventLogger;
import app.analytics2.AnalyticsModule;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tracking.Analytics;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ActivityScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InteractorFactory implements Factory<EventLogger> {
  private final AnalyticsModule module;

  // Source of the tracking Analytics object; reading it is put off until get() runs.
  private final Provider<Analytics> analyticsProvider;

  public InteractorFactory(AnalyticsModule module, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public EventLogger get() {
    return provideInteractor(module, analyticsProvider.get());
  }

  public static InteractorFactory create(AnalyticsModule module,
      Provider<Analytics> analyticsProvider) {
    return new InteractorFactory(module, analyticsProvider);
  }

  public static EventLogger provideInteractor(AnalyticsModule instance, Analytics analytics) {
    // A second call returns whatever the module produces again; this class keeps no instance
    // between calls.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsTracker(analytics));
  }
}

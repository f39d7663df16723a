/*
 * Produces a SearchRepository from three inputs, a SearchNetwork, a ReminderManager and a
 * DebugSettingsRepository, each pulled from its own provider and passed to
 * RepositoryModule.provideRepositoryG. get() gathers the values and hands them to the static
 * provideSearchRepository, which does the module call and the null check and can also take ready
 * values. Nothing is cached, so every get() repeats all three provider calls.
 */
package app.di2;

import app.api.SearchNetwork;
import app.reminder.ReminderManager;

import com.torlatra.app.core.repository.SearchRepository;
import com.torlatra.app.repository.debugsetting.DebugSettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link SearchRepository}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class DebugRepositoryFactory implements Factory<SearchRepository> {
  private final RepositoryModule module;

  private final Provider<SearchNetwork> dependencyProvider;

  private final Provider<ReminderManager> secondDependencyProvider;

  private final Provider<DebugSettingsRepository> thirdDependencyProvider;

  /**
   * Providers are stored unchecked; a null one fails only when get() calls it.
   */
  public DebugRepositoryFactory(RepositoryModule module,
      Provider<SearchNetwork> dependencyProvider,
      Provider<ReminderManager> secondDependencyProvider,
      Provider<DebugSettingsRepository> thirdDependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.secondDependencyProvider = secondDependencyProvider;
    this.thirdDependencyProvider = thirdDependencyProvider;
  }

  @Override
  public SearchRepository get() {
    // Arguments are evaluated left to right, so the SearchNetwork, ReminderManager and
    // DebugSettingsRepository providers are asked in that order; an exception in one skips those
    // after it.
    return provideSearchRepository(module, dependencyProvider.get(), secondDependencyProvider.get(), thirdDependencyProvider.get());
  }

  public static DebugRepositoryFactory create(RepositoryModule module,
      Provider<SearchNetwork> dependencyProvider,
      Provider<ReminderManager> secondDependencyProvider,
      Provider<DebugSettingsRepository> thirdDependencyProvider) {
    return new DebugRepositoryFactory(module, dependencyProvider, secondDependencyProvider, thirdDependencyProvider);
  }

  public static SearchRepository provideSearchRepository(RepositoryModule instance,
      SearchNetwork dependency, ReminderManager secondDependency, DebugSettingsRepository thirdDependency) {
    // A null from provideRepositoryG is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryG(dependency, secondDependency, thirdDependency));
  }
}

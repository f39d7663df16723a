/*
 * Produces the imported ProgramListRepository from an app.api.ProgramListRepository and a
 * ReminderManager via RepositoryModule.provideRepositoryE. The two types share a simple name, so
 * the app.api one is written fully qualified throughout, and the bare name always means the
 * returned type. get() feeds the static provideProgramListRepository, which does the module call
 * and the null check. Nothing is cached, so every get() calls both providers again.
 */
package app.di2;

import app.reminder.ReminderManager;

import com.torlatra.app.core.repository.ProgramListRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link ProgramListRepository}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class KeyRepositoryFactory implements Factory<ProgramListRepository> {
  private final RepositoryModule module;

  private final Provider<app.api.ProgramListRepository> dependencyProvider;

  private final Provider<ReminderManager> secondDependencyProvider;

  /**
   * Providers are stored without null checks; a null one fails only inside get().
   */
  public KeyRepositoryFactory(RepositoryModule module,
      Provider<app.api.ProgramListRepository> dependencyProvider,
      Provider<ReminderManager> secondDependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.secondDependencyProvider = secondDependencyProvider;
  }

  @Override
  public ProgramListRepository get() {
    // The app.api.ProgramListRepository is fetched before the ReminderManager on each call; swapping the
    // providers would not compile, since their types differ.
    return provideProgramListRepository(module, dependencyProvider.get(), secondDependencyProvider.get());
  }

  public static KeyRepositoryFactory create(RepositoryModule module,
      Provider<app.api.ProgramListRepository> dependencyProvider,
      Provider<ReminderManager> secondDependencyProvider) {
    return new KeyRepositoryFactory(module, dependencyProvider, secondDependencyProvider);
  }

  public static ProgramListRepository provideProgramListRepository(RepositoryModule instance,
      app.api.ProgramListRepository dependency, ReminderManager secondDependency) {
    // A null from provideRepositoryE becomes a NullPointerException, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryE(dependency, secondDependency));
  }
}

/*
 * Produces a ProgramListingRepository from a ProgramListingApi and a ReminderManager, fetched from
 * their providers and passed to RepositoryModule.provideProgramRepository. get() hands both to the
 * static provideProgramListingRepository, which does the module call and the null check and can
 * also be called directly. The factory keeps no instance, so every get() calls both providers
 * again.
 */
package app.di2;

import app.api.ProgramListingApi;
import app.reminder.ReminderManager;

import com.torlatra.app.core.repository.ProgramListingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link ProgramListingRepository}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class SessionRepositoryFactory implements Factory<ProgramListingRepository> {
  private final RepositoryModule module;

  private final Provider<ProgramListingApi> dependencyProvider;

  private final Provider<ReminderManager> secondDependencyProvider;

  /**
   * Stores the three references without null checks; a null provider fails only when get() runs.
   */
  public SessionRepositoryFactory(RepositoryModule module,
      Provider<ProgramListingApi> dependencyProvider,
      Provider<ReminderManager> secondDependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.secondDependencyProvider = secondDependencyProvider;
  }

  @Override
  public ProgramListingRepository get() {
    // The ProgramListingApi provider is asked first, then the ReminderManager provider, following
    // Java's left-to-right argument order.
    return provideProgramListingRepository(module, dependencyProvider.get(), secondDependencyProvider.get());
  }

  public static SessionRepositoryFactory create(RepositoryModule module,
      Provider<ProgramListingApi> dependencyProvider,
      Provider<ReminderManager> secondDependencyProvider) {
    return new SessionRepositoryFactory(module, dependencyProvider, secondDependencyProvider);
  }

  public static ProgramListingRepository provideProgramListingRepository(RepositoryModule instance,
      ProgramListingApi dependency, ReminderManager secondDependency) {
    // A null from provideProgramRepository becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProgramRepository(dependency, secondDependency));
  }
}

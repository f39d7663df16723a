/*
 * Produces a SportListingRepository by passing the SportNetwork from its provider to
 * RepositoryModule.provideSportRepository, through the static provideSportListingRepository that
 * get() calls. The static method can also be used with a SportNetwork already in hand.
 */
package app.di2;

import app.api.SportNetwork;

import com.torlatra.app.core.repository.SportListingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link SportListingRepository}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class UserRepositoryFactory implements Factory<SportListingRepository> {
  private final RepositoryModule module;

  private final Provider<SportNetwork> dependencyProvider;

  public UserRepositoryFactory(RepositoryModule module,
      Provider<SportNetwork> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SportListingRepository get() {
    // No repository is kept, so each call asks the provider and the module again.
    return provideSportListingRepository(module, dependencyProvider.get());
  }

  public static UserRepositoryFactory create(RepositoryModule module,
      Provider<SportNetwork> dependencyProvider) {
    return new UserRepositoryFactory(module, dependencyProvider);
  }

  public static SportListingRepository provideSportListingRepository(RepositoryModule instance,
      SportNetwork dependency) {
    // A null from provideSportRepository becomes a NullPointerException, so the result is never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideSportRepository(dependency));
  }
}

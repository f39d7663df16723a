/*
 * Produces a NotificationsRepository from a NotificationsNetwork and a NotificationCache, each
 * taken from its own provider and passed to RepositoryModule.provideRepositoryD. get() gathers
 * both and calls the static provideNotificationsRepository, which does the module call and the
 * null check and can also take ready values. Nothing is cached, so each get() repeats both
 * provider calls.
 */
package app.di2;

import app.api.NotificationsNetwork;

import com.torlatra.app.core.repository.NotificationCache;
import com.torlatra.app.core.repository.NotificationsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link NotificationsRepository}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class RepositoryWithTwoDepsFactory implements Factory<NotificationsRepository> {
  private final RepositoryModule module;

  private final Provider<NotificationsNetwork> dependencyProvider;

  private final Provider<NotificationCache> secondDependencyProvider;

  public RepositoryWithTwoDepsFactory(RepositoryModule module,
      Provider<NotificationsNetwork> dependencyProvider,
      Provider<NotificationCache> secondDependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.secondDependencyProvider = secondDependencyProvider;
  }

  @Override
  public NotificationsRepository get() {
    // The NotificationsNetwork provider is asked before the NotificationCache provider, by Java's
    // left-to-right argument order; if the first throws, the second is not called.
    return provideNotificationsRepository(module, dependencyProvider.get(), secondDependencyProvider.get());
  }

  public static RepositoryWithTwoDepsFactory create(RepositoryModule module,
      Provider<NotificationsNetwork> dependencyProvider,
      Provider<NotificationCache> secondDependencyProvider) {
    return new RepositoryWithTwoDepsFactory(module, dependencyProvider, secondDependencyProvider);
  }

  public static NotificationsRepository provideNotificationsRepository(
      RepositoryModule instance, NotificationsNetwork dependency, NotificationCache secondDependency) {
    // A null from provideRepositoryD throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryD(dependency, secondDependency));
  }
}

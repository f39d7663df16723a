/*
 * Produces a CarouselRepository from a PlayProviderCarouselRepository and a ReminderManager, both
 * taken from providers, by calling RepositoryModule.provideRepositoryI. get() fetches the two
 * values and hands them to the static provideCarouselRepository, which does the module call and
 * the null check. No instance is kept, so each get() repeats both provider calls.
 */
package app.di2;

import app.api.PlayProviderCarouselRepository;
import app.reminder.ReminderManager;

import com.torlatra.app.core.repository.CarouselRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link CarouselRepository}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class ContentRepositoryFactory implements Factory<CarouselRepository> {
  private final RepositoryModule module;

  private final Provider<PlayProviderCarouselRepository> dependencyProvider;

  private final Provider<ReminderManager> secondDependencyProvider;

  public ContentRepositoryFactory(RepositoryModule module,
      Provider<PlayProviderCarouselRepository> dependencyProvider,
      Provider<ReminderManager> secondDependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.secondDependencyProvider = secondDependencyProvider;
  }

  @Override
  public CarouselRepository get() {
    // Java evaluates arguments left to right, so the PlayProviderCarouselRepository provider is
    // asked before the ReminderManager provider; if the first throws, the second is never called.
    return provideCarouselRepository(module, dependencyProvider.get(), secondDependencyProvider.get());
  }

  public static ContentRepositoryFactory create(RepositoryModule module,
      Provider<PlayProviderCarouselRepository> dependencyProvider,
      Provider<ReminderManager> secondDependencyProvider) {
    return new ContentRepositoryFactory(module, dependencyProvider, secondDependencyProvider);
  }

  public static CarouselRepository provideCarouselRepository(RepositoryModule instance,
      PlayProviderCarouselRepository dependency, ReminderManager secondDependency) {
    // A null from provideRepositoryI throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryI(dependency, secondDependency));
  }
}

/*
 * Provides a NotificationCache through RepositoryModule.provideCacheRepository, which needs no
 * other dependencies.
 */
package app.di2;

import com.torlatra.app.core.repository.NotificationCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ModuleOutputLFactory implements Factory<NotificationCache> {
  private final RepositoryModule module;

  public ModuleOutputLFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public NotificationCache get() {
    // Every get reaches the module again. Whether the same cache comes back depends on the module
    // or on a caller that wraps this factory.
    return provide(module);
  }

  public static ModuleOutputLFactory create(RepositoryModule module) {
    return new ModuleOutputLFactory(module);
  }

  public static NotificationCache provide(RepositoryModule instance) {
    // Fails fast with a NullPointerException on a null cache.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheRepository());
  }
}

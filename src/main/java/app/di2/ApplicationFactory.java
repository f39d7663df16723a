/*
 * Supplies TvCache by calling CacheModule.provideTvCache, which takes no other inputs, and rejects
 * a null result.
 */
package app.di2;

import com.torlatra.app.TvCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationFactory implements Factory<TvCache> {
  private final CacheModule module;

  public ApplicationFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public TvCache get() {
    // Calls the module again on every get. The factory stores nothing, so any single shared
    // instance depends on the caller that wraps it.
    return provide(module);
  }

  public static ApplicationFactory create(CacheModule module) {
    return new ApplicationFactory(module);
  }

  public static TvCache provide(CacheModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTvCache());
  }
}

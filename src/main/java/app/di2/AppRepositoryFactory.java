/*
 * Supplies a ModulesCache built by ModulesModule.provideModulesCache from a TvCache. The
 * constructor only stores the module and the TvCache provider, and get resolves TvCache and routes
 * it through the static provideAppRepository.
 */
package app.di2;

import app.modules2.ModulesCache;

import com.torlatra.app.TvCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class AppRepositoryFactory implements Factory<ModulesCache> {
  private final ModulesModule module;

  private final Provider<TvCache> app;

  public AppRepositoryFactory(ModulesModule module, Provider<TvCache> app) {
    this.module = module;
    this.app = app;
  }

  public static AppRepositoryFactory create(ModulesModule module, Provider<TvCache> app) {
    return new AppRepositoryFactory(module, app);
  }

  public static ModulesCache provideAppRepository(ModulesModule instance, TvCache app) {
    // A null return from provideModulesCache raises a NullPointerException here instead of
    // reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideModulesCache(app));
  }

  @Override
  public ModulesCache get() {
    return provideAppRepository(module, app.get());
  }
}

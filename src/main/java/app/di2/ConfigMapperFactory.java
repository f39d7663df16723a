/*
 * Supplies a DefaultPresetLoader by passing a PresetApi from its provider to
 * ModulesModule.provideModulesNetwork. get() resolves the provider each time and delegates to the
 * static provideConfigMapper, which makes that call and rejects null.
 */
package app.di2;

import app.modules.DefaultPresetLoader;
import app.modules.PresetApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ConfigMapperFactory implements Factory<DefaultPresetLoader> {
  private final ModulesModule module;

  private final Provider<PresetApi> dependency1Provider;

  public ConfigMapperFactory(ModulesModule module, Provider<PresetApi> dependency1Provider) {
    this.module = module;
    this.dependency1Provider = dependency1Provider;
  }

  @Override
  public DefaultPresetLoader get() {
    // Every call fetches a PresetApi from the provider and asks the module for a loader again;
    // nothing is cached here.
    return provideConfigMapper(module, dependency1Provider.get());
  }

  public static ConfigMapperFactory create(ModulesModule module,
      Provider<PresetApi> dependency1Provider) {
    return new ConfigMapperFactory(module, dependency1Provider);
  }

  public static DefaultPresetLoader provideConfigMapper(ModulesModule module, PresetApi dependency1) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideModulesNetwork(dependency1));
  }
}

/*
 * Derives EndpointConfig from AppDependencies using AppConfigModule.provideConfigurationB. The
 * same module class also backs AppBindingFactory, which produces the AppDependencies type that
 * this factory reads.
 */
package app.di2;

import app.config.EndpointConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.deps.AppDependencies;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ModuleOutputJFactory implements Factory<EndpointConfig> {
  private final AppConfigModule module;

  /**
   * Queried on each get for the dependencies the endpoint configuration is built from.
   */
  private final Provider<AppDependencies> providerField;

  public ModuleOutputJFactory(AppConfigModule module, Provider<AppDependencies> providerField) {
    this.module = module;
    this.providerField = providerField;
  }

  @Override
  public EndpointConfig get() {
    // Nothing is cached here. Each call goes through the module again.
    return provide(module, providerField.get());
  }

  public static ModuleOutputJFactory create(AppConfigModule module,
      Provider<AppDependencies> providerField) {
    return new ModuleOutputJFactory(module, providerField);
  }

  public static EndpointConfig provide(AppConfigModule instance, AppDependencies appDependencies) {
    // Throws NullPointerException when the module yields no configuration.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationB(appDependencies));
  }
}

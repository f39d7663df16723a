/*
 * Adapts app.api.PlayProviderRepository into the returned repository type of the same simple name
 * via RepositoryModule.provideRepositoryA.
 */
package app.di2;


import com.torlatra.app.core.repository.PlayProviderRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ModuleOutputIFactory implements Factory<PlayProviderRepository> {
  private final RepositoryModule module;

  /**
   * Written with its full package name because the imported PlayProviderRepository, which is the
   * return type, shares the simple name. Dropping the prefix would change which type this field
   * holds.
   */
  private final Provider<app.api.PlayProviderRepository> providerField;

  public ModuleOutputIFactory(RepositoryModule module,
      Provider<app.api.PlayProviderRepository> providerField) {
    this.module = module;
    this.providerField = providerField;
  }

  @Override
  public PlayProviderRepository get() {
    // Fetches the API-side repository on each call and hands it to the module.
    return provide(module, providerField.get());
  }

  public static ModuleOutputIFactory create(RepositoryModule module,
      Provider<app.api.PlayProviderRepository> providerField) {
    return new ModuleOutputIFactory(module, providerField);
  }

  public static PlayProviderRepository provide(RepositoryModule instance,
      app.api.PlayProviderRepository playProviderApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryA(playProviderApi));
  }
}

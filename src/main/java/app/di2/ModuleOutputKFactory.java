/*
 * Yields an AccountRepository from an AccessKeyService by calling
 * RepositoryModule.provideNewsletterRepository. The method name and the returned type do not
 * match, so follow the types when tracing this binding.
 */
package app.di2;

import app.api.AccessKeyService;

import com.torlatra.app.core.repository.AccountRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ModuleOutputKFactory implements Factory<AccountRepository> {
  private final RepositoryModule module;

  /**
   * Supplies the access key service. It is read on every get, not when the factory is built.
   */
  private final Provider<AccessKeyService> providerField;

  public ModuleOutputKFactory(RepositoryModule module, Provider<AccessKeyService> providerField) {
    this.module = module;
    this.providerField = providerField;
  }

  @Override
  public AccountRepository get() {
    return provide(module, providerField.get());
  }

  public static ModuleOutputKFactory create(RepositoryModule module,
      Provider<AccessKeyService> providerField) {
    return new ModuleOutputKFactory(module, providerField);
  }

  public static AccountRepository provide(RepositoryModule instance,
      AccessKeyService accessKeyService) {
    // A null repository from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideNewsletterRepository(accessKeyService));
  }
}

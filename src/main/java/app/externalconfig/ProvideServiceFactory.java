/*
 * Turns an ExternalConfigRepository into the ExternalConfigSettings binding through the module's
 * provideExternalConfigSettings. get pulls the repository from its provider and passes it to the
 * static provideService, which also serves callers that already hold a repository.
 */
package app.externalconfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class ProvideServiceFactory implements Factory<ExternalConfigSettings> {
  private final ExternalConfigModule module;
  private final Provider<ExternalConfigRepository> useCaseProvider;

  public ProvideServiceFactory(ExternalConfigModule module, Provider<ExternalConfigRepository> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ExternalConfigSettings get() {
    // The repository is resolved on every call to get, because this class keeps no cached result
    // of its own.
    return provideService(module, useCaseProvider.get());
  }

  public static ProvideServiceFactory create(ExternalConfigModule module, Provider<ExternalConfigRepository> useCaseProvider) {
    return new ProvideServiceFactory(module, useCaseProvider);
  }

  /**
   * Proxies {@link ExternalConfigModule#provideExternalConfigSettings(ExternalConfigRepository)}.
   */
  public static ExternalConfigSettings provideService(ExternalConfigModule instance, ExternalConfigRepository useCase) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideExternalConfigSettings(useCase));
  }
}

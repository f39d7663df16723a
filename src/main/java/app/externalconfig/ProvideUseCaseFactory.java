/*
 * Combines an ExternalConfigCache and an ExternalConfigNetwork into the ExternalConfigRepository
 * binding through the module's provideExternalConfigRepository. Its two inputs have the types
 * produced by ProvideHostFactory and ProvideRepositoryFactory, and its output is the type that
 * ProvideServiceFactory consumes. get resolves the cache, then the network, and passes both to the
 * static provideUseCase.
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
public final class ProvideUseCaseFactory implements Factory<ExternalConfigRepository> {
  private final ExternalConfigModule module;
  private final Provider<ExternalConfigCache> hostProvider;
  private final Provider<ExternalConfigNetwork> repositoryProvider;

  public ProvideUseCaseFactory(ExternalConfigModule module, Provider<ExternalConfigCache> hostProvider, Provider<ExternalConfigNetwork> repositoryProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.repositoryProvider = repositoryProvider;
  }
  
  @Override
  public ExternalConfigRepository get() {
    // The cache provider is resolved before the network provider because arguments are evaluated
    // left to right. Nothing is stored between calls.
    return provideUseCase(module, hostProvider.get(), repositoryProvider.get());
  }
  
  public static ProvideUseCaseFactory create(ExternalConfigModule module, Provider<ExternalConfigCache> hostProvider, Provider<ExternalConfigNetwork> repositoryProvider) {
    return new ProvideUseCaseFactory(module, hostProvider, repositoryProvider);
  }
  
  /**
   * Proxies {@link ExternalConfigModule#provideExternalConfigRepository(ExternalConfigCache, ExternalConfigNetwork)}.
   */
  public static ExternalConfigRepository provideUseCase(ExternalConfigModule instance, ExternalConfigCache host, ExternalConfigNetwork repository) {
    // Throws NullPointerException if the module returns null, so the repository handed on is never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideExternalConfigRepository(host, repository));
  }
}

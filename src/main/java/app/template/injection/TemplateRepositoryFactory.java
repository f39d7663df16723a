/*
 * Produces the TokenChecker binding by resolving a StartupCoordinator, a TokenProvider, a
 * TokenSource and a TokenLookup and handing them to ComposeModule.provideTemplateRepository.
 * TemplateHelperFactory, TemplateRendererFactory and TemplateServiceFactory in this package
 * produce the last three of these types. Nothing is cached, so every get() resolves all four
 * dependencies and calls the module once more.
 */
package app.template.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.startup.StartupCoordinator;

import session.TokenChecker;
import session.TokenLookup;
import session.TokenProvider;
import session.TokenSource;

@DaggerGenerated
@ScopeMetadata("com.torlatra.app.arch.compose.injection.TemplateScope")
@QualifierMetadata
public final class TemplateRepositoryFactory implements Factory<TokenChecker> {
    private final ComposeModule module;

    /**
     * Supplies the StartupCoordinator passed first to the module.
     */
    private final Provider<StartupCoordinator> apiClientProvider;

    private final Provider<TokenProvider> helperProvider;

    private final Provider<TokenSource> rendererProvider;

    /**
     * Supplies the TokenLookup passed as the last module argument.
     */
    private final Provider<TokenLookup> serviceProvider;

    public TemplateRepositoryFactory(ComposeModule module,
                                     Provider<StartupCoordinator> apiClientProvider,
                                     Provider<TokenProvider> helperProvider,
                                     Provider<TokenSource> rendererProvider,
                                     Provider<TokenLookup> serviceProvider) {
        this.module = module;
        this.apiClientProvider = apiClientProvider;
        this.helperProvider = helperProvider;
        this.rendererProvider = rendererProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public TokenChecker get() {
        // Dependencies are pulled left to right: coordinator, helper, renderer, then service. If
        // one throws, the later providers are never queried.
        return provideRepository(module, apiClientProvider.get(), helperProvider.get(), rendererProvider.get(), serviceProvider.get());
    }

    public static TemplateRepositoryFactory create(ComposeModule module,
                                                   Provider<StartupCoordinator> apiClientProvider,
                                                   Provider<TokenProvider> helperProvider,
                                                   Provider<TokenSource> rendererProvider,
                                                   Provider<TokenLookup> serviceProvider) {
        return new TemplateRepositoryFactory(module, apiClientProvider, helperProvider, rendererProvider, serviceProvider);
    }

    public static TokenChecker provideRepository(ComposeModule instance,
            StartupCoordinator apiClient, TokenProvider helper, TokenSource renderer,
                                                 TokenLookup service) {
        // The module receives the arguments in that same order, and a null TokenChecker throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideTemplateRepository(apiClient, helper, renderer, service));
    }
}

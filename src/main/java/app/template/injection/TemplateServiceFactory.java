/*
 * Creates the TokenLookup binding by resolving a Retrofit instance and passing it to
 * ComposeModule.provideTemplateApi. The metadata lists javax.inject.Named among this binding's
 * qualifiers, so one of its keys is told apart by name rather than by type alone.
 */
package app.template.injection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import session.TokenLookup;

@DaggerGenerated
@ScopeMetadata("com.torlatra.app.arch.compose.injection.TemplateScope")
@QualifierMetadata("javax.inject.Named")
public final class TemplateServiceFactory implements Factory<TokenLookup> {
    private final ComposeModule module;

    private final Provider<Retrofit> retrofitProvider;

    public TemplateServiceFactory(ComposeModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TokenLookup get() {
        // The Retrofit provider is queried on each call, and the module builds its result from
        // that instance.
        return provideService(module, retrofitProvider.get());
    }

    public static TemplateServiceFactory create(ComposeModule module,
                                                Provider<Retrofit> retrofitProvider) {
        return new TemplateServiceFactory(module, retrofitProvider);
    }

    public static TokenLookup provideService(ComposeModule instance, Retrofit retrofit) {
        // A null from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideTemplateApi(retrofit));
    }
}

/*
 * Creates the ParticipantRepository by gathering a TvApiInterface, a StartupCoordinator and a
 * Retrofit instance and passing them to ParticipantModule.provideParticipantNetwork. The metadata
 * lists javax.inject.Named among this binding's qualifiers, so one of the keys involved is told
 * apart by name rather than by type alone. Each get() resolves all three dependencies anew and
 * keeps no instance of its own.
 */
package app.participant.injection;

import com.torlatra.app.api.v2.TvApiInterface;

import app.participant.ParticipantRepository;

import app.startup.StartupCoordinator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@ScopeMetadata("com.torlatra.app.participant.injection.ParticipantPageScope")
@QualifierMetadata("javax.inject.Named")
public final class ParticipantRepositoryFactory implements Factory<ParticipantRepository> {
    private final ParticipantModule module;

    private final Provider<TvApiInterface> tvApiInterfaceProvider;

    private final Provider<StartupCoordinator> apiClientProvider;

    private final Provider<Retrofit> retrofitProvider;

    public ParticipantRepositoryFactory(ParticipantModule module,
                                        Provider<TvApiInterface> tvApiInterfaceProvider,
                                        Provider<StartupCoordinator> apiClientProvider,
                                        Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.tvApiInterfaceProvider = tvApiInterfaceProvider;
        this.apiClientProvider = apiClientProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ParticipantRepository get() {
        // Providers are queried in the order TvApiInterface, StartupCoordinator, Retrofit. If one
        // throws, the later ones stay unresolved.
        return provideRepository(module, tvApiInterfaceProvider.get(), apiClientProvider.get(), retrofitProvider.get());
    }

    public static ParticipantRepositoryFactory create(ParticipantModule module,
            Provider<TvApiInterface> tvApiInterfaceProvider,
            Provider<StartupCoordinator> apiClientProvider, Provider<Retrofit> retrofitProvider) {
        return new ParticipantRepositoryFactory(module, tvApiInterfaceProvider, apiClientProvider, retrofitProvider);
    }

    public static ParticipantRepository provideRepository(ParticipantModule instance,
            TvApiInterface tvApiInterface, StartupCoordinator startupCoordinator, Retrofit retrofit) {
        // The argument order must match the module method: API interface, then coordinator, then
        // Retrofit. A null return triggers NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideParticipantNetwork(tvApiInterface, startupCoordinator, retrofit));
    }
}

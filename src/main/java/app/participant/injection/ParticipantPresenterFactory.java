/*
 * Supplies the ParticipantPresenter binding by resolving a StartupCoordinator and a
 * ParticipantRepository and passing both to ParticipantModule.provideParticipantRepository, whose
 * return value is the presenter. The dependencies are pulled from their providers inside get(), so
 * each call resolves them again. The factory itself keeps no instance.
 */
package app.participant.injection;

import app.startup.StartupCoordinator;

import app.participant.contract.ParticipantPresenter;
import app.participant.ParticipantRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.torlatra.app.participant.injection.ParticipantPageScope")
@QualifierMetadata
public final class ParticipantPresenterFactory implements Factory<ParticipantPresenter> {
    private final ParticipantModule module;

    private final Provider<StartupCoordinator> apiClientProvider;

    private final Provider<ParticipantRepository> repositoryProvider;

    public ParticipantPresenterFactory(ParticipantModule module,
                                       Provider<StartupCoordinator> apiClientProvider,
                                       Provider<ParticipantRepository> repositoryProvider) {
        this.module = module;
        this.apiClientProvider = apiClientProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ParticipantPresenter get() {
        // Following Java's left-to-right argument evaluation, the coordinator provider is queried
        // before the repository provider.
        return providePresenter(module, apiClientProvider.get(), repositoryProvider.get());
    }

    public static ParticipantPresenterFactory create(ParticipantModule module,
            Provider<StartupCoordinator> apiClientProvider,
            Provider<ParticipantRepository> repositoryProvider) {
        return new ParticipantPresenterFactory(module, apiClientProvider, repositoryProvider);
    }

    public static ParticipantPresenter providePresenter(ParticipantModule instance,
            StartupCoordinator apiClient, ParticipantRepository repository) {
        // The module method takes the coordinator first and the repository second. A null result
        // throws NullPointerException and never reaches callers.
        return Preconditions.checkNotNullFromProvides(instance.provideParticipantRepository(apiClient, repository));
    }
}

/*
 * Assembles the participant page's ViewModelProvider.Factory from four dependencies, a
 * ParticipantPresenter, a ProgramListingRepository, a FilterAnalyticsContract and a
 * SettingsRepository, which ParticipantModule.provideParticipantViewModelFactory combines.
 * ParticipantPresenterFactory and ParticipantInteractorFactory in this package produce the first
 * and third of these types. No instance is kept, so each call returns whatever the module builds
 * from freshly resolved dependencies.
 */
package app.participant.injection;

import androidx.lifecycle.ViewModelProvider;

import com.torlatra.app.core.repository.ProgramListingRepository;

import app.ui.nav.FilterAnalyticsContract;
import app.participant.contract.ParticipantPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.channels.SettingsRepository;

@DaggerGenerated
@ScopeMetadata("com.torlatra.app.participant.injection.ParticipantPageScope")
@QualifierMetadata
public final class ParticipantViewModelFactory implements Factory<ViewModelProvider.Factory> {
    private final ParticipantModule module;

    /**
     * Supplies the ParticipantPresenter passed as the first module argument.
     */
    private final Provider<ParticipantPresenter> navigatorProvider;

    /**
     * Supplies the ProgramListingRepository passed as the second module argument.
     */
    private final Provider<ProgramListingRepository> repositoryProvider;

    /**
     * Supplies the FilterAnalyticsContract passed as the third module argument.
     */
    private final Provider<FilterAnalyticsContract> interactorProvider;

    /**
     * Supplies the SettingsRepository passed as the last module argument.
     */
    private final Provider<SettingsRepository> presenterProvider;

    public ParticipantViewModelFactory(ParticipantModule module,
                                       Provider<ParticipantPresenter> navigatorProvider,
                                       Provider<ProgramListingRepository> repositoryProvider,
                                       Provider<FilterAnalyticsContract> interactorProvider,
                                       Provider<SettingsRepository> presenterProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
        this.repositoryProvider = repositoryProvider;
        this.interactorProvider = interactorProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // Providers are queried in constructor order, presenter first and settings last, and an
        // exception from one stops the rest.
        return provideViewModel(module, navigatorProvider.get(), repositoryProvider.get(), interactorProvider.get(), presenterProvider.get());
    }

    public static ParticipantViewModelFactory create(ParticipantModule module,
            Provider<ParticipantPresenter> navigatorProvider,
            Provider<ProgramListingRepository> repositoryProvider,
            Provider<FilterAnalyticsContract> interactorProvider,
            Provider<SettingsRepository> presenterProvider) {
        return new ParticipantViewModelFactory(module, navigatorProvider, repositoryProvider, interactorProvider, presenterProvider);
    }

    public static ViewModelProvider.Factory provideViewModel(ParticipantModule instance,
            ParticipantPresenter navigator, ProgramListingRepository repository,
            FilterAnalyticsContract interactor, SettingsRepository presenter) {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideParticipantViewModelFactory(navigator, repository, interactor, presenter));
    }
}

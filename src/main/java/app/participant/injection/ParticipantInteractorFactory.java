/*
 * Builds the FilterAnalyticsContract binding from one ResourcesRepository, one Analytics and one
 * AnalyticsTracker, which it takes from their providers and hands to
 * ParticipantModule.provideParticipantAnalytics. get() resolves all three dependencies on every
 * call and keeps no result, so the ParticipantPageScope named in the metadata is not enforced by
 * this class. create and the constructor do the same job. provideInteractor serves callers that
 * already hold resolved instances.
 */
package app.participant.injection;

import app.analytics2.AnalyticsTracker;

import app.ui.nav.FilterAnalyticsContract;

import resources.ResourcesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tracking.Analytics;

@DaggerGenerated
@ScopeMetadata("com.torlatra.app.participant.injection.ParticipantPageScope")
@QualifierMetadata
public final class ParticipantInteractorFactory implements Factory<FilterAnalyticsContract> {
    private final ParticipantModule module;

    private final Provider<ResourcesRepository> sourceProvider;

    private final Provider<Analytics> helperProvider;

    private final Provider<AnalyticsTracker> schedulerProvider;

    public ParticipantInteractorFactory(ParticipantModule module,
                                        Provider<ResourcesRepository> sourceProvider,
                                        Provider<Analytics> helperProvider,
                                        Provider<AnalyticsTracker> schedulerProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.helperProvider = helperProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public FilterAnalyticsContract get() {
        // Java evaluates arguments left to right, so the source, helper and scheduler providers
        // are queried in that order. If an earlier one throws, the later ones are never resolved.
        return provideInteractor(module, sourceProvider.get(), helperProvider.get(), schedulerProvider.get());
    }

    public static ParticipantInteractorFactory create(ParticipantModule module,
                                                      Provider<ResourcesRepository> sourceProvider,
                                                      Provider<Analytics> helperProvider, Provider<AnalyticsTracker> schedulerProvider) {
        return new ParticipantInteractorFactory(module, sourceProvider, helperProvider, schedulerProvider);
    }

    public static FilterAnalyticsContract provideInteractor(ParticipantModule instance,
                                                            ResourcesRepository source, Analytics helper, AnalyticsTracker scheduler) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideParticipantAnalytics(source, helper, scheduler));
    }
}

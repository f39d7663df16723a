package app.injection;

import app.analytics2.AnalyticsTracker;
import app.schedule.domain.ScheduleAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tracking.Analytics;

/**
 * get() caches nothing, so each call runs the module method again. The scope annotation only
 * records metadata.
 */
@ScopeMetadata("com.torlatra.app.mivara.injection.MivaRaScope")
@QualifierMetadata
@DaggerGenerated
public final class ProvideMivaRaFactory implements Factory<ScheduleAnalytics> {
	private final FragmentModule module;
	private final Provider<AnalyticsTracker> repositoryProvider;
	private final Provider<Analytics> useCaseProvider;

	public ProvideMivaRaFactory(FragmentModule module, Provider<AnalyticsTracker> repositoryProvider, Provider<Analytics> useCaseProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
		this.useCaseProvider = useCaseProvider;
	}

	public static ScheduleAnalytics provideMivaRa(FragmentModule instance, AnalyticsTracker repository, Analytics useCase) {
		// Throws if the module returns null, because this binding is not declared nullable.
		return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(repository, useCase));
	}

	public static ProvideMivaRaFactory create(FragmentModule module, Provider<AnalyticsTracker> repositoryProvider, Provider<Analytics> useCaseProvider) {
		return new ProvideMivaRaFactory(module, repositoryProvider, useCaseProvider);
	}

	@Override
	public ScheduleAnalytics get() {
		// Both providers are resolved on every call, so each dependency follows its own scoping.
		return provideMivaRa(module, repositoryProvider.get(), useCaseProvider.get());
	}
}

/*
 * Dagger factory that produces ScheduleAnalytics by calling FragmentModule.provideAnalytics with
 * an AnalyticsTracker and an Analytics taken from their providers. The static
 * provideChannelListing does the module call for callers that already hold both values, and get()
 * fetches those values first. create is the static entry point that puts the module and the two
 * providers together.
 */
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
@ScopeMetadata("com.torlatra.app.channellisting.injection.ChannelListingScope")
@QualifierMetadata
@DaggerGenerated
public final class ProvideChannelListingFactory implements Factory<ScheduleAnalytics> {
	/**
	 * The module whose provideAnalytics builds the result.
	 */
	private final FragmentModule module;
	/**
	 * Despite its name, this field supplies the AnalyticsTracker, which is passed as the first
	 * argument.
	 */
	private final Provider<AnalyticsTracker> repositoryProvider;
	/**
	 * Supplies the Analytics, which is passed as the second argument.
	 */
	private final Provider<Analytics> useCaseProvider;

	public ProvideChannelListingFactory(FragmentModule module, Provider<AnalyticsTracker> repositoryProvider, Provider<Analytics> useCaseProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
		this.useCaseProvider = useCaseProvider;
	}

	/**
	 * The argument order must match provideAnalytics: the tracker first, then Analytics.
	 */
	public static ScheduleAnalytics provideChannelListing(FragmentModule instance, AnalyticsTracker repository, Analytics useCase) {
		// Throws if the module returns null, because this binding is not declared nullable.
		return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(repository, useCase));
	}

	/**
	 * Does the same as the constructor; it only offers a static entry point.
	 */
	public static ProvideChannelListingFactory create(FragmentModule module, Provider<AnalyticsTracker> repositoryProvider, Provider<Analytics> useCaseProvider) {
		return new ProvideChannelListingFactory(module, repositoryProvider, useCaseProvider);
	}

	/**
	 * Adds no caching, so each call may return a new ScheduleAnalytics, depending on what the
	 * module does.
	 */
	@Override
	public ScheduleAnalytics get() {
		// Both providers are resolved on every call, so each dependency follows its own scoping.
		return provideChannelListing(module, repositoryProvider.get(), useCaseProvider.get());
	}
}

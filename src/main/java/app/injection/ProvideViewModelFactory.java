/*
 * Builds a ViewModelProvider.Factory on every get. It resolves a ScheduleRepository,
 * ChannelAdProvider, ScheduleAnalytics and ConfigSource from their providers and passes them to
 * the module's provideViewModelFactory. The static methods mirror this for component code that
 * already holds the instances.
 */
package app.injection;

import ads.placement.ChannelAdProvider;

import androidx.lifecycle.ViewModelProvider;

import app.schedule.domain.ScheduleAnalytics;
import app.schedule.domain.ScheduleRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import remoteconfig.ConfigSource;

@ScopeMetadata("com.torlatra.app.channellisting.injection.ChannelListingScope")
@QualifierMetadata
@DaggerGenerated
public final class ProvideViewModelFactory implements Factory<ViewModelProvider.Factory> {
	private final FragmentModule module;
	/**
	 * Field and parameter names do not follow their types. presenterProvider supplies the
	 * ScheduleRepository, useCaseProvider the ChannelAdProvider, repositoryProvider the
	 * ScheduleAnalytics and dataSourceProvider the ConfigSource, so wire by type.
	 */
	private final Provider<ScheduleRepository> presenterProvider;
	private final Provider<ChannelAdProvider> useCaseProvider;
	private final Provider<ScheduleAnalytics> repositoryProvider;
	private final Provider<ConfigSource> dataSourceProvider;

	public ProvideViewModelFactory(FragmentModule module, Provider<ScheduleRepository> presenterProvider, Provider<ChannelAdProvider> useCaseProvider, Provider<ScheduleAnalytics> repositoryProvider, Provider<ConfigSource> dataSourceProvider) {
		this.module = module;
		this.presenterProvider = presenterProvider;
		this.useCaseProvider = useCaseProvider;
		this.repositoryProvider = repositoryProvider;
		this.dataSourceProvider = dataSourceProvider;
	}

	public static ViewModelProvider.Factory provideViewModel(FragmentModule instance, ScheduleRepository presenter, ChannelAdProvider useCase, ScheduleAnalytics repository, ConfigSource dataSource) {
		// A null factory from the module is rejected with a NullPointerException.
		return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(presenter, useCase, repository, dataSource));
	}

	public static ProvideViewModelFactory create(FragmentModule module, Provider<ScheduleRepository> presenterProvider, Provider<ChannelAdProvider> useCaseProvider, Provider<ScheduleAnalytics> repositoryProvider, Provider<ConfigSource> dataSourceProvider) {
		return new ProvideViewModelFactory(module, presenterProvider, useCaseProvider, repositoryProvider, dataSourceProvider);
	}

	@Override
	public ViewModelProvider.Factory get() {
		// All four providers are resolved anew on each call, left to right, in the module method's
		// parameter order. If one fails, the module method is never reached.
		return provideViewModel(module, presenterProvider.get(), useCaseProvider.get(), repositoryProvider.get(), dataSourceProvider.get());
	}
}

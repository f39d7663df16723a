/*
 * Dagger factory that produces a ScheduleRepository by passing a StartupCoordinator, a
 * ChannelListingSource and a SettingsRepository, in that order, to
 * FragmentModule.provideChannelRepository. get() resolves the three providers and forwards them to
 * the static method, which rejects a null result. create builds an instance from the same four
 * arguments as the constructor. Nothing is cached, so each get() yields whatever the module
 * returns on that call.
 */
package app.injection;

import app.schedule.domain.ScheduleRepository;
import channellisting.ChannelListingSource;
import app.channels.SettingsRepository;
import app.startup.StartupCoordinator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Field names do not match their types. Go by the Provider type parameters.
 */
@ScopeMetadata("com.torlatra.app.channellisting.injection.ChannelListingScope")
@QualifierMetadata
@DaggerGenerated
public final class ProvideChannelListingPresenterFactory implements Factory<ScheduleRepository> {
	/**
	 * The module whose provideChannelRepository builds the result.
	 */
	private final FragmentModule module;
	/**
	 * Supplies the StartupCoordinator, which is the first module argument.
	 */
	private final Provider<StartupCoordinator> dataSourceProvider;
	/**
	 * Supplies the ChannelListingSource, which is the second module argument.
	 */
	private final Provider<ChannelListingSource> serviceProvider;
	/**
	 * Supplies the SettingsRepository, which is the last module argument.
	 */
	private final Provider<SettingsRepository> schedulerProvider;

	/**
	 * Argument order must match provideChannelRepository: coordinator, then service, then settings
	 * repository.
	 */
	public ProvideChannelListingPresenterFactory(FragmentModule module, Provider<StartupCoordinator> dataSourceProvider, Provider<ChannelListingSource> serviceProvider, Provider<SettingsRepository> schedulerProvider) {
		this.module = module;
		this.dataSourceProvider = dataSourceProvider;
		this.serviceProvider = serviceProvider;
		this.schedulerProvider = schedulerProvider;
	}

	public static ScheduleRepository provideChannelListingPresenter(FragmentModule instance, StartupCoordinator dataSource, ChannelListingSource service, SettingsRepository scheduler) {
		// Throws if the module returns null, because this binding is not nullable.
		return Preconditions.checkNotNullFromProvides(instance.provideChannelRepository(dataSource, service, scheduler));
	}

	/**
	 * Takes the same arguments, in the same order, as the constructor. The three Provider types
	 * differ, so a swapped pair fails to compile rather than miswiring.
	 */
	public static ProvideChannelListingPresenterFactory create(FragmentModule module, Provider<StartupCoordinator> dataSourceProvider, Provider<ChannelListingSource> serviceProvider, Provider<SettingsRepository> schedulerProvider) {
		return new ProvideChannelListingPresenterFactory(module, dataSourceProvider, serviceProvider, schedulerProvider);
	}

	@Override
	public ScheduleRepository get() {
		// All three providers are resolved before the module runs. An exception from any of them
		// aborts the call.
		return provideChannelListingPresenter(module, dataSourceProvider.get(), serviceProvider.get(), schedulerProvider.get());
	}
}

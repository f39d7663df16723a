package app.injection;

import app.schedule.domain.ScheduleRepository;
import mivara.MivaRaSource;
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
@ScopeMetadata("com.torlatra.app.mivara.injection.MivaRaScope")
@QualifierMetadata
@DaggerGenerated
public final class ProvideMivaRaPresenterFactory implements Factory<ScheduleRepository> {
	private final FragmentModule module;
	private final Provider<StartupCoordinator> dataSourceProvider;
	private final Provider<MivaRaSource> serviceProvider;
	private final Provider<SettingsRepository> schedulerProvider;

	/**
	 * Argument order must match provideChannelRepository: coordinator, then service, then settings
	 * repository.
	 */
	public ProvideMivaRaPresenterFactory(FragmentModule module, Provider<StartupCoordinator> dataSourceProvider, Provider<MivaRaSource> serviceProvider, Provider<SettingsRepository> schedulerProvider) {
		this.module = module;
		this.dataSourceProvider = dataSourceProvider;
		this.serviceProvider = serviceProvider;
		this.schedulerProvider = schedulerProvider;
	}

	public static ScheduleRepository provideMivaRaPresenter(FragmentModule instance, StartupCoordinator dataSource, MivaRaSource service, SettingsRepository scheduler) {
		// Throws if the module returns null, because this binding is not nullable.
		return Preconditions.checkNotNullFromProvides(instance.provideChannelRepository(dataSource, service, scheduler));
	}

	public static ProvideMivaRaPresenterFactory create(FragmentModule module, Provider<StartupCoordinator> dataSourceProvider, Provider<MivaRaSource> serviceProvider, Provider<SettingsRepository> schedulerProvider) {
		return new ProvideMivaRaPresenterFactory(module, dataSourceProvider, serviceProvider, schedulerProvider);
	}

	@Override
	public ScheduleRepository get() {
		// All three providers are resolved before the module runs. An exception from any of them
		// aborts the call.
		return provideMivaRaPresenter(module, dataSourceProvider.get(), serviceProvider.get(), schedulerProvider.get());
	}
}

package app.injection;

import mivara.MivaRaSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("com.torlatra.app.mivara.injection.MivaRaScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ProvideMivaRaServiceFactory implements Factory<MivaRaSource> {
	private final FragmentModule module;
	private final Provider<Retrofit> retrofitProvider;

	public ProvideMivaRaServiceFactory(FragmentModule module, Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}

	public static MivaRaSource provideMivaRaService(FragmentModule instance, Retrofit retrofit) {
		// Throws if the module returns null for the created service.
		return Preconditions.checkNotNullFromProvides(instance.provideChannelService(retrofit));
	}

	public static ProvideMivaRaServiceFactory create(FragmentModule module, Provider<Retrofit> retrofitProvider) {
		return new ProvideMivaRaServiceFactory(module, retrofitProvider);
	}

	@Override
	public MivaRaSource get() {
		// The Retrofit instance is requested on every get().
		return provideMivaRaService(module, retrofitProvider.get());
	}
}

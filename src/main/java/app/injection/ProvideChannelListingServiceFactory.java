/*
 * Dagger factory that turns a Retrofit instance into a ChannelListingSource through
 * FragmentModule.provideChannelService. get() takes Retrofit from its provider and forwards it to
 * the static method, which throws on a null result. create only wraps the constructor.
 */
package app.injection;

import channellisting.ChannelListingSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("com.torlatra.app.channellisting.injection.ChannelListingScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ProvideChannelListingServiceFactory implements Factory<ChannelListingSource> {
	private final FragmentModule module;
	/**
	 * Supplies the Retrofit instance that the module uses to create the service.
	 */
	private final Provider<Retrofit> retrofitProvider;

	public ProvideChannelListingServiceFactory(FragmentModule module, Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}

	public static ChannelListingSource provideChannelListingService(FragmentModule instance, Retrofit retrofit) {
		// Throws if the module returns null for the created service.
		return Preconditions.checkNotNullFromProvides(instance.provideChannelService(retrofit));
	}

	/**
	 * Does the same as the constructor; it only offers a static entry point.
	 */
	public static ProvideChannelListingServiceFactory create(FragmentModule module, Provider<Retrofit> retrofitProvider) {
		return new ProvideChannelListingServiceFactory(module, retrofitProvider);
	}

	@Override
	public ChannelListingSource get() {
		// The Retrofit instance is requested on every get().
		return provideChannelListingService(module, retrofitProvider.get());
	}
}

/*
 * Builds UserNetwork from Retrofit through UserModule.provideUserNetwork. Unlike the other
 * Retrofit-based factories here, it relies on UserModule rather than ApiModule.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import app.startfeed4.UserNetwork;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RetrofitServiceBFactory implements Factory<UserNetwork> {
  private final UserModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceBFactory(UserModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserNetwork get() {
    // Retrofit is fetched on each call, and this factory keeps no service instance.
    return provide(module, retrofitProvider.get());
  }

  public static RetrofitServiceBFactory create(UserModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceBFactory(module, retrofitProvider);
  }

  public static UserNetwork provide(UserModule instance, Retrofit retrofit) {
    // A null network service from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserNetwork(retrofit));
  }
}

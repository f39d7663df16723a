/*
 * Finishes a Retrofit.Builder into a Retrofit through ServiceModule.provideServiceBusRetrofit. It
 * takes the builder type that RetrofitBuilderFactory outputs.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RetrofitFactory implements Factory<Retrofit> {
  private final ServiceModule module;

  // Source of the Retrofit.Builder; it is fetched on each get().
  private final Provider<Retrofit.Builder> builderProvider;

  public RetrofitFactory(ServiceModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    // Passes the builder straight to the static method.
    return provideRetrofit(module, builderProvider.get());
  }

  public static RetrofitFactory create(ServiceModule module,
      Provider<Retrofit.Builder> builderProvider) {
    return new RetrofitFactory(module, builderProvider);
  }

  public static Retrofit provideRetrofit(ServiceModule instance, Retrofit.Builder builder) {
    // A null Retrofit is reported as a NullPointerException rather than injected.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceBusRetrofit(builder));
  }
}

/*
 * Supplies the PlayProviderApi that SettingsModule.providePlayProvidersSettingsNetwork builds from
 * a Retrofit instance. get resolves Retrofit and calls the static provideService, which forwards
 * to the module and rejects null.
 */
package app.di2;

import app.playproviders.PlayProviderApi;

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
public final class ServiceFactory implements Factory<PlayProviderApi> {
  /**
   * The field named create holds the SettingsModule. It shares its name with the static create
   * method, but the two do not interact.
   */
  private final SettingsModule create;

  private final Provider<Retrofit> retrofit;

  public ServiceFactory(SettingsModule create, Provider<Retrofit> retrofit) {
    this.create = create;
    this.retrofit = retrofit;
  }

  public static ServiceFactory create(SettingsModule create, Provider<Retrofit> retrofit) {
    return new ServiceFactory(create, retrofit);
  }

  public static PlayProviderApi provideService(SettingsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providePlayProvidersSettingsNetwork(retrofit));
  }

  @Override
  public PlayProviderApi get() {
    return provideService(create, retrofit.get());
  }
}

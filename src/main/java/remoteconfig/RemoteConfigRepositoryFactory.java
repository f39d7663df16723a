/*
 * Wraps a FirebaseRemoteConfig in a ConfigSource. get() resolves the remote config from its
 * provider, which is the type RemoteConfigInstanceFactory supplies, and passes it to
 * RemoteConfigModule.provideConfigRepository.
 */
package remoteconfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class RemoteConfigRepositoryFactory implements Factory<ConfigSource> {
  private final RemoteConfigModule module;

  private final Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider;

  public RemoteConfigRepositoryFactory(RemoteConfigModule module,
      Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ConfigSource get() {
    // The remote config is resolved on every call, so each ConfigSource is built around whatever
    // instance the provider returns at that moment.
    return provideRepository(module, remoteConfigProvider.get());
  }

  public static RemoteConfigRepositoryFactory create(RemoteConfigModule module,
      Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider) {
    return new RemoteConfigRepositoryFactory(module, remoteConfigProvider);
  }

  /**
   * Static path for callers that already hold a FirebaseRemoteConfig; a null result is rejected
   * with an exception.
   */
  public static ConfigSource provideRepository(RemoteConfigModule instance,
      com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigRepository(remoteConfig));
  }
}

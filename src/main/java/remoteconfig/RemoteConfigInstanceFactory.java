/*
 * Supplies the FirebaseRemoteConfig instance by calling RemoteConfigModule.provideRemoteConfig on
 * each get(). The scope metadata records the application scope, but this factory itself keeps no
 * instance.
 */
package remoteconfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class RemoteConfigInstanceFactory implements Factory<com.google.firebase.remoteconfig.FirebaseRemoteConfig> {
  private final RemoteConfigModule module;

  public RemoteConfigInstanceFactory(RemoteConfigModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.remoteconfig.FirebaseRemoteConfig get() {
    return provideRemoteConfig(module);
  }

  public static RemoteConfigInstanceFactory create(RemoteConfigModule module) {
    return new RemoteConfigInstanceFactory(module);
  }

  public static com.google.firebase.remoteconfig.FirebaseRemoteConfig provideRemoteConfig(RemoteConfigModule instance) {
    // A null instance from the module throws here, so injection sites never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfig());
  }
}

/*
 * Supplies the CoroutineScope that AppModule.provideCoroutineScope returns, and needs no other
 * dependency. get passes the stored module to the static provideDeviceInfo.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class DeviceInfoFactory implements Factory<CoroutineScope> {
  private final AppModule component;

  public DeviceInfoFactory(AppModule component) {
    this.component = component;
  }

  public static DeviceInfoFactory create(AppModule component) {
    return new DeviceInfoFactory(component);
  }

  public static CoroutineScope provideDeviceInfo(AppModule instance) {
    // This class keeps no scope of its own; each call asks the module again, and a null result
    // throws.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineScope());
  }

  @Override
  public CoroutineScope get() {
    return provideDeviceInfo(component);
  }
}

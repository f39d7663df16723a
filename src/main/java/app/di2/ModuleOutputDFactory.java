/*
 * Produces a SettingsProvider from a NetworkSettingsSource using
 * DataModule.provideSettingsProvider. SettingsProvider is one of the inputs that
 * ModuleOutputGFactory takes for its SettingsCoordinator.
 */
package app.di2;

import app.settings2.NetworkSettingsSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import settings.SettingsProvider;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ModuleOutputDFactory implements Factory<SettingsProvider> {
  private final DataModule module;

  /**
   * Supplies the network settings source. It is read on each get, so the module receives whatever
   * this provider yields at call time.
   */
  private final Provider<NetworkSettingsSource> providerField;

  public ModuleOutputDFactory(DataModule module, Provider<NetworkSettingsSource> providerField) {
    this.module = module;
    this.providerField = providerField;
  }

  @Override
  public SettingsProvider get() {
    return provide(module, providerField.get());
  }

  public static SettingsProvider provide(DataModule instance, NetworkSettingsSource contentSettings) {
    // A null from the module causes a NullPointerException here rather than further along.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsProvider(contentSettings));
  }

  public static ModuleOutputDFactory create(DataModule module,
      Provider<NetworkSettingsSource> providerField) {
    return new ModuleOutputDFactory(module, providerField);
  }
}

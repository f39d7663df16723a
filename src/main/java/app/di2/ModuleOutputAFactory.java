/*
 * Supplies UserSettingsCache from DataModule.provideDataCache, which takes no inputs, and fails on
 * a null result.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.settings2.UserSettingsCache;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ModuleOutputAFactory implements Factory<UserSettingsCache> {
  private final DataModule module;

  public ModuleOutputAFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public UserSettingsCache get() {
    // Delegates to the static provide, so code that holds only the module gets the same value
    // without building a factory.
    return provide(module);
  }

  public static UserSettingsCache provide(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataCache());
  }

  public static ModuleOutputAFactory create(DataModule module) {
    return new ModuleOutputAFactory(module);
  }
}

/*
 * Supplies DebugSettingsRepository from AppModule.provideDebugSettingsDataSource, which takes no
 * other inputs. get() delegates to the static provideDebugSettings, which makes the call and
 * rejects null.
 */
package app.di2;

import com.torlatra.app.repository.debugsetting.DebugSettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class DebugSettingsFactory2 implements Factory<DebugSettingsRepository> {
  private final AppModule module;

  public DebugSettingsFactory2(AppModule module) {
    this.module = module;
  }

  @Override
  public DebugSettingsRepository get() {
    // The module method runs on every get(), so whether callers share one repository depends only
    // on what that method returns.
    return provideDebugSettings(module);
  }

  public static DebugSettingsFactory2 create(AppModule module) {
    return new DebugSettingsFactory2(module);
  }

  public static DebugSettingsRepository provideDebugSettings(AppModule instance) {
    // A null result makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDebugSettingsDataSource());
  }
}

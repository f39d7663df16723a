/*
 * Supplies a SharedPreferences instance that AppModule.provideDebugSharedPreferences derives from
 * the Application. get resolves the Application provider first and passes it to the static
 * providePreferences, which forwards it to the module and rejects a null result.
 * PreferencesStoreFactory takes a SharedPreferences provider as one of its two inputs.
 */
package app.di2;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class PreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule component;

  /**
   * Resolved on every get call; no Application or preferences object is cached here.
   */
  private final Provider<Application> application;

  public PreferencesFactory(AppModule component, Provider<Application> application) {
    this.component = component;
    this.application = application;
  }

  public static PreferencesFactory create(AppModule component,
      Provider<Application> application) {
    return new PreferencesFactory(component, application);
  }

  public static SharedPreferences providePreferences(AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideDebugSharedPreferences(application));
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(component, application.get());
  }
}

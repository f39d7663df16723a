/*
 * Supplies SharedPreferences by passing the Application from its provider to
 * ModulesModule.provideSharedPreferences. get() resolves the Application on every call and
 * delegates to the static provideSharedPreferences, which makes the module call and rejects a null
 * result.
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

@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ModulesModule module;

  /**
   * Yields the Application that the module uses to obtain the preferences.
   */
  private final Provider<Application> applicationProvider;

  public SharedPreferencesFactory(ModulesModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached, so each call resolves the Application again and asks the module for
    // preferences again.
    return provideSharedPreferences(module, applicationProvider.get());
  }

  public static SharedPreferencesFactory create(ModulesModule module,
      Provider<Application> applicationProvider) {
    return new SharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(ModulesModule instance,
      Application application) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException, so
    // callers always get a SharedPreferences object.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(application));
  }
}

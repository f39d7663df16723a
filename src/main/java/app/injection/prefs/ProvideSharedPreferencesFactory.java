/*
 * Supplies a SharedPreferences instance by passing the Application to the module's
 * provideKeywordsPrefs. get resolves the Application provider and forwards it through the static
 * provideSharedPreferences, which rejects a null result. The Named qualifier means this
 * preferences binding is keyed by name, so consumers must ask for it under the matching name.
 */
package app.injection.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata({"javax.inject.Named"})
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final PrefsModule module;
  private final Provider<Application> applicationProvider;
  public ProvideSharedPreferencesFactory(PrefsModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }
  
  @Override
  public SharedPreferences get() {
    // No instance is kept here, so each get calls the module again with a freshly resolved
    // Application.
    return provideSharedPreferences(module, applicationProvider.get());
  }
  
  public static ProvideSharedPreferencesFactory create(PrefsModule module, Provider<Application> applicationProvider) {
    return new ProvideSharedPreferencesFactory(module, applicationProvider);
  }
  
  /**
   * Proxies {@link PrefsModule#createSharedPreferences(Application)}.
   */
  public static SharedPreferences provideSharedPreferences(PrefsModule instance, Application app) {
    // Throws NullPointerException if provideKeywordsPrefs returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideKeywordsPrefs(app));
  }
}

/*
 * Supplies a Gson instance from AppModule.provideGson with no dependencies. get calls the static
 * provideGson with the stored module, and PreferencesStoreFactory takes a Gson provider of this
 * type alongside SharedPreferences.
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class GsonFactory implements Factory<Gson> {
  private final AppModule component;

  public GsonFactory(AppModule component) {
    this.component = component;
  }

  public static GsonFactory create(AppModule component) {
    return new GsonFactory(component);
  }

  public static Gson provideGson(AppModule instance) {
    // A null return from provideGson throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }

  @Override
  public Gson get() {
    return provideGson(component);
  }
}

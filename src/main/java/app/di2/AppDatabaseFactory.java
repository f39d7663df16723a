/*
 * Produces an AppDatabase by taking the Application from its provider and passing it to
 * DatabaseModule.provideDatabase. get() delegates to the static provideAppDatabase, and create()
 * is an alternative to the constructor.
 */
package app.di2;

import android.app.Application;

import com.torlatra.app.prefs.room.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link AppDatabase}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class AppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  public AppDatabaseFactory(DatabaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    // No instance is kept here, so each call asks the provider and the module again; a null module
    // stored at construction fails here rather than earlier.
    return provideAppDatabase(module, applicationProvider.get());
  }

  public static AppDatabaseFactory create(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return new AppDatabaseFactory(module, applicationProvider);
  }

  public static AppDatabase provideAppDatabase(DatabaseModule instance, Application application) {
    // A null result from provideDatabase becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(application));
  }
}

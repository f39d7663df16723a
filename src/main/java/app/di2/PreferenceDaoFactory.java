/*
 * Produces a PlayProviderStore from an AppDatabase. get() takes the database from its provider,
 * and the static providePlayProviderStore passes it to DatabaseModule.provideDaoB. No store is
 * kept, so each get() asks the provider and the module again.
 */
package app.di2;

import app.broadcast.store.PlayProviderStore;

import com.torlatra.app.prefs.room.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link PlayProviderStore}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class PreferenceDaoFactory implements Factory<PlayProviderStore> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  /**
   * References are stored unchecked; a null one fails only in get().
   */
  public PreferenceDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PlayProviderStore get() {
    return providePlayProviderStore(module, databaseProvider.get());
  }

  public static PreferenceDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new PreferenceDaoFactory(module, databaseProvider);
  }

  public static PlayProviderStore providePlayProviderStore(DatabaseModule instance,
      AppDatabase database) {
    // A null from provideDaoB becomes a NullPointerException rather than a returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideDaoB(database));
  }
}

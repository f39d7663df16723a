/*
 * Produces a ChannelStore from an AppDatabase. get() takes the database from its provider, and the
 * static provideChannelStore passes it to DatabaseModule.provideDaoA. No store is kept, so each
 * get() asks the provider and the module again.
 */
package app.di2;

import app.broadcast.store.ChannelStore;

import com.torlatra.app.prefs.room.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link ChannelStore}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class DaoProviderFactory implements Factory<ChannelStore> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  /**
   * References are stored unchecked; a null one fails only in get().
   */
  public DaoProviderFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ChannelStore get() {
    return provideChannelStore(module, databaseProvider.get());
  }

  public static DaoProviderFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DaoProviderFactory(module, databaseProvider);
  }

  public static ChannelStore provideChannelStore(DatabaseModule instance, AppDatabase database) {
    // A null from provideDaoA becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDaoA(database));
  }
}

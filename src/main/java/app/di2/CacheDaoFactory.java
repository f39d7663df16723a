/*
 * Produces a ReminderStore from an AppDatabase. get() takes the database from its provider, and
 * the static provideReminderStore passes it to DatabaseModule.provideDaoC. The factory keeps no
 * store, so each get() calls the database provider and the module again.
 */
package app.di2;

import app.broadcast.store.ReminderStore;

import com.torlatra.app.prefs.room.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link ReminderStore}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class CacheDaoFactory implements Factory<ReminderStore> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  /**
   * References are kept without null checks.
   */
  public CacheDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ReminderStore get() {
    return provideReminderStore(module, databaseProvider.get());
  }

  public static CacheDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new CacheDaoFactory(module, databaseProvider);
  }

  public static ReminderStore provideReminderStore(DatabaseModule instance, AppDatabase database) {
    // checkNotNullFromProvides makes a null from provideDaoC fail as a NullPointerException rather
    // than reach the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDaoC(database));
  }
}

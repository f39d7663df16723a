package app.di2;

import app.broadcast.store.LormeVikStore;

import com.torlatra.app.prefs.room.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Generated Dagger factory for {@link LormeVikStore}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class PreferenceDaoFactory implements Factory<LormeVikStore> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public PreferenceDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LormeVikStore get() {
    // Asks the database provider again on every call; this factory keeps no store of its own.
    return provideLormeVikStore(module, databaseProvider.get());
  }

  public static PreferenceDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new PreferenceDaoFactory(module, databaseProvider);
  }

  public static LormeVikStore provideLormeVikStore(DatabaseModule instance,
      AppDatabase database) {
    // checkNotNullFromProvides throws if the module returns null, so callers never get a null
    // LormeVikStore.
    return Preconditions.checkNotNullFromProvides(instance.provideDaoB(database));
  }
}

/*
 * Implements the Room database for three tables, channel, play_provider and reminder. It exposes
 * one store per table and wires up Room's open, create, migrate and validate hooks. Each store
 * getter creates its implementation lazily, once, under a lock on this database. createOpenHelper
 * builds the open helper. Its delegate creates or drops the tables, records the identity hash, and
 * checks on open that each table's actual schema matches the expected columns. The invalidation
 * tracker watches the same three tables, and clearAllTables empties all of them in one transaction
 * before compacting the file.
 */
package com.torlatra.app.prefs.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.broadcast.store.ChannelDaoImpl;
import app.broadcast.store.ChannelStore;
import app.broadcast.store.PlayProviderDaoImpl;
import app.broadcast.store.PlayProviderStore;
import app.broadcast.store.ReminderDaoImpl;
import app.broadcast.store.ReminderStore;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * These fields are volatile so that a store assigned inside the synchronized block is seen fully
   * built by threads reading it on the unlocked fast path. Each stays null until its getter first
   * runs.
   */
  private volatile ChannelStore channelDao;

  private volatile PlayProviderStore playProviderDao;

  private volatile ReminderStore reminderDao;

  @Override
  public ChannelStore getPrimaryDao() {
    // Double-checked locking: the unlocked read serves every call after the first, and the second
    // check inside the lock stops two racing threads from each creating a ChannelDaoImpl.
    if (channelDao != null) {
      return channelDao;
    } else {
      synchronized(this) {
        if(channelDao == null) {
          channelDao = new ChannelDaoImpl(this);
        }
        return channelDao;
      }
    }
  }

  @Override
  public PlayProviderStore getSecondaryDao() {
    // Same pattern as getPrimaryDao. All three getters lock on this database, so a first call to
    // one waits on a concurrent first call to another.
    if (playProviderDao != null) {
      return playProviderDao;
    } else {
      synchronized(this) {
        if(playProviderDao == null) {
          playProviderDao = new PlayProviderDaoImpl(this);
        }
        return playProviderDao;
      }
    }
  }

  @Override
  public ReminderStore getTertiaryDao() {
    if (reminderDao != null) {
      return reminderDao;
    } else {
      synchronized(this) {
        if(reminderDao == null) {
          reminderDao = new ReminderDaoImpl(this);
        }
        return reminderDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, since deleting and vacuuming block on disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all the tables are emptied or, if a
      // statement throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `channel`");
      _db.execSQL("DELETE FROM `play_provider`");
      _db.execSQL("DELETE FROM `reminder`");
      super.setTransactionSuccessful();
    } finally {
      // Ending without setTransactionSuccessful rolls the deletes back. The cleanup below runs on
      // success and failure alike.
      super.endTransaction();
      // A full WAL checkpoint copies the write-ahead log into the main database file. The returned
      // cursor is closed at once, because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open. Otherwise it rebuilds the file to give back the space freed
      // by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to these three tables are what notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channel","play_provider","reminder");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 1004 is the schema version. The two strings passed after the delegate are the identity hash
    // Room expects in room_master_table and a legacy hash it also accepts.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1004) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column names, types, nullability and keys here must agree with the TableInfo built
        // in onValidateSchema, or opening the database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`id` INTEGER NOT NULL, `logo_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `system_name` TEXT NOT NULL, `logo_url` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `listing_order` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only android_buy_text and android_buy_link may be null in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `play_provider` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `source_name` TEXT NOT NULL, `description` TEXT NOT NULL, `prio` INTEGER NOT NULL, `logo_id` INTEGER NOT NULL, `shown_on_listing` INTEGER NOT NULL, `logo_url` TEXT NOT NULL, `last_modified` TEXT NOT NULL, `available_on_android` INTEGER NOT NULL, `show_carousel` INTEGER NOT NULL, `android_buy_text` TEXT, `android_buy_link` TEXT, `enable_click_out` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This table is keyed by the text column broadcast_id, and start_time and end_time are its
        // only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reminder` (`broadcast_id` TEXT NOT NULL, `program_id` TEXT NOT NULL, `title` TEXT NOT NULL, `start_time` TEXT, `end_time` TEXT, `start_time_ts` INTEGER NOT NULL, `date` TEXT NOT NULL, `channel_name` TEXT NOT NULL, `channel_id` INTEGER NOT NULL, `is_replay` INTEGER NOT NULL, `image_collection_id` INTEGER NOT NULL, `landscape_image_id` INTEGER NOT NULL, `remind_time_index` INTEGER NOT NULL, `start_time_unix` INTEGER NOT NULL, `end_time_unix` INTEGER NOT NULL, PRIMARY KEY(`broadcast_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, which Room compares with the expected hash on each open
        // to detect a stored schema that does not match this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '78956f3f7e500df2b7cfd90f9fbc8997')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `channel`");
        _db.execSQL("DROP TABLE IF EXISTS `play_provider`");
        _db.execSQL("DROP TABLE IF EXISTS `reminder`");
        // mCallbacks is null when no callbacks were registered. Otherwise each callback is told
        // that the tables were dropped rather than migrated.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker set up before the user callbacks
        // run, so code in their onOpen can already query and observe.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS content sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked the same way. The expected columns are built, TableInfo.read loads
        // the actual schema from the database, and the first table that differs ends validation
        // with a message showing both. Column arguments are name, type, not-null, position in the
        // primary key (1 for the sole key column, 0 otherwise), default value (none) and a
        // created-from marker.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(8);
        _columnsChannel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChannel.put("logo_id", new TableInfo.Column("logo_id", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChannel.put("system_name", new TableInfo.Column("system_name", "TEXT", true, 0, null, 1));
        _columnsChannel.put("logo_url", new TableInfo.Column("logo_url", "TEXT", true, 0, null, 1));
        _columnsChannel.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, 1));
        _columnsChannel.put("listing_order", new TableInfo.Column("listing_order", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.read(_db, "channel");
        // TableInfo equality compares columns, foreign keys and indices, so a changed type,
        // nullability or key fails here and the later tables are not checked.
        if (! _infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "channel(com.torlatra.app.prefs.room.entities.ChannelEntity).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        // This table has 15 columns, and id is the only primary key column.
        final HashMap<String, TableInfo.Column> _columnsPlayProvider = new HashMap<String, TableInfo.Column>(15);
        _columnsPlayProvider.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlayProvider.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPlayProvider.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        _columnsPlayProvider.put("source_name", new TableInfo.Column("source_name", "TEXT", true, 0, null, 1));
        _columnsPlayProvider.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsPlayProvider.put("prio", new TableInfo.Column("prio", "INTEGER", true, 0, null, 1));
        _columnsPlayProvider.put("logo_id", new TableInfo.Column("logo_id", "INTEGER", true, 0, null, 1));
        _columnsPlayProvider.put("shown_on_listing", new TableInfo.Column("shown_on_listing", "INTEGER", true, 0, null, 1));
        _columnsPlayProvider.put("logo_url", new TableInfo.Column("logo_url", "TEXT", true, 0, null, 1));
        _columnsPlayProvider.put("last_modified", new TableInfo.Column("last_modified", "TEXT", true, 0, null, 1));
        _columnsPlayProvider.put("available_on_android", new TableInfo.Column("available_on_android", "INTEGER", true, 0, null, 1));
        _columnsPlayProvider.put("show_carousel", new TableInfo.Column("show_carousel", "INTEGER", true, 0, null, 1));
        _columnsPlayProvider.put("android_buy_text", new TableInfo.Column("android_buy_text", "TEXT", false, 0, null, 1));
        _columnsPlayProvider.put("android_buy_link", new TableInfo.Column("android_buy_link", "TEXT", false, 0, null, 1));
        _columnsPlayProvider.put("enable_click_out", new TableInfo.Column("enable_click_out", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayProvider = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayProvider = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayProvider = new TableInfo("play_provider", _columnsPlayProvider, _foreignKeysPlayProvider, _indicesPlayProvider);
        final TableInfo _existingPlayProvider = TableInfo.read(_db, "play_provider");
        if (! _infoPlayProvider.equals(_existingPlayProvider)) {
          return new RoomOpenHelper.ValidationResult(false, "play_provider(com.torlatra.app.prefs.room.entities.LormeVikEntity).\n"
                  + " Expected:\n" + _infoPlayProvider + "\n"
                  + " Found:\n" + _existingPlayProvider);
        }
        // broadcast_id is the primary key, so it carries position 1 while every other column
        // carries 0.
        final HashMap<String, TableInfo.Column> _columnsReminder = new HashMap<String, TableInfo.Column>(15);
        _columnsReminder.put("broadcast_id", new TableInfo.Column("broadcast_id", "TEXT", true, 1, null, 1));
        _columnsReminder.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 0, null, 1));
        _columnsReminder.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsReminder.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, 1));
        _columnsReminder.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0, null, 1));
        _columnsReminder.put("start_time_ts", new TableInfo.Column("start_time_ts", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsReminder.put("channel_name", new TableInfo.Column("channel_name", "TEXT", true, 0, null, 1));
        _columnsReminder.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("is_replay", new TableInfo.Column("is_replay", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("image_collection_id", new TableInfo.Column("image_collection_id", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("landscape_image_id", new TableInfo.Column("landscape_image_id", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("remind_time_index", new TableInfo.Column("remind_time_index", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("start_time_unix", new TableInfo.Column("start_time_unix", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("end_time_unix", new TableInfo.Column("end_time_unix", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReminder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReminder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReminder = new TableInfo("reminder", _columnsReminder, _foreignKeysReminder, _indicesReminder);
        final TableInfo _existingReminder = TableInfo.read(_db, "reminder");
        if (! _infoReminder.equals(_existingReminder)) {
          return new RoomOpenHelper.ValidationResult(false, "reminder(com.torlatra.app.prefs.room.entities.ReminderEntity).\n"
                  + " Expected:\n" + _infoReminder + "\n"
                  + " Found:\n" + _existingReminder);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "78956f3f7e500df2b7cfd90f9fbc8997", "4d6049f654a14f8988206926e705321c");
    // The database name and this callback go into the SQLite configuration, and the factory from
    // the Room configuration builds the helper. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the spec map is not read and the list is empty.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each store interface to the type converters its implementation needs, so Room can check
    // that each one was supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChannelStore.class, ChannelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlayProviderStore.class, PlayProviderDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReminderStore.class, ReminderDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}

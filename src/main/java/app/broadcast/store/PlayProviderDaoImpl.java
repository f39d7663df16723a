/*
 * Stores play providers in one SQLite table through Room. A single insertion adapter binds each
 * entity to a fifteen-column INSERT OR REPLACE, a shared DELETE statement empties the table, and
 * two queries read either the ids or whole rows ordered by prio descending. All methods share the
 * injected database. Writes open a transaction and commit only after setTransactionSuccessful, and
 * reads close the cursor and release the query in finally. setBradeVik and getBradeVik are the
 * accessors of the store's bradeVik property, and getProviderIds backs providerIds, so Kotlin
 * callers reach them as properties.
 */
package app.broadcast.store;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.data.model.PlayProviderEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for the play_provider table; reads order by prio, highest first, and writes replace
 * rows by id.
 */
public final class PlayProviderDaoImpl implements PlayProviderStore {
  /**
   * Runs every statement and owns the transactions that the write methods open and close.
   */
  private final RoomDatabase __db;

  /**
   * Created once and reused by every setBradeVik call; bind fills it in for each entity.
   */
  private final EntityInsertionAdapter<PlayProviderEntity> __insertionAdapterOfPlayProviderEntity;

  /**
   * Acquired and released around each clear call so the one DELETE statement is reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PlayProviderDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Fifteen parameters bound in the same order as the INSERT column list; a mismatch silently
    // stores values in the wrong columns.
    this.__insertionAdapterOfPlayProviderEntity = new EntityInsertionAdapter<PlayProviderEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final PlayProviderEntity entity) {
        // Bind positions are 1-based while the cursor reads below are 0-based, so id is bound at 1
        // but read back from column 0.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getSlug());
        statement.bindString(4, entity.getSourceName());
        statement.bindString(5, entity.getDescription());
        // prio is the sort key of both reads, so its value decides where a provider appears in
        // either list.
        statement.bindLong(6, entity.getPrio());
        statement.bindLong(7, entity.getLogoId());
        statement.bindLong(8, entity.getShownOnListing());
        statement.bindString(9, entity.getLogoUrl());
        statement.bindString(10, entity.getLastModified());
        statement.bindLong(11, entity.getAvailableOnAndroid());
        statement.bindLong(12, entity.getShowCarousel());
        // Buy text and buy link are the only nullable columns here; they are bound as SQL NULL
        // when absent, while the other string getters are bound directly and must not return null.
        if (entity.getAndroidBuyText() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getAndroidBuyText());
        }
        if (entity.getAndroidBuyLink() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAndroidBuyLink());
        }
        // enable_click_out is stored as a plain int, as are shown_on_listing, available_on_android
        // and show_carousel, so callers interpret nonzero values themselves.
        statement.bindLong(15, entity.getEnableClickOut());
      }

      @Override
      protected String createQuery() {
        // OR REPLACE overwrites an existing provider with the same id, so a resync updates rows
        // instead of failing on conflict.
        return "INSERT OR REPLACE INTO `play_provider` (`id`,`name`,`slug`,`source_name`,`description`,`prio`,`logo_id`,`shown_on_listing`,`logo_url`,`last_modified`,`available_on_android`,`show_carousel`,`android_buy_text`,`android_buy_link`,`enable_click_out`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Clears the whole table in its own transaction; there is no filter, so all providers are
    // removed.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM play_provider";
        return _query;
      }
    };
  }

  /**
   * Empty because every column is written with bindLong or bindString and read back as an int or a
   * string, so no type converters are involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    // Checked before the statement is acquired, so a misuse throws without touching the table.
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the outer finally even when execution or commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is returned but unused; an already empty table deletes nothing
        // and still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<Integer> getProviderIds() {
    // Ids come back ordered by prio descending, matching the order of getBradeVik, so index
    // positions in both lists line up.
    final String _sql = "SELECT id FROM play_provider ORDER BY prio DESC";
    // Zero arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count, so an empty table gives an empty list rather than null.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        _item = _cursor.getInt(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to Room's pool here and must not be used afterwards.
      _statement.release();
    }
  }

  @Override
  public List<PlayProviderEntity> getBradeVik() {
    // Cursor indexes 0 to 14 below depend on this select list order; adding a column means
    // renumbering every read after it.
    final String _sql = "SELECT `play_provider`.`id` AS `id`, `play_provider`.`name` AS `name`, `play_provider`.`slug` AS `slug`, `play_provider`.`source_name` AS `source_name`, `play_provider`.`description` AS `description`, `play_provider`.`prio` AS `prio`, `play_provider`.`logo_id` AS `logo_id`, `play_provider`.`shown_on_listing` AS `shown_on_listing`, `play_provider`.`logo_url` AS `logo_url`, `play_provider`.`last_modified` AS `last_modified`, `play_provider`.`available_on_android` AS `available_on_android`, `play_provider`.`show_carousel` AS `show_carousel`, `play_provider`.`android_buy_text` AS `android_buy_text`, `play_provider`.`android_buy_link` AS `android_buy_link`, `play_provider`.`enable_click_out` AS `enable_click_out` FROM play_provider ORDER BY prio DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PlayProviderEntity> _result = new ArrayList<PlayProviderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlayProviderEntity _item;
        final int _tmpId;
        // Columns are read by position, so the AS aliases in the query do not affect which value
        // lands where.
        _tmpId = _cursor.getInt(0);
        final String _tmpName;
        _tmpName = _cursor.getString(1);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(2);
        final String _tmpSourceName;
        _tmpSourceName = _cursor.getString(3);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(4);
        final int _tmpPrio;
        _tmpPrio = _cursor.getInt(5);
        final int _tmpLogoId;
        _tmpLogoId = _cursor.getInt(6);
        final int _tmpShownOnListing;
        _tmpShownOnListing = _cursor.getInt(7);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(8);
        final String _tmpLastModified;
        _tmpLastModified = _cursor.getString(9);
        final int _tmpAvailableOnAndroid;
        _tmpAvailableOnAndroid = _cursor.getInt(10);
        final int _tmpShowCarousel;
        _tmpShowCarousel = _cursor.getInt(11);
        final String _tmpAndroidBuyText;
        // Null checks mirror the insert side, so a missing buy text or link round-trips as null
        // rather than an empty string.
        if (_cursor.isNull(12)) {
          _tmpAndroidBuyText = null;
        } else {
          _tmpAndroidBuyText = _cursor.getString(12);
        }
        final String _tmpAndroidBuyLink;
        if (_cursor.isNull(13)) {
          _tmpAndroidBuyLink = null;
        } else {
          _tmpAndroidBuyLink = _cursor.getString(13);
        }
        final int _tmpEnableClickOut;
        _tmpEnableClickOut = _cursor.getInt(14);
        // Arguments follow the order of the entity constructor. Several share a type, prio and
        // logoId for example, so swapping two of them still compiles but fills the wrong fields.
        _item = new PlayProviderEntity(_tmpId,_tmpName,_tmpSlug,_tmpSourceName,_tmpDescription,_tmpPrio,_tmpLogoId,_tmpShownOnListing,_tmpLogoUrl,_tmpLastModified,_tmpAvailableOnAndroid,_tmpShowCarousel,_tmpAndroidBuyText,_tmpAndroidBuyLink,_tmpEnableClickOut);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setBradeVik(final List<PlayProviderEntity> plays) {
    // Fails fast if invoked from inside a suspending Room transaction, as clear and both reads do.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted atomically; providers not in the list stay in the table, so a
      // full refresh needs clear first.
      __insertionAdapterOfPlayProviderEntity.insert(plays);
      // Reached only if every insert succeeded; when insert throws, endTransaction rolls back and
      // none of the list is stored.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

/*
 * Saves, lists and clears channel rows in the `channel` table through Room. Inserts pass through
 * an insertion adapter whose INSERT OR REPLACE overwrites a clashing row rather than failing, and
 * clear reuses one shared DELETE statement. Both writes run inside their own transaction, which
 * commits only if the statement finishes. Both reads run a fixed query, map each cursor row by
 * column position, and always close the cursor and release the query in a finally block. Results
 * come back ordered by listing_order, highest first.
 */
package app.broadcast.store;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.data.model.ChannelEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ChannelDaoImpl implements ChannelStore {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChannelEntity> __insertionAdapterOfChannelEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ChannelDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelEntity = new EntityInsertionAdapter<ChannelEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final ChannelEntity entity) {
        // Placeholder indexes 1 to 8 follow the column list in createQuery below, so reordering
        // one side without the other writes values into the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getLogoId());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getSystemName());
        statement.bindString(5, entity.getLogoUrl());
        statement.bindString(6, entity.getLastModified());
        statement.bindLong(7, entity.getListingOrder());
        statement.bindLong(8, entity.getVersion());
      }

      @Override
      protected String createQuery() {
        // OR REPLACE means a channel that clashes with a stored row on a uniqueness constraint
        // replaces that row instead of aborting the insert.
        return "INSERT OR REPLACE INTO `channel` (`id`,`logo_id`,`name`,`system_name`,`logo_url`,`last_modified`,`listing_order`,`version`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    // One compiled DELETE is kept and lent out through acquire and release, so repeated clears do
    // not recompile it.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM channel";
        return _query;
      }
    };
  }

  /**
   * All columns map straight to int or String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The outer finally returns the statement to the shared holder even when the transaction
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Without this mark, endTransaction rolls the delete back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<Integer> getChannelIds() {
    // Sorting is descending, so with listing_order values 5 and 2 the id of the 5 row comes first.
    final String _sql = "SELECT DISTINCT id FROM channel ORDER BY listing_order DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag and null signal request a plain cursor with no copy and no cancellation.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The row count sizes the list up front; an empty table yields an empty list, not null.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        _item = _cursor.getInt(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChannelEntity> getChannels() {
    // The loop below reads columns by index 0 to 7, which relies on the order of this select list.
    final String _sql = "SELECT `channel`.`id` AS `id`, `channel`.`logo_id` AS `logo_id`, `channel`.`name` AS `name`, `channel`.`system_name` AS `system_name`, `channel`.`logo_url` AS `logo_url`, `channel`.`last_modified` AS `last_modified`, `channel`.`listing_order` AS `listing_order`, `channel`.`version` AS `version` FROM channel ORDER BY listing_order DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChannelEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(0);
        final int _tmpLogoId;
        _tmpLogoId = _cursor.getInt(1);
        final String _tmpName;
        _tmpName = _cursor.getString(2);
        final String _tmpSystemName;
        _tmpSystemName = _cursor.getString(3);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(4);
        final String _tmpLastModified;
        _tmpLastModified = _cursor.getString(5);
        final int _tmpListingOrder;
        _tmpListingOrder = _cursor.getInt(6);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(7);
        // Arguments follow the select order, so the id, logo_id, name and remaining columns land
        // in matching constructor slots.
        _item = new ChannelEntity(_tmpId,_tmpLogoId,_tmpName,_tmpSystemName,_tmpLogoUrl,_tmpLastModified,_tmpListingOrder,_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setChannels(final List<ChannelEntity> channels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction: if any row fails, the rollback discards all
      // of them, and an empty list commits nothing.
      __insertionAdapterOfChannelEntity.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

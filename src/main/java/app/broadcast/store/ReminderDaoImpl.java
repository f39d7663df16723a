/*
 * Adds, lists and cancels programme reminders in the `reminder` table through Room. addReminder
 * writes one entity through an insertion adapter using INSERT OR REPLACE, so re-adding a reminder
 * that clashes on a uniqueness constraint overwrites it. cancelReminder binds a broadcast id into
 * a shared DELETE and runs it in a transaction. getReminders reads every row and rebuilds entities
 * by column position. Two text columns may be null and the replay flag is stored as an integer, so
 * writer and reader must convert both the same way.
 */
package app.broadcast.store;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.data.model.ReminderEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReminderDaoImpl implements ReminderStore {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReminderEntity> __insertionAdapterOfReminderEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ReminderDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReminderEntity = new EntityInsertionAdapter<ReminderEntity>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ReminderEntity entity) {
        statement.bindString(1, entity.getBroadcastId());
        statement.bindString(2, entity.getProgramId());
        statement.bindString(3, entity.getTitle());
        // start_time and end_time may be absent; storing SQL NULL here lets the reader's isNull
        // checks give back null rather than a string.
        if (entity.getStartTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStartTime());
        }
        if (entity.getEndTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEndTime());
        }
        // start_time_ts, start_time_unix and end_time_unix are bound as longs and read back with
        // getLong, so large epoch values keep their full width.
        statement.bindLong(6, entity.getStartTimeTs());
        statement.bindString(7, entity.getDate());
        statement.bindString(8, entity.getChannelName());
        statement.bindLong(9, entity.getChannelId());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for a replay and 0 otherwise.
        _tmp = entity.isReplay() ? 1 : 0;
        statement.bindLong(10, _tmp);
        statement.bindLong(11, entity.getImageCollectionId());
        statement.bindLong(12, entity.getLandscapeImageId());
        statement.bindLong(13, entity.getRemindTimeIndex());
        statement.bindLong(14, entity.getStartTimeUnix());
        statement.bindLong(15, entity.getEndTimeUnix());
      }

      @Override
      protected String createQuery() {
        // Fifteen placeholders follow the column order that bind uses with indexes 1 to 15; adding
        // a column means updating both lists and the select in getReminders.
        return "INSERT OR REPLACE INTO `reminder` (`broadcast_id`,`program_id`,`title`,`start_time`,`end_time`,`start_time_ts`,`date`,`channel_name`,`channel_id`,`is_replay`,`image_collection_id`,`landscape_image_id`,`remind_time_index`,`start_time_unix`,`end_time_unix`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // This shared statement removes only the rows whose broadcast_id equals the value bound in
    // cancelReminder, not the whole table.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reminder WHERE broadcast_id = ?";
        return _query;
      }
    };
  }

  /**
   * Every column is a String, int, long or boolean handled inline, so no type converters are
   * registered.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<ReminderEntity> getReminders() {
    // With no ORDER BY, SQL does not fix the order of the returned reminders.
    final String _sql = "SELECT `reminder`.`broadcast_id` AS `broadcast_id`, `reminder`.`program_id` AS `program_id`, `reminder`.`title` AS `title`, `reminder`.`start_time` AS `start_time`, `reminder`.`end_time` AS `end_time`, `reminder`.`start_time_ts` AS `start_time_ts`, `reminder`.`date` AS `date`, `reminder`.`channel_name` AS `channel_name`, `reminder`.`channel_id` AS `channel_id`, `reminder`.`is_replay` AS `is_replay`, `reminder`.`image_collection_id` AS `image_collection_id`, `reminder`.`landscape_image_id` AS `landscape_image_id`, `reminder`.`remind_time_index` AS `remind_time_index`, `reminder`.`start_time_unix` AS `start_time_unix`, `reminder`.`end_time_unix` AS `end_time_unix` FROM reminder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list sized from a zero count.
      final List<ReminderEntity> _result = new ArrayList<ReminderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReminderEntity _item;
        final String _tmpBroadcastId;
        _tmpBroadcastId = _cursor.getString(0);
        final String _tmpProgramId;
        _tmpProgramId = _cursor.getString(1);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(2);
        final String _tmpStartTime;
        // Checking isNull first keeps a stored NULL as null instead of whatever getString would
        // return for it.
        if (_cursor.isNull(3)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(3);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(4)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(4);
        }
        final long _tmpStartTimeTs;
        _tmpStartTimeTs = _cursor.getLong(5);
        final String _tmpDate;
        _tmpDate = _cursor.getString(6);
        final String _tmpChannelName;
        _tmpChannelName = _cursor.getString(7);
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(8);
        final boolean _tmpIsReplay;
        final int _tmp;
        _tmp = _cursor.getInt(9);
        // Any nonzero value counts as true: 1 gives true, 0 gives false, and a stray 2 would also
        // give true.
        _tmpIsReplay = _tmp != 0;
        final int _tmpImageCollectionId;
        _tmpImageCollectionId = _cursor.getInt(10);
        final int _tmpLandscapeImageId;
        _tmpLandscapeImageId = _cursor.getInt(11);
        final int _tmpRemindTimeIndex;
        _tmpRemindTimeIndex = _cursor.getInt(12);
        final long _tmpStartTimeUnix;
        _tmpStartTimeUnix = _cursor.getLong(13);
        final long _tmpEndTimeUnix;
        _tmpEndTimeUnix = _cursor.getLong(14);
        // The constructor arguments follow the select's column order, so every field lands in its
        // matching slot.
        _item = new ReminderEntity(_tmpBroadcastId,_tmpProgramId,_tmpTitle,_tmpStartTime,_tmpEndTime,_tmpStartTimeTs,_tmpDate,_tmpChannelName,_tmpChannelId,_tmpIsReplay,_tmpImageCollectionId,_tmpLandscapeImageId,_tmpRemindTimeIndex,_tmpStartTimeUnix,_tmpEndTimeUnix);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void cancelReminder(final String broadcastId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    // The id fills the only placeholder; an id with no matching row deletes nothing and still
    // commits.
    _stmt.bindString(1, broadcastId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // The delete is kept only if this line runs; any exception before it makes endTransaction
        // roll it back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally lets the shared statement be acquired again after a failed
      // delete.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void addReminder(final ReminderEntity reminder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single entity is inserted; a row clashing on a uniqueness constraint is replaced rather
      // than rejected.
      __insertionAdapterOfReminderEntity.insert(reminder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

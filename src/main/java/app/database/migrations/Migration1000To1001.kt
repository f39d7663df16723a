/*
 * Moves data from the legacy upper-case E_CHANNEL, E_PLAY_PROVIDER and E_REMINDER tables into new
 * lower-case channel, play_provider and reminder tables. Nulls are filled first because the new
 * columns are NOT NULL; then each table is created and filled by an INSERT ... SELECT. Duplicate
 * keys are dropped for channels and providers and overwritten for reminders. The legacy tables are
 * not dropped here.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1000To1001 : Migration(1000, 1001) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Null timestamps become the Unix epoch text '1970-01-01 00:00:00'. This must run before
        // the copy, or a null would hit the NOT NULL last_modified column and fail the insert.
        database.execSQL("UPDATE E_CHANNEL set LAST_MODIFIED=datetime(0, 'unixepoch') where LAST_MODIFIED is NULL;")
        // The reason is the same: description in the new table is NOT NULL.
        database.execSQL("UPDATE E_PLAY_PROVIDER set DESCRIPTION='' where DESCRIPTION is NULL;")

        database.execSQL(
            """CREATE TABLE channel (
    id INTEGER NOT NULL, 
    last_modified TEXT NOT NULL, 
    listing_order INTEGER NOT NULL, 
    logo_id INTEGER NOT NULL, 
    logo_url TEXT NOT NULL, 
    name TEXT NOT NULL, 
    system_name TEXT NOT NULL, 
    version INTEGER NOT NULL,
    PRIMARY KEY(id)
)"""
        )
        // Keeps one row per ID, the one with the smallest _ID. For example, rows _ID 3 and _ID 7
        // that both have ID 12 give only _ID 3. logo_id is filled from the old _ID.
        database.execSQL(
            """         INSERT INTO channel (
             id, 
             last_modified, 
             listing_order, 
             logo_id, 
             logo_url, 
             name, 
             system_name, 
             version
         ) 
         SELECT DISTINCT
             ID, 
             LAST_MODIFIED, 
             LISTING_ORDER, 
             _ID,
             LOGO_URL, 
             NAME, 
             SYSTEM_NAME, 
             VERSION
         FROM
             E_CHANNEL
WHERE
	_ID in (SELECT MIN(_ID) FROM E_CHANNEL GROUP BY ID)
         ORDER BY
             _ID"""
        )

        // show_carousel is not copied below, so it takes its default of 0.
        database.execSQL(
            """CREATE TABLE play_provider (
    id INT NOT NULL,
    source_name TEXT NOT NULL,
    name TEXT NOT NULL,
    description TEXT NOT NULL,
    logo_id INT NOT NULL,
    logo_url TEXT NOT NULL,
    prio INT NOT NULL,
    shown_on_listing INT NOT NULL,
    available_on_android INT NOT NULL,
    last_modified TEXT NOT NULL,
    show_carousel INT DEFAULT 0 NOT NULL,
    PRIMARY KEY(id)
)"""
        )
        // Uses the same smallest-_ID rule per ID, and only rows whose ENABLED is the text true are
        // carried over, so disabled providers are dropped.
        database.execSQL("INSERT INTO play_provider (\n" +
                "    id,\n" +
                "    source_name,\n" +
                "    name,\n" +
                "    description,\n" +
                "    logo_id,\n" +
                "    logo_url,\n" +
                "    prio,\n" +
                "    shown_on_listing,\n" +
                "    available_on_android,\n" +
                "    last_modified\n" +
                ") \n" +
                "SELECT DISTINCT\n" +
                "    ID,\n" +
                "    SOURCE_NAME,\n" +
                "    NAME,\n" +
                "    DESCRIPTION,\n" +
                "    _ID,\n" +
                "    LOGO_URL,\n" +
                "    PRIO,\n" +
                "    SHOWN_ON_LISTING,\n" +
                "    AVAILABLE_ON_ANDROID,\n" +
                "    LAST_MODIFIED\n" +
                " FROM \n" +
                "    E_PLAY_PROVIDER\n" +
                " WHERE\n" +
                "    _ID in (SELECT MIN(_ID) FROM E_PLAY_PROVIDER GROUP BY ID)\n" +
                "    AND ENABLED = \"true\"\n" +
                " ORDER BY\n" +
                "    _ID")

        database.execSQL(
            """CREATE TABLE reminder
  (
     broadcast_id        TEXT NOT NULL,
     channel_id          INT NOT NULL,
     channel_name        TEXT NOT NULL,
     program_id          TEXT NOT NULL,
     title               TEXT NOT NULL,
     date                TEXT NOT NULL,
     end_time            TEXT,
     end_time_unix       INT NOT NULL,
     image_collection_id INT NOT NULL,
     is_replay           INT NOT NULL,
     landscape_image_id  INT NOT NULL,
     remind_time_index   INT NOT NULL,
     start_time          TEXT,
     start_time_ts       INT NOT NULL,
     start_time_unix     INT NOT NULL,
     PRIMARY KEY(broadcast_id)
  );
"""
        )
        // INSERT OR REPLACE lets a repeated BROADCAST_ID overwrite the earlier row instead of
        // failing on the primary key. IS_REPLAY text becomes 1 only for "true"; anything else,
        // NULL included, becomes 0.
        database.execSQL(
            """INSERT OR REPLACE INTO reminder (
    broadcast_id,
    channel_id,
    channel_name,
    program_id,
    title,
    date,
    end_time,
    end_time_unix,
    image_collection_id,
    is_replay,
    landscape_image_id,
    remind_time_index,
    start_time,
    start_time_ts,
    start_time_unix
)
SELECT
    BROADCAST_ID,
    CHANNEL_ID,
    CHANNEL_NAME,
    PROGRAM_ID,
    TITLE,
    DATE,
    END_TIME,
    END_TIME_UNIX,
    IMAGE_COLLECTION_ID,
    case when IS_REPLAY = "true" then 1 else 0 end,
    LANDSCAPE_IMAGE_ID,
    REMIND_TIME_INDEX,
    START_TIME,
    START_TIME_TS,
    START_TIME_UNIX
FROM
    E_REMINDER"""
        )
    }
}

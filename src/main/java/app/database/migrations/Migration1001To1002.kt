/*
 * Adds nullable android_buy_text and android_buy_link columns to play_provider. Existing rows get
 * NULL in both, so no backfill is needed.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1001To1002 : Migration(1001, 1002) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """ALTER TABLE play_provider 
ADD COLUMN android_buy_text TEXT"""
        )
        database.execSQL(
            """ALTER TABLE play_provider 
ADD COLUMN android_buy_link TEXT"""
        )
    }
}

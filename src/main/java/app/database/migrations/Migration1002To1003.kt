/*
 * Adds enable_click_out to play_provider. NOT NULL works here only because existing rows receive
 * the default of 0.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1002To1003 : Migration(1002, 1003) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """ALTER TABLE play_provider 
ADD COLUMN enable_click_out INTEGER NOT NULL DEFAULT 0"""
        )
    }
}

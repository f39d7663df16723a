/*
 * Replaces play_provider by dropping it and creating it again with a slug column and no default on
 * show_carousel, so every stored provider row is lost.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1003To1004 : Migration(1003, 1004) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The drop and the create commit together. If either throws, setTransactionSuccessful is
        // skipped and endTransaction rolls both back, leaving the old table.
        database.beginTransaction()
        try {
            database.execSQL("DROP TABLE IF EXISTS play_provider")
            database.execSQL(
                """CREATE TABLE `play_provider` (
    `id` INTEGER NOT NULL,
    `name` TEXT NOT NULL,
    `slug` TEXT NOT NULL,
    `source_name` TEXT NOT NULL,
    `description` TEXT NOT NULL,
    `prio` INTEGER NOT NULL,
    `logo_id` INTEGER NOT NULL,
    `shown_on_listing` INTEGER NOT NULL,
    `logo_url` TEXT NOT NULL,
    `last_modified` TEXT NOT NULL,
    `available_on_android` INTEGER NOT NULL,
    `show_carousel` INTEGER NOT NULL,
    `android_buy_text` TEXT,
    `android_buy_link` TEXT,
    `enable_click_out` INTEGER NOT NULL,
    PRIMARY KEY(`id`)
)"""
            )
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}

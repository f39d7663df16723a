/*
 * Declares a Room database whose generated subclass supplies the channel, play provider and
 * reminder stores through three abstract accessors.
 */
package com.torlatra.app.prefs.room

import androidx.room.RoomDatabase
import app.broadcast.store.ChannelStore
import app.broadcast.store.PlayProviderStore
import app.broadcast.store.ReminderStore

abstract class AppDatabase : RoomDatabase() {

    abstract fun getPrimaryDao(): ChannelStore
    abstract fun getSecondaryDao(): PlayProviderStore
    abstract fun getTertiaryDao(): ReminderStore
}

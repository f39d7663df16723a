/*
 * Opens the app's Room database once per application scope and hands out its three DAOs under
 * store types. The store providers depend on the scoped database, so every DAO comes from that one
 * database object.
 */
package app.di2

import android.app.Application
import androidx.room.Room
import app.broadcast.store.ChannelStore
import app.broadcast.store.PlayProviderStore
import app.broadcast.store.ReminderStore
import app.database.migrations.Migration1000To1001
import app.database.migrations.Migration1001To1002
import app.database.migrations.Migration1002To1003
import app.database.migrations.Migration1003To1004
import com.torlatra.app.prefs.room.AppDatabase
import com.torlatra.app.components.ApplicationScope
import dagger.Module
import dagger.Provides

@Module
class DatabaseModule {

    /**
     * Opens "tvnu.sqlite". The migrations step one version at a time from 1000 to 1004, so Room
     * can upgrade from any version in that range. One database object serves the app.
     */
    @Provides
    @ApplicationScope
    fun provideDatabase(application: Application): AppDatabase {
        // The application context lets the scoped database live as long as the app.
        // allowMainThreadQueries stops Room from throwing when a DAO call runs on the main thread.
        return Room.databaseBuilder(application.applicationContext, AppDatabase::class.java, "tvnu.sqlite")
            .addMigrations(
                Migration1000To1001(),
                Migration1001To1002(),
                Migration1002To1003(),
                Migration1003To1004()
            )
            .allowMainThreadQueries()
            .build()
    }

    @Provides
    fun provideDaoA(appDatabase: AppDatabase): ChannelStore {
        // Unscoped, so each injection calls the getter again on the one database. Primary,
        // secondary and tertiary map to the channel, play provider and reminder stores.
        return appDatabase.getPrimaryDao()
    }

    @Provides
    fun provideDaoB(appDatabase: AppDatabase): PlayProviderStore {
        return appDatabase.getSecondaryDao()
    }

    @Provides
    fun provideDaoC(appDatabase: AppDatabase): ReminderStore {
        return appDatabase.getTertiaryDao()
    }

    companion object
}

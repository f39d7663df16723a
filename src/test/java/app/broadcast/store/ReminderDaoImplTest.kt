/*
 * Checks the reminder store on an in-memory Room database: adding a reminder whose broadcast id
 * already exists replaces the stored row, and cancelling deletes by that id.
 */
package app.broadcast.store

import androidx.room.Room
import app.data.model.ReminderEntity
import com.torlatra.app.prefs.room.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReminderDaoImplTest {

    /**
     * allowMainThreadQueries is needed because under Robolectric the test thread is the main
     * thread, where Room refuses queries by default.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val store = database.getTertiaryDao()

    /**
     * Only the broadcast id and the remind time index vary, so equal arguments build entities that
     * compare equal in the assertions.
     */
    private fun reminder(broadcastId: String, remindTimeIndex: Int) = ReminderEntity(
        broadcastId, "p1", "Harbour Lights", "20:00", null, 1_700_000_000_000, "2026-12-12", "Alfa TV", 1, true,
        0, 0, remindTimeIndex, 1_700_000_000, 1_700_003_600
    )

    @After
    fun close() = database.close()

    @Test
    fun addReplacesByBroadcastIdAndCancelRemovesIt() {
        store.addReminder(reminder("1-20261212-2000", 1))
        store.addReminder(reminder("2-20261212-2100", 2))
        store.addReminder(reminder("1-20261212-2000", 3))

        // Compared as sets because row order is not checked; the first broadcast's reminder now
        // carries index 3.
        assertEquals(setOf(reminder("1-20261212-2000", 3), reminder("2-20261212-2100", 2)), store.reminders.toSet())

        store.cancelReminder("1-20261212-2000")

        assertEquals(listOf(reminder("2-20261212-2100", 2)), store.reminders)
    }
}

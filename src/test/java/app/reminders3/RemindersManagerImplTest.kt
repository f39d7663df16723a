package app.reminders3

import androidx.test.core.app.ApplicationProvider
import app.remind.ReminderAdded
import com.torlatra.app.App
import com.torlatra.app.account.AuthResult
import com.torlatra.app.core.api.models.Message
import com.torlatra.app.core.api.models.NotificationDevicePost
import com.torlatra.app.core.api.models.NotificationDeviceResponse
import com.torlatra.app.core.api.models.NotificationMessageDelete
import com.torlatra.app.core.api.models.NotificationMessagePost
import com.torlatra.app.core.api.models.NotificationMessageResponse
import com.torlatra.app.core.api.models.NotificationMessagesItem
import com.torlatra.app.core.api.models.NotificationTagItem
import com.torlatra.app.core.api.models.NotificationTagPost
import com.torlatra.app.core.repository.NotificationsRepository
import com.torlatra.app.remind.LocalRemindRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the API's messages and tags become reminders, and how a program's recurring reminder is set. */
@RunWith(RobolectricTestRunner::class)
class RemindersManagerImplTest {

    private val app = ApplicationProvider.getApplicationContext<App>()
    private val tags = mutableListOf<NotificationTagItem>()
    private val messages = mutableListOf<NotificationMessagesItem>()
    private val deleted = mutableListOf<NotificationTagPost>()

    private val repository = object : NotificationsRepository {
        override suspend fun setupDevice(device: NotificationDevicePost): Result<NotificationDeviceResponse> = error("not used")
        override suspend fun getAllMessages(accessKey: String, mode: String?, force: Boolean) = Result.success(messages.toList())
        override suspend fun getAllTags(accessKey: String, channelId: String, type: String?, force: Boolean) =
            Result.success(tags.filter { it.type == type })
        override suspend fun insertTag(tag: NotificationTagPost): Result<Message> {
            tags += NotificationTagItem(tag.type, tag.value, tag.attribute)
            return Result.success(Message("inserted"))
        }
        override suspend fun deleteTag(tag: NotificationTagPost): Result<Message> {
            deleted += tag
            tags.removeAll { it.type == tag.type && it.value == tag.value && it.attribute == tag.attribute }
            return Result.success(Message("deleted"))
        }
        override suspend fun createMessage(message: NotificationMessagePost, debug: Int?): Result<NotificationMessageResponse> = error("not used")
        override suspend fun deleteMessage(message: NotificationMessageDelete): Result<Message> = error("not used")
        override fun clear() {}
    }

    private fun manager(): RemindersManagerImpl {
        app.accountRepository.setActiveAccount(AuthResult("key-1", "spid-1"))
        return RemindersManagerImpl(app.accountRepository, repository, LocalRemindRepository())
    }

    @Test
    fun recurringTagAttributesGiveSelectionAndMinutes() = runBlocking {
        tags += NotificationTagItem("program", "101", "new_15")
        tags += NotificationTagItem("program", "102", null)
        tags += NotificationTagItem("program", "103", "all_45")

        assertEquals(
            listOf(
                Reminder.Recurring("program", "101", Selection.NewSelection, Interval.FifteenMinutes),
                Reminder.Recurring("program", "102", Selection.AllSelection, Interval.NoInterval),
                Reminder.Recurring("program", "103", Selection.AllSelection, Interval.Custom(45))
            ),
            manager().getRecurringReminders(force = true)
        )
    }

    @Test
    fun messagesBecomeBroadcastOrSportEventRemindersAndOthersAreDropped() = runBlocking {
        messages += NotificationMessagesItem("1", "Starts soon", 1_800_000_000, "2026-12-13", "b-1", "s-1")
        messages += NotificationMessagesItem("2", "Kick-off", 1_800_000_600, "2026-12-13", null, "s-2")
        messages += NotificationMessagesItem("3", "Nothing", 1_800_001_200, "2026-12-13", null, null)

        val reminders = manager().getSingleReminders(force = true)

        assertEquals(listOf("broadcast" to "b-1", "sportEvent" to "s-2"), reminders.map { it.type to it.id })
        assertEquals(listOf(1_800_000_000L, 1_800_000_600L), reminders.map { it.notificationTime })
    }

    @Test
    fun settingAProgramReminderReplacesItsTagAndNeedsAnAccount() = runBlocking {
        tags += NotificationTagItem("program", "102", "all_5")
        val manager = manager()

        assertTrue(manager.setReminderForProgram(102, Selection.NewSelection, Interval.ThirtyMinutes).isSuccess)

        assertEquals(listOf("102" to "all_5"), deleted.map { it.value to it.attribute })
        assertEquals(listOf(NotificationTagItem("program", "102", "new_30")), tags)
        assertEquals(ReminderAdded("102", ReminderType.ProgramType, isRecurring = true), manager.observeReminders().replayCache.single())

        app.accountRepository.setActiveAccount(null)
        assertTrue(manager.setReminderForProgram(103, Selection.AllSelection, Interval.FiveMinutes).isFailure)
        assertEquals(1, tags.size)
    }
}

package services

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.AppVersionGuard
import com.torlatra.app.ui.activities.TvNuDeepLinkRouterActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start sync that a link open waits for stores the backend's channels and play providers. */
@RunWith(RobolectricTestRunner::class)
class StartupSyncTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun startStoresChannelsAndProviders() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tvnu://inapp/mypage/favorites"))
        val router = Robolectric.buildActivity(TvNuDeepLinkRouterActivity::class.java, link).setup().get()

        waitUntil { router.isFinishing }
        assertEquals(setOf("StreamOne", "FilmBox Plus", "OpenPlay"), stored("SELECT name FROM play_provider").toSet())
        // The channels of the standard packages (/channelPackage?isStandard=1).
        assertEquals(setOf("Alfa TV", "Beta TV", "Gamma Sport", "Delta Kids", "Epsilon Film"), stored("SELECT name FROM channel").toSet())
    }

    @Test
    fun fetchedConfigReachesTheVersionGuard() {
        RuntimeEnvironment.getApplication()
        // The guide's fetch of the config; this version is above the stand-in's deprecated and disabled ones.
        App.externalConfig.observeStartup().blockingFirst()
        assertEquals(AppVersionGuard.VersionStatus.OK, AppVersionGuard.getCurrentStatus())
    }

    /** The first column of a query on the app's database. */
    private fun stored(sql: String): List<String> {
        val path = RuntimeEnvironment.getApplication().getDatabasePath("tvnu.sqlite").path
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        }
    }
}

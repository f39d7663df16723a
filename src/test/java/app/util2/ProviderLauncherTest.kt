/*
 * Opens a plain Activity in Robolectric and asks ProviderLauncher to open a watch URL, passing a
 * second URL as well. It then reads the next started intent from the activity's shadow. The first
 * URL must become the data of an ACTION_VIEW intent.
 */
package app.util2

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProviderLauncherTest {

    @Test
    fun opensTheProvidersUrl() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        ProviderLauncher(activity).openUrl("test", "https://provider.test/watch/1", "https://provider.test/")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://provider.test/watch/1", started.dataString)
    }
}

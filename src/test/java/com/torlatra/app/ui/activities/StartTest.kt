package com.torlatra.app.ui.activities

import android.content.Intent
import backend.BackendRule
import backend.startActivity
import backend.waitForText
import com.torlatra.app.main.integration.SmallTabletMainActivity
import device.ShadowGoogleApiAvailability
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** J1: the launcher opens the main shell for the device, which shows the start feed from the backend. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    @Config(shadows = [ShadowGoogleApiAvailability::class])
    fun launcherOpensTheStartFeed() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), HomeRouterActivity::class.java)
        val router = Robolectric.buildActivity(HomeRouterActivity::class.java, launcher).setup().get()

        // Robolectric's default device is a phone, which HomeRouterActivity's order sends to the small-tablet shell.
        val next = shadowOf(router).nextStartedActivity
        assertEquals(SmallTabletMainActivity::class.java.name, next.component?.className)
        val main = startActivity(next)
        // The start feed's first module, from the stand-in's feed.
        waitForText("Tonight") { main.window.decorView }
    }
}

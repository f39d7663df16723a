/*
 * Runs the app as a user would open it and prints each screen. start builds the first activity
 * from the launcher router or from a -Dlink deep link, lets it run and dumps its visible text. It
 * then follows the activity that screen started next, until none is started or the next intent has
 * no component. The two print overloads walk the view tree and, inside a Compose root, its
 * semantics tree.
 */
package com.torlatra.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import com.torlatra.app.ui.activities.HomeRouterActivity
import com.torlatra.app.ui.activities.TvNuDeepLinkRouterActivity
import device.ShadowGoogleApiAvailability
import java.time.Duration
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The README's start command: runs the program in Robolectric against the backend stand-in, from
 * the launcher or from the deep link given as -Dlink, and prints what each screen it reaches shows.
 *
 *     mvn -B test -Dtest=Launch [-Dlink=tvnu://inapp/channel/alfa-tv]
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGoogleApiAvailability::class])
class Launch {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<App>()
        val link = System.getProperty("link")
        var intent: Intent? = if (link.isNullOrEmpty()) {
            Intent(context, HomeRouterActivity::class.java)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(context, TvNuDeepLinkRouterActivity::class.java)
        }
        // Routers hand on to the next activity; follow them to the screen.
        while (intent != null) {
            // The component's class name is loaded reflectively, so the loop can build whatever
            // activity the previous screen chose.
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // 100 rounds of 30 ms advance the looper clock by 3 s and also sleep 3 s of real time,
            // so both delayed messages and background work get to finish.
            repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30)); Thread.sleep(30) }
            println("== ${type.name} ${intent.dataString ?: ""}")
            print(activity.window.decorView, "  ")
            intent = shadowOf(activity).nextStartedActivity
            // An intent without a component, such as one for another app, cannot be built here, so
            // it is printed and ends the loop.
            if (intent != null && intent.component == null) println("-> $intent").also { intent = null }
        }
    }

    private fun print(view: View, indent: String) {
        // An invisible view hides its whole subtree. Text views print their text and Compose roots
        // print their semantics texts. Children print one space deeper.
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is ViewRootForTest -> print(view.semanticsOwner.rootSemanticsNode, indent)
            is TextView -> if (view.text.isNotBlank()) println(indent + view.text)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent ")
    }

    private fun print(node: SemanticsNode, indent: String) {
        // Semantics nodes print at their parent's indent, so a Compose screen's texts come out as
        // one flat list.
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.takeIf { it.isNotBlank() }?.let { println(indent + it) }
        node.children.forEach { print(it, indent) }
    }
}

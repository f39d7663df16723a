/*
 * Robolectric tests of the launch path and the main shells, with a backend shared by the class and
 * a Compose rule that finds the Compose hierarchies of the activities each test starts. The
 * launcher test follows the router to the shell chosen for the default device. The tablet test
 * gives the device a large landscape screen and measures the rail. The hint test draws natively
 * and touches through the window. Every touch goes through the private touch helper, which sends a
 * down and an up event to the decor view and waits for Compose to go idle, so gestures pass
 * through the real input path and not through semantics actions.
 */
package com.torlatra.app.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendRule
import backend.startActivity
import backend.waitForText
import backend.waitUntil
import com.torlatra.app.R
import com.torlatra.app.StringIds
import com.torlatra.app.details.sport.integration.SportEventActivity
import com.torlatra.app.main.integration.SmallTabletMainActivity
import com.torlatra.app.main.integration.TabletMainActivity
import device.ShadowGoogleApiAvailability
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import sport.listing.integration.SportListingFragment

/** The launcher opens the main shell for the device, which shows the start feed from the backend. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    /**
     * An empty compose rule launches no activity itself. Its finders search the Compose content of
     * activities that the test starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    @Config(shadows = [ShadowGoogleApiAvailability::class])
    fun launcherOpensTheStartFeed() {
        // The same action and category the home screen sends, aimed explicitly at the router.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), HomeRouterActivity::class.java)
        // setup runs the router through its lifecycle, during which it picks a shell and starts
        // it.
        val router = Robolectric.buildActivity(HomeRouterActivity::class.java, launcher).setup().get()

        // Robolectric's default device is a phone, which HomeRouterActivity's order sends to the small-tablet shell.
        val next = shadowOf(router).nextStartedActivity
        // Comparing class names checks the route without launching the shell.
        assertEquals(SmallTabletMainActivity::class.java.name, next.component?.className)
        // startActivity now launches the recorded shell intent for real.
        val main = startActivity(next)
        // The start feed's first module, from the stand-in's feed.
        waitForText("Tonight") { main.window.decorView }
    }

    /**
     * On a tablet: the launcher opens the tablet shell, whose menu rail lies at the screen's start
     * edge beside the content; touched, its sport item opens the sport tab, where a card touched in the screen's
     * middle opens its event.
     */
    @Test
    // DeviceUtils reads the device once per sandbox: instrumenting it gives the tablet a sandbox of its own.
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land", shadows = [ShadowGoogleApiAvailability::class], instrumentedPackages = ["com.torlatra.app.DeviceUtils"])
    fun tabletRailLiesBesideTheContentAndOpensItsTab() {
        // The same launcher intent the home screen sends, aimed explicitly at the router.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), HomeRouterActivity::class.java)
        // setup runs the router, which starts the shell chosen for this tablet.
        val router = Robolectric.buildActivity(HomeRouterActivity::class.java, launcher).setup().get()
        // A controller is kept, not a plain activity, because newIntent must later deliver the
        // shell's own intent to this same instance.
        val controller = Robolectric.buildActivity(TabletMainActivity::class.java, shadowOf(router).nextStartedActivity).setup()
        // Reused below for the string lookups, the views and the touches.
        val main = controller.get()
        // The first-run hint is clicked away by its title before anything is measured or touched.
        compose.onNodeWithText(main.getString(StringIds.tapTargetTitle)).performClick()
        compose.waitForIdle()

        // Only the x coordinate from the screen location is used.
        fun left(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[0]
        // The menu rail, whose width should equal the content container's left edge.
        val menu = main.findViewById<View>(R.id.main_menu)
        // The rail must start at x 0 and the content exactly one rail width later. A rail 80 px
        // wide, for instance, needs lefts of 0 and 80.
        assertEquals(listOf(0, menu.width), listOf(left(menu), left(main.findViewById(R.id.fragment_container))))

        // The queue is cleared so that the next started intent can only come from the touch below.
        shadowOf(main).clearNextStartedActivities()
        // The touch lands at the window centre of the selectable node labelled with the sport menu
        // string.
        touch(main, compose.onNode(isSelectable() and hasText(main.getString(StringIds.menuSport))).fetchSemanticsNode().boundsInWindow.center)
        // The shell answers the touch by starting an intent, which Robolectric only records.
        // newIntent hands it back to the running shell.
        controller.newIntent(shadowOf(main).nextStartedActivity)
        // Cards are clickable nodes whose text contains a spaced dash.
        val card = hasClickAction() and hasText(" – ", substring = true)
        // The sport tab loads its cards asynchronously, so the test polls for up to 60 s.
        waitUntil(60_000) { compose.onAllNodes(card).fetchSemanticsNodes().isNotEmpty() }
        // x is the window's horizontal middle and y the first card's centre row, so the touch
        // checks that the card covers the screen's middle.
        touch(main, Offset(main.window.decorView.width / 2f, compose.onAllNodes(card)[0].fetchSemanticsNode().boundsInWindow.center.y))
        // The card must start SportEventActivity.
        assertEquals(SportEventActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    /**
     * On a phone: in a shell that a link opens, the menu's first-run hint leaves the bottom bar below the
     * page and rings its sport item there; a touch on the page ends the hint and opens nothing, the next opens what
     * it touches; in the next shell, a touch on the ringed item opens the sport tab.
     */
    @Test
    @Config(shadows = [ShadowGoogleApiAvailability::class])
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun menuHintKeepsTheBarInPlaceAndOnlyItsItemOpensTheSportTab() {
        // open() launches a link through the router and waits for it to finish. It then takes
        // queued intents until one belongs to the app's own package and starts that one. first
        // throws if the queue runs out.
        fun open() = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tvnu://inapp/participant/anna-berg"))
            .setClass(RuntimeEnvironment.getApplication(), TvNuDeepLinkRouterActivity::class.java)).let { router ->
            waitUntil(60_000) { router.isFinishing }
            // The first queued intent inside the app's package is the shell.
            startActivity(generateSequence { shadowOf(router).nextStartedActivity }.first { it.component?.packageName == router.packageName })
        }
        // var, because main is replaced by a second shell at the end.
        var main = open()
        // A frame: the clock moves and the window is drawn (natively, as a device draws it: the page's Compose views lay out as drawn).
        fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)).also { compose.waitForIdle() }
        // Every poll advances a frame first, or the clock would never move and the page would
        // never load.
        waitUntil(60_000) { frame(); compose.onAllNodes(hasText("Star Harbour")).fetchSemanticsNodes().isNotEmpty() }
        // Frames once, touches the first node with the text, then drains every started intent. It
        // returns their fragment-class and program-slug extras without nulls, so an empty list
        // means that nothing opened.
        fun touch(text: String): List<String> {
            // One frame settles the layout before the node's bounds are read.
            frame()
            // The call resolves to the class's touch(Activity, Offset), because the local touch
            // takes a String.
            touch(main, compose.onAllNodes(hasText(text))[0].fetchSemanticsNode().boundsInWindow.center)
            // generateSequence stops at the first null, when the queue is empty, so no intent is
            // left over for the next call.
            return generateSequence { shadowOf(main).nextStartedActivity }.flatMap { listOf(it.getStringExtra("EXTRA_FRAGMENT_CLASS"), it.getStringExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_SLUG")) }.filterNotNull().toList()
        }
        // The page's bottom edge in window y: the container's top plus its height.
        val page = main.findViewById<View>(R.id.fragment_container).let { IntArray(2).also(it::getLocationInWindow)[1] + it.height }
        // The sport item's window bounds while the hint rings it.
        val sport = compose.onNode(isSelectable() and hasText(main.getString(StringIds.menuSport))).fetchSemanticsNode().boundsInWindow
        // The item's top must not be above the page's bottom, which means the bar stays below the
        // page during the hint.
        assertTrue("the sport item at $sport, the page above $page", sport.top >= page)
        // The first touch on the page only ends the hint, so no intent starts.
        assertEquals(listOf<String>(), touch("Star Harbour"))
        // The hint has gone once its title node no longer exists.
        compose.onNodeWithText(main.getString(StringIds.tapTargetTitle)).assertDoesNotExist()
        // The same touch now opens the program by its slug.
        assertEquals(listOf("star-harbour"), touch("Star Harbour"))
        // A new shell, opened from the same link, for the check of the ringed item.
        main = open()
        // A touch on the sport item must open only the sport listing fragment.
        assertEquals(listOf(SportListingFragment::class.java.name), touch(main.getString(StringIds.menuSport)))
    }

    /** Touches [activity]'s window at [at] as a finger does, then lets Compose settle. */
    private fun touch(activity: Activity, at: Offset) {
        // Both events share this down time, so the dispatcher treats them as one gesture.
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // The trailing 0 is the meta state. Coordinates are window coordinates, since the
            // events go to the decor view.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0))
        // The test waits for Compose to finish handling the gesture before it reads any result.
        compose.waitForIdle()
    }
}

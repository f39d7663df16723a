/*
 * Robolectric tests of the start feed against a local backend that act as a user would: frames are
 * stepped by hand, rows are scrolled into place, and views are touched at their middle. The first
 * test finds the first channel's module by matching its titles against the backend's data files,
 * checks three module rows' logos and options dialogs, switches tabs and back, follows module
 * titles to the screens they start, and opens the clock's hour list. The second test draws with
 * native graphics to check the first screen's real pixel sizes.
 */
package app.feed

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.mypage.MyPageViewPagerFragment
import app.ui.guide.GuideViewPagerFragment
import app.ui.state.ModulesAdapter
import backend.BackendRule
import backend.signIn
import backend.startActivity
import backend.tap
import backend.tappableFor
import backend.waitForText
import backend.waitUntil
import com.google.gson.JsonParser
import com.torlatra.app.App
import com.torlatra.app.R
import com.torlatra.app.StringIds
import com.torlatra.app.ViewIds
import com.torlatra.app.core.ui.models.UiModule
import java.io.File
import java.time.Duration
import playprovider.listing2.PlayProviderListingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sport.listing.integration.SportListingFragment

/** The start feed shows its modules, a channel module with its coming broadcasts among them; a module shows its logo and title, and its options icon, touched beside the clock, opens its options; Start can be left and opened again; a module's title opens what it shows; the clock opens the hour list. */
@RunWith(RobolectricTestRunner::class)
class StartFeedFragmentTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startFeedShowsItsModulesAndOpensAgain() {
        signIn(ApplicationProvider.getApplicationContext())
        // setup runs the activity through create, start and resume, and the controller is kept to
        // deliver the tab intents later.
        val controller = Robolectric.buildActivity(App.mainActivityClass).setup()
        val main = controller.get()
        // A first run shows the menu's tutorial over the screen; the user taps it away.
        compose.onNodeWithText(main.getString(StringIds.tapTargetTitle)).performClick()

        // Looked up again on every call because leaving and reopening Start can replace the
        // fragment; single fails unless exactly one is found.
        fun feed() = main.supportFragmentManager.fragments.filterIsInstance<GuideViewPagerFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<StartFeedFragment>().single()
        fun modules() = feed().requireView().findViewById<RecyclerView>(ViewIds.refreshList)
        // Alfa TV's channel module, the stand-in's first channel, showing broadcasts of its day.
        val channel = JsonParser.parseString(File("stubs/backend/data/channels.json").readText()).asJsonObject
            .getAsJsonArray("channels")[0].asJsonObject.getAsJsonArray("day").map { it.asJsonArray[1].asString }
        // Each of the channel's day entries holds a program id at index 1, and aired maps those
        // ids to titles through the programs file; the module counts as loaded once one of its
        // rows shows such a title.
        val aired = JsonParser.parseString(File("stubs/backend/data/programs.json").readText()).asJsonObject
            .getAsJsonArray("programs").map { it.asJsonObject }.filter { it["id"].asString in channel }.map { it["title"].asString }
        // Only rows attached to the list right now are searched, so a module scrolled off screen
        // is not found.
        fun alfa() = modules().children.firstOrNull { "Alfa TV" in texts(it) }
        fun showsAlfa() = alfa()?.let { module -> texts(module).any { it in aired } } == true
        // The user scrolls down the feed until the module shows.
        fun scrolledToAlfa() = showsAlfa() || false.also { modules().scrollBy(0, 100) }
        // At the top, the carousel of recommendations.
        waitUntil(60_000) { frame(); "Tonight" in texts(modules()) }
        // Each pass draws a frame and scrolls 100 px further until the module shows a title from
        // aired.
        waitUntil(60_000) { frame(); scrolledToAlfa() }

        // Scrolled to the feed's top, beside the clock, a module shows its logo at the module icon size and its
        // title at its top, and its options icon opens its options: the module's name and what can be done with it.
        fun row(title: String): View {
            var row: View? = null
            waitUntil {
                frame()
                // The row is located through the adapter's items by module title, which works even
                // for rows that are not yet laid out.
                val at = (modules().adapter as ModulesAdapter).items.indexOfFirst { (it as? UiModule)?.title == title }
                if (at >= 0) modules().scrollToPosition(at)
                // A holder's view counts only once it is attached and no longer waiting for
                // layout, so sizes read later are final; an index of -1 gives no holder, and the
                // wait goes on.
                row = modules().findViewHolderForAdapterPosition(at)?.itemView?.takeIf { it.isAttachedToWindow && !it.isLayoutRequested }
                row != null
            }
            // Lets the compose content inside the row settle before it is measured or touched.
            compose.waitForIdle()
            return row!!
        }
        fun label(row: View, title: String) = views(row).firstOrNull { it is TextView && it.text == title }
        // Null while no options dialog is open; singleOrNull also gives null if two dialogs were
        // open at once.
        fun options() = feed().childFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()?.dialog
        val iconSize = main.resources.getDimensionPixelSize(R.dimen.module_icon_size)
        // Each entry holds the module title, the logo view to size-check (or null to skip that
        // check), and the view touched to open the options.
        for ((title, logo, icon) in listOf(Triple("Alfa TV", ViewIds.leftIcon, ViewIds.thumbnail),
                Triple("StreamOne", ViewIds.playButton, ViewIds.thumbnail), Triple("Welcome", null, ViewIds.moreOptions))) {
            val row = row(title)
            // The logo's width and height must equal module_icon_size and the title label's top
            // must be 0 within its parent; the title serves as the failure message.
            if (logo != null) assertEquals(title, listOf(iconSize, iconSize, 0), row.findViewById<View>(logo).let { listOf(it.width, it.height, label(row, title)!!.top) })
            touch(row.findViewById(icon))
            waitUntil { frame(); options()?.isShowing == true }
            val shown = texts(options()!!.window!!.decorView)
            assertTrue(shown.toString(), shown.containsAll(listOf(title, "Move to top", "Move to bottom", "Go to modules settings")))
            // Dismissed so that the next entry's options() sees only its own dialog.
            options()!!.dismiss()
        }

        // The menu leaves Start for Play and opens Start again, which shows its modules again.
        for (tab in listOf(StringIds.menuStreaming, StringIds.menuStart)) {
            // Cleared so that the intent read next is the one this tap started.
            shadowOf(main).clearNextStartedActivities()
            compose.onNode(isSelectable() and hasText(main.getString(tab))).performClick()
            // The tab starts the main activity again, and newIntent hands that intent to the
            // existing activity because Robolectric does not launch it.
            controller.newIntent(shadowOf(main).nextStartedActivity)
        }
        // After returning to Start, the feed must load and show the channel module again.
        waitUntil(60_000) { frame(); scrolledToAlfa() }

        // A module's title opens what the module shows: the channel's page, the provider's page,
        // the sport listing, the editorial content's target (the module settings).
        fun tapTitle(title: String): Intent {
            val row = row(title)
            shadowOf(main).clearNextStartedActivities()
            // A title drawn as a TextView is touched directly; otherwise tappableFor finds the
            // tappable element that carries the title.
            label(row, title)?.let { touch(it) } ?: tappableFor(row, title)!!.tap()
            // peek leaves the intent in place for the next line to take.
            waitUntil { frame(); shadowOf(main).peekNextStartedActivity() != null }
            return shadowOf(main).nextStartedActivity
        }
        val channelPage = startActivity(tapTitle("Alfa TV"))
        // The channel page counts as open once its toolbar shows the channel name.
        waitForText("Alfa TV") { channelPage.findViewById<TextView>(R.id.toolbar_title) }
        val provider = tapTitle("StreamOne")
        assertEquals(PlayProviderListingFragment::class.java.name, provider.getStringExtra("EXTRA_FRAGMENT_CLASS"))
        // The provider listing receives its fragment class and the provider id "1" through the
        // intent's fragment args bundle.
        assertEquals("1", provider.getBundleExtra("EXTRA_FRAGMENT_ARGS")!!.getString("com.torlatra.app.PLAY_PROVIDER_ID"))
        assertEquals(SportListingFragment::class.java.name, tapTitle("Sport today").getStringExtra("EXTRA_FRAGMENT_CLASS"))
        assertEquals(MyPageViewPagerFragment::class.java.name, tapTitle("Welcome").getStringExtra("EXTRA_FRAGMENT_CLASS"))

        // The clock opens the hour list.
        val slider = feed().requireView().findViewById<View>(ViewIds.timeSlider)
        // The clock sits inside the time slider, and the hour list counts as open once isShown is
        // true.
        touch(slider.findViewById(ViewIds.clock))
        assertTrue(slider.findViewById<View>(ViewIds.list).isShown)
    }

    /** Drawn as a device draws it, the start feed's first screen shows the recommendation and the provider logos at the sizes their holders ask the server for. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun firstScreenShowsTheRecommendationWithItsTitleAndTheProviderLogos() {
        signIn(ApplicationProvider.getApplicationContext())
        val main = Robolectric.buildActivity(App.mainActivityClass).setup().get()
        compose.onNodeWithText(main.getString(StringIds.tapTargetTitle)).performClick()
        fun modules() = main.supportFragmentManager.fragments.filterIsInstance<GuideViewPagerFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<StartFeedFragment>().single().requireView().findViewById<RecyclerView>(ViewIds.refreshList)
        waitUntil(60_000) { frame(); "Tonight" in texts(modules()) }
        // The first screen shows the recommendation's image at the size its holder asks
        // the server for, its title below it inside the feed's window, and the play carousel's logos side by side at the
        // size its delegate asks for.
        fun px(dimen: Int) = main.resources.getDimensionPixelSize(dimen)
        val tonight = views(modules()).first { it is TextView && it.text.toString() == "Tonight" }
        // The image is looked up in the title's parent, so it belongs to the same card.
        val image = (tonight.parent as View).findViewById<View>(ViewIds.image)
        // Gives the bottom edge in window coordinates, so views in different parents can be
        // compared.
        fun foot(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1] + view.height
        // The title must start below the image and end above the list's bottom edge, so it is
        // fully visible.
        assertEquals(listOf(px(R.dimen.recommendation_image_width), px(R.dimen.recommendation_image_height), true),
            listOf(image.width, image.height, tonight.top >= image.bottom && foot(tonight) <= foot(modules())))
        val side = px(R.dimen.play_provider_icon_size)
        // The list's second child is the provider carousel, itself a RecyclerView, and each logo's
        // laid-out size is read.
        val logos = (modules().getChildAt(1) as RecyclerView).children.map { listOf(it.width, it.height) }.toList()
        // Only the first three logos are checked, and each must be a square of
        // play_provider_icon_size.
        assertEquals(List(3) { listOf(side, side) }, logos.take(3))
    }

    /** Touches [view] at its middle as a finger does, once the user has scrolled it onto the screen: the window hands the touch to the view on top there. */
    private fun touch(view: View) {
        // requestRectangleOnScreen with immediate set to true scrolls the parents at once, and the
        // frame that follows lays out the scrolled rows, so the location read next is current.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        frame()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // Down, then up, at the same point, dispatched at the root so that hit testing picks
        // whichever view is on top there.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())

    /** Lets the main looper draw a frame: the feed's rows are laid out when frames run. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    /** The texts that a view shows: its visible text views that have a size on screen. */
    private fun texts(view: View): List<String> = when {
        // A hidden or zero-height view contributes nothing, and neither do its children.
        !view.isShown || view.height == 0 -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // A container contributes its children's texts in child order.
        view is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }
}

package app.modules3

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.signIn
import backend.startActivity
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.ViewIds
import com.torlatra.app.settings.modules.all.integration.AllModulesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The my-modules screen lists the user's modules; two are moved by their menus (module ids repeat across types), one removed by its switch (all saved on the backend; switching it back on removes nothing more), and the row that adds modules opens their catalogue, listing the backend's modules. */
@RunWith(RobolectricTestRunner::class)
class MyModulesFragmentTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun modulesAreMovedRemovedAndAdded() {
        // The session a login leaves behind.
        val app = ApplicationProvider.getApplicationContext<App>()
        signIn(app)
        val main = Robolectric.buildActivity(App.mainActivityClass,
            IntentFactory.createFragmentIntent(MyModulesFragment::class.java, null)).setup().get()
        fun list() = main.supportFragmentManager.fragments.filterIsInstance<MyModulesFragment>().single().requireView()
            .findViewById<RecyclerView>(ViewIds.contentList)
        // The module rows on screen, by the name each one shows.
        fun rows() = (0 until list().childCount).map { list().getChildAt(it) }
            .filter { it.findViewById<TextView>(ViewIds.switchLabel)?.let { label -> label.isShown && label.height > 0 } == true }
        fun shown() = rows().map { it.findViewById<TextView>(ViewIds.switchLabel).text.toString() }
        // What the user reads down the list to its end; the list is left at its top.
        fun names(): List<String> {
            list().scrollBy(0, 10_000)
            val end = shown()
            list().scrollBy(0, -10_000)
            return (shown() + end).distinct()
        }
        fun row(name: String) = rows().single { it.findViewById<TextView>(ViewIds.switchLabel).text.toString() == name }
        fun saved() = java.net.URL(backend.server.baseUrl() + "/user/startFeedModules").readText()

        // The user's modules on the backend, named as the available modules name them.
        waitUntil(60_000) { names().size == 6 }
        assertEquals(listOf("Welcome", "Alfa TV", "Beta TV", "Sport today", "StreamOne", "Gamma Sport"), names())

        // The row's options icon opens its menu; "move" puts the module first, "delete" last. Ids repeat across
        // types (ed-1, ch-1, sp-1, pp-1): the tapped row's module is the one that moves.
        fun menu(name: String, action: String) {
            row(name).findViewById<View>(ViewIds.thumbnail).performClick()
            val menu = shadowOf(app).latestPopupWindow.contentView as ListView
            val item = (0 until menu.adapter.count).single { menu.adapter.getItem(it).toString() == action }
            menu.performItemClick(menu.getChildAt(item), item, menu.adapter.getItemId(item))
        }
        menu("StreamOne", "action move")
        waitUntil(60_000) { names().firstOrNull() == "StreamOne" && saved().indexOf("\"pp-1\"") in 0 until saved().indexOf("\"ed-1\"") }
        menu("Alfa TV", "action delete")
        waitUntil(60_000) { names().lastOrNull() == "Alfa TV" && saved().indexOf("\"ch-1\"") > saved().indexOf("\"ch-3\"") }

        // The switch turns Beta TV off: it leaves the list and the backend's list.
        row("Beta TV").findViewById<View>(ViewIds.toggle).performClick()
        waitUntil(60_000) { names().size == 5 && !saved().contains("\"ch-2\"") }
        assertEquals(listOf("StreamOne", "Welcome", "Sport today", "Gamma Sport", "Alfa TV"), names())

        // Sport today's switch turned off and straight back on: only turning it off removes it at the backend.
        fun saves() = backend.server.requests().count { it.startsWith("PUT /user/startFeedModules") }
        val savesBefore = saves()
        row("Sport today").findViewById<View>(ViewIds.toggle).run { performClick(); performClick() }
        waitUntil(60_000) { names().size == 4 && !saved().contains("\"sp-1\"") }
        val settled = System.currentTimeMillis() + 2_000
        waitUntil { System.currentTimeMillis() > settled }
        assertEquals(savesBefore + 1, saves())

        // The row that adds modules opens the catalogue of all modules, which lists the backend's modules.
        list().getChildAt(1).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertTrue(AllModulesActivity::class.java.isAssignableFrom(Class.forName(next.component!!.className)))
        startActivity(next)
        compose.waitUntil(60_000) { compose.onAllNodesWithText("FilmBox Plus").fetchSemanticsNodes().isNotEmpty() }
    }
}

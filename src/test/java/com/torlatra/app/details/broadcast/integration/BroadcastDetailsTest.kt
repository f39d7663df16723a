package com.torlatra.app.details.broadcast.integration

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import backend.BackendRule
import backend.tap
import backend.tappableAfter
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.StringIds
import com.torlatra.app.account.AuthResult
import java.net.URL
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import backend.texts
import backend.waitForText
import com.torlatra.app.IntentFactory
import com.torlatra.app.R
import com.torlatra.app.main.integration.SmallTabletMainActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A broadcast's details page shows the broadcast from /details/info, with its season tabs labelled as text. */
@RunWith(RobolectricTestRunner::class)
class BroadcastDetailsTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun broadcastDetailsShowTheBroadcastAndItsSeasons() {
        // Alfa TV (channel 1) airs Harbour Lights at 19:00 every day of the stand-in's week.
        val broadcastId = "1-" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "-1900"
        // On Robolectric's phone the intent opens the small-tablet shell, which shows the details in its drawer.
        val app = RuntimeEnvironment.getApplication()
        // The id is the channel, the date as yyyyMMdd and the start time as HHmm, joined by
        // hyphens.
        val activity = Robolectric.buildActivity(SmallTabletMainActivity::class.java, IntentFactory.getBroadcastDetailsIntent(app, broadcastId)).setup().get()
        val page = activity.supportFragmentManager.findFragmentByTag("details")!!.requireView()

        waitForText("Harbour Lights") { page }
        // The selected season's tab reads as text ("Season: 1"), and no label shows a bare format string.
        waitForText(app.getString(R.string.season, 1)) { page }
        // A "%" in any text would be a format string shown without its arguments. The message
        // lists all texts.
        assertTrue(texts(page).toString(), texts(page).none { "%" in it })
    }

    @Test
    fun aDislikeIsSentAsADislike() {
        val app = RuntimeEnvironment.getApplication() as App
        // A session restored from an earlier login.
        app.accountRepository.setActiveAccount(AuthResult("access-1", "spid-1"))
        val broadcastId = "1-" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "-1900"
        val activity = Robolectric.buildActivity(SmallTabletMainActivity::class.java, IntentFactory.getBroadcastDetailsIntent(app, broadcastId)).setup().get()
        val page = activity.supportFragmentManager.findFragmentByTag("details")!!.requireView()
        // The rating section's header is the title resource filled with the program name and
        // upper-cased, as the page shows it.
        val rating = app.getString(StringIds.rating_title, "Harbour Lights").uppercase()
        waitForText(rating) { page }
        // Harbour Lights (program 102): the dislike tile is the tappable one after the like tile.
        val like = tappableAfter(page, rating)!!
        // all lists a node and its descendants depth-first, parents before children, so list order
        // follows semantics-tree order.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // nodes gathers those lists from every Compose root under the view, in child order.
        fun nodes(v: View): List<SemanticsNode> = when (v) {
            is ViewRootForTest -> all(v.semanticsOwner.rootSemanticsNode)
            is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
            else -> emptyList()
        }
        // After the like tile's node, the first node with a click action is the dislike tile.
        // first throws if no such node follows.
        val dislike = nodes(page).dropWhile { it.id != like.id }.drop(1)
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }

        dislike.tap()

        // The stand-in keeps the vote: a dislike, not the removal of one.
        waitUntil(60_000) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16))
            URL(backend.server.baseUrl() + "/rating?programId=102").readText().contains("\"hasDisliked\":1")
        }
    }
}

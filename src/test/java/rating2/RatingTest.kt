/*
 * Checks a like on a program's details page end to end under Robolectric. The test sets a
 * signed-in account and opens the details activity with the program's slug and id. It waits for
 * the rating header and the related-titles header, then finds the like control that follows the
 * rating header and reads its count. After the tap it polls the backend's /rating until the like
 * is stored, then polls the screen until the control shows the count plus one.
 */
package rating2

import android.content.Intent
import android.os.Looper.getMainLooper
import backend.BackendRule
import backend.startActivity
import backend.tap
import backend.tappableAfter
import backend.texts
import backend.waitForText
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.StringIds
import com.torlatra.app.account.AuthResult
import com.torlatra.app.details.program.integration.ProgramDetailsActivity
import java.net.URL
import java.time.Duration
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A logged-in user likes a program on its details page; the vote reaches /vote and the page shows the count /rating gives back. */
@RunWith(RobolectricTestRunner::class)
class RatingTest {

    companion object {
        /**
         * The backend is a class rule shared by the class, and it keeps the vote between the tap
         * and the read-back.
         */
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun likeIsSentAndTheNewCountShown() {
        // The Robolectric application, cast to App to reach its account repository.
        val app = RuntimeEnvironment.getApplication() as App
        // A session restored from an earlier login.
        app.accountRepository.setActiveAccount(AuthResult("access-1", "spid-1"))
        // What IntentFactory.getProgramDetailsIntent builds on a wide layout.
        val intent = Intent(app, ProgramDetailsActivity::class.java)
            .putExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_SLUG", "the-long-winter")
            .putExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_PROGRAM_ID", "201")
        // The decor view is the root for every text search that follows.
        val screen = startActivity(intent).window.decorView
        // The header is matched in upper case, as the page shows it.
        val rating = app.getString(StringIds.rating_title, "The Long Winter").uppercase()
        // The page's loads end with the ratings and the recommendations (The Long Winter's fellow
        // films, under their header); a load that ended later would show the ratings it read again.
        waitForText(rating) { screen }
        // The test waits for this header too. Per the comment above, a load that ends late would
        // show the ratings it read again and overwrite the count.
        waitForText(app.getString(StringIds.relatedTitlesHeader).uppercase()) { screen }
        // The !! fails the test if nothing tappable follows the rating header.
        val like = tappableAfter(screen, rating)!!
        // The like control has to show exactly one text, the count. single() or toInt() fail on
        // anything else.
        val before = like.texts().single().toInt()

        like.tap()

        // The stand-in keeps the vote; the page shows the count it reads back.
        waitUntil(60_000) { URL(backend.server.baseUrl() + "/rating?programId=201").readText().contains("\"hasLiked\":1") }
        // Each poll advances the looper one frame so the refreshed count can be bound. If it
        // showed 4 before the tap, it has to show "5".
        waitUntil(60_000) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16)); tappableAfter(screen, rating)?.texts() == listOf("${before + 1}") }
    }
}

package rating2

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.programdetails.ProgramDetailsViewModel
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.account.AuthResult
import com.torlatra.app.details.program.integration.ProgramDetailsActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J33: a logged-in user likes a program on its details page; the vote reaches /vote and the page shows the count /rating gives back. */
@RunWith(RobolectricTestRunner::class)
class RatingTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun likeIsSentAndTheNewCountShown() {
        val app = RuntimeEnvironment.getApplication() as App
        // A session restored from an earlier login.
        app.accountRepository.setActiveAccount(AuthResult("access-1", "spid-1"))
        // What IntentFactory.getProgramDetailsIntent builds on a wide layout.
        val intent = Intent(app, ProgramDetailsActivity::class.java)
            .putExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_SLUG", "the-long-winter")
            .putExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_PROGRAM_ID", "201")
        val fragment = startActivity(intent).supportFragmentManager.fragments.single()
        val viewModel = ViewModelProvider(fragment)[ProgramDetailsViewModel::class.java]
        // The page's loads end with the recommendations; a later one would replace the ratings again.
        waitUntil { viewModel.uiStateFlow.value.run { ratings.isNotEmpty() && recommendedPrograms.isNotEmpty() } }
        val before = viewModel.uiStateFlow.value.ratings.single()
        assertEquals(0, before.ratings.likes.hasLiked)

        before.onLike()

        // The stand-in keeps the vote; the page shows the count it reads back.
        waitUntil { URL(backend.server.baseUrl() + "/rating?programId=201").readText().contains("\"hasLiked\":1") }
        waitUntil { viewModel.uiStateFlow.value.ratings.single().ratings.likes.hasLiked == 1 }
        assertEquals(before.ratings.likes.rating + 1, viewModel.uiStateFlow.value.ratings.single().ratings.likes.rating)
    }
}

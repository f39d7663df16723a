package programs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.account.AccountFragment
import app.mypage.MyPageViewPagerFragment
import app.programdetails.LoadState
import app.programdetails.ProgramDetailsViewModel
import backend.BackendRule
import backend.signIn
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.ViewIds
import com.torlatra.app.details.program.integration.ProgramDetailsFragment
import favorites.calendar.BelmeVioFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * J21: a program made a favorite on its details page is posted to the backend, and My page's
 * favorites tab lists it; the favorites calendar shows its coming broadcasts.
 */
@RunWith(RobolectricTestRunner::class)
class MyPageFavoritesTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun favoriteAddedOnTheDetailsPageIsListedOnMyPage() {
        // The session a login leaves behind.
        val app = ApplicationProvider.getApplicationContext<App>()
        signIn(app)

        // The main shell on the profile screen; on Robolectric's phone a details intent opens the
        // program in the shell's drawer, as a tap does.
        val shell = Robolectric.buildActivity(App.mainActivityClass, IntentFactory.createFragmentIntent(AccountFragment::class.java, null)).setup()
        val main = shell.get()
        shell.newIntent(IntentFactory.getProgramDetailsIntent(app, "102", "harbour-lights"))
        val viewModel = ViewModelProvider(main.supportFragmentManager.findFragmentByTag("details") as ProgramDetailsFragment)[ProgramDetailsViewModel::class.java]
        waitUntil { viewModel.uiStateFlow.value.programDetailsStatus.let { it == LoadState.SuccessState || it == LoadState.ErrorState } }
        assertEquals(LoadState.SuccessState, viewModel.uiStateFlow.value.programDetailsStatus)
        val program = viewModel.uiStateFlow.value.programInfo.program
        assertEquals("Harbour Lights", program.title)
        // The page's loads end first: each later one sets the favorites that the page loaded again.
        waitUntil { viewModel.uiStateFlow.value.run { ratings.isNotEmpty() && recommendedPrograms.isNotEmpty() && seasonsEpisodes.seasonsEpisodes.isNotEmpty() } }
        program.onFavourite()
        waitUntil { viewModel.uiStateFlow.value.programInfo.program.isFavourite }
        assertTrue(favoritesOnTheBackend().contains("Harbour Lights"))

        // "/mypage/favorites": My page opens on its favorites tab, which loads the list anew.
        shell.newIntent(IntentFactory.getStartingTabIntent(2))
        waitUntil { main.supportFragmentManager.fragments.any { it is MyPageViewPagerFragment } }
        val myPage = main.supportFragmentManager.fragments.filterIsInstance<MyPageViewPagerFragment>().single()
        val favorites = myPage.childFragmentManager.fragments.filterIsInstance<FavoritesProgramFragment>().single()
        waitUntil { "Harbour Lights" in texts(favorites.requireView()) }
        assertFalse("Kitchen Quest" in texts(favorites.requireView()))

        // The calendar tab next to it lists the favorite's coming broadcasts.
        myPage.requireView().findViewById<ViewPager>(ViewIds.view_pager).currentItem = 1
        val calendar = myPage.childFragmentManager.fragments.filterIsInstance<BelmeVioFragment>().single()
        waitUntil { "Harbour Lights" in texts(calendar.requireView()) }
    }

    private fun favoritesOnTheBackend(): String =
        java.net.URL(backend.server.baseUrl().trimEnd('/') + "/user/favorites?accessKey=standin-access-key").readText()

    /** The texts that the page shows. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

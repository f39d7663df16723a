package app.favorites3

import androidx.test.core.app.ApplicationProvider
import app.favorites2.FavoritesRepository
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.Constants.SortOption
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.api.v2.models.Favorite
import com.torlatra.app.api.v2.models.Program
import com.torlatra.app.favorites.v2.programs.model.FavoritesProgramsModel
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favorite programs list kept in memory: its order and count as favorites come and go, and a load without an account. */
@RunWith(RobolectricTestRunner::class)
class FavoritesProgramsRepositoryTest {

    private val app = ApplicationProvider.getApplicationContext<App>()
    private val api = Proxy.newProxyInstance(TvApiInterface::class.java.classLoader, arrayOf(TvApiInterface::class.java)) { _, _, _ ->
        error("no request is expected")
    } as TvApiInterface
    // Without an account no request is made, so neither the reminders nor the favorites API are reached.
    private val repository = FavoritesProgramsRepository(FavoritesRepository(app.accountRepository, api), null, null)

    private fun favorite(id: Int, title: String) = Favorite(id, false).apply { setProgramArray(listOf(Program(id, title))) }

    private fun load(loadingMore: Boolean, clear: Boolean): Pair<FavoritesProgramsModel?, Throwable?> {
        val observer = repository.loadFavoritesAsync(loadingMore, null, clear, SortOption.ALPHABETICAL).test()
        waitUntil { observer.valueCount() > 0 || observer.errorCount() > 0 }
        return observer.values().firstOrNull() to observer.errors().firstOrNull()
    }

    @Test
    fun addedFavoritesTakeTheirSortPlaceAndTheCountFollows() {
        repository.restoreState(FavoritesProgramsModel(mutableListOf(favorite(1, "Alpha"), favorite(3, "Kitchen Quest")), 2, true, true))

        repository.updateFavorite(favorite(2, "Harbour Lights"), true, SortOption.ALPHABETICAL)
        repository.updateFavorite(favorite(2, "Harbour Lights"), true, SortOption.ALPHABETICAL)
        repository.updateFavorite(favorite(4, "Zulu"), true, SortOption.LAST_ADDED)
        repository.updateFavorite(favorite(1, "Alpha"), false, SortOption.ALPHABETICAL)

        assertEquals(listOf("Zulu", "Harbour Lights", "Kitchen Quest"), repository.favorites.map { it.title })
        // Every change is local, so loading more finds the list complete and asks for nothing.
        val (model, error) = load(loadingMore = true, clear = false)
        assertEquals(null, error)
        assertEquals(3, model!!.totalCount)
        assertEquals(3, model.favorites.size)
    }

    @Test
    fun aFreshLoadWithoutAnAccountFailsAndEmptiesTheList() {
        repository.restoreState(FavoritesProgramsModel(mutableListOf(favorite(1, "Alpha")), 1, true, true))

        val (model, error) = load(loadingMore = false, clear = true)

        assertEquals(null, model)
        assertEquals("Account is null", error!!.message)
        assertTrue(repository.favorites.isEmpty())
    }
}

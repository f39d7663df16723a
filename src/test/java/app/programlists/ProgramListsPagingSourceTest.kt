/*
 * Each test builds a paging source over a program service whose feed call is a stub: it records
 * the requested offset, then returns a set number of lists or throws a set failure. The service's
 * other API is a proxy whose every call returns null, and its startup coordinator reports
 * completion at once. Tests either call load directly or drive the source through the repository
 * and a presenter. The shared offsets list spans every source built in a test, so its order shows
 * the sequence of feed requests.
 */
package app.programlists

import androidx.paging.LoadState
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import app.reminder.ReminderManager
import app.sport.model.ProgramList2
import app.startup.StartupCoordinator
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.common.NetworkConnectionException
import com.torlatra.app.common.TvnuApiException
import com.torlatra.app.core.api.models.Image
import com.torlatra.app.core.api.models.ProgramListsFeed
import com.torlatra.app.core.api.models.ProgramList
import io.reactivex.Observable
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import programs.ProgramApi
import programs.ProgramService
import repository.ProgramListsRepository
import retrofit2.HttpException
import retrofit2.Response

/** The overview's program lists page by item offset, six lists a page, and map failures to the app's errors. */
@RunWith(RobolectricTestRunner::class)
class ProgramListsPagingSourceTest {

    /**
     * One entry per feed request, in call order, across all sources of the current test.
     */
    private val offsets = mutableListOf<String>()

    /**
     * The offset is recorded before any failure is thrown, so failed loads are counted too.
     */
    private fun source(lists: Int = 0, failure: Exception? = null) = ProgramListsPagingSource(
        ProgramService(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TvApiInterface::class.java)) { _, _, _ -> null } as TvApiInterface,
            object : StartupCoordinator { override fun observeStartupCompletion() = Observable.just(true) },
            object : ProgramApi {
                override suspend fun getProgramListsFeed(params: Map<String, String>): ProgramListsFeed {
                    offsets += params.getValue("offset")
                    failure?.let { throw it }
                    return ProgramListsFeed(List(lists) { list("l$it") }, null)
                }
            }),
        ReminderManager.getInstance(),
    )

    /**
     * Only the slug varies between lists; the first test reads it back to check order.
     */
    private fun list(slug: String) = ProgramList(0, slug, slug, "list", null, Image("", false, 0), false, false, "", "", "", "",
        null, null, emptyList(), "", null, null)

    /**
     * A refresh with load size six; a null key asks for the first page.
     */
    private fun load(source: ProgramListsPagingSource, key: Int?) =
        runBlocking { source.load(LoadParams.Refresh(key, 6, false)) }

    @Test
    fun aFullPageLeadsToTheNextOffsetAndAShortPageEndsPaging() {
        val first = load(source(lists = 6), null) as LoadResult.Page
        assertEquals(6, first.data.size)
        assertNull(first.prevKey)
        // Six lists fill a page of six, so the next key is offset 0 plus 6.
        assertEquals(6, first.nextKey)
        val last = load(source(lists = 2), 6) as LoadResult.Page
        assertEquals(listOf("l0", "l1"), last.data.map { it.slug })
        // Two lists are fewer than six, so paging ends here.
        assertNull(last.nextKey)
        // The null first key was sent as offset "0", the second load as "6".
        assertEquals(listOf("0", "6"), offsets)
    }

    @Test
    fun offlineAndHttpFailuresBecomeTheAppsErrors() {
        val offline = load(source(failure = IOException("offline")), null) as LoadResult.Error
        assertTrue(offline.throwable is NetworkConnectionException)
        // A 500 response with an empty body.
        val http = HttpException(Response.error<Any>(500, "".toResponseBody()))
        val server = load(source(failure = http), null) as LoadResult.Error
        assertTrue(server.throwable is TvnuApiException)
    }

    @Test
    fun aRefreshLoadsTheListsAgainFromANewSource() = runBlocking {
        val presenter = object : PagingDataPresenter<ProgramList2>(Dispatchers.Unconfined) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ProgramList2>) {}
        }
        // Each time the repository's factory runs, it builds a fresh two-list source, and
        // collectLatest hands each new paging data to the presenter.
        val lists = launch { ProgramListsRepository { source(lists = 2) }.stateFlow().collectLatest { presenter.collectFrom(it) } }
        suspend fun loaded(loads: Int) = withTimeout(10_000) {
            // Waits, for at most ten seconds, until the given number of feed calls has happened,
            // refresh is idle and both lists are presented.
            presenter.loadStateFlow.first { offsets.size == loads && it?.refresh is LoadState.NotLoading && presenter.size == 2 }
        }
        loaded(1)
        presenter.refresh()
        loaded(2)
        // The refresh restarts at offset 0 rather than continuing from 6.
        assertEquals(listOf("0", "0"), offsets)
        // Stops the collection so that runBlocking can return.
        lists.cancel()
    }
}

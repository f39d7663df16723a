/*
 * Runs the Retrofit program-list and search network classes against a local backend that serves
 * stub files. It checks that parameters reach the server and how errors surface: an unknown list
 * throws, while a stopped server comes back as failed Results.
 */
package app.api

import api.ProgramListApi
import api.SearchApi
import backend.BackendServer
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

// Robolectric because kotlinx.coroutines looks for android.os.Build, which only loads in its sandbox.
@RunWith(RobolectricTestRunner::class)
class NetworkImplTest {

    /**
     * Port 0 picks a free port, and JUnit creates a new instance for each test, so each test gets
     * its own server.
     */
    private val server = BackendServer(Paths.get("stubs/backend/data")).start(0)

    private fun retrofit(baseUrl: String = server.baseUrl()): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    @After
    fun stopServer() {
        // Wrapped in runCatching because unreachableServerComesBackAsFailure has already stopped
        // its server.
        runCatching { server.stop() }
    }

    @Test
    fun feedSendsOnlyTheGivenFilters() = runBlocking {
        val network = ProgramListNetworkImpl(retrofit().create(ProgramListApi::class.java))

        // getProgramListsFeed returns a Result, unwrapped here; only the first filter is set, and
        // the server must return that list alone.
        val feed = network.getProgramListsFeed("crime-series", null, true, 10, 0, "").getOrThrow()

        assertEquals(listOf("crime-series"), feed.lorvaVik.map { it.slug })
    }

    @Test
    fun unknownProgramListThrowsToTheCaller() = runBlocking {
        val network = ProgramListNetworkImpl(retrofit().create(ProgramListApi::class.java))

        val error = runCatching { network.getProgramList("no-such-list") }.exceptionOrNull()

        // getProgramList throws rather than wrapping the error, so a 404 arrives as Retrofit's
        // HttpException.
        assertEquals(404, (error as HttpException).code())
    }

    @Test
    fun searchSendsQueryAndType() = runBlocking {
        val network = SearchNetworkImpl(retrofit().create(SearchApi::class.java))

        val response = network.getSearch("harbour", "program").getOrThrow()

        assertEquals(setOf("Harbour Lights", "Star Harbour"), response.results.map { it.title }.toSet())
        assertTrue(response.results.all { it.type == "program" })
    }

    @Test
    fun unreachableServerComesBackAsFailure() = runBlocking {
        // The base url is read before stopping, so both clients aim at a port where nothing
        // listens.
        val baseUrl = server.baseUrl()
        server.stop()

        val search = SearchNetworkImpl(retrofit(baseUrl).create(SearchApi::class.java)).getSearch("harbour", "program")
        val feed = ProgramListNetworkImpl(retrofit(baseUrl).create(ProgramListApi::class.java))
            .getProgramListsFeed(null, null, false, 10, 0, "")

        assertTrue(search.isFailure)
        assertTrue(feed.isFailure)
    }
}

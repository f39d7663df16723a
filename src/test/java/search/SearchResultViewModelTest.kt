package search

import app.api.search.LazySearchService
import backend.waitUntil
import com.torlatra.app.api.v2.TvApiInterface
import com.torlatra.app.api.v2.TvApiLoggerInterface
import com.torlatra.app.core.api.models.SearchResponse
import com.torlatra.app.core.repository.SearchRepository
import com.torlatra.app.sport.listing.presentation.ReplayState
import androidx.lifecycle.viewModelScope
import io.reactivex.Observable
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.contract.Analytics
import tracking.Analytics as AppAnalytics

/** The search screen's state rules: which queries load, what clearing does, and how a failed search ends. */
@RunWith(RobolectricTestRunner::class)
class SearchResultViewModelTest {

    private val queries = mutableListOf<String?>()
    private var answer: () -> Result<SearchResponse> = { Result.success(SearchResponse(null, 0, 20, 0, "", 0, emptyList(), emptyList(), emptyList())) }

    private val viewModel = SearchResultViewModel(
        object : SearchRepository {
            override suspend fun getSearch(query: String?): Result<SearchResponse> {
                queries += query
                return answer()
            }
        },
        object : Analytics {
            override fun trackStart() {}
            override fun trackClose() {}
            override fun trackSearch(input: String) {}
            override fun trackTitleView(title: String) {}
        },
        unused(),
        LazySearchService(unused<TvApiInterface>(), unused<TvApiLoggerInterface>(), Observable.just(true))
    )

    /** An interface whose calls answer false or null; the paths under test call none of them. */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.returnType == java.lang.Boolean.TYPE) false else null
    } as T

    private fun state() = viewModel.uiState.value

    @Test
    fun onlyQueriesOfTwoOrMoreCharactersLoadAndClearingResets() {
        viewModel.onQueryChanged("h")
        viewModel.loadResults()
        assertEquals(ReplayState.None, state().searchResultState)

        viewModel.onQueryChanged("ha")
        viewModel.loadResults()
        waitUntil { state().searchResultState == ReplayState.Success }
        assertEquals(listOf<String?>("ha"), queries)

        viewModel.onQueryChanged("")
        assertEquals(ReplayState.None, state().searchResultState)
    }

    @Test
    fun failedOrThrowingSearchEndsInErrorAndNothingEscapes() {
        val escaped = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, error -> escaped += error }
        answer = { Result.failure(IOException("offline")) }
        viewModel.onQueryChanged("harbour")
        viewModel.loadResults()
        waitUntil { state().searchResultState == ReplayState.Error }

        viewModel.onQueryChanged("")
        answer = { throw IllegalStateException("broken answer") }
        viewModel.onQueryChanged("kitchen")
        viewModel.loadResults()
        waitUntil { state().searchResultState == ReplayState.Error }
        waitUntil { viewModel.viewModelScope.coroutineContext.job.children.none() }
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(listOf<String?>("harbour", "kitchen"), queries)
        assertEquals(emptyList<Throwable>(), escaped)
    }
}

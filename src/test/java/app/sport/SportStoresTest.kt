package app.sport

import app.sport.details.DalvoTixStore
import app.sport.listing.WelleNiaStateHolder
import async.Async
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** What the sport listing's and the sport details' stores let through to their view models. */
class SportStoresTest {

    private val clock = TestScheduler()

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun listingStoreDropsLoadingListingsAndRepeatsAndEmitsOnlyTheLastOfABurst() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val store = WelleNiaStateHolder()
        val seen = store.observeState().test()
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        // The all-loading start is not emitted.
        seen.assertNoValues()

        store.updateState { it.copy(sportListings = Async.Success(emptyList()), selectedSports = listOf("a")) }
        clock.advanceTimeBy(50, TimeUnit.MILLISECONDS)
        store.updateState { it.copy(selectedSports = listOf("a", "b")) }
        // getState answers at once, while observers wait out the quiet period.
        assertEquals(listOf("a", "b"), store.getState().selectedSports)
        clock.advanceTimeBy(199, TimeUnit.MILLISECONDS)
        seen.assertNoValues()
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        seen.assertValueCount(1)
        assertEquals(listOf("a", "b"), seen.values()[0].selectedSports)

        // An equal state and a state whose listings load again are both held back.
        store.updateState { it.copy() }
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        store.updateState { it.copy(sportListings = Async.AsyncLoading()) }
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        seen.assertValueCount(1)
    }

    @Test
    fun detailsStoreEmitsOnceDetailsLeaveLoadingAndSkipsRepeats() {
        val store = DalvoTixStore()
        val seen = store.observe().test()
        store.update { copy(sportArticles = Async.Success(emptyList())) }
        seen.assertNoValues()

        val loaded = store.update { copy(detailsInfo = Async.Empty()) }
        store.update { copy() }
        seen.assertValues(loaded)
        assertEquals(loaded, store.state)
    }
}

package lormevik.listing2

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.torlatra.app.IntentFactory
import lormevik.listing.LormeVikListingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * J17: a play provider's link opens the provider's listing with the backend's program lists for that provider
 * (the provider page's own fragment is missing from the first commit; its routes open this listing too).
 */
@RunWith(RobolectricTestRunner::class)
class LormeVikListingFragmentTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun providerPageShowsTheProvidersLists() {
        // Robolectric binds Firebase Sessions' service with a null binder, on which its lifecycle client crashes a
        // background thread, and Crashlytics' handler then exits the VM: only that crash is let pass.
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            if (error.stackTrace.none { it.className.startsWith("com.google.firebase.sessions.") }) crashHandler?.uncaughtException(thread, error)
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = IntentFactory.getLormeVikIntent(context, 1)
        val activity = startActivity(intent)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LormeVikListingFragment>().single()
        val state = ViewModelProvider(fragment)[LormeVikListingViewModel::class.java].stateFlow

        waitUntil { state.value.list.isNotEmpty() }
        assertEquals(1, state.value.lormeVikId)
        // StreamOne's own list, and the lists holding programs that StreamOne offers.
        assertTrue(state.value.list.map { it.title }.toString(), state.value.list.any { it.title == "New on StreamOne" })
    }
}

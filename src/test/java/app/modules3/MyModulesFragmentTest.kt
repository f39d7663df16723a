package app.modules3

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.modules.settings.MyModulesSettingsModule
import app.modules.settings.UiAction
import app.mymodules.MyModulesUiModel
import app.mymodules.MyModulesViewModel
import app.mymodules.ViewState
import backend.BackendRule
import backend.signIn
import backend.waitUntil
import com.torlatra.app.App
import com.torlatra.app.IntentFactory
import com.torlatra.app.main.integration.PhoneMainActivity
import com.torlatra.app.settings.modules.all.integration.AllModulesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J7: the my-modules screen lists the user's start-feed modules; one is removed on the backend, and the catalogue of all modules opens. */
@RunWith(RobolectricTestRunner::class)
class MyModulesFragmentTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun myModulesListsRemovesAndOpensAllModules() {
        // The session a login leaves behind.
        val app = ApplicationProvider.getApplicationContext<App>()
        signIn(app)
        val main = Robolectric.buildActivity(PhoneMainActivity::class.java,
            IntentFactory.createFragmentIntent(MyModulesFragment::class.java, null)).setup().get()

        fun model(): MyModulesUiModel? {
            val page = main.supportFragmentManager.fragments.filterIsInstance<MyModulesFragment>().firstOrNull() ?: return null
            return (ViewModelProvider(page, page.viewModelFactory)[MyModulesViewModel::class.java].getState().value as? ViewState.Content)?.data
        }
        fun modules() = model()?.items.orEmpty().filterIsInstance<MyModulesSettingsModule>()
        waitUntil(30_000) { modules().isNotEmpty() }
        // The user's modules on the backend, named as the available modules name them.
        assertEquals(listOf("Welcome", "Alfa TV", "Beta TV", "Sport today", "StreamOne", "Gamma Sport"), modules().map { it.name })

        modules().first { it.name == "Beta TV" }.onDisable()
        waitUntil(30_000) { modules().size == 5 }
        assertEquals(listOf("Welcome", "Alfa TV", "Sport today", "StreamOne", "Gamma Sport"), modules().map { it.name })
        // The backend keeps the user's list without the removed channel module.
        val saved = java.net.URL(backend.server.baseUrl() + "/user/startFeedModules").readText()
        assertTrue(saved, saved.contains("\"ch-1\"") && !saved.contains("\"ch-2\""))

        model()!!.items.filterIsInstance<UiAction>().single().action()
        val next = shadowOf(app).nextStartedActivity
        assertTrue(AllModulesActivity::class.java.isAssignableFrom(Class.forName(next.component!!.className)))
    }
}

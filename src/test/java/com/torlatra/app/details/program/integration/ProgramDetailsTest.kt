package com.torlatra.app.details.program.integration

import android.content.Intent
import backend.BackendRule
import backend.startActivity
import backend.waitForText
import com.torlatra.app.IntentFactory
import com.torlatra.app.StringIds
import com.torlatra.app.main.integration.SmallTabletMainActivity
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A program's details (seasons, episodes, ratings) load from /program, seasons and /rating. */
@RunWith(RobolectricTestRunner::class)
class ProgramDetailsTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun programDetailsLoadWithSeasonsAndRatings() {
        // On Robolectric's phone the intent opens the small-tablet shell, which shows the details in its drawer.
        val intent = IntentFactory.getProgramDetailsIntent(RuntimeEnvironment.getApplication(), "102", "harbour-lights")
        val activity = Robolectric.buildActivity(SmallTabletMainActivity::class.java, intent).setup().get()

        val page = activity.supportFragmentManager.findFragmentByTag("details")!!.requireView()

        waitForText("Harbour Lights") { page }
        // The first season's episodes come with the page.
        for (episode in listOf("The Lantern", "Low Tide", "Nets")) waitForText(episode) { page }
        // The ratings that /rating gives.
        waitForText(activity.getString(StringIds.rating_title, "Harbour Lights").uppercase()) { page }
    }

    @Test
    fun programWithoutSlugLoadsByItsId() {
        // The wide-layout details screen, given the program's id alone.
        val page = startActivity(Intent(RuntimeEnvironment.getApplication(), ProgramDetailsActivity::class.java)
            .putExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_PROGRAM_ID", "102"))

        waitForText("Harbour Lights") { page.window.decorView }
    }

    @Test
    fun newIntentShowsItsProgram() {
        // The wide-layout details screen, showing Harbour Lights, shows Kitchen Quest when the intent for it reaches it.
        val app = RuntimeEnvironment.getApplication()
        fun intent(id: String) = Intent(app, ProgramDetailsActivity::class.java).putExtra("com.torlatra.app.EXTRA_PROGRAM_DETAILS_PROGRAM_ID", id)
        val controller = Robolectric.buildActivity(ProgramDetailsActivity::class.java, intent("102")).setup()
        val page = { controller.get().supportFragmentManager.findFragmentByTag(ProgramDetailsFragment::class.java.simpleName)!!.requireView() }
        waitForText("Harbour Lights") { page() }

        controller.pause().newIntent(intent("103")).resume()
        waitForText("Kitchen Quest") { page() }
    }
}

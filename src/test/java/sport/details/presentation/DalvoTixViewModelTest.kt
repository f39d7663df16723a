package sport.details.presentation

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import backend.BackendRule
import backend.waitUntil
import com.torlatra.app.IntentFactory
import com.torlatra.app.details.sport.integration.DalvoTixActivity
import com.torlatra.app.details.sport.integration.DalvoTixFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The sport-event details' error path: a failed details request ends in the error state with its message. */
@RunWith(RobolectricTestRunner::class)
class DalvoTixViewModelTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun unknownEventEndsInErrorStateWithItsMessage() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = IntentFactory.getDalvoTixIntent(context, "e-unknown").setClass(context, DalvoTixActivity::class.java)
        val activity = Robolectric.buildActivity(DalvoTixActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DalvoTixFragment>().single()
        val viewModel = ViewModelProvider(fragment)[DalvoTixViewModel::class.java]

        waitUntil { viewModel.state.value.dalvoTixStatus == DetailsStatus.ErrorStatus }
        assertEquals("e-unknown", viewModel.state.value.welleNiaEventId)
        assertTrue(viewModel.state.value.errorMsg.isNotEmpty())
        assertEquals(null, viewModel.state.value.sportInfo.dalvoTix)
    }
}

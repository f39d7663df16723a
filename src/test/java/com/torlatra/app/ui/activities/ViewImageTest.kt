package com.torlatra.app.ui.activities

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import backend.BackendRule
import backend.startActivity
import backend.waitUntil
import com.github.chrisbanes.photoview.PhotoView
import com.torlatra.app.R
import com.torlatra.app.api.v2.models.Image
import com.torlatra.app.images.TvProgramImage
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** On a phone, the /details link's page shows the broadcast's image; a tap on it opens that image full screen. Its image view loads an image with no last-modified time too. */
@RunWith(RobolectricTestRunner::class)
class ViewImageTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    /** Opens the /details link of Harbour Lights, as Alfa TV airs it at 19:00: the phone shell, with the details page in its right-hand drawer. */
    private fun openDetails(): FragmentActivity {
        // The link names the broadcast as the app's /details links do.
        val broadcastId = "1-" + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "-1900"
        val router = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tvnu://inapp/details"))
            .setClass(RuntimeEnvironment.getApplication(), TvNuDeepLinkRouterActivity::class.java)
            .putExtra("com.torlatra.app.EXTRA_BROADCAST_ID", broadcastId))
        waitUntil { router.isFinishing }
        return startActivity(shadowOf(router).nextStartedActivity)
    }

    @Test
    fun tapOnProgramImageShowsItFullScreen() {
        val main = openDetails()
        val image = main.findViewById<ImageView>(R.id.program_image)
        waitUntil { image.drawable != null }

        // The user taps the middle of the image where it shows on the screen.
        val at = IntArray(2).also { image.getLocationInWindow(it) }
        val x = at[0] + image.width / 2f
        val y = at[1] + image.height / 2f
        val time = SystemClock.uptimeMillis()
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))

        var viewer: Intent? = null
        waitUntil {
            viewer = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == ViewImageActivity::class.java.name }
            viewer != null
        }
        assertEquals(backend.server.baseUrl() + "/img/program/harbour-lights-landscape.png", viewer!!.getStringExtra("com.torlatra.app.images.EXTRA_IMAGE_URL"))
        val photo = startActivity(viewer!!).findViewById<PhotoView>(R.id.photo_view)
        waitUntil { photo.drawable is BitmapDrawable }
    }

    /** The program image also loads an image that comes with no last-modified time. */
    @Test
    fun programImageLoadsAnImageWithoutModificationTime() {
        val image = openDetails().findViewById<TvProgramImage>(R.id.program_image)
        waitUntil { image.drawable != null }
        image.setImage(Image(backend.server.baseUrl() + "/img/program/harbour-lights-undated.png", null))
        waitUntil { backend.server.requests().any { "/img/program/harbour-lights-undated.png" in it } }
    }
}

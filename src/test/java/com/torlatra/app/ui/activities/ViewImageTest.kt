package com.torlatra.app.ui.activities

import android.graphics.drawable.BitmapDrawable
import androidx.fragment.app.FragmentActivity
import backend.BackendRule
import backend.waitUntil
import com.github.chrisbanes.photoview.PhotoView
import com.torlatra.app.R
import com.torlatra.app.api.v2.models.Image
import com.torlatra.app.images.TvProgramImage
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J31: a tap on the details' program image opens it full screen. */
@RunWith(RobolectricTestRunner::class)
class ViewImageTest {

    companion object {
        @ClassRule @JvmField
        val backend = BackendRule()
    }

    @Test
    fun tapOnProgramImageShowsItFullScreen() {
        val url = backend.server.baseUrl() + "/img/program/1.png"
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The details' program image, as its layout declares it: clickable.
        val image = TvProgramImage(host, Robolectric.buildAttributeSet().addAttribute(R.attr.clickable, "true").build())
        image.setImage(Image(url, ""))

        image.performClick()

        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ViewImageActivity::class.java.name, started.component?.className)
        assertEquals(url, started.getStringExtra("com.torlatra.app.images.EXTRA_IMAGE_URL"))

        val viewer = Robolectric.buildActivity(ViewImageActivity::class.java, started).setup().get()
        val photo = viewer.findViewById<PhotoView>(R.id.photo_view)
        waitUntil { photo.drawable is BitmapDrawable }
    }
}

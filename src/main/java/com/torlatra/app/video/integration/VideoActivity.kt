/*
 * Hosts one VideoFragment full screen and, on API 35 and above, keeps it clear of the system bars.
 * onCreate fills the content view with the fragment, using the argument bundle that the
 * companion's intent() packs into the launching Intent. It then installs a decor-view insets
 * listener. onConfigurationChanged swaps that listener for one that depends on orientation, and
 * the newest listener sets the padding.
 */
package com.torlatra.app.video.integration

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowInsets
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import app.video.integration.VideoFragment

class VideoActivity : AppCompatActivity() {

    /**
     * Pads the top by the status bar height and the bottom by the navigation bar height, with no
     * side padding, and returns the insets unchanged.
     */
    private fun applyStatusBarPadding(view: View, insets: WindowInsets): WindowInsets =
        with(insets) {
            val statusBarsInsets = getInsets(WindowInsets.Type.statusBars())
            val navBarInsets = getInsets(WindowInsetsCompat.Type.navigationBars())

            view.setPadding(
                0,
                statusBarsInsets.top,
                0,
                navBarInsets.bottom,
            )

            insets
        }

    private fun applyNavigationBarInsets(
        isLandscape: Boolean,
        activity: VideoActivity,
        view: View,
        insets: WindowInsets,
    ): WindowInsets {
        val statusBarsInsets = insets.getInsets(WindowInsets.Type.statusBars())
        val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

        // Landscape clears all padding and hides the navigation bar so the video fills the window;
        // portrait pads like applyStatusBarPadding and shows the bar again.
        if (isLandscape) {
            view.setPadding(
                0,
                0,
                0,
                0,
            )

            activity.window.insetsController?.hide(WindowInsets.Type.navigationBars())
        } else {
            view.setPadding(
                0,
                statusBarsInsets.top,
                0,
                navBarInsets.bottom,
            )

            activity.window.insetsController?.show(WindowInsets.Type.navigationBars())
        }

        return insets
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The listener keeps this orientation until the next change replaces it.
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE

        if (Build.VERSION.SDK_INT >= 35) {
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                applyNavigationBarInsets(isLandscape, this, view, insets)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        super.onCreate(savedInstanceState)

        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, VideoFragment().also {
                // The !! throws if the Intent lacks EXTRA_FRAGMENT_ARGS, so start this activity
                // through intent() or startVideo.
                it.arguments = intent.getBundleExtra("EXTRA_FRAGMENT_ARGS")!!
            })
            .commit()

        if (Build.VERSION.SDK_INT >= 35) {
            // Edge-to-edge lets content draw under the system bars, so the listener below must pad
            // it.
            enableEdgeToEdge()
        }

        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, VideoFragment().also {
                it.arguments = intent.getBundleExtra("EXTRA_FRAGMENT_ARGS")!!
            })
            .commit()

        if (Build.VERSION.SDK_INT >= 35) {
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                applyStatusBarPadding(view, insets)
            }
        }
    }

    companion object {
        /**
         * initialise fills a fresh Bundle that becomes the fragment's arguments.
         */
        fun intent(context: Context, initialise: Bundle.() -> Unit = {}): Intent {
            val intent = Intent(context, VideoActivity::class.java)
            intent.putExtra("EXTRA_FRAGMENT_CLASS", VideoFragment::class.java.name)
            intent.putExtra("EXTRA_FRAGMENT_ARGS", Bundle().apply(initialise))
            return intent
        }

        fun startVideo(context: Context, videoId: Int) {
            context.startActivity(intent(context) {
                // The id is stored as a string, e.g. 42 becomes "42".
                putString("extra_video_id", videoId.toString())
            })
        }
    }
}

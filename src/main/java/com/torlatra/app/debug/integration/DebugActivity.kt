/*
 * Opens DebugFragment full-screen without a title bar; the companion object builds the launch
 * intent.
 */
package com.torlatra.app.debug.integration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import app.debug.DebugFragment

class DebugActivity : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        // AppCompat accepts window feature requests only before the content is set, so this call
        // comes before super.onCreate and the fragment transaction.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, DebugFragment())
            .commit()
    }

    companion object {
        /**
         * initialise runs on a new Bundle stored under EXTRA_FRAGMENT_ARGS; start passes an empty
         * lambda, so that bundle is empty.
         */
        fun createIntent(context: Context, initialise: Bundle.() -> Unit) =
            Intent(context, DebugActivity::class.java).apply {
                putExtra("EXTRA_FRAGMENT_CLASS", DebugFragment::class.java.name)
                putExtra("EXTRA_FRAGMENT_ARGS", Bundle().apply(initialise))
            }

        fun start(context: Context) {
            context.startActivity(createIntent(context) { })
        }
    }
}

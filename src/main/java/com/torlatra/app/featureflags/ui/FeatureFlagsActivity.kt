/*
 * Hosts the feature flags screen: onCreate only sets its layout, and the companion start builds an
 * explicit Intent for this activity and launches it from the given Context.
 */
package com.torlatra.app.featureflags.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.torlatra.app.LayoutIds

class FeatureFlagsActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_feature_flags)
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, FeatureFlagsActivity::class.java)
            context.startActivity(intent)
        }
    }
}

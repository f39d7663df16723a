/*
 * Starts the app's main screen after checking for Google Play Services. onCreate injects
 * dependencies and saves any feature-flag overrides read from the launching intent, and onStart
 * sends an analytics event. onResume optionally applies ad test keys and then calls
 * launchMainScreen. That method picks one of three main activity classes from DeviceUtils checks
 * and starts it only when checkPlayServices succeeds, finishing this activity either way.
 */
package com.torlatra.app.ui.activities

import app.analytics2.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.torlatra.app.App
import com.torlatra.app.DeviceUtils
import com.torlatra.app.TvLogger
import com.torlatra.app.main.integration.PhoneMainActivity
import com.torlatra.app.main.integration.SmallTabletMainActivity
import com.torlatra.app.main.integration.TabletMainActivity
import com.torlatra.tvadtechimpl.TvAdManager
import featureflags.FeatureFlagManager
import featureflags.readOverrides
import javax.inject.Inject
import app.util2.Logger

/**
 * [HomeRouterActivity] class decides which activity to launch based on device characteristic.
 */
open class HomeRouterActivity : Activity() {

    @Inject
    lateinit var mPulseAnalytics: AnalyticsTracker

    @Inject
    lateinit var featureFlagManager: FeatureFlagManager

    companion object {
        private val TAG: String = HomeRouterActivity::class.java.simpleName
    }

    /**
     * check Google Play Service is installed on device.
     * If not, proper user dialog for installation will pop up.
     */
    private fun checkPlayServices(onSuccess: () -> Unit, onFailure: () -> Unit) {
        val gpa = GoogleApiAvailability.getInstance()
        val resultCode = gpa.isGooglePlayServicesAvailable(this)
        if (resultCode == ConnectionResult.SUCCESS) {
            onSuccess()
            return
        }
        // A user-resolvable error shows the Play Services dialog and reports failure only once the
        // dialog is dismissed, so the activity stays open while it is shown. Any other result code
        // fails at once.
        if (gpa.isUserResolvableError(resultCode)) {
            gpa.getErrorDialog(
                this,
                resultCode,
                9000
            )?.apply {
                setOnDismissListener { onFailure() }
                show()
            }
        } else {
            Logger.info("HomeRouterActivity -> checkPlayServices", "Failed to start app due to too old Google Play Services version")
            Log.i(TAG, "This device is not supported.")
            onFailure()
        }
    }

    private fun launchMainScreen() {
        val intent = Intent()
        when {
            // Branches are tried in order, so a device for which isPhone is true gets
            // SmallTabletMainActivity even if isTabletOrPhone is also true. PhoneMainActivity is
            // chosen only when both checks are false.
            DeviceUtils.isPhone() -> {
                intent.setClass(this, SmallTabletMainActivity::class.java)
                Logger.info(TAG, "Launching SmallTabletMainActivity")
            }
            DeviceUtils.isTabletOrPhone() -> {
                intent.setClass(this, TabletMainActivity::class.java)
                Logger.info(TAG, "Launching TabletMainActivity")
            }
            else -> {
                intent.setClass(this, PhoneMainActivity::class.java)
                Logger.info(TAG, "Launching PhoneMainActivity")
            }
        }

        checkPlayServices(
            onSuccess = {
                startActivity(intent)
                finish()
            },
            onFailure = { finish() }
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onStart and onResume, which read the injected fields.
        App.getInstance(this).component.inject(this)

        val intent = intent
        // Overrides are saved before onResume launches the main screen.
        featureFlagManager.saveFeatures(intent.readOverrides())
    }

    override fun onResume() {
        super.onResume()

        if (App.configValue.ads.appNexus.isUnderTest) {
            TvLogger.logTrace(TAG, "Ad test. MemberId = " + "YOUR_AD_TEST_MEMBER_ID")
            TvAdManager.overrideAdKeysForTest("YOUR_AD_TEST_MEMBER_ID")
        }

        // Because this runs in onResume, the check and launch repeat on every resume until the
        // activity finishes.
        launchMainScreen()
    }

    public override fun onStart() {
        super.onStart()
        mPulseAnalytics.trackSearchClose()
    }
}

/*
 * Writes every native ad event it receives to Logcat under the "ads:behaviour" tag and does
 * nothing else; AdView registers one instance per view for native tracking.
 */
package com.torlatra.app.ads.simpleframework

import android.util.Log
import com.appnexus.opensdk.NativeAdEventListener

class NativeEventLogger : NativeAdEventListener {

    /**
     * Both strings are logged exactly as received, including null.
     */
    override fun onAdWasClicked(p0: String?, p1: String?) {
        Log.d("ads:behaviour", "onAdWasClicked: p0 = $p0, p1 = $p1")
    }

    override fun onAdWasClicked() {
        Log.d("ads:behaviour", "onAdWasClicked")
    }

    override fun onAdWillLeaveApplication() {
        Log.d("ads:behaviour", "onAdWillLeaveApplication")
    }

    override fun onAdExpired() {
        Log.d("ads:behaviour", "onAdExpired")
    }

    override fun onAdAboutToExpire() {
        Log.d("ads:behaviour", "onAdAboutToExpire")
    }

    override fun onAdImpression() {
        Log.d("ads:behaviour", "onAdImpression")
    }
}

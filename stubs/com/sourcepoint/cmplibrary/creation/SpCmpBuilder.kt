// Stand-in for the Sourcepoint consent library (cmplibrary), which no registry here serves: only the members this app calls.
package com.sourcepoint.cmplibrary.creation

import android.app.Activity
import android.view.View
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.SpConfig

/** Collects what the consent library needs and builds it. */
class SpCmpBuilder {
    var activity: Activity? = null
    var spClient: SpClient? = null
    var spConfig: SpConfig? = null

    /**
     * Ignores the activity, client and config set above, while the Sourcepoint builder builds its
     * library from them.
     */
    fun build(): SpConsentLib = NoMessageConsentLib()
}

/**
 * Shows no consent message and no privacy manager, and hands the app no consent: the client's
 * callbacks are never called, so the app keeps the consent its own storage holds.
 */
private class NoMessageConsentLib : SpConsentLib {
    override fun loadMessage() {}

    override fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType, useGroupPmIfAvailable: Boolean) {}

    override fun showView(view: View) {}

    override fun removeView(view: View) {}

    override fun dispose() {}
}

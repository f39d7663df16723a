// Stand-in for the Sourcepoint consent library (cmplibrary), which no registry here serves: only the members this app calls.
package com.sourcepoint.cmplibrary.model.exposed

import com.sourcepoint.cmplibrary.data.network.util.CampaignsEnv
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage

/** The account, property and campaigns the consent library works for. */
class SpConfig(
    val accountId: Int,
    val propertyId: Int,
    val propertyName: String,
    val messageLanguage: MessageLanguage,
    val campaignsEnv: CampaignsEnv,
    val messageTimeout: Long,
    val campaigns: List<CampaignType>,
)

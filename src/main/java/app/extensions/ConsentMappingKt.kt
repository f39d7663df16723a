/*
 * Turns a consent-platform result into the app's TCF consent flags, then into Firebase Analytics
 * consent statuses. toTcfConsents reads the GDPR consent and logs it through logGrants. It then
 * flattens every vendor's purpose grants with toGrantedMap and looks up each category by the first
 * purpose key the TCF config lists for it. toGoogleConsentMap then maps those flags onto Firebase
 * consent types.
 */
package app.extensions

import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.sourcepoint.cmplibrary.model.exposed.GDPRPurposeGrants
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.torlatra.app.externalconfig.dto.TCF
import com.torlatra.app.tcf.TCFConsents

/**
 * Mappings for TCF
 */
private const val tcfTag = "####TCF"

/**
 * Returns null when there is no GDPR consent. A purpose missing from the grants reads as false,
 * and each TCF list must hold at least one key, since first() throws on an empty one.
 */
internal fun SPConsents.toTcfConsents(tcf: TCF): TCFConsents? {
    val gdprConsent = this.gdpr?.consent
    return if (gdprConsent != null) {
        val consentToAll = gdprConsent.consentStatus?.consentedAll ?: false
        Log.d(tcfTag, "consentToAll: $consentToAll")
        gdprConsent.grants.logGrants()

        val grants = gdprConsent.grants.toGrantedMap()

        tcf.run {
            TCFConsents(
                consentedAll = consentToAll,
                marketing = grants[marketing.first()] ?: false,
                analytics = grants[analytics.first()] ?: false,
                advertising = grants[advertising.first()] ?: false,
                personalisation = grants[personalisation.first()] ?: false,
                essential = grants[essentialFunctionalities.first()]
                    ?: false
            )
        }
    } else {
        Log.d(tcfTag, "gdprConsent: null")
        null
    }
}

/**
 * Merges the purpose grants of all vendors into one map; if two vendors hold the same purpose key,
 * toMap keeps the value from the later vendor.
 */
internal fun Map<String, GDPRPurposeGrants>.toGrantedMap(): Map<String, Boolean> {
    return this.asSequence()
        .flatMap { it.value.purposeGrants.entries }
        .map {
            it.key to it.value
        }
        .toMap()
}

internal fun TCFConsents.toGoogleConsentMap()
        : Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> {
    // Only a value of exactly true grants consent. The advertising flag alone drives AD_STORAGE,
    // AD_USER_DATA and AD_PERSONALIZATION, so those three always carry the same status.
    return mapOf(
        FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to
            if (analytics == true) {
                FirebaseAnalytics.ConsentStatus.GRANTED
            } else {
                FirebaseAnalytics.ConsentStatus.DENIED
            },
        FirebaseAnalytics.ConsentType.AD_STORAGE to
            if (advertising == true) {
                FirebaseAnalytics.ConsentStatus.GRANTED
            } else {
                FirebaseAnalytics.ConsentStatus.DENIED
            },
        FirebaseAnalytics.ConsentType.AD_USER_DATA to
            if (advertising == true) {
                FirebaseAnalytics.ConsentStatus.GRANTED
            } else {
                FirebaseAnalytics.ConsentStatus.DENIED
            },
        FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to
            if (advertising == true) {
                FirebaseAnalytics.ConsentStatus.GRANTED
            } else {
                FirebaseAnalytics.ConsentStatus.DENIED
            }
    )
}

internal fun Map<String, GDPRPurposeGrants>.logGrants() {
    forEach {
        val granted = this[it.key]?.granted
        val purposeGrants = this[it.key]?.purposeGrants
        Log.d(tcfTag, "vendor: ${it.key} - granted: $granted - purposes: $purposeGrants")
    }
}

// Stand-in for the Sourcepoint consent library (cmplibrary), which no registry here serves: only the members this app calls.
package com.sourcepoint.cmplibrary.model.exposed

/** The user's consents; gdpr is null when there is no GDPR consent. */
class SPConsents(val gdpr: SPGDPRConsent? = null)

/** The GDPR part of the consents. */
class SPGDPRConsent(val consent: GDPRConsent)

/** The GDPR consent: the grants by vendor id and the overall status. */
class GDPRConsent(
    val grants: Map<String, GDPRPurposeGrants>,
    val consentStatus: ConsentStatus?,
)

/** The overall GDPR status; consentedAll is null when unknown. */
class ConsentStatus(val consentedAll: Boolean?)

/*
 * Holds the link strings used on the profile screen and flags for whether the personal data,
 * cookie and terms pages are enabled; each subclass supplies the help link.
 */
package app.feedback

abstract class ProfileConfiguration(
    val smartAdsInformationLink: String,
    val feedbackLink: String,
    private val blogLink: String,
    val advertisingLoggedInUserLink: String,
    val personalDataPolicyLink: String,
    val cookiePolicyLink: String,
    val termsOfUseLink: String,
    val isPersonalDataPolicyEnabled: Boolean,
    val isCookiePolicyEnabled: Boolean,
    val isTermsOfUseEnabled: Boolean,
) {
    abstract val helpLink: String

    companion object
}

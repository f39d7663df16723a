/*
 * Maps a company and deploy stage to the base URL from which the configuration file is fetched.
 */
package com.oblera.pulse.tracker.environment

/** The SDK configuration URL of each company and deploy stage. */
internal object ConfigurationEndpoints {
    /**
     * Each base ends in a slash because ConfigurationManager appends the client id and ".json"
     * directly.
     */
    private const val MEDIA_PRO = "https://sdkconfig.media-tracking.example/pro/"
    private const val MEDIA_PRE = "https://sdkconfig.media-tracking.example/pre/"
    private const val MEDIA_DEV = "https://sdkconfig.media-tracking.example/dev/"

    @JvmStatic
    fun getConfigurationUrl(companyBelonging: CompanyBelonging, deployStage: DeployStage): String {
        // Both whens are exhaustive over their enums, so a new company or stage will not compile
        // until it has a URL here.
        return when (companyBelonging) {
            CompanyBelonging.MEDIA -> when (deployStage) {
                DeployStage.PRO -> MEDIA_PRO
                DeployStage.PRE -> MEDIA_PRE
                DeployStage.DEV -> MEDIA_DEV
            }
        }
    }
}

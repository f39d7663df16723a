/*
 * Groups a member id, a test flag, section names, request keys and their values.
 */
package app.ads5

class SettingsSource constructor(
    val memberId: Int,
    val isUnderTest: Boolean,
    val adSections: AdSectionIds,
    val adParamsKeys: AdRequestParams,
    val adParamsValues: AppAdInfo,
)

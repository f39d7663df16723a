package app.profile.ui

/**
 * Flags plus click callbacks for the profile screen. Data-class equality compares lambdas by
 * reference, so rebuilding with fresh lambdas makes otherwise identical models unequal.
 */
data class ProfileUiModel(
    val isPhone: Boolean,
    val isLoggedIn: Boolean,
    val isPersonalDataPolicyEnabled: Boolean,
    val isCookiePolicyEnabled: Boolean,
    val isTermsOfUseEnabled: Boolean,
    val appVersionName: String,
    val doLogin: () -> Unit,
    val doLogout: () -> Unit,
    val doAccount: () -> Unit,
    val doPushSettings: () -> Unit,
    val doCookiesSettings: () -> Unit,
    val doAdvertisingPolicy: () -> Unit,
    val doPSUI: () -> Unit,
    val doFeedback: () -> Unit,
    val doPersonalDataPolicy: () -> Unit,
    val doCookiePolicy: () -> Unit,
    val doUserPolicy: () -> Unit,
    val doDebugMenu: () -> Unit
)

/*
 * Bundles the profile screen's boolean flags, its app version text and a no-argument callback per
 * action into one immutable value.
 */
package app.profile.ui

/**
 * Generated equals compares the lambda fields too, and lambdas compare by identity, so rebuilding
 * callbacks makes otherwise identical models unequal.
 */
data class ProfileUiModel(
    val loginEnabled: Boolean,
    val loggedIn: Boolean,
    val personalDataPolicyEnabled: Boolean,
    val cookiePolicyEnabled: Boolean,
    val termsOfUseEnabled: Boolean,
    val appVersionName: String,
    val loginAction: () -> Unit,
    val logoutAction: () -> Unit,
    val accountAction: () -> Unit,
    val pushSettingsAction: () -> Unit,
    val cookiesSettingsAction: () -> Unit,
    val advertisingPolicyAction: () -> Unit,
    val psuiAction: () -> Unit,
    val feedbackAction: () -> Unit,
    val personalDataPolicyAction: () -> Unit,
    val cookiePolicyAction: () -> Unit,
    val userPolicyAction: () -> Unit,
    val debugMenuAction: () -> Unit,
    val phone: Boolean,
)

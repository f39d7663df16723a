/*
 * Builds the profile screen as one vertically scrolling column driven by a State of
 * ProfileUiModel. Reading state.value inside the composable makes the whole column recompose when
 * that state changes. Content follows a fixed order: account, settings, help and about groups,
 * then the app version line. On phone layouts each group is introduced by a blank separator;
 * otherwise it gets a titled section. Which rows appear depends on loggedIn and the three
 * policy-enabled flags, and each row takes its text from the matching action field of the model.
 */
package app.profile.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.profile.ui.ProfileUiModel
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.bricks.EasterEggComposable
import com.torlatra.app.R
import com.torlatra.app.StringIds
import com.torlatra.app.debug.integration.DebugActivity

@Composable
fun ProfileScreen(state: State<ProfileUiModel>) {
    // The scroll state is remembered so the position survives recomposition. spacedBy adds 1dp
    // between every child, separators included, so a phone separator leaves a 22dp gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                AppTheme.colors.screen().background()
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        // Phone layouts get a spacer here; other layouts get the account section title.
        if (state.value.phone) {
            ProfileSeparator()
        } else {
            ProfileSection(
                text = stringResource(StringIds.accountSectionTitle)
            )
        }
        // Logged in shows the account and logout rows; logged out replaces both with a single
        // login row carrying an image.
        if (state.value.loggedIn) {
            ProfileRow(
                title = stringResource(StringIds.accountTitle),
                description = stringResource(StringIds.accountDescription),
                text = state.value.accountAction
            )
            ProfileRow(
                title = stringResource(StringIds.logoutTitle),
                text = state.value.logoutAction,
            )

        } else {
            ProfileRow(
                title = stringResource(StringIds.loginTitle),
                text = state.value.loginAction,
                icon = painterResource(R.drawable.favorites_login_image)
            )
        }
        if (state.value.phone) {
            ProfileSeparator()
        } else {
            ProfileSection(
                text = stringResource(StringIds.settingsSectionTitle)
            )
        }
        ProfileRow(
            title = stringResource(StringIds.generalSettingsTitle),
            description = stringResource(StringIds.generalSettingsDescription),
            text = state.value.advertisingPolicyAction
        )
        ProfileRow(
            title = stringResource(StringIds.displaySettingsTitle),
            text = state.value.cookiesSettingsAction,
        )
        ProfileRow(
            title = stringResource(StringIds.notificationSettingsTitle),
            text = state.value.pushSettingsAction,
        )
        // Only logged-in users get the account settings row; the three rows above it always show.
        if (state.value.loggedIn) {
            ProfileRow(
                title = stringResource(StringIds.accountSettingsTitle),
                text = state.value.psuiAction,
            )
        }
        if (state.value.phone) {
            ProfileSeparator()
        } else {
            ProfileSection(
                text = stringResource(StringIds.helpSectionTitle)
            )
        }
        ProfileRow(
            title = stringResource(StringIds.helpTitle),
            text = state.value.feedbackAction
        )
        if (state.value.phone) {
            ProfileSeparator()
        } else {
            ProfileSection(
                text = stringResource(StringIds.aboutSectionTitle)
            )
        }
        // Each about row has its own flag; with all three off, the about group shows only its
        // header or separator.
        if (state.value.personalDataPolicyEnabled) {
            ProfileRow(
                title = stringResource(StringIds.personalDataPolicyTitle),
                text = state.value.personalDataPolicyAction
            )
        }
        if (state.value.cookiePolicyEnabled) {
            ProfileRow(
                title = stringResource(StringIds.cookiePolicyTitle),
                text = state.value.cookiePolicyAction
            )
        }
        if (state.value.termsOfUseEnabled) {
            ProfileRow(
                title = stringResource(StringIds.termsOfUseTitle),
                text = state.value.userPolicyAction
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The context is read here during composition because the onSuccess callback is not
        // composable and cannot read LocalContext itself.
        val context = LocalContext.current
        // Wraps the version text so that a successful trigger opens DebugActivity; align centres
        // it, which the Column scope allows.
        EasterEggComposable(
            onSuccess = {
                DebugActivity.start(context)
            },
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            plainApercuText(
                text = state.value.appVersionName,
                textStyle = AppTheme.typography.caption(),
            )
        }

        Spacer(
            modifier = Modifier.height(16.dp)
        )
    }
}

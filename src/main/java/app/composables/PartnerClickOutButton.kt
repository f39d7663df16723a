/*
 * Renders an external partner link as a click-out button. It passes through the link's logo URL,
 * title and click handler, and adds a subtitle under the title only when the link has one.
 */
package app.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.mapping.UiExternalPartnerLink

@Composable
fun PartnerClickOutButtonComposable(
    externalPartnerLink: UiExternalPartnerLink,
) {
    // Uses the light logo when it is present and falls back to the dark one. If neither logo
    // exists, image is null.
    val image = (externalPartnerLink.logos?.light ?:  externalPartnerLink.logos?.dark)?.url

    // Extra padding and minimum height are always on, so every partner button gets the same
    // sizing.
    ClickOutButtonComposable(
        imageLink = image,
        onClick = { externalPartnerLink.onClick() },
        title = externalPartnerLink.title,
        morePadding = true,
        hasMinimumHeight = true,
        additionalContent = if (externalPartnerLink.subTitle.isNullOrEmpty()) null else {
            {
                // Runs only when subTitle is neither null nor empty. An empty subtitle passes null
                // additionalContent, so no padded blank text appears.
                plainApercuText(
                    text = externalPartnerLink.subTitle,
                    style = AppTheme.typography.body,
                    modifier = Modifier.padding(top = AppTheme.dimensions.large),
                    color = AppTheme.colors.palette.subtitle
                )
            }
        },
    )
}

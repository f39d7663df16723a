/*
 * Keeps two shared composable lambdas that each show one string resource as body text. Both pad
 * the text by the theme's horizontal and vertical spacing and colour it with the base text colour.
 * They differ only in the string they show: the heading or the subheading.
 */
package sport.listing.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torlatra.app.StringIds
import app.theme.AppTheme
import app.ui.apercu.PlainApercuText

object ServicesFilterDialogSingletons {

    /**
     * Spacing, colour and typography are read each time the lambda is composed, not when the
     * object is created.
     */
    val lambda1: @Composable () -> Unit = {
            PlainApercuText(
                text = stringResource(StringIds.servicesFilterHeading),
                modifier = Modifier
                    .padding(
                        horizontal = AppTheme.dimensions.horizontalSpacing(),
                        vertical = AppTheme.dimensions.spacing()
                    ),
                color = AppTheme.colors.base().text(),
                textStyle = AppTheme.typography.body(),
            )
    }
    /**
     * Same as lambda1 except for the subheading string, so any styling change must be made in
     * both.
     */
    val lambda2: @Composable () -> Unit = {
            PlainApercuText(
                text = stringResource(StringIds.servicesFilterSubheading),
                modifier = Modifier
                    .padding(
                        horizontal = AppTheme.dimensions.horizontalSpacing(),
                        vertical = AppTheme.dimensions.spacing()
                    ),
                color = AppTheme.colors.base().text(),
                textStyle = AppTheme.typography.body(),
            )
    }
}

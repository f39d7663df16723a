/*
 * Holds the button label content for the newsletter prompt as composable lambdas with a RowScope
 * receiver, the shape of a Material button's content slot. Each lambda forwards its receiver to a
 * nested object that renders a bold, localized label with 13 sp line spacing. The outlined variant
 * also sets black text. Because they are stored in an object, each button reuses a single lambda
 * instance.
 */
package app.newsletter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.apercu.PlainApercuText
import com.torlatra.app.StringIds

object NewsletterSingletons {
    val PrimaryButtonLambda: @Composable RowScope.() -> Unit = {
        // composable content for primary button
        PrimaryButtonContent.Content(this)
    }

    val OutlinedButtonLambda: @Composable RowScope.() -> Unit = {
        // composable content for outlined button
        OutlinedButtonContent.Content(this)
    }

    object PrimaryButtonContent {
        @Composable
        fun Content(button: RowScope) {
            PlainApercuText(
                text = stringResource(StringIds.newsletter_primary_prompt_button),
                lineSpacingExtra = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    object OutlinedButtonContent {
        @Composable
        fun Content(button: RowScope) {
            PlainApercuText(
                text = stringResource(StringIds.newsletter_secondary_prompt_button),
                textColor = Color.Black,
                lineSpacingExtra = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

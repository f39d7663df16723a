/*
 * Renders a sport feedback section in which an uppercased heading sits above a full-width,
 * transparent button with a thin neutral border, and the button's clicks go straight to the
 * caller's onClick.
 */
package app.details.uielements

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlatra.app.StringIds
import components.AppButton
import app.ui.apercu.plainApercuText as AppText
import app.theme.AppTheme

/**
 * Кнопка обратной связи о спорте
 */
@Composable
fun SportFeedbackButtonComposable(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so any padding or size it adds lies outside
    // the themed background. The inner padding then insets both children, so the button's
    // fillMaxWidth spans the column width minus the large horizontal spacing on each side.
    Column(
        modifier = modifier
            .background(AppTheme.colors.background.background)
            .padding(
                vertical = AppTheme.dimensions.spacingMedium,
                horizontal = AppTheme.dimensions.spacingLarge,
            ),
    ) {
        // Заголовок секции
        AppText(
            text = stringResource(StringIds.provide_sport_feedback).uppercase(),
            style = AppTheme.typography.heading6,
            modifier = Modifier.padding(
                bottom = AppTheme.dimensions.spacingNormal,
            )
        )

        // Кнопка обратной связи
        AppButton(
            text = stringResource(StringIds.sport_feedback_button).uppercase(),
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = Color.Transparent,
            border = BorderStroke(1.dp, AppTheme.colors.neutral.border),
        )
    }
}

package sport.module.ui

import android.graphics.Color
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.torlatra.app.core.ui.models.UiSportModule

@Composable
fun SportModuleBodyComposable(
    module: UiSportModule,
    modifier: Modifier = Modifier,
) {
    val content = module.content
    val items = content.events

    // Convert to ComposeColors
    val backgroundColor = ComposeColor(
        Color.parseColor(content.cardBackgroundColor.light),
    )
    val separatorColor = ComposeColor(
        Color.parseColor(content.cardBorderColor.light),
    )
    val contentColor = ComposeColor(
        Color.parseColor(content.cardItemTextColor.light),
    )

    Column(
        modifier =
            modifier
                .padding(
                    start = AppTheme.dimensions.padding,
                    end = AppTheme.dimensions.paddingSmall,
                    bottom = AppTheme.dimensions.padding,
                    top = 0.dp,
                ),
    ) {
        // With no events, the empty state is shown and its click reuses the title click handler.
        if (items.isEmpty()) {
            EmptyComposable(
                backgroundColor = backgroundColor,
                separatorColor = separatorColor,
                contentColor = contentColor,
                onClick = module.onTitleClick,
            )
        } else {
            items.forEach { item ->
                SportItemComposable(
                    item.eventTime,
                    item.title,
                    item.sportIcons.light?.url ?: "",
                    item.onClick,
                )
                // The spacer follows every item, including the last, so the list ends with 4dp of
                // extra space above the bottom padding.
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}

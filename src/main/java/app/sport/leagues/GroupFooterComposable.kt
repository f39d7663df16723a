/*
 * Renders a legend below a standings group as a full-width padded column on the secondary
 * background. Each outcome becomes one row, in list order, showing a tinted marker icon followed
 * by its name, with a small spacer after the row. An empty list yields only the padded empty
 * column.
 */
package app.sport.leagues

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.mapping.UiStandingsOutcome
import com.torlatra.app.R

@Composable
internal fun GroupFooterComposable(
    outcomesLegend: List<UiStandingsOutcome>
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .background(AppTheme.colors.background.secondary)
        .padding(AppTheme.dimensions.paddingMedium)
) {
    outcomesLegend.forEach { outcome ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ic_legend_marker),
                contentDescription = "",
                modifier = Modifier,
                tint = Color(android.graphics.Color.parseColor(outcome.color.light)),
            )
            // The " = " prefix makes each row read as marker = name beside the icon.
            plainApercuText(
                text = " = " + outcome.name,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.bodySmall
            )
        }
        // Added after every row, including the last, so extra space sits above the bottom padding.
        Spacer(modifier = Modifier.height(AppTheme.dimensions.spacingSmall))
    }
}

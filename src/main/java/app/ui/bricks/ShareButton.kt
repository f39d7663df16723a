package app.ui.bricks

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds
import app.ui.apercu.ApercuText
import app.theme.AppTheme
import util.fixedFontSize

/**
 * Share action drawn as an icon above a label.
 */
@Composable
fun ShareButton(onClick: () -> Unit) {
    // The whole fixed-size column, icon and label together, is one click target; the top padding
    // sits inside the fixed height.
    Column(
        modifier = Modifier
            .height(AppTheme.dimensions.buttonHeight)
            .width(AppTheme.dimensions.buttonWidth)
            .padding(top = AppTheme.dimensions.verticalPadding)
            .clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = DrawableIds.ic_share_blue_24dp),
            modifier = Modifier
                .size(AppTheme.dimensions.iconSize),
            contentDescription = null
        )
        // fixedFontSize is applied to the label's font size, and fontSize and fontWeight are
        // passed explicitly as well as the style.
        ApercuText(
            text = stringResource(id = StringIds.prayers_library_share),
            modifier = Modifier.padding(top = AppTheme.dimensions.textTopPadding),
            color = AppTheme.colors.actionText,
            fontSize = fixedFontSize(AppTheme.typography.buttonLabel.fontSize),
            fontWeight = AppTheme.typography.buttonLabel.fontWeight,
            style = AppTheme.typography.buttonLabel
        )
    }
}

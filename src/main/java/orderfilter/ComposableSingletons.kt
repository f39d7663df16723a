/*
 * Holds four composable lambdas for the order filter's options. Each renders one string resource
 * through plainApercuText, using the theme's text style with horizontal and vertical padding.
 * Because they are vals of an object, each lambda is one instance shared by every caller. The
 * string and theme values inside are read at each composition, so locale and theme changes still
 * show.
 */
package orderfilter

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import com.torlatra.app.StringIds

// Padded text rows shown in the order filter dialog.
internal object OrderFilterDialogComposableSingletons {
    /**
     * The resource lookup and the AppTheme reads must happen inside the lambda because they need a
     * composition; stringResource cannot be called when the object initialises.
     */
    val firstOptionText: @Composable () -> Unit = {
        val text = stringResource(StringIds.orderFilterFirstOption)
        val style = AppTheme.typography.textStyle
        val horizontalPadding = AppTheme.dimensions.horizontalPadding
        val verticalPadding = AppTheme.dimensions.verticalPadding
        plainApercuText(
            text = text,
            modifier = Modifier
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            style = style
        )
    }
    /**
     * This is identical to the first option except for the string id, so any padding or style
     * change has to be repeated in all four.
     */
    val secondOptionText: @Composable () -> Unit = {
        val text = stringResource(StringIds.orderFilterSecondOption)
        val style = AppTheme.typography.textStyle
        val horizontalPadding = AppTheme.dimensions.horizontalPadding
        val verticalPadding = AppTheme.dimensions.verticalPadding
        plainApercuText(
            text = text,
            modifier = Modifier
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            style = style
        )
    }
    val thirdOptionText: @Composable () -> Unit = {
        val text = stringResource(StringIds.orderFilterThirdOption)
        val style = AppTheme.typography.textStyle
        val horizontalPadding = AppTheme.dimensions.horizontalPadding
        val verticalPadding = AppTheme.dimensions.verticalPadding
        plainApercuText(
            text = text,
            modifier = Modifier
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            style = style
        )
    }
    val fourthOptionText: @Composable () -> Unit = {
        val text = stringResource(StringIds.orderFilterFourthOption)
        val style = AppTheme.typography.textStyle
        val horizontalPadding = AppTheme.dimensions.horizontalPadding
        val verticalPadding = AppTheme.dimensions.verticalPadding
        plainApercuText(
            text = text,
            modifier = Modifier
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            style = style
        )
    }
}

/*
 * Draws one snackbar as a rounded, elevated container in the theme's snackbar colours, holding a
 * row with a fixed icon and then the message text. SnackbarContent builds the container and hands
 * the row to SnackbarMessageContent. That function reads only the message from the data, so no
 * action label or dismiss action is drawn.
 */
package app.ui.snackbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import com.torlatra.app.DrawableIds
import androidx.compose.ui.res.painterResource

internal object SnackbarDataLambda {

  @Composable
  internal fun SnackbarContent(data: SnackbarData) {
    val containerColor = AppTheme.colors.snackbar().container()
    val contentColor = AppTheme.colors.snackbar().content()
    Snackbar(
      modifier = Modifier.wrapContentWidth(),
      shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius()),
      backgroundColor = containerColor,
      contentColor = contentColor,
      elevation = 6.dp,
    ) {
      SnackbarMessageContent(data)
    }
  }

  @Composable
  private fun SnackbarMessageContent(data: SnackbarData) {
    Row(
      modifier = Modifier.wrapContentWidth(),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The icon is decorative, so it has no content description. Padding comes after size, so the
      // 24dp box includes the 12dp end gap, which leaves a 12dp-wide area for the drawing.
      Image(
        painter = painterResource(id = DrawableIds.snackbarIcon),
        contentDescription = null,
        modifier = Modifier
          .size(24.dp)
          .padding(end = 12.dp),
      )

      // The colour is the same theme value the container uses for contentColor.
      plainApercuText(
        text = data.message,
        style = AppTheme.typography.label(),
        color = AppTheme.colors.snackbar().content(),
      )
    }
  }
}

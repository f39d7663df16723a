package sport.module.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.apercu.plainApercuText
import app.ui.bricks.ShowMoreButtonComposable
import com.torlatra.app.R

@Composable
fun EmptyComposable(modifier: Modifier = Modifier, contentColor: Color = Color.Unspecified, backgroundColor: Color = Color.Unspecified, separatorColor: Color = Color.Unspecified, onClick: () -> Unit) {
    // One shape feeds both the clip and the border, so the background and the 1dp outline follow
    // the same 8dp corners.
    val rShape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp)
    Column {
        val text = stringResource(R.string.empty_module_text)
        val rSize = 15.sp
        // Order matters: clipping before background keeps the fill inside the rounded corners, and
        // padding is added after the border so it spaces the text inside it.
        val modifier1 = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(rShape)
            .background(backgroundColor)
            .border(1.dp, separatorColor, rShape)

        val modifier10 = modifier1.padding(16.dp, 12.dp, 16.dp, 12.dp)
        plainApercuText(text, modifier10, color = contentColor, fontSize = rSize)
        val text1 = stringResource(R.string.empty_module_button)
        // Starts from a fresh Modifier, so the caller's modifier only styles the text box and the
        // button stays right-aligned under it.
        val modifier11 = Modifier.align(Alignment.End).padding(0.dp, 4.dp, 12.dp, 0.dp)
        var modifier12 = modifier11.clickable {
            val onClick = onClick
            onClick()
        }

        ShowMoreButtonComposable(text = text1, modifier = modifier12)
    }
}

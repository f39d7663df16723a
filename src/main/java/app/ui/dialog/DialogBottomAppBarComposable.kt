/*
 * Draws a full-width dialog bar holding cancel and confirm buttons that split the width equally
 * around a 4 dp gap. The caller supplies both callbacks, both labels and the background color.
 * Elevation is zero and padding comes from the theme's bar dimension, and a test tag on the bar
 * lets UI tests find it.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.bricks.SportButtonComposable

/**
 * As a top-level value, the same lambda instance reaches semantics on every recomposition; it only
 * sets the test tag.
 */
private val applyBottomAppBarSemantics: (SemanticsPropertyReceiver.() -> Unit) = {
    testTag = "bottom_app_bar"
}

@Composable
fun BottomTopAppBarComposable(
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    cancelButtonText: String,
    confirmButtonText: String,
    backgroundColor: Color
) {
    BottomAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .semantics(mergeDescendants = false, applyBottomAppBarSemantics),
        backgroundColor = backgroundColor,
        elevation = 0.dp,
        contentPadding = PaddingValues(AppTheme.dimensions.barPadding())
    ) {
        // weight(1f) on both buttons shares the row's remaining width evenly after the spacer.
        SportButtonComposable(
            text = cancelButtonText,
            onClick = onCancel,
            modifier = Modifier.weight(1f)
        )
        Spacer(Modifier.width(4.dp))
        // enabled is fixed to true, so callers cannot disable confirm.
        SportButtonComposable(
            text = confirmButtonText,
            onClick = onConfirm,
            modifier = Modifier.weight(1f),
            enabled = true
        )
    }
}

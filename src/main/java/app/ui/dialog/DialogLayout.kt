/*
 * Builds a rounded dialog container: a Surface with separate theme radii for its top and bottom
 * corners holds a full-width Column in the dialog background color. The Column stacks an optional
 * top bar, the caller's content and an optional bottom bar. The default bars are built from the
 * title, back/close and cancel/confirm parameters. Passing null drops a bar, and passing a custom
 * lambda leaves those parameters unused for it.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import app.theme.AppTheme

/**
 * The default backgroundColor depends on isDark and is shared by both default bars and the Column,
 * so overriding it keeps all three matching.
 */
@Composable
fun dialogLayout(
    modifier: Modifier = Modifier,
    isDark: Boolean = false,
    backgroundColor: Color = if (isDark) AppTheme.colors.dark.dialogBackground else AppTheme.colors.light.dialogBackground,
    onBack: () -> Unit = {},
    onClose: () -> Unit = {},
    showBack: Boolean = false,
    title: String = "",

    topBar: (@Composable () -> Unit)? = {
        DialogTopAppBarComposable(title, onClose = onClose, onBack = onBack, showBack = showBack, inverted = isDark, backgroundColor = backgroundColor)
    },
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
    cancelText: String = "",
    confirmText: String = "",
    bottomBar: (@Composable () -> Unit)? = {
        BottomTopAppBarComposable(onCancel, onConfirm, cancelText, confirmText, backgroundColor)
    },
    content: @Composable ColumnScope.() -> Unit,
) {
    // Passes nested scroll events on to the hosting view
    Surface(
        modifier = modifier.nestedScroll(rememberNestedScrollInteropConnection()),
        shape = RoundedCornerShape(
            topStart = AppTheme.dimensions.dialogTopCornerRadius,
            topEnd = AppTheme.dimensions.dialogTopCornerRadius,
            bottomEnd = AppTheme.dimensions.dialogBottomCornerRadius,
            bottomStart = AppTheme.dimensions.dialogBottomCornerRadius,
        ),
    ) {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
        ) {
            // A null bar is skipped, so content then starts at the top edge.
            topBar?.invoke()
            // Content runs in ColumnScope, so it can use Column modifiers such as weight.
            content()
            bottomBar?.invoke()
        }
    }
}

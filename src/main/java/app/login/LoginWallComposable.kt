/*
 * Passes its three parameters unchanged to NotLoggedInDialog, so the wall and the dialog render
 * the same for a given type.
 */
package app.login

import androidx.compose.runtime.Composable
import notloggedin.NotLoggedInDialogType

/**
 * The login wall shows the same content as the not-logged-in dialog, in a full-screen sheet.
 */
@Composable
fun LoginWallComposable(
    type: NotLoggedInDialogType,
    onLogin: () -> Unit,
    onClose: () -> Unit,
) {
    NotLoggedInDialog(type = type, onLogin = onLogin, onClose = onClose)
}

/*
 * Lays out the dialog's two full-width actions in a centred column. A filled confirm button calls
 * onConfirm, and an outlined decline button below it calls onCancel. Their inner content comes
 * from the shared AuthErrorDialogComposables holder, so this function only places the buttons and
 * styles them.
 */
package com.torlatra.app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun AuthErrorDialogBody(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // Padding is 16dp on the sides and bottom, with no top inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                16.dp.run {
                    Modifier.padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
                },
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both buttons are 48dp tall with 8dp rounded corners and black text. The confirm button
        // uses a fixed fill colour.
        Button(
            onClick = onConfirm,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(0xFFFFC94D),
                contentColor = Color.Black,
            ),
            content = AuthErrorDialogComposables.loginButtonContent,
        )
        // A 12dp gap separates the two buttons vertically.
        Spacer(modifier = Modifier.height(12.dp))
        // The outlined button uses a white background, which sets the secondary choice apart from
        // the filled button.
        OutlinedButton(
            onClick = onCancel,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.White,
                contentColor = Color.Black,
            ),
            content = AuthErrorDialogComposables.declineButtonContent,
        )
    }
}

/*
 * Holds fixed Compose content for a logged-out dialog: two bold 16sp button labels, plus a
 * centered body with a title and a Swedish explanation. Each piece is a composable lambda stored
 * as a @JvmField, so it becomes a static field that Java code can pass straight into a dialog or
 * button slot.
 */
package com.torlatra.app.account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.apercu.plainApercuText

/**
 * Composables for the AuthErrorDialog.
 */
object AuthErrorDialogComposables {

    /**
     * The RowScope receiver fits a button's content slot; the lambda takes no parameters and
     * always renders the same label.
     */
    @JvmField
    val loginButtonContent: @Composable RowScope.() -> Unit = {
        plainApercuText(
            text = "LOGGA IN",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    @JvmField
    val declineButtonContent: @Composable RowScope.() -> Unit = {
        plainApercuText(
            text = "JAG VILL INTE LOGGA IN",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * The ColumnScope receiver is not used; the Box fills the width and the inner Column does its
     * own centering.
     */
    @JvmField
    val dialogLayoutContent: @Composable ColumnScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The 16dp side padding keeps the centered text away from the dialog edges.
            Column(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                plainApercuText(
                    text = "Du har loggats ut",
                    modifier = Modifier.padding(bottom = 16.dp),
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                // The newline splits the explanation into two lines. 0xFF444444 is an opaque dark
                // gray, and the 32dp bottom padding leaves space below the text.
                plainApercuText(
                    text = (
                        "På grund av en uppdatering har du loggats ut från ditt konto.\n" +
                            "Logga in igen för att komma åt dina inställningar."
                        ),
                    modifier = Modifier.padding(bottom = 32.dp),
                    color = Color(0xFF444444),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

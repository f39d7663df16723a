/*
 * Shows a login prompt inside the shared dialog layout. A header column shows an image, title and
 * body chosen by the NotLoggedInDialogType, and a full-width button calls onLoginClick. Closing is
 * passed to the dialog layout through onClose.
 */
package com.torlatra.app.features.notloggedin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.components.ApercuButtonComposable
import app.ui.apercu.ApercuTextComposable
import app.ui.dialog.DialogLayoutComposable
import com.torlatra.app.StringIds
import notloggedin.NotLoggedInDialogType

/**
 * Holds no state: all content comes from the type's imageRes, headerRes and bodyRes, and every
 * action goes to one of the two callbacks.
 */
@Composable
fun LoginWallComposable(
    type: NotLoggedInDialogType,
    onLoginClick: () -> Unit,
    onClose: () -> Unit,
) {
    // Read once, so the dialog and the header column get the same background colour.
    val backgroundColor = AppTheme.colors.palette.background
    // The login button goes into the positiveButtonText slot and the artwork into
    // headerBackground; DialogLayoutComposable decides where each slot appears.
    DialogLayoutComposable(
        background = backgroundColor,
        onClose = onClose,
        positiveButtonText = {
            ApercuButtonComposable(
                text = stringResource(StringIds.loginTitle),
                onClick = onLoginClick,
                modifier = Modifier
                    .padding(AppTheme.dimensions.contentPadding)
                    .fillMaxWidth(),
            )
        },
        headerBackground = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor)
                    .padding(horizontal = AppTheme.dimensions.contentPadding)
                    .padding(vertical = 60.dp)
            ) {
                // Together with the 60 dp vertical padding, this spacer puts contentPadding plus
                // 60 dp of space above the image.
                Spacer(
                    modifier = Modifier.height(AppTheme.dimensions.contentPadding)
                )
                // Decorative image at a fixed 157 by 149 dp; the null contentDescription keeps it
                // out of accessibility announcements.
                Image(
                    painter = painterResource(type.imageRes),
                    contentDescription = null,
                    modifier = Modifier
                        .width(157.dp)
                        .height(149.dp)
                )
                Spacer(modifier = Modifier.height(32.dp))
                ApercuTextComposable(
                    text = stringResource(type.headerRes),
                    style = AppTheme.typography.title,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(AppTheme.dimensions.itemSpacing))
                // The body differs from the title only in its style and its secondary text colour;
                // both are centred inside the column.
                ApercuTextComposable(
                    text = stringResource(type.bodyRes),
                    style = AppTheme.typography.body,
                    textAlign = TextAlign.Center,
                    textColor = AppTheme.colors.palette.secondaryText,
                )
            }
        },
    )
}

/*
 * Full-screen not-logged-in screen, laid out top to bottom. It shows a header row with a close
 * icon and the upper-cased login title, then a divider and a centred image and title chosen by the
 * NotLoggedInDialogType. Below come a login button and a footer caption with a logo. Tapping the
 * icon calls onDismiss and the button calls onLoginClick; the composable keeps no state of its
 * own.
 */
package com.torlatra.app.features.notloggedin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.apercu.ApercuButton
import app.ui.apercu.ApercuTextComposable
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds
import notloggedin.NotLoggedInDialogType
import java.util.Locale

@Composable
fun NotLoggedInDialogComposable(
    type: NotLoggedInDialogType,
    onLoginClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Fills the available area, so the middle Box with weight 1 takes whatever height the header,
    // divider, button and footer leave.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.palette.background),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.dimensions.contentPadding),
        ) {
            // The close control is a clickable image, not a button. It is tinted with the theme
            // icon colour and sized by iconSize.
            Image(
                painter = painterResource(DrawableIds.closeIcon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppTheme.colors.palette.icon),
                modifier = Modifier
                    .size(AppTheme.dimensions.iconSize)
                    .clickable { onDismiss() },
            )
            // Weight 1 gives the title all the row width after the icon, so it is centred within
            // that remaining width, not the full row. Locale.ROOT keeps the case mapping the same
            // on every device locale.
            ApercuTextComposable(
                text = stringResource(StringIds.loginTitle).uppercase(Locale.ROOT),
                style = AppTheme.typography.header,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f),
            )
        }
        Divider()
        // Weight 1 in the outer Column lets this Box take the free vertical space, which keeps the
        // button and footer at the bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            // The image and title sit in a 345 dp wide column, centred both ways inside the Box.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .width(345.dp),
            ) {
                Image(
                    painter = painterResource(type.imageRes),
                    contentDescription = null,
                )
                ApercuTextComposable(
                    text = stringResource(type.headerRes),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title,
                )
            }
        }
        // The button label is lower-cased with Locale.ROOT, while the header title above is
        // upper-cased.
        ApercuButton(
            text = stringResource(StringIds.loginButton).lowercase(Locale.ROOT),
            onClick = onLoginClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = AppTheme.dimensions.contentPadding,
                    horizontal = AppTheme.dimensions.sectionSpacing,
                ),
        )
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = AppTheme.dimensions.sectionSpacing),
        ) {
            // The trailing space keeps the caption text from touching the logo image that follows
            // it in the row.
            ApercuTextComposable(
                text = stringResource(StringIds.footerText) + " ",
                textColor = AppTheme.colors.palette.secondaryText,
                style = AppTheme.typography.caption,
            )
            Image(
                painter = painterResource(DrawableIds.footerLogo),
                contentDescription = null,
            )
        }
    }
}

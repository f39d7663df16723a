/*
 * Lays out the prompt as a full-width Box that holds a padded Column of texts and buttons, with
 * the close button over the Box's top end corner. The three click handlers go straight to the
 * buttons, so the caller decides what each one does. The button labels come from
 * NewsletterSingletons.
 */
package app.newsletter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.apercu.PlainApercuText
import com.torlatra.app.R

/**
 * The newsletter sign-up prompt: header, optional content and the disclaimer, a button to
 * subscribe (primary), one to decline (secondary) and a close button in the corner.
 */
@Composable
fun NewsletterPrompt(
    headerText: String,
    disclaimerText: String,
    contentText: String?,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onClosePromptClick: () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The end padding keeps a long header from running under the close button, which sits
            // in the same top corner.
            PlainApercuText(text = headerText, fontWeight = FontWeight.Bold, modifier = Modifier.padding(end = 32.dp))
            // A null contentText leaves the item out, and spacedBy adds no gap for it.
            if (contentText != null) {
                PlainApercuText(text = contentText)
            }
            Button(onClick = onPrimaryClick, modifier = Modifier.fillMaxWidth(), content = NewsletterSingletons.PrimaryButtonLambda)
            OutlinedButton(onClick = onSecondaryClick, modifier = Modifier.fillMaxWidth(), content = NewsletterSingletons.OutlinedButtonLambda)
            PlainApercuText(text = disclaimerText)
        }
        // The IconButton is drawn after the Column, so it lies on top of it in the Box.
        IconButton(onClick = onClosePromptClick, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(painter = painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.close))
        }
    }
}

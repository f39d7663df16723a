package app.newsletter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torlatra.app.R

/**
 * The newsletter question after login: the remote config's header, content and disclaimer, a
 * button to subscribe, one to decline and a close button.
 */
@Composable
fun NewsletterPrompt(
    headerText: String,
    disclaimerText: String,
    contentText: String?,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onClosePromptClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        IconButton(onClick = onClosePromptClick, modifier = Modifier.align(Alignment.End)) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close))
        }
        Text(text = headerText, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = Color.Black)
        if (contentText != null) {
            Text(text = contentText, color = Color.Black)
        }
        Button(onClick = onPrimaryClick, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.newsletter_primary_prompt_button))
        }
        OutlinedButton(onClick = onSecondaryClick, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.newsletter_secondary_prompt_button))
        }
        Text(text = disclaimerText, fontSize = 12.sp, color = Color.DarkGray)
    }
}

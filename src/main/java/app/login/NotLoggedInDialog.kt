/*
 * Composes a centred column whose image, header and body come from resource ids carried by the
 * NotLoggedInDialogType, followed by a full-width login button and a text close button. It holds
 * no state, and each button only invokes its lambda, so dismissing or navigating is left to the
 * caller.
 */
package app.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torlatra.app.R
import notloggedin.NotLoggedInDialogType

/**
 * Asks a logged-out user to log in for what they just tried to do: the type's image, header and
 * body, a login button and a close button.
 */
@Composable
fun NotLoggedInDialog(
    type: NotLoggedInDialogType,
    onLogin: () -> Unit,
    onClose: () -> Unit,
) {
    // spacedBy with CenterVertically keeps 16 dp between the children and centres the whole group
    // when the screen is taller than the content.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image is decorative, so screen readers skip it; the header and body carry the
        // message.
        Image(painter = painterResource(type.imageRes), contentDescription = null)
        Text(text = stringResource(type.headerRes), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(text = stringResource(type.bodyRes))
        // fillMaxWidth spans the width that remains inside the column's 24 dp padding.
        Button(onClick = onLogin, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.login_button))
        }
        // A TextButton draws no fill, so closing looks secondary to logging in.
        TextButton(onClick = onClose) {
            Text(text = stringResource(R.string.close))
        }
    }
}

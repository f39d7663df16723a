/*
 * Shows a scrollable ad-information dialog built from string resources: a centred header, three
 * titled sections whose link phrases report taps through a callback, the caller's ad ID, and a
 * close button. Three annotated texts are built first, then placed inside dialogLayout in one
 * vertical column. The callbacks tie the screen to its caller: a tapped link passes its URL string
 * to onLinkClick, and the button calls onDismiss. The only state kept here is the scroll position.
 */
package app.ads3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds
import app.ui.dialog.dialogLayout

/**
 * adId is printed exactly as given, onLinkClick receives the URL string of whichever link was
 * tapped, and onDismiss is called only by the close button.
 */
@Composable
fun AdInfoComposable(
    adId: String,
    onDismiss: () -> Unit,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // All three links share this single TextLinkStyles, so every link phrase gets the same colour
    // and underline.
    val linkStyle = SpanStyle(color = Color.Blue, textDecoration = TextDecoration.Underline)
    val styles = TextLinkStyles(style = linkStyle)
    // Links are not opened here; their URL is handed to onLinkClick
    val sharedDataText = buildAnnotatedString {
        // Each linked sentence is built as intro, a space, the linked phrase and a period, and it
        // is rebuilt on every recomposition.
        append(stringResource(StringIds.adInfoDataSharingIntro))
        append(" ")
        // withLink attaches the annotation only to text appended inside its block, so only the
        // link phrase is clickable and the intro and period stay plain.
        withLink(LinkAnnotation.Url(
            "https://info.privacy.example/se/gemensamt-personuppgiftsansvar",
            styles
        ) {
            // The listener is passed the annotation it is attached to, so the cast to
            // LinkAnnotation.Url matches the object created just above and yields its URL.
            onLinkClick((it as LinkAnnotation.Url).url)
        }) {
            append(stringResource(StringIds.adInfoDataSharingLink))
        }
        append(".")
    }

    // This is the same intro, link and period pattern as the data-sharing text, with its own
    // resources and address.
    val privacySettingsText = buildAnnotatedString {
        append(stringResource(StringIds.adInfoPrivacySettingsIntro))
        append(" ")
        withLink(LinkAnnotation.Url("https://privacysettings.example", styles) {
            onLinkClick((it as LinkAnnotation.Url).url)
        }) {
            append(stringResource(StringIds.adInfoPrivacySettingsLink))
        }
        append(".")
    }

    // Unlike the other two texts, this one has no intro or trailing period, so the whole string is
    // the clickable link.
    val personalizedAdsText = buildAnnotatedString {
        withLink(LinkAnnotation.Url(
            "https://info.privacy.example/se/nastan-allt-som-finns-att-veta-om-personaliserad-reklam",
            styles
        ) {
            onLinkClick((it as LinkAnnotation.Url).url)
        }) {
            append(stringResource(StringIds.adInfoPersonalizedAdsLink))
        }
    }

    dialogLayout(
        topBar = null,
        bottomBar = null
    ) {
        // verticalScroll comes before padding, so the 24dp padding scrolls with the content. The
        // header, the sections, the divider and the button row are spaced 16dp apart.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription leaves the icon unlabelled for accessibility services.
                // clip is followed by size, so the circle is cut to the 40dp bounds.
                Image(painter = painterResource(DrawableIds.adInfoIcon),
                    contentDescription = null,
                    modifier = Modifier.clip(CircleShape).size(40.dp)
                    )
                Text(stringResource(StringIds.adInfoTitle),
                    fontSize = 26.sp,
                )
                Text(stringResource(StringIds.adInfoSubtitle),
                    fontSize = 16.sp)
            }
            // The sections are 24dp apart, while the lines inside each section are 8dp apart.
            Column(
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = stringResource(StringIds.adInfoDataSharingTitle),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = stringResource(StringIds.adInfoDataSharingBody),
                        fontSize = 15.sp
                    )
                    Text(
                        text = sharedDataText,
                        fontSize = 15.sp
                    )
                }

                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = stringResource(StringIds.adInfoPrivacySettingsTitle),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = stringResource(StringIds.adInfoPrivacySettingsBody),
                        fontSize = 15.sp
                    )
                    Text(
                        text = privacySettingsText,
                        fontSize = 15.sp
                    )
                }

                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = stringResource(StringIds.adInfoPersonalizedAdsTitle),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = personalizedAdsText,
                        fontSize = 15.sp
                    )
                }

                // The ad-ID block uses 4dp spacing, tighter than the other sections, so the title
                // sits close to its label row.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = stringResource(StringIds.adInfoAdIdTitle),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // SpaceBetween across the full width keeps the label at the left edge and the
                    // ID value at the right edge.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = stringResource(StringIds.adInfoAdIdLabel),
                            fontSize = 15.sp
                        )
                        // The caller's string is shown unformatted, so an empty adId leaves the
                        // label with nothing beside it.
                        Text(
                            text = adId,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFFABAA8E),
                thickness = 1.dp
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // The button does nothing but call onDismiss, so the dialog closes only if the
                // caller acts on that callback.
                Button(
                    onClick = onDismiss,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF061A57),
                        contentColor = Color.White
                    )
                ) {
                    Text(text = stringResource(StringIds.close))
                }
            }
        }

    }
}

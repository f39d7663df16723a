/*
 * Renders an ad slot as a column whose height is the sum of a header height and an ad height, both
 * held in remembered state. The header row holds a cogwheel and an uppercase ad label on the left
 * and a close icon on the right. Below it, a box shows a placeholder image under an embedded
 * AdView. The AdView exists only while the latest lifecycle event is ON_RESUME, and its load
 * callbacks write the shared title, height and padding state, which resizes the header and the
 * column.
 */
package ads.compose

import ads.placement.AdItem
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import app.extensions.dpToPx
import app.extensions.scaledSp
import app.extensions.pxToDp
import app.extensions.rememberLifecycleEvent
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import com.torlatra.app.DeviceUtils
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds
import com.torlatra.app.TvLogger
import com.torlatra.app.ads.simpleframework.AdView
import java.util.Locale

/**
 * isHidden is read only when the states are first remembered, and remember has no keys, so a later
 * change of isHidden does not resize the slot.
 */
@Composable
fun AdComposable(
    item: AdItem,
    onCogwheelClicked: (id: String) -> Unit,
    onCloseAd: () -> Unit,
    isHidden: Boolean,
    modifier: Modifier = Modifier
) {
    // Starts at 20.dp, or 0.dp when hidden, so a visible slot is 20 + 320 = 340.dp tall before any
    // load finishes.
    val topPadding = remember { mutableStateOf(if (isHidden) 0.dp else 20.dp) }
    val adHeight = remember { mutableStateOf(if (isHidden) 0.dp else 320.dp) }
    // Holds the loaded ad's id and stays empty until the success callback runs, so an earlier
    // cogwheel click passes an empty string.
    val title = remember { mutableStateOf("") }

    // Width in dp, 980 on wide layouts and 320 otherwise, shared by the header row, the ad box and
    // the AdView's container width.
    val adWidth = remember { if (DeviceUtils.hasWideLayout()) 980 else 320 }

    Column(
        modifier = modifier.height(topPadding.value.plus(adHeight.value)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header row also takes the caller's modifier and then fixes its height to topPadding,
        // so it collapses whenever the padding is 0.dp.
        Row(
            modifier = modifier
                .height(topPadding.value)
                .width(adWidth.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = DrawableIds.cogwheel),
                    contentDescription = "",
                    modifier = Modifier
                        .height(14.dp)
                        .width(14.dp)
                        .clickable { onCogwheelClicked(title.value) },
                )

                plainApercuText(
                    stringResource(id = StringIds.adLabel).uppercase(Locale.ROOT),
                    modifier = Modifier.padding(start = 8.dp),
                    color = AppTheme.colors.text.secondary,
                    fontSize = scaledSp(AppTheme.typography.label.fontSize),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                )
            }

            // Focus is turned off for the close icon, but it still reacts to clicks.
            Image(
                painter = painterResource(id = DrawableIds.close),
                contentDescription = "",
                modifier = Modifier
                    .height(14.dp)
                    .width(14.dp)
                    .focusable(enabled = false)
                    .clickable { onCloseAd() },
            )
        }

        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(adWidth.dp)
                .wrapContentHeight()
                .padding(bottom = AppTheme.dimensions.paddingSmall)
        ) {
            // The placeholder is composed before the AdView, so the ad is drawn over it once it
            // has a height.
            Image(
                painter = painterResource(id = DrawableIds.adPlaceholder),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(200.dp)
                    .height(320.dp),
                alignment = Alignment.Center,
            )

            // The ad view is only attached while the lifecycle is resumed
            val lifecycleEvent = rememberLifecycleEvent()
            if (lifecycleEvent.value == Lifecycle.Event.ON_RESUME) {
                // The factory runs when the AndroidView enters composition, and update and onReset
                // are empty, so a later change to item does not reach an existing view.
                AndroidView(factory = { context ->
                    AdView(context).apply {
                        // The container width is set in pixels before the ad is requested.
                        containerWidth = adWidth.dpToPx()
                        requestAd(
                            item.metaData.inventoryCode,
                            item.metaData.memberId,
                            item.metaData.creativeId,
                            item.metaData.placementData.requestAdSizes,
                            item.metaData.keywords
                        )
                        loadAd(
                            {
                                // On success, the id feeds later cogwheel clicks, the pixel height
                                // is converted to dp, and the header gets 24.dp only when the
                                // height is above zero.
                                title.value = it.id
                                adHeight.value = it.height.pxToDp().dp
                                topPadding.value = (if (it.height > 0) 24 else 0).dp

                                TvLogger.logInfo("opensdk ADS_TEST", "success ${it.height}")
                            },
                            {
                                // On failure, both heights drop to 0.dp, so the whole column takes
                                // no space.
                                topPadding.value = 0.dp
                                adHeight.value = 0.dp

                                TvLogger.logInfo("opensdk ADS_TEST", "failure")
                            },
                        )
                    }
                }, modifier = Modifier
                    .fillMaxWidth()
                    .height(adHeight.value),
                    onReset = { },
                    update = { view -> })
            }
        }
    }
}

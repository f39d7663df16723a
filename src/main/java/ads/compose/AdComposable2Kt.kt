/*
 * Draws a television ad slot: a header row with an info icon, an uppercase ad label and a close
 * icon, and below it a placeholder image with a native AdView on top. AdComposable2 keeps the
 * slot's state (dismissed flag, creative id, header height, ad height, overlay flag) in remembered
 * MutableState objects. createAdView and updateAdView hand these to the AdView's load callbacks,
 * and onLoadSuccess or onLoadFailure write the results back so that Compose resizes the slot.
 * Every read and write goes through the small private getters and setters.
 */
package ads.compose

import android.content.Context
import android.util.Log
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
import androidx.compose.runtime.MutableState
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
import app.extensions.dpToPx
import app.extensions.pxToDp
import app.extensions.scaledSp
import app.theme.AppTheme
import app.ui.apercu.plainApercuText
import app.ui.bricks.TvOnResumedComposable
import app.ui.bricks.TvOverlayComposable
import com.torlatra.app.DeviceUtils
import com.torlatra.app.DrawableIds
import com.torlatra.app.StringIds
import com.torlatra.app.TvLogger
import com.torlatra.app.ads.simpleframework.AdRequester
import com.torlatra.app.ads.simpleframework.AdView
import java.util.Locale

/**
 * Displays a Composable that contains a View Advertisement.
 * A header row with an info button, a label and a dismiss button is drawn above a placeholder image,
 * and the ad view is shown over the placeholder.
 * When an ad with a height is loaded, the header gets 24dp and the ad area takes the ad's height;
 * when loading fails, both collapse to 0.
 *
 * @param item The configuration of the ad item.
 * @param modifier The Modifier for this Composable.
 * @param isReload If true, the view is reloaded. Default is false.
 * @param onDismiss The callback triggered when the ad is dismissed.
 * @param dismissed Indicates whether the ad starts out dismissed. Default is false.
 * @param compact Indicates whether the ad starts out with no header and no ad height. Default is false.
 * @param onInfo The callback triggered with the creative id when the information button is clicked.
 */
@Composable
fun AdComposable2(
    item: AdItem,
    modifier: Modifier = Modifier,
    isReload: Boolean = false,
    onDismiss: () -> Unit,
    dismissed: Boolean = false,
    compact: Boolean = false,
    onInfo: (String) -> Unit
) {
    // A call with dismissed = true returns early until a reload or a dismiss changes this flag;
    // remember keeps it across recompositions, so later changes to the dismissed argument are
    // ignored.
    val isDismissed = remember { mutableStateOf(dismissed) }
    // Stays empty until a load succeeds, so an info click before that passes an empty string to
    // onInfo.
    val creativeId = remember { mutableStateOf("") }
    // Header height in dp: 20 before any load unless compact, then 24 or 0 once onLoadSuccess or
    // onLoadFailure has run.
    val paddingTop = remember { mutableStateOf(if (compact) 0 else 20) }
    // Ad area height in dp: it starts at 320, or 0 when compact, and the load callbacks replace it
    // with the creative's height or with 0.
    val theHeight = remember { mutableStateOf(if (compact) 0 else 320) }
    // Shows the overlay background while a reload is pending; either load callback sets it to
    // false.
    val isVisibleA = remember { mutableStateOf(isReload) }
    // Width of the ad area in dp
    val theMaxSize = remember { if (DeviceUtils.hasWideLayout()) 980 else 320 }

    Log.d("####AC2", "isReload: $isReload")
    // Every composition with isReload set clears the dismissed flag, so a reload brings back a
    // slot the user closed.
    if (isReload) {
        setReloadFlag(isDismissed, false)
    }

    Log.d("####AC2", "isDismissed: ${isDismissed(isDismissed)}")
    // Once dismissed, nothing is emitted at all, so the AdView leaves the composition with its
    // slot.
    if (isDismissed(isDismissed)) {
        return
    }

    // Total height is header plus ad area: a non-compact slot starts at 20 + 320 = 340 dp, and
    // after a failed load it is 0 + 0 = 0 dp.
    Column(
        modifier = modifier.height(getPaddingTop(paddingTop).dp + getHeightState(theHeight).dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // SpaceBetween pushes the info icon and label to the start and the close icon to the end,
        // across the full ad width.
        Row(
            modifier = Modifier
                .height(getPaddingTop(paddingTop).dp)
                .width(theMaxSize.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(DrawableIds.ic_info),
                    contentDescription = "",
                    modifier = Modifier
                        .height(14.dp)
                        .width(14.dp)
                        .clickable {
                            // The creative id is read at click time, not at composition, so the id
                            // from the latest successful load is passed.
                            onInfoClick(onInfo, creativeId)
                        }
                )
                plainApercuText(
                    text = stringResource(StringIds.ad_label).uppercase(Locale.ROOT),
                    modifier = Modifier.padding(start = 8.dp),
                    color = AppTheme.colors.label.text,
                    fontSize = scaledSp(AppTheme.typography.label.fontSize),
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center
                )
            }
            // The icon is made non-focusable before clickable is applied.
            Image(
                painter = painterResource(DrawableIds.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .height(14.dp)
                    .width(14.dp)
                    .focusable(false)
                    .clickable {
                        // The caller's onDismiss runs before the flag flips; the flag change then
                        // triggers the recomposition that hides the slot.
                        onDismissClick(onDismiss, isDismissed)
                    }
            )
        }

        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(theMaxSize.dp)
                .wrapContentHeight()
                .padding(bottom = AppTheme.dimensions.bottomPadding)
        ) {
            // The fixed 200 by 320 dp placeholder stays under the overlay and is covered by the
            // AdView once the ad has height.
            Image(
                painter = painterResource(DrawableIds.ad_placeholder),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(200.dp)
                    .height(320.dp),
                alignment = Alignment.Center
            )

            TvOverlayComposable(
                showBackground = isVisible(isVisibleA),
                content = {
                    TvOnResumedComposable {
                        // The AndroidView's height follows theHeight, so each load callback
                        // resizes the native view through recomposition.
                        AndroidView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(getHeightState(theHeight).dp),
                            factory = { context ->
                                createAdView(
                                    theMaxSize,
                                    item,
                                    creativeId,
                                    theHeight,
                                    paddingTop,
                                    isVisibleA,
                                    context
                                )
                            },
                            update = { view ->
                                updateAdView(
                                    isReload,
                                    item,
                                    creativeId,
                                    theHeight,
                                    paddingTop,
                                    isVisibleA,
                                    view
                                )
                            },
                            onReset = ::onAdReset,
                        )
                    }
                }
            )
        }
    }
}

/**
 * Runs the caller's callback, then marks the slot dismissed; this is reached only from the close
 * icon.
 */
private fun onDismissClick(
    onDismiss: () -> Unit,
    isDismissed: MutableState<Boolean>
) {
    onDismiss()
    setReloadFlag(isDismissed, true)
}

private fun onInfoClick(
    onInfo: (String) -> Unit,
    creativeId: MutableState<String>
) {
    onInfo(getCreativeId(creativeId))
}

/**
 * These accessors only read or write the given MutableState; writing a state read during
 * composition schedules a recomposition.
 */
private fun getCreativeId(creativeId: MutableState<String>) = creativeId.value
private fun getPaddingTop(paddingTop: MutableState<Int>) = paddingTop.value
/**
 * Its callers pass the header-height state here, so the value it stores is a dp height.
 */
private fun setWidthState(widthState: MutableState<Int>, pxValue: Int) {
    widthState.value = pxValue
}

private fun getHeightState(state: MutableState<Int>) = state.value
private fun setHeightState(state: MutableState<Int>, dpValue: Int) {
    state.value = dpValue
}

private fun isVisible(isVisible: MutableState<Boolean>) = isVisible.value
private fun setFlagState(isVisible: MutableState<Boolean>, value: Boolean) {
    isVisible.value = value
}

private fun isDismissed(isDisstmissed: MutableState<Boolean>) =
    isDisstmissed.value

/**
 * Writes the dismissed flag: true from the close icon, false on reload.
 */
private fun setReloadFlag(isDismissed: MutableState<Boolean>, value: Boolean) {
    isDismissed.value = value
}

private fun setCreativeIdState(creativeId: MutableState<String>, value: String) {
    creativeId.value = value
}

/**
 * Only logs; passing a non-null onReset lets Compose reuse the AdView inside reusable layouts
 * instead of creating it again.
 */
private fun onAdReset(view: AdView) {
    Log.d("####AC", "AdComposable2: onReset()")
}

/**
 * With isReload false this only logs. With isReload true it requests and loads again on the
 * existing view with the same metadata and wires the same callbacks as createAdView.
 */
private fun updateAdView(
    isReload: Boolean,
    item: AdItem,
    creativeId: MutableState<String>,
    theHeight: MutableState<Int>,
    paddingTop: MutableState<Int>,
    isVisibleA: MutableState<Boolean>,
    view: AdView
) {
    if (isReload) {
        Log.d("####AC", "AdComposable2: update() with reload")
        // The request parameters come from the item's metaData and its placementData's
        // requestAdSizes.
        view.requestAd(
            inventoryCode = item.metaData.inventoryCode,
            memberId = item.metaData.memberId,
            creativeId = item.metaData.creativeId,
            requestAdSizes = item.metaData.placementData.requestAdSizes,
            keywords = item.metaData.keywords
        )
        // Load results come back through callbacks that write the shared states, which then
        // recompose the slot.
        view.loadAd(
            onAdLoaded = { creative ->
                onLoadSuccess(creativeId, theHeight, paddingTop, isVisibleA, creative)
            },
            onAdRequestFailed = {
                onLoadFailure(theHeight, paddingTop, isVisibleA)
            }
        )
    } else {
        Log.d("####AC", "AdComposable2: update() without reload")
    }
}

/**
 * Called once per AndroidView creation: it builds the AdView, sets its width and starts the first
 * request and load straight away.
 */
private fun createAdView(
    theMaxSize: Int,
    item: AdItem,
    creativeId: MutableState<String>,
    theHeight: MutableState<Int>,
    paddingTop: MutableState<Int>,
    isVisibleA: MutableState<Boolean>,
    context: Context
): AdView {
    Log.d("####AC", "AdComposable2: factory()")

    return AdView(context).apply {
        // The container width is theMaxSize in dp converted to pixels, matching the width of the
        // header and the Box.
        containerWidth = theMaxSize.dpToPx()
        requestAd(
            inventoryCode = item.metaData.inventoryCode,
            memberId = item.metaData.memberId,
            creativeId = item.metaData.creativeId,
            requestAdSizes = item.metaData.placementData.requestAdSizes,
            keywords = item.metaData.keywords
        )
        loadAd(
            onAdLoaded = { creative ->
                onLoadSuccess(creativeId, theHeight, paddingTop, isVisibleA, creative)
            },
            onAdRequestFailed = {
                onLoadFailure(theHeight, paddingTop, isVisibleA)
            }
        )
    }
}

/**
 * Handles a loaded creative by storing its id, sizing the ad area from its height and hiding the
 * overlay background.
 */
private fun onLoadSuccess(
    creativeId: MutableState<String>,
    theHeight: MutableState<Int>,
    paddingTop: MutableState<Int>,
    isVisibleA: MutableState<Boolean>,
    creative: AdRequester.Creative,
) {
    TvLogger.logInfo(
        "opensdk ADS_TEST",
        "success height ${creative.height} creativeId ${creative.id}"
    )
    setCreativeIdState(creativeId, creative.id)
    // The creative height is converted by pxToDp: if this yields 250, the ad area is 250 dp and
    // the slot becomes 24 + 250 = 274 dp.
    setHeightState(theHeight, creative.height.pxToDp())
    // A creative with zero height gets no header either, so the slot keeps only the ad area
    // height.
    setWidthState(paddingTop, if (creative.height > 0) 24 else 0)
    setFlagState(isVisibleA, false)
}

/**
 * On a failed request, both heights drop to 0 so the slot takes no space, and the overlay
 * background is hidden.
 */
private fun onLoadFailure(
    theHeight: MutableState<Int>,
    paddingTop: MutableState<Int>,
    isVisibleA: MutableState<Boolean>
) {
    TvLogger.logInfo("opensdk ADS_TEST", "failure")
    setHeightState(theHeight, 0)
    setWidthState(paddingTop, 0)
    // Clearing the flag here as on success means the overlay background never stays on after
    // either outcome.
    setFlagState(isVisibleA, false)
}

package app.debug.ui

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.debug.state.DebugState
import app.ui.apercu.plainApercuText
import app.ui.bricks.EasterEggComposable
import com.oblera.pulse.unicorn.android.PulseUnicorn

/**
 * Gates the screen on state.settings. The when has no else branch, so nothing is drawn while
 * settings is null, and the editors first appear once settings is non-null.
 */
@Composable
fun DebugComposable(
    state: DebugState,
    modifier: Modifier = Modifier,
) {
    val settings = state.settings
    when {
        settings != null ->
            DebugSuccessComposable(state, modifier)
    }
}

@Composable
fun DebugSuccessComposable(
    state: DebugState,
    modifier: Modifier = Modifier,
) {
    // Clearing focus from this manager makes any focused text field below see focus loss and run
    // its onFocusChanged commit.
    val focusManager = LocalFocusManager.current
    // A dedicated interaction source, paired with indication = null, makes the whole column
    // clickable without drawing a ripple across the screen.
    val interactionSource = remember { MutableInteractionSource() }
    // clickable comes before padding, so the tappable area includes the 16dp margin. It comes
    // after verticalScroll, so taps anywhere in the scrolled content clear focus.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        hideKeyboard(focusManager)
                    },
                )
                .padding(16.dp),
    ) {
        val context = LocalContext.current
        // Flag that drives the confirmation dialog. It is remembered here, so it starts false
        // again whenever this screen re-enters composition.
        val success = remember { mutableStateOf(false) }
        // The dialog stays up while the flag is true. Both the OK button and an outside dismiss
        // set it back to false through dismissSuccess.
        if (success.readBooleanState()) {
            AlertDialog(
                onDismissRequest = { dismissSuccess(success) },
                confirmButton = {
                    TextButton(onClick = { dismissSuccess(success) }) { Text("OK") }
                },
                title = { Text("Pulse Unicorn") },
                text = { Text("Pulse Unicorn enabled") },
            )
        }
        // Each success callback goes to onPulseUnicornClick. The first success, while Pulse
        // Unicorn is off, enables it and raises the dialog; later successes open PulseUnicorn
        // instead.
        EasterEggComposable(
            onSuccess = { onPulseUnicornClick(state, context, success) },
            modifier = Modifier.align(Alignment.CenterHorizontally),
        ) {
            Text("\uD83E\uDD84")
        }
        // Decorative block-character banner drawn at 4sp. It reads no state and changes no
        // setting.
        Text(
            "\"\n" +
                "\u2588\u2591\u2588\u2591\u2588\u2003\u2588\u2003\u2580\u2588\u2580\u2003\u2588\u2591\u2588\u2003 \u2003\u2588\u2580\u2580\u2003\u2588\u2580\u2588\u2003\u2588\u2580\u2580\u2003\u2584\u2580\u2588\u2003\u2580\u2588\u2580\u2003 \u2003\u2588\u2580\u2588\u2003\u2588\u2580\u2588\u2003\u2588\u2591\u2588\u2591\u2588\u2003\u2588\u2580\u2580\u2003\u2588\u2580\u2588\u2003 \n" +
                "\u2580\u2584\u2580\u2584\u2580\u2003\u2588\u2003\u2591\u2588\u2591\u2003\u2588\u2580\u2588\u2003 \u2003\u2588\u2584\u2588\u2003\u2588\u2580\u2584\u2003\u2588\u2588\u2584\u2003\u2588\u2580\u2588\u2003\u2591\u2588\u2591\u2003 \u2003\u2588\u2580\u2580\u2003\u2588\u2584\u2588\u2003\u2580\u2584\u2580\u2584\u2580\u2003\u2588\u2588\u2584\u2003\u2588\u2580\u2584\u2003 \n" +
                "\n" +
                "\u2588\u2580\u2580\u2003\u2588\u2580\u2588\u2003\u2588\u2580\u2584\u2580\u2588\u2003\u2588\u2580\u2580\u2003\u2588\u2580\u2003 \u2003\u2588\u2580\u2580\u2003\u2588\u2580\u2588\u2003\u2588\u2580\u2580\u2003\u2584\u2580\u2588\u2003\u2580\u2588\u2580\u2003 \u2003\u2588\u2580\u2588\u2003\u2588\u2580\u2580\u2003\u2588\u2580\u2003\u2588\u2580\u2588\u2003\u2588\u2580\u2588\u2003\u2588\u2584\u2591\u2588\u2003\u2588\u2580\u2003\u2588\u2003\u2588\u2584\u2584\u2003\u2588\u2003\u2588\u2591\u2591\u2003\u2588\u2003\u2580\u2588\u2580\u2003\u2588\u2584\u2588\n" +
                "\u2588\u2584\u2584\u2003\u2588\u2584\u2588\u2003\u2588\u2591\u2580\u2591\u2588\u2003\u2588\u2588\u2584\u2003\u2584\u2588\u2003 \u2003\u2588\u2584\u2588\u2003\u2588\u2580\u2584\u2003\u2588\u2588\u2584\u2003\u2588\u2580\u2588\u2003\u2591\u2588\u2591\u2003 \u2003\u2588\u2580\u2584\u2003\u2588\u2588\u2584\u2003\u2584\u2588\u2003\u2588\u2580\u2580\u2003\u2588\u2584\u2588\u2003\u2588\u2591\u2580\u2588\u2003\u2584\u2588\u2003\u2588\u2003\u2588\u2584\u2588\u2003\u2588\u2003\u2588\u2584\u2584\u2003\u2588\u2003\u2591\u2588\u2591\u2003\u2591\u2588\u2591\n" +
                "                \"",
            fontSize = 4.sp,
        )
        // Every setting below is read through safe calls with a fallback of 0L, false or an empty
        // string. The fallbacks cover a null settings when this composable is called directly
        // rather than through DebugComposable.
        val pulseUnicornInterval = state.settings?.pulseUnicornInterval ?: 0L
        LongSetting(title = "Pulse interval (seconds)", value = pulseUnicornInterval, onUpdate = { setPulseUnicornInterval(state, it) })
        // This switch exists only once Pulse Unicorn is enabled and is always drawn checked.
        // Before that, the easter egg is the only way to turn it on. Its change goes to
        // setPulseUnicornEnabled, which also raises the success dialog.
        if (state.settings?.pulseUnicornEnabled == true) {
            SwitchSetting(title = "Enable Pulse Unicorn", checked = true, onCheckedChange = { setPulseUnicornEnabled(state, success, it) })
        }
        val takeoverShowAlways = state.settings?.takeoverShowAlways ?: false
        SwitchSetting(title = "Always show TakeoverAd", checked = takeoverShowAlways, onCheckedChange = { setTakeoverShowAlways(state, it) })
        val fullscreenAdDelay = state.settings?.takeoverDelay ?: 0L
        LongSetting(title = "TakeoverAd delay (seconds)", value = fullscreenAdDelay, onUpdate = { setFullscreenAdDelay(state, it) })
        val fullscreenAdFrequency = state.settings?.takeoverFrequency ?: 0L
        LongSetting(title = "TakeoverAd frequency (seconds)", value = fullscreenAdFrequency, onUpdate = { setFullscreenAdFrequency(state, it) })
        // Only the first entry of the placement map is edited, in the map's iteration order. A
        // null or empty map gives empty strings for both fields, and any further entries are not
        // shown.
        val placement = state.settings?.placement?.entries?.firstOrNull()?.key ?: ""
        val creativeId = state.settings?.placement?.entries?.firstOrNull()?.value ?: ""
        // The lambda's placement parameter shadows the outer val, so what is sent is the field
        // text, not the value read above.
        KeyValueSetting(title = "Force Placement's creativeId", key = placement, keyLabel = "inventoryCode", value = creativeId, valueLabel = "creativeId", onUpdate = { placement, value -> setPlacementCreativeId(state, placement, value) })
        val placementSuppressOthers = state.settings?.placementSuppressOthers ?: false
        SwitchSetting(title = "Suppress other banners", checked = placementSuppressOthers, onCheckedChange = { setSuppressOtherBanners(state, it) })
        // Same first-entry rule as placement: only one keyword pair is shown and edited.
        val keywordsKey = state.settings?.keywords?.entries?.firstOrNull()?.key ?: ""
        val keywordsValue = state.settings?.keywords?.entries?.firstOrNull()?.value ?: ""
        KeyValueSetting(title = "Override keywords", key = keywordsKey, keyLabel = "keyword", value = keywordsValue, valueLabel = "value", onUpdate = { keyword, value -> setKeyword(state, keyword, value) })
        val newsletterIsEnabled = state.settings?.newsletterEnabled ?: false
        SwitchSetting(title = "Enable Newsletter", checked = newsletterIsEnabled, onCheckedChange = { setNewsletterEnabled(state, it) })
        val newsletterAlwaysShown = state.settings?.newsletterShowAlways ?: false
        SwitchSetting(title = "Always show Newsletter", checked = newsletterAlwaysShown, onCheckedChange = { setNewsletterAlwaysShown(state, it) })
        val simplifiedLoginIsEnabled = state.settings?.simplifiedLoginEnabled ?: false
        SwitchSetting(title = "Enable SimplifiedLogin", checked = simplifiedLoginIsEnabled, onCheckedChange = { setSimplifiedLoginEnabled(state, it) })
        val simplifiedLoginFrequency = state.settings?.simplifiedLoginFrequency ?: 0L
        LongSetting(title = "SimplifiedLogin frequency (seconds)", value = simplifiedLoginFrequency, onUpdate = { setSimplifiedLoginFrequency(state, it) })
        val iterateDeveloperMode = state.settings?.iterateDeveloperMode ?: false
        SwitchSetting(title = "Enable Iterate Developer Mode", checked = iterateDeveloperMode, onCheckedChange = { setIterateDeveloperMode(state, it) })
        val iterateToastMode = state.settings?.iterateToastEnabled ?: false
        SwitchSetting(title = "Enable Iterate Toast Messages", checked = iterateToastMode, onCheckedChange = { setIterateToastEnabled(state, it) })
        val iterateSurveyPreviewId = state.settings?.iterateSurveyPreviewId ?: ""
        // In StringSetting, onClear runs from the action button, not the clear icon. Here the
        // default "Apply" button triggers the survey preview.
        StringSetting(title = "Iterate Survey Preview ID", value = iterateSurveyPreviewId, onUpdate = { setIterateSurveyPreviewId(state, it) }, onClear = { triggerSurveyPreview(state) })
        val iterateEventId = state.settings?.iterateEventId ?: ""
        // The action button is relabelled "Send" and triggers the event send. Editing the text
        // only updates the stored ID, on focus loss.
        StringSetting(title = "Iterate Event ID", value = iterateEventId, onUpdate = { setIterateEventId(state, it) }, onClear = { triggerSendEvent(state) }, actionLabel = "Send")
        val authErrorDialogShowAlways = state.settings?.authErrorDialogShowAlways ?: false
        SwitchSetting(title = "Always show AuthErrorDialog", checked = authErrorDialogShowAlways, onCheckedChange = { setAuthErrorDialogShowAlways(state, it) })
        // Only the ID value sits inside SelectionContainer, so it can be selected and copied
        // without the label.
        Row(modifier = Modifier.padding(vertical = 12.dp).fillMaxWidth()) {
            plainApercuText("Firebase ID: ", fontSize = 16.sp)
            SelectionContainer {
                plainApercuText(state.id, fontSize = 16.sp)
            }
        }
    }
}

/**
 * Stateless row: the switch shows checked exactly as passed in. A tap only calls onCheckedChange,
 * and the visible position changes only when the caller recomposes with a new checked value.
 */
@Composable
fun SwitchSetting(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, fontSize = 16.sp)
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
        )
    }
}

/**
 * Text editor holding a remembered copy of value, seeded at first composition only, so later
 * changes to value do not replace what the field shows. Typing updates only that copy. onUpdate
 * fires on focus loss when the text differs from value, or immediately with "" from the clear
 * icon. onClear is tied to the action button.
 */
@Composable
fun StringSetting(
    title: String,
    value: String,
    onUpdate: (String) -> Unit,
    onClear: () -> Unit = {},
    actionLabel: String = "Apply",
    modifier: Modifier = Modifier,
) {
    val focusManager = LocalFocusManager.current
    val stringText = remember { mutableStateOf(value) }
    Column(modifier = modifier.fillMaxWidth()) {
        Text(text = title, modifier = modifier.padding(vertical = 8.dp), fontSize = 16.sp)
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextField(
                value = stringText.readStringText(),
                modifier =
                    Modifier
                        .weight(1f)
                        .onFocusChanged {
                            // The comparison is against the value parameter, not the last text
                            // sent. Example: value "abc", typed "abd", focus lost →
                            // onUpdate("abd"); typing "abc" back before losing focus sends
                            // nothing.
                            if (!it.isFocused && stringText.readStringText() != value) {
                                onUpdate(stringText.readStringText())
                            }
                        },
                onValueChange = {
                    stringText.writeStringText(it)
                },
                keyboardOptions =
                    KeyboardOptions.Default.copy(
                        imeAction = ImeAction.Done,
                    ),
                keyboardActions = KeyboardActions(onDone = { hideKeyboard(focusManager) }),
                trailingIcon = {
                    if (stringText.getStringText().isNotEmpty()) {
                        // Resets the local text and reports "" at once, without waiting for focus
                        // loss. With the text now empty, the action button disappears too.
                        IconButton(onClick = {
                            stringText.updateStringText("")
                            onUpdate("")
                        }) {
                            Icon(Icons.Default.Clear, null)
                        }
                    }
                },
            )
            // The button is shown only for non-empty local text, so onClear never runs while the
            // field is empty.
            if (stringText.readStringText().isNotEmpty()) {
                Button(
                    onClick = onClear,
                    modifier = Modifier.padding(start = 8.dp),
                ) {
                    Text(actionLabel)
                }
            }
        }
    }
}

/**
 * Numeric editor that keeps the number as text so partial input can be typed. value seeds the text
 * once, at first composition. KeyboardType.Number only chooses the keyboard, so any characters can
 * still arrive in onValueChange.
 */
@Composable
fun LongSetting(
    title: String,
    value: Long,
    onUpdate: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusManager = LocalFocusManager.current
    val longText = remember { mutableStateOf(value.toString()) }

    TextField(
        value = longText.readLongText(),
        modifier =
            modifier
                .fillMaxWidth()
                .onFocusChanged {
                    if (!it.isFocused) {
                        // The text is committed only when the field loses focus. Empty or
                        // non-digit text, such as "-5" or "1.5", is discarded and the field
                        // reverts to value. A digit string too long for Long is discarded the
                        // same way.
                        if (longText.readLongText().isNotEmpty() && TextUtils.isDigitsOnly(
                                longText.readLongText(),
                            ) && longText.readLongText().toLongOrNull() != null
                        ) {
                            // Skips the callback when the parsed number equals value. Example:
                            // value 30, text "30" on focus loss → nothing sent; text "45" →
                            // onUpdate(45).
                            if (longText.readLongText().toLong() != value) {
                                onUpdate(longText.readLongText().toLong())
                            }
                        } else {
                            // Invalid text is replaced by the last value passed in, not by the
                            // last text typed.
                            longText.writeLongText(value.toString())
                        }
                    }
                },
        onValueChange = {
            var text = it
            if (text.length > 1) {
                // Strip leading zeros, keeping a single "0" when nothing else is left
                text = text.trimStart { c -> c == '0' }

                // Worked cases: "007" becomes "7", "000" trims to "" and becomes "0", and "0"
                // alone skips trimming because of the length check. "-05" keeps its zero because
                // trimming stops at '-', and it is rejected later on focus loss.
                if (text.isEmpty()) {
                    text = "0"
                }
            }
            longText.writeLongText(text)
        },
        keyboardOptions =
            KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
        keyboardActions = KeyboardActions(
            onDone = {
                hideKeyboard(focusManager)
            },
        ),
        label = { Text(title) },
    )
}

/**
 * Pair editor whose two fields are remembered from the first-composition key and value. When
 * either field loses focus while either text differs from those parameters, both texts are sent
 * together. Moving from the key field to the value field therefore sends the new key with the old
 * value first. While the parameters stay the same, each later focus loss sends the pair again.
 */
@Composable
fun KeyValueSetting(
    title: String,
    key: String,
    keyLabel: String = "Key",
    value: String,
    valueLabel: String = "Value",
    onUpdate: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Seeded once; if the caller later passes a different key or value, these fields keep their
    // own text.
    val keyState = remember { mutableStateOf(key) }
    val valueState = remember { mutableStateOf(value) }

    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // The caller's modifier is applied to the title and the row as well as the column.
        Text(text = title, modifier = modifier.padding(vertical = 8.dp), fontSize = 16.sp)
        Row(modifier = modifier.fillMaxWidth()) {
            TextField(
                value = keyState.readKeyText(),
                onValueChange = { keyState.writeKeyText(it) },
                label = { Text(keyLabel) },
                modifier =
                    Modifier
                        .weight(1f)
                        .onFocusChanged {
                            // The texts are compared untrimmed. Trimming happens only in the set*
                            // helpers, so "a " versus "a" counts as a change here and is sent as
                            // "a".
                            if (!it.isFocused &&
                                (keyState.readKeyText() != key || valueState.readValueText() != value)
                            ) {
                                onUpdate(keyState.readKeyText(), valueState.readValueText())
                            }
                        },
            )
            TextField(
                value = valueState.readValueText(),
                onValueChange = { valueState.writeValueText(it) },
                label = { Text(valueLabel) },
                modifier =
                    Modifier
                        .weight(1f)
                        .onFocusChanged {
                            if (!it.isFocused &&
                                (keyState.readKeyText() != key || valueState.readValueText() != value)
                            ) {
                                onUpdate(keyState.readKeyText(), valueState.readValueText())
                            }
                        },
            )
        }
    }
}

/**
 * Clearing focus is what triggers the focus-loss commits in the text editors. Both the background
 * tap and the IME Done action come here.
 */
private fun hideKeyboard(focusManager: FocusManager) {
    focusManager.clearFocus()
}

/**
 * Direct read of the success flag; writeBooleanState below is the matching write.
 */
private fun MutableState<Boolean>.readBooleanState(): Boolean = this.value

private fun MutableState<Boolean>.writeBooleanState(value: Boolean) {
    this.value = value
}

/**
 * Forwards the switch value, then sets the success flag to true for either value, so the dialog
 * opens after each toggle.
 */
private fun setPulseUnicornEnabled(
    state: DebugState,
    unicornSwitchState: MutableState<Boolean>,
    enabled: Boolean,
) {
    state.onPulseUnicornEnabledUpdated(enabled)
    unicornSwitchState.writeBooleanState(true)
    Log.d("DebugComposable", "Pulse Unicorn Enabled : $enabled")
}

/**
 * Each set* helper from here on passes its argument unchanged to one DebugState handler and logs
 * it under the "DebugComposable" tag. Validation of the numbers happens earlier, in LongSetting.
 */
private fun setPulseUnicornInterval(
    state: DebugState,
    interval: Long,
) {
    state.onPulseIntervalUpdated(interval)
    Log.d("DebugComposable", "Pulse Interval : $interval")
}

/**
 * Receives the TakeoverAd delay from its LongSetting, already parsed and different from the shown
 * value.
 */
private fun setFullscreenAdDelay(
    state: DebugState,
    id: Long,
) {
    state.onTakeoverDelayUpdated(id)
    Log.d("DebugComposable", "FullscreenAd Delay : $id")
}

/**
 * Receives the TakeoverAd frequency from its LongSetting, under the same commit rules as the
 * delay.
 */
private fun setFullscreenAdFrequency(
    state: DebugState,
    id: Long,
) {
    state.onTakeoverFrequencyUpdated(id)
    Log.d("DebugComposable", "FullscreenAd Frequency : $id")
}

/**
 * Called on each switch tap with the new Boolean.
 */
private fun setTakeoverShowAlways(
    state: DebugState,
    show: Boolean,
) {
    state.onTakeoverShowAlwaysUpdated(show)
    Log.d("DebugComposable", "Always Show TakeoverAd : $show")
}

private fun setNewsletterAlwaysShown(
    state: DebugState,
    enabled: Boolean,
) {
    state.onNewsletterShowAlwaysUpdated(enabled)
    Log.d("DebugComposable", "Always Show Newsletter : $enabled")
}

private fun setNewsletterEnabled(
    state: DebugState,
    enabled: Boolean,
) {
    state.onNewsletterEnabledUpdated(enabled)
    Log.d("DebugComposable", "Newsletter Enabled : $enabled")
}

private fun setSimplifiedLoginEnabled(
    state: DebugState,
    enabled: Boolean,
) {
    state.onSimplifiedLoginEnabledUpdated(enabled)
    Log.d("DebugComposable", "SimplifiedLogin Enabled : $enabled")
}

/**
 * The frequency arrives from LongSetting only after passing its digit and Long-range checks.
 */
private fun setSimplifiedLoginFrequency(
    state: DebugState,
    frequency: Long,
) {
    state.onSimplifiedLoginFrequencyUpdated(frequency)
    Log.d("DebugComposable", "SimplifiedLogin Frequency : $frequency")
}

private fun setIterateDeveloperMode(
    state: DebugState,
    enabled: Boolean,
) {
    state.onIterateDeveloperModeUpdated(enabled)
    Log.d("DebugComposable", "Iterate Developer Mode : $enabled")
}

private fun setIterateToastEnabled(
    state: DebugState,
    enabled: Boolean,
) {
    state.onIterateToastEnabledUpdated(enabled)
    Log.d("DebugComposable", "Iterate Toast Messages : $enabled")
}

/**
 * Called on focus loss with the new text, or with "" when the clear icon is tapped.
 */
private fun setIterateSurveyPreviewId(
    state: DebugState,
    enabled: String,
) {
    state.onIterateSurveyPreviewIdUpdated(enabled)
    Log.d("DebugComposable", "Iterate Survey Preview ID : $enabled")
}

/**
 * Same commit path as the survey preview ID: on focus loss, or "" from the clear icon.
 */
private fun setIterateEventId(
    state: DebugState,
    enabled: String,
) {
    state.onIterateEventIdUpdated(enabled)
    Log.d("DebugComposable", "Iterate Event ID : $enabled")
}

/**
 * Passes no ID. The ID reaches DebugState only through setIterateEventId.
 */
private fun triggerSendEvent(state: DebugState) {
    state.onIterateEventSend()
    Log.d("DebugComposable", "Send event triggered")
}

/**
 * Passes no ID either; the preview ID reaches DebugState only through setIterateSurveyPreviewId.
 */
private fun triggerSurveyPreview(state: DebugState) {
    state.onIterateSurveyPreview()
    Log.d("DebugComposable", "Preview survey triggered")
}

private fun setSuppressOtherBanners(
    state: DebugState,
    enabled: Boolean,
) {
    state.onPlacementSuppressOthersUpdated(enabled)
    Log.d("DebugComposable", "Suppress other banners : $enabled")
}

/**
 * Sends a single-entry map with both parts trimmed. Example: " top " and " 42 " → mapOf("top" to
 * "42"). Empty fields still send mapOf("" to ""). The log line prints the untrimmed texts.
 */
private fun setPlacementCreativeId(
    state: DebugState,
    placement: String,
    creativeId: String,
) {
    state.onPlacementUpdated(mapOf(placement.trim() to creativeId.trim()))
    Log.d("DebugComposable", "placement : $placement, creativeId: $creativeId")
}

/**
 * Same single-entry, trimmed shape as setPlacementCreativeId. Example: "tag " and " x" →
 * mapOf("tag" to "x").
 */
private fun setKeyword(
    state: DebugState,
    keyword: String,
    value: String,
) {
    state.onKeywordsUpdated(mapOf(keyword.trim() to value.trim()))
    Log.d("DebugComposable", "keyword : $keyword, value: $value")
}

/**
 * Called on each switch tap with the new Boolean.
 */
private fun setAuthErrorDialogShowAlways(
    state: DebugState,
    show: Boolean,
) {
    state.onAuthErrorDialogShowAlwaysUpdated(show)
    Log.d("DebugComposable", "Always Show AuthErrorDialog : $show")
}

/**
 * A null settings counts as not enabled, so the first easter-egg success enables Pulse Unicorn,
 * initialises it with the application context and raises the dialog. Once settings report it
 * enabled, each success opens PulseUnicorn instead.
 */
private fun onPulseUnicornClick(
    state: DebugState,
    context: Context,
    success: MutableState<Boolean>,
) {
    val settings = state.settings
    if (settings?.pulseUnicornEnabled ?: false) {
        PulseUnicorn.openPulseUnicorn(context)
    } else {
        state.onPulseUnicornEnabledUpdated(true)
        // Trackers built from now on add the inspector's interceptor; its screen needs it set up.
        PulseUnicorn.init(context.applicationContext as Application)
        success.writeBooleanState(true)
    }
}

/**
 * Hides the dialog; the flag is false again until the next enable.
 */
private fun dismissSuccess(success: MutableState<Boolean>) {
    success.writeBooleanState(false)
}

/**
 * The read/write and get/update pairs below operate on MutableState<String>.value directly. They
 * differ only in name, so any of them reads or writes the same field for a given state.
 */
private fun MutableState<String>.readStringText(): String = this.value

private fun MutableState<String>.writeStringText(value: String) {
    this.value = value
}

private fun MutableState<String>.getStringText(): String = this.value

private fun MutableState<String>.updateStringText(value: String) {
    this.writeStringText(value)
}

/**
 * Used by KeyValueSetting's key field; behaves like readStringText.
 */
private fun MutableState<String>.readKeyText(): String = this.value

private fun MutableState<String>.writeKeyText(value: String) {
    this.value = value
}

private fun MutableState<String>.readValueText(): String = this.value

private fun MutableState<String>.writeValueText(value: String) {
    this.value = value
}

/**
 * Holds LongSetting's text, which may be temporarily non-numeric until focus loss validates it.
 */
private fun MutableState<String>.readLongText(): String = this.value

private fun MutableState<String>.writeLongText(value: String) {
    this.value = value
}

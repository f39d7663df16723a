/*
 * Counts quick taps on a wrapped piece of UI and calls onSuccess once enough land in a row. Each
 * click goes through onTap, which compares the clock with the stored time of the previous tap and
 * either extends the count or restarts it at 1. A LaunchedEffect keyed on that count calls
 * onSuccess when the count reaches the threshold and resets it to zero. Both values live in
 * remembered MutableState holders, and the small get and set helpers only read and write them.
 */
package app.ui.bricks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import java.util.concurrent.TimeUnit

private fun setCount(countState: MutableState<Int>, value: Int) {
    countState.value = value
}

private fun getCountValue(countState: MutableState<Int>): Int = countState.value

private fun setLastTapTime(lastTapTimeState: MutableState<Long>, timestamp: Long) {
    lastTapTimeState.value = timestamp
}

private fun getLastTapTime(lastTapTimeState: MutableState<Long>): Long = lastTapTimeState.value

// A tap within [delay] of the previous one continues the series, any later tap starts a new one.
private fun onTap(
    delay: Long,
    lastTapTimeState: MutableState<Long>,
    countState: MutableState<Int>,
) {
    val currentTime = System.currentTimeMillis()
    // With delay 400, a tap 300 ms after the previous one raises the count from 2 to 3, while a
    // tap 500 ms later resets it to 1. On the first tap the stored time is 0, so the gap is huge
    // and the count starts at 1.
    if (currentTime - getLastTapTime(lastTapTimeState) <= delay) {
        setCount(countState, getCountValue(countState).plus(1))
    } else {
        setCount(countState, 1)
    }
    setLastTapTime(lastTapTimeState, currentTime)
}

@Composable
fun EasterEggComposable(
    onSuccess: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = EasterEggSingletons.easterEggLambda,
) {
    val requiredTaps = 5
    // 2000 / 5 = 400 ms allowed between consecutive taps, not a total window for all five.
    val timeWindow = TimeUnit.SECONDS.toMillis(2) / requiredTaps

    val countState = remember { mutableStateOf(0) }
    val lastTapTimeState = remember { mutableStateOf(0L) }

    // Fires once enough quick taps were counted, then starts over.
    LaunchedEffect(getCountValue(countState)) {
        // The effect relaunches on every count change; resetting to 0 relaunches it once more, but
        // that run fails this check.
        if (getCountValue(countState) >= requiredTaps) {
            onSuccess()
            setCount(countState, 0)
        }
    }

    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on a constant, so the same click lambda survives recompositions; it captures the
    // remembered state holders.
    val onClickLambda = remember(timeWindow) { { onTap(timeWindow, lastTapTimeState, countState) } }

    // indication = null means taps show no ripple or other visual feedback.
    Box(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClickLambda
        ),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

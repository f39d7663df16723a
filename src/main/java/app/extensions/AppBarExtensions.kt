/*
 * Turns an app bar's offset changes into a cold Flow of vertical offsets; each collector registers
 * its own listener, which is removed when collection ends.
 */
package app.extensions

import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

fun AppBarLayout.offsetChanges(): Flow<Int> = callbackFlow<Int> {
    val listener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        trySend(verticalOffset)
    }
    this@offsetChanges.addOnOffsetChangedListener(listener)
    awaitClose { removeOnOffsetChangedListener(listener) }
}

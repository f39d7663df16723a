/*
 * Holds the platform DragEvent that every drag callback receives.
 */
package draganddrop

import android.view.DragEvent

class DragEventWrapper constructor(
    val event: DragEvent
) {

}

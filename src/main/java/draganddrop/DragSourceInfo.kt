/*
 * Holds a drag source's clip data, local state and flags; the private setters leave them read-only
 * outside this class.
 */
package draganddrop

import android.content.ClipData

internal class DragSourceInfo {

    var clipData: ClipData? = null
        private set
    var localState: Any? = null
        private set
    var flags: Int = 0
        private set

}

package draganddrop

import androidx.compose.ui.geometry.Offset

// Position of the drag event, taken from the platform event's x and y.
internal fun DragEventWrapper.positionInRoot(): Offset = Offset(event.x, event.y)

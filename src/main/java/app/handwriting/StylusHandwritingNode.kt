/*
 * Watches for stylus or eraser drags on a Compose node and, once the callback accepts one,
 * consumes the rest of that pointer's events. A delegated suspending pointer-input node runs the
 * gesture loop. onPointerEvent and onCancelPointerInput forward to it, and onFocusEvent stores
 * focus, which picks the event pass the loop listens on.
 */
package app.handwriting

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize

open class StylusHandwritingNode(
	var onHandwritingSlopExceeded: () -> Boolean,
): DelegatingNode(), PointerInputModifierNode, FocusEventModifierNode {
	/**
	 * Updated only by onFocusEvent and read at each new stylus down.
	 */
	private var focused = false
	private val delegate = delegate(SuspendingPointerInputModifierNode {
		awaitEachGesture {
			val down =
				awaitFirstDown(requireUnconsumed = true, pass = PointerEventPass.Initial)
			when {
				down.type == PointerType.Stylus || down.type == PointerType.Eraser -> {
					// Bounds are half-open, so with width 100 a down at x = 99 counts as inside
					// and one at x = 100 does not.
					val isPressedDown = (down.position.x >= 0 && down.position.x < size.width) && (down.position.y >= 0 && down.position.y < size.height)
					val interceptFocus = focused || isPressedDown
					// The Initial pass sees events before child nodes do, so a focused or
					// pressed-inside node can claim the drag first.
					val pass = if (interceptFocus) PointerEventPass.Initial else PointerEventPass.Main
					// Wait until the pointer moves farther than the touch slop, giving up at the long press timeout.
					var dragChange: PointerInputChange? = null
					while (true) {
						val change = awaitPointerEvent(pass).changes
							.firstOrNull {
								!it.isConsumed && it.id == down.id && it.pressed
							}
						// Ends with no drag when the pointer lifts, another handler consumes it,
						// or it is held past the long-press timeout.
						if (change == null || change.uptimeMillis - down.uptimeMillis >= viewConfiguration.longPressTimeoutMillis) {
							break
						}
						// With touchSlop 8 px, a move from (0,0) to (6,6) is about 8.49 px and
						// counts as a drag.
						if ((change.position - down.position).getDistance() > viewConfiguration.touchSlop) {
							dragChange = change
							break
						}
					}
					when {
						// The callback runs only after a drag is found, and returning false leaves
						// all events unconsumed.
						dragChange != null && onHandwritingSlopExceeded() -> {
							dragChange.consume()
							var nextChange =
								awaitPointerEvent(PointerEventPass.Initial).changes
									.firstOrNull { change ->
										!change.isConsumed &&
												change.id == down.id &&
												change.pressed
									}

							// Keeps consuming this pointer on the Initial pass until it lifts or
							// is consumed elsewhere.
							while (nextChange != null) {
								nextChange.consume()
								nextChange =
									awaitPointerEvent(PointerEventPass.Initial).changes
										.firstOrNull { change ->
											!change.isConsumed &&
													change.id == down.id &&
													change.pressed
										}
							}
						}
						else -> Unit
					}
				}
				else -> Unit
			}
		}
	})

	override fun onCancelPointerInput() {
		delegate.onCancelPointerInput()
	}

	override fun onFocusEvent(focusState: FocusState) {
		focused = focusState.isFocused
	}

	override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
		delegate.onPointerEvent(pointerEvent, pass, bounds)
	}
}

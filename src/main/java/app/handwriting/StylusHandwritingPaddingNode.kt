package app.handwriting

import androidx.compose.foundation.text.handwriting.a_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

class StylusHandwritingPaddingNode(
	onHandwritingSlopExceeded: () -> Boolean
) : StylusHandwritingNode(onHandwritingSlopExceeded), LayoutModifierNode {

	/**
	 * Updating this modifier re-runs measure, which reads the padding.
	 */
	override val shouldAutoInvalidate: Boolean
		get() = true

	override fun MeasureScope.measure(
		measurable: Measurable,
		constraints: Constraints
	): MeasureResult {
		// Measure the content with extra room on each side and place it shifted by the padding,
		// so it extends beyond the reported bounds.
		val verticalPaddingPx = a_2.b().roundToPx()
		val horizontalPaddingPx = a_2.a().roundToPx()

		// With 10px horizontal padding, a max width of 200 becomes 220; minimums rise by the same
		// amount.
		val modifiedConstraints = constraints.offset(
			horizontalPaddingPx * 2,
			verticalPaddingPx * 2
		)

		val placeable = measurable.measure(modifiedConstraints)
		// Reports the size minus the padding, so a 220px-wide child reports 200px.
		return layout(
			placeable.width - horizontalPaddingPx * 2,
			placeable.height - verticalPaddingPx * 2
		) {
			// The negative offset centres the larger content, overflowing the reported bounds by
			// the padding on each side.
			placeable.place(-horizontalPaddingPx, -verticalPaddingPx)
		}
	}
}

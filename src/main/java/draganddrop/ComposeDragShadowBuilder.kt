/*
 * Turns a Compose draw block into a platform drag shadow. onProvideShadowMetrics sets the shadow
 * size from the given Size, and onDrawShadow runs the block on the platform canvas through
 * CanvasDrawScope.
 */
package draganddrop

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class ComposeDragShadowBuilder(
    private val node: Density,
    private val position: Size,
    private val drawBlock: DrawScope.() -> Unit
) : View.DragShadowBuilder() {

    override fun onDrawShadow(canvas: Canvas) {
        // The platform canvas is wrapped for Compose, the layout direction is fixed to
        // left-to-right, and the block draws at the given size in the given density.
        CanvasDrawScope().draw(
            density = node,
            layoutDirection = LayoutDirection.Ltr,
            canvas = androidx.compose.ui.graphics.Canvas(canvas),
            size = position,
            block = drawBlock
        )
    }

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        // position is already in pixels, so toDp followed by roundToPx just rounds it to whole
        // pixels. For example, 100.4 by 50.6 gives 100 by 51.
        outShadowSize.set(
            node.run { position.width.toDp().roundToPx() },
            node.run { position.height.toDp().roundToPx() }
        )
        // The touch point is the centre, using integer division: a 101 by 51 shadow gives (50,
        // 25).
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2)
    }
}

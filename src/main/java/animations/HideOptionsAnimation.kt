/*
 * Animates a view's layout height downward over the animation's duration, asking for a layout on
 * every frame.
 */
package animations

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Shrinks [view] by [height] pixels from the height it has when the animation starts, so the
 * options at its bottom slide out of sight. The view keeps the reduced height.
 */
class HideOptionsAnimation(private val view: View, private val height: Int) : Animation() {
    private var startHeight = 0

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        // The height is read at initialize rather than at construction, so the shrink starts from
        // the height the view has when the animation begins.
        startHeight = view.height
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // With a start height of 300 and a height of 120, halfway gives 240 and the end gives 180.
        // coerceAtLeast(0) keeps the result from going negative when the height is larger than the
        // view.
        view.layoutParams.height = (startHeight - height * interpolatedTime).toInt().coerceAtLeast(0)
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
